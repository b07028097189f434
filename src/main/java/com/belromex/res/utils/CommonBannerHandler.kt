/*
 * Turns a tapped banner into a navigation. It first reports the banner's advert id through a new
 * LivewVM, then picks a destination by type_id. Most destinations are ARouter paths that carry
 * aim_id or link_url as extras. Type 9 starts VideoPlayerActivity directly, and type 14 must first
 * fetch live data through the same view model and navigates only after that request succeeds. Type
 * ids with no branch here, such as 8, do nothing beyond the advert report.
 */
package com.belromex.res.utils

import android.content.Context
import android.content.Intent

import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.belromex.base.state.ResultState
import com.belromex.common.bean.StartLiveBean
import com.belromex.res.bean.BannerBean
import com.belromex.res.ui.VideoPlayerActivity
import com.belromex.res.vm.LivewVM

/**
 * des 根据banner的类型跳转到对应页面
 */
fun BannerBean.skipFromForType(context: Context) {
    // A fresh view model is made on each call, and type 14 observes its LiveData, so the request
    // and the observer share this one instance.
    val vm = LivewVM()
    // The advert report runs before any dispatch and for every type; a null advert_id is replaced
    // rather than skipped.
    vm.openAdvert(this.advert_id ?: "")
    when (this.type_id) {
        1 -> {
            ARouter.getInstance()
                .build("/common/web")
                .withString("webUrl", this.link_url)
                .navigation()
        }
        // The store, product, category and material routes pass aim_id as a string through a
        // template; only type 10 passes it as an Int.
        2 -> {
            ARouter.getInstance()
                .build("/storeModule/storeMain")
                .withString("shopId", "${this.aim_id}")
                .navigation()
        }
        3 -> {
            ARouter.getInstance()
                .build("/productDetail/productDetail")
                .withString("productId", "${this.aim_id}")
                .navigation()
        }
        4 -> {
            ARouter.getInstance()
                .build("/bTheme/productTheme")
                .navigation()
        }
        5 -> {
            ARouter.getInstance()
                .build("/bMain/buyerMain")
                .withInt("currentPage", 1)
                .navigation()
        }
        6 -> {
            ARouter.getInstance()
                .build("/bFindProduct/findProduct")
                .withString("classId", "${this.aim_id}")
                .navigation()
        }
        7 -> {
            ARouter.getInstance()
                .build("/bFindProduct/findProduct")
                .withString("materialId", "${this.aim_id}")
                .navigation()
        }
        // This is the only branch that skips ARouter and uses the context parameter to start the
        // screen.
        9 -> {
            context.startActivity(
                Intent(
                    context,
                    VideoPlayerActivity::class.java
                ).putExtra("videoPath", this.link_url)
            )
        }
        10 -> {
            ARouter.getInstance()
                .build("/bFindProduct/findProduct")
                .withInt("kindId", this.aim_id)
                .navigation()
        }
        11 -> {
            // The chat target id is fixed and is not taken from the banner's fields.
            ChatInfo().apply {
                id = "88"
            }.let {
                ARouter.getInstance()
                    .build("/IMModule/chatView")
                    .withSerializable("chatInfo", it)
                    .navigation()
            }
        }
        12 -> {
            ARouter.getInstance()
                .build("/materialDetail/materialDetail")
                .withString("productId", "${this.aim_id}")
                .navigation()
        }
        13 -> {
            ARouter.getInstance()
                .build("/materialStore/storeDetail")
                .withString("shopId", "${this.aim_id}")
                .navigation()
        }
        14 -> {
            // The request is started before the observer is attached. observeForever needs no
            // lifecycle owner, and this extension has none. Only a Success result opens the
            // audience player; other states fall through the when.
            vm.getLive("${this.aim_id}")
            vm.viewLiveLiveData.observeForever {
                when (it) {
                    is ResultState.Success<StartLiveBean> -> {
                        ARouter.getInstance()
                            .build("/bLive/audiencePlayer")
                            .withSerializable("live_data", it.data)
                            .navigation()
                    }
                }
            }
        }
        15 -> {
            ARouter.getInstance()
                .build("/bHome/homeMain/springSummer")
                .navigation()
        }
    }
}
