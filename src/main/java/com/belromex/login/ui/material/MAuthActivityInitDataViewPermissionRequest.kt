package com.belromex.login.ui.material

import androidx.core.app.ActivityCompat
import java.lang.ref.WeakReference
import permissions.dispatcher.PermissionRequest

internal class MAuthActivityInitDataViewPermissionRequest(target: MAuthActivity) : PermissionRequest {
    /**
     * Held weakly so a pending rationale prompt does not keep a finished activity in memory.
     */
    private val weakTarget: WeakReference<MAuthActivity> = WeakReference(target)
    override fun proceed() {
        // If the activity is gone, neither proceed nor cancel does anything.
        val target = weakTarget.get() ?: return
        // Request code 2 must equal REQUEST_INITDATAVIEW in the dispatcher, or the result will be
        // ignored.
        ActivityCompat.requestPermissions(target, PERMISSION_INITDATAVIEW, 2)
    }

    override fun cancel() {
        val target = weakTarget.get() ?: return
        target.onPermissionDenied()
    }
}
