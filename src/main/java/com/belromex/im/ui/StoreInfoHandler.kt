/*
 * Applies a loaded StoreInfo by storing it and its shop id on the activity, then fills the store
 * address and name views for chats whose id isn't "88".
 */
package com.belromex.im.ui

import android.widget.TextView
import com.belromex.common.bean.StoreInfo
import com.belromex.im.R

class StoreInfoHandler(private val activity: IMChatActivity) : (StoreInfo) -> Unit {
    override fun invoke(storeInfo: StoreInfo) {
        activity.storeInfo = storeInfo

        // Keeps the shop id in string form; for example, 1024 becomes "1024".
        activity.shopId = storeInfo.shop_id.toString()

        //会话 id 不为 "88" 时才显示
        if (activity.chatInfo.id != "88") {
            activity.findViewById<TextView>(R.id.imc_txt_store_address).text = storeInfo.shop_floor
            // CustomInfoHandler also writes this same name view, so whichever result arrives last
            // sets the displayed name.
            activity.findViewById<TextView>(R.id.imc_txt_name).text = storeInfo.merchant_name
        }
    }
}
