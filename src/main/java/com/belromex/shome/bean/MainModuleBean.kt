/*
 * Holds one module record that Gson fills from snake_case JSON keys.
 */
package com.belromex.shome.bean

import com.google.gson.annotations.SerializedName

/**
 * With no default values, Gson can leave a String null when its key is absent.
 */
data class MainModuleBean (
    @SerializedName("is_auth")
    val isAuth:Int,
    @SerializedName("module_id")
    val moduleId:Int,
    @SerializedName("module_img")
    val moduleImg:String,
    @SerializedName("module_name")
    val moduleName:String
)
