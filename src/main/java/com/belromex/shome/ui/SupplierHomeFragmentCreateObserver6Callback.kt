package com.belromex.shome.ui

internal class SupplierHomeFragmentCreateObserver6Callback constructor(private val observer: SupplierHomeFragmentCreateObserver6):Function1<com.belromex.common.bean.ModuleAuthInfo, kotlin.Unit> {

	override fun invoke(mainRuleInfo : com.belromex.common.bean.ModuleAuthInfo):kotlin.Unit {
		// Each new value replaces owner's mainRuleInfo.
		observer.owner.mainRuleInfo = mainRuleInfo
		}
	}
