@file:JvmName("GridItemSelectorAdapterKt")

package com.belromex.slaunchproduct.adapter

//颜色挑选
const val TYPE_COLOR = 1

//尺码挑选
const val TYPE_SIZE = 2
