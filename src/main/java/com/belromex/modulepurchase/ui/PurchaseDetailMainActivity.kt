package com.belromex.modulepurchase.ui

import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.gyf.immersionbar.ImmersionBar
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.base.ext.parseState
import com.belromex.base.ext.util.dp2px
import com.belromex.base.ext.util.isMaterialApp
import com.belromex.base.ext.view.gone
import com.belromex.base.ext.view.visible
import com.belromex.common.bean.ProductInfo
import com.belromex.common.bean.StoreInfo
import com.belromex.common.utils.MmkvHelper
import com.belromex.modulepurchase.R
import com.belromex.modulepurchase.adapter.OfferAdapter
import com.belromex.modulepurchase.adapter.PurchaseBannerAdapter
import com.belromex.modulepurchase.adapter.PurchaseLabelAdapter
import com.belromex.modulepurchase.bean.DemandInfoBean
import com.belromex.modulepurchase.bean.OfferBean
import com.belromex.modulepurchase.vm.PurchaseVM
import com.belromex.res.ui.DirectFunctionPopWin
import com.zhpan.bannerview.BannerViewPager
import kotlinx.android.synthetic.main.activity_purchase_detail.*

class PurchaseDetailMainActivity :
        BaseVmActivity<PurchaseVM>() {
    private var needId = -1

    private var mDemandInfoBean: DemandInfoBean? = null
    private lateinit var labelAdapter: PurchaseLabelAdapter
    private lateinit var offerAdapter: OfferAdapter


    override fun layoutId() = R.layout.activity_purchase_detail

    override fun initView(savedInstanceState: Bundle?) {
        needId = intent.getIntExtra("needId", -1)
        ImmersionBar.with(this)
                .statusBarColor(R.color.colorPrimary)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init()
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        if (isMaterialApp()) {
            apd_bottom_container.visible()
        } else {
            apd_bottom_container.gone()
        }
        val mConversationManager = ConversationManagerKit.getInstance()
        val unreadCount = mConversationManager.unreadTotal

        if (unreadCount <= 0) {
            apd_txt_unread_tips.gone()
        } else {
            apd_txt_unread_tips.visible()
            apd_txt_unread_tips.text = unreadCount.toString()
        }


        (apd_banner_purchase as BannerViewPager<DemandInfoBean.ImageBean, PurchaseBannerAdapter.PurchaseBannerViewHolder>).apply {
            adapter = PurchaseBannerAdapter()
            setIndicatorView(apd_indicator_view)
            setIndicatorSlideMode(4)
            create()
        }

        labelAdapter = PurchaseLabelAdapter(true)
        apd_label_recycler.apply {
            adapter = labelAdapter

        }
        apd_label_recycler
                .addItemDecoration(SpacingItemDecoration(dp2px(5), dp2px(10)))

        apd_label_recycler.layoutManager =
                ChipsLayoutManager.newBuilder(this)
                        .setScrollingEnabled(false)
                        .build()
        offerAdapter = OfferAdapter()
        apd_offer_recycler.apply {
            adapter = offerAdapter
        }
        offerAdapter.setOnItemChildClickListener(OnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.ijosl_tv_go_supplier -> {
                    ARouter.getInstance().build("/materialStore/storeDetail")
                            .withString("shopId", (offerAdapter.data[position] as OfferBean).shop_id.toString()).navigation()

                }
            }
        })
        if (MmkvHelper.getInstance().getObject("storeInfo", StoreInfo::class.java).is_cert == 0) {
            btn_contact.gone()
        }
        mViewModel.purchaseNeedInfo(needId)

    }

    fun onMoreClick(view: View) {
        DirectFunctionPopWin(this)
                .showAtLocation(
                        window.decorView,
                        Gravity.BOTTOM, -1, -1
                )
    }

    fun toChat(view: View) {

        val info = mDemandInfoBean

        val v2Info = ChatInfo()

        if (info != null) {
            v2Info.id = info.user_id.toString()
            // 打开聊天界面
            ARouter.getInstance().build("/IMModule/chatView")
                    .withSerializable("chatInfo", v2Info)
                    .navigation()
        }

    }

    fun toSubscriber(view: View) {
        if (view.isSelected) {
            mViewModel.collectNeed(needId, 0)
        } else {
            mViewModel.collectNeed(needId, 1)
        }
    }

    private val unreadWatchListener = object : ConversationManagerKit.MessageUnreadWatcher {
        override fun updateUnread(count: Int) {
            if (count <= 0) {
                apd_txt_unread_tips.gone();
            } else {
                apd_txt_unread_tips.visible();
                apd_txt_unread_tips.text = count.toString()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // 注册未读消息数监听
        ConversationManagerKit.getInstance().addUnreadWatcher(unreadWatchListener)
    }

    override fun onPause() {
        super.onPause()
        // 移除未读消息监听
        ConversationManagerKit.getInstance().removeUnreadWatcher(unreadWatchListener)
    }


    fun toShare(view: View) {

    }


    fun toOfferPrice(view: View) {
        val v2Info = ChatInfo()
        v2Info.id = mDemandInfoBean!!.user_id.toString()

        val info = ProductInfo()
        info.product_id = needId
        info.shop_id = 0
        if (mDemandInfoBean!!.img_list != null) {
            if (mDemandInfoBean!!.img_list.size > 0) {
                info.product_img = mDemandInfoBean!!.img_list[0].source_img
                info.imt_width = mDemandInfoBean!!.img_list[0].img_width
                info.img_height = mDemandInfoBean!!.img_list[0].img_height
            }
        }
        info.product_title = mDemandInfoBean!!.need_content
        info.is_show = 1
        // 打开聊天界面
        ARouter.getInstance().build("/IMModule/chatView")
                .withSerializable("chatInfo", v2Info)
                .withSerializable("productInfo", info)
                .withInt("productId", needId)
                .navigation()
    }


    override fun createObserver() {
        mViewModel.collectNeedLiveData.observe(this) {
            apd_tv_subscriber.isSelected = !apd_tv_subscriber.isSelected
            eventViewModel.collectChangedLiveData.value = apd_tv_subscriber.isSelected
        }
        mViewModel.purchaseNeedInfoLiveData.observe(this) {
            parseState(it, { resultInfo ->
                resultInfo.need_info.apply {
                    mDemandInfoBean = this
                    (apd_banner_purchase as BannerViewPager<DemandInfoBean.ImageBean, PurchaseBannerAdapter.PurchaseBannerViewHolder>).refreshData(img_list)
                    apd_tv_purchase_desc.text = need_content
                    apd_tv_time.text = create_time
                    apd_txt_product_price.text = need_num.toString() + unit_name
                    labelAdapter.setNewInstance(need_labels.split("|").filter {
                        it.isNotEmpty()
                    }.toMutableList())

                    apd_tv_subscriber.isSelected = is_collect == 1

                }
                offerAdapter.setNewInstance(resultInfo.offer_list.toMutableList())

            })
        }
    }
}
