/*
 * Holds a shop's logistics profile as Gson parses it: each constructor property is bound to a
 * snake_case JSON key through @SerializedName, and the stat_list array becomes a list of nested
 * Stat rows. Only headImg is a var, so it alone can be reassigned after parsing.
 */
package com.belromex.common.bean

import com.google.gson.annotations.SerializedName

data class LogisticsInfo(
        @SerializedName("address")
        val address: String,
        @SerializedName("business_img")
        val businessImg: String,
        @SerializedName("head_img")
        var headImg: String,
        @SerializedName("is_cert")
        val isCert: Int,
        @SerializedName("market_id")
        val marketId: Int,
        @SerializedName("market_name")
        val marketName: String,
        @SerializedName("mobile")
        val mobile: String,
        @SerializedName("opendate")
        val opendate: String,
        @SerializedName("real_name")
        val realName: String,
        @SerializedName("ship_id")
        val shipId: Int,
        @SerializedName("ship_name")
        val shipName: String,
        @SerializedName("shop_desc")
        val shopDesc: String,
        @SerializedName("shop_id")
        val shopId: Int,
        @SerializedName("shop_name")
        val shopName: String,
        @SerializedName("stat_list")
        val statList: List<Stat>
) {
    /**
     * One stat_list entry; itemCount is typed as a String rather than a number, so any arithmetic
     * on it needs parsing first.
     */
    data class Stat(
            @SerializedName("item_count")
        val itemCount: String,
            @SerializedName("item_id")
        val itemId: Int,
            @SerializedName("item_name")
        val itemName: String
    )
}
