/*
 * Shows a dialog with one text field and cancel and confirm buttons, and puts focus on the field
 * once the view exists. Callers create it with newInstance and attach a listener through the
 * chainable setOnDataSetListener. They receive the typed text through onSubmit when confirm is
 * pressed. Both buttons close the dialog with dismissAllowingStateLoss.
 */
package com.belromex.modulepurchase.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText

import androidx.fragment.app.DialogFragment

import com.belromex.modulepurchase.R

class InputLabelDialogFragment:DialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_input_label_layout,container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<EditText>(R.id.fill_ed_product_sku).isFocusable = true
        requireView().findViewById<EditText>(R.id.fill_ed_product_sku).isFocusableInTouchMode = true
        // The focusable flags are set first so requestFocus can succeed on the field.
        requireView().findViewById<EditText>(R.id.fill_ed_product_sku).requestFocus()
        requireView().findViewById<Button>(R.id.fill_btn_cancel).setOnClickListener {
            dismissAllowingStateLoss()
        }
        requireView().findViewById<Button>(R.id.fill_btn_confirm).setOnClickListener {
            // Without a listener the text is dropped, but the dialog still closes.
            if(onDataSetListener!=null)
            onDataSetListener!!.onSubmit(requireView().findViewById<EditText>(R.id.fill_ed_product_sku).text.toString())
            dismissAllowingStateLoss()
        }
    }
    companion object{
        fun newInstance():InputLabelDialogFragment{
            return InputLabelDialogFragment()
        }
    }
    /**
     * Held only in memory, so a dialog that the system recreates has no listener until one is set
     * again.
     */
    private var onDataSetListener:OnDataSetListener? = null
    fun setOnDataSetListener(onDataSetListener: OnDataSetListener):InputLabelDialogFragment{
        this.onDataSetListener = onDataSetListener
        return this
    }

    interface OnDataSetListener {
        fun onSubmit(sku: String)
    }
}
