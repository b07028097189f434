package com.belromex.shome.ui

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Stateless singleton click handler; every click opens the collect route.
 */
internal object SupplierHomeFragmentInitView4 :View.OnClickListener {
    override fun onClick(v: View?) {
        ARouter.getInstance().build("/sProductManager/collect").navigation()
    }
}
