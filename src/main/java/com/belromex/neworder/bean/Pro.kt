/*
 * Maps one sold product from JSON: brand, material, an image with its size, models and a remark,
 * with price and sale time left as unconverted strings.
 */
package com.belromex.neworder.bean

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these fields by reflection, so a key missing from the JSON can leave a non-null
 * property null at runtime.
 */
data class Pro(
    @SerializedName("brand_name") val brandName: String,
    @SerializedName("img_height") val imgHeight: Int,
    @SerializedName("img_width") val imgWidth: Int,
    @SerializedName("material_name") val materialName: String,
    @SerializedName("model_list") val modelList: MutableList<Model>,
    @SerializedName("product_id") val productId: Int,
    @SerializedName("product_img") val productImg: String,
    @SerializedName("product_psn") val productPsn: String,
    @SerializedName("product_title") val productTitle: String,
    @SerializedName("remark") val remark: String,
    @SerializedName("sell_price") val sellPrice: String,
    @SerializedName("sell_time") val sellTime: String
)
