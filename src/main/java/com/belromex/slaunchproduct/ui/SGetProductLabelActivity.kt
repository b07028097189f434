/*
 * Lets the user pick one main product label and, from the remaining labels, some sub labels, then
 * returns the choice to the caller. initView builds both grids and reads any earlier choice from
 * the "productLabel" extra before asking the view model for labels. The observer then fills the
 * main grid and, if an earlier choice exists, re-checks its main label, rebuilds the sub list
 * without it and re-checks the stored sub ids. A main-label click records main_id and rebuilds the
 * sub list. submitLabel joins the checked sub ids and returns selectedLabelInfo.
 */
package com.belromex.slaunchproduct.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.tools.ScreenUtils
import com.luck.picture.lib.tools.ToastUtils
import com.belromex.base.base.activity.BaseActivity
import com.belromex.base.ext.parseState
import com.belromex.common.listener.FullyGridLayoutManager
import com.belromex.slaunchproduct.R
import com.belromex.slaunchproduct.adapter.CheckableStringListAdapter
import com.belromex.slaunchproduct.bean.ProductLabelInfo
import com.belromex.slaunchproduct.bean.SelectedLabelInfo
import com.belromex.slaunchproduct.databinding.ActivitySGetProductLabelBinding
import com.belromex.slaunchproduct.vm.GetProductLabelVM
import java.util.ArrayList
import timber.log.Timber

class SGetProductLabelActivity : BaseActivity<GetProductLabelVM, ActivitySGetProductLabelBinding>() {

    override fun layoutId() = R.layout.activity_s_get_product_label

    private lateinit var mainLabelAdapter: CheckableStringListAdapter<ProductLabelInfo>
    private lateinit var subLabelAdapter: CheckableStringListAdapter<ProductLabelInfo>
    /**
     * Shared by the observer, the main click handler and submitLabel; it stays null until the
     * intent supplies one or a main label is first clicked.
     */
    var selectedLabelInfo : SelectedLabelInfo? = null


    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.colorPrimaryDark)
            statusBarDarkFont(true)
            fitsSystemWindows(true)
        }.init()

        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { onBackPressed() }

        initMainLabelList()

        initSubLabelList()

        // When the extra is absent the cast yields null, so the observer restores nothing.
        selectedLabelInfo = intent.getSerializableExtra("productLabel") as SelectedLabelInfo?
        Timber.d("传进来的商品是$selectedLabelInfo")

        // Issued after selectedLabelInfo is read, so the observer's restore step can see the
        // incoming choice.
        mViewModel.getMainLabel()
    }

    override fun createObserver() {
        super.createObserver()

        mViewModel.mainLabelInfoLiveData.observe(this, Observer {
            parseState(this, it, { list ->
                if (list.isEmpty()) return@parseState

                mainLabelAdapter.setList(list)

                selectedLabelInfo?.let { labelInfo ->

                    var mainListIndex = -1
                    // Example: labels with ids [3, 5, 8] and main_id 5 check index 1, and the sub
                    // list becomes [3, 8].
                    for ((index, productLabelInfo) in list.withIndex()) {
                        if (productLabelInfo.label_id == labelInfo.main_id) {
                            mainLabelAdapter.setCheckedItem(index)
                            mainListIndex = index
                            break
                        }
                    }
                    // If main_id matches no label, the sub list and sub section are left
                    // untouched.
                    if (mainListIndex == -1) return@let

                    val list2 = ArrayList<ProductLabelInfo>()
                    list.forEach { labelBean ->
                        if (labelBean.label_id != list[mainListIndex].label_id) {
                            list2.add(labelBean)
                        }
                    }
                    subLabelAdapter.setList(list2)

                    // A null sub_ids leaves the sub section as it was; an empty string shows it
                    // but checks nothing.
                    labelInfo.sub_ids?.let { subIds ->
                        findViewById<LinearLayout>(R.id.sgpl_ll_sub_label_content).visibility =
                            View.VISIBLE

                        if (subIds.isNotEmpty()) {
                            // Expects plain integers joined by commas, as submitLabel writes them;
                            // a piece that is not an integer makes toInt throw.
                            val subIdss = subIds.split(",")
                            list2.forEachIndexed { index, productLabelInfo ->
                                subIdss.forEach {
                                    if (productLabelInfo.label_id == it.toInt()) {
                                        Timber.d("还原设置的副标签: ${productLabelInfo} 位置是：$index")
                                        // The index is taken from list2, which matches the sub
                                        // adapter's data after setList; with list2 [3, 8] and
                                        // sub_ids "8", index 1 is checked.
                                        subLabelAdapter.setCheckedItem(index)
                                    }
                                }
                            }
                        }
                        subLabelAdapter.notifyDataSetChanged()
                    }
                }

                // Refreshes the main grid after the setCheckedItem calls above.
                mainLabelAdapter.notifyDataSetChanged()

            })
        })
    }

    /**
     * Three-column grid with 8dp spacing; must run before any label data arrives because the
     * adapter is lateinit.
     */
    private fun initMainLabelList() {
        val gridlayoutManager = FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.sgpl_rv_main_label_list).layoutManager = gridlayoutManager
        findViewById<RecyclerView>(R.id.sgpl_rv_main_label_list).addItemDecoration(
            GridSpacingItemDecoration(
                3,
                ScreenUtils.dip2px(this, 8F), false
            )
        )
        mainLabelAdapter = CheckableStringListAdapter()
        mainLabelAdapter.setOnItemClickListener { _, position ->
            if (selectedLabelInfo == null) {
                // Created on the first click, so submitLabel's null check means no main label was
                // passed in or picked.
                selectedLabelInfo = SelectedLabelInfo()
            }
            selectedLabelInfo?.main_id = mainLabelAdapter.data[position].label_id

            findViewById<LinearLayout>(R.id.sgpl_ll_sub_label_content).visibility = View.VISIBLE
            val list = ArrayList<ProductLabelInfo>()
            // Keeps every label not equal to the clicked one.
            mainLabelAdapter.data.forEach { if (it != mainLabelAdapter.data[position]) list.add(it) }
            subLabelAdapter.setList(list)
            subLabelAdapter.notifyDataSetChanged()

        }
        mainLabelAdapter.setSelectMode(mainLabelAdapter.SINGLE)
        findViewById<RecyclerView>(R.id.sgpl_rv_main_label_list).adapter = mainLabelAdapter
    }


    private fun initSubLabelList() {
        val gridlayoutManager = FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.sgpl_rv_sub_label_list).layoutManager = gridlayoutManager
        findViewById<RecyclerView>(R.id.sgpl_rv_sub_label_list).addItemDecoration(
            GridSpacingItemDecoration(
                3,
                ScreenUtils.dip2px(this, 8F), false
            )
        )
        subLabelAdapter = CheckableStringListAdapter()
        // The sub grid has no click listener; its checked state is read only in submitLabel.
        subLabelAdapter.setMaxSelectNum(2)
        findViewById<RecyclerView>(R.id.sgpl_rv_sub_label_list).adapter = subLabelAdapter
    }

    fun submitLabel(view: View) {
        // With no selection, the toast shows and the apply block returns from submitLabel, so no
        // result is set.
        selectedLabelInfo ?: ToastUtils.s(this, "请选择主标签").apply { return }

        val sb = StringBuilder()
        subLabelAdapter.data.forEachIndexed { index, _ ->
            if (subLabelAdapter.isCheck(index)) {
                sb.append(subLabelAdapter.data[index].label_id).append(",")
            }
        }

        // When no sub label is checked, sub_ids becomes an empty string.
        if (sb.isNotEmpty()) {
            // Drops the trailing comma: checked ids 3 and 9 give "3,9," and then "3,9".
            sb.deleteCharAt(sb.length - 1)
        }
        selectedLabelInfo?.sub_ids = sb.toString()
        // Uses the same "productLabel" key as the input, so a caller can pass this result back in
        // to restore the choice.
        setResult(Activity.RESULT_OK, Intent().putExtra("productLabel", selectedLabelInfo))

        finish()
    }
}
