/*
 * Shows a paged list of visitors on top of BaseListActivity, which supplies list, viewModel and
 * initList. getData asks the view model for a page. createObserver routes the resulting state
 * through VisitorListObserver into initList. Tapping a child view in a row opens a chat with that
 * visitor.
 */
package com.belromex.shome.ui

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.belromex.res.ui.BaseListActivity
import com.belromex.shome.adapter.VisitorAdapter
import com.belromex.shome.bean.VisitorBean
import com.belromex.shome.vm.SupplierHomeVM

class VisitorListActivity : BaseListActivity<SupplierHomeVM,VisitorBean,VisitorAdapter>() {

    override fun initMyView() {
        setTitle("实时访客")
    }

    override fun initAdapter(): VisitorAdapter {
        return VisitorAdapter(list).apply {
            setOnItemChildClickListener(object:OnItemChildClickListener{
                override fun onItemChildClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    i: Int
                ) {
                    // The chat target is the visitor at the tapped position, read from the same
                    // list the adapter was built on.
                    val chatInfo = ChatInfo().apply {
                        setId(list[i].userId)
                    }
                    ARouter.getInstance()
                        .build("/IMModule/chatView")
                        .withSerializable("chatInfo", chatInfo)
                        .navigation()
                }

            })
        }
    }

    /**
     * page is passed through unchanged. Results come back through visitorListLiveData, not as a
     * return value.
     */
    override fun getData(page: Int) {
        viewModel.getVisitorList(page)
    }

    override fun createObserver() {
        viewModel.visitorListLiveData.observe(this, VisitorListObserver(this))
    }
}
