/*
 * A confirm-or-cancel dialog with one text field: confirm passes the field's current text to the
 * listener registered through setOnDataSetListener and then closes, while cancel only closes. The
 * listener is optional, so it should be set before the dialog is shown if the entered text is
 * needed.
 */
package com.belromex.sstoremanager.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText

import androidx.fragment.app.DialogFragment

import com.belromex.sstoremanager.R

class AddStoreKindDataDialogFragment : DialogFragment()   {
    /**
     * Stays null until setOnDataSetListener is called; while it is null, confirm still dismisses
     * the dialog but the typed text is discarded.
     */
    private var onDataSetListener : OnDataSetListener?=null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_add_store_data_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<Button>(R.id.fasdd_btn_confirm).setOnClickListener {
            // The text is read only when a listener exists, and dismiss runs after the callback
            // either way.
            onDataSetListener?.let {
                val etDescr = requireView().findViewById<EditText>(R.id.fasdd_ed_change_content)
                it.onDataChange(etDescr.text.toString())
            }
            dismiss()
        }
        requireView().findViewById<Button>(R.id.fasdd_btn_cancel).setOnClickListener {
            dismiss()
        }
    }

          fun setOnDataSetListener(onDataSetListener: OnDataSetListener){
        this.onDataSetListener=onDataSetListener
    }

    interface OnDataSetListener{
        fun onDataChange(data:String)
    }
}
