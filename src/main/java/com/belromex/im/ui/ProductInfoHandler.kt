/*
 * Renders a loaded ProductInfo into the chat's product card. It stores the product on the
 * activity, loads the product image with Glide, marks products with is_show() of 0, sets the title
 * and label, and finally reveals the card container.
 */
package com.belromex.im.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.belromex.base.ext.view.gone
import com.belromex.base.ext.view.visible
import com.belromex.common.bean.ProductInfo
import com.belromex.im.R
import jp.wasabeef.glide.transformations.BlurTransformation

class ProductInfoHandler(private val activity: IMChatActivity) : (ProductInfo) -> Unit {
    override fun invoke(productInfo: ProductInfo) {
        activity.productInfo = productInfo

        // When is_show() is 0 the image is blurred with radius 25 and sampling 3 and the vip-only
        // icon is shown; for any other value the image loads unblurred and the icon is hidden.
        if(productInfo.is_show() == 0){
            Glide.with(activity).load(productInfo.product_img)
                .apply(RequestOptions.bitmapTransform(BlurTransformation(25, 3)))
                .into(activity.findViewById<ImageView>(R.id.imc_iv_product_pic))
        }else{
            Glide.with(activity).load(productInfo.product_img).into(activity.findViewById<ImageView>(R.id.imc_iv_product_pic))
        }

        activity.findViewById<ImageView>(R.id.imc_iv_vip_only).visibility = if(productInfo.is_show() == 0) View.VISIBLE else View.GONE
        activity.findViewById<TextView>(R.id.imc_txt_prioduct_title).text = productInfo.product_title
        //1和2标签只显示其中一个
        if (productInfo.main_label.isEmpty()) {
            activity.findViewById<TextView>(R.id.imc_txt_label_1).gone()
        } else {
            activity.findViewById<TextView>(R.id.imc_txt_label_1).visible()
        }
        // Label 2 is hidden on every load, so only label 1 can appear, and only when main_label is
        // non-empty.
        activity.findViewById<TextView>(R.id.imc_txt_label_2).gone()
        activity.findViewById<TextView>(R.id.imc_txt_label_1).text = productInfo.main_label
        // The container is made visible only after every field has been filled, so the card never
        // shows partly populated data.
        activity.findViewById<ConstraintLayout>(R.id.imc_cl_product_info_content).visible()
    }
}
