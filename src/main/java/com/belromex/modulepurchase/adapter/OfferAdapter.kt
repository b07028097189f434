/*
 * Shows the suppliers that quoted on a demand: each row gets a head image, shop name, place and
 * offer text, plus a nested list of the quoted products drawn by ProductAdapter. The go-supplier
 * view is a child click, so the hosting screen decides what happens.
 */
package com.belromex.modulepurchase.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.modulepurchase.R
import com.belromex.modulepurchase.bean.OfferBean

class OfferAdapter : BaseQuickAdapter<OfferBean, BaseViewHolder>(R.layout.item_join_offer_supplier_layout) {

    init {
        addChildClickViewIds(R.id.ijosl_tv_go_supplier)
    }
    override fun convert(holder: BaseViewHolder, item: OfferBean) {
        Glide.with(context)
            .load(item.head_img)
            .into(holder.itemView.findViewById<ImageView>(R.id.ijosl_iv_supplier_img))

        holder.itemView.findViewById<TextView>(R.id.ijosl_supplier_name).text = item.shop_name

        holder.itemView.findViewById<TextView>(R.id.ijosl_supplier_subtitle).text = item.place_name

        holder.itemView.findViewById<TextView>(R.id.ijosl_tv_desc).text = item.offer_info

        // toMutableList always makes a new list, so the nested adapter works on its own copy and
        // never alters the offer's product_list.
        val productAdapter = ProductAdapter(item.product_list.toMutableList())

        // A fresh vertical layout manager and adapter are attached on every bind, so a reused row
        // shows only the current offer's products.
        holder.itemView.findViewById<RecyclerView>(R.id.ijosl_recycler_view).layoutManager =
            LinearLayoutManager(context)
        holder.itemView.findViewById<RecyclerView>(R.id.ijosl_recycler_view).adapter =
            productAdapter
    }
}
