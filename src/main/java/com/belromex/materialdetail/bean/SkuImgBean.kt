/*
 * Holds one SKU's color name, image path, stock or count number and price, filled by Gson from the
 * snake_case JSON keys and sent between Android components as a Parcelable. writeToParcel writes
 * the four fields in order, and CREATOR reads them back in that same order, so both must change
 * together.
 */
package com.belromex.materialdetail.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SkuImgBean(
    @SerializedName("color_name")
    val colorName: String,
    @SerializedName("img_path")
    val imgUrl: String,
    @SerializedName("sku_num")
    val skuNum: Int,
    @SerializedName("sku_price")
    val skuPrice: String
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<SkuImgBean> {
        override fun createFromParcel(parcel: Parcel): SkuImgBean {
            // Reads follow writeToParcel's order of string, string, int, string. A null string
            // read here throws NullPointerException at the `!!`.
            return SkuImgBean(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<SkuImgBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(colorName)
        parcel.writeString(imgUrl)
        parcel.writeInt(skuNum)
        parcel.writeString(skuPrice)
    }
}
