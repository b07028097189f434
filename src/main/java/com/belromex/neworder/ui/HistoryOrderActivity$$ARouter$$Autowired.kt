/*
 * Copies the shopId, userId and category_type extras from a HistoryOrderActivity's launch intent
 * into its fields when ARouter injection runs.
 */
package com.belromex.neworder.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter resolves this injector by the class name "<target>$$ARouter$$Autowired"
class `HistoryOrderActivity$$ARouter$$Autowired` : ISyringe{
	private var serializationService: SerializationService? = null
	override fun inject(target: Any?) {
		serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
		val substitute = target as HistoryOrderActivity
		substitute.shopId = substitute.intent.getStringExtra("shopId")
		substitute.userId = substitute.intent.getStringExtra("userId")
		// A missing category_type extra leaves category at its current value, while a missing
		// shopId or userId extra makes that field null.
		substitute.category = substitute.intent.getIntExtra("category_type",substitute.category)
	}
}
