/*
 * Shows a centered, full-width dialog that reads a number from one text field and hands it to a
 * registered listener. Confirm validates the text and only for a nonzero integer calls setNum and
 * then closes the dialog; cancel just closes it. setOnNumListener has to be called before the user
 * confirms, otherwise confirm does nothing and the dialog stays open.
 */
package com.belromex.modulesliveanchor.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.belromex.modulesliveanchor.R
import com.belromex.res.utils.toast

class EditNumDialogFragment : DialogFragment() {
    /**
     * 用于回调输入的序号
     */
    private var myListener: OnNumListener? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with a null root, so the root's own layout width is not applied here; onStart
        // sets the window width instead.
        return inflater.inflate(R.layout.fragment_dialog_edit, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //按钮监听事件写在这里
        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            var et_num = requireView().findViewById<EditText>(R.id.et_num)
            var num = et_num.text.toString()
            if (myListener != null) {
                // Checked before toInt() so empty or unparsable input gets a prompt instead of being parsed.
                if (num.toIntOrNull() == null) {
                    "请输入序号".toast()
                } else if (num.toInt() == 0) {
                    "请输入大于0的序号".toast()
                } else {
                    // Reached for any parsed value other than 0, for example "007" parses to 7 and
                    // setNum(7) is called.
                    myListener!!.setNum(num.toInt())
                    dismiss()
                }

            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart, so its attributes can be changed here; the
        // transparent background lets the layout's own background define the visible edges.
        val lp: WindowManager.LayoutParams = dialog!!.window!!.attributes
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        lp.gravity = Gravity.CENTER
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        dialog!!.window!!.attributes = lp
    }

    /**
     * 设置接口
     * @param listener
     */
    fun setOnNumListener(listener: OnNumListener) {
        // Replaces any earlier listener, so only one receiver is ever notified.
        myListener = listener
    }

    //接口用于回调
    interface OnNumListener {
        fun setNum(num: Int)
    }
}
