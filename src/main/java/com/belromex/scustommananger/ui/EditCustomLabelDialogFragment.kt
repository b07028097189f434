/*
 * Shows a dialog for editing a custom label's name and description. newInstance puts the two
 * strings into the arguments bundle, and onCreate reads them back. onViewCreated fills the two
 * EditTexts with them and wires the buttons. Confirm passes the current texts of both fields to
 * the listener registered through setOnDataSetListener, if any, and then dismisses; cancel only
 * dismisses.
 */
package com.belromex.scustommananger.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.belromex.scustommananger.R
import kotlin.jvm.JvmStatic

/**
 * Bundle keys written by newInstance and read in onCreate; both sides must use the same constants.
 */
private const val ARG_CUSTOM_LABEL_NAME = "customLabelName"
private const val ARG_CUSTOM_DESC = "customDesc"

class EditCustomLabelDialogFragment : DialogFragment() {
    private var onDataSetListener: OnDataSetListener? = null
    private var customLabelName: String? = null
    private var customDesc: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, for example when the fragment is built without newInstance, both
        // fields stay null and the EditTexts start empty.
        arguments?.let {
            customLabelName = it.getString(ARG_CUSTOM_LABEL_NAME)
            customDesc = it.getString(ARG_CUSTOM_DESC)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_edit_custom_label, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Button>(R.id.fecl_btn_cancel).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<Button>(R.id.fecl_btn_confirm).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The listener is optional; without one, confirm discards the edits and just
                // closes the dialog.
                if (onDataSetListener != null) {
                    onDataSetListener!!.onDataChange(
                            requireView().findViewById<EditText>(R.id.fecl_ed_custom_label_name).text.toString()
                        ,
                            requireView().findViewById<EditText>(R.id.fecl_ed_custom_desc).text.toString()
                    )
                }
                dismiss()
            }
        })
        // Prefilling happens here, after the layout is inflated, so the EditTexts exist when
        // setText runs.
        requireView().findViewById<EditText>(R.id.fecl_ed_custom_label_name).setText(customLabelName)
        requireView().findViewById<EditText>(R.id.fecl_ed_custom_desc).setText(customDesc)
    }

    /**
     * The listener lives only in this instance field, not in the arguments, so the caller must set
     * it on the instance it shows.
     */
    fun setOnDataSetListener(onDataSetListener: OnDataSetListener) {
        this.onDataSetListener = onDataSetListener
    }

    interface OnDataSetListener {
        fun onDataChange(customLabelName: String, customDesc: String)
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param customLabelName Label name shown for editing.
         * @param customDesc Description shown for editing.
         * @return A new instance of fragment EditCustomLabelDialogFragment.
         */
        @JvmStatic
        fun newInstance(customLabelName: String, customDesc: String): EditCustomLabelDialogFragment {
            // Values go through arguments rather than fields because the framework restores
            // arguments when it recreates the fragment.
            val fragment = EditCustomLabelDialogFragment()
            val args = Bundle()
            args.putString(ARG_CUSTOM_LABEL_NAME, customLabelName)
            args.putString(ARG_CUSTOM_DESC, customDesc)
            fragment.arguments = args
            return fragment
        }
    }
}
