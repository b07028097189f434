/*
 * Shows each ImageBean as a banner page with its thumbnail loaded by Glide, and opens a full-size
 * preview of every image when a page is tapped. The banner library gets the layout and the holder
 * from this adapter, and onBind passes each item to bindData, whose click handler reads the
 * adapter's mList.
 */
package com.belromex.modulepurchase.adapter

import android.content.Intent
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.belromex.modulepurchase.R
import com.belromex.modulepurchase.bean.DemandInfoBean
import com.belromex.res.bean.PictureDataInfo
import com.belromex.res.ui.PicturePreviewActivity
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import timber.log.Timber

class PurchaseBannerAdapter : BaseBannerAdapter<DemandInfoBean.ImageBean, PurchaseBannerAdapter.PurchaseBannerViewHolder>() {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_common_banner
    }

    override fun createViewHolder(itemView: View, viewType: Int): PurchaseBannerViewHolder {
        return PurchaseBannerViewHolder(itemView)
    }

    /**
     * A null holder skips binding, and bindData does nothing for a null item, so the page stays as
     * it was.
     */
    override fun onBind(holder: PurchaseBannerViewHolder?, data: DemandInfoBean.ImageBean?, position: Int, pageSize: Int) {
        holder?.bindData(data, position, pageSize)
    }

    inner class PurchaseBannerViewHolder(itemview: View) : BaseViewHolder<DemandInfoBean.ImageBean>(itemview) {
        override fun bindData(item: DemandInfoBean.ImageBean?, position: Int, pageSize: Int) {
            item?.let {
                // The same default drawable is used while loading and on failure, so a missing
                // thumb_img still shows an image.
                Glide.with(itemView.context)
                    .load(item.thumb_img)
                    .placeholder(R.drawable.ic_default_image)
                    .error(R.drawable.ic_default_image)
                    .into(itemView.findViewById<ImageView>(R.id.iv_banner))
                itemView.setOnClickListener {
                    val imgList = mutableListOf<String>()
                    // The position captured when the page is bound becomes currentPage, so the
                    // preview opens at the tapped page's index in imgList.
                    val realPosition = position
                    mList.forEach { imgBean ->
                        imgList.add(imgBean.source_img)
                    }
                    Timber.d("realPosition:$realPosition")
                    // Open the full-size preview of all banner images at the clicked page
                    val pictureDataInfo = PictureDataInfo(imgList, "")
                    itemView.context.startActivity(Intent(itemView.context, PicturePreviewActivity::class.java)
                        .putExtra("picturePreviewData", pictureDataInfo)
                        .putExtra("currentPage", realPosition))
                }
            }
        }
    }
}
