/*
 * Shows a list of RoleInfo entries in a bottom sheet and passes item taps to a listener supplied
 * by the caller. newInstance stores the list in the fragment arguments, and onViewCreated reads it
 * back, builds a StringListAdapter with a divider after every item but the last, and binds it to
 * the RecyclerView. The listener lives only in a field, so setOnItemClickListener must be called
 * between newInstance and view creation. A missing list shows a toast instead.
 */
package com.belromex.steammanager.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.luck.picture.lib.listener.OnItemClickListener
import com.luck.picture.lib.tools.ToastUtils
import com.belromex.res.adapter.StringListAdapter
import com.belromex.res.divider.DividerNoLastItemDecoration
import com.belromex.steammanager.R
import com.belromex.steammanager.bean.RoleInfo

/**
 * Key shared by newInstance, which writes the list, and onViewCreated, which reads it back.
 */
const val ARG_ROLE_LIST = "roleList"

class RoleInfoListDialogFragment : BottomSheetDialogFragment() {

    companion object {
        fun newInstance(roleList: ArrayList<RoleInfo>): RoleInfoListDialogFragment {
            return RoleInfoListDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(ARG_ROLE_LIST, roleList)
                }
            }
        }
    }

    private var roleList: ArrayList<RoleInfo>? = null
    /**
     * Held only in memory, unlike the list, so it is null after the system recreates the fragment,
     * which onViewCreated checks for.
     */
    private var onItemClickListener: OnItemClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is built, for the sheet theme to take effect.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme) // 应用主题
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_role_info_list_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A sheet restored after its activity is recreated has lost its listener, so it closes;
        // the host shows a new sheet with its listener from the role list it still holds.
        if (savedInstanceState != null && onItemClickListener == null) {
            dismiss()
            return
        }
        // Null when the fragment was created without newInstance. The elvis branch then shows a
        // toast and the RecyclerView stays empty.
        roleList = arguments?.getParcelableArrayList(ARG_ROLE_LIST)
        roleList?.let {
            val adapter = StringListAdapter<RoleInfo>(R.layout.item_role_info_dialog_view)
            // Only a listener set before the view is created reaches the adapter. One set later is
            // stored but never applied.
            onItemClickListener?.let { it1 -> adapter.setOnItemClickListener(it1) }
            val decoration = DividerNoLastItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
            decoration.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.gray_divider)!!)
            adapter.setList(it)
            requireView().findViewById<RecyclerView>(R.id.rild_rv_role_list).addItemDecoration(decoration)
            requireView().findViewById<RecyclerView>(R.id.rild_rv_role_list).adapter = adapter
        } ?: ToastUtils.s(requireContext(), "请添加角色")
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener){
        this.onItemClickListener = onItemClickListener
    }

}
