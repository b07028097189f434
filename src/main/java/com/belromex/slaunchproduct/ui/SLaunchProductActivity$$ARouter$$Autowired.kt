package com.belromex.slaunchproduct.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * SLaunchProductActivity 的 ARouter 属性注入（ARouter 按类名找到它）
 */
class `SLaunchProductActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as SLaunchProductActivity
        // productId is lateinit: set only when the route carries it, so a new product stays uninitialised
        substitute.intent.getStringExtra("productId")?.let { substitute.productId = it }
    }
}
