/*
 * Holds one circle post, parsed from JSON by the Gson field names, and flattens it into an Android
 * Parcel so it can pass between components. writeToParcel writes the fields in a fixed order. Each
 * list is written as its size followed by every element's own writeToParcel output.
 * CREATOR.createFromParcel reads back in exactly that order and rebuilds each list by counting
 * down the stored size. Img follows the same scheme for one attached image, so any added or
 * reordered field must change in both writer and reader, or every later value is read from the
 * wrong position.
 */
package com.belromex.bcircle.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Only goodNum, isAttent and isGood are var, so the like count, follow flag and like flag can be
 * updated in place after parsing; every other field is fixed once the object is built.
 */
data class CircleInfo(@SerializedName("create_time") val createTime: String,///创建时间
                      @SerializedName("is_show") val isShow: Int,///0隐藏，1显示
                      @SerializedName("good_num") var goodNum: Int,///点赞数量
                      @SerializedName("head_img") val headImg: String,///商家头像
                      @SerializedName("img_height") val imgHeight: Int,///主图高度
                      @SerializedName("img_list") val imgList: ArrayList<Img>,///附图
                      @SerializedName("img_width") val imgWidth: Int,///主图宽度
                      @SerializedName("is_attent") var isAttent: Int,///是否关注（0 未关注  1 已关注）
                      @SerializedName("is_cert") val isCert: Int,///是否认证
                      @SerializedName("is_good") var isGood: Int,///（0 未点赞  1 已点赞）
                      @SerializedName("notice_id") val noticeId: Int,///动态id
                      @SerializedName("notice_title") val noticeTitle: String,///动态标题
                      @SerializedName("product_id") val productId: Int,///商品id
                      @SerializedName("product_title") val productTitle: String,///商品标题
                      @SerializedName("shop_floor") val shopFloor: String,///楼层
                      @SerializedName("shop_id") val shopId: Int,///商家id
                      @SerializedName("shop_name") val shopName: String,///商家名称
                      @SerializedName("show_time") val showTime: String,///时间显示
                      @SerializedName("video_img") val videoImg: String,///视频图片
                      @SerializedName("video_url") val videoUrl: String,///视频地址
                      @SerializedName("is_ship") val isShip: Int,///是否包邮
                      @SerializedName("is_read") val isRead: Boolean = true,
                      @SerializedName("comment_list") val commentList: MutableList<CircleCommentBean>):Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(createTime)
        parcel.writeInt(isShow)
        parcel.writeInt(goodNum)
        parcel.writeString(headImg)
        parcel.writeInt(imgHeight)
        // The count goes first so the reader knows how many Img records follow; an empty list
        // writes just 0 and nothing else.
        parcel.writeInt(imgList.size)
        for (img in imgList){
            img.writeToParcel(parcel,0)
        }

        parcel.writeInt(imgWidth)
        parcel.writeInt(isAttent)
        parcel.writeInt(isCert)
        parcel.writeInt(isGood)
        parcel.writeInt(noticeId)
        parcel.writeString(noticeTitle)
        parcel.writeInt(productId)
        parcel.writeString(productTitle)
        parcel.writeString(shopFloor)
        parcel.writeInt(shopId)
        parcel.writeString(shopName)
        parcel.writeString(showTime)
        parcel.writeString(videoImg)
        parcel.writeString(videoUrl)
        parcel.writeInt(isShip)
        // Parcel is written with an int here, so the flag is stored as 1 or 0 and decoded with
        // readInt() != 0 on the way back.
        parcel.writeInt(if (isRead) 1 else 0)
        // Same size-then-elements layout as the image list; this must stay the last thing written
        // because the reader consumes it last.
        parcel.writeInt(commentList.size)
        for (bean in commentList){
            bean.writeToParcel(parcel,0)
        }
    }

    // Returning 0 declares that the parcel holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CircleInfo> {
        override fun createFromParcel(parcel: Parcel): CircleInfo {

            // The !! holds because every String written comes from a non-null property, so a null
            // only appears if the read order drifts from the write order.
            val createTime = parcel.readString()!!
            val isShow = parcel.readInt()
            val goodNum = parcel.readInt()
            val headImg = parcel.readString()!!
            val imgHeight = parcel.readInt()
            val imgSize = parcel.readInt()
            // Capacity is preset to the stored count, so the list does not grow while the elements
            // are appended.
            val imgList = ArrayList<CircleInfo.Img>(imgSize)
            var f = imgSize
            // Counts down from the stored size, e.g. a size of 3 reads exactly three Img records
            // from the current position before moving on to imgWidth.
            while (f != 0){
                val createFromParcel = CircleInfo.Img.createFromParcel(parcel)
                imgList.add(createFromParcel)
                f--
            }

            val imgWidth = parcel.readInt()
            val isAttent = parcel.readInt()
            val isCert = parcel.readInt()
            val isGood = parcel.readInt()
            val noticeId = parcel.readInt()
            val noticeTitle = parcel.readString()!!
            val productId = parcel.readInt()
            val productTitle = parcel.readString()!!
            val shopFloor = parcel.readString()!!
            val shopId = parcel.readInt()
            val shopName = parcel.readString()!!
            val showTime = parcel.readString()!!
            val videoImg = parcel.readString()!!
            val videoUrl = parcel.readString()!!
            val isShip = parcel.readInt()
            // Reverses the 1/0 encoding: any nonzero int becomes true.
            val isRead = parcel.readInt()!=0

            val usize = parcel.readInt()
            val commentList = ArrayList<CircleCommentBean>(usize)
            var e = usize
            while (e != 0){
                // Each call reads one comment record at the current parcel position, so comments
                // are rebuilt in the order they were written.
                val createFromParcel = CircleCommentBean.CREATOR.createFromParcel(parcel) as CircleCommentBean
                commentList.add(createFromParcel)
                e--
            }

            // Arguments are positional and must match the constructor order, which differs from
            // the read order because imgList sits between imgHeight and imgWidth in both.
            return CircleInfo(createTime, isShow, goodNum, headImg, imgHeight, imgList, imgWidth,
                isAttent, isCert,
                isGood, noticeId, noticeTitle, productId, productTitle,
                shopFloor, shopId, shopName, showTime, videoImg, videoUrl,
                isShip, isRead, commentList)
        }

        /**
         * Used by the framework to size typed arrays of CircleInfo.
         */
        override fun newArray(size: Int): Array<CircleInfo?> {
            return arrayOfNulls(size)
        }
    }

    // One attached image; isSel has no serialized name and defaults to false, so it works as a
    // local selection flag.
    data class Img(@SerializedName("img_height") val imgHeight: Int,
                    @SerializedName("img_id") val imgId: Int,
                    @SerializedName("img_width") val imgWidth: Int,
                    @SerializedName("notice_id") val noticeId: Int,
                    @SerializedName("source_img") val sourceImg: String,
                    @SerializedName("thumb_img") val thumbImg: String,
                    var isSel : Boolean = false): Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(imgHeight)
            parcel.writeInt(imgId)
            parcel.writeInt(imgWidth)
            parcel.writeInt(noticeId)
            parcel.writeString(sourceImg)
            parcel.writeString(thumbImg)
            // isSel is written last because createFromParcel passes it as the final constructor
            // argument.
            parcel.writeInt(if(isSel) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }
        companion object CREATOR : Parcelable.Creator<Img> {
            override fun createFromParcel(parcel: Parcel): Img {
                // Kotlin evaluates arguments left to right, so the reads run in the same order as
                // writeToParcel writes the fields.
                return Img(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readString()!!, parcel.readString()!!,parcel.readInt()!=0)
            }

            override fun newArray(size: Int): Array<Img?> {
                return arrayOfNulls(size)
            }
        }


    }
}
