/*
 * Bottom-anchored dialog that lists the products of a live session passed in its arguments, with
 * actions for product detail, buy, explain request, customer chat and cart. onCreateView inflates
 * the layout, onViewCreated reads the arguments and wires the adapter and buttons, and onStart
 * stretches the window to full width at the bottom on a transparent background. An explain request
 * leaves the dialog as a TextBean posted to the default EventBus, and buying opens another routed
 * dialog on the host activity.
 */
package com.belromex.cgoods.ui

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.luck.picture.lib.tools.ToastUtils
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.belromex.base.base.appContext
import com.belromex.base.ext.util.isBuyerApp
import com.belromex.cgoods.R
import com.belromex.cgoods.adapter.LiveGoodListAdapter
import com.belromex.common.bean.StartLiveBean
import com.belromex.common.bean.TextBean
import com.belromex.common.utils.MmkvHelper
import com.belromex.res.utils.toast
import org.greenrobot.eventbus.EventBus

class LiveGoodsListDialogFragment : DialogFragment() {

    /**
     * Set from the "isVideo" argument in onViewCreated and passed to the adapter; it is false when
     * the key is absent.
     */
    var isVideo: Boolean = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply { requestWindowFeature(Window.FEATURE_NO_TITLE) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The arguments must hold a StartLiveBean under "liveInfo", or the cast throws; its
        // productList backs both the adapter and the position lookups in the click handlers below.
        val liveInfo: StartLiveBean = (arguments?.getSerializable("liveInfo") as StartLiveBean)
        isVideo = arguments?.getBoolean("isVideo", false)!!
        val adapter = LiveGoodListAdapter(isVideo)
        adapter.addData(liveInfo.productList)
        val goods = view.findViewById<RecyclerView>(R.id.rv_goods)
        goods.adapter = adapter
        // Only the buyer app opens product detail; in other apps, tapping a row does nothing.
        adapter.setOnItemClickListener { adapter, view, position ->
            if (isBuyerApp(appContext)) {
                ARouter.getInstance()
                    .build("/productDetail/productDetail")
                    .withString("productId", "${liveInfo.productList[position].product_id}")
                    .navigation()
            }
        }

        view.findViewById<TextView>(R.id.iv_kefu).setOnClickListener {
            // A stored userType other than "1" opens a one-to-one chat with the fixed id "88"; "1"
            // gets the no-permission toast instead.
            if (MmkvHelper.getInstance().getObject("userType",String::class.java) != "1"){
                val chatInfo = ChatInfo()
                chatInfo.type = V2TIMConversation.V2TIM_C2C
                chatInfo.id = "88"
                ARouter.getInstance()
                    .build("/IMModule/chatView")
                        .withSerializable("chatInfo", chatInfo)
                    .navigation()
            }else{
                ToastUtils.s(requireContext(), getString(R.string.public_no_auth_note))
            }

        }

        // Routes to the buyer main screen with currentPage 7, then closes both this dialog and its
        // host activity.
        view.findViewById<TextView>(R.id.tv_cart).setOnClickListener {
            ARouter.getInstance()
                .build("/bMain/buyerMain")
                .withInt("currentPage", 7)
                .navigation()
            dismiss()
            activity?.finish()
        }


        adapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tv_buy -> {
                    // Only the exact string "0" counts as no price; in that case a toast asks the
                    // user to message the seller instead of buying.
                    if (liveInfo.productList[position].sell_price == "0") {
                        ToastUtils.s(activity, "亲，我们是批发平台哦！这个商家的货很牛气，想让你私信她价格。")
                    } else {
                        val fragment = ARouter.getInstance().build("/bLive/goodsList")
                            .withString("productId", "${liveInfo.productList[position].product_id}")
                            .navigation()
                                as DialogFragment
                        // The routed fragment is shown only while this dialog is attached to an
                        // activity.
                        activity?.let { fragment.show(it.supportFragmentManager, "live") }
                    }
                }
                R.id.tv_explain -> {
                    toast("已发送")
                    dismiss()
                    // Positions are 0-based, so tapping the first row posts a request about item
                    // 1.
                    EventBus.getDefault().post(TextBean("希望主播讲解${position + 1}号商品"))
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_live_goodlist, null)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog!!
        val window = dialog.window!!
        val wlp = window.attributes
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        wlp.gravity = Gravity.BOTTOM
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT
        window.attributes = wlp
    }

}
