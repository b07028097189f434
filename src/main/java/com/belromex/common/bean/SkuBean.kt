/*
 * Pairs a color id and a size id with a product quantity, read by Gson from snake_case JSON keys.
 */
package com.belromex.common.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SkuBean(@SerializedName("color_id")val colorId:Int,
                   @SerializedName("size_id")val sizeId:Int,
                   @SerializedName("product_num")val productNum:Int
):Serializable
