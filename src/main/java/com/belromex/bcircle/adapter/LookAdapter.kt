/*
 * Binds product cards for a StackLayout: each LookProductInfoBean in mData fills one item_look
 * view with image, title, codes, prices, tags and a like icon. The list must be set with setData
 * before the layout asks for getItemCount, because mData is dereferenced with !!. Taps lead
 * outward: the card opens the product detail route, the cart icon opens a goods-list
 * DialogFragment on myActivity's fragment manager, and the like icon collects the product and
 * records isCollect in mData, so later binds keep the icon hidden.
 */
package com.belromex.bcircle.adapter

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

import com.alibaba.android.arouter.launcher.ARouter
import com.fashare.stack_layout.StackLayout
import com.belromex.base.ext.view.gone
import com.belromex.base.ext.view.visible
import com.belromex.bcircle.R
import com.belromex.bcircle.bean.Act
import com.belromex.bcircle.bean.LookProductInfoBean
import com.belromex.bcircle.vm.CircleMainVM
import com.belromex.res.utils.setRoundImageUrl
import com.belromex.res.utils.toast
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class LookAdapter(activity: FragmentActivity?) : StackLayout.Adapter<ViewHolder>() {

    /**
     * Used only to reach a FragmentManager for the cart dialog; when null, the cart tap still
     * builds the dialog but never shows it.
     */
    var myActivity: FragmentActivity? = activity

    var mData: MutableList<LookProductInfoBean>? = null

    fun setData(data: MutableList<LookProductInfoBean>) {
        mData = data
    }

    /**
     * Appends in place to the list given to setData; before setData, mData is null and this does
     * nothing.
     */
    fun addData(data: MutableList<LookProductInfoBean>) {
        mData?.addAll(data)
    }


    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent!!.context).inflate(R.layout.item_look, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = mData!!.size

    override fun onBindViewHolder(holder: ViewHolder?, position: Int) {

        val data = mData!![position]
        // Cleared on every bind because holders are reused, so a product whose actList is null or
        // empty shows no tags left from an earlier bind.
        holder?.itemView?.findViewById<TagFlowLayout>(R.id.flowLayout)?.removeAllViews()
        data.actList?.let {
            if (it.isNotEmpty()) {
                //标签
                val mAdapter: TagAdapter<Act> = object : TagAdapter<Act>(it.toList()) {
                    override fun getView(parent: FlowLayout, position: Int, str: Act?): View {
                        val view = LayoutInflater.from(parent.context).inflate(
                            R.layout.item_tag,
                            holder?.itemView?.findViewById<TagFlowLayout>(R.id.flowLayout),
                            false
                        ) as TextView
                        view.text = str?.actName
                        return view
                    }
                }
                holder?.itemView?.findViewById<TagFlowLayout>(R.id.flowLayout)?.adapter = mAdapter
            }
        }

        holder?.itemView?.findViewById<ImageView>(R.id.iv_top)?.setRoundImageUrl(data.productImg, 10)

        holder?.itemView?.findViewById<TextView>(R.id.tv_title)?.text = data.productTitle
        holder?.itemView?.findViewById<TextView>(R.id.tv_no)?.text = "款号：${data.productPsn}"
        holder?.itemView?.findViewById<TextView>(R.id.tv_floor)?.text = "档口号：${data.shopFloor}"
        holder?.itemView?.findViewById<TextView>(R.id.tv_shop)?.text = "店铺名称：${data.shopName}"
        holder?.itemView?.findViewById<TextView>(R.id.tv_price)?.text = data.sellPrice
        holder?.itemView?.findViewById<TextView>(R.id.tv_count)?.text = data.picNum.toString()

        // The old price shows, struck through, only when it is non-empty; null or "" hides the
        // view.
        if (data.oldPrice.isNullOrEmpty()) {
            holder?.itemView?.findViewById<TextView>(R.id.tv_price_old)?.gone()
        } else {
            holder?.itemView?.findViewById<TextView>(R.id.tv_price_old)?.visible()
            holder?.itemView?.findViewById<TextView>(R.id.tv_price_old)?.text = data.oldPrice
            holder?.itemView?.findViewById<TextView>(R.id.tv_price_old)?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
        }

        // A sell price of exactly "0" hides the price and tv_y together; the test is a plain
        // string match, so "0.00" would still be shown.
        if ("0" == data.sellPrice) {
            holder?.itemView?.findViewById<TextView>(R.id.tv_price)?.gone()
            holder?.itemView?.findViewById<TextView>(R.id.tv_y)?.gone()
        } else {
            holder?.itemView?.findViewById<TextView>(R.id.tv_price)?.visible()
            holder?.itemView?.findViewById<TextView>(R.id.tv_y)?.visible()
        }

        // Collected products hide the like icon, so it can be tapped once per product.
        if (data.isCollect) {
            holder?.itemView?.findViewById<ImageView>(R.id.iv_like)?.gone()
        } else {
            holder?.itemView?.findViewById<ImageView>(R.id.iv_like)?.visible()
        }

        holder?.itemView?.setOnClickListener {
            ARouter.getInstance()
                .build("/productDetail/productDetail")
                .withString("productId", data.productId.toString())
                .navigation()
        }

        // The same "0" price rule applies here: instead of the goods-list dialog, the user gets a
        // toast asking them to message the seller for the price.
        holder?.itemView?.findViewById<ImageView>(R.id.iv_cart)?.setOnClickListener {
            if ("0" == data.sellPrice) {
                "亲，我们是批发平台哦！这个商家的货很牛气，想让你私信她价格。".toast()
            } else {
                val dialog = ARouter.getInstance().build("/bLive/goodsList")
                    .withString("productId", data.productId.toString())
                    .navigation() as DialogFragment
                myActivity?.let { dialog.show(it.supportFragmentManager, "live") }
            }
        }

        holder?.itemView?.findViewById<ImageView>(R.id.iv_like)?.setOnClickListener {
            // A new CircleMainVM is made on each tap; the icon is hidden, and isCollect is set at
            // the position captured at bind time, so a rebind keeps the icon hidden.
            CircleMainVM().collectProduct(true, data.productId.toString())
            holder?.itemView?.findViewById<ImageView>(R.id.iv_like)?.gone()
            mData!![position].isCollect = true
            "收藏成功".toast()
        }

    }
}
