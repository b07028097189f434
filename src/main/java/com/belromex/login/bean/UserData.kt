package com.belromex.login.bean

//用户注册数据
data class UserData(
    val mobile:String,
    val company_name:String,
    val real_name:String,
    val invite_code:String,
    val adress_list:String,
    var shop_img: String,
    var business_img: String,
    var id_card_front_img: String,
    var id_card_bake_img: String,
    var shop_desc: String,
    var intro_code: String = "",
    var remark: String = ""
)
