/*
 * Holds one advert placement parsed by Gson. remainDayNum decides whether AdvertHistoryAdapter
 * shows the days left or the ended label.
 */
package com.belromex.ssalemanager.bean

import com.google.gson.annotations.SerializedName

data class AdvertHistoryBean(
        @SerializedName("advert_title")
        val advertTitle: String,
        @SerializedName("remain_daynum")
        val remainDayNum: Int,
        @SerializedName("show_desc")
        val showDesc: String,
        @SerializedName("show_img")
        val showImg: String,
        @SerializedName("total_daynum")
        val totalDayNum: Int
)
