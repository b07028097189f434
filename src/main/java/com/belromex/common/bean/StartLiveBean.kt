/*
 * Holds the details of one live session as Gson reads them from JSON: host and shop, room number,
 * title, images, start and end times, listed products and users. Every field maps to a snake_case
 * key through SerializedName. It implements Serializable, so the object can be written as a whole.
 */
package com.belromex.common.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * startTime and endTime stay raw strings, with no date parsing here. isAttent is the only var, so
 * it can be changed in place after parsing.
 */
data class StartLiveBean (@SerializedName("end_time")val endTime:String,
                          @SerializedName("fans_num")val fansNum:Int,
                          @SerializedName("head_img")val headImg:String,
                          @SerializedName("live_desc")val liveDesc:String,
                          @SerializedName("live_id")val liveId:Int,
                          @SerializedName("live_img")val liveImg:String,
                          @SerializedName("live_title")val liveTitle:String,
                          @SerializedName("product_list")val productList:List<ProductInfo>,
                          @SerializedName("room_no")val roomNo:Int,
                          @SerializedName("shop_id")val shopId:Int,
                          @SerializedName("shop_name")val shopName:String,
                          @SerializedName("start_time")val startTime:String,
                          @SerializedName("drag_url")val dragUrl:String,
                          @SerializedName("user_list")val userList:List<User>,
                          @SerializedName("user_num")val userNum:Int,
                          @SerializedName("is_attent")var isAttent :Boolean=false):Serializable
