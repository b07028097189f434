/*
 * Wraps a mutable list of BannerBean entries that callers can add to or remove from in place.
 */
package com.belromex.smaterialmarket.bean

import com.belromex.res.bean.BannerBean

data class ADInfoBean(val adInfoList: MutableList<BannerBean>)
