/*
 * Edits one block of store text and hands it back to the caller. The int extra "type" chooses the
 * title and hint: 0 for the store introduction, 1 for the member rules, 2 for the main products,
 * and 3 for the brand story. The field is pre-filled from the "storeIntroduced" extra, and
 * submitting returns the text under that same key with RESULT_OK.
 */
package com.belromex.sstoremanager.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.gyf.immersionbar.ImmersionBar
import com.belromex.sstoremanager.R

/**
 * 店铺介绍
 */
class SStoreIntroducedActivity : AppCompatActivity() {

    /**
     * Guards the one-time pre-fill so that later resumes do not overwrite what the user typed.
     */
    private var introducedFilled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the activity is recreated, the EditText restores its own text, so the launch extra
        // must not replace it.
        introducedFilled = savedInstanceState != null
        setContentView(R.layout.activity_s_store_introduced)

        // keyboardEnable lets the layout make room for the soft keyboard while the user types.
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorPrimaryDark)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .keyboardEnable(true)
            .init()

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationOnClickListener {
            // Going back sets no result, so the caller receives the default RESULT_CANCELED.
            onBackPressed()
        }
        // Any value other than 0 to 3 leaves the title and hint from the layout.
        val type = intent.getIntExtra("type", 0)
        if (type == 0) {
            findViewById<TextView>(R.id.ssi_txt_title).text = "店铺简介"
            findViewById<EditText>(R.id.ssi_ed_introduced).hint = "请输入店铺介绍"
        } else if (type == 1) {
            findViewById<TextView>(R.id.ssi_txt_title).text = "会员规则说明"
            findViewById<EditText>(R.id.ssi_ed_introduced).hint = "请输入会员规则说明"
        } else if (type == 2) {
            findViewById<TextView>(R.id.ssi_txt_title).text = "主营产品"
            findViewById<EditText>(R.id.ssi_ed_introduced).hint = "请输入主营产品"
        } else if (type == 3) {
            findViewById<TextView>(R.id.ssi_txt_title).text = "品牌故事"
            findViewById<EditText>(R.id.ssi_ed_introduced).hint = "请输入品牌故事"
        }
    }

    override fun onResume() {
        super.onResume()
        // The field is filled from the launch extra the first time the screen resumes.
        if (!introducedFilled) {
            findViewById<EditText>(R.id.ssi_ed_introduced).setText(
                intent.getStringExtra("storeIntroduced")
            )
            introducedFilled = true
        }
    }

    fun submitStoreIntroduced(view: View) {
        val intent = Intent()
        setResult(
            Activity.RESULT_OK,
            intent.putExtra(
                "storeIntroduced",
                findViewById<EditText>(R.id.ssi_ed_introduced).text.toString()
            )
        )
        // Finishing hands the OK result and the edited text to the caller.
        finish()
    }
}
