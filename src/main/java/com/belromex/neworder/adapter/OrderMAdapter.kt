/*
 * Renders an order's products as a flat mix of three row kinds. View type 0 is a product header, 1
 * is a colour/size SKU line and 2 is a total price line. Each row kind is chosen from the entity's
 * item type, and the entity is then cast to the matching class. A shared isEditMode flag decides
 * which delete, edit-price and count controls appear, and category decides how the header price is
 * formatted.
 */
package com.belromex.neworder.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.base.base.appContext
import com.belromex.base.util.SpanUtils
import com.belromex.neworder.R
import com.belromex.neworder.bean.OrderProductInfo
import com.belromex.res.utils.setRoundImageUrl

class OrderMAdapter(category: Int, data: MutableList<MultiItemEntity>) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    /**
     * 是否可以编辑
     */
    private var isEditMode: Boolean = false

     /**
      * This is read at bind time. Only the value 1 selects the styled two-decimal price; any other
      * value shows sellPrice as it is.
      */
     var category: Int=category

    init {
        // Each type maps to a layout. An item's itemType must match the class that convert casts
        // it to, or the cast throws ClassCastException.
        addItemType(0, R.layout.item_m_order_view)
        addItemType(1, R.layout.item_m_order_color_size_view)
        addItemType(2, R.layout.item_order_total_price_view)
        // These ids are registered as child click targets, so taps on delete, minus, plus, edit
        // price, count and product picture are reported to the adapter's child click listener.
        addChildClickViewIds(R.id.icsv_iv_del,
            R.id.iov_iv_del,
            R.id.icsv_iv_minus,
            R.id.icsv_iv_plus,
            R.id.iov_iv_edit_price,
            R.id.icsv_txt_item_num,
            R.id.iov_iv_product_pic
        )
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        when (helper.itemViewType) {
            0 -> {
                val orderedItem = item as OrderProductInfo
                Glide.with(helper.itemView).load(orderedItem.productImg)
                    .into(helper.getView<ImageView>(R.id.iov_iv_product_pic))
                helper.setText(R.id.iov_txt_product_title, orderedItem.productTitle)



                var s2: CharSequence
                //设置商品单价
                if (1 == category) {
                    val spanUtil = SpanUtils(appContext as Context?)
                    // sellPrice is text, so it is read as a number for "%.2f", which always gives
                    // two decimals: "12.5" becomes "12.50". The text follows the default locale.
                    val s = String.format("%.2f", orderedItem.sellPrice.toDouble())
                    s2 = spanUtil.append(s)
                        .append("元/" + orderedItem.unit_name)
                        .setForegroundColor(context.resources.getColor(R.color.textColorPrimary))
                        .setFontSize(14, true).create()

                } else {
                    // For example, sellPrice "12.5" with unit_name "件" gives "12.5元/件", with no
                    // rounding.
                    s2 = orderedItem.sellPrice.toString() + "元/" + orderedItem.unit_name
                }
                helper.setText(R.id.iov_txt_product_price, s2)

                //是否显示删除
                helper.setGone(R.id.iov_iv_del, !isEditMode)

            }
            1 -> {
                val skuItem = item as OrderProductInfo.Model
                // For example, colorName "红" with sizeName "M" gives "颜色:红 尺码:M". A null or empty
                // size leaves "颜色:红 ", with a trailing space.
                var sb = "颜色:"
                sb = sb + skuItem.colorName + ' '

                var sizeName = skuItem.sizeName
                if (TextUtils.isEmpty(sizeName)) sizeName = ""
                else sizeName = "尺码:$sizeName"
                sb = sb + sizeName
                helper.setText(R.id.icsv_txt_color_size, sb)

                //设置商品订单数量
                helper.setText(R.id.icsv_txt_item_num, skuItem.itemCount.toString())

                //设置商品订单数量
                helper.setText(R.id.icsv_txt_item_count, "x" + skuItem.itemCount)

                helper.itemView.findViewById<TextView>(R.id.iov_txt_product_price).setText(skuItem.price.toString()+"元/"+skuItem.unitName);


                //设置商品图片


                if(skuItem!!.img !=null){
                    setRoundImageUrl(helper.itemView.findViewById<ImageView>(R.id.iv_sku), skuItem!!.img, 5)
                } else {
                    val ivSku = helper.itemView.findViewById<ImageView>(R.id.iv_sku)
                    Glide.with(helper.itemView).clear(ivSku)
                    ivSku.setImageDrawable(null)
                }

                //设计是否显示删除
                helper.setGone(R.id.icsv_iv_del, !isEditMode)

                //设置购买数量与价格视图是否显示
                helper.setGone(R.id.icsv_ll_item_count, !isEditMode)

                //设置订单数量文本是否显示
                helper.setGone(R.id.icsv_txt_item_count, isEditMode)

                //设置编辑价格是否显示
                helper.setGone(R.id.iov_iv_edit_price, !isEditMode)
            }
            2 -> {
                //设置合计价格
                val orderPrice = item as OrderProductInfo.ItemTotalPrice
                helper.setText(R.id.ictpv_txt_order_item_price, orderPrice.price)
            }
        }
    }

    /**
     * This only stores the flag and triggers no redraw, so rows pick up the new mode when they are
     * next bound.
     */
    fun setEditMode(isEditMode: Boolean) {
        this.isEditMode = isEditMode
    }


}
