/*
 * Checks the installed package list for one fixed package name, matched case-insensitively, either
 * to report whether it is present or to read its version code, which is 0 when the package is
 * absent.
 */
package com.belromex.share.wx.utils

import android.content.Context

object WXDetectUtil {
    /** 判断微信是否安装 */
    fun isWXInstalled(context: Context): Boolean {
        return context.packageManager.getInstalledPackages(0)?.filter {
            it.packageName.equals("com.tencent.mm", true)
        }.let {
            !it.isNullOrEmpty()
        }
    }

    fun getWXVersionCode(context: Context): Int {
        return context.packageManager.getInstalledPackages(0)?.filter {
            it.packageName.equals("com.tencent.mm", true)
        }?.let {
            if (it.isNotEmpty()) {
                it[0].versionCode
            } else {
                0
            }
        }!!
    }
}
