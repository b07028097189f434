/*
 * Shows the members of a team in a list and returns the one the user taps to the calling screen.
 * initView sets up the status bar, the toolbar's back action and the list, then asks the view
 * model to load the members. createObserver receives the loaded list into the shared adapter. A
 * tap ends the screen with the chosen member's userId as its result.
 */
package com.belromex.im.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.tools.ToastUtils
import com.belromex.base.base.activity.BaseActivity
import com.belromex.base.ext.parseState
import com.belromex.im.R
import com.belromex.im.adapter.TeamMemberAdapter
import com.belromex.im.databinding.ActivityChooseTeamMemberBinding
import com.belromex.im.vm.ChooseTeamMemberVM
import kotlinx.android.synthetic.main.activity_choose_team_member.*

/**
 * description: 选择群成员
 */
class ChooseTeamMemberActivity : BaseActivity<ChooseTeamMemberVM, ActivityChooseTeamMemberBinding>() {

    override fun layoutId() = R.layout.activity_choose_team_member

    // Starts empty and is filled only by the observer in createObserver; the click handler reads
    // the tapped member back from this same adapter.
    private val adapter = TeamMemberAdapter(mutableListOf())


    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).run {
            statusBarColor(R.color.colorPrimaryDark)
            statusBarDarkFont(true)
            fitsSystemWindows(true)
        }.init()

        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        initTeamMemberList()

        // Requested after initTeamMemberList so the adapter is already attached to the list when
        // the result arrives.
        mViewModel.getTeamMemberList()
    }

    private fun initTeamMemberList() {
        val dividerItemDecoration = DividerItemDecoration(
            this,
            DividerItemDecoration.VERTICAL
        )
        dividerItemDecoration.setDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.gray_divider
            )!!
        )
        actm_rv_teammember_list.addItemDecoration(dividerItemDecoration)
        actm_rv_teammember_list.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            setResult(Activity.RESULT_OK, Intent().putExtra("userId", adapter.getItem(position).userId))
            finish()
        }
    }

    override fun createObserver() {
        super.createObserver()

        mViewModel.teamMemberListLiveData.observe(this) {
            parseState(it, {
                adapter.setList(it)
            }, {
                // On a load error the message is shown and the screen closes, so it never stays
                // open with an empty list.
                ToastUtils.s(this, it.errorMsg)
                finish()
            })
        }
    }
}
