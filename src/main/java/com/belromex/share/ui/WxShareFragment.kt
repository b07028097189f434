/*
 * A bottom-anchored dialog offering two share choices, which reports the tapped choice to a
 * listener held in the companion object and then closes. newInstance must receive the listener
 * before the dialog is shown, because the buttons do nothing while it is null. onDestroy sets it
 * back to null.
 */
package com.belromex.share.ui

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.belromex.share.R

class WxShareFragment : DialogFragment() {

    companion object {
        /**
         * The listener lives in the companion, so all instances share it and the last newInstance
         * call wins. It is cleared when the fragment is destroyed.
         */
        private var mSelectListener: OnSelectListener? = null

        fun getMSelectListener(): OnSelectListener? = mSelectListener

        fun setMSelectListener(selectListener: OnSelectListener?) {
            mSelectListener = selectListener
        }

        fun newInstance(selectListener: OnSelectListener): WxShareFragment {
            val bundle = Bundle()
            setMSelectListener(selectListener)
            val fragment = WxShareFragment()
            fragment.arguments = bundle
            return fragment
        }
    }


    interface OnSelectListener {
        fun select(pos: Int)
    }


    override fun onDestroy() {
        super.onDestroy()
        setMSelectListener(null)
    }

    /**
     * Drops the dialog's title bar so only the inflated layout shows.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply { requestWindowFeature(Window.FEATURE_NO_TITLE) }

    /**
     * Inflating with no parent means the root's XML layout parameters are not applied, so onStart
     * sets the window width instead.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.fragment_share, null)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // tv_pyq reports position 0 and tv_wx reports position 1. dismiss runs only when a
        // listener is set.
        view.findViewById<TextView>(R.id.tv_pyq).setOnClickListener {
            mSelectListener?.let {
                it.select(0)
                dismiss()
            }
        }

        view.findViewById<TextView>(R.id.tv_wx).setOnClickListener {
            mSelectListener?.let {
                it.select(1)
                dismiss()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        //获取dialog的window对象
        val win: Window = dialog!!.window!!
        //获取所在Window的LayoutParams的对象
        val params: WindowManager.LayoutParams = win.attributes

        // A colour of 0 is fully transparent, so only the layout's own background is visible.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(0))

        //设置想要的大小
        params.gravity = Gravity.BOTTOM
        // Together with BOTTOM gravity, this makes the dialog span the full screen width along the
        // bottom edge.
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        dialog!!.window!!.attributes = params
    }
}
