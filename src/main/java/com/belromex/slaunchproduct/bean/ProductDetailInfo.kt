/*
 * Immutable data holders describe one product's detail: an outer record groups the product, its
 * images, live pictures, size tables, videos and other lists, with nested types for the shapes
 * shown here. They carry no logic beyond what Kotlin data classes generate.
 */
package com.belromex.slaunchproduct.bean

/**
 * Every list except img_list is an ArrayList, so callers holding this object can still change
 * those lists' contents.
 */
data class ProductDetailInfo(
    val img_list: List<ProductImage>,
    val model_list:ArrayList<ProductSpecificResultInfo>,
    val product: ProductInfo,
    val property_list:ArrayList<DesignFeatureInfo>,
    val product_label: SelectedLabelInfo,
    val realimg_list: ArrayList<LivePicDataInfo>,
    val size_list: ArrayList<SizeTableInfo>,
    val video_list: ArrayList<VideoInfo>,
    val sku_list:ArrayList<ProductSku>
) {
    /**
     * Flags such as is_vip and is_open are Int, not Boolean, and sell_price is a String.
     */
    data class ProductInfo(
        val brand_id: String,
        val brand_name: String,
        val class_id: Int,
        val class_name: String,
        val is_vip: Int,
        val material: ArrayList<MaterialsInfo>,
        val product_id: Int,
        val product_detail: String,
        val product_psn: String,
        val product_title: String,
        val sell_price: String,
        val type_id: Int,
        val type_name: String,
        val is_open:Int,
        val batch_num:Int
    )

    data class ProductImage(
        val img_desc: String,
        val img_height: Int,
        val img_width: Int,
        val source_img: String,
        val thumb_img: String,
        val img_id: Int
    )

    /**
     * Its fields match ProductImage, but the two types stay distinct and cannot be swapped.
     */
    data class LivePicDataInfo(
        val img_desc: String,
        val img_height: Int,
        val img_width: Int,
        val source_img: String,
        val thumb_img: String,
        val img_id: Int
    )
    /**
     * Each table holds one property name with its list of element values.
     */
    data class SizeTableInfo(
        val elmt_list:  List<SizeItem>,
        val property_id: Int,
        val pty_name: String
    ){
        data class SizeItem(
            val element_id:String,
            val property_value: String
        )
    }
    data class VideoInfo(
        val video_id: Int,
        val video_img: String,
        val video_url: String
    )
}
