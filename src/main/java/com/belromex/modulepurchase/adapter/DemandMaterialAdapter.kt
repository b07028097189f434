/*
 * Renders the purchase demand list: each row gets an image, an icon-prefixed title, time and
 * quantity, and the subscribe view is marked selected when is_collect is 1. The quote view is
 * hidden for a store whose saved is_cert is 0. Share, quote and subscribe are registered as child
 * click views, so the hosting screen reacts to them through the adapter's child click listener
 * rather than here.
 */
package com.belromex.modulepurchase.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.base.base.appContext
import com.belromex.base.ext.view.gone
import com.belromex.base.util.SpanUtils
import com.belromex.common.bean.StoreInfo
import com.belromex.common.utils.MmkvHelper
import com.belromex.modulepurchase.R
import com.belromex.modulepurchase.bean.DemandInfoBean

class DemandMaterialAdapter :
    BaseQuickAdapter<DemandInfoBean, BaseViewHolder>(R.layout.item_demand_list_layout) {
    init {
        addChildClickViewIds(R.id.idll_tv_share,R.id.idll_tv_offer_price,R.id.idll_tv_subscriber)
    }
    override fun convert(holder: BaseViewHolder, item: DemandInfoBean) {

        Glide.with(context)
            .load(item.need_img)
            .placeholder(R.drawable.ic_default_image)
            .error(R.drawable.ic_default_image)
            .into(holder.getView<ImageView>(R.id.idll_iv_img))

        holder.setText(
            R.id.idll_tv_title,
            SpanUtils(appContext).appendImage(
                when (item.type_id) {
                    1 -> {
                        ContextCompat.getDrawable(appContext, R.drawable.ic_material_mianliao)!!
                    }
                    2 -> {
                        ContextCompat.getDrawable(appContext, R.drawable.ic_material_fuliao)!!
                    }
                    else -> {
                        ContextCompat.getDrawable(appContext, R.drawable.ic_material_daoju)!!
                    }
                }
            ).appendSpace(5).append(item.need_content)
                .create()
        )
        holder.setText(R.id.idll_tv_time, item.create_time)
        holder.setText(R.id.idll_tv_num, "采购数量:${item.need_num}${item.unit_name}")

        (holder.getView<TextView>(R.id.idll_tv_subscriber)).isSelected = item.is_collect == 1

        // The store record is read from MMKV under the key storeInfo for every row that is bound,
        // not once per list.
        val storeInfo = MmkvHelper.getInstance().getObject(
            "storeInfo", StoreInfo::class.java
        )

        // Only is_cert equal to 0 hides the quote view; any other value leaves its visibility as
        // the layout or an earlier bind set it.
        if(storeInfo.is_cert == 0){
            (holder.getView<TextView>(R.id.idll_tv_offer_price)).gone()
        }
    }
}
