/*
 * Holds a price unit's numeric id and its display name.
 */
package com.belromex.res.bean

data class PriceUnitBean(val id: Int,val name: String)
