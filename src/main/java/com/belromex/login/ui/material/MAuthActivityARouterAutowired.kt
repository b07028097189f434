/*
 * Copies the "isEditMode" boolean extra from MAuthActivity's intent into its isEditMode field when
 * ARouter inject runs.
 */
package com.belromex.login.ui.material

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

public class `MAuthActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute: MAuthActivity = target as MAuthActivity
        // The field's current value is the fallback, so without the extra it stays false.
        substitute.isEditMode = substitute.intent.getBooleanExtra("isEditMode", substitute.isEditMode!!)
    }
}
