package com.belromex.bcircle.bean

import com.google.gson.annotations.SerializedName

//发现顶部
data class FCBTopBean(
    @SerializedName("f_desc")
    val fDesc: String,
    @SerializedName("f_id")
    val fId: Int,
    @SerializedName("f_img")
    val fImg: String,
    @SerializedName("f_name")
    val fName: String,
    @SerializedName("f_num")
    val fNum: Int,
    @SerializedName("is_attent")
    val isAttention: Boolean
)
