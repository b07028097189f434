/*
 * Shows store followers in the fixed item_store_attention row: a circular avatar, a display name,
 * and the company name as the subtitle.
 */
package com.belromex.sstoremanager.adapter

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.res.utils.setCircleImageUrl
import com.belromex.sstoremanager.R
import com.belromex.sstoremanager.bean.StoreFollowerBean

class StoreAttentionListAdapter :
    BaseQuickAdapter<StoreFollowerBean, BaseViewHolder>(R.layout.item_store_attention) {

    override fun convert(holder: BaseViewHolder, item: StoreFollowerBean) {
        val headImg = holder.itemView.findViewById<ImageView>(R.id.iv_head)
        headImg.setCircleImageUrl(item.headImg)

        val name = holder.itemView.findViewById<TextView>(R.id.tv_name)
        // TextUtils.isEmpty counts both null and "" as empty. A follower whose showName is ""
        // therefore shows realName, and any non-empty showName is shown as is.
        name.text = if (TextUtils.isEmpty(item.showName)) {
            item.realName
        } else {
            item.showName
        }
        val tvSubtitle = holder.itemView.findViewById<TextView>(R.id.tv_subtitle)
        tvSubtitle.text = item.companyName
    }
}
