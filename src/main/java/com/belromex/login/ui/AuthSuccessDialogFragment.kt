/*
 * Inflates dialog_fragment_auth_success without a title bar and forwards the confirm tap to
 * whatever OnDialogClickListener the caller has set.
 */
package com.belromex.login.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.belromex.login.R

/**
 * 认证成功弹窗，不可取消；点击 tv_submit 由调用方进入首页
 */
class AuthSuccessDialogFragment : DialogFragment() {

    interface OnDialogClickListener {
        fun toMain()
    }

    @JvmField
    var onDialogClickListener: OnDialogClickListener? = null

    fun setOnDialogClickListener(onDialogClickListener: OnDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener
    }

    companion object {
        fun newInstance() = AuthSuccessDialogFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Set before the dialog is shown, so neither back presses nor outside taps dismiss it.
        isCancelable = false
        // The title feature must be requested before the content view is set. The dialog is null
        // when the fragment is hosted without one.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.dialog_fragment_auth_success, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tv_submit).setOnClickListener {
            // With no listener set, the tap does nothing and the dialog stays open.
            onDialogClickListener?.toMain()
        }
    }
}
