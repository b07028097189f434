/*
 * Copies the "webUrl" and "webTitle" intent extras into a WebActivity's fields when ARouter
 * injects it; the target must be a WebActivity, or the cast throws.
 */
package com.belromex.moduleweb.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * WebActivity的自动装配解析类
 */
open class `WebActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val activity = target as WebActivity;
        activity.mWebUrl = activity.intent.getStringExtra("webUrl")
        activity.mWebTitle = activity.intent.getStringExtra("webTitle")
    }
}
