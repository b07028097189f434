/*
 * Models a store home response for Gson: the outer object holds a nested ShopInfo read from the
 * shop_info key, and each Kotlin property is mapped to its snake_case JSON key through
 * @SerializedName.
 */
package com.belromex.im.bean

import com.google.gson.annotations.SerializedName

data class StoreHomeInfo(
        @SerializedName("shop_info")
        val shopInfo: ShopInfo
) {
    /**
     * Only isAttent is a var, so it can be updated in place without rebuilding the object; all
     * other fields stay fixed after parsing.
     */
    data class ShopInfo(
            @SerializedName("business_img")
            val businessImg: String,
            @SerializedName("head_img")
            val headImg: String,
            @SerializedName("is_attent")
            var isAttent: Int,//是否关注
            @SerializedName("is_cert")
            val isCert: Int,
            @SerializedName("is_vip")
            val isVip: Int,
            @SerializedName("open_date")
            val openDate: String,
            @SerializedName("shop_build")
            val shopBuild: String,
            @SerializedName("shop_desc")
            val shopDesc: String,
            @SerializedName("shop_floor")
            val shopFloor: String,
            @SerializedName("shop_id")
            val shopId: Int,
            @SerializedName("shop_name")
            val shopName: String,
            @SerializedName("shop_style")
            val shopStyle: String,
            @SerializedName("stat_num")
            val statNum: Int,
            @SerializedName("vip_desc")
            val vipDesc: String
    )
}
