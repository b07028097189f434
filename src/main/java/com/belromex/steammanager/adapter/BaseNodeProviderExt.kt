package com.belromex.steammanager.adapter

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.provider.BaseNodeProvider

/**
 * The providers read their adapter as a property; BRVAH 3.0.14 declares it as getAdapter().
 */
val BaseNodeProvider.adapter: BaseNodeAdapter?
    get() = getAdapter()
