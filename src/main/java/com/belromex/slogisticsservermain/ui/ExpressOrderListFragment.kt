package com.belromex.slogisticsservermain.ui

/**
 * Key in the fragment's arguments Bundle that holds its order type.
 */
private const val ARG_ORDER_TYPE = "orderType"
