/*
 * Holds a rationale prompt for IMMainActivity through a weak reference, so a pending request does
 * not keep the activity alive. proceed re-issues the permission request with the dispatcher's
 * array and code. cancel routes to onPermissionDenied. Both return silently once the activity has
 * been collected.
 */
package com.belromex.im.ui

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionRequest
import java.lang.ref.WeakReference

internal class IMMainActivityInitDataViewPermissionRequest(target: IMMainActivity) : PermissionRequest {
    private val weakTarget: WeakReference<IMMainActivity> = WeakReference(target)

    override fun proceed() {
        val target = weakTarget.get() ?: return
        ActivityCompat.requestPermissions(target, PERMISSION_INITDATAVIEW, REQUEST_INITDATAVIEW)
    }

    override fun cancel() {
        val target = weakTarget.get() ?: return
        target.onPermissionDenied()
    }
}
