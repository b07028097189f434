/*
 * Sets up a help screen with a toolbar, a ViewPager and a TabLayout. Five fixed tab titles are
 * passed to MyPageViewAdapter, which backs the ViewPager. The TabLayout is then bound to that
 * pager, so switching tabs and swiping pages stay in step.
 */
package com.belromex.modulefeedback.ui

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.modulefeedback.R
import com.belromex.modulefeedback.adapter.MyPageViewAdapter
import com.belromex.modulefeedback.vm.FunctionFeedbackVM

class QuestionActivity : BaseVmActivity<FunctionFeedbackVM>() {
    /**
     * Tab titles in display order; initView appends them, so the add order below decides the tab
     * order.
     */
    var tabList: MutableList<String> = mutableListOf()
    override fun layoutId(): Int = R.layout.activity_question

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
                .statusBarColor(R.color.colorPrimary)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .init()

        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { onBackPressed() }
        tabList.add("使用教程")
        tabList.add("售后问题")
        tabList.add("物流问题")
        tabList.add("平台规则")
        tabList.add("订单问题")
        //定义PageView适配器
        val myPagerAdapter = MyPageViewAdapter(tabList, supportFragmentManager, 1)
        // The adapter must be set before setupWithViewPager is called, because the TabLayout
        // builds its tabs from the pager's adapter at that point.
        findViewById<ViewPager>(R.id.viewPager).adapter = myPagerAdapter
        //tablayout与pageview绑定显示效果
        findViewById<TabLayout>(R.id.tab_layout).setupWithViewPager(findViewById(R.id.viewPager))
    }

    /**
     * This screen observes none of the view model's LiveData.
     */
    override fun createObserver() {
    }
}
