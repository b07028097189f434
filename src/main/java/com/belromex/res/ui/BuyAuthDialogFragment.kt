/*
 * Shows a modal, full-width prompt centred on screen: the left and close icons only dismiss it,
 * while the right icon navigates to the /loginModule/authBuy route through ARouter and then
 * dismisses. Back press and outside touches are disabled on the dialog, so only these icons close
 * it.
 */
package com.belromex.res.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView

import androidx.fragment.app.DialogFragment

import com.alibaba.android.arouter.launcher.ARouter
import com.belromex.res.R

class BuyAuthDialogFragment : DialogFragment() {
    companion object {
        fun newInstance(): BuyAuthDialogFragment {
            val args = Bundle()
            val fragment = BuyAuthDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflating with a null parent drops the size params of the layout's root, which is why
        // onStart sets width and gravity on the window.
        return inflater.inflate(R.layout.fragment_dialog_auth, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.iv_left).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<ImageView>(R.id.iv_right).setOnClickListener {
            ARouter.getInstance().build("/loginModule/authBuy").navigation()
            dismiss()
        }
        getDialog()?.setCancelable(false); //按返回键不能退出
        getDialog()?.setCanceledOnTouchOutside(false); //点击外部区域不能退出

    }

    override fun onStart() {
        super.onStart()
        // Requires the fragment to be shown as a dialog, since both dialog and its window are
        // forced non-null.
        val mWindow: Window = this.dialog!!.window!!
        val params: WindowManager.LayoutParams = mWindow.attributes
        // A transparent window background leaves only the inflated layout visible.
        dialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        params.gravity = Gravity.CENTER
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        dialog?.window!!.attributes = params
    }

}
