/*
 * Holds one store promotion, decoded by Gson from the JSON keys named in its SerializedName
 * annotations, and lets it be passed between Android components as a Parcelable. The outer object
 * writes actId, createTime, a size-prefixed product list, productNum and title, in that order, and
 * nests each Product's own writeToParcel output for the list. The Parcel constructors read fields
 * back in exactly the order they were written, so any change to one side must be matched on the
 * other.
 */
package com.belromex.ssalemanager.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * @description 商铺促销Bean
 */
data class StorePromotionInfo(
    @SerializedName("act_id")
    val actId: Int,
    @SerializedName("create_time")
    val createTime: String,
    @SerializedName("product_list")
    val productList: List<Product>,
    @SerializedName("product_num")
    val productNum: Int,
    @SerializedName("title")
    val title: String
) : Parcelable {
    /**
     * Entry of productList, flattened into a Parcel as four ints followed by four strings.
     */
    data class Product(
        @SerializedName("act_id")
        val actId: Int,
        @SerializedName("img_height")
        val imgHeight: Int,
        @SerializedName("img_width")
        val imgWidth: Int,
        @SerializedName("product_id")
        val productId: Int,
        @SerializedName("product_img")
        val productImg: String,
        @SerializedName("product_psn")
        val productPsn: String,
        @SerializedName("product_title")
        val productTitle: String,
        @SerializedName("sell_price")
        val sellPrice: String
    ) : Parcelable {
        /**
         * Reads must mirror writeToParcel slot for slot: swapping two int reads would silently
         * swap those values. Each !! throws NullPointerException if that string slot holds null.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(actId)
            parcel.writeInt(imgHeight)
            parcel.writeInt(imgWidth)
            parcel.writeInt(productId)
            parcel.writeString(productImg)
            parcel.writeString(productPsn)
            parcel.writeString(productTitle)
            parcel.writeString(sellPrice)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Product> {
            override fun createFromParcel(parcel: Parcel): Product {
                return Product(parcel)
            }

            override fun newArray(size: Int): Array<Product?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The list is read as a count followed by that many Product blocks. For example, a written
     * size of 2 makes repeat(2) consume two Products before productNum is read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        mutableListOf<Product>().apply {
            repeat(parcel.readInt()) {
                add(Product.createFromParcel(parcel))
            }
        },
        parcel.readInt(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(actId)
        parcel.writeString(createTime)
        // The size prefix tells the reader how many Product blocks to consume before it reaches
        // productNum.
        parcel.writeInt(productList.size)
        productList.forEach {
            // Each Product is written inline rather than through writeParcelable, so no class name
            // precedes it, and the reader calls Product.createFromParcel directly.
            it.writeToParcel(parcel, 0)
        }
        parcel.writeInt(productNum)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that the Parcelable
     * contract looks up when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<StorePromotionInfo> {
        override fun createFromParcel(parcel: Parcel): StorePromotionInfo {
            return StorePromotionInfo(parcel)
        }

        override fun newArray(size: Int): Array<StorePromotionInfo?> {
            return arrayOfNulls(size)
        }
    }
}
