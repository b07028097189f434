/*
 * Copies the route extras into the activity when ARouter injects it. typeId goes to kindId,
 * keeping the current value when absent, and keyword goes to keyword, which becomes null when
 * absent.
 */
package com.belromex.smaterialproductkind.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter loads the injector by the name "<Activity>$$ARouter$$Autowired"
class `SMaterialProductKindMainActivity$$ARouter$$Autowired` : ISyringe {
private var serializationService: SerializationService? = null


override fun inject(target: Any) {
serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
val substitute = target as SMaterialProductKindMainActivity
substitute!!.kindId = substitute!!.getIntent().getIntExtra("typeId", substitute!!.kindId )
substitute!!.keyword = substitute!!.getIntent().getStringExtra("keyword")
}
}
