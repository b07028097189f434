/*
 * Holds one advert offer parsed by Gson, with SerializedName mapping the snake_case JSON keys onto
 * the properties. Because it is Serializable, it can be passed inside an Intent or a Bundle.
 */
package com.belromex.ssalemanager.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * price and putDays arrive as strings, while width and height are ints.
 */
data class AdvertBean(
        @SerializedName("advert_title")
        val title: String,
        @SerializedName("advert_id")
        val advertId: Int,
        @SerializedName("price")
        val price: String,
        @SerializedName("put_days")
        val putDays: String,
        @SerializedName("show_desc")
        val showDesc: String,
        @SerializedName("show_img")
        val showImg: String,
        @SerializedName("size")
        val size: String,
        @SerializedName("width")
        val width: Int,
        @SerializedName("height")
        val height: Int
):Serializable
