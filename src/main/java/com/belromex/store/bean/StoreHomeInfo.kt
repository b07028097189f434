/*
 * Describes the JSON of a store home response so Gson can turn it into typed objects, with each
 * @SerializedName mapping a snake_case key to a camelCase property. The root holds two product
 * lists of one item shape plus a shop block, and the shop block nests its video entries. Parsing
 * runs top-down; the classes have no behaviour or shared state.
 */
package com.belromex.store.bean

import com.google.gson.annotations.SerializedName

/**
 * Both goodlist and hotlist use the same Hotlist item type, so the two arrays must carry the same
 * keys. Gson can build these classes without their constructors, so a missing key leaves a
 * non-null property holding null.
 */
data class StoreHomeInfo(
        @SerializedName("goodlist")
        val goodlist: List<Hotlist>,
        @SerializedName("hotlist")
        val hotlist: List<Hotlist>,
        @SerializedName("shop_info")
        val shopInfo: ShopInfo
) {
    /**
     * The is_ flags arrive as Int and must be compared as numbers, not as Boolean. sellPrice and
     * sellDate stay as the raw text sent, so any arithmetic or date handling needs parsing first.
     */
    data class Hotlist(
            @SerializedName("good_num")
            val goodNum: Int,
            @SerializedName("img_height")
            val imgHeight: Int,
            @SerializedName("img_width")
            val imgWidth: Int,
            @SerializedName("is_vip")
            val isVip: Int,
            @SerializedName("is_show")
            val isShow: Int,
            @SerializedName("main_id")
            val mainId: Int,
            @SerializedName("main_label")
            val mainLabel: String,
            @SerializedName("material_name")
            val materialName: String,
            @SerializedName("product_id")
            val productId: Int,
            @SerializedName("product_img")
            val productImg: String,
            @SerializedName("product_psn")
            val productPsn: String,
            @SerializedName("product_title")
            val productTitle: String,
            @SerializedName("sell_date")
            val sellDate: String,
            @SerializedName("product_type")
            val productType: Int,
            @SerializedName("is_act")
            val isAct: Int,
            @SerializedName("sub_label")
            val subLabel: String,
            @SerializedName("sell_price")
            val sellPrice: String
    )

    /**
     * imgList has no element type, so Gson builds its items as generic values: JSON objects become
     * maps and JSON numbers become Double.
     */
    data class ShopInfo(
            @SerializedName("business_img")
            val businessImg: String,
            @SerializedName("head_img")
            val headImg: String,
            @SerializedName("img_list")
            val imgList: List<Any>,
            @SerializedName("is_attent")
            val isAttent: Int,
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
            @SerializedName("video_list")
            val videoList: List<VideoInfo>,
            @SerializedName("vip_desc")
            val vipDesc: String,
            @SerializedName("is_ship")
            val isShip: Int
    ) {
        // Each video keeps its own shopId, separate from the one on the enclosing ShopInfo.
        data class VideoInfo(
                @SerializedName("img_height")
                val imgHeight: Int,
                @SerializedName("img_width")
                val imgWidth: Int,
                @SerializedName("shop_id")
                val shopId: Int,
                @SerializedName("video_id")
                val videoId: Int,
                @SerializedName("video_img")
                val videoImg: String,
                @SerializedName("video_url")
                val videoUrl: String
        )
    }
}
