/*
 * Wraps a read-only list of BannerBean entries, which cannot be changed through this reference.
 */
package com.belromex.smaterialmarket.bean

import com.belromex.res.bean.BannerBean

data class BannerItemBean(val bannerList : List<BannerBean>)
