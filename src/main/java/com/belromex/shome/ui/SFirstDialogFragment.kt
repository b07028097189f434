/*
 * Shows fragment_s_first as a dialog; tapping fsf_txt_know dismisses it, and nothing else is set
 * up here.
 */
package com.belromex.shome.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.belromex.shome.R

/**
 * @Description 首页引导提示，首次进入供应商首页时显示一次
 */
class SFirstDialogFragment : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A null parent leaves the XML root's layout params unapplied; the dialog window hosts the
        // view instead.
        return inflater.inflate(R.layout.fragment_s_first, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.fsf_txt_know).setOnClickListener {
            dismiss()
        }
    }
}
