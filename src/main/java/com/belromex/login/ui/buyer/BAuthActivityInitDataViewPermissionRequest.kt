/*
 * Holds BAuthActivity weakly: proceed re-issues the system permission request, and cancel reports
 * denial.
 */
package com.belromex.login.ui.buyer

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionRequest
import java.lang.ref.WeakReference

internal class BAuthActivityInitDataViewPermissionRequest(target: BAuthActivity) : PermissionRequest {
    private val weakTarget: WeakReference<BAuthActivity> = WeakReference(target)

    override fun proceed() {
        // If the activity has already been collected, nothing is requested.
        val target = weakTarget.get() ?: return
        ActivityCompat.requestPermissions(target, PERMISSION_INITDATAVIEW, REQUEST_INITDATAVIEW)
    }

    override fun cancel() {
        val target = weakTarget.get() ?: return
        target.onPermissionDenied()
    }
}
