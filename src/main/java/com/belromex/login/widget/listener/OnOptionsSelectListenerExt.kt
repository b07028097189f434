/*
 * Adds to the picker library's selection listener an onOptionsSelect overload with four option
 * values and a view that may be null.
 */
package com.belromex.login.widget.listener

import android.view.View

import com.bigkoo.pickerview.listener.OnOptionsSelectListener

interface OnOptionsSelectListenerExt: OnOptionsSelectListener {
    fun onOptionsSelect(
        options1: Int,
        options2: Int,
        options3: Int,
        options4: Int,
        v: View?
    )
}
