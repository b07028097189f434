/*
 * Lets a rationale prompt resume or abandon the camera and storage request for an LAuthActivity:
 * proceed() asks the system again and cancel() reports a denial.
 */
package com.belromex.login.ui.logistics

import androidx.core.app.ActivityCompat
import java.lang.ref.WeakReference
import permissions.dispatcher.PermissionRequest

internal class LAuthActivityInitDataViewPermissionRequest(target: LAuthActivity) : PermissionRequest {
    /**
     * Held weakly so a pending prompt does not keep a closed activity alive; after collection both
     * methods return without doing anything.
     */
    private val weakTarget: WeakReference<LAuthActivity> = WeakReference(target)
    override fun proceed() {
        val target = weakTarget.get() ?: return
        ActivityCompat.requestPermissions(target, PERMISSION_INITDATAVIEW, REQUEST_INITDATAVIEW)
    }

    override fun cancel() {
        val target = weakTarget.get() ?: return
        target.onPermissionDenied()
    }
}
