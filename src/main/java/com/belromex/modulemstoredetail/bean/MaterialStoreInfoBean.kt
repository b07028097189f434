/*
 * Holds one store profile with its video list; is_attent alone is var, so attention state can
 * change on the instance.
 */
package com.belromex.modulemstoredetail.bean

data class MaterialStoreInfoBean(
    val business_img: String,
    val head_img: String,
    var is_attent: Int,
    val is_cert: Int,
    val open_date: String,
    val shop_desc: String,
    val shop_id: Int,
    val shop_name: String,
    val shop_place: String,
    val stat_num:Int,
    val trade_info: String,
    val vip_desc: String,
    val video_list: List<VideoListBean>
)
