/*
 * Gson model holding an act's numeric id and name, read from the act_id and act_name JSON keys.
 */
package com.belromex.bcircle.bean

import com.google.gson.annotations.SerializedName

data class Act(@SerializedName("act_id")
val actId: Int,
@SerializedName("act_name")
val actName: String)
