/*
 * Holds one store item row, with Gson binding the item_add, item_count, item_id and item_name
 * keys.
 */
package com.belromex.shome.bean

import com.google.gson.annotations.SerializedName

/**
 * With no default values, absent keys can leave these Strings null.
 */
data class StoreStateInfo(@SerializedName("item_add") val itemAdd:String,
                          @SerializedName("item_count") val itemCount:Int,
                          @SerializedName("item_id") val itemId:Int,
                          @SerializedName("item_name") val itemName:String)
