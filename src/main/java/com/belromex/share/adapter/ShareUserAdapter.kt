/*
 * Binds ShareUserBean rows with an avatar, name and shop. myType decides the label on tv_agree and
 * whether tv_black is shown. Both buttons are registered for child clicks, and the host handles
 * them. Because myType is read at bind time, rows that are already bound keep their old labels
 * until they are rebound.
 */
package com.belromex.share.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.base.ext.view.gone
import com.belromex.base.ext.view.visible
import com.belromex.res.utils.setCircleImageUrl
import com.belromex.share.R
import com.belromex.share.bean.ShareUserBean

class ShareUserAdapter(var myType: Int) :
    BaseQuickAdapter<ShareUserBean, BaseViewHolder>(R.layout.item_attention_share, null) {
    init {
        addChildClickViewIds(R.id.tv_agree, R.id.tv_black)
    }

    override fun convert(holder: BaseViewHolder, item: ShareUserBean) {
        with(holder.itemView) {
            val ivHead = findViewById<ImageView>(R.id.iv_head)
            ivHead.setCircleImageUrl(item.headUrl)
            val tvName: TextView = findViewById(R.id.tv_name)
            tvName.text = item.name
            val tvShop: TextView = findViewById(R.id.tv_shop)
            tvShop.text = item.shop
            val tvAgree: TextView = findViewById(R.id.tv_agree)
            val tvBlack: TextView = findViewById(R.id.tv_black)
            // Only 0, 1 and 2 are handled. Any other value leaves the label and tv_black as the
            // layout or a recycled row last set them.
            when (myType) {
                0 -> {
                    tvAgree.text = "同意"
                    tvBlack.visible()
                }
                1 -> {
                    tvAgree.text = "取消"
                    tvBlack.visible()
                }
                // tv_black is gone here, so in this mode only tv_agree clicks can arrive.
                2 -> {
                    tvAgree.text = "移除"
                    tvBlack.gone()
                }
            }
        }
    }
}
