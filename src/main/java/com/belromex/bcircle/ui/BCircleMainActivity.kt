/*
 * Hosts the B-side circle screen: onCreate applies ImmersionBar status-bar settings (primary dark
 * color, dark icons, fitsSystemWindows), then inflates activity_b_circle_main as its content.
 */
package com.belromex.bcircle.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.ImmersionBar
import com.belromex.bcircle.R

/**
 * B端朋友圈
 * */
class BCircleMainActivity: AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.colorPrimaryDark)
            statusBarDarkFont(true)
            fitsSystemWindows(true)
            init()
        }
        setContentView(R.layout.activity_b_circle_main)
    }
}
