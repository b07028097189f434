/*
 * Carries one or more image URLs plus a description between Android components through Parcelable.
 */
package com.belromex.res.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 展示当前展示图片的集合
 * @param url 展示图片的列表（可为多张）
 */
data class PictureDataInfo(val url: List<String>,val desc: String): Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes url before desc, and createFromParcel must read them back in this same order.
        parcel.writeStringList(url)
        parcel.writeString(desc)
    }

    companion object CREATOR : Parcelable.Creator<PictureDataInfo> {
        override fun createFromParcel(source: Parcel) = PictureDataInfo(
            source.createStringArrayList() as List<String>,
            source.readString()
        )

        /**
         * Builds an empty, all-null array of the requested size, as Parcelable arrays require.
         */
        override fun newArray(size: Int) = arrayOfNulls<PictureDataInfo>(size)
    }
}
