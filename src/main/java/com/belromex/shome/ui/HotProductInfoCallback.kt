/*
 * Shows a page of hot products in the fragment's list. The first page replaces the adapter's
 * contents. Later pages are appended and end the refresh layout's load-more animation.
 */
package com.belromex.shome.ui

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.belromex.shome.R
import com.belromex.shome.bean.HotProductInfo

internal class HotProductInfoCallback constructor(private val observer: HotProductInfoObserver):Function1<kotlin.collections.List<com.belromex.shome.bean.HotProductInfo>, kotlin.Unit> {

	override fun invoke(hotProductList : List<com.belromex.shome.bean.HotProductInfo>):kotlin.Unit {
		// Page 1 means a fresh load, so old items are dropped; with currentPage 2 the items are
		// appended instead.
		if (observer.owner.currentPage == 1) {
					(observer.owner.hotProductAdapter.setNewInstance(hotProductList as MutableList<HotProductInfo>))
				} else {
					(observer.owner.hotProductAdapter.addData(hotProductList))
					(observer.owner.view!!.findViewById<SmartRefreshLayout>(R.id.fssh_refresh_layout))!!.finishLoadMore()
				}
			}
		}
