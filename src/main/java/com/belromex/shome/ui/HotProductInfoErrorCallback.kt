/*
 * Handles a failed hot product load by stepping the shared currentPage back, logging, and ending
 * the load-more indicator so it does not keep spinning.
 */
package com.belromex.shome.ui

import com.apkfuns.logutils.LogUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.belromex.shome.R

internal class HotProductInfoErrorCallback constructor(private val observer: HotProductInfoObserver):Function1<com.belromex.base.network.AppException, kotlin.Unit> {

	override fun invoke(it : com.belromex.base.network.AppException):kotlin.Unit {
		// The page never drops below 1: 3 becomes 2, and 1 stays 1.
		if (observer.owner.currentPage > 1) {
					(observer.owner.currentPage--)
				}
				(LogUtils.i("出错了 -1"))
				(observer.owner.view!!.findViewById<SmartRefreshLayout>(R.id.fssh_refresh_layout))!!.finishLoadMore()
			}
		}
