/*
 * Holds one entry of LogisticsInformationBean.data: a context text and its time, both kept as JSON
 * strings.
 */
package com.belromex.neworder.bean

import com.google.gson.annotations.SerializedName

data class LogisticsData(@SerializedName("context")
                         val context: String,
                         @SerializedName("time")
                         val time: String)
