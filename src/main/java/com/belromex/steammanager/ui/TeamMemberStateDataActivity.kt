/*
 * Shows a list of team member state records fetched through the view model, and each row opens a
 * detail screen. initView styles the status bar, wires toolbar back navigation and row dividers,
 * attaches the adapter and then requests the data. createObserver's LiveData observer either fills
 * the adapter or shows the error message as a toast.
 */
package com.belromex.steammanager.ui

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
import com.belromex.steammanager.R
import com.belromex.steammanager.adapter.TeamMemberStateAdapter
import com.belromex.steammanager.vm.STeamManagerMainVM
import java.io.Serializable

class TeamMemberStateDataActivity : BaseVmActivity<STeamManagerMainVM>() {

    private val adapter = TeamMemberStateAdapter(mutableListOf())

    override fun layoutId() = R.layout.activity_team_member_state_data

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorPrimaryDark)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .init()
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { onBackPressed() }
        DividerItemDecoration(this, RecyclerView.VERTICAL).apply {
            // The `!!` throws if the divider drawable cannot be loaded.
            setDrawable(ContextCompat.getDrawable(this@TeamMemberStateDataActivity, R.drawable.tran_10_divider)!!)
        }.run {
            findViewById<RecyclerView>(R.id.atmsd_rv_data_list).addItemDecoration(this)
        }
        // The tapped item is passed under the "userInfo" key, and the cast fails at runtime if the
        // item type is not Serializable.
        adapter.setOnItemClickListener { _, _, i ->
            startActivity(
                Intent(this@TeamMemberStateDataActivity, TeamMemberStateDataDetailActivity::class.java)
                    .putExtra("userInfo", adapter.getItem(i) as Serializable)
            )
        }
        findViewById<RecyclerView>(R.id.atmsd_rv_data_list).adapter = adapter
        // The request is made after the adapter is attached, so the observer's results go into a
        // bound list.
        mViewModel.getTeamMemberDataState()
    }

    override fun createObserver() {
        mViewModel.getTeamMemberStateDataInfoLiveData().observe(this, Observer {
            // On success, setList replaces the whole list rather than appending.
            parseState(it, { teamMemberStateDataInfoList ->
                adapter.setList(teamMemberStateDataInfoList)
            }, { ex ->
                ToastUtils.s(this@TeamMemberStateDataActivity, ex.errorMsg)
            })
        })
    }

}
