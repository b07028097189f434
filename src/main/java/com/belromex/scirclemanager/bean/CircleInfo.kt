/*
 * Defines a feed item and its images as data classes that Gson can fill from JSON and that can be
 * passed between Android components as Parcelables. Each class writes its fields in a fixed order
 * in writeToParcel, and its CREATOR reads them back in that same order. The outer class writes the
 * image count, then has each CircleImage write itself, and reads them back through
 * CircleImage.CREATOR. Any change to field order on one side must be made on the other.
 */
package com.belromex.scirclemanager.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * isRead defaults to true when the argument is left out in Kotlin, and Gson maps the JSON key
 * is_read onto it.
 */
data class CircleInfo(
    val create_time: String,
    val good_num: Int,
    val comment_num: Int,
    val share_num: Int,
    val img_list: List<CircleImage>,
    val notice_id: Int,
    val product_id: Int,//产品id
    val show_time: String,
    val title: String,
    val video_id: Int,//视频id
    val video_img: String,//视频图片
    val video_url: String,//视频地址
    @SerializedName("is_read")
    val isRead: Boolean=true, //是否已阅读
) : Parcelable {
    data class CircleImage(
        val img_height: Int,
        val img_id: Int,
        val img_width: Int,
        val notice_id: Int,
        val source_img: String,
        val thumb_img: String,
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(img_height)
            parcel.writeInt(img_id)
            parcel.writeInt(img_width)
            parcel.writeInt(notice_id)
            parcel.writeString(source_img)
            parcel.writeString(thumb_img)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<CircleImage> {
                // Reads four ints, then two strings, matching writeToParcel; the !! throws if a
                // null string comes back.
                override fun createFromParcel(parcel: Parcel): CircleImage = CircleImage(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!
                )

                override fun newArray(size: Int): Array<CircleImage?> = arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(create_time)
        parcel.writeInt(good_num)
        parcel.writeInt(comment_num)
        parcel.writeInt(share_num)
        // The count prefix tells createFromParcel how many image records follow; with two images
        // this writes 2, then two runs of four ints and two strings.
        parcel.writeInt(img_list.size)
        for (image in img_list) {
            image.writeToParcel(parcel, 0)
        }
        parcel.writeInt(notice_id)
        parcel.writeInt(product_id)
        parcel.writeString(show_time)
        parcel.writeString(title)
        parcel.writeInt(video_id)
        parcel.writeString(video_img)
        parcel.writeString(video_url)
        // Stores the Boolean as an int, and the reader treats any nonzero value as true.
        parcel.writeInt(if (isRead) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CircleInfo> {
            override fun createFromParcel(parcel: Parcel): CircleInfo = CircleInfo(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                ArrayList<CircleImage>().apply {
                    // Reads the count first, so an empty list consumes only this int before
                    // notice_id is read.
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        add(CircleImage.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<CircleInfo?> = arrayOfNulls(size)
        }
    }
}
