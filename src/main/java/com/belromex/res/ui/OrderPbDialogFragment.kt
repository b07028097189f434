/*
 * Shows a centered, full-width confirm dialog with a title and two buttons, and forwards each tap
 * to a listener before dismissing. newInstance puts the title in the arguments but keeps the
 * listener in a companion-object field, because a Bundle cannot carry it, and onCreate copies that
 * field into boundListener. The click handlers read the shared field, not the copy. onDestroy
 * clears the shared field only when the activity is not being recreated and the field still holds
 * this instance's listener, so a newer dialog's listener is left in place.
 */
package com.belromex.res.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.belromex.res.R

class OrderPbDialogFragment : DialogFragment() {

    companion object {
        /**
         * Every instance shares this field, so a later newInstance call replaces the listener seen
         * by any dialog already showing.
         */
        var myListener: OnDialogClickListener? = null

        fun newInstance(title: String, listener: OnDialogClickListener): OrderPbDialogFragment {
            val args = Bundle()
            val fragment = OrderPbDialogFragment()
            args.putString("title", title)
            myListener = listener
            fragment.arguments = args
            return fragment
        }
    }

    private var boundListener: OnDialogClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        boundListener = myListener
    }

    override fun onDestroy() {
        super.onDestroy()
        // Skipping the clear during a configuration change keeps the listener available to the
        // dialog that is recreated after rotation.
        if (activity?.isChangingConfigurations != true && myListener === boundListener) myListener = null
        boundListener = null
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_dialog_public, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.tv_cancel)
            .setText("取消")
        requireView().findViewById<TextView>(R.id.tv_ok).setText("开启")
        val data = arguments?.getString("title")
        requireView().findViewById<TextView>(R.id.tv_title).text = data
        requireView().findViewById<TextView>(R.id.tv_ok).setOnClickListener {
            // The listener is called before dismiss, so it runs while the dialog is still
            // attached.
            myListener?.onClickRight()
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            myListener?.onClickLeft()
            dismiss()
        }

    }

    override fun onStart() {
        super.onStart()
        val window = dialog!!.window!!
        window.run {
            val params = attributes
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            params.gravity = Gravity.CENTER
            // -1 is MATCH_PARENT, so the dialog spans the full screen width.
            params.width = -1
            attributes = params
        }
    }

    interface OnDialogClickListener {
        fun onClickRight()
        fun onClickLeft()
    }

}
