/*
 * Carries one product's display details, prices, shop info and nested image and video lists, with
 * the snake_case keys used directly as property names instead of SerializedName mappings.
 */
package com.belromex.common.bean

import java.io.Serializable

data class MyProductInfo(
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
    val video_list: List<VideoList>  //视频列表
):Serializable{


    /**
     * The nested classes are Serializable because serializing MyProductInfo also writes every
     * element of its lists.
     */
    data class ProductPic(
        val img_id: Int,
        val product_id: Int,
        val source_img: String,
        val thumb_img: String
    ):Serializable

    /**
     * Pairs an image string with a video string.
     */
    data class VideoList(
        val video_img: String,
        val video_url: String
    ):Serializable

}
