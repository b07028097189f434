/*
 * Writes store statistics into the fragment. Each item's itemId picks one pair of TextViews:
 * itemAdd goes to the comparison view, and itemCount, turned into text, goes to the count view.
 */
package com.belromex.shome.ui

import android.widget.TextView
import com.belromex.shome.R

internal class StoreStateInfoCallback constructor(private val observer: StoreStateInfoObserver):Function1<kotlin.collections.List<com.belromex.shome.bean.StoreStateInfo>, kotlin.Unit> {

	override fun invoke(storeStateList : List<com.belromex.shome.bean.StoreStateInfo>):kotlin.Unit {
		// Items are handled in list order, so when an itemId repeats, the last item's values stay
		// on screen.
		for (it in storeStateList) {
			when (it.itemId) {
				// Example: itemId 1 with itemCount 120 sets fssh_txt_public_product_num to "120"
				// and sets fssh_txt_public_product_compare to that item's itemAdd.
				1 -> {
					(observer.owner.view!!.findViewById<TextView>(R.id.fssh_txt_public_product_compare))!!.text = it.itemAdd
					(observer.owner.view!!.findViewById<TextView>(R.id.fssh_txt_public_product_num))!!.text = it.itemCount.toString()
				}
				2 -> {
					(observer.owner.view!!.findViewById<TextView>(R.id.fssh_txt_custom_compare))!!.text = it.itemAdd
					(observer.owner.view!!.findViewById<TextView>(R.id.fssh_txt_custom_num))!!.text = it.itemCount.toString()
				}
				3 -> {
					(observer.owner.view!!.findViewById<TextView>(R.id.fssh_txt_view_compare))!!.text = it.itemAdd
					(observer.owner.view!!.findViewById<TextView>(R.id.fssh_txt_view_num))!!.text = it.itemCount.toString()
				}
				4 -> {
					(observer.owner.view!!.findViewById<TextView>(R.id.fssh_txt_custom_ask_compare))!!.text = it.itemAdd
					(observer.owner.view!!.findViewById<TextView>(R.id.fssh_txt_custom_ask_num))!!.text = it.itemCount.toString()
				}
				// Ids 5 to 8 write to views with tv_ ids rather than fssh_ ids, following the same
				// add and num pattern.
				5 -> {
					(observer.owner.view!!.findViewById<TextView>(R.id.tv_attention_add))!!.text = it.itemAdd
					(observer.owner.view!!.findViewById<TextView>(R.id.tv_attention_num))!!.text = it.itemCount.toString()
				}
				6 -> {
					(observer.owner.view!!.findViewById<TextView>(R.id.tv_collect_add))!!.text = it.itemAdd
					(observer.owner.view!!.findViewById<TextView>(R.id.tv_collect_num))!!.text = it.itemCount.toString()
				}
				7 -> {
					(observer.owner.view!!.findViewById<TextView>(R.id.tv_show_add))!!.text = it.itemAdd
					(observer.owner.view!!.findViewById<TextView>(R.id.tv_show_num))!!.text = it.itemCount.toString()
				}
				8 -> {
					(observer.owner.view!!.findViewById<TextView>(R.id.tv_click_add))!!.text = it.itemAdd
					(observer.owner.view!!.findViewById<TextView>(R.id.tv_click_num))!!.text = it.itemCount.toString()
				}
				// Id 9 updates no text. Its count goes to mAdapter through notifyCount, and the
				// safe call skips this while mAdapter is null. Any other id is ignored.
				9 -> {
					(observer.owner.mAdapter?.notifyCount(it.itemCount))
				}
				else -> {
				}
			}
		}
	}
}
