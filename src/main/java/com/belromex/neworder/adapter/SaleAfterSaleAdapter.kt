/*
 * Binds each after-sale application bean to one item_sale_after_sale row: buyer avatar, name,
 * state text, price, time and piece count, up to two goods thumbnails, and a state color.
 * BaseQuickAdapter calls convert for each row it shows and reuses row views. Because views are
 * reused, every branch below sets each view it touches.
 */
package com.belromex.neworder.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.base.base.appContext
import com.belromex.base.ext.view.gone
import com.belromex.base.ext.view.visible
import com.belromex.neworder.R
import com.belromex.neworder.bean.SaleApplySaleBean
import com.belromex.res.utils.setCircleImageUrl
import com.belromex.res.utils.setRoundImageUrl
import kotlinx.android.synthetic.main.item_sale_after_sale.view.*

class SaleAfterSaleAdapter(data: ArrayList<SaleApplySaleBean>) : BaseQuickAdapter<SaleApplySaleBean, BaseViewHolder>(R.layout.item_sale_after_sale, data = data) {

    override fun convert(holder: BaseViewHolder, item: SaleApplySaleBean) {
        holder.itemView.apply {
            iv_shop.setCircleImageUrl(item.userHeadimg)
            tv_shop.text = item.userName
            tv_state.text = item.stateName
            tv_price.text = "¥" + item.totalPrice
            tv_time.text = item.createTime
            tv_num.text = "共" + item.totalNum + "件"
            // Each imgList case (null, empty, one, two or more) sets the visibility of both
            // thumbnails, so a reused row never keeps the previous item's images showing. With
            // exactly one image, the second view is hidden.
            if (item.imgList != null && item.imgList.size == 1) {
                iv_goods1.visible()
                iv_goods1.setRoundImageUrl(item.imgList[0].showImg, radius = 5)
                iv_goods2.gone()
            }
            // From a list of three or more images, only the first two are shown.
            if (item.imgList != null && item.imgList.size >= 2) {
                iv_goods1.visible()
                iv_goods2.visible()
                iv_goods1.setRoundImageUrl(item.imgList[0].showImg, radius = 5)
                iv_goods2.setRoundImageUrl(item.imgList[1].showImg, radius = 5)
            }
            if (item.imgList.isNullOrEmpty()) {
                iv_goods1.gone()
                iv_goods2.gone()
            }

            // Both branches set a color, so a reused row never keeps the last item's state color.
            // Only stateId 2 gets colorFF0010.
            if (item.stateId == 2) {
                tv_state.setTextColor(appContext.resources.getColor(R.color.colorFF0010))
            } else {
                tv_state.setTextColor(appContext.resources.getColor(R.color.colorE1BF82))
            }
        }
    }
}
