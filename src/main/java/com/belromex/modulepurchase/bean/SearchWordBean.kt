/*
 * Carries a keyword search limited by start and end dates.
 */
package com.belromex.modulepurchase.bean

data class SearchWordBean(var startDate:String,var endDate:String,var keyword:String)
