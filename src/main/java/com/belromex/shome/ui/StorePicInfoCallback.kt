/*
 * Loads the received store picture banners into the fssh_vp_store_pic pager with refreshData. It
 * reads the fragment's view with view!!, so it must run while that view exists.
 */
package com.belromex.shome.ui

import com.belromex.res.bean.BannerBean
import com.belromex.res.viewholder.BannerCommonViewHolder
import com.belromex.shome.R
import com.zhpan.bannerview.BannerViewPager

internal class StorePicInfoCallback constructor(private val observer: StorePicInfoObserver):Function1<kotlin.collections.List<com.belromex.res.bean.BannerBean>, kotlin.Unit> {

	override fun invoke(storeADList : List<com.belromex.res.bean.BannerBean>):kotlin.Unit {
		val bannerAd = (observer.owner.view!!.findViewById<BannerViewPager<BannerBean, BannerCommonViewHolder>>(R.id.fssh_vp_store_pic))!!
			bannerAd.refreshData(storeADList)
		}
	}
