/*
 * Lists customer shops, one item_choose_customer_view row per CustomerShopBean.
 */
package com.belromex.neworder.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.neworder.R
import com.belromex.neworder.bean.CustomerShopBean

/**
 * 选择商家客户：每行显示店铺名
 */
class ChooseCustomerAdapter : BaseQuickAdapter<CustomerShopBean, BaseViewHolder>(R.layout.item_choose_customer_view) {

    /**
     * Called for each bound row; sets the row's name text view from shop_name.
     */
    override fun convert(holder: BaseViewHolder, item: CustomerShopBean) {
        holder.setText(R.id.tv_choose_customer_name, item.shop_name)
    }
}
