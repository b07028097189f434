/*
 * Gates IMMainActivity.initDataView behind five runtime permissions: camera, audio recording,
 * phone state, and external storage read and write. The check function either runs initDataView at
 * once, hands a rationale request to onShowRationale, or asks the system directly. The result
 * function, reached from the activity's onRequestPermissionsResult, finishes the flow for this
 * request code.
 */
@file:JvmName("IMMainActivityPermissionsDispatcher")

package com.belromex.im.ui

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

/**
 * Checked in onRequestPermissionsResult; results carrying any other code are ignored.
 */
internal const val REQUEST_INITDATAVIEW = 0

internal val PERMISSION_INITDATAVIEW = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

fun IMMainActivity.initDataViewWithPermissionCheck() {
    // All five permissions must be held; holding only some of them still leads to a request.
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_INITDATAVIEW)) {
        initDataView()
    } else {
        if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_INITDATAVIEW)) {
            onShowRationale(IMMainActivityInitDataViewPermissionRequest(this))
        } else {
            ActivityCompat.requestPermissions(this, PERMISSION_INITDATAVIEW, REQUEST_INITDATAVIEW)
        }
    }
}

fun IMMainActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_INITDATAVIEW -> {
            // verifyPermissions needs every entry granted. An empty result array, as from a
            // cancelled dialog, takes the denial branch.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                initDataView()
            } else {
                // When no rationale is due after a denial, the user has chosen never to be asked
                // again, and the activity stays open.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_INITDATAVIEW)) {
                    onNeverAskAgain()
                } else {
                    onPermissionDenied()
                }
            }
        }
    }
}
