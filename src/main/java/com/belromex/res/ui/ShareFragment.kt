/*
 * Shows a bottom sheet with two share rows and forwards their taps to a listener set through
 * setOnShareItemClickListener. The layout is inflated in onCreateView and the click handlers are
 * attached once the view exists; taps made while no listener is set do nothing.
 */
package com.belromex.res.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belromex.res.R

/**
 * 分享dialog
 */
class ShareFragment : BottomSheetDialogFragment() {
    private var onShareItemClickListener: OnShareItemClickListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_share_old, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Returns the dialog built by BottomSheetDialogFragment unchanged.
        val dialog = super.onCreateDialog(savedInstanceState)
        return dialog
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the two WeChat rows are wired here, to onWeChatCircleClick and onWeChatFriendClick
        // respectively.
        requireView().findViewById<LinearLayout>(R.id.fs_ll_share_wechat_circle).setOnClickListener {
            this.onShareItemClickListener?.onWeChatCircleClick()
        }
        requireView().findViewById<LinearLayout>(R.id.fs_ll_share_wechat_friend).setOnClickListener {
            this.onShareItemClickListener?.onWeChatFriendClick()
        }
    }

    fun setOnShareItemClickListener(onShareItemClickListener: OnShareItemClickListener) {
        this.onShareItemClickListener = onShareItemClickListener
    }

    interface OnShareItemClickListener {
        fun onQQFriendClick()
        fun onQQZoneClick()
        fun onWeChatCircleClick()
        fun onWeChatFriendClick()
    }
}
