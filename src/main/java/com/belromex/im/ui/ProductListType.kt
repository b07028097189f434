/*
 * Carries List<ProductInfo> as a full generic type so Gson can deserialize product lists.
 */
package com.belromex.im.ui

import com.google.gson.reflect.TypeToken
import com.belromex.common.bean.ProductInfo

internal class ProductListType : TypeToken<List<ProductInfo>>() {
}
