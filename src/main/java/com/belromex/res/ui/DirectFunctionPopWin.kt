/*
 * Shows a full-screen popup with a grid of shortcut entries and sends a tapped entry to its page
 * through ARouter. The init block does all the setup in one pass. It inflates the layout and picks
 * the column count and entry list from isSupplierCommonApp. It also copies the IM unread total
 * into the DIRECT_MESSAGE enum constant so the adapter can show it, then wires the click handlers.
 * Grid taps, the close icon and taps on the root view all end in dismiss().
 */
package com.belromex.res.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.luck.picture.lib.tools.ToastUtils
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit
import com.belromex.base.ext.util.isSupplierCommonApp
import com.belromex.common.utils.MmkvHelper
import com.belromex.res.R
import com.belromex.res.adapter.DirectAdapter
import com.belromex.res.bean.DirectBean

/**
 * desc: 快捷功能弹窗
 */
class DirectFunctionPopWin(context: Context) : PopupWindow() {

    /**
     * The click handler looks up entries in mAdapter.data by position, so the list given to
     * setNewInstance decides what each position opens.
     */
    private var mAdapter: DirectAdapter = DirectAdapter()

    init {
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_win_direct_function, null, false)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT

        // Supplier builds use 3 columns for their three entries; other builds use 4.
        contentView.findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            if (context.isSupplierCommonApp()) GridLayoutManager(context, 3) else GridLayoutManager(context, 4)
        contentView.findViewById<RecyclerView>(R.id.recyclerView).run {
            adapter = mAdapter
        }
        //初始化未读消息数量
        DirectBean.DIRECT_MESSAGE.messageCount = ConversationManagerKit.getInstance().unreadTotal
        // The unread total was written onto the shared enum constant just before this, and it is
        // not read again, so the popup shows the count as it was at construction. Supplier builds
        // list MESSAGE, MAIN and FEED_BACK; other builds list every DirectBean value in
        // declaration order.
        mAdapter.setNewInstance( if (context.isSupplierCommonApp()) mutableListOf(
            DirectBean.DIRECT_MESSAGE,
            DirectBean.DIRECT_MAIN,
            DirectBean.DIRECT_FEED_BACK,
        ) else DirectBean.values().asList().toMutableList())
        // dismiss() runs after every branch, including the case where the message page is refused
        // with a toast.
        mAdapter.setOnItemClickListener { _, _, position ->
            when (mAdapter.data[position]) {
                DirectBean.DIRECT_MESSAGE -> {
                    //消息
                    if (context.isSupplierCommonApp()) {
                        ARouter.getInstance().build("/IMModule/imConversationListPage").navigation()
                    } else {
                        // Outside supplier builds, the message list opens only when the userType
                        // stored in MMKV is not "1".
                        if (MmkvHelper.getInstance().getObject("userType", String::class.java) != "1") {
                            ARouter.getInstance().build("/IMModule/imConversationListPage").navigation()
                        } else {
                            ToastUtils.s(context, context.getString(R.string.public_no_auth_note))
                        }

                    }
                }
                DirectBean.DIRECT_SEARCH -> {
                    //搜索
                    ARouter.getInstance().build("/searchModule/searchMain")
                        .withInt("searchType", 3)
                        .navigation()
                }
                DirectBean.DIRECT_FEED_BACK -> {
                    ARouter.getInstance().build("/commonModule/feedback").navigation()
                }
                DirectBean.DIRECT_MAIN -> {
                    //首页
                    if (context.isSupplierCommonApp()) {
                        ARouter.getInstance().build("/sMain/supplierMain")
                            .withInt("currentPage", 0).navigation()
                    } else {
                        ARouter.getInstance().build("/bMain/buyerMain")
                            .withInt("currentPage", 0).navigation()
                    }
                }
                DirectBean.DIRECT_BROWSE_HISTORY -> {
                    //浏览记录
                    ARouter.getInstance().build("/bProfile/buyerBrowseHistory").navigation()
                }
                DirectBean.DIRECT_COLLECT -> {
                    //收藏
                    ARouter.getInstance().apply {
                        build("/bProfile/collectedProductOrStore")
                            .navigation()
                    }
                }
            }
            dismiss()
        }
        contentView.findViewById<ImageView>(R.id.pop_iv_close).setOnClickListener {
            dismiss()
        }
        // The popup is MATCH_PARENT both ways, so taps that reach the root view instead of a grid
        // item also close it.
        contentView.setOnClickListener {
            dismiss()
        }
    }
}
