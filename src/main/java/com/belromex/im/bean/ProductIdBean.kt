/*
 * Wraps one product_id string; var lets holders reassign it after construction.
 */
package com.belromex.im.bean

data class ProductIdBean(
        var product_id: String
)
