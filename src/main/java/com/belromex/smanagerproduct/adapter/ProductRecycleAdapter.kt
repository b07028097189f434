/*
 * Binds ProductInfo rows for the recycle list: image rounded with value 5, then title, sell price
 * and productPsn text, plus a selection checkbox.
 */
package com.belromex.smanagerproduct.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.common.bean.ProductInfo
import com.belromex.res.utils.setRoundImageUrl
import com.belromex.smanagerproduct.R
import kotlinx.android.synthetic.main.item_product_view_recycle.view.*

class ProductRecycleAdapter : BaseQuickAdapter<ProductInfo, BaseViewHolder>(R.layout.item_product_view_recycle) {


    override fun convert(holder: BaseViewHolder, item: ProductInfo) {
        holder.itemView.apply {
            ipv_iv_product_pic.setRoundImageUrl(item.product_img, 5)
            ipv_txt_product_title.text = item.product_title
            ipv_txt_product_price.text = item.sell_price
            ipv_txt_store_num.text = item.product_psn
            // Selection lives on the item, not in the adapter. Callers must change isSelect and
            // refresh the row to update the checkbox.
            ipv_cb_product_checkbox.isChecked = item.isSelect
        }
    }
}
