/*
 * Pairs an order id and product id with the image string that Gson reads from show_img.
 */
package com.belromex.neworder.bean

import com.google.gson.annotations.SerializedName

data class Img(
    @SerializedName("order_id")
    val orderId: Int,
    @SerializedName("product_id")
    val productId: Int,
    @SerializedName("show_img")
    val showImg: String
)
