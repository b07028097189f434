/*
 * Pushes the received store advert banners into the fssh_banner_store pager through refreshData.
 */
package com.belromex.shome.ui

import com.belromex.res.bean.BannerBean
import com.belromex.res.viewholder.BannerCommonViewHolder
import com.belromex.shome.R
import com.zhpan.bannerview.BannerViewPager

internal class ShopAdvertCallback constructor(private val observer: ShopAdvertObserver):Function1<kotlin.collections.List<com.belromex.res.bean.BannerBean>, kotlin.Unit> {

	override fun invoke(storeADList : List<com.belromex.res.bean.BannerBean>):kotlin.Unit {
		// Must run while the fragment has a view, since view!! throws when it is null.
		val bannerBrand = (observer.owner.view!!.findViewById<BannerViewPager<BannerBean, BannerCommonViewHolder>>(R.id.fssh_banner_store))!!
			bannerBrand.refreshData(storeADList)
		}
	}
