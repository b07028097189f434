/*
 * Copies the launching intent's "isEditMode" boolean extra into SAuthActivity; the ARouter
 * serialization service it fetches is stored in a field but never read here.
 */
package com.belromex.login.ui.supplier

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter resolves this injector by its class name
class `SAuthActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        `object` as SAuthActivity
        // The activity's current isEditMode is the fallback when the extra is absent, so it must
        // be non-null before inject runs.
        `object`.isEditMode = `object`.intent.getBooleanExtra("isEditMode", `object`.isEditMode!!)
    }

}
