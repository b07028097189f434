/*
 * Shows a row holding a BannerViewPager of recommended products. The pager is configured once per
 * view holder in onCreateViewHolder with a RecommendedAdapter, a 15dp reveal width and page
 * margin, then create(); convert later only swaps the data. The collect listener is captured when
 * that adapter is built. So setOnRecommendChildItemClickListener must be called before the first
 * holder is created, or the banner pages keep a null listener.
 */
package com.belromex.smaterialmarket.adapter

import android.view.ViewGroup

import com.chad.library.adapter.base.binder.QuickItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.common.bean.ProductInfo
import com.belromex.smaterialmarket.R
import com.belromex.smaterialmarket.bean.RecommendedBean
import com.belromex.smaterialmarket.vh.RecommendedVH
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.indicator.utils.IndicatorUtils

class RecommendedBinder : QuickItemBinder<RecommendedBean>() {
    /**
     * Holds the pager of the most recently created holder; convert reads the pager from its own
     * holder instead.
     */
    private lateinit var mViewPager: BannerViewPager<ProductInfo, RecommendedVH>
    private var onRecommendChildItemClickListener: OnRecommendChildItemClickListener? = null

    override fun getLayoutId(): Int = R.layout.item_smm_main_recommended_view

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        mViewPager = holder.getView(R.id.ismrv_vp_recommended_list)
        mViewPager.apply {
            setAdapter(RecommendedAdapter(onRecommendChildItemClickListener))
            setRevealWidth(IndicatorUtils.dp2px(15f))
            setPageMargin(IndicatorUtils.dp2px(15f))
            // multi-page scale style
            setPageStyle(8)
            create()
        }
        return holder
    }

    override fun convert(holder: BaseViewHolder, data: RecommendedBean) {
        val viewPager = holder.getView<BannerViewPager<ProductInfo, RecommendedVH>>(R.id.ismrv_vp_recommended_list)
        // The banner is refilled only when the product list has changed
        if (viewPager.data != data.recommendedList) {
            viewPager.refreshData(data.recommendedList)
        }
    }

    interface OnRecommendChildItemClickListener{
        fun onCollect(data: ProductInfo)
    }

    fun setOnRecommendChildItemClickListener(onRecommendChildItemClickListener: OnRecommendChildItemClickListener){
        this.onRecommendChildItemClickListener = onRecommendChildItemClickListener
    }
}
