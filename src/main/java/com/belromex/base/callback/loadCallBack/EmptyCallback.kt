/*
 * Gives LoadSir the layout it inflates when a page has no data.
 */
package com.belromex.base.callback.loadCallBack

import com.belromex.base.R
import com.kingja.loadsir.callback.Callback

/**
 * LoadSir 状态页：空数据
 */
class EmptyCallback : Callback() {

    override fun onCreateView(): Int = R.layout.layout_empty
}
