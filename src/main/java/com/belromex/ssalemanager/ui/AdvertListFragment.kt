/*
 * Shows the advert list for one tab index and opens AdvertPutActivity with the tapped advert. The
 * request is made in onResume, since getData and lazyLoadData are empty and refresh and load-more
 * are switched off. createObserver hands each successful result from advertListLiveData to
 * initList.
 */
package com.belromex.ssalemanager.ui

import android.content.Intent
import android.os.Bundle
import com.belromex.base.ext.parseState
import com.belromex.res.ui.BaseListFragment
import com.belromex.ssalemanager.adapter.AdvertAdapter
import com.belromex.ssalemanager.bean.AdvertBean
import com.belromex.ssalemanager.vm.SSaleManagerMainVM

class AdvertListFragment :
    BaseListFragment<SSaleManagerMainVM, AdvertBean, AdvertAdapter>() {

    companion object {
        /**
         * The index goes into the arguments under "index", which onResume reads back, so each tab
         * keeps its own list type.
         */
        fun newInstance(index: Int): AdvertListFragment {
            val bundle = Bundle().apply {
                putInt("index", index)
            }
            return AdvertListFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun initMyView() {
        setRefresh(false)
        setLoadMore(false)
    }

    override fun initAdapter(): AdvertAdapter {
        val adapter = AdvertAdapter(list)
        adapter.setOnItemClickListener { _, _, position ->
            startActivity(Intent(activity, AdvertPutActivity::class.java).apply {
                putExtra("advert", list[position])
            })
        }
        return adapter
    }

    override fun lazyLoadData() {

    }

    override fun getData(page: Int) {
    }

    // The list is reloaded every time the page comes back into view
    override fun onResume() {
        super.onResume()
        // A missing key falls back to 1. Null arises only when arguments is null, and then no
        // request is made.
        val index = arguments?.getInt("index", 1)
        if (index != null) {
            viewModel.getAdvertList(index)
        }
    }

    override fun createObserver() {
        viewModel.advertListLiveData.observe(this) {
            parseState(it, { advertBeanLists ->
                initList(advertBeanLists)
            })
        }
    }
}
