/*
 * Presents a list of strings in a bottom sheet and reports the tapped row's position to a listener
 * the caller supplies. newInstance puts the strings in the arguments under ARG_CHOICE_LIST.
 * onViewCreated turns each string into a StringBean, feeds them to a StringListAdapter, and adds a
 * divider and a vertical layout manager. setOnItemClickListener keeps the listener in a field and
 * returns the fragment for chaining. It must run before the view is created, because row clicks
 * are only wired if the field is non-null at that moment.
 */
package com.belromex.res.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.luck.picture.lib.listener.OnItemClickListener
import com.belromex.common.bean.StringBean
import com.belromex.res.R
import com.belromex.res.adapter.StringListAdapter

/**
 * 选择弹窗 通用
 */
class ChoiceDialogFragment : BottomSheetDialogFragment() {
    private var onItemClickListener: OnItemClickListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_choice_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<RecyclerView>(R.id.cdf_rv_choice_list)
            .addItemDecoration(DividerItemDecoration(requireContext(), 1).also {
                it.setDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.gray_divider)!!)
            })

        requireView().findViewById<RecyclerView>(R.id.cdf_rv_choice_list).layoutManager =
            LinearLayoutManager(requireContext())

        // If the arguments hold no list, no adapter is set, and the sheet shows an empty list
        // where only cancel works.
        arguments?.getStringArrayList(ARG_CHOICE_LIST)?.let { strList ->
            ArrayList<StringBean>().let { beanList ->
                for (index in strList) {
                    StringBean().also {
                        it.name = index
                    }.also {
                        beanList.add(it)
                    }
                }

                StringListAdapter(R.layout.item_choice_view).also {
                    it.setList(beanList)
                    if (onItemClickListener != null) {
                        it.setOnItemClickListener { view, position ->
                            onItemClickListener?.onItemClick(view, position)
                            // dismissAllowingStateLoss still closes the sheet if the tap arrives
                            // after the host has saved its state.
                            dismissAllowingStateLoss()
                        }
                    }
                }.also {
                    requireView().findViewById<RecyclerView>(R.id.cdf_rv_choice_list).adapter = it
                }
            }
        }

        requireView().findViewById<Button>(R.id.cdf_btn_cancel).setOnClickListener {
            dismiss()
        }
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener): ChoiceDialogFragment {
        this.onItemClickListener = onItemClickListener
        return this
    }


    companion object {
        fun newInstance(choiceList: ArrayList<String>) = ChoiceDialogFragment().also {
            it.arguments = Bundle().also { bundle ->
                bundle.putStringArrayList(ARG_CHOICE_LIST, choiceList)
            }
        }
    }
}
