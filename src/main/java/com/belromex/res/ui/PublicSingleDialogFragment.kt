/*
 * Shows a centered, full-width notice dialog with a title and body text read from the arguments
 * Bundle, plus a single OK button that calls the listener and then dismisses. The listener is kept
 * in the companion object rather than the Bundle, so every instance shares it and each newInstance
 * call replaces it. onDestroy clears it unless the activity is being recreated for a configuration
 * change.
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

class PublicSingleDialogFragment : DialogFragment() {
    companion object {
        /**
         * Shared by all instances; whichever dialog was created last decides what OK calls.
         */
        var myListener: OnDialogClickListener? = null
        fun newInstance(
            title: String,
            content: String,
            listener: OnDialogClickListener
        ): PublicSingleDialogFragment {
            val args = Bundle()
            val fragment = PublicSingleDialogFragment()
            args.putString("title", title)
            args.putString("content", content)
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
        // A null parent drops the layout root's size params; the window width is set in onStart.
        return inflater.inflate(
            R.layout.fragment_dialog_public_single,
            null
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        @Suppress("UNUSED_EXPRESSION")
        arguments
        val title = arguments?.getString("title")
        // A missing key yields null, which the TextView shows as empty text.
        val content = arguments?.getString("content")
        view.findViewById<TextView>(R.id.tv_title).text = title
        view.findViewById<TextView>(R.id.tv_content).text = content
        view.findViewById<TextView>(R.id.tv_ok).setOnClickListener {
            myListener?.onClickRight()
            dismiss()
        }
    }

    interface OnDialogClickListener {
        fun onClickRight()
    }

    override fun onStart() {
        super.onStart()
        // Runs after the dialog exists. The transparent background lets the layout's own drawing
        // show, and the window is stretched to full width at the center.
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
        // Not cleared during rotation, so the recreated dialog still calls the listener given
        // before.
        if (activity?.isChangingConfigurations != true) {
            myListener = null
        }
    }
}
