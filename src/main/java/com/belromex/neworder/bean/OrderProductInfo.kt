/*
 * Holds order product data mapped from JSON keys through Gson's SerializedName, and lets the same
 * objects act as rows of a multi-type list through MultiItemEntity. The product, each of its color
 * and size models, and a total-price row report fixed item types 0, 1 and 2, so a list adapter can
 * choose a layout for each row when they are mixed in one list. All prices are kept as strings.
 */
package com.belromex.neworder.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

/**
 * 下单货品信息，同时作为列表的多类型条目（货品 / 规格 / 合计价格）
 */
data class OrderProductInfo(
        @SerializedName("brand_name")
        val brandName: String, //品牌名
        @SerializedName("good_num")
        val goodNum: Int, //总下单数量
        @SerializedName("img_height")
        val imgHeight: Int, //图片高度
        @SerializedName("img_width")
        val imgWidth: Int, //图片宽度
        @SerializedName("is_cert")
        val isCert: Int, //是否有证书
        @SerializedName("is_vip")
        val isVip: Int, //是否只属于vip
        @SerializedName("main_label")
        val mainLabel: String, //主标签
        @SerializedName("material_name")
        val materialName: String, //材质标签
        @SerializedName("model_list")
        val modelList: List<Model>,
        @SerializedName("product_id")
        val productId: Int, //货品id
        @SerializedName("product_img")
        val productImg: String, //货品图片
        @SerializedName("product_psn")
        val productPsn: String, //货品psn
        @SerializedName("product_title")
        val productTitle: String, //货品title
        /**
         * 商品售价
         */
        @SerializedName("sell_price")
        var sellPrice: String,
        @SerializedName("shop_id")
        val shopId: Int, //店铺id
        @SerializedName("sub_label")
        val subLabel: String, //次标签
        @SerializedName("unit_name")
        val unit_name: String
) : MultiItemEntity {
    /**
     * Always 0, so every product row is told apart from model rows (1) and total-price rows (2).
     */
    override val itemType: Int get() {
        return 0
    }

    /**
     * One color and size variant of the product, with its own price, image, unit and ordered
     * quantity; price falls back to "0" when a caller leaves it out.
     */
    data class Model(
            @SerializedName("color_id")
            val colorId: Int, //颜色id
            @SerializedName("color_name")
            val colorName: String, //颜色名
            @SerializedName("size_id")
            val sizeId: Int, //尺码id
            @SerializedName("size_name")
            val sizeName: String, //尺码名
            @SerializedName("sku_price")
            var price: String = "0", //价格
            @SerializedName("img_path")
            val img: String,
            @SerializedName("unit_name")
            val unitName: String,
            /**
             * 货品明细中的货品数量
             * */
            @SerializedName("sale_num")
            var itemCount: Long
    ) : MultiItemEntity {
        /**
         * Always 1, marking a model detail row.
         */
        override val itemType: Int get() {
            return 1
        }
    }

    /**
     * A row carrying only a price string; nothing here computes it, so the code that builds the
     * list supplies the value.
     */
    data class ItemTotalPrice(
            var price: String
    ) : MultiItemEntity {
        /**
         * Always 2, marking the total-price row.
         */
        override val itemType: Int get() {
            return 2
        }
    }
}
