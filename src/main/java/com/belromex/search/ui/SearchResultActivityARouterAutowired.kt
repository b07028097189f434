/*
 * Fills SearchResultActivity's fields when initView calls ARouter's inject.
 */
package com.belromex.search.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SearchResultActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        val target: SearchResultActivity = `object` as SearchResultActivity
        // getStringExtra returns null when the extra is absent, so keyWord can become null.
        target.keyWord = target.intent.getStringExtra("keyword")
    }
}
