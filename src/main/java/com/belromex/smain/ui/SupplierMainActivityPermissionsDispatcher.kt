/*
 * Gates SupplierMainActivity.initDataView behind six runtime permissions. If all six are held,
 * initDataViewWithPermissionCheck runs it at once. Otherwise it shows a rationale or asks the
 * system directly. The system's answer must reach onRequestPermissionsResult, which matches
 * REQUEST_INITDATAVIEW and then runs initDataView or reports the refusal.
 */
package com.belromex.smain.ui

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

internal const val REQUEST_INITDATAVIEW = 0

internal val PERMISSION_INITDATAVIEW = arrayOf("android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE" , "android.permission.ACCESS_FINE_LOCATION")

internal fun SupplierMainActivity.initDataViewWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_INITDATAVIEW)) {
        initDataView()
    } else {
        // The rationale path gives onShowRationale a request object that can proceed or cancel.
        if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_INITDATAVIEW)) {
            onShowRationale(SupplierMainActivityInitDataViewPermissionRequest(this))
        } else {
            ActivityCompat.requestPermissions(this, PERMISSION_INITDATAVIEW, REQUEST_INITDATAVIEW)
        }
    }
}

internal fun SupplierMainActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_INITDATAVIEW -> {
            // Every grant result must be granted; one refusal takes the failure branch.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                initDataView()
            } else {
                // After a refusal, a false rationale flag is read as never-ask-again.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_INITDATAVIEW)) {
                    onNeverAskAgain()
                } else {
                    onPermissionDenied()
                }
            }
        }
    }
}
