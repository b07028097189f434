/*
 * Binds activity notice beans into list rows. Each row gets time, title and content text, an
 * unread marker, and the notice image loaded with Glide.
 */
package com.belromex.im.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.im.R
import com.belromex.im.bean.NoticeListBean

class ActiveNoticeAdapter: BaseQuickAdapter<NoticeListBean, BaseViewHolder>(R.layout.item_active_notice_layout) {
    override fun convert(holder: BaseViewHolder, item: NoticeListBean) {
        holder.setText(R.id.ianl_notice_time, item.note_time)
        holder.setText(R.id.ianl_notice_title, item.note_title)
        holder.setText(R.id.ianl_notice_content, item.note_content)
        // The unread marker shows only when is_readed equals 0; any other value hides it.
        holder.setVisible(R.id.ianl_notice_unread_flag, item.is_readed == 0)
        Glide.with(context).load(item.note_img).into(holder.getView<ImageView>(R.id.ianl_notice_img))
    }
}
