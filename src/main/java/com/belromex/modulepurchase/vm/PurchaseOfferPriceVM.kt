/*
 * Sends a price offer for a purchase request through ServiceModel, with its ResultState string
 * posted to needOfferLiveData.
 */
package com.belromex.modulepurchase.vm

import androidx.lifecycle.MutableLiveData
import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.base.ext.request
import com.belromex.base.state.ResultState
import com.belromex.modulepurchase.model.ServiceModel

class PurchaseOfferPriceVM : BaseViewModel() {
    private val model = ServiceModel()


    val needOfferLiveData = MutableLiveData<ResultState<String>>()

    /**
     * 报价
     * @param offer_info 报价信息
     * @param product_ids 商品id
     * @param need_id 需求id
     */
    fun needOffer(
        offer_info: String,
        product_ids: String,
        need_id: Int
    ) {
        // Product ids go as one string, and this call passes an extra true to request that the
        // MinePurchaseVM calls omit.
        request(
            { model.needOffer(offer_info, product_ids, need_id) }, needOfferLiveData, true
        )
    }

}
