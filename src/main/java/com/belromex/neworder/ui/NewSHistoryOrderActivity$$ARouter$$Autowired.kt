/*
 * Copies intent extras into the fields of NewSHistoryOrderActivity when ARouter injects into it.
 * The string extras become null when their key is missing. The int extras "category_type" and
 * "orderType" fall back to the field's current value.
 */
package com.belromex.neworder.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Looked up by ARouter through its class name when the activity calls inject().
class `NewSHistoryOrderActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService=ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if inject is called with a target of any other type.
        target as NewSHistoryOrderActivity
        target.shopId =  target.intent.getStringExtra("shopId")
        target.userId =  target.intent.getStringExtra("userId")
        // The keys differ from the field names. An absent key leaves category and type at their
        // defaults of 0.
        target.category =  target.intent.getIntExtra("category_type",target.category)
        target.type =  target.intent.getIntExtra("orderType",target.type)
        target.otherId =  target.intent.getStringExtra("otherId")
    }
}
