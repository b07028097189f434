package com.belromex.shome.ui

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Stateless click handler; every click opens the collect route.
 */
internal class CollectClickListener :View.OnClickListener {
    override fun onClick(v: View?) {
        ARouter.getInstance().build("/sProductManager/collect").navigation()
    }
}
