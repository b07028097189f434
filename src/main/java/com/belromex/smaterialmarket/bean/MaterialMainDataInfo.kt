/*
 * Gson decodes a response whose sections arrive under the keys "part1" to "part6" into the six
 * nullable section objects nested here. Each section carries one list, of BannerBean,
 * ImportFabricInfo, DemandNoticeInfo or ProductInfo, plus an integer under "sortnum".
 * KindProductPart nests one level deeper, holding named kinds that each carry their own product
 * list.
 */
package com.belromex.smaterialmarket.bean

import com.google.gson.annotations.SerializedName
import com.belromex.common.bean.ProductInfo
import com.belromex.res.bean.BannerBean

/**
 * The JSON keys are positional, so only the Kotlin property names show what each part holds; every
 * part is nullable so the type allows a whole section to be null.
 */
data class MaterialMainDataInfo(
    @SerializedName("part1")
    val bannerPart : BannerPart?,
    @SerializedName("part2")
    val importFabricPart : ImportFabricPart?,
    @SerializedName("part3")
    val demandNoticePart : DemandNoticePart?,
    @SerializedName("part4")
    val smallADPart : SmallADPart?,
    @SerializedName("part5")
    val recommendedPart : RecommendedPart?,
    @SerializedName("part6")
    val kindProductPart : KindProductPart?
) {
    data class BannerPart(
        @SerializedName("adver_list")
        val bannerList: List<BannerBean>,
        @SerializedName("sortnum")
        val sortNum : Int,
    )

    data class ImportFabricPart(
        @SerializedName("navbar_list")
        val importFabricList: List<ImportFabricInfo>,
        @SerializedName("sortnum")
        val sortNum : Int,
    )

    data class DemandNoticePart(
        @SerializedName("need_list")
        val needList: List<DemandNoticeInfo>,
        @SerializedName("sortnum")
        val sortNum : Int,
    )

    /**
     * This uses the same "adver_list" key and BannerBean type as BannerPart, so only the enclosing
     * "part1" or "part4" key tells the two apart.
     */
    data class SmallADPart(
        @SerializedName("adver_list")
        val adInfoList: List<BannerBean>,
        @SerializedName("sortnum")
        val sortNum : Int,
    )

    data class RecommendedPart(
        @SerializedName("product_list")
        val productList: List<ProductInfo>,
        @SerializedName("sortnum")
        val sortNum : Int,
    )

    /**
     * Despite its name, productList here holds kinds; the products themselves sit in each kind's
     * own "product_list".
     */
    data class KindProductPart(
        @SerializedName("kind_list")
        val productList: List<KindProductInfo>,
        @SerializedName("sortnum")
        val sortNum : Int,
    ){
        data class KindProductInfo(
            @SerializedName("kind_id")
            val kindId : Int,
            @SerializedName("kind_name")
            val kindName : String,
            @SerializedName("product_list")
            val productList: List<ProductInfo>
        )
    }
}
