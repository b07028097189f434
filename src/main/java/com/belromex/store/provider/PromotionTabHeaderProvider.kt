/*
 * Draws the header row of one promotion, view type 1, from a PromotionHeaderNode. It shows the
 * promotion title and an arrow that points up when the node is expanded and down when it is
 * collapsed. The arrow is set on every bind, so it follows the node's current state after the
 * adapter rebinds the row.
 */
package com.belromex.store.provider

import android.widget.ImageView
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.store.R

class PromotionTabHeaderProvider : BaseNodeProvider() {
    override val layoutId: Int
        get() = R.layout.item_promotion_tab_header_view

    /**
     * Must differ from ProductProvider's type 2 so header and product rows get separate layouts.
     */
    override val itemViewType: Int
        get() = 1

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        helper.setText(
            R.id.ipthv_txt_promotion_title,
            (item as PromotionHeaderNode).promotionProductInfo.title
        )
        setArrowSpin(helper, item)
    }

    /**
     * Both branches set an image, so a reused row never keeps the arrow from its previous node.
     */
    private fun setArrowSpin(helper: BaseViewHolder, data: BaseNode?) {
        val item = data as PromotionHeaderNode
        val img = helper.getView<ImageView>(R.id.ipthv_iv_promotion_expanded)
        if (item.isExpanded) {
            img.setImageResource(R.drawable.ic_filter_black_top_arrow)
        } else {
            img.setImageResource(R.drawable.ic_filter_black_down_arrow)
        }
    }
}
