/*
 * Shows a centered confirm dialog for finishing an order, with a title from the caller and two
 * buttons. newInstance puts the title in arguments and stores the listener in both the shared
 * companion field and the instance field. Button clicks call the companion listener and then
 * dismiss. onDestroy uses the instance field to decide whether to clear the shared one, and
 * onStart makes the window transparent and full width.
 */
package com.belromex.res.ui

import android.graphics.Color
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
import com.belromex.res.R

/**
 * -------------------------------------
 *remark:结束订单对话框
 * -------------------------------------
 */
class OrderFinishDialogFragment : DialogFragment() {

    companion object {
        /**
         * Kept in the companion, not the arguments, so all instances share one listener. The
         * latest newInstance call replaces it, and it is cleared when the dialog that set it is destroyed.
         */
        var myListener: OnDialogClickListener? = null

        fun newInstance(title: String,listener:OnDialogClickListener): OrderFinishDialogFragment {
            val args = Bundle()
            val fragment = OrderFinishDialogFragment()
            args.putString("title", title)
            myListener = listener
            fragment.listener = listener
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_dialog_public, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The left button (tv_cancel) carries the go-ahead label and calls onClickLeft; the right
        // button (tv_ok) carries the reconsider label and calls onClickRight.
        requireView().findViewById<TextView>(R.id.tv_cancel).text = "去意已决"
        requireView().findViewById<TextView>(R.id.tv_ok).text = "我再想想"
        arguments
        val title = arguments?.getString("title")
        requireView().findViewById<TextView>(R.id.tv_title).text = title

        requireView().findViewById<TextView>(R.id.tv_ok).setOnClickListener {
            myListener?.onClickRight()
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            myListener?.onClickLeft()
            dismiss()
        }
    }
    interface OnDialogClickListener {
        fun onClickRight()
        fun onClickLeft()
    }
    private var listener: OnDialogClickListener? = null

    override fun onDestroy() {
        super.onDestroy()
        // An instance the system restores without newInstance has a null listener, so it clears
        // the shared field only when that field is already null.
        if (myListener === listener) myListener = null
        listener = null
    }
    override fun onStart() {
        super.onStart()
        val window: Window = dialog!!.window!!
        val lp: WindowManager.LayoutParams = window.attributes
        // The transparent background removes the default window background so the layout's own
        // shape shows, and the MATCH_PARENT width removes the default side margins.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))//dialog默认距离边框间距
        lp.gravity = Gravity.CENTER
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = lp
    }
}
