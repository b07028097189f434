/*
 * Binds each WxProductBean to a feed row showing the shop avatar, name, time, collapsible title
 * and a three-column grid of the item's images. The grid is driven by a nested
 * PhotoShareImgAdapter. Tapping a thumbnail opens PicturePreviewActivity with the full list of
 * source image URLs and the tapped index. Share, download and edit clicks are left to the host's
 * child-click listener. The edit button is hidden in the buyer app.
 */
package com.belromex.share.adapter

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.base.base.appContext
import com.belromex.base.ext.util.isBuyerApp
import com.belromex.base.ext.view.gone
import com.belromex.base.ext.view.visible
import com.belromex.res.bean.PictureDataInfo
import com.belromex.res.ui.PicturePreviewActivity
import com.belromex.res.utils.setCircleImageUrl
import com.belromex.res.widget.expand.CollapsedTextView
import com.belromex.share.R
import com.belromex.share.bean.WxProductBean

class PhotoShareAdapter() :
    BaseQuickAdapter<WxProductBean, BaseViewHolder>(R.layout.item_photo_share, null) {

    init {
        // Only views registered here reach the child-click listener that the host sets. tv_edit
        // stays registered even when it is hidden.
        addChildClickViewIds(R.id.tv_share, R.id.tv_download, R.id.tv_edit)
    }

    override fun convert(holder: BaseViewHolder, item: WxProductBean) {
        with(holder.itemView) {
            val ivHead = findViewById<ImageView>(R.id.iv_head)
            ivHead.setCircleImageUrl(item.headImg)
            val tvName: TextView = findViewById(R.id.tv_name)
            tvName.text = item.shopName
            val tvTime: TextView = findViewById(R.id.tv_time)
            tvTime.text = item.createTime
            val tvTitle: CollapsedTextView = findViewById(R.id.tv_title)
            tvTitle.text = item.title
            val rvPhoto: RecyclerView = findViewById(R.id.rv_photo)
            // A fresh layout manager and adapter are created on every bind, so a recycled row
            // never keeps the previous item's grid.
            rvPhoto.layoutManager = GridLayoutManager(this@PhotoShareAdapter.context, 3)
            val mAdapter = PhotoShareImgAdapter(item.imgList.toMutableList())
            rvPhoto.adapter = mAdapter
            // The preview uses sourceImg while the grid shows thumbImg. Both come from the same
            // imgList in the same order, so the grid position is also the index into images;
            // tapping the third thumbnail opens page 2.
            val images = item.imgList.map { info -> info.sourceImg }
            val info = PictureDataInfo(images, "")
            mAdapter.setOnItemClickListener { _, _, position ->
                context.startActivity(
                    Intent(
                        context,
                        PicturePreviewActivity::class.java
                    ).putExtra("picturePreviewData", info).putExtra("currentPage", position)
                )
            }
            val tvEdit = findViewById<TextView>(R.id.tv_edit)
            // Both branches set visibility explicitly, so every bind leaves tv_edit in a known
            // state.
            if (appContext.isBuyerApp()) {
                tvEdit.gone()
            } else {
                tvEdit.visible()
            }
        }
    }

    /**
     * Returns the source image URLs of the row at pos, in grid order. pos must be a valid index
     * into the adapter data.
     */
    fun getImgList(pos: Int) = getItem(pos).imgList.map { info -> info.sourceImg }
}
