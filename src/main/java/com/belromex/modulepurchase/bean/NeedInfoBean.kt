/*
 * Pairs one DemandInfoBean with its OfferBean list; both fields can be reassigned.
 */
package com.belromex.modulepurchase.bean

data class NeedInfoBean(
    var need_info: DemandInfoBean,
    var offer_list: List<OfferBean>
)
