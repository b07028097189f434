/*
 * Shows a bottom sheet whose body text is read from the bundled asset ProhibitedItemsNote.txt;
 * both the got-it button and the close icon dismiss it.
 */
package com.belromex.slogisticsservermain.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belromex.slogisticsservermain.R

import java.nio.charset.Charset

/**
 * Has no arguments or state, so newInstance only constructs it and callers show it through a
 * FragmentManager.
 */
class BanItemNoticeDialogFragment : BottomSheetDialogFragment() {

    companion object {
        fun newInstance() = BanItemNoticeDialogFragment()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run here, before onCreateDialog builds the dialog, or the custom
        // bottom-sheet theme would not be applied.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_ban_item_notice_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reads the whole asset into memory and decodes it with the platform default charset;
        // `use` closes the stream, and a missing asset throws IOException out of onViewCreated.
        val str = requireContext().assets.open("ProhibitedItemsNote.txt").use { it.readBytes() }.toString(Charset.defaultCharset())
        requireView().findViewById<TextView>(R.id.fbind_txt_content).text = str
        requireView().findViewById<Button>(R.id.fbind_btn_got_it).setOnClickListener {
            this.dismiss()
        }
        requireView().findViewById<ImageView>(R.id.fbind_btn_close).setOnClickListener {
            this.dismiss()
        }
    }
}
