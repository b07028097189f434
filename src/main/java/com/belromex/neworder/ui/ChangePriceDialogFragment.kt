/*
 * A dialog that shows a title and a hint from its arguments, lets the user type text, and on
 * confirm hands that text to a registered listener before closing. newInstance stores the title
 * and message under ARG_TITLE and ARG_MSG, and onViewCreated reads them back into the views. A
 * listener must be set with setOnDataSetListener before confirm is pressed, or the typed text is
 * dropped. Cancel only dismisses.
 */
package com.belromex.neworder.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.belromex.neworder.R

/**
 * A simple [Fragment] subclass.
 * use the [ChangePriceDialogFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class ChangePriceDialogFragment : DialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance(title: String, msg: String) =
            ChangePriceDialogFragment().apply {
                // The values go into the arguments bundle, which the framework keeps when it
                // recreates the fragment, so onViewCreated can still read them.
                arguments = Bundle().apply {

                    putString(ARG_TITLE, title)
                    putString(ARG_MSG, msg)
                }
            }
    }

    private var onDataSetListener: OnDataSetListener? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_change_price_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val titleView = requireView().findViewById<TextView>(R.id.fcpd_txt_title)
        // Missing arguments or keys fall back to an empty title instead of null.
        titleView.text = arguments?.getString(ARG_TITLE) ?: ""
        val contentEdit = requireView().findViewById<EditText>(R.id.fcpd_ed_change_content)
        contentEdit.hint = arguments?.getString(ARG_MSG) ?: ""
        requireView().findViewById<Button>(R.id.fcpd_btn_confirm).setOnClickListener {
            // With no listener set, run is skipped, and the dialog still dismisses without passing
            // the text anywhere.
            onDataSetListener?.run {
                val contentEd = requireView().findViewById<EditText>(R.id.fcpd_ed_change_content)
                // The text is passed as typed, so it can be empty or hold untrimmed spaces.
                this.onDataChange(contentEd.text.toString())
            }
            dismiss()
        }
        requireView().findViewById<Button>(R.id.fcpd_btn_cancel).setOnClickListener {
            dismiss()
        }
    }

    interface OnDataSetListener {
        fun onDataChange(data: String)
    }

    fun setOnDataSetListener(onDataSetListener: OnDataSetListener) {
        this.onDataSetListener = onDataSetListener
    }
}
