/*
 * Displays who liked one post. getData reads the post id from the launching intent and asks
 * SCricleListVM for the like list, and createObserver passes a successful result to initList.
 * Refresh and load-more are switched off, so the page argument goes unused.
 */
package com.belromex.scirclemanager.ui

import androidx.lifecycle.Observer
import com.belromex.base.ext.parseState
import com.belromex.res.ui.BaseListActivity
import com.belromex.scirclemanager.adapter.CircleLikeAdapter
import com.belromex.scirclemanager.bean.CircleLikeBean
import com.belromex.scirclemanager.vm.SCricleListVM

class CircleLikeListActivity :
    BaseListActivity<SCricleListVM, CircleLikeBean, CircleLikeAdapter>() {

    override fun initMyView() {
        setTitle("点赞详情")
        setRefresh(false)
        setLoadMore(false)
    }

    override fun initAdapter(): CircleLikeAdapter {
        return CircleLikeAdapter(list)
    }

    override fun getData(page: Int) {
        // The launching intent must carry a String extra named noticeId, and the !! throws if it
        // is missing.
        val noticeId = intent.getStringExtra("noticeId")
        viewModel.getCircleLikeList(noticeId!!)
    }

    override fun createObserver() {
        viewModel.circleLikeListLiveData.observe(this, Observer {
            parseState(it, { myList ->
                initList(myList)
            })
        })
    }
}
