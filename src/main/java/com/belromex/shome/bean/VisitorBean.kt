/*
 * Holds one visitor record, which Gson reads from JSON keys such as head_img and product_name.
 */
package com.belromex.shome.bean

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, which gives a no-arg constructor, so keys missing from the JSON
 * keep type 1 and empty strings.
 */
data class VisitorBean(
    @SerializedName("type_id")
    var type: Int = 1,
    @SerializedName("create_time")
    var time:String = "",
    @SerializedName("head_img")
    var headUrl:String = "",
    @SerializedName("real_name")
    var name:String = "",
    @SerializedName("company_name")
    var storeName:String = "",
    @SerializedName("product_img")
    var goodsUrl:String = "",
    @SerializedName("product_name")
    var goodsNmae:String = "",
    @SerializedName("user_id")
    var userId:String = ""
)
