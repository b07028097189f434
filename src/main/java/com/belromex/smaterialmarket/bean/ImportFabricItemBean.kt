/*
 * Wraps a read-only list of ImportFabricInfo entries in a single value.
 */
package com.belromex.smaterialmarket.bean

data class ImportFabricItemBean(val importFabricList: List<ImportFabricInfo>)
