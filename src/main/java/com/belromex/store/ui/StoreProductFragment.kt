package com.belromex.store.ui

/**
 * Argument bundle keys, shared by the code that writes and reads them.
 */
private const val ARG_STORE_ID = "storeId"
private const val ARG_PRODUCT_TYPE = "productType"
