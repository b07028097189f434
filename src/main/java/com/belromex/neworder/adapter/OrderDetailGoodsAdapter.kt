/*
 * Lists an order's goods, with a nested list of each good's SKUs. Each row shows the image, title,
 * product number, unit price and a count summary. One shared isFol flag hides or shows every
 * nested SKU list, and setFold changes that flag and rebinds all rows. Tapping a good's image
 * opens the product detail route for that productId.
 */
package com.belromex.neworder.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.base.ext.view.gone
import com.belromex.base.ext.view.visible
import com.belromex.neworder.R
import com.belromex.neworder.bean.Goods
import com.belromex.res.utils.setRoundImageUrl

class OrderDetailGoodsAdapter(data: MutableList<Goods>,isFold : Boolean) :
    BaseQuickAdapter<Goods, BaseViewHolder>(R.layout.item_order_detail_goods,data) {

    var isFol: Boolean = isFold
    override fun convert(holder: BaseViewHolder, item: Goods) {
        setRoundImageUrl(holder.itemView.findViewById(R.id.iv_goods), item.productImg, 5)
        holder.itemView.findViewById<TextView>(R.id.tv_title).text = item.productTitle
        holder.itemView.findViewById<TextView>(R.id.tv_no).text = item.productPsn
        holder.itemView.findViewById<TextView>(R.id.tv_price).text = "¥" + item.sellPrice.toString()
        // For example, skuNum 2 and totalNum 5 give "共2种 5件 小计:", and the subtotal text fills
        // tv_total.
        holder.itemView.findViewById<TextView>(R.id.tv_num).text = "共"+item.skuNum.toString()+"种 "+item.totalNum.toString()+"件 小计:"
        holder.itemView.findViewById<TextView>(R.id.tv_total).text = item.totalPrice
        if(isFol){
            holder.itemView.findViewById<RecyclerView>(R.id.rv_sku).gone()
        }else{
            holder.itemView.findViewById<RecyclerView>(R.id.rv_sku).visible()
        }
        // A new OrderDetailSkuAdapter is built on each bind over item.modelList, so a recycled row
        // always lists the current good's SKUs.
        val skuAdapter = OrderDetailSkuAdapter(item.modelList)
        holder.itemView.findViewById<RecyclerView>(R.id.rv_sku).adapter = skuAdapter

        holder.itemView.findViewById<ImageView>(R.id.iv_goods).setOnClickListener {
            // Navigates to the product detail route and passes productId as a String extra.
            ARouter.getInstance().build("/productDetail/productDetail")
                .withString("productId",item.productId.toString())
                .navigation()
        }

    }

    fun setFold(fold: Boolean) {
        isFol = fold
        notifyDataSetChanged()
    }
}
