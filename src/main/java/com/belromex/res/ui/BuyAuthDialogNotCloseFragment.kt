/*
 * Shows a centered, full-width dialog that back presses and outside touches cannot close. Its
 * exits either finish the hosting activity or open the /loginModule/authBuy route. The two close
 * icons, the dismiss listener and the back key all call activity?.finish(), so leaving the dialog
 * also ends the screen behind it. The right icon navigates without dismissing. onViewCreated wires
 * the clicks and blocks cancelling, and onStart then sizes the window.
 */
package com.belromex.res.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.belromex.res.R

/**
 * @Description 认证
 */
class BuyAuthDialogNotCloseFragment : DialogFragment() {

    companion object {
        fun newInstance() : BuyAuthDialogNotCloseFragment {
            return BuyAuthDialogNotCloseFragment().apply {
                // An empty Bundle; nothing in this class reads it back.
                arguments = Bundle()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The parent is null, so the layout root's own layout params are dropped and onStart sets
        // the size instead.
        return inflater.inflate(R.layout.fragment_dialog_auth, null)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.iv_left).setOnClickListener {
            activity?.finish()
            // dismiss also triggers the dismiss listener set further down, which calls finish once
            // more.
            dismiss()
        }

        requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            activity?.finish()
            dismiss()
        }

        requireView().findViewById<ImageView>(R.id.iv_right).setOnClickListener {
            ARouter.getInstance().build("/loginModule/authBuy").navigation()
        }

        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setOnDismissListener { i -> activity?.finish()  }
        // Back finishes the activity, and returning false leaves the key unconsumed. Because
        // cancelable is false, the dialog itself does not close on back.
        dialog?.setOnKeyListener { d, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                activity?.finish()
            }
            false
        }

    }

    override fun onStart() {
        super.onStart()
        val dialogWindow = dialog!!.window
        val lp = dialogWindow!!.attributes
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) //设置window背景
        lp.gravity = Gravity.CENTER
        lp.width = WindowManager.LayoutParams.MATCH_PARENT// 宽度
        dialog!!.window!!.attributes = lp
    }
}
