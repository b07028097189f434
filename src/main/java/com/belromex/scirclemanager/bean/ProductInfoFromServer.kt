/*
 * Pairs a MyProductInfo with a separate list of MyProductInfo.ProductPic entries.
 */
package com.belromex.scirclemanager.bean

import com.belromex.common.bean.MyProductInfo

data class ProductInfoFromServer(val product: MyProductInfo, val img_list: List<MyProductInfo.ProductPic>)
