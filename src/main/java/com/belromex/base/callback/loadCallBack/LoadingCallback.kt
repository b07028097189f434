/*
 * Gives LoadSir the layout it inflates while a page is loading.
 */
package com.belromex.base.callback.loadCallBack

import com.belromex.base.R
import com.kingja.loadsir.callback.Callback

/**
 * LoadSir 状态页：加载中
 */
class LoadingCallback : Callback() {

    override fun onCreateView(): Int = R.layout.layout_loading
}
