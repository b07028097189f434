/*
 * Keeps a single process-wide push token that the caller sets and can later log.
 */
package com.belromex.common.thirdpush

import timber.log.Timber

/**
 * 厂商推送 token 管理：收到 token 后交给 IM 做离线推送（这里只记录）
 */
class ThirdPushTokenMgr private constructor() {
    private var thirdPushToken: String? = null

    fun setThirdPushToken(token: String) {
        thirdPushToken = token
    }

    /**
     * Only logs the stored token, which is still null if setThirdPushToken has not run.
     */
    fun setPushTokenToTIM() {
        Timber.i("setPushTokenToTIM token: $thirdPushToken")
    }

    companion object {
        private val INSTANCE = ThirdPushTokenMgr()

        fun getInstance() = INSTANCE
    }
}
