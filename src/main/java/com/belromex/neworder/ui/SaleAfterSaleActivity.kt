/*
 * Shows after-sale application entries page by page and opens a detail screen for the tapped one.
 * The view model's userApplyList loads a page, and the result arrives through applyListLiveData.
 * parseState then hands the success data to initList. onResume restarts from page 1, so the list
 * is fetched again whenever the screen returns to the front.
 */
package com.belromex.neworder.ui

import androidx.lifecycle.Observer

import com.alibaba.android.arouter.launcher.ARouter
import com.belromex.base.ext.parseState
import com.belromex.neworder.adapter.SaleAfterSaleAdapter
import com.belromex.neworder.bean.SaleApplySaleBean
import com.belromex.neworder.vm.NewOrderVM
import com.belromex.res.ui.BaseListActivity

class SaleAfterSaleActivity : BaseListActivity<NewOrderVM, SaleApplySaleBean, SaleAfterSaleAdapter>() {
    override fun createObserver() {
        viewModel.applyListLiveData.observe(this, Observer {
            parseState(it, { productInfoList ->
                initList(productInfoList)
            })
        })
    }

    override fun initMyView() {
        setTitle("售后")
    }

    override fun initAdapter(): SaleAfterSaleAdapter {
        val adapter = SaleAfterSaleAdapter(list)
        adapter.setOnItemClickListener { adapter, view, position ->
            when (list[position].stateId) {
                1, 2, 3 -> {
                    ARouter.getInstance()
                        .build("/orderModule/saleAfter")
                        .withInt("applyId", list[position].applyId)
                        .navigation()
                }
                4,5 -> {
                    ARouter.getInstance()
                        .build("/orderModule/refund")
                        .withString("applyId", list[position].applyId.toString())
                        .navigation()
                }
            }
        }
        return adapter
    }

    override fun onResume() {
        super.onResume()
        type=1
        currentPage = 1
        viewModel.userApplyList(currentPage)
    }

    override fun getData(page: Int) {
        viewModel.userApplyList(page)
    }


}
