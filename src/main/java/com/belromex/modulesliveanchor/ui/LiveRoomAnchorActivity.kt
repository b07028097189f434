/*
 * Shows the title and room number of a live session passed in by start() and lets the anchor end
 * it. initView reads the session bean from the intent, fills the two text views and wires the
 * close button to the view model's closeLive. createObserver listens on closeLiveLiveData and
 * hands each result to parseState, with finish() as its first callback.
 */
package com.belromex.modulesliveanchor.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.base.ext.parseState
import com.belromex.common.bean.StartLiveBean
import com.belromex.common.utils.MmkvHelper
import com.belromex.modulesliveanchor.R
import com.belromex.modulesliveanchor.vm.LiveAnchorVM

/**
 * 主播直播间：推流画面由设备完成，这里只显示 StartLive 返回的直播信息，结束直播时关闭直播
 */
class LiveRoomAnchorActivity : BaseVmActivity<LiveAnchorVM>() {

    private lateinit var bean: StartLiveBean

    override fun layoutId(): Int = R.layout.activity_live_room_anchor

    override fun initView(savedInstanceState: Bundle?) {
        // Requires the extra set by start() under the same key; without it the non-null cast
        // throws.
        bean = intent.getSerializableExtra("startLiveBean") as StartLiveBean
        findViewById<TextView>(R.id.lraa_txt_live_title).text = bean.liveTitle
        findViewById<TextView>(R.id.lraa_txt_room_no).text = "房间号 ${bean.roomNo}"
        findViewById<TextView>(R.id.lraa_txt_close).setOnClickListener {
            // The user id is read through MmkvHelper at click time, and the live id is sent as a
            // string.
            mViewModel.closeLive(MmkvHelper.getInstance().getObject("userId", String::class.java), bean.liveId.toString())
        }
    }

    override fun createObserver() {
        // Observing with the activity as lifecycle owner delivers results only while it is active
        // and drops the observer on destroy.
        mViewModel.closeLiveLiveData.observe(this) {
            parseState(it, { finish() })
        }
    }

    companion object {
        fun start(context: Context?, bean: StartLiveBean) {
            // A null context starts nothing because of the safe call.
            context?.startActivity(Intent(context, LiveRoomAnchorActivity::class.java).putExtra("startLiveBean", bean))
        }
    }
}
