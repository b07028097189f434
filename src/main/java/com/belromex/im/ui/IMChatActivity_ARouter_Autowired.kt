/*
 * Sets IMChatActivity's shopId from the shopId string extra of its launching intent when ARouter
 * injects it; an absent extra makes shopId null, and any other object fails the cast.
 */
package com.belromex.im.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

//此类自动生成，请勿修改
class `IMChatActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as IMChatActivity
        substitute.shopId = substitute.intent.getStringExtra("shopId")
    }
}
