/*
 * Shows express companies grouped by kind and returns the one the user taps to the activity that
 * started it. initView sets up the status bar, toolbar and list, then asks ExpressCompanyVM to
 * load. Results reach createObserver through expressCompanyInfoLiveData, where parseState sends
 * success into getEntry and the adapter, and sends failure to a toast. A tap on a company row ends
 * the screen with RESULT_OK and the company under the "companyInfo" extra.
 */
package com.belromex.expresscompany.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.tools.ToastUtils
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.base.ext.parseState
import com.belromex.common.bean.ExpressCompanyInfo
import com.belromex.expresscompany.R
import com.belromex.expresscompany.adapter.ExpressCompanyAdapter
import com.belromex.expresscompany.bean.SectionBean
import com.belromex.expresscompany.vm.ExpressCompanyVM

class ExpressCompanyListActivity : BaseVmActivity<ExpressCompanyVM>(){
    /**
     * Starts empty; each successful load replaces all its rows through setList.
     */
    private val adapter = ExpressCompanyAdapter(arrayListOf())

    override fun layoutId(): Int {
        return R.layout.activity_express_company_list
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .statusBarColor(R.color.colorPrimary)
            .fitsSystemWindows(true)
            .init()
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { onBackPressed() }
        initExpressCompanyList()
        mViewModel.getExpressCompanyList()
    }

    private fun initExpressCompanyList() {
        val dividerItemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.gray_divider)!!)
        findViewById<RecyclerView>(R.id.aecl_rv_list).addItemDecoration(dividerItemDecoration)
        findViewById<RecyclerView>(R.id.aecl_rv_list).adapter = adapter
        // Header rows are ignored, so only a company row closes the screen.
        adapter.setOnItemClickListener { _, _, position ->
            if (!adapter.getItem(position).isHeader) {
                val backIntent = Intent()
                backIntent.putExtra("companyInfo", adapter.getItem(position).sectionInfo as ExpressCompanyInfo.Company)
                setResult(Activity.RESULT_OK, backIntent)
                finish()
            }
        }
    }

    /**
     * Flattens kinds into rows, with each kind's header followed by its companies: kinds A (A1,
     * A2) and B (B1) give five rows, A, A1, A2, B, B1. A kind with no companies yields a lone
     * header, and empty input gives an empty list.
     */
    private fun getEntry(expressCompanyInfo: List<ExpressCompanyInfo>): List<SectionBean> {
        val list = mutableListOf<SectionBean>()
        expressCompanyInfo.forEach {
            list.add(SectionBean(true, sectionInfo = it))
            it.companyList.forEach { info ->
                list.add(SectionBean(false, sectionInfo = info))
            }
        }
        return list
    }

    override fun createObserver() {
        mViewModel.expressCompanyInfoLiveData.observe(this, Observer {
            parseState(it, { expressCompanyList ->
                adapter.setList(getEntry(expressCompanyList))
            }, { ex ->
                ToastUtils.s(this, ex.errorMsg)
            })
        })
    }
}
