package com.belromex.base.base

import android.app.Application

/**
 * 全局 Application，由 App 的 Application 在 onCreate 中赋值
 */
lateinit var appContext: Application
