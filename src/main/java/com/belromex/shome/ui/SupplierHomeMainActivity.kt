/*
 * Hosts the supplier home layout and styles the status bar through ImmersionBar.
 */
package com.belromex.shome.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.ImmersionBar
import com.belromex.shome.R

class SupplierHomeMainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_supplier_home_main)
        // Styling runs after setContentView. fitsSystemWindows keeps the content below the status
        // bar.
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorPrimaryDark)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .init()
    }

}
