/*
 * Hosts the address book inside a ViewPager of TypeExpressAddressFragment pages, which can open in
 * select mode. Its search box and resume events reach the pages through the shared
 * SLogisticsServerMainVM. Because the adapter reports a single page, only the sender tab (position
 * 0) is ever created.
 */
package com.belromex.slogisticsservermain.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter

import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.res.ui.NoTouchViewPager
import com.belromex.slogisticsservermain.R
import com.belromex.slogisticsservermain.vm.SLogisticsServerMainVM

class ExpressAddressListActivity : BaseVmActivity<SLogisticsServerMainVM>() {
    /**
     * Read once from the "isSelectMode" extra and passed to each page fragment it creates.
     */
    private var isSelectMode: Boolean = false
    /**
     * Last submitted search text: "" when the field is empty, otherwise the trimmed input.
     */
    var keyWord: String = ""

    override fun createObserver() {

    }

    override fun layoutId(): Int = com.belromex.slogisticsservermain.R.layout.activity_express_address_list

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).let { bar ->
            bar.fitsSystemWindows(true)
            bar.statusBarColor(com.belromex.slogisticsservermain.R.color.colorPrimary)
            bar.statusBarDarkFont(true)
            bar.init()
        }
        findViewById<Toolbar>(com.belromex.slogisticsservermain.R.id.toolbar).let {
            it.setNavigationOnClickListener {
                onBackPressed()
            }
        }
        isSelectMode=intent.getBooleanExtra("isSelectMode",false)
        val myPageAdapter =

            object : FragmentStatePagerAdapter(supportFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getItem(position: Int): Fragment {
                    return TypeExpressAddressFragment.newInstance(position,isSelectMode)
                }

                override fun getPageTitle(position: Int): CharSequence {
                    return when (position) {
                        0 -> "寄件人"
                        // Any position other than 1 falls back to the sender title, although
                        // getCount keeps positions above 0 from being requested.
                        1 -> "收件人"
                        else -> "寄件人"
                    }
                }

                override fun getCount(): Int {
                    // Only page 0 exists, so the receiver title and the receiver position never
                    // appear.
                    return 1
                }
            }
        findViewById<NoTouchViewPager>(R.id.aedl_vp_content).adapter = myPageAdapter
        // ViewPager clamps currentItem to the valid range, so a "page" extra of 1 still shows page
        // 0.
        findViewById<NoTouchViewPager>(R.id.aedl_vp_content).currentItem = intent.getIntExtra("page", 0)
        findViewById<TabLayout>(R.id.aedl_tb_content).setupWithViewPager(
            findViewById<NoTouchViewPager>(R.id
                .aedl_vp_content)
        )
        findViewById<TextView>(com.belromex.slogisticsservermain.R.id.tv_search).setOnClickListener {
            val editText= findViewById<EditText>(com.belromex.slogisticsservermain.R.id.et_search)
            // For example, an input of "  Shanghai " is searched as "Shanghai", and a blank field
            // searches with "".
            keyWord=if (editText.text.isNullOrEmpty()){
                ""
            }else{
                editText.text.toString().trim()
            }
            // Always requests address type 0, which matches the single page; the results reach the
            // page through the view model.
            mViewModel.getExpressAddressByType(0,keyWord)
        }
    }

    override fun onResume() {
        super.onResume()
        // Posts on every resume, including the return from the address editor, so that observers
        // of updateNoticeLiveData can reload; postValue delivers asynchronously on the main
        // thread.
        mViewModel.updateNoticeLiveData.postValue(true)
    }


    fun addNewAddress(view: View) {
        // Opens the editor in create mode with role_type 2 and isFromList true. It expects no
        // result, so the list refreshes only through the onResume post.
        startActivity(Intent(this, EditShippingAddressActivity::class.java).putExtra("isEditMode", false).putExtra("role_type",2).putExtra("isFromList",true))
    }
}
