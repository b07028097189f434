package com.belromex.slaunchproduct.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * RealData must be Parcelable because spec_list goes into this parcel; every RealData field has a
 * default, so RealData() is valid.
 */
@Parcelize
data class ProductSpecificResultInfo(
    val model_id: Int,
    val spec_list: List<RealData>
) : Parcelable {

    /**
     * @param input_img 属性图片
     * @param input_value 属性值
     * @param spec_code 属性编码
     * @param spec_id 属性代码
     */
    @Parcelize
    data class RealData(
        val input_img: String = "",
        val input_value: String = "",
        val spec_code: String = "",
        val spec_id: Int = 0
    ) : Parcelable
}
