/*
 * Binds a list item that holds an auto-scrolling banner carousel. onCreateViewHolder finds the
 * BannerViewPager, stores it in mViewPager, sets its adapter and indicator look, and then calls
 * create. convert reads that field, so it needs onCreateViewHolder to have run first. The banner
 * list is loaded only while the pager holds no data.
 */
package com.belromex.smaterialmarket.adapter

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.binder.QuickItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.res.adapter.BannerCommonAdapter
import com.belromex.res.bean.BannerBean
import com.belromex.res.viewholder.BannerCommonViewHolder
import com.belromex.smaterialmarket.R
import com.belromex.smaterialmarket.bean.BannerItemBean
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.indicator.utils.IndicatorUtils

class BannerItemBinder : QuickItemBinder<BannerItemBean>() {

  /**
   * Set in onCreateViewHolder and read in convert. As a single field, it holds the pager of the
   * most recently created holder.
   */
  private lateinit var mViewPager: BannerViewPager<BannerBean, BannerCommonViewHolder>

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
    val holder = super.onCreateViewHolder(parent, viewType)
    mViewPager = holder.getView(R.id.ismbv_bvp_banner)
    val adapter = BannerCommonAdapter(mViewPager)
    mViewPager.setAdapter(adapter)
    // indicator slide mode 1, indicator style 4
    mViewPager.setIndicatorSlideMode(1)
    // IndicatorUtils.dp2px turns the gap, height and widths from dp into pixels.
    mViewPager.setIndicatorSliderGap(IndicatorUtils.dp2px(4f))
    mViewPager.setIndicatorStyle(4)
    mViewPager.setIndicatorHeight(IndicatorUtils.dp2px(5f))
    mViewPager.setIndicatorSliderColor(
      ContextCompat.getColor(mViewPager.context, R.color.color7FFFFFFF),
      ContextCompat.getColor(mViewPager.context, R.color.colorPrimary)
    )
    mViewPager.setIndicatorSliderWidth(IndicatorUtils.dp2px(5f), IndicatorUtils.dp2px(12f))
    // create is called after all the adapter and indicator settings above.
    mViewPager.create()
    return holder
  }

  override fun convert(holder: BaseViewHolder, data: BannerItemBean) {
    // Later binds with a different bannerList leave the pages that are already shown as they are.
    if (mViewPager.data.isEmpty()) {
      mViewPager.refreshData(data.bannerList)
    }
  }

  override fun getLayoutId(): Int = R.layout.item_smm_main_banner_view
}
