/*
 * Fills one banner page for a purchase demand: it loads the demand image, builds a title that
 * starts with a material type icon, shows time and quantity, and opens the demand detail route on
 * tap; a null item leaves the page as it was.
 */
package com.belromex.modulepurchase.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.belromex.base.base.appContext
import com.belromex.base.util.SpanUtils
import com.belromex.modulepurchase.R
import com.belromex.modulepurchase.bean.DemandInfoBean
import com.zhpan.bannerview.BaseViewHolder
import android.view.View

class BannerViewHolder(itemView: View) : BaseViewHolder<DemandInfoBean>(itemView) {


    override fun bindData(item: DemandInfoBean?, position: Int, pageSize: Int) {
        // Inside apply the item's fields are used by bare name, so need_img, type_id, need_id and
        // the rest come from the bound item.
        item?.apply {
            Glide.with(itemView.context)
                .load(need_img)
                .placeholder(R.drawable.ic_default_image)
                .error(R.drawable.ic_default_image)
                .into(itemView.findViewById<ImageView>(R.id.bidl_iv_img))

            itemView.findViewById<TextView>(R.id.bidl_tv_title).text =
                SpanUtils(appContext).appendImage(
                    when (type_id) {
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
                ).appendSpace(5).append(need_content)
                    .create()


            setText(R.id.bidl_tv_time, create_time)
            // Number and unit are joined with no separator: need_num 500 and unit_name 米 show as
            // 采购数量:500米.
            setText(R.id.bidl_tv_num, "采购数量:${need_num}${unit_name}")

            // The listener is replaced on every bind, so a reused page opens the detail for its
            // current need_id.
            itemView.setOnClickListener {
                ARouter.getInstance().build("/materialDemand/purchaseDetail").withInt("needId",
                    need_id
                ).navigation()
            }
        }
    }
}
