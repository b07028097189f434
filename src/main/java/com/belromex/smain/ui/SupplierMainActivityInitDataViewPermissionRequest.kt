/*
 * Wraps a pending permission request for SupplierMainActivity, so that a rationale prompt can go
 * on to the system request or cancel into onPermissionDenied.
 */
package com.belromex.smain.ui

import androidx.core.app.ActivityCompat
import java.lang.ref.WeakReference
import permissions.dispatcher.PermissionRequest

internal class SupplierMainActivityInitDataViewPermissionRequest(target: SupplierMainActivity) : PermissionRequest {
    /**
     * Held weakly, so both methods do nothing once the activity is collected.
     */
    private val weakTarget: WeakReference<SupplierMainActivity> = WeakReference(target)

    override fun proceed() {
        val target = weakTarget.get() ?: return
        ActivityCompat.requestPermissions(target, PERMISSION_INITDATAVIEW, REQUEST_INITDATAVIEW)
    }

    override fun cancel() {
        val target = weakTarget.get() ?: return
        target.onPermissionDenied()
    }

}
