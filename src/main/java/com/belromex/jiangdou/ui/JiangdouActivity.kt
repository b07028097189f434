/*
 * Shows the current score balance and two tabbed record lists. During initView it checks which app
 * build is running. It then reads either the cached MemberInfo under "userInfo" or the StoreInfo
 * under "storeInfo" from MmkvHelper and writes its score to tv_num. It then builds two
 * JiangdouRecordingFragment pages, with type 1 and type 2, pairs them by position with the tab
 * titles and binds the tab layout to the ViewPager. A recharge view opens
 * JIangdouRechargeActivity. createObserver is empty, so this screen does not react to JiangdouVM
 * data itself.
 */
package com.belromex.jiangdou.ui

import android.content.Intent
import android.os.Bundle

import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.base.base.appContext
import com.belromex.base.ext.util.isBuyerApp
import com.belromex.base.ext.util.isSupplierApp
import com.belromex.common.bean.MemberInfo
import com.belromex.common.bean.StoreInfo
import com.belromex.common.utils.MmkvHelper
import com.belromex.jiangdou.R
import com.belromex.jiangdou.vm.JiangdouVM
import com.belromex.res.adapter.TabPageAdapter
import kotlinx.android.synthetic.main.activity_jiangdou.*

class JiangdouActivity : BaseVmActivity<JiangdouVM>() {

    /**
     * 获取布局id
     */
    override fun layoutId(): Int =R.layout.activity_jiangdou

    /**
     * 初始化视图
     */
    override fun initView(savedInstanceState: Bundle?) {
        // Fills any ARouter-annotated fields of this activity before the views below are set up.
        ARouter.getInstance().inject(this)
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.colorPrimaryDark) //设置状态栏颜色
            statusBarDarkFont(true)
            fitsSystemWindows(true)
        }.init()
        toolbar.setNavigationOnClickListener { onBackPressed()}
        //使用kotlin的扩展函数来判断当前是哪个app
        if(appContext.isBuyerApp()){
            // The buyer build shows user_score and the supplier build shows total_score; in any
            // other build tv_num keeps the text from the layout.
            val memberInfo = MmkvHelper.getInstance().getObject("userInfo", MemberInfo::class.java)
            tv_num.text=memberInfo.user_score.toString()
        }else if (appContext.isSupplierApp()){
            val storeInfo = MmkvHelper.getInstance().getObject("storeInfo", StoreInfo::class.java)
            tv_num.text=storeInfo.total_score.toString()
        }
        //给ViewPager填充数据 (FragmentList)
        val list = mutableListOf(JiangdouRecordingFragment.newInstance(type = 1),
            JiangdouRecordingFragment.newInstance(type = 2))
        // Titles pair with the fragment list by index, so "获取记录" labels the type 1 page and "消费记录"
        // labels the type 2 page.
        val title = listOf("获取记录","消费记录")
        //实例化TabPageAdapter
        abvc_vp_content.adapter = TabPageAdapter(list, title, supportFragmentManager)
        //绑定ViewPager
        abvc_tb_content.setupWithViewPager(abvc_vp_content)
        tv_recharge.setOnClickListener {
            startActivity(Intent(this, JIangdouRechargeActivity::class.java))
        }

    }

    /**
     * 创建liveData观察者
     */
    override fun createObserver() {
    }

}
