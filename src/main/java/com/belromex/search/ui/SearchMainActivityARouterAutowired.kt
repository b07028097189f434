/*
 * Copies the "searchType" and "keyword" intent extras into SearchMainActivity's fields when
 * initView calls ARouter's inject.
 */
package com.belromex.search.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by the name "<activity>$$ARouter$$Autowired"
class `SearchMainActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as SearchMainActivity
        // When the extra is absent, searchType keeps its current default of 3.
        substitute.searchType = substitute.intent.getIntExtra(
            "searchType", substitute.searchType
        )
        // This has no default, so keyWord becomes null when the extra is absent.
        substitute.keyWord = substitute.intent.getStringExtra("keyword")
    }
}
