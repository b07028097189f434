/*
 * Holds one product's fields as immutable values, with nested lists of picture and video records;
 * all three classes implement java.io.Serializable, so a whole ProductInfo can be Java-serialized.
 */
package com.belromex.scirclemanager.bean

import java.io.Serializable

data class ProductInfo(
    val brand_name: String,
    val good_num: Int,
    val img_height: Int,
    val img_list: List<ProductPic>,
    val imt_width: Int,
    val is_vip: Int,
    val material_name: String,
    val product_desc: String,
    val product_id: Int,
    val product_type: Int,
    val is_act: Int,
    val product_img: String,
    val product_property: String,
    val product_psn: String,
    val product_title: String,
    val sell_price: String,
    val sell_time: String,
    val shop_floor: String,
    val shop_name: String,
    val show_time: String,
    val video_list: List<VideoList>
) : Serializable {

    /**
     * Serializable too, since img_list entries are written along with the outer object.
     */
    data class ProductPic(
        val img_id: Int,
        val product_id: Int,
        val source_img: String,
        val thumb_img: String
    ) : Serializable

    /**
     * Serializable for the same reason, as video_list entries.
     */
    data class VideoList(
        val video_img: String,
        val video_url: String
    ) : Serializable
}
