/*
 * Shows the logistics company list as a single page with no refresh or load-more, and returns the
 * tapped company to the caller as an activity result. getData asks the view model for the list,
 * the observer hands a successful result to initList, and an item tap finishes the screen with
 * RESULT_OK.
 */
package com.belromex.slogisticsservermain.ui

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import com.belromex.base.ext.parseState
import com.belromex.common.bean.ExpressCompanyBean
import com.belromex.res.ui.BaseListActivity
import com.belromex.slogisticsservermain.adapter.ExpressCompanyAdapter
import com.belromex.slogisticsservermain.vm.SLogisticsServerMainVM
import java.io.Serializable

class ExpressCompanyActivity :
    BaseListActivity<SLogisticsServerMainVM, ExpressCompanyBean, ExpressCompanyAdapter>() {

    override fun initMyView() {
        setTitle("选择物流")
        setRefresh(false)
        setLoadMore(false)

    }

    override fun initAdapter(): ExpressCompanyAdapter {
        return ExpressCompanyAdapter(list).apply {
            setOnItemClickListener { _, _, position ->
                val intent = Intent()
                // The tapped bean travels under companyInfo, so it must be Serializable at runtime
                // or this cast throws.
                intent.putExtra("companyInfo", list[position] as Serializable)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    override fun getData(page: Int) {
        viewModel.getShipList()
    }

    override fun createObserver() {
        viewModel.expressCompanyLiveData.observe(this, Observer { resultState ->
            parseState(resultState, { picResult ->
                initList(picResult)
            })
        })
    }
}
