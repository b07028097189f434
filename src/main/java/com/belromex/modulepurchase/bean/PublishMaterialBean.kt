package com.belromex.modulepurchase.bean

/**
 * Only type_id, need_id and unit_id lack defaults, so callers must always pass them.
 */
data class PublishMaterialBean(
    var user_id:String="",
    var type_id: Int,//采购分类
    var need_id: Int,//采购需求ID
    var need_pics: String="",//图片
    var unit_id:Int,//需求数量单位ID
    var need_num: String="",//需求数量
    var need_content: String="",//备注
    var need_labels: String=""//采购标签
)
