/*
 * Runs a store page from the shopId extra. Header data and the follow state arrive through
 * getShopProductLiveData, whose success also stores shopInfo. A follow click sends the opposite of
 * the current state to attentShop, and its success flips that state locally. Search text goes to
 * onSearchChangedLiveData on the shared StoreVM, and the RadioGroup drives showTab, which keeps
 * one fragment per tab tag and shows only the selected one.
 */
package com.belromex.modulemstoredetail.ui

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.tools.ToastUtils
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.base.ext.parseState
import com.belromex.base.ext.view.afterTextChange
import com.belromex.modulemstoredetail.R
import com.belromex.modulemstoredetail.bean.MaterialStoreInfoBean
import com.belromex.modulemstoredetail.vm.StoreVM

/**
 * 制作商店铺详情（/materialStore/storeDetail，extra shopId）：店铺头部与关注，标签切换全部素材、VIP 素材、店铺信息，
 * 各页共用本页的 StoreVM；搜索词经 onSearchChangedLiveData 交给素材页
 */
class MStoreMainActivity : BaseVmActivity<StoreVM>() {
    private var shopId = ""
    /**
     * Its is_attent is flipped in place on each successful follow request, so the next click sends
     * the opposite.
     */
    private var shopInfo: MaterialStoreInfoBean? = null

    override fun layoutId(): Int = R.layout.activity_m_store_main

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorPrimary)
            .fitsSystemWindows(true)
            .statusBarDarkFont(true)
            .init()
        // A missing extra becomes an empty id rather than null.
        shopId = intent.getStringExtra("shopId").orEmpty()
        findViewById<ImageView>(R.id.amsm_iv_back).setOnClickListener { onBackPressed() }
        findViewById<EditText>(R.id.amsm_ed_search).afterTextChange {
            // Every edit is published, including clearing the box to an empty string.
            mViewModel.onSearchChangedLiveData.value = it
        }
        // Example: is_attent 1 sends false to unfollow, while 0 or any other value sends true.
        findViewById<Button>(R.id.amsm_btn_follow).setOnClickListener {
            // 未取得店铺信息前不关注
            shopInfo?.let { mViewModel.attentShop(it.is_attent != 1, shopId) }
        }
        findViewById<RadioGroup>(R.id.amsm_rg_tab).setOnCheckedChangeListener { _, checkedId ->
            showTab(checkedId)
        }
        showTab(R.id.amsm_rb_all)
    }

    /**
     * 显示标签 checkedId 的页面，首次选中时加入（以标签 id 为 tag），其余已加入的页面隐藏
     */
    private fun showTab(checkedId: Int) {
        val tag = checkedId.toString()
        val transaction = supportFragmentManager.beginTransaction()
        // The also belongs to the when, so add runs only for a newly built fragment, and one
        // already registered under the tag is reused. Any id other than the VIP and info tabs
        // builds the all-materials page.
        val current = supportFragmentManager.findFragmentByTag(tag) ?: when (checkedId) {
            R.id.amsm_rb_vip -> MStoreMaterialFragment.newInstance(shopId, MStoreMaterialFragment.TYPE_VIP)
            R.id.amsm_rb_info -> MStoreMaterialInfoFragment.newInstance(shopId)
            else -> MStoreMaterialFragment.newInstance(shopId, MStoreMaterialFragment.TYPE_ALL)
        }.also { transaction.add(R.id.amsm_fl_content, it, tag) }
        // Every other fragment the manager holds is hidden, not only the tab pages.
        supportFragmentManager.fragments.filter { it !== current }.forEach { transaction.hide(it) }
        transaction.show(current)
        transaction.commit()
    }

    override fun createObserver() {
        mViewModel.getShopProductLiveData.observe(this) { resultState ->
            parseState(resultState, {
                shopInfo = it.shop_info
                Glide.with(this).load(it.shop_info.head_img).placeholder(R.drawable.ic_default_image)
                    .circleCrop().into(findViewById(R.id.amsm_iv_store_pic))
                findViewById<TextView>(R.id.amsm_tv_store_name).text = it.shop_info.shop_name
                findViewById<TextView>(R.id.amsm_tv_store_place).text = it.shop_info.shop_place
                showFollow(it.shop_info.is_attent)
            })
        }
        mViewModel.collectShopLiveData.observe(this) { resultState ->
            parseState(resultState, {
                // Flips the stored state instead of reloading the shop; for example, 1 becomes 0
                // and the button reads + 关注.
                shopInfo?.let { info ->
                    info.is_attent = if (info.is_attent == 1) 0 else 1
                    showFollow(info.is_attent)
                }
            }, {
                ToastUtils.s(this, it.errorMsg)
            })
        }
    }

    private fun showFollow(isAttent: Int) {
        // Only 1 counts as followed.
        findViewById<Button>(R.id.amsm_btn_follow).text = if (isAttent == 1) "取消关注" else "+ 关注"
    }
}
