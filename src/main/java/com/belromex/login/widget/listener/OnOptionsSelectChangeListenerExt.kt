/*
 * Adds to the picker library's option-change listener an onOptionsSelectChanged overload with four
 * option values, so implementers must provide both versions.
 */
package com.belromex.login.widget.listener

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener

interface OnOptionsSelectChangeListenerExt: OnOptionsSelectChangeListener {

    fun onOptionsSelectChanged(
        options1: Int,
        options2: Int,
        options3: Int,
        options4: Int
    )
}
