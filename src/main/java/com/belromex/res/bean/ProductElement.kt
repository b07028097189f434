/*
 * Describes a product element by id and name, shows it as text through StringBean, and passes it
 * between components through Parcelable.
 */
package com.belromex.res.bean

import android.os.Parcel
import android.os.Parcelable

import com.belromex.common.bean.StringBean

data class ProductElement(val element_id: Int, val element_name: String): StringBean(),
    Parcelable {
    /**
     * Only the name is used as display text, and the id is left out.
     */
    override fun getString(): String {
        return element_name
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes the id first, then the name, matching the read order in createFromParcel.
        parcel.writeInt(this.element_id)
        parcel.writeString(this.element_name)
    }

    companion object CREATOR : Parcelable.Creator<ProductElement> {
        override fun createFromParcel(source: Parcel) = ProductElement(
            source.readInt(),
            source.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<ProductElement>(size)
    }
}
