/*
 * Shows a centered, full-width dialog with cancel and agree buttons that call a listener and then
 * dismiss it. newInstance stores the listener both in a companion field read by the button
 * handlers and in the instance. onDestroy clears the companion field only if it still holds this
 * instance's listener, then drops the instance reference.
 */
package com.caltara.bingbingb.ui.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.belromex.res.R

class AgreementDialog3Fragment : DialogFragment() {
    /**
     * This is the listener this instance set; onDestroy compares it by identity.
     */
    private var ownListener: OnClickListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With no parent, the root's layout width is ignored, and onStart widens the window.
        return inflater.inflate(R.layout.fragment_agreement3, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // When the shared field is null, the tap does nothing and the dialog stays open.
                if (myListener != null) {
                    myListener?.clickNo()
                    dismiss()
                }
            }
        })
        requireView().findViewById<TextView>(R.id.tv_agree).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                if (myListener != null) {
                    myListener?.clickYes()
                    dismiss()
                }
            }
        })
    }

    companion object {

        /**
         * Shared by all instances, so the latest newInstance call decides who receives clicks.
         */
        var myListener: OnClickListener? = null

        fun newInstance(listener: OnClickListener): AgreementDialog3Fragment {
            val agreementDialog3Fragment = AgreementDialog3Fragment()
            myListener = listener
            agreementDialog3Fragment.ownListener = listener
            val bundle = Bundle()
            agreementDialog3Fragment.arguments = bundle
            return agreementDialog3Fragment
        }
    }

    interface OnClickListener {

        fun clickNo()

        fun clickYes()
    }

    /**
     * The dialog window exists by onStart. The !! calls assume the fragment is shown as a dialog.
     */
    override fun onStart() {
        super.onStart()
        //拿到Dialog
        val dialog = dialog
        val window = dialog!!.window
        val attributes = window!!.attributes
        //设置dialog背景为透明色
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        //设置dialog的显示位置
        attributes.gravity = Gravity.CENTER
        //设置dialog的宽高
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        dialog!!.getWindow()!!.setAttributes(attributes)
    }

    override fun onDestroy() {
        super.onDestroy()
        // A newer dialog's listener is a different object and is kept.
        if (myListener === ownListener) {
            myListener = null
        }
        ownListener = null
    }
}
