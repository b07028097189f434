/*
 * Shop decoration data: a description, one video and one image (each with an id), VIP text and a
 * list of payment images.
 */
package com.belromex.sstoremanager.bean

data class StoreDecorationInfo(
    val shop_desc: String,
    val shop_id: Int,
    val video_img: String,
    val video_url: String,
    val video_id:Int,
    val img_path: String,
    val img_id: Int,
    val vip_desc: String,
    val payimg_list: MutableList<PaymentImg>
) {
    /**
     * One payment image with its id, its height and its width.
     */
    data class PaymentImg(
        val img_id: Int,
        val show_img: String,
        val img_height: Int,
        val img_width: Int
    )
}
