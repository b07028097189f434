/*
 * Binds one imported fabric category to a banner page: Glide loads nav_img into iv_banner, showing
 * the default image until it arrives, and a tap opens the kind product route with type_id passed
 * as "typeId".
 */
package com.belromex.smaterialmarket.vh

import android.view.View
import android.widget.ImageView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.belromex.smaterialmarket.R
import com.belromex.smaterialmarket.bean.ImportFabricInfo
import com.zhpan.bannerview.BaseViewHolder

class ImportFabricVH(itemView: View) : BaseViewHolder<ImportFabricInfo>(itemView) {
    override fun bindData(data: ImportFabricInfo, position: Int, pageSize: Int) {
        Glide.with(itemView)
            .load(data.nav_img)
            .placeholder(R.drawable.ic_default_image)
            .into(itemView.findViewById<ImageView>(R.id.iv_banner))

        // The listener is replaced on every bind, so a recycled page always routes with the
        // type_id of the data it now shows.
        itemView.setOnClickListener {
            ARouter.getInstance()
                .build("/sMaterialKindProduct/materialKindProduct")
                .withInt("typeId", data.type_id)
                .navigation()
        }
    }
}
