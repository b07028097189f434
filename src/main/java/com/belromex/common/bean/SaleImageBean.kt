/*
 * Describes one sale image: a big and a show image path, an id, and a width and height, each read
 * from its snake_case JSON key and Serializable.
 */
package com.belromex.common.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SaleImageBean(
        @SerializedName("big_img")
        val bigImg: String,
        @SerializedName("img_height")
        val imgHeight: Int,
        @SerializedName("img_id")
        val imgId: Int,
        @SerializedName("img_width")
        val imgWidth: Int,
        @SerializedName("show_img")
        val showImg: String
): Serializable
