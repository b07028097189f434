package com.belromex.smanagerproduct.ui

private const val ARG_PRODUCT_KIND = "productKind"

/**
 * Product kind codes. Each equals the tab position + 1.
 */
const val IN_MARKET = 1
const val IN_STORE = 2
const val VIP = 3
