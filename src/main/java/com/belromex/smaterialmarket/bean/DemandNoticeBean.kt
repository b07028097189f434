/*
 * Wraps a read-only list of DemandNoticeInfo entries in a single value.
 */
package com.belromex.smaterialmarket.bean

data class DemandNoticeBean(val demandNoticeList: List<DemandNoticeInfo>)
