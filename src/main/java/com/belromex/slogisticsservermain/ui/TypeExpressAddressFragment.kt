package com.belromex.slogisticsservermain.ui

/**
 * Bundle keys for this fragment's arguments; writer and reader must use these same names.
 */
private const val ARG_TYPE = "type"
private const val ARG_IS_SELECT_MODE = "isSelectMode"
