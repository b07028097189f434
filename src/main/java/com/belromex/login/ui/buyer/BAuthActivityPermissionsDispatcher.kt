/*
 * Checks and requests BAuthActivity's camera and storage permissions and routes the outcome to its
 * annotated callbacks. initDataViewWithPermissionCheck calls initDataView at once when all three
 * permissions are held; otherwise it shows the rationale or asks the system. The activity's
 * onRequestPermissionsResult override must forward here so the matching request code reaches the
 * right callback.
 */
@file:JvmName("BAuthActivityPermissionsDispatcher")

package com.belromex.login.ui.buyer

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

internal const val REQUEST_INITDATAVIEW = 0

internal val PERMISSION_INITDATAVIEW = arrayOf("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")

fun BAuthActivity.initDataViewWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_INITDATAVIEW)) {
        initDataView()
    } else {
        if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_INITDATAVIEW)) {
            onShowRationale(BAuthActivityInitDataViewPermissionRequest(this))
        } else {
            ActivityCompat.requestPermissions(this, PERMISSION_INITDATAVIEW, REQUEST_INITDATAVIEW)
        }
    }
}

fun BAuthActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_INITDATAVIEW -> {
            when {
                PermissionUtils.verifyPermissions(*grantResults) -> initDataView()
                // Being refused with no rationale expected means the user chose never to be asked
                // again.
                !PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_INITDATAVIEW) -> onNeverAskAgain()
                else -> onPermissionDenied()
            }
        }
    }
}
