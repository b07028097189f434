/*
 * Declares only a file-private argument key for the store id.
 */
package com.belromex.store.ui

private const val ARG_STORE_ID = "storeId"
