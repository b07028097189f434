/*
 * Fills each row of the reward user list with the user's avatar, shown name and company, and wires
 * the row's chat icon to open the chat screen for that user through ARouter.
 */
package com.belromex.sprofile.adapter

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.belromex.res.utils.setCircleImageUrl
import com.belromex.sprofile.R
import com.belromex.sprofile.bean.RewardUserBean
import kotlinx.android.synthetic.main.item_reward_user.view.*

/**
 *   Reward User Adapter
 */
class RewardUserAdapter(mutableList: MutableList<RewardUserBean>)
    : BaseQuickAdapter<RewardUserBean, BaseViewHolder>(R.layout.item_reward_user, mutableList) {

    override fun convert(holder: BaseViewHolder, item: RewardUserBean) {
        holder.itemView.iv_head.setCircleImageUrl(item.headUrl)
        // Fall back to the nickname when no display name is set
        holder.itemView.tv_name.text = if (item.name.isNotEmpty()) item.name else item.nickName
        holder.itemView.tv_shop.text = item.shop
        // The listener is set again on every bind, so a recycled row captures the item it
        // currently shows.
        holder.itemView.iv_chat.setOnClickListener {
            val chatInfo = ChatInfo()
            // Only the user id is set on the chat info; its other fields keep their defaults.
            chatInfo.id = item.userId
            ARouter.getInstance().build("/IMModule/chatView")
                    .withSerializable("chatInfo", chatInfo)
                    .navigation()
        }
    }
}
