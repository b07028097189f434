/*
 * Maps one product's order output from JSON: its identifiers and unit sell price, a mutable list
 * of detail models, and the order's total quantity and total price, with prices kept as strings.
 */
package com.belromex.neworder.bean

import com.google.gson.annotations.SerializedName

data class Out(
    @SerializedName("model_list")
    val modelList: MutableList<DetailModel>,
    @SerializedName("product_id")
    val productId: Int, //货品id
    @SerializedName("product_img")
    val productImg: String, //货品图片
    @SerializedName("product_psn")
    val productPsn: String, //货品psn
    @SerializedName("product_title")
    val productTitle: String, //货品标题
    @SerializedName("sell_price")
    val sellPrice: String, //售价
    @SerializedName("total_num")
    val totalNum: Int, //单子总数量
    @SerializedName("total_price")
    val totalPrice: String //总价格
)
