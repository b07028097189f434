/*
 * Pairs a View with a DemandInfoBean so both travel as one value.
 */
package com.belromex.modulepurchase.bean

import android.view.View

data class CollectLiveDataWrapperBean(
    val view: View,
    val item: DemandInfoBean
)
