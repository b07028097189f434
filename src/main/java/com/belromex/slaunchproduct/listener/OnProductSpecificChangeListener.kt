/*
 * Declares a single no-argument callback, onChange, for implementers to react to.
 */
package com.belromex.slaunchproduct.listener

interface OnProductSpecificChangeListener {
    fun onChange()
}
