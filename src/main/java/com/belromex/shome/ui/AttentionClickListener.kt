package com.belromex.shome.ui

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Stateless click handler; every click opens the attention route.
 */
internal class AttentionClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        ARouter.getInstance().build("/sStoreManager/attention").navigation()
    }

}
