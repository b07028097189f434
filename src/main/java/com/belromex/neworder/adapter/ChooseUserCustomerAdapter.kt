/*
 * Binds each ShopCustomeBean to one name text in item_choose_customer_view, preferring show_name
 * and falling back to nick_name when show_name is null or empty.
 */
package com.belromex.neworder.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.neworder.R
import com.belromex.neworder.bean.ShopCustomeBean

class ChooseUserCustomerAdapter : BaseQuickAdapter<ShopCustomeBean, BaseViewHolder>(R.layout.item_choose_customer_view) {

    override fun convert(holder: BaseViewHolder, item: ShopCustomeBean) {
        holder.setText(R.id.tv_choose_customer_name, if (TextUtils.isEmpty(item.show_name)) item.nick_name else item.show_name)
    }
}
