package com.belromex.base.base

import android.app.Application

/**
 * 取全局 Application（同 appContext）
 */
fun getAppContext(): Application = appContext
