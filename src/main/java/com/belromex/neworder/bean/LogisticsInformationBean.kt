/*
 * Maps a logistics lookup response through Gson: a list of LogisticsData entries together with
 * exp_no, ship_name, a message, state codes and an address read as SaleAddress.
 */
package com.belromex.neworder.bean

import com.google.gson.annotations.SerializedName

/**
 * state and status are separate integers under their own keys, and only state has a matching text
 * label in stateName; data is a MutableList, so callers can reorder or trim its entries in place.
 */
data class LogisticsInformationBean(@SerializedName("data")
                                    val data: MutableList<LogisticsData>,
                                    @SerializedName("exp_no")
                                    val expNo: String,
                                    @SerializedName("message")
                                    val message: String,
                                    @SerializedName("ship_name")
                                    val shipName: String,
                                    @SerializedName("state")
                                    val state: Int,
                                    @SerializedName("state_name")
                                    val stateName: String,
                                    @SerializedName("status")
                                    val status: Int,
                                    @SerializedName("exp_addr")
                                    val expAddr: SaleAddress)
