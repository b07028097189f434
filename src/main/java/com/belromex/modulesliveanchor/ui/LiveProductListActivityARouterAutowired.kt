/*
 * Copies route extras into LiveProductListActivity fields through ARouter's ISyringe injection.
 * shopId is assigned only when its extra exists, and categoryType keeps its current value as the
 * default.
 */
package com.belromex.modulesliveanchor.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class LiveProductListActivityARouterAutowired : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as LiveProductListActivity
        // Skipping a null extra leaves the lateinit field untouched.
        substitute.intent.getStringExtra("shopId")?.let { substitute.shopId = it }
        substitute.categoryType = substitute.intent.getIntExtra(
            "category_type",
            substitute.categoryType
        )
    }
}
