/*
 * Holds an uploaded image's id together with its source and thumbnail paths, with Parcelable
 * written by hand: writeToParcel writes the fields in order and Creator reads them back in that
 * same order.
 */
package com.belromex.common.bean

import android.os.Parcel
import android.os.Parcelable

data class ImageUploadResult(
    val img_id: Int,
    val source_img: String,
    val thumb_img: String
) :Parcelable{

    /**
     * Keep this order in step with createFromParcel: the Int first, then source_img, then
     * thumb_img.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(img_id)
        parcel.writeString(source_img)
        parcel.writeString(thumb_img)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ImageUploadResult> {
        override fun createFromParcel(`in`: Parcel): ImageUploadResult {
            return ImageUploadResult(
                `in`.readInt(),
                `in`.readString()!!,
                `in`.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ImageUploadResult?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageUploadResult> = Creator()
    }
}
