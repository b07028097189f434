/*
 * Carries shop info and a mutable hot-product list in one payload.
 */
package com.belromex.modulemstoredetail.bean

import com.belromex.common.bean.ProductInfo

data class StoreWrapperBean (
    var shop_info: MaterialStoreInfoBean,
    var hotlist: MutableList<ProductInfo>
)
