/*
 * Holds a live room's anchor, shop and follow data as mutable Serializable properties.
 */
package com.belromex.common.bean

import java.io.Serializable

data class LiveAnchorBean(var head_img:String,var live_id:String,var drag_url:String,var room_no:String,var shop_floor:String,var shop_id:String,var is_attent:Int,var  shop_name:String) :Serializable
