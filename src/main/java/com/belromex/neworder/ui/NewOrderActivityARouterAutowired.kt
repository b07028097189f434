/*
 * Copies NewOrderActivity's intent extras into its fields when the activity calls ARouter's
 * inject.
 */
package com.belromex.neworder.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `NewOrderActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target = `object` as NewOrderActivity
        target.userId = target.intent.getStringExtra("userId")
        target.orderId = target.intent.getStringExtra("orderId")
        // The boolean and int fields keep their current values when their extras are missing,
        // while the two string fields become null.
        target.isEditModel = target.intent.getBooleanExtra("isEditMode", target.isEditModel)
        target.categoryType = target.intent.getIntExtra("category_type", target.categoryType)
        target.roleType = target.intent.getIntExtra("role_type", target.roleType)
    }
}
