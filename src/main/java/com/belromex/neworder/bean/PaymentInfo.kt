/*
 * Maps a shop's payment details from JSON: the shop's identity, a head image and a list of images
 * with their sizes.
 */
package com.belromex.neworder.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PaymentInfo(
    @SerializedName("head_img") val headImg: String,
    @SerializedName("img_list") val imgList: MutableList<Img>,
    @SerializedName("shop_floor") val shopFloor: String,
    @SerializedName("shop_id") val shopId: Int,
    @SerializedName("shop_name") val shopName: String
) : Serializable {
    /**
     * Img must also stay Serializable, or Java serialization of a PaymentInfo holding images
     * fails.
     */
    data class Img(
        @SerializedName("img_height") val imgHeight: Int,
        @SerializedName("img_id") val imgId: Int,
        @SerializedName("img_width") val imgWidth: Int,
        @SerializedName("show_img") val showImg: String
    ) : Serializable
}
