/*
 * Renders one product-category row in a multi-type list: a title, a column of product cards built
 * by hand, and a go-shopping link. Each convert clears the row's LinearLayout and inflates one
 * card per entry in productList. It loads each card's picture with Glide and wires a click that
 * routes to the material detail page, with the product and shop ids passed as strings. The
 * go-shopping view is registered as a child click in init, so the hosting adapter sends its taps
 * to onChildClick, which routes to the category product page with kindId as typeId.
 */
package com.belromex.smaterialmarket.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.binder.QuickItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.base.base.appContext
import com.belromex.base.util.SpanUtils
import com.belromex.smaterialmarket.R
import com.belromex.smaterialmarket.bean.MaterialMainDataInfo

class KindProductBinder :
    QuickItemBinder<MaterialMainDataInfo.KindProductPart.KindProductInfo>() {
    /**
     * Created on the first convert from the binder's context and reused for every later row and
     * card.
     */
    private lateinit var inflater: LayoutInflater

    init {
        addChildClickViewIds(R.id.ismpv_txt_go_shopping)
    }

    override fun getLayoutId(): Int = R.layout.item_smm_main_prodcut_view

    override fun convert(
        holder: BaseViewHolder,
        data: MaterialMainDataInfo.KindProductPart.KindProductInfo
    ) {
        if (!::inflater.isInitialized) {
            inflater = LayoutInflater.from(context)
        }
        holder.setText(R.id.ismpv_txt_title, data.kindName)
        val contentView: LinearLayout = holder.getView(R.id.ismpv_ll_prodcut_content)
        // Rows are recycled, so without this the cards of the previously bound kind would stay and
        // the new ones would be appended after them; with it, a kind with 3 products ends with
        // exactly 3 cards.
        contentView.removeAllViews()
        data.productList.forEach { info ->
            val item = inflater.inflate(R.layout.item_smm_product_view, contentView, false)
            Glide.with(context).load(info.product_img)
                .placeholder(R.drawable.ic_default_image)
                .into(item.findViewById<ImageView>(R.id.ispv_iv_pic))
            val txtName: TextView = item.findViewById(R.id.ispv_txt_name)
            txtName.text = info.product_title
            val txtPrice: TextView = item.findViewById(R.id.ispv_txt_price)
            txtPrice.text = info.sell_price
            val txtSn: TextView = item.findViewById(R.id.ispv_txt_sn)
            // The serial number is drawn as the fabric flag image, a gap, then product_psn, built
            // against the application context.
            txtSn.text = SpanUtils(appContext)
                .appendImage(R.drawable.ic_fabric_type_flag)
                .appendSpace(5)
                .append(info.product_psn)
                .create()
            // Each card captures its own info, so a tap opens that product rather than the row's
            // kind.
            item.setOnClickListener {
                ARouter.getInstance().build("/materialDetail/materialDetail")
                    .withString("productId", info.product_id.toString())
                    .withString("shopId",info.shop_id.toString())
                    .navigation()
            }
            contentView.addView(item)
        }
    }

    override fun onChildClick(
        holder: BaseViewHolder,
        view: View,
        data: MaterialMainDataInfo.KindProductPart.KindProductInfo,
        position: Int
    ) {
        super.onChildClick(holder, view, data, position)
        ARouter.getInstance().build("/sMaterialKindProduct/materialKindProduct").withInt("typeId", data.kindId).navigation()
    }
}
