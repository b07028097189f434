/*
 * Team management home screen: shows a banner of store pictures and opens member, add-member and
 * authority screens, each gated by a permission set from the launching intent. initView resolves
 * that permission set, builds the banner, then asks the view model for pictures. createObserver
 * sends each successful picture list into the banner. Every gated handler tests one permission
 * field for isAuth() == 1 and passes the same object on, which is how SMemberListActivity gets its
 * required "ruleInfo" extra.
 */
package com.belromex.steammanager.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.tools.ToastUtils
import com.belromex.base.base.activity.BaseActivity
import com.belromex.base.ext.parseState
import com.belromex.common.bean.ModuleAuthInfo
import com.belromex.res.adapter.BannerCommonAdapter
import com.belromex.res.bean.BannerBean
import com.belromex.res.viewholder.BannerCommonViewHolder
import com.belromex.steammanager.R
import com.belromex.steammanager.databinding.ActivitySTeamManagerMainBinding
import com.belromex.steammanager.vm.STeamManagerMainVM
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.indicator.utils.IndicatorUtils

class STeamManagerMainActivity : BaseActivity<STeamManagerMainVM, ActivitySTeamManagerMainBinding>() {
    /**
     * refreshData in createObserver uses this property, so initBanner must have assigned it before
     * any picture result is delivered.
     */
    internal lateinit var mViewPager: BannerViewPager<BannerBean, BannerCommonViewHolder>
    private lateinit var teamRuleInfo: ModuleAuthInfo.TeamMag.SubModule
    override fun layoutId(): Int {
        return R.layout.activity_s_team_manager_main
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorPrimaryDark)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .init()
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { onBackPressed() }
        // If the extra is absent, all five permission states default to 0, so every gated handler
        // shows the no-permission toast.
        teamRuleInfo = if(intent.hasExtra("ruleInfo")){
            intent.getSerializableExtra("ruleInfo") as ModuleAuthInfo.TeamMag.SubModule
        }else{
            ModuleAuthInfo.TeamMag.SubModule(
                ModuleAuthInfo.AuthState(0),
                ModuleAuthInfo.AuthState(0),
                ModuleAuthInfo.AuthState(0),
                ModuleAuthInfo.AuthState(0),
                ModuleAuthInfo.AuthState(0),
            )
        }
        // The banner is created before the picture request is made, so the loaded data has a built
        // pager to fill.
        initBanner()
        mViewModel.getStorePic(4)
    }

    private fun initBanner() {
        mViewPager = findViewById(R.id.stmm_vp_store_pic)
        // The indicator settings that follow take effect when create() runs, so they must all come
        // before that call.
        mViewPager.setAdapter(BannerCommonAdapter(mViewPager))
        mViewPager.setIndicatorSlideMode(1)
        mViewPager.setIndicatorSliderGap(IndicatorUtils.dp2px(4f))
        mViewPager.setIndicatorStyle(4)
        mViewPager.setIndicatorHeight(IndicatorUtils.dp2px(5f))
        // The first color is for unselected slider dots and the second is for the selected one.
        mViewPager.setIndicatorSliderColor(
            ContextCompat.getColor(
                this,
                R.color.color7FFFFFFF
            ), ContextCompat.getColor(this, R.color.colorPrimary)
        )
        // Unselected indicators are 5dp wide and the current one is 12dp, converted to pixels for
        // the device density.
        mViewPager.setIndicatorSliderWidth(
            IndicatorUtils.dp2px(5f),
            IndicatorUtils.dp2px(12f)
        )
        mViewPager.create()
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.getStorePicInfoLiveData().observe(this, Observer { resultState ->
            parseState(resultState, {
                // Replaces the banner's pages with the loaded list; the failure case of parseState
                // is not handled here.
                mViewPager.refreshData(it)
            })
        })
    }

    /**
     * Gated by teamAdd, the same check that SMemberListActivity.addMember makes.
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

    /**
     * Gated by teamAll; the forwarded permission set then controls the list screen's own add and
     * edit checks.
     */
    fun toMemberList(view : View){
        if(teamRuleInfo.teamAll.isAuth() == 1){
            startActivity(
                Intent(this, SMemberListActivity::class.java)
                    .putExtra("ruleInfo", teamRuleInfo)
            )
        }else{
            ToastUtils.s(this, getString(R.string.public_no_auth_note))
        }
    }


    /**
     * Gated by teamAuth, and forwards the same permission set to the authority screen.
     */
    fun toAuthManager(view : View){
        if(teamRuleInfo.teamAuth.isAuth() == 1){
            startActivity(
                Intent(this, SAuthManagerActivity::class.java)
                    .putExtra("ruleInfo", teamRuleInfo)
            )
        }else{
            ToastUtils.s(this, getString(R.string.public_no_auth_note))
        }
    }

    /**
     * This is the only navigation here that has no permission check and passes no extras.
     */
    fun showDataStatistics(view: View) {
        startActivity(Intent(this, TeamMemberStateDataActivity::class.java))
    }


}
