/*
 * Binds a recommended product to a banner page: it shows the image, title, price, product number
 * and unit label, and sets the collect checkbox. A tap on the page opens the product detail route.
 * Toggling the checkbox passes the product to the listener stored through
 * setItemChildClickListener. If no listener is stored, toggles are ignored.
 */
package com.belromex.smaterialmarket.vh

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.belromex.common.bean.ProductInfo
import com.belromex.smaterialmarket.R
import com.belromex.smaterialmarket.adapter.RecommendedBinder
import com.zhpan.bannerview.BaseViewHolder

class RecommendedVH(itemView: View) : BaseViewHolder<ProductInfo>(itemView) {
    private var onRecommendChildItemClickListener: RecommendedBinder.OnRecommendChildItemClickListener? =
        null


    override fun bindData(data: ProductInfo, position: Int, pageSize: Int) {
        Glide.with(itemView)
            .load(data.product_img)
            .placeholder(R.drawable.ic_default_image)
            .into(itemView.findViewById<ImageView>(R.id.irv_iv_pic))
        itemView.findViewById<TextView>(R.id.irv_txt_name).setText(data.product_title)
        itemView.findViewById<TextView>(R.id.irv_txt_price).setText(data.sell_price)
        itemView.findViewById<TextView>(R.id.irv_txt_sn).setText(data.product_psn)
        // The old listener is removed before isChecked is set, so setting the state of a recycled
        // view does not fire onCollect.
        itemView.findViewById<CheckBox>(R.id.irv_cb_collect).setOnCheckedChangeListener(null)
        // Only is_collect == 1 shows as collected; every other value leaves the box unchecked.
        itemView.findViewById<CheckBox>(R.id.irv_cb_collect).isChecked = data.is_collect == 1
        // Prefixes the currency per unit, e.g. a unit_name of "kg" displays as "元/kg".
        itemView.findViewById<TextView>(R.id.irv_unit_name).setText("元/${data.unit_name}")
        itemView.setOnClickListener {
            // Both ids are sent as strings through toString, so the detail screen must read them
            // with string keys.
            ARouter.getInstance()
                .build("/materialDetail/materialDetail")
                .withString("productId", data.product_id.toString())
                .withString("shopId", data.shop_id.toString())
                .navigation()
        }
        // This fires for toggles in either direction and passes only the product, not isChecked,
        // so the listener must work out from the data whether to collect or uncollect.
        itemView.findViewById<CheckBox>(R.id.irv_cb_collect).setOnCheckedChangeListener { view, isChecked ->
            onRecommendChildItemClickListener?.onCollect(data)
        }
    }

    /**
     * The listener is read when the box is toggled, so it may be set before or after bindData
     * runs.
     */
    fun setItemChildClickListener(onRecommendChildItemClickListener: RecommendedBinder.OnRecommendChildItemClickListener?) {
        this.onRecommendChildItemClickListener = onRecommendChildItemClickListener
    }

}
