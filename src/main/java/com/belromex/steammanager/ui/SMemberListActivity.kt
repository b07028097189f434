/*
 * Shows the team member list, reloads it from the view model each time the screen resumes, and
 * sends taps to the add/edit member screen only when permitted. initView reads the permission set
 * from the "ruleInfo" extra and sets up the RecyclerView with a divider and a MemberAdapter.
 * createObserver copies each successful list result into the adapter. Item taps and addMember each
 * check one permission field and either open SAddMemberActivity with that same permission set or
 * show a no-permission toast.
 */
package com.belromex.steammanager.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.listener.OnItemClickListener
import com.luck.picture.lib.tools.ToastUtils
import com.belromex.base.base.activity.BaseActivity
import com.belromex.base.ext.parseState
import com.belromex.common.bean.ModuleAuthInfo
import com.belromex.res.divider.DividerNoLastItemDecoration
import com.belromex.steammanager.R
import com.belromex.steammanager.adapter.MemberAdapter
import com.belromex.steammanager.databinding.ActivitySMemberListBinding
import com.belromex.steammanager.vm.SMemberListVM

class SMemberListActivity : BaseActivity<SMemberListVM, ActivitySMemberListBinding>() {
    /**
     * Assigned in initView from the launching intent, and read by every click path, so no click
     * can be handled before initView has run.
     */
    private lateinit var teamRuleInfo: ModuleAuthInfo.TeamMag.SubModule
    internal var adapter: MemberAdapter? = null
    override fun layoutId(): Int {
        return R.layout.activity_s_member_list
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorPrimaryDark)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .init()
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { onBackPressed() }
        // Unlike the team main screen there is no default here: a missing or differently typed
        // extra makes this cast throw.
        teamRuleInfo =
            intent.getSerializableExtra("ruleInfo") as ModuleAuthInfo.TeamMag.SubModule

        val dividerItemDecoration = DividerNoLastItemDecoration(this,
            DividerItemDecoration.VERTICAL)
        val drawable = ContextCompat.getDrawable(this, R.drawable.gray_divider)
        dividerItemDecoration.setDrawable(drawable!!)
        findViewById<RecyclerView>(R.id.sml_rv_member_list).addItemDecoration(dividerItemDecoration)
        adapter = MemberAdapter()
        findViewById<RecyclerView>(R.id.sml_rv_member_list).adapter = adapter
        adapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                // Editing is allowed only when isAuth() returns exactly 1; any other value, such
                // as 0, shows the toast instead.
                if(teamRuleInfo.teamEdit.isAuth() == 1){
                    // Sends the member at the tapped position from the adapter's current data,
                    // along with isEditMode=true and the permission set.
                    startActivity(
                        Intent(
                            this@SMemberListActivity,
                            SAddMemberActivity::class.java
                        )
                            .putExtra("memberInfo", adapter!!.getData()[position])
                            .putExtra("isEditMode", true)
                            .putExtra("ruleInfo", teamRuleInfo)
                    )
                }else{
                    ToastUtils.s(this@SMemberListActivity, getString(R.string.public_no_auth_note))
                }
            }

        })
    }

    override fun onResume() {
        super.onResume()
        // Reloading in onResume rather than only at creation means that returning from the
        // add/edit screen shows an updated list.
        mViewModel.getMemberList()
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.getMemberListLiveData().observe(this, Observer { resultState ->
            parseState(resultState, {
                // The adapter's data is replaced and every row is redrawn; this callback covers
                // only the success case of parseState.
                adapter?.setData(it)
                adapter?.notifyDataSetChanged()
            })
        })
    }

    /**
     * Called from the layout with the clicked view; unlike the item-tap path, it sends neither
     * memberInfo nor isEditMode.
     */
    fun addMember(view: View) {
        if(teamRuleInfo.teamAdd.isAuth() == 1){
            startActivity(
                Intent(this, SAddMemberActivity::class.java)
                    .putExtra("ruleInfo", teamRuleInfo)
            )
        }else{
            ToastUtils.s(this, getString(R.string.public_no_auth_note))
        }

    }
}
