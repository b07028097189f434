/*
 * Resolves by reflection, once on first use, Intent's private mExtras field and the bundle class's
 * mMap field and unparcel method, and makes each accessible so callers can reach an intent's raw
 * extras map.
 */
package com.belromex.base.util

import android.content.Intent
import android.os.BaseBundle
import android.os.Build
import android.os.Bundle

import java.lang.reflect.Field
import java.lang.reflect.Method

object IntentFieldMethod {
    lateinit var mExtras: Field
    lateinit var mMap: Field
    lateinit var unparcel: Method

    init {
        try {
            this.mExtras = Intent::class.java.getDeclaredField("mExtras")
            // From API 21 the lookup targets BaseBundle; below that it targets Bundle.
            if (Build.VERSION.SDK_INT >= 21) {
                this.mMap = BaseBundle::class.java.getDeclaredField("mMap")
                this.unparcel = BaseBundle::class.java.getDeclaredMethod("unparcel")

            } else {
                this.mMap = Bundle::class.java.getDeclaredField("mMap")
                this.unparcel = Bundle::class.java.getDeclaredMethod("unparcel")
            }
            mExtras.setAccessible(true)
            mMap.setAccessible(true)
            unparcel.setAccessible(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
