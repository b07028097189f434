/*
 * Shows the advert history list for one tab index, with refresh and load-more switched off. The
 * request goes out from getData, which ignores its page, so every call fetches the same whole list
 * for that index. createObserver passes each successful result from advertHistoryListLiveData to
 * initList.
 */
package com.belromex.ssalemanager.ui

import android.os.Bundle
import com.belromex.base.ext.parseState
import com.belromex.res.ui.BaseListFragment
import com.belromex.ssalemanager.adapter.AdvertHistoryAdapter
import com.belromex.ssalemanager.bean.AdvertHistoryBean
import com.belromex.ssalemanager.vm.SSaleManagerMainVM

class AdvertListHistoryFragment :
    BaseListFragment<SSaleManagerMainVM, AdvertHistoryBean, AdvertHistoryAdapter>() {

    companion object {
        fun newInstance(index: Int): AdvertListHistoryFragment {
            val bundle = Bundle().apply {
                putInt("index", index)
            }
            return AdvertListHistoryFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun initMyView() {
        setRefresh(false)
        setLoadMore(false)
    }

    override fun initAdapter(): AdvertHistoryAdapter {
        return AdvertHistoryAdapter(list)
    }

    override fun lazyLoadData() {

    }

    override fun getData(page: Int) {
        val arg = arguments
        arg?.let {
            // Bundle.getInt without a default returns 0 when the key is absent, so a fragment
            // built without newInstance requests index 0.
            val index = it.getInt("index")
            viewModel.getAdvertHistoryList(index)
        }
    }

    override fun createObserver() {
        viewModel.advertHistoryListLiveData.observe(this) {
            parseState(it, { advertBeanLists ->
                initList(advertBeanLists)
            })
        }
    }
}
