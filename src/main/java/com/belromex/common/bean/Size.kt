/*
 * Describes one size option that Gson fills from snake_case JSON keys, with a mutable count kept
 * beside it.
 */
package com.belromex.common.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * count has no SerializedName, so Gson matches it only by the key count; it is the one var here.
 */
data class Size(@SerializedName("size_id")val sizeId:Int,
                @SerializedName("size_name")val sizeName:String,
                @SerializedName("sku_num")val skuNum:Int,
                var count:Int=0
) : Serializable
