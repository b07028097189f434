/*
 * Lets the permission flow resume or drop the initDataView request after a rationale is shown. The
 * activity is held weakly, so proceed and cancel do nothing once it is gone.
 */
package com.belromex.login.ui.supplier

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionRequest
import java.lang.ref.WeakReference

internal class SAuthActivityInitDataViewPermissionRequest(target: SAuthActivity) : PermissionRequest {
  private val weakTarget: WeakReference<SAuthActivity> = WeakReference(target)

  override fun proceed() {
    val target = weakTarget.get() ?: return
    ActivityCompat.requestPermissions(target, PERMISSION_INITDATAVIEW, REQUEST_INITDATAVIEW)
  }

  override fun cancel() {
    val target = weakTarget.get() ?: return
    target.onPermissionDenied()
  }
}
