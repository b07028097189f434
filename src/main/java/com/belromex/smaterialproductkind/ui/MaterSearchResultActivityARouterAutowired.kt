/*
 * Fetches the serialization service and copies the "keyword" intent extra into
 * MaterSearchResultActivity.keyword when that activity is injected.
 */
package com.belromex.smaterialproductkind.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MaterSearchResultActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as MaterSearchResultActivity
        // A missing extra sets keyword to null, replacing its empty default.
        substitute.keyword = substitute.getIntent().getStringExtra("keyword")
    }
}
