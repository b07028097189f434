/*
 * Shows each label string in item_purchase_label_layout and hides its close icon when hideClose is
 * true; a change to hideClose applies only to rows bound again.
 */
package com.belromex.modulepurchase.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.modulepurchase.R

class PurchaseLabelAdapter(
    var hideClose: Boolean = false
): BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_purchase_label_layout) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.ipll_tv_label_name,item)
        holder.setGone(R.id.ipll_iv_label_close,hideClose)
    }
}
