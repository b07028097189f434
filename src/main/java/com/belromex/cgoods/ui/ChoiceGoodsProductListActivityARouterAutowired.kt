/*
 * Copies intent extras into the activity's routed fields. shopId is set only when its extra
 * exists, leaving the lateinit unset for the activity's isInitialized check. userId is overwritten
 * even with null. categoryType keeps its current value when "category_type" is absent.
 */
package com.belromex.cgoods.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter locates this class by name for injection
class `ChoiceGoodsProductListActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute = target as ChoiceGoodsProductListActivity?
        substitute!!.intent.getStringExtra("shopId")?.let { substitute.shopId = it }
        substitute.userId = substitute.intent.getStringExtra("userId")
        substitute.categoryType = substitute.intent.getIntExtra("category_type",substitute.categoryType)
    }
}
