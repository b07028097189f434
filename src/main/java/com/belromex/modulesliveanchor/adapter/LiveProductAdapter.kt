/*
 * Fills product rows from ProductInfo with a running number, cover image, title, price and
 * product_psn. The number view and the delete icon are registered as child-click targets, so the
 * adapter's listener receives taps on them.
 */
package com.belromex.modulesliveanchor.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.common.bean.ProductInfo
import com.belromex.modulesliveanchor.R
import com.belromex.res.utils.setRoundImageUrl

class LiveProductAdapter(data: MutableList<ProductInfo>) : BaseQuickAdapter<ProductInfo, BaseViewHolder>(
    R.layout.item_live_product,
    data
) {
    init {
        addChildClickViewIds(R.id.tv_num, R.id.iv_del)
    }

    override fun convert(holder: BaseViewHolder, item: ProductInfo) {
        // bindingAdapterPosition starts at zero, so the third row shows 3. The number is set only
        // at bind time, so it changes only when the row is rebound.
        holder.itemView.findViewById<TextView>(R.id.tv_num).text = "${holder.bindingAdapterPosition + 1}"
        holder.itemView.findViewById<ImageView>(R.id.iv_product).setRoundImageUrl(item.product_img, 5)
        holder.itemView.findViewById<TextView>(R.id.tv_name).text = item.product_title
        holder.itemView.findViewById<TextView>(R.id.tv_price).text = item.sell_price
        holder.itemView.findViewById<TextView>(R.id.tv_no).text = item.product_psn
    }
}
