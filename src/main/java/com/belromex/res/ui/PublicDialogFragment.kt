/*
 * Shows a centered, full-width confirm dialog whose title comes from the arguments Bundle that
 * newInstance builds. The OK button calls the listener and then dismisses, while cancel only
 * dismisses. The listener sits in the companion object, not in the Bundle, so every instance
 * shares it and each newInstance call replaces it. onDestroy clears it except during a
 * configuration change.
 */
package com.belromex.res.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.belromex.res.R

class PublicDialogFragment : DialogFragment() {
    companion object {
        /**
         * Static slot, so the most recent newInstance call decides which listener any showing
         * dialog calls.
         */
        var myListener: OnDialogClickListener? = null
        fun newInstance(title: String, listener: OnDialogClickListener): PublicDialogFragment {
            val args = Bundle()
            val fragment = PublicDialogFragment()
            args.putString("title", title)
            myListener = listener
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with a null parent, so the layout root's own size params are dropped; onStart
        // sizes the window instead.
        return inflater.inflate(
            R.layout.fragment_dialog_public,
            null
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        @Suppress("UNUSED_EXPRESSION")
        arguments
        val title = arguments?.getString("title")
        view.findViewById<TextView>(R.id.tv_title).text = title
        view.findViewById<TextView>(R.id.tv_ok).setOnClickListener {
            myListener?.onClickRight()
            dismiss()
        }
        view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
    }

    interface OnDialogClickListener {
        fun onClickRight()
    }

    override fun onStart() {
        super.onStart()
        // The window exists only once super.onStart has built and shown the dialog, so sizing
        // happens here and not in onCreateView.
        val window = dialog!!.window!!
        val params = window.attributes
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        params.gravity = Gravity.CENTER
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        //不要忘记为windou设置重新测量后的params
        dialog!!.window!!.attributes = params
    }

    override fun onDestroy() {
        super.onDestroy()
        // Kept during a configuration change so the recreated dialog, rebuilt from its saved
        // arguments, still reaches the same listener.
        if (activity?.isChangingConfigurations != true) {
            myListener = null
        }
    }
}
