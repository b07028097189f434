/*
 * Carries one shop offer, including its product list, as a read-only record.
 */
package com.belromex.modulepurchase.bean

import com.belromex.common.bean.ProductInfo

data class OfferBean(val head_img:String, val offer_id:Int,val offer_info:String, val offer_time:String,val place_name:String,val product_list:List<ProductInfo>,val shop_id:Int,val shop_name:String)
