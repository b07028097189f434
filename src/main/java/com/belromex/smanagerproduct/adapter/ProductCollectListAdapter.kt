package com.belromex.smanagerproduct.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.res.utils.setRoundImageUrl
import com.belromex.smanagerproduct.R
import com.belromex.smanagerproduct.bean.CollectGoodsBean
import kotlinx.android.synthetic.main.item_goods_collect.view.*

class ProductCollectListAdapter: BaseQuickAdapter<CollectGoodsBean,BaseViewHolder>(R.layout.item_goods_collect) {

    // Binds one favorited goods row: image rounded with value 10, then title, sell price and
    // productPsn as text.
    override fun convert(holder: BaseViewHolder, item: CollectGoodsBean) {

        holder.itemView.apply {
            iv_head.setRoundImageUrl(item.productImg,10)
            tv_title.text = item.productTitle
            tv_price.text = item.sellPrice
            tv_num.text = item.productPsn
            // consultNum fills the 人收藏 label, so 12 shows as 12人收藏.
            tv_collect.text = "${item.consultNum}人收藏"
        }
    }
}
