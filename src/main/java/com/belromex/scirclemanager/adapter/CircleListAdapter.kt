/*
 * Renders feed entries for a shop circle with BaseQuickAdapter. Each row shows the shop header, a
 * follow button, the post text, an optional video cover, an optional nested 3-column picture grid,
 * a product link and a like state. Taps on the registered child views, and on pictures in the
 * grid, all reach the host through the adapter's item-child-click listener. For picture taps, the
 * tapped index is carried in the view's tag.
 */
package com.belromex.scirclemanager.adapter

import android.graphics.Paint
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.common.listener.FullyGridLayoutManager
import com.belromex.scirclemanager.R
import com.belromex.scirclemanager.bean.CircleBeanInfo

class CircleListAdapter(layoutResId: Int, data: MutableList<CircleBeanInfo>) :
    BaseQuickAdapter<CircleBeanInfo, BaseViewHolder>(layoutResId, data) {

    init {
        // Only views registered here raise item-child-click events; a new clickable view must be
        // added to this list.
        addChildClickViewIds(R.id.icv_fl_product_video_content, R.id.icv_tv_focus, R.id.icv_tv_link, R.id.icv_ll_like)

    }

    override fun convert(holder: BaseViewHolder, item: CircleBeanInfo) {
        Glide.with(context).load(item.headImg).placeholder(R.drawable.ic_default_image).circleCrop().into(holder.getView(R.id.icv_iv_store_avatar) as ImageView)
        holder.setText(R.id.icv_tv_name, item.shopName)
        holder.setText(R.id.icv_tv_address, item.shopFloor)

        holder.setText(R.id.icv_tv_time, item.showTime)
        // An `isAttent` of exactly 1 means the shop is followed, shown as a grey "cancel follow"
        // button. Any other value shows a gold "+ follow" button.
        val isAttent = item.isAttent == 1
        if (isAttent) {
            holder.setBackgroundResource(R.id.icv_tv_focus, R.drawable.gray_corners_border_25_bg)
            holder.setText(R.id.icv_tv_focus, "取消关注")
            holder.setTextColor(R.id.icv_tv_focus, ContextCompat.getColor(context, R.color.color333333))

        } else {
            holder.setBackgroundResource(R.id.icv_tv_focus, R.drawable.gold_corners_30_bg)
            holder.setText(R.id.icv_tv_focus, "+ 关注")
            holder.setTextColor(R.id.icv_tv_focus, ContextCompat.getColor(context, R.color.colorPrimary))
        }

        holder.setText(R.id.icv_tv_content, item.noticeTitle)
        // The video frame and the picture grid are hidden separately, so one post can show both,
        // either one, or neither.
        holder.setGone(R.id.icv_fl_product_video_content, item.videoUrl.isEmpty())

        //图片
        holder.setGone(R.id.icv_rv_product_list, item.imgList.isEmpty())

        if (item.videoUrl.isNotEmpty()) {
            Glide.with(context)
                //视频封面
                .load(item.videoImg)
                .into(holder.getView<ImageView>(R.id.icv_iv_product_video))
        }
        if (item.imgList.isNotEmpty()) {
            val urlList = item.imgList
            // A fresh nested adapter and a fresh grid manager are created on every bind, over this
            // item's `imgList`.
            val adapter = CircleProductPicAdapter(R.layout.item_s_circle_img_product_view, urlList)
            val layoutManager = FullyGridLayoutManager(context, 3)
            holder.getView<RecyclerView>(R.id.icv_rv_product_list).layoutManager = layoutManager
            holder.getView<RecyclerView>(R.id.icv_rv_product_list).adapter = adapter

            // 点击的图片下标放在 tag 中，按条目子控件点击转发
            adapter.setOnItemClickListener { _, view, position ->
                view.tag = position
                setOnItemChildClick(view, getItemPosition(item))
            }

        }

        holder.getView<TextView>(R.id.icv_tv_link).paintFlags = Paint.UNDERLINE_TEXT_FLAG
        holder.setText(R.id.icv_tv_link, item.productTitle)
        holder.setGone(R.id.icv_iv_link, item.productTitle.isEmpty())

        // A `goodNum` above 0 shows the checked icon and "+N" in the accent colour; for example,
        // 12 shows "+12". Zero or less shows the plain icon and the word for like.
        holder.setImageResource(R.id.icv_iv_like, if (item.goodNum > 0) R.drawable.ic_like_checked else R.drawable.ic_like_normal)
        if (item.goodNum > 0) {
            holder.setText(R.id.icv_tv_like, "+" + item.goodNum)
            holder.setTextColor(R.id.icv_tv_like, ContextCompat.getColor(context, R.color.colorAccent))
        } else {
            holder.setText(R.id.icv_tv_like, "赞")
            holder.setTextColor(R.id.icv_tv_like, ContextCompat.getColor(context, R.color.textColorPrimary))
        }

    }


}
