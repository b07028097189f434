/*
 * Describes one image as Gson reads it from JSON, keyed by snake_case names.
 */
package com.belromex.share.bean

import com.google.gson.annotations.SerializedName

/**
 * It keeps a full-size and a thumbnail image string, each with integer width and height.
 */
data class Img(
    @SerializedName("img_desc")
    val imgDesc: String,
    @SerializedName("img_height")
    val imgHeight: Int,
    @SerializedName("img_id")
    val imgId: Int,
    @SerializedName("img_width")
    val imgWidth: Int,
    @SerializedName("source_img")
    val sourceImg: String,
    @SerializedName("thumb_img")
    val thumbImg: String
)
