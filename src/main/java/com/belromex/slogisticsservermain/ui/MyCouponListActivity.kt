/*
 * Lists the user's coupons through BaseListActivity, with pull-to-refresh and load-more both off.
 * getData asks the view model for the list, and the observer passes each successful result to
 * initList.
 */
package com.belromex.slogisticsservermain.ui

import com.belromex.base.ext.parseState
import com.belromex.res.ui.BaseListActivity
import com.belromex.slogisticsservermain.adapter.CouponAdapter
import com.belromex.slogisticsservermain.bean.CouponBean
import com.belromex.slogisticsservermain.vm.SLogisticsServerMainVM

class MyCouponListActivity : BaseListActivity<SLogisticsServerMainVM, CouponBean, CouponAdapter>() {

    override fun initMyView() {
        setTitle("优惠券")
        setRefresh(false)
        setLoadMore(false)
    }

    override fun initAdapter(): CouponAdapter {
        return CouponAdapter(list)
    }

    /**
     * The page number is ignored, so every call requests the full list.
     */
    override fun getData(page: Int) {
        viewModel.getMyCouponList()
    }

    override fun createObserver() {
        viewModel.couponLiveData.observe(this) {
            parseState(it, { bean ->
                initList(bean)
            })
        }
    }

}
