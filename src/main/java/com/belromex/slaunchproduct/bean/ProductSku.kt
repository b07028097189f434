/*
 * Parcelable pairing of a color and a size, with a mutable stock count held as a string.
 */
package com.belromex.slaunchproduct.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ProductSku(
    val color_id: Int,
    val color_name: String,
    val size_id: Int,
    val size_name: String,
    var stock_num: String
) : Parcelable
