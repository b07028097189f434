/*
 * Each function forwards its arguments unchanged to the same-named extension on MAuthActivity and
 * returns that call's result.
 */
package com.belromex.login.ui.material

/**
 * MAuthActivity 按 Java 的写法调用 PermissionsDispatcher（MAuthActivityPermissionsDispatcher.xxx(this, …)），
 * 这里转到 MAuthActivityPermissionsDispatcher.kt 里的扩展函数
 */
object MAuthActivityPermissionsDispatcher {
    fun initDataViewWithPermissionCheck(target: MAuthActivity) = target.initDataViewWithPermissionCheck()

    fun onRequestPermissionsResult(target: MAuthActivity, requestCode: Int, grantResults: IntArray) =
        target.onRequestPermissionsResult(requestCode, grantResults)
}
