/*
 * Splits store notices into two marquee feeds by typeId. Each feed's container is shown or hidden
 * depending on whether that feed has entries. Each list then goes, with its own DemandNoticeMF
 * factory, to the fragment's showNoticeMsg.
 */
package com.belromex.shome.ui

import android.view.View
import android.widget.LinearLayout
import com.gongwen.marqueen.MarqueeFactory
import com.gongwen.marqueen.MarqueeView
import com.belromex.base.ext.view.gone
import com.belromex.shome.R
import com.belromex.shome.adapter.DemandNoticeMF
import com.belromex.shome.bean.StoreNoticeInfo

internal class StoreNoticeInfoCallback constructor(private val observer: StoreNoticeInfoObserver):Function1<kotlin.collections.List<com.belromex.shome.bean.StoreNoticeInfo>, kotlin.Unit> {

	override fun invoke(storeNoticeInfoList : List<com.belromex.shome.bean.StoreNoticeInfo>):kotlin.Unit {
					val list1 = ArrayList<StoreNoticeInfo>()
					val list2 = ArrayList<StoreNoticeInfo>()
					// Example: typeIds 0, 1, 0, 2 give list1 two notices and list2 one notice; the
					// typeId 2 notice is dropped.
					for (it in storeNoticeInfoList) {
						when (it.typeId) {
							0 -> (list1.add(it))
							1 -> (list2.add(it))
						}
					}
					// An empty list calls gone() and a non-empty one sets VISIBLE, so a later
					// non-empty result re-shows a container that was hidden earlier.
					if (list1.isEmpty()) {
						(observer.owner.view!!.findViewById<LinearLayout>(R.id.fssh_ll_notice_note_content))!!.gone()
					} else {
						(observer.owner.view!!.findViewById<LinearLayout>(R.id.fssh_ll_notice_note_content))!!.visibility = View.VISIBLE
					}
					if (list2.isEmpty()) {
						(observer.owner.view!!.findViewById<LinearLayout>(R.id.fssh_ll_alleged_note_content))!!.gone()
					} else {
						(observer.owner.view!!.findViewById<LinearLayout>(R.id.fssh_ll_alleged_note_content))!!.visibility = View.VISIBLE
					}
			//设置显示内容
			val mf2: MarqueeFactory<LinearLayout, StoreNoticeInfo> = (DemandNoticeMF(observer.owner.requireContext()))
			(observer.owner.showNoticeMsg(mf2, list1, (observer.owner.requireView().findViewById<MarqueeView<LinearLayout, StoreNoticeInfo>>(R.id.fssh_mv_demand_content))!!))
			// Each marquee gets a separate factory instance, and showNoticeMsg is called even when
			// its list is empty.
			val mf3: MarqueeFactory<LinearLayout, StoreNoticeInfo> = (DemandNoticeMF(observer.owner.requireContext()))
			(observer.owner.showNoticeMsg(mf3, list2, (observer.owner.requireView().findViewById<MarqueeView<LinearLayout, StoreNoticeInfo>>(R.id.fssh_mv_alleged_note_content))!!))
		}
	}
