/*
 * Brand picker that returns the chosen BrandInfo to its caller under the "brandInfo" extra with
 * RESULT_OK, then finishes. Brands come from the view model's search, and the list observer
 * switches between the results list and a recommendation panel. The panel offers the store's
 * merchant name, read from MMKV, and a field for a custom name. A custom name is first saved
 * through addBrand, and the String the server returns becomes the new brand's id. initView sets up
 * the adapter and runs an empty-keyword search, so the screen fills as soon as it opens.
 */
package com.belromex.slaunchproduct.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.listener.OnItemClickListener
import com.belromex.base.base.activity.BaseActivity
import com.belromex.base.ext.parseState
import com.belromex.common.utils.MmkvHelper
import com.belromex.res.adapter.StringListAdapter
import com.belromex.res.divider.DividerNoLastItemDecoration
import com.belromex.slaunchproduct.R
import com.belromex.slaunchproduct.bean.BrandInfo
import com.belromex.slaunchproduct.databinding.ActivitySSearchBrandBinding
import com.belromex.slaunchproduct.vm.SSearchBrandVM
import com.belromex.common.bean.StoreInfo
import kotlinx.android.synthetic.main.activity_s_search_brand.*

/**
 * 选择品牌
 */
class SSearchBrandActivity : BaseActivity<SSearchBrandVM, ActivitySSearchBrandBinding>() {

    override fun layoutId(): Int = R.layout.activity_s_search_brand

    // Assigned in initView; the item click listener and the brand list observer both read it.
    private lateinit var adapter: StringListAdapter<BrandInfo>

    override fun initView(savedInstanceState: Bundle?) {
        //因为使用的toolbar所以要对Toolbar进行状态栏处理
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.colorPrimaryDark)
            statusBarDarkFont(true)
            init()
        }
        toolbar.setNavigationOnClickListener { onBackPressed() }
        //获取门店信息
        val storeInfo = MmkvHelper.getInstance().getObject("storeInfo", StoreInfo::class.java)
        sb_txt_rec_brand_name.text = storeInfo.merchant_name
        adapter = StringListAdapter<BrandInfo>(com.belromex.slaunchproduct.R.layout.item_text_only_view)
        //加分隔线
        val divider = DividerNoLastItemDecoration(this, 1)
        //加分隔线
        val temp = ContextCompat.getDrawable(this, R.drawable.gray_divider)!!
        divider.setDrawable(temp)
        sb_rv_brand_list.addItemDecoration(divider)
        sb_rv_brand_list.layoutManager = LinearLayoutManager(this)
        sb_rv_brand_list.adapter = adapter
        // The position indexes adapter.data, so the returned brand is the row as last set by the
        // list observer.
        adapter.setOnItemClickListener(OnItemClickListener { view, position ->
            val brandInfo = adapter.data[position]
            val data = Intent()
            data.putExtra("brandInfo", brandInfo)
            setResult(Activity.RESULT_OK, data)
            finish()
        })
        //开始搜索
        mViewModel.searchBrand("")
    }

    /**
     * 品牌搜索
     * @param view View
     */
    fun searchBrand(view: View) {
        mViewModel.searchBrand(sb_ed_search.text.toString())
    }

    /**
     * 使用门店品牌名字或者使用自定义品牌名字
     * @param view View
     */
    fun onlyBrandName(view: View) {
        // One handler serves two views and tells them apart by identity.
        if (view == sb_txt_rec_brand_name) {
            val brandName = sb_txt_rec_brand_name.text.toString()
            // The store name is returned at once with id "0" and an empty third field, without any
            // server call.
            val brandInfo = BrandInfo("0", brandName, "")
            val resultData = Intent()
            resultData.putExtra("brandInfo", brandInfo)
            setResult(Activity.RESULT_OK, resultData)
            finish()
        } else if (view == sb_btn_use_brand) {
            // Blank or whitespace-only names are ignored silently; the trim is only for this
            // check, and the untrimmed text is what gets sent.
            if (sb_ed_brand_name.text.trim().isNotEmpty()) {
                mViewModel.addBrand(sb_ed_brand_name.text.toString())
            }
        }
    }


    override fun createObserver() {
        super.createObserver()
        mViewModel.brandListLiveData.observe(this) {
            // Success branch of parseState: a non-empty list replaces the adapter contents and
            // shows the list, while an empty one hides the list and shows the recommendations.
            parseState(it, { viewState: List<BrandInfo> ->
                //搜索成功
                if (viewState.isNotEmpty()) {
                    //显示列表
                    sb_ll_rec_content.visibility = View.GONE
                    sb_rv_brand_list.visibility = View.VISIBLE
                    adapter.setList(viewState)
                    adapter.notifyDataSetChanged()
                } else {
                    //显示推荐
                    sb_ll_rec_content.visibility = View.VISIBLE
                    sb_rv_brand_list.visibility = View.GONE
                }
            })
        }
        mViewModel.addBrandResult.observe(this) {
            parseState(it, { viewState: String ->
                //保存成功
                val data = Intent()
                // The name is read from the field again when the response arrives, so it is
                // whatever the field holds at that moment, paired with the id the server returned.
                val brandInfo = BrandInfo(viewState, sb_ed_brand_name.text.toString(), "")
                data.putExtra("brandInfo", brandInfo)
                setResult(Activity.RESULT_OK, data)
                finish()
            })
        }
    }
}
