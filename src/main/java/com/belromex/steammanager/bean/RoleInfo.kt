/*
 * Describes a role by id, name and creation time; it is both a StringBean and a Parcelable.
 */
package com.belromex.steammanager.bean

import android.os.Parcel
import android.os.Parcelable
import com.belromex.common.bean.StringBean

data class RoleInfo(
    val create_time: String,
    val role_id: Int,
    val role_name: String
):StringBean(),Parcelable{
    /**
     * The role name is the string this object exposes.
     */
    override fun getString(): String {
        return role_name
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order (string, int, string) must match the reads in createFromParcel, or fields come
     * back shifted.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(create_time)
        parcel.writeInt(role_id)
        parcel.writeString(role_name)
    }
    class Creator:Parcelable.Creator<RoleInfo>{
        override fun createFromParcel(parcel: Parcel): RoleInfo {
            // The !! makes a null string read fail at once, since both fields are non-null.
            return RoleInfo(parcel.readString()!!,parcel.readInt(),parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<RoleInfo?> {
            return arrayOfNulls(size)
        }

    }
    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<RoleInfo> = Creator()
    }
}
