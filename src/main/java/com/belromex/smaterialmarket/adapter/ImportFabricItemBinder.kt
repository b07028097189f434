/*
 * Binds a list item that holds a carousel of import fabric pages, with a title above it that
 * follows the selected page. onCreateViewHolder sets up the BannerViewPager stored in mViewPager
 * with an ImportFabricAdapter and page spacing. It uses the layout's own indicator view and then
 * calls create. convert needs that field to be set first. It loads the list and registers the page
 * callback only while the pager is empty, so repeated binds do not stack callbacks.
 */
package com.belromex.smaterialmarket.adapter

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.binder.QuickItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.smaterialmarket.R
import com.belromex.smaterialmarket.bean.ImportFabricInfo
import com.belromex.smaterialmarket.bean.ImportFabricItemBean
import com.belromex.smaterialmarket.vh.ImportFabricVH
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.indicator.base.IIndicator
import com.zhpan.indicator.utils.IndicatorUtils
import timber.log.Timber

class ImportFabricItemBinder: QuickItemBinder<ImportFabricItemBean>() {

    private lateinit var mViewPager: BannerViewPager<ImportFabricInfo, ImportFabricVH>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        Timber.d("onCreateViewHolder")
        val holder = super.onCreateViewHolder(parent, viewType)
        mViewPager = holder.getView(R.id.ismif_vp_fabric_list)
        mViewPager.setAdapter(ImportFabricAdapter())
        // A 10dp reveal width and a 16dp page margin leave part of the pages next to the current
        // one in view.
        mViewPager.setRevealWidth(IndicatorUtils.dp2px(10f))
        mViewPager.setPageMargin(IndicatorUtils.dp2px(16f))
        // page style 8, indicator slide mode 1, indicator style 4, indicator gravity 0
        mViewPager.setPageStyle(8)
        mViewPager.setIndicatorSlideMode(1)
        mViewPager.setIndicatorSliderGap(IndicatorUtils.dp2px(4f))
        mViewPager.setIndicatorStyle(4)
        mViewPager.setIndicatorHeight(IndicatorUtils.dp2px(5f))
        mViewPager.setIndicatorSliderColor(
            ContextCompat.getColor(mViewPager.context, R.color.colorCCCCCC),
            ContextCompat.getColor(mViewPager.context, R.color.textColorPrimary)
        )
        mViewPager.setIndicatorSliderWidth(IndicatorUtils.dp2px(5f), IndicatorUtils.dp2px(12f))
        mViewPager.setIndicatorGravity(0)
        // The view with this id must implement IIndicator, or this cast throws.
        mViewPager.setIndicatorView(holder.getView<View>(R.id.ismif_indicator_view) as IIndicator)
        mViewPager.create()
        return holder
    }

    override fun getLayoutId(): Int = R.layout.item_smm_main_import_fabric_view

    override fun convert(holder: BaseViewHolder, data: ImportFabricItemBean) {
        if (mViewPager.data.isEmpty()) {
            // The list is loaded only on the first bind; later lists with other content are not
            // shown.
            mViewPager.refreshData(data.importFabricList)
            mViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // The callback keeps this first bind's list and holder, so the title is always
                    // taken from the entry at the selected position in that list.
                    holder.setText(R.id.ismif_txt_title,data.importFabricList[position].navbar_name)
                }
            })
        }
    }

}
