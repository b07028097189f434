/*
 * Draws one promotion product row in a node-based RecyclerView adapter. It handles view type 2 and
 * casts every item it gets to ProductNode. Rows for hidden products get a blurred picture and the
 * VIP-only overlay. The title is built with SpanUtils, putting badge images in front of the text.
 * Every visibility is set on both branches because view holders are reused, so a row must undo
 * what an earlier item left.
 */
package com.belromex.store.provider

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.base.base.appContext
import com.belromex.base.util.SpanUtils
import com.belromex.store.R
import jp.wasabeef.glide.transformations.BlurTransformation

class ProductProvider : BaseNodeProvider() {
    override val layoutId: Int
        get() = R.layout.item_store_product_view

    /**
     * The adapter routes nodes to providers by this type, so it must differ from
     * PromotionTabHeaderProvider's 1.
     */
    override val itemViewType: Int
        get() = 2

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        // A node of any other class reaching this provider throws ClassCastException.
        val data = item as ProductNode
        // Hidden products get a blurred picture and the VIP-only overlay
        if (data.productInfo.isShow == 0) {
            // Blur radius 25 with sampling 3, which downscales the bitmap before blurring.
            Glide.with(helper.itemView)
                .load(data.productInfo.productImg)
                .apply(RequestOptions.bitmapTransform(BlurTransformation(25, 3)))
                .into(helper.getView<ImageView>(R.id.ispv_iv_product_pic))
            // setGone(false) shows the overlay; the else branch hides it again for reused rows.
            helper.setGone(R.id.ispv_fl_vip_only, false)
        } else {
            Glide.with(helper.itemView).load(data.productInfo.productImg).into(
                helper.getView<ImageView>(R.id.ispv_iv_product_pic)
            )
            helper.setGone(R.id.ispv_fl_vip_only, true)
        }
        val spanBuilder =
            SpanUtils(appContext)
        // Badges come in a fixed order: VIP, then activity, then product type. For example isVip
        // 1, isAct 0, productType 2 gives the VIP flag, the prepared flag, then the title, each
        // badge followed by a space.
        if (data.productInfo.isVip == 1) {
            spanBuilder.appendImage(R.drawable.ic_product_vip_flag).appendSpace(5)
        }
        if (data.productInfo.isAct == 1) {
            spanBuilder.appendImage(R.drawable.ic_product_active_flag).appendSpace(5)
        }
        // Any productType other than 1, 2 or 3 adds no type badge.
        when (data.productInfo.productType) {
            1 -> {
                spanBuilder.appendImage(R.drawable.ic_product_have_flag).appendSpace(5)
            }
            2 -> {
                spanBuilder.appendImage(R.drawable.ic_product_prepered_flag).appendSpace(5)
            }
            3 -> {
                spanBuilder.appendImage(R.drawable.ic_product_custom_flag).appendSpace(5)
            }
        }
        spanBuilder.append(data.productInfo.productTitle)
        helper.setText(R.id.ispv_txt_product_title, spanBuilder.create())
        helper.setText(R.id.tv_price, "¥" + data.productInfo.sellPrice)
        // The check compares strings, so only the exact text "0" hides the price; setVisible in
        // the other branch brings it back on a reused row.
        if (data.productInfo.sellPrice == "0") {
            helper.setGone(R.id.tv_price, true)
        } else {
            helper.setVisible(R.id.tv_price, true)
        }
        // Label 1 shows only when mainLabel has text; label 2 is always hidden here.
        helper.setGone(R.id.ispv_txt_label_1, data.productInfo.mainLabel.isEmpty())
        helper.setGone(R.id.ispv_txt_label_2, true)
        helper.setText(R.id.ispv_txt_label_1, data.productInfo.mainLabel)
    }
}
