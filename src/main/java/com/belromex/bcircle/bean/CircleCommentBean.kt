/*
 * Carries one comment on a note. Gson fills it from snake_case JSON, and it moves between Android
 * components as a Parcelable. The secondary constructor and writeToParcel must handle the eight
 * fields in the same order and with the same types, because a Parcel stores no field names. The
 * CREATOR companion is what Android uses to rebuild instances.
 */
package com.belromex.bcircle.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CircleCommentBean(
        @SerializedName("comment")
        val comment: String,
        @SerializedName("comment_time")
        val commentTime: String,
        @SerializedName("friend_id")
        val friendId: Int,
        @SerializedName("friend_name")
        val friendName: String,
        @SerializedName("head_img")
        val headImg: String,
        @SerializedName("note_id")
        val noteId: Int,
        @SerializedName("real_name")
        val realName: String,
        @SerializedName("user_id")
        val userId: String
        ) : Parcelable {
        /**
         * Each readString result is asserted non-null, so a parcel holding a null string, or one
         * written in a different order, throws here.
         */
        constructor(parcel: Parcel) : this(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(comment)
                parcel.writeString(commentTime)
                parcel.writeInt(friendId)
                parcel.writeString(friendName)
                parcel.writeString(headImg)
                parcel.writeInt(noteId)
                parcel.writeString(realName)
                parcel.writeString(userId)
        }

        /**
         * Zero, since none of the fields is a file descriptor.
         */
        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<CircleCommentBean> {
                override fun createFromParcel(parcel: Parcel): CircleCommentBean {
                        return CircleCommentBean(parcel)
                }

                override fun newArray(size: Int): Array<CircleCommentBean?> {
                        return arrayOfNulls(size)
                }
        }
}
