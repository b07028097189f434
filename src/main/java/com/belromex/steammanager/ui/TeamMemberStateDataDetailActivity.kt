/*
 * Shows one team member's summary figures, taken from the starting intent, above a paged customer
 * list that the view model loads for that member and a chosen time range. Changing the radio
 * choice, pulling to refresh and retrying from a status view all reset the page to 1 and request
 * the first page, while load-more asks for the following page. Two live data streams carry the
 * answers: the first replaces the list and picks the list or empty view, and the second appends
 * rows and advances the page. currentFlag and currentPager are the state every request reads.
 */
package com.belromex.steammanager.ui

import android.os.Bundle
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.kingja.loadsir.core.LoadSir
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.base.callback.loadCallBack.EmptyCallback
import com.belromex.base.ext.parseState
import com.belromex.steammanager.R
import com.belromex.steammanager.adapter.TeamCustomerAdapter
import com.belromex.steammanager.bean.TeamMemberStateDataInfo
import com.belromex.steammanager.vm.STeamManagerMainVM

class TeamMemberStateDataDetailActivity : BaseVmActivity<STeamManagerMainVM>() {
    private lateinit var teamMemberStateDataInfo: TeamMemberStateDataInfo
    /**
     * Time range sent with each request: 0 today, 1 yesterday, 2 recent 7 days, 3 recent 30 days,
     * as mapped from the radio buttons below.
     */
    private var currentFlag = 0

    override fun layoutId(): Int {
        return R.layout.activity_team_member_state_data_detail
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorPrimaryDark)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .init()
        findViewById<Toolbar>(R.id.toolbar).apply {
            setNavigationOnClickListener {
                onBackPressed()
            }
        }
        // Requires the starting intent to carry a TeamMemberStateDataInfo under "userInfo"; its
        // userId keys every list request on this screen.
        teamMemberStateDataInfo = intent.getSerializableExtra("userInfo") as TeamMemberStateDataInfo
        Glide.with(this).load(teamMemberStateDataInfo.headImg).placeholder(R.drawable.ic_default_image).circleCrop().into(findViewById<ImageView>(R.id.itmsdv_iv_head))
        findViewById<TextView>(R.id.itmsdv_txt_name).text = teamMemberStateDataInfo.userName
        findViewById<TextView>(R.id.itmsdv_txt_role).text = teamMemberStateDataInfo.roleName
        findViewById<TextView>(R.id.itmsdv_txt_today).text = teamMemberStateDataInfo.todayNum.toString()
        findViewById<TextView>(R.id.itmsdv_txt_week).text = teamMemberStateDataInfo.weekNum.toString()
        findViewById<TextView>(R.id.itmsdv_txt_total).text = teamMemberStateDataInfo.allNum.toString()
        findViewById<RadioGroup>(R.id.atmsdd_rg_content).setOnCheckedChangeListener { _, checkedId ->
            currentFlag = when (checkedId) {
                R.id.atmsdd_rb_today -> 0
                R.id.atmsdd_rb_yesterday -> 1
                R.id.atmsdd_rb_recent_7_day -> 2
                R.id.atmsdd_rb_recent_30_day -> 3
                else -> 0
            }
            currentPager = 1
            mViewModel.getCustomerList(teamMemberStateDataInfo.userId, currentFlag)
        }
        // Placed after the listener is set, so a change of selection made here goes through it and
        // requests the first page.
        findViewById<RadioGroup>(R.id.atmsdd_rg_content).check(R.id.atmsdd_rb_today)
        // The lambda is LoadSir's reload action, run when a status view over the refresh layout is
        // tapped; it reloads page 1 with the current range.
        val loadSir = LoadSir.getDefault().register(
            findViewById<SmartRefreshLayout>(R.id.atmsdd_refresh)
        ) {
            currentPager = 1
            mViewModel.getCustomerList(teamMemberStateDataInfo.userId, currentFlag)
        }
        setLoadSir(loadSir)
        findViewById<SmartRefreshLayout>(R.id.atmsdd_refresh).setOnRefreshListener {
            currentPager = 1
            mViewModel.getCustomerList(teamMemberStateDataInfo.userId, currentFlag)

        }
        findViewById<SmartRefreshLayout>(R.id.atmsdd_refresh).setOnLoadMoreListener {
            // The next page is requested and the page number is raised only once it arrives, so
            // pages go 2, 3 and so on after a refresh resets it to 1.
            mViewModel.getMoreCustomerList(teamMemberStateDataInfo.userId, currentFlag, currentPager + 1)
        }
        val divider1 = DividerItemDecoration(this, DividerItemDecoration.VERTICAL).apply {
            setDrawable(ContextCompat.getDrawable(this@TeamMemberStateDataDetailActivity, R.drawable.gray_divider)!!)
        }
        findViewById<RecyclerView>(R.id.atmsdd_rv_custom_list).addItemDecoration(divider1)
        findViewById<RecyclerView>(R.id.atmsdd_rv_custom_list).adapter = adapter
    }

    /**
     * Starts empty and is built during construction, so it exists before initView attaches it to
     * the list.
     */
    var adapter  = TeamCustomerAdapter(arrayListOf())
    var currentPager = 1

    override fun createObserver() {
        mViewModel.getTeamCustomerInfoLiveData().observe(this, Observer { resultState ->
            parseState(this,resultState, {
                // Only a non-empty first page replaces the rows and shows the list; an empty one
                // switches to EmptyCallback.
                if (it.customerList.isNotEmpty()){
                    adapter.setList(it.customerList)
                    loadSir.showSuccess()
                }else{
                    loadSir.showCallback(EmptyCallback::class.java)
                }
                findViewById<SmartRefreshLayout>(R.id.atmsdd_refresh).finishRefresh()

            })
        })
        mViewModel.getMoreTeamCustomerInfoLiveData().observe(this, Observer { resultState ->
            parseState(this,resultState, {
                // Raised on every successful answer, even an empty one, so after a refresh at 1
                // the next load-more asks for 2, then 3.
                currentPager++
                if (it.customerList.isNotEmpty()){
                    adapter.addData(it.customerList)
                }
                findViewById<SmartRefreshLayout>(R.id.atmsdd_refresh).finishLoadMore()
            }, {
                // On failure only the footer is closed and currentPager stays put, so the next
                // load-more asks for the same page again.
                findViewById<SmartRefreshLayout>(R.id.atmsdd_refresh).finishLoadMore()
            })
        })
    }


}
