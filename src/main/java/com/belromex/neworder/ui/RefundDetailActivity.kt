/*
 * Shows the detail of one refund application. It reads the order and application ids from the
 * intent, asks NewOrderVM to load the refund detail, and fills in the status, goods, amount and
 * time when the result arrives. The status header depends on stateId, and a refund in state 10 can
 * show a proof image that opens a full-screen preview. Tapping the bottom bar opens a chat screen
 * through ARouter.
 */
package com.belromex.neworder.ui

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.base.ext.parseState
import com.belromex.base.ext.view.gone
import com.belromex.base.ext.view.visible
import com.belromex.neworder.R
import com.belromex.neworder.adapter.SaleDetailGoodsAdapter
import com.belromex.neworder.vm.NewOrderVM
import com.belromex.res.bean.PictureDataInfo
import com.belromex.res.ui.PicturePreviewActivity
import com.belromex.res.utils.setRoundImageUrl

class RefundDetailActivity : BaseVmActivity<NewOrderVM>() {

    var orderId: String = ""
    var applyId: String = ""

    override fun layoutId(): Int = R.layout.activity_refund_detail

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorPrimaryDark)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .init()
        findViewById<Toolbar>(R.id.toolbar).apply {
            setNavigationOnClickListener { onBackPressed() }
        }
        // The string template turns a missing extra into the text "null" instead of putting null
        // into these non-null fields.
        orderId = "${intent.getStringExtra("orderId")}"
        applyId = "${intent.getStringExtra("applyId")}"

        // The request is made once here, and the result comes back through refundDetailLiveData,
        // which createObserver observes.
        getMViewModel().getRefundDetail(orderId, applyId)

        findViewById<LinearLayout>(R.id.ll_bottom).setOnClickListener {
            contactService()
        }
    }

    override fun createObserver() {
        getMViewModel().refundDetailLiveData.observe(this, Observer { resultState ->
            parseState(resultState, { bean ->

                when (bean.stateId) {
                    9 -> { //退款审批通过
                        findViewById<ConstraintLayout>(R.id.cl_pz).gone()
                        findViewById<TextView>(R.id.tv_state).text = "退款中"
                        findViewById<TextView>(R.id.tv_state_detail).text = "已通过申请，请耐心等待！"
                    }
                    10 -> { //退款成功
                        findViewById<TextView>(R.id.tv_state).text = "退款成功"
                        findViewById<TextView>(R.id.tv_state_detail).text = "货款已原路退回！"
                        // The proof section is shown only when a proof image exists; otherwise it
                        // keeps its current visibility.
                        if (bean.proofImg != null) {
                            findViewById<ConstraintLayout>(R.id.cl_pz).visible()

                            setRoundImageUrl(findViewById<ImageView>(R.id.iv_img), bean.proofImg!!.showImg, 2)

                            findViewById<ImageView>(R.id.iv_img).setOnClickListener {
                                // The preview takes a list, so the single proof image is wrapped
                                // in a one-element list opened at index 0.
                                val imgs = ArrayList<String>()
                                imgs.add(bean.proofImg!!.showImg)
                                clickPic(imgs, 0)
                            }

                        }
                    }
                }

                // The goods, amount and time are filled in for every state, including the states
                // the when block skips.
                findViewById<RecyclerView>(R.id.rv_goods).adapter = SaleDetailGoodsAdapter(bean.outList)
                findViewById<TextView>(R.id.tv_money).text = "¥" + bean.totalMoney
                findViewById<TextView>(R.id.tv_time).text = bean.createTime
            })
        })
    }

    fun clickPic(imgs: List<String>, pos: Int) {
        startActivity(
            Intent(
                this@RefundDetailActivity,
                PicturePreviewActivity::class.java
            ).putExtra("picturePreviewData", PictureDataInfo(imgs, ""))
                .putExtra("currentPage", pos)
        )
    }

    fun contactService() {
        // The chat target is the fixed type and id set below, passed to the route as a
        // serializable extra.
        val info = ChatInfo()
        info.type = 1
        info.id = "88"
        ARouter.getInstance()
            .build("/IMModule/chatView")
            .withSerializable("chatInfo", info)
            .navigation()
    }
}
