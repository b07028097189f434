/*
 * Shows the supplier invite code and invite count in a frameless dialog and lets the user copy the
 * code. The ViewModel is scoped to the host activity, so the request and the
 * inviteCodeInfoLiveData it fills are shared with that activity.
 */
package com.belromex.sprofile.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.luck.picture.lib.tools.ToastUtils
import com.belromex.base.ext.util.copyToClipboard
import com.belromex.sprofile.R
import com.belromex.sprofile.vm.SupplierProfileSettingVM

class InviteCodeDialogFragment : DialogFragment() {
    private val mViewModel: SupplierProfileSettingVM by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect if called before the dialog is created, which is why it sits
        // in onCreate.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_invite_code_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewModel.getInviteInfo()
        createObserver()

        // The click reads the TextView at that moment, so before data arrives it copies the
        // layout's initial text.
        requireView().findViewById<Button>(R.id.ficd_btn_copy).setOnClickListener {
            requireContext().copyToClipboard(
                requireView().findViewById<TextView>(R.id.ficd_txt_invite_code).text.toString()
            )
            ToastUtils.s(requireContext(), "已复制")
        }
    }

    private fun createObserver() {
        // viewLifecycleOwner removes the observer when the view is destroyed, so requireView() is
        // never reached without a view.
        mViewModel.inviteCodeInfoLiveData.observe(viewLifecycleOwner) {
             requireView().findViewById<TextView>(R.id.ficd_txt_invite_code).text=it.inviteCode
            requireView().findViewById<TextView>(R.id.ficd_txt_invite_num).text=it.inviteNum.toString()
        }
    }
}
