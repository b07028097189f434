package com.belromex.bcircle.ui

/**
 * Bundle key under which the circle type is stored.
 */
private const val ARG_CIRCLE_TYPE = "circleType"
