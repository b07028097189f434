/*
 * Shows a centered, full-width dialog whose top image is an example picture picked by an integer
 * type. newInstance stores the type in the arguments bundle under "type", and onViewCreated reads
 * it back to choose one of five drawables. onStart then restyles the window, and the OK button
 * only dismisses the dialog.
 */
package com.belromex.res.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.belromex.res.R

class AuthExampleDialogFragment : DialogFragment() {

    companion object {
        /**
         * The type goes into the arguments bundle instead of a constructor parameter, so it is
         * still there when the framework recreates the fragment.
         */
        fun newInstance(type: Int): AuthExampleDialogFragment {
            val args = Bundle()
            args.putInt("type", type)
            val fragment = AuthExampleDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_auth_example, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments
        // If the arguments are null the result is null, and if the key is absent getInt returns 0.
        // Neither value matches a branch below.
        val type = arguments?.getInt("type")
        // Types 1 to 5 map to example drawables; for example, newInstance(2) shows
        // ic_auth_idcard_example. Any other value leaves iv_top with whatever image the layout
        // sets.
        when (type) {
            1 -> {
                requireView().findViewById<ImageView>(R.id.iv_top)
                    .setImageResource(R.drawable.ic_auth_company_example)
            }
            2 -> {
                requireView().findViewById<ImageView>(R.id.iv_top)
                    .setImageResource(R.drawable.ic_auth_idcard_example)
            }
            3 -> {
                requireView().findViewById<ImageView>(R.id.iv_top)
                    .setImageResource(R.drawable.ic_auth_store_example)
            }
            4 -> {
                requireView().findViewById<ImageView>(R.id.iv_top)
                    .setImageResource(R.drawable.ic_auth_nhd_example)
            }
            5 -> {
                requireView().findViewById<ImageView>(R.id.iv_top)
                    .setImageResource(R.drawable.ic_photo_example)
            }
        }

        requireView().findViewById<TextView>(R.id.tv_ok).setOnClickListener {
            dismiss()
        }
    }

    /**
     * Window attributes are applied in onStart because the dialog's window exists by then. The
     * transparent drawable removes the default window background, and MATCH_PARENT stretches the
     * dialog across the screen width.
     */
    override fun onStart() {
        super.onStart()
        val window = dialog!!.window
        val windowParams = window!!.attributes
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        windowParams.gravity = Gravity.CENTER
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        window.attributes = windowParams
    }
}
