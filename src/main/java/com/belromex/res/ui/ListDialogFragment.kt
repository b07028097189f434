/*
 * Shows a bottom sheet with a title and a list of StringBean items taken from its arguments.
 * newInstance stores the list under "list" and the title under "title". onViewCreated reads them
 * back, builds a StringListAdapter with a divider decoration and attaches it to the RecyclerView.
 * An item click listener can be passed through setOnItemClickListener, but it takes effect only if
 * it is set before the view is created.
 */
package com.belromex.res.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.luck.picture.lib.listener.OnItemClickListener
import com.belromex.common.bean.StringBean
import com.belromex.res.R
import com.belromex.res.adapter.StringListAdapter
import com.belromex.res.divider.DividerNoLastItemDecoration

/**
 * 角色列表弹出框
 */
const val ARG_ROLE_LIST = "roleList"

class ListDialogFragment : BottomSheetDialogFragment() {

    /**
     * This listener is kept only in memory, not in arguments, so a fragment the system recreates
     * comes back without it.
     */
    private var onItemClickListener: OnItemClickListener? = null
    private var strList: List<StringBean>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so the bottom-sheet theme is in place before the dialog is
        // built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_list_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        strList = arguments?.getSerializable("list") as List<StringBean>
        val title = arguments?.getString("title")

        val tvTitle = requireView().findViewById<TextView>(R.id.tv_title)
        tvTitle.text = title

        if (strList != null) {
            val adapter = StringListAdapter<StringBean>(R.layout.item_list_dialog)
            // The listener is copied into the adapter once, here, so setting it after this point
            // does not reach the list.
            onItemClickListener?.let { adapter.setOnItemClickListener(it) }
            // The gray_divider drawable replaces the decoration's default drawable before the
            // decoration is added.
            val itemDecoration = DividerNoLastItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
            val divider = ContextCompat.getDrawable(requireContext(), R.drawable.gray_divider)!!
            itemDecoration.setDrawable(divider)
            adapter.setList(strList!!)
            requireView().findViewById<RecyclerView>(R.id.rild_rv_role_list).addItemDecoration(itemDecoration)
            requireView().findViewById<RecyclerView>(R.id.rild_rv_role_list).adapter = adapter
        }
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    companion object {

        /**
         * An ArrayList is required because the list is stored with putSerializable, which needs a
         * Serializable value.
         */
        fun newInstance(roleList: ArrayList<StringBean>, title: String): ListDialogFragment {
            val fragment = ListDialogFragment()
            val args = Bundle()
            args.putSerializable("list", roleList)
            args.putString("title", title)
            fragment.arguments = args
            return fragment
        }
    }
}
