/*
 * Puts SAuthActivity.initDataView behind the camera and storage permissions. The check runs it at
 * once if all three are held. Otherwise it shows a rationale or asks the system with request code
 * 3. The activity must pass its permission results to onRequestPermissionsResult here.
 */
@file:JvmName("SAuthActivityPermissionsDispatcher")

package com.belromex.login.ui.supplier

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

internal const val REQUEST_INITDATAVIEW = 3

internal val PERMISSION_INITDATAVIEW = arrayOf("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")

fun SAuthActivity.initDataViewWithPermissionCheck() {
  if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_INITDATAVIEW)) {
    initDataView()
  } else {
    if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_INITDATAVIEW)) {
      onShowRationale(SAuthActivityInitDataViewPermissionRequest(this))
    } else {
      ActivityCompat.requestPermissions(this, PERMISSION_INITDATAVIEW, REQUEST_INITDATAVIEW)
    }
  }
}

fun SAuthActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
  when (requestCode) {
    REQUEST_INITDATAVIEW -> {
      // verifyPermissions needs every entry granted, so one denial of the three lands in the else
      // branch.
      if (PermissionUtils.verifyPermissions(*grantResults)) {
        initDataView()
      } else {
        // After a denial, no rationale to show means the user chose not to be asked again.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_INITDATAVIEW)) {
          onNeverAskAgain()
        } else {
          onPermissionDenied()
        }
      }
    }
  }
}
