/*
 * Takes the ModuleAuthInfo that MainRuleInfoObserver passes through parseState and writes it to
 * that observer's SupplierHomeFragment.
 */
package com.belromex.shome.ui

internal class MainRuleInfoCallback constructor(private val observer: MainRuleInfoObserver):Function1<com.belromex.common.bean.ModuleAuthInfo, kotlin.Unit> {

	override fun invoke(mainRuleInfo : com.belromex.common.bean.ModuleAuthInfo):kotlin.Unit {
		// Each new value replaces owner's mainRuleInfo.
		observer.fragment.mainRuleInfo = mainRuleInfo
		}
	}
