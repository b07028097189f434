/*
 * Carries good_list and need_list, two lists of DemandInfoBean, in one value.
 */
package com.belromex.modulepurchase.bean

data class DemandSubBean(
    val good_list: List<DemandInfoBean>,
    val need_list: List<DemandInfoBean>
)
