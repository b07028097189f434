/*
 * Guards MAuthActivity.initDataView() with the camera and storage permissions. The check function
 * runs it directly when all are granted, or otherwise routes through a rationale or the system
 * dialog. The system's reply must be passed to onRequestPermissionsResult(), which finishes the
 * flow.
 */
package com.belromex.login.ui.material

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

/**
 * Every entry is required, so a single missing permission is enough to start a request.
 */
internal val PERMISSION_INITDATAVIEW = arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

/**
 * Also used by the permission request's proceed(); results with any other code are ignored.
 */
internal const val REQUEST_INITDATAVIEW = 2

fun MAuthActivity.initDataViewWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_INITDATAVIEW)) {
        initDataView()
    } else {
        // Shows the rationale only when the user has refused before but can still be asked;
        // otherwise the system dialog is shown directly.
        if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_INITDATAVIEW)) {
            onShowRationale(MAuthActivityInitDataViewPermissionRequest(this))
        } else {
            ActivityCompat.requestPermissions(this, PERMISSION_INITDATAVIEW, REQUEST_INITDATAVIEW)
        }
    }
}

fun MAuthActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_INITDATAVIEW -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                initDataView()
            } else {
                // A refusal with no rationale pending means the system will not prompt again, so
                // onNeverAskAgain() is called instead of onPermissionDenied().
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_INITDATAVIEW)) {
                    onNeverAskAgain()
                } else {
                    onPermissionDenied()
                }
            }
        }
    }
}
