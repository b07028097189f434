/*
 * Copies route extras from the activity's intent into its fields: shopId, userId and otherId as
 * strings, category from category_type and type from orderType. A missing string extra sets its
 * field to null, while a missing int extra keeps the field's current value.
 */
package com.belromex.neworder.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

@Suppress("UNCHECKED_CAST")
class `HistoryNewOrderActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as HistoryNewOrderActivity
        substitute.shopId = substitute.intent.getStringExtra("shopId")
        substitute.userId = substitute.intent.getStringExtra("userId")
        substitute.category = substitute.intent.getIntExtra("category_type", substitute.category)
        substitute.type = substitute.intent.getIntExtra("orderType", substitute.type)
        substitute.otherId = substitute.intent.getStringExtra("otherId")
    }
}
