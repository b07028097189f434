/*
 * Collects four coupon numbers from text fields and returns them to the calling activity as a
 * LiveCouponBean result. The confirm handler checks the fields in a fixed order (spend amount,
 * discount amount, quantity, per-user limit) and shows a toast for the first one that is empty or
 * zero. Only when all four pass does it build the bean, attach it under the "coupon" extra with
 * RESULT_OK and finish. Back and cancel finish without setting a result, and createObserver
 * observes nothing.
 */
package com.belromex.modulesliveanchor.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.gyf.immersionbar.ImmersionBar
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.modulesliveanchor.R
import com.belromex.modulesliveanchor.bean.LiveCouponBean
import com.belromex.modulesliveanchor.vm.LiveAnchorVM
import com.belromex.res.utils.toast
import java.io.Serializable

class LiveCreateCouponActivity : BaseVmActivity<LiveAnchorVM>() {
    /**
     * Holds the last bean built, which is assigned only just before the activity finishes.
     */
    var coupon: LiveCouponBean? = null;
    override fun layoutId(): Int {
        return R.layout.activity_live_create_coupon
    }

    override fun initView(savedInstanceState: Bundle?) {
        val bar = ImmersionBar.with(this)
        bar.statusBarColor(R.color.colorPrimary)
        bar.fitsSystemWindows(true)
        bar.statusBarDarkFont(true)
        bar.keyboardEnable(true)
        bar.init()
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationOnClickListener {
            finish()
        }
        val tv_confirm = findViewById<TextView>(R.id.tv_confirm)
        tv_confirm.setOnClickListener {
            var et_total = findViewById<EditText>(R.id.et_total)
            var et_minus = findViewById<EditText>(R.id.et_minus)
            var et_count = findViewById<EditText>(R.id.et_count)
            var et_count_take = findViewById<EditText>(R.id.et_count_take)
            var total = et_total.text.toString()
            var minus = et_minus.text.toString()
            var count = et_count.text.toString()
            var count_take = et_count_take.text.toString()
            // Each nested check stops at the first bad field, for example total "100" with minus
            // "0" shows only the discount prompt.
            if (!total.isNullOrEmpty() && total.toInt() != 0) {
                if (!minus.isNullOrEmpty() && minus.toInt() != 0) {
                    if (!count.isNullOrEmpty() && count.toInt() != 0) {
                        if (!count_take.isNullOrEmpty() && count_take.toInt() != 0) {
                            // Arguments are passed in the order total, per-user limit, discount,
                            // quantity, which differs from the order the fields are checked.
                            coupon = LiveCouponBean(
                                total.toInt(), count_take.toInt(),
                                minus.toInt(), count.toInt()
                            );
                            var i = Intent()
                            // The cast selects the Serializable overload of putExtra, so the
                            // caller reads the result back with getSerializableExtra("coupon").
                            i.putExtra("coupon", coupon as Serializable?)
                            this.setResult(Activity.RESULT_OK, i);
                            finish()
                        } else {
                            "请输入限领数量".toast()
                        }
                    } else {
                        "请输入数量".toast()
                    }
                } else {
                    "请输入满减金额".toast()
                }
            } else {
                "请输入消费金额".toast()
            }
        }
        var tv_cancel = findViewById<TextView>(R.id.tv_cancel)
        tv_cancel.setOnClickListener {
            finish()
        }
    }

    override fun createObserver() {

    }

}
