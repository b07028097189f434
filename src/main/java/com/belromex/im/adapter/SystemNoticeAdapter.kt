/*
 * Binds system notice rows the same way as the activity notice adapter, but collapses the small
 * image when note_img is empty instead of always loading it.
 */
package com.belromex.im.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.im.R
import com.belromex.im.bean.NoticeListBean

class SystemNoticeAdapter: BaseQuickAdapter<NoticeListBean, BaseViewHolder>(R.layout.item_system_notice_layout) {
    override fun convert(holder: BaseViewHolder, item: NoticeListBean) {
        holder.setText(R.id.isnl_notice_time, item.note_time)
        holder.setText(R.id.isnl_notice_title, item.note_title)
        holder.setText(R.id.isnl_notice_content, item.note_content)
        // The unread dot shows only when is_readed is 0.
        holder.setVisible(R.id.isnl_notice_unread_flag, item.is_readed == 0)
        // isEmpty is true for both null and empty. Rows are recycled, so both branches set
        // visibility; otherwise a row reused from an image notice would keep its image shown.
        if (TextUtils.isEmpty(item.note_img)) {
            holder.setGone(R.id.isnl_notice_small_image, true)
        } else {
            Glide.with(context).load(item.note_img).into(holder.getView<ImageView>(R.id.isnl_notice_small_image))
            holder.setGone(R.id.isnl_notice_small_image, false)
        }
    }
}
