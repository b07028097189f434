/*
 * Gson binds a past order's JSON onto this holder, keeping prices and the discount as strings and
 * the products as an OrderProductInfo list.
 */
package com.belromex.neworder.bean

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these fields reflectively without running this constructor, so a key missing from the
 * JSON leaves a non-null String property null and an Int property 0.
 */
data class OldOrderInfo(
    @SerializedName("discount")val discount:String,
    @SerializedName("order_date")val orderDate:String,
    @SerializedName("order_desc")val orderDesc:String,
    @SerializedName("order_id")val orderId:Int,
    @SerializedName("order_sn")val orderSn:String,
    @SerializedName("product_list")val productList:List<OrderProductInfo>,
    @SerializedName("real_price")val realPrice:String,
    @SerializedName("reduce_price")val reducePrice:String,
    @SerializedName("shop_id")val shopId:Int,
    @SerializedName("order_type")val orderType:Int,
    @SerializedName("total_num")val totalNum:Int,
    @SerializedName("total_price")val totalPrice:String,
    @SerializedName("customer_desc")val customerDesc:String,
    @SerializedName("admin_name")val adminName:String,
    @SerializedName("order_state")val orderState:Int
)
