/*
 * Holds a compact order summary that Gson fills from snake_case JSON keys through @SerializedName,
 * keeping the price as a string and the images as a nested list; both classes are Serializable, so
 * the summary can be passed whole.
 */
package com.belromex.common.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class OrderSmallInfo(
        @SerializedName("img_list")
        val imgList: List<Img>,
        @SerializedName("order_date")
        val orderDate: String,
        @SerializedName("order_id")val orderId: Int,
        @SerializedName("order_sn")
        val orderSn: String,
        @SerializedName("real_price")
        val realPrice: String,
        @SerializedName("shop_floor")
        val shopFloor: String,
        @SerializedName("total_num")
        val totalNum: Int
) : Serializable {
    /**
     * One image per product in the order, repeating the order id alongside the product id.
     */
    data class Img (
            @SerializedName("order_id")val orderId: Int,
            @SerializedName("product_id")val productId: Int,
            @SerializedName("show_img")val showImg: String
    ) : Serializable
}
