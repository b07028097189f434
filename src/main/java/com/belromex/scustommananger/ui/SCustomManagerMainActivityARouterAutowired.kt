/*
 * Fills SCustomManagerMainActivity's routed fields from its launching intent whenever ARouter
 * injects that activity.
 */
package com.belromex.scustommananger.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter looks this injector up by the activity's class name plus "$$ARouter$$Autowired"
class `SCustomManagerMainActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as SCustomManagerMainActivity
        // currentPage is assigned only when the extra exists. Otherwise the lateinit stays unset,
        // and initView checks for that.
        substitute.intent.getStringExtra("currentPage")?.let { substitute.currentPage = it }
        // If the extra is missing, the field's current value is kept as the default.
        substitute.isSelectMode = substitute.intent.getBooleanExtra("isSelectMode", substitute.isSelectMode)
    }
}
