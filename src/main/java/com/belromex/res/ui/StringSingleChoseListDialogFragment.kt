/*
 * Shows a bottom sheet with an optional title and a list of ProductElement items and reports which
 * row was tapped. newInstance stores the title and list in the arguments bundle; onViewCreated
 * reads them back, hides the title when it is null or empty, and fills a RecyclerView with
 * dividers between rows. A row tap goes to the listener and then closes the sheet. The listener
 * lives only in a field, so it must be set before the view is created for taps to be wired.
 */
package com.belromex.res.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.luck.picture.lib.listener.OnItemClickListener
import com.belromex.base.ext.view.gone
import com.belromex.base.ext.view.visible
import com.belromex.res.R
import com.belromex.res.adapter.StringListAdapter
import com.belromex.res.bean.ProductElement
import com.belromex.res.divider.DividerNoLastItemDecoration

/**
 * Bundle keys shared by newInstance and onViewCreated, which must agree for the arguments to
 * round-trip.
 */
const val ARG_DIALOG_TITLE = "title"
const val ARG_LIST_DATA = "listData"

/**
 * 单选listDialog（string）
 */
class StringSingleChoseListDialogFragment : BottomSheetDialogFragment() {
    private var onItemClickListener: OnItemClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the style is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_string_list_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.apply {
            //设置标题
            val dialogTitle = getString(ARG_DIALOG_TITLE)
            if (dialogTitle.isNullOrEmpty()) {
                requireView().findViewById<TextView>(R.id.fsld_txt_title).gone()
            } else {
                requireView().findViewById<TextView>(R.id.fsld_txt_title).visible()
                requireView().findViewById<TextView>(R.id.fsld_txt_title).text = dialogTitle
            }


            //设置列表
            val itemDecoration = DividerNoLastItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
            // The drawable is asserted non-null, so a missing resource throws here.
            itemDecoration.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.gray_divider)!!)
            requireView().findViewById<RecyclerView>(R.id.fsld_rv_list).addItemDecoration(itemDecoration)
            val adapter = StringListAdapter(R.layout.item_text_center_view)
            // The list argument is required: without ARG_LIST_DATA, as when the fragment is built
            // without newInstance, the !! throws.
            adapter.setList(getParcelableArrayList<ProductElement>(ARG_LIST_DATA)!!)
            requireView().findViewById<RecyclerView>(R.id.fsld_rv_list).adapter = adapter
            // The adapter's click handler is attached only if a listener exists at this point;
            // setting one later leaves the shown list unwired.
            onItemClickListener?.let {
                adapter.setOnItemClickListener { itemView, position ->
                    onItemClickListener?.onItemClick(itemView, position)
                    // dismissAllowingStateLoss closes the sheet even after the host's state has
                    // been saved.
                    dismissAllowingStateLoss()
                }
            }

        }
    }

    /**
     * 设置点击item事件
     *
     * @param onItemClickListener OnItemClickListener
     */
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener): StringSingleChoseListDialogFragment {
        this.onItemClickListener = onItemClickListener
        return this
    }

    companion object {
        /**
         * 实例化
         *
         * @param title 标题
         * @param listData 列表数据
         * @return StringSingleChoseListDialogFragment
         */
        fun newInstance(title: String, listData: ArrayList<ProductElement>): StringSingleChoseListDialogFragment {
            return StringSingleChoseListDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(ARG_LIST_DATA, listData)
                    putString(ARG_DIALOG_TITLE, title)
                }
            }
        }
    }
}
