/*
 * Searches customers page by page in a refreshable list and returns the tapped one to the caller
 * under the key user. page and isRefresh are shared between the refresh, load-more and search
 * triggers and the observer. isRefresh decides whether results replace or extend the list, and a
 * failed load-more steps page back.
 */
package com.belromex.slogisticsservermain.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.gyf.immersionbar.ImmersionBar
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.base.ext.parseState
import com.belromex.slogisticsservermain.R
import com.belromex.slogisticsservermain.adapter.UserSelectAdapter
import com.belromex.slogisticsservermain.vm.SLogisticsServerMainVM
import kotlinx.android.synthetic.main.activity_user_search.*

class UserSearchActivity : BaseVmActivity<SLogisticsServerMainVM>() {
    var myAdapter: UserSelectAdapter? = null
    var keyword = ""
    var page = 1
    // True for first-page loads, whose results replace the list; false for load-more, whose
    // results are appended.
    var isRefresh = true

    override fun layoutId(): Int {
        return R.layout.activity_user_search
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.colorPrimary)
            .statusBarDarkFont(true)
            .init()

        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        myAdapter = UserSelectAdapter()
        rv_order.adapter = myAdapter
        // Initial load with an empty keyword at page 1; isRefresh starts true, so the result
        // replaces the list.
        mViewModel.selCustomer(keyword, page)
        smart.setOnRefreshListener {
            isRefresh = true
            page = 1
            mViewModel.selCustomer(keyword, page)
        }
        smart.setOnLoadMoreListener {
            isRefresh = false
            page += 1
            mViewModel.selCustomer(keyword, page)
        }
        myAdapter?.setOnItemClickListener { adapter, view, position ->
            val intent = Intent()
            intent.putExtra("user", myAdapter?.getItem(position))
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

    }

    // Uses the untrimmed text and restarts at page 1 so the new results replace the old ones.
    fun search(view: View) {
        keyword = et_search.text.toString()
        isRefresh = true
        page = 1
        mViewModel.selCustomer(keyword, page)
    }

    override fun createObserver() {
        mViewModel.userListLiveData.observe(this) { userList ->
            parseState(userList, {
                if (isRefresh) {
                    myAdapter?.setList(it)
                    smart.finishRefresh()
                } else {
                    myAdapter?.addData(it)
                    smart.finishLoadMore()
                }
            }, {
                if (isRefresh) {
                    // Marks the refresh as failed; page needs no change because it is already 1.
                    smart.finishRefresh(false)
                } else {
                    // Undoes the increment so the next load-more asks for the same page again: if
                    // page 3 fails, page returns to 2 and the next pull requests 3.
                    page -= 1
                    smart.finishLoadMore(false)
                }
            })

        }

    }
}
