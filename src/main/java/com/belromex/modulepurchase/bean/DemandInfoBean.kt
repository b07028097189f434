/*
 * Holds one demand record with its images and labels; is_collect is its only var, so the collect
 * state can change in place.
 */
package com.belromex.modulepurchase.bean

data class DemandInfoBean(
    val create_time: String,
    val img_height: Int,
    var is_collect: Int,
    val img_width: Int,
    val need_content: String,
    val need_id: Int,
    val need_img: String,
    val need_num: Int,
    val type_id: Int,
    val type_name: String,
    val unit_name: String,
    val user_id: Int,
    val need_labels: String,
    val img_list: List<ImageBean>
){
    /**
     * PurchaseBannerAdapter shows thumb_img on a banner page and sends source_img to the full-size
     * preview.
     */
    data class ImageBean(
        val img_height: Int,
        val img_id: Int,
        val img_width: Int,
        val source_img: String,
        val thumb_img: String
    )

    // 调用处按函数读取 is_collect()
    @JvmName("isCollectValue")
    fun is_collect(): Int = is_collect
}
