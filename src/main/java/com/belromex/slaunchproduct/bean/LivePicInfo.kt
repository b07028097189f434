/*
 * Holds one picture's description, URL and id, and carries them across an Android Parcel by
 * writing and reading the three fields in one fixed order.
 */
package com.belromex.slaunchproduct.bean

import android.os.Parcel
import android.os.Parcelable

data class LivePicInfo(
    var img_desc: String,
    var img_url: String,
    var img_id: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(img_desc)
        parcel.writeString(img_url)
        parcel.writeInt(img_id)
    }

    companion object CREATOR : Parcelable.Creator<LivePicInfo> {
        override fun createFromParcel(parcel: Parcel): LivePicInfo {
            // The reads must follow the write order in writeToParcel: string, string, then int. A
            // null string from the parcel throws here because of the non-null assertion.
            return LivePicInfo(parcel.readString()!!, parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<LivePicInfo?> {
            return arrayOfNulls(size)
        }
    }

}
