/*
 * Describes a material by its id and name. It can be shown as text through the StringBean
 * getString override, stored as Serializable, or passed through a Parcel.
 */
package com.belromex.slaunchproduct.bean

import android.os.Parcel
import android.os.Parcelable
import com.belromex.common.bean.StringBean
import java.io.Serializable

data class MaterialsInfo(
    val material_id: Int,
    val material_name: String
) : StringBean(), Serializable, Parcelable {
    /**
     * Only the name is returned, so the id never appears in text taken from this bean.
     */
    override fun getString(): String {
        return this.material_name
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(material_id)
        parcel.writeString(material_name)
    }

    companion object CREATOR : Parcelable.Creator<MaterialsInfo> {
        override fun createFromParcel(parcel: Parcel): MaterialsInfo {
            // The int is read before the string to match writeToParcel. Swapping the order on
            // either side would misread both fields.
            return MaterialsInfo(parcel.readInt(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<MaterialsInfo?> {
            return arrayOfNulls(size)
        }
    }

}
