package com.belromex.slaunchproduct.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * description :产品型号
 */
@Parcelize
data class ProductSizeInfo(
    val element_id: String,
    /** 属性id */
    val property_id: Int,
    /** 属性value */
    val property_value: String
) : Parcelable
