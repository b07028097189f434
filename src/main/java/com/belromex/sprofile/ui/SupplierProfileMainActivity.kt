/*
 * Activity that only inflates the activity_suplier_profile_main layout; it has no other behaviour.
 */
package com.belromex.sprofile.ui

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.belromex.sprofile.R

class SupplierProfileMainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_suplier_profile_main)
    }
}
