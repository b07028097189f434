/*
 * Binds each CircleInfo post in the circle feed to its row: avatar, shop name with a free-delivery
 * icon, follow and like states, a video cover or a three-column image grid, a linked product title
 * and a nested comment list. Clicks on the registered child views and on grid images reach this
 * adapter's child-click listener. Shop header taps route to the store page. Comment taps call back
 * into the owning CircleFragment to open or close its reply box.
 */
package com.belromex.bcircle.adapter

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.base.ext.util.dp2px
import com.belromex.base.ext.view.gone
import com.belromex.base.ext.view.visible
import com.belromex.base.util.SpanUtils
import com.belromex.bcircle.R
import com.belromex.bcircle.bean.CircleInfo
import com.belromex.bcircle.bean.CommentConfig
import com.belromex.bcircle.ui.CircleFragment
import com.belromex.common.bean.MemberInfo
import com.belromex.common.listener.FullyGridLayoutManager
import com.belromex.common.utils.MmkvHelper

class CircleAdapter(
        fragment: CircleFragment,
        layoutResId: Int,
        data: MutableList<CircleInfo>)
    : BaseQuickAdapter<CircleInfo, BaseViewHolder>(layoutResId, data) {
    /**
     * Drives the fragment's reply input from comment taps; it is dereferenced with !!, so it must
     * be non-null whenever a comment is tapped.
     */
    var myFragment: CircleFragment? = fragment

    init {
        // Only these view ids fire the adapter's child-click listener, which can tell the actions
        // apart by view id.
        addChildClickViewIds(
                R.id.icv_fl_product_video_content,
                R.id.icv_tv_focus,
                R.id.icv_tv_link,
                R.id.icv_ll_like,
                R.id.tv_share,
                R.id.tv_comment
        )
    }

    override fun convert(holder: BaseViewHolder, item: CircleInfo) {
        //头像
        Glide.with(context)
                .load(item.headImg)
                .placeholder(R.drawable.ic_default_image)
                .circleCrop()
                .into(holder.getView<ImageView>(R.id.icv_iv_store_avatar)) //店铺名称
        val spanUtils = SpanUtils.with(holder.getView<TextView>(R.id.icv_tv_name))
        spanUtils.append(item.shopName)
        // An isShip of 1 appends a 5dp gap and the free-delivery icon after the shop name; any
        // other value shows the name alone.
        if (item.isShip == 1) {
            spanUtils.appendSpace(dp2px(context, 5))
            spanUtils.appendImage(R.drawable.ic_deliver_free, 2)
        }
        spanUtils.create()
        holder.setText(R.id.icv_tv_address, item.shopFloor)
        holder.setText(R.id.icv_tv_time, item.showTime)
        //是否关注
        if (item.isAttent == 1) {
            holder.setBackgroundResource(R.id.icv_tv_focus, R.drawable.gray_corners_border_25_bg)
            holder.setText(R.id.icv_tv_focus, "取消关注")
            holder.setTextColor(R.id.icv_tv_focus, ContextCompat.getColor(context, R.color.color333333))
        } else {
            holder.setBackgroundResource(R.id.icv_tv_focus, R.drawable.gold_corners_30_bg)
            holder.setText(R.id.icv_tv_focus, "+ 关注")
            holder.setTextColor(R.id.icv_tv_focus, ContextCompat.getColor(context, R.color.colorPrimary))
        }
        holder.setText(R.id.icv_tv_content, item.noticeTitle)
        //视频 图片列表展示
        holder.setGone(R.id.icv_fl_product_video_content, item.videoUrl.isEmpty())
        holder.setGone(R.id.icv_rv_product_list, item.imgList.isEmpty())
        if (item.videoUrl.isNotEmpty()) {
            //视频封面
            Glide.with(context)
                    .load(item.videoImg)
                    .into(holder.getView<ImageView>(R.id.icv_iv_product_video))
        }
        // A new grid adapter and a 3-column layout manager are created on each bind for this
        // post's images.
        if (!item.imgList.isEmpty()) {
            val circleProductPicAdapter = CircleProductPicAdapter(R.layout.item_s_circle_img_product_view, item.imgList)
            val layoutManager = FullyGridLayoutManager(context, 3)
            holder.getView<RecyclerView>(R.id.icv_rv_product_list).layoutManager = layoutManager
            holder.getView<RecyclerView>(R.id.icv_rv_product_list).adapter = circleProductPicAdapter
            // A grid tap stores the image index in the tapped view's tag and re-dispatches it as a
            // child click of this post, so one listener gets the post position from
            // getItemPosition and the image index from view.tag.
            circleProductPicAdapter.setOnItemClickListener { adapter, view, position ->
                view.tag = position
                setOnItemChildClick(view, getItemPosition(item))
            }
        }

        // The info header and the avatar both open the store page, passing shopId as a string.
        holder.getView<View>(R.id.ll_info_container).setOnClickListener {

            ARouter.getInstance().build("/storeModule/storeMain")
                    .withString("shopId", item.shopId.toString())
                    .navigation()
        }
        holder.getView<View>(R.id.icv_iv_store_avatar).setOnClickListener {

            ARouter.getInstance().build("/storeModule/storeMain")
                    .withString("shopId", item.shopId.toString())
                    .navigation()
        }
        //关联商品
        holder.getView<TextView>(R.id.icv_tv_link).paintFlags = Paint.UNDERLINE_TEXT_FLAG
        //消除锯齿
        val textPaint = holder.getView<TextView>(R.id.icv_tv_link).paint
        textPaint.isAntiAlias = true
        holder.setText(R.id.icv_tv_link, item.productTitle)
        val isHideRelateProducts = item.productTitle.isEmpty()
        // An empty productTitle hides the link icon, while the text view still receives the empty
        // title.
        holder.setGone(R.id.icv_iv_link, isHideRelateProducts)
        //点赞
        holder.setImageResource(R.id.icv_iv_like,
                if (item.isGood == 1) R.drawable.ic_circle_like else R.drawable.ic_circle_like_nomal)
        if (item.isGood == 1) {
            holder.setText(R.id.icv_tv_like, "取消")
        } else {
            holder.setText(R.id.icv_tv_like, "点赞")
        }
        val userType = MmkvHelper.getInstance().getObject("userType", String::class.java)
        val memberInfo = MmkvHelper.getInstance().getObject("userInfo", MemberInfo::class.java)
        //用户类型不为"1"且已实名认证时才显示关注按钮
        if (userType == "1" || memberInfo == null || memberInfo.is_cert != 1) {
            holder.itemView.findViewById<TextView>(R.id.icv_tv_focus).gone()
        } else {
            holder.itemView.findViewById<TextView>(R.id.icv_tv_focus).visible()
        }

        //评论
        if (item.commentList != null && item.commentList.size > 0) {
            val commentAdapter = CircleCommentAdapter(item.commentList)
            holder.itemView.findViewById<RecyclerView>(R.id.rv_comment).adapter = commentAdapter
            holder.itemView.findViewById<RecyclerView>(R.id.rv_comment).visible()
            val userId = MmkvHelper.getInstance().getObject("userId", String::class.java)
            commentAdapter.setOnItemClickListener { adapter, view, commentPosition ->
                if (myFragment!!.isShow) {
                    myFragment!!.updateEditTextBodyVisible(View.GONE, null)
                } else {
                    myFragment!!.circleId = item.noticeId.toString()
                    myFragment!!.circlePos = holder.adapterPosition
                    if (!userId.equals(item.commentList[commentPosition].userId)) {
                        val commentConfig = CommentConfig()
                        commentConfig.circlePosition = getItemPosition(item)
                        commentConfig.commentPosition = commentPosition
                        commentConfig.commentType = CommentConfig.Type.REPLY
                        commentConfig.replyUser = item.commentList[commentPosition].realName
                        commentConfig.userId = item.commentList[commentPosition].userId
                        myFragment!!.updateEditTextBodyVisible(View.VISIBLE, commentConfig)
                    }
                }
            }

        } else {
            holder.itemView.findViewById<RecyclerView>(R.id.rv_comment).gone()
        }
    }
}
