/*
 * Copies the productId and shopId string extras from the activity's launch intent into its fields.
 */
package com.belromex.productdetail.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * ProductDetailMainActivity 的 ARouter 属性注入（ARouter 按类名找到它）
 */
class `ProductDetailMainActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The target must be a ProductDetailMainActivity, or the cast throws ClassCastException.
        val substitute = target as ProductDetailMainActivity
        // productId、shopId 是 lateinit：路由带了才赋值
        substitute.intent.getStringExtra("productId")?.let { substitute.productId = it }
        substitute.intent.getStringExtra("shopId")?.let { substitute.shopId = it }
    }
}
