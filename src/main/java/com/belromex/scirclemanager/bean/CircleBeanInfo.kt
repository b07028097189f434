/*
 * Holds one circle post as parsed from JSON by Gson, with each property bound to its snake_case
 * key through @SerializedName and the post's images nested as Img entries in imgList.
 */
package com.belromex.scirclemanager.bean

import com.google.gson.annotations.SerializedName

/**
 * Only goodNum, isAttent and isGood are var, so only they can be reassigned on an instance after
 * parsing; the rest are fixed once built, though imgList is a MutableList whose contents can still
 * change.
 */
data class CircleBeanInfo(
    @SerializedName("create_time")
    val createTime: String,
    @SerializedName("good_num")
    var goodNum: Int,
    @SerializedName("head_img")
    val headImg: String,
    @SerializedName("img_height")
    val imgHeight: Int,
    @SerializedName("img_list")
    val imgList: MutableList<Img>,
    @SerializedName("img_width")
    val imgWidth: Int,
    @SerializedName("is_attent")
    var isAttent: Int,
    @SerializedName("is_cert")
    val isCert: Int,
    @SerializedName("is_good")
    var isGood: Int,
    @SerializedName("notice_id")
    val noticeId: Int,
    @SerializedName("notice_title")
    val noticeTitle: String,
    @SerializedName("product_id")
    val productId: Int,
    @SerializedName("product_title")
    val productTitle: String,
    @SerializedName("shop_floor")
    val shopFloor: String,
    @SerializedName("shop_id")
    val shopId: Int,
    @SerializedName("shop_name")
    val shopName: String,
    @SerializedName("show_time")
    val showTime: String,
    @SerializedName("video_img")
    val videoImg: String,
    @SerializedName("video_url")
    val videoUrl: String
) {
    /**
     * Each image entry carries its own width and height alongside thumbImg and sourceImg, apart
     * from the post-level imgWidth and imgHeight.
     */
    data class Img(
        @SerializedName("img_height")
        val imgHeight: Int,
        @SerializedName("img_id")
        val imgId: Int,
        @SerializedName("img_width")
        val imgWidth: Int,
        @SerializedName("notice_id")
        val noticeId: Int,
        @SerializedName("source_img")
        val sourceImg: String,
        @SerializedName("thumb_img")
        val thumbImg: String
    )
}
