/*
 * Lets a rationale prompt for an MAuthActivity either re-issue the camera and storage request
 * through proceed() or give up with onPermissionDenied() through cancel().
 */
package com.belromex.login.ui.material

import androidx.core.app.ActivityCompat
import java.lang.ref.WeakReference
import permissions.dispatcher.PermissionRequest

internal class MAuthActivityInitDataViewPermissionRequest(target: MAuthActivity) : PermissionRequest {
    /**
     * Weak reference, so the prompt never extends the activity's life; both methods silently stop
     * once it is gone.
     */
    private val weakTarget: WeakReference<MAuthActivity> = WeakReference(target)
    override fun proceed() {
        val target = weakTarget.get() ?: return
        ActivityCompat.requestPermissions(target, PERMISSION_INITDATAVIEW, REQUEST_INITDATAVIEW)
    }

    override fun cancel() {
        val target = weakTarget.get() ?: return
        target.onPermissionDenied()
    }
}
