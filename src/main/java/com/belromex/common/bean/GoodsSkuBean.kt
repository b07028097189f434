/*
 * Gson fills these immutable properties from a JSON object, mapping each snake_case key named in
 * @SerializedName to a camelCase property. Serializable lets the whole object go through Java
 * serialization.
 */
package com.belromex.common.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Serializing writes each element of modelList, so Model must also be Serializable. Because remark
 * is typed Any, Gson fills it with whatever JSON type arrives, such as a string, number, map or
 * list.
 */
data class GoodsSkuBean(
    @SerializedName("brand_name")
    val brandName: String,
    @SerializedName("img_height")
    val imgHeight: Int,
    @SerializedName("img_width")
    val imgWidth: Int,
    @SerializedName("material_name")
    val materialName: String,
    @SerializedName("model_list")
    val modelList: ArrayList<Model>,
    @SerializedName("product_id")
    val productId: Int,
    @SerializedName("product_img")
    val productImg: String,
    @SerializedName("product_psn")
    val productPsn: String,
    @SerializedName("product_title")
    val productTitle: String,
    @SerializedName("remark")
    val remark: Any,
    @SerializedName("sell_price")
    val sellPrice: Double,
    @SerializedName("sell_time")
    val sellTime: String,
    @SerializedName("batch_num")
    val batchNum: Int
):Serializable
