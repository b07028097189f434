/*
 * Request payload that holds a single product id named product_id.
 */
package com.belromex.sstoremanager.bean

data class ProductIdRequestBean(val product_id: Int)
