/*
 * Shows a dialog with one SKU text field, where confirm hands the typed text to the registered
 * listener and closes, and cancel only closes. The listener has to be set through
 * setOnDataSetListener before confirm is pressed, or the text is dropped. The listener is kept
 * only in a plain field, so a fragment rebuilt with the default constructor starts without one.
 */
package com.belromex.slaunchproduct.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.belromex.slaunchproduct.R

class BatchEntryDataFragment : DialogFragment(){

    /**
     * Null until setOnDataSetListener runs, and the confirm handler uses a safe call, so a missing
     * listener only skips the callback.
     */
    private var onDataSetListener:OnDataSetListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_batch_entry_data, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Button>(R.id.bed_btn_cancel).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<Button>(R.id.bed_btn_confirm).setOnClickListener {

            // The text is read when the button is clicked, so an empty field still calls the
            // listener, with an empty string.
            onDataSetListener?.onDataChange(requireView().findViewById<EditText>(R.id.bed_ed_product_sku).text.toString())
            dismiss()
        }
    }

    interface OnDataSetListener{
        fun onDataChange(sku:String)
    }

    fun setOnDataSetListener(onDataSetListener: OnDataSetListener){
        this.onDataSetListener = onDataSetListener
    }


    companion object{
        @JvmStatic
        fun newInstance():BatchEntryDataFragment{
            return BatchEntryDataFragment()
        }
    }
}
