/*
 * Shows the negotiation records for one application and opens a chat about it. initView reads
 * applyId and id from the intent and requests the list. The negotiateLiveData observer then puts
 * that list into the RecyclerView. contact() either opens the chat route at once or first fetches
 * a customer-service id through the view model, whose observer then opens the route; both paths
 * use id.
 */
package com.belromex.neworder.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.tools.ToastUtils
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.base.ext.parseState
import com.belromex.base.ext.util.isBuyerApp
import com.belromex.neworder.R
import com.belromex.neworder.adapter.NegotiateAdapter
import com.belromex.neworder.vm.NewOrderVM

class NegotiateListActivity : BaseVmActivity<NewOrderVM>() {

    private var applyId = 0

    private var id = 0

    override fun layoutId(): Int {
        return R.layout.activity_negotiate
    }

    override fun initView(savedInstanceState: Bundle?) {
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarColor(R.color.colorPrimaryDark)
        immersionBar.statusBarDarkFont(true)
        immersionBar.fitsSystemWindows(true)
        immersionBar.init()
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }
        // Missing extras default to 0, so the list request then goes out with "0" as the id.
        applyId = intent.getIntExtra("applyId",0)
        id = intent.getIntExtra("id",0)
        mViewModel.getNegotiateList(applyId.toString())
        if (isBuyerApp(this)){
            findViewById<TextView>(R.id.tv_contact).text = "联系卖家"
        }else{
            findViewById<TextView>(R.id.tv_contact).text = "联系买家"
        }
    }

    override fun createObserver() {
        mViewModel.negotiateLiveData.observe(this, Observer {
            parseState(it,
                {
                    // A new adapter is built for each result, so it replaces any earlier list
                    // rather than adding to it.
                    findViewById<RecyclerView>(R.id.rv_sale_after).adapter = NegotiateAdapter(it)
                }
            )
        })
        mViewModel.storeCustomerServiceIdLiveData.observe(this,{
            parseState(it,
                {
                    // An empty service id opens nothing. Otherwise the chat gets the service id as
                    // ChatInfo.id and the id extra as shopId.
                    if (it.isNotEmpty()){
                        val info = ChatInfo()
                        info.id = it
                        ARouter.getInstance()
                            .build("/IMModule/chatView")
                            .withSerializable("chatInfo", info)
                            .withString("shopId",this.id.toString())
                            .navigation()
                    }
                },
                {
                    ToastUtils.s(this, it.errorMsg)
                }
            )
        })

    }
    /**
     * Click handler for the contact button. In the buyer app the chat opens only later, when the
     * service-id response reaches the observer set up in createObserver. Otherwise the chat opens
     * right away with type 1 and id as the partner.
     */
    fun contact(view: View) {
        if (isBuyerApp(this)){
            mViewModel.getStoreCustomerServiceId(id.toString())
            //与客服聊天
        }else{
            //与买家客服
            val info = ChatInfo()
            info.type = 1
            info.id = id.toString()
            ARouter.getInstance()
                .build("/IMModule/chatView")
                .withSerializable("chatInfo", info)
                .navigation()
        }
    }

}
