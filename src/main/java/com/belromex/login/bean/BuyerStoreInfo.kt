package com.belromex.login.bean

/**
 * 采购商店铺信息
 */
data class BuyerStoreInfo(var shop_name: String? = null,
                          var province_id: Int = -1,
                          var city_id: Int = -1,
                          var district_id: Int = -1,
                          var address: String? = null,
                          var areasName: String? = null)
