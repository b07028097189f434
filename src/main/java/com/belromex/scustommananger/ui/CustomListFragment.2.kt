package com.belromex.scustommananger.ui

/**
 * Argument bundle keys; whatever writes and reads these arguments must use the same strings.
 */
private const val ARG_TYPE = "customType"
private const val IS_SELECT_MODE = "isSelectMode"
