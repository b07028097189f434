/*
 * Shows the supplier's invite statistics: counts of shops and users, plus a list of rewarded
 * customers. initView requests the list. createObserver passes each state from inviteListLiveData
 * to parseState, whose lambda fills the counters and the RecyclerView.
 */
package com.belromex.sprofile.ui

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.base.ext.parseState
import com.belromex.sprofile.R
import com.belromex.sprofile.adapter.RewardUserAdapter
import com.belromex.sprofile.bean.RewardUserBean
import com.belromex.sprofile.vm.SupplierProfileSettingVM

class RewardUserActivity: BaseVmActivity<SupplierProfileSettingVM>() {
    override fun layoutId(): Int = R.layout.activity_referral_reward

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).run {
            transparentBar()
            init()
        }
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }

        mViewModel.getInviteList()
    }

    /**
     * Each call installs a new RewardUserAdapter over the given list, replacing any earlier
     * adapter.
     */
    fun initList(list: MutableList<RewardUserBean>) {
        val adapter = RewardUserAdapter(list)
        findViewById<RecyclerView>(R.id.rv_user).adapter = adapter
    }

    override fun createObserver() {
        mViewModel.inviteListLiveData.observe(this) {
            parseState(it, { listBean ->
                findViewById<TextView>(R.id.tv_s_c).text = listBean.shopNum.toString()
                findViewById<TextView>(R.id.tv_b_c).text = listBean.userNum.toString()
                // With a null cusList the counters still update, but the list and bottom text keep
                // their previous content. With three customers the text reads 获得3个精准客户资源奖励.
                if (listBean.cusList != null) {
                    initList(listBean.cusList)
                    findViewById<TextView>(R.id.tv_bottom).text =
                        "获得" + listBean.cusList.size + "个精准客户资源奖励"
                }
            })
        }
    }
}
