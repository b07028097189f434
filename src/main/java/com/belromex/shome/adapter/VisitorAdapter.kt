/*
 * Binds each VisitorBean to a row of the visitor list. convert fills the avatar, name and store
 * name on every row, then uses the item's type to pick either the product section or the store
 * section and to build the action text after the time. Only the chat icon is registered for child
 * clicks.
 */
package com.belromex.shome.adapter

import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.base.ext.view.gone
import com.belromex.base.ext.view.visible
import com.belromex.res.utils.setCircleImageUrl
import com.belromex.res.utils.setRoundImageUrl
import com.belromex.shome.R
import com.belromex.shome.bean.VisitorBean
import kotlinx.android.synthetic.main.item_visitor_view.view.*

/**
 *@description 访客列表
 */
class VisitorAdapter(list: ArrayList<VisitorBean>) : BaseQuickAdapter<VisitorBean, BaseViewHolder>(
    R.layout.item_visitor_view,
    list
) {

    init {
        // Taps on iv_chat go to the adapter's child-click listener instead of the item click.
        addChildClickViewIds(R.id.iv_chat)
    }

    override fun convert(holder: BaseViewHolder, item: VisitorBean) {

        // The chat icon shows on the rows at positions 0 and 1 and is hidden on every later row.
        if (holder.adapterPosition < 2) {
            holder.itemView.iv_chat.visible()
        } else {
            holder.itemView.iv_chat.gone()
        }
        holder.itemView.iv_head.setCircleImageUrl(item.headUrl)
        holder.itemView.tv_name.text = item.name
        holder.itemView.tv_store.text = item.storeName

        //1访问商品 2收藏商品 3访问店铺 4关注店铺
        when (item.type) {
            // Types 1 and 2 share the product layout and differ only in the verb, which is
            // appended directly after the time with no separator.
            1 -> {
                holder.itemView.cl_goods.visible()
                holder.itemView.cl_store.gone()
                holder.itemView.iv_goods.setRoundImageUrl(item.goodsUrl, 6)
                holder.itemView.tv_time.text = "${item.time}访问了商品"
                holder.itemView.tv_goods.text = item.goodsNmae
            }
            2 -> {
                holder.itemView.cl_goods.visible()
                holder.itemView.cl_store.gone()
                holder.itemView.iv_goods.setRoundImageUrl(item.goodsUrl, 6)
                holder.itemView.tv_time.text = "${item.time}收藏了商品"
                holder.itemView.tv_goods.text = item.goodsNmae
            }
            // Store rows write to tv_time_store, not tv_time. Any type other than 1 to 4 leaves
            // both sections as they were last set on this view.
            3 -> {
                holder.itemView.cl_goods.gone()
                holder.itemView.cl_store.visible()
                holder.itemView.tv_time_store.text = "${item.time}访问了店铺"
            }
            4 -> {
                holder.itemView.cl_goods.gone()
                holder.itemView.cl_store.visible()
                holder.itemView.tv_time_store.text = "${item.time}关注了店铺"
            }
        }
    }
}
