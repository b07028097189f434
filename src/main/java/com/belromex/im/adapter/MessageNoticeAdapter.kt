/*
 * Binds notice conversation rows. Each row shows an avatar in the conversation icon view, the
 * nickname, time and title, and an unread badge.
 */
package com.belromex.im.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationIconView
import com.belromex.im.R
import com.belromex.im.bean.ImNoticeBean

class MessageNoticeAdapter : BaseQuickAdapter<ImNoticeBean, BaseViewHolder>(R.layout.item_notice_layout_view){
    override fun convert(helper: BaseViewHolder, item: ImNoticeBean) {

        val iconView = helper.getView<ConversationIconView>(R.id.conversation_icon)
        // The icon view takes a list of URLs, so the single avatar is wrapped in a one-element
        // list.
        iconView.setIconUrls(listOf(item.head_img))

        helper.setText(R.id.conversation_title, item.nick_name)
            .setText(R.id.conversation_time, item.note_time)
            .setText(R.id.conversation_last_msg, item.note_title)

        // A noread_num above 99 shows as 99+, so 150 becomes 99+; the badge is hidden at 0 or
        // below.
        helper.setText(R.id.conversation_unread, if (item.noread_num > 99) "99+" else item.noread_num.toString())
            .setVisible(R.id.conversation_unread, item.noread_num > 0)
    }
}
