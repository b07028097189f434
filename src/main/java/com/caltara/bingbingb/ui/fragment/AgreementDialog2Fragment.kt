/*
 * Shows a centered, full-width consent dialog whose text has one tappable red agreement name and
 * whose cancel and agree buttons report to a listener. newInstance puts the listener in a
 * companion field that every instance reads, and records it in the instance. onDestroy clears the
 * shared field only when it still holds that recorded listener. Tapping the name opens the web
 * page route with a URL chosen by the app type.
 */
package com.caltara.bingbingb.ui.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.alibaba.android.arouter.launcher.ARouter
import com.belromex.base.base.appContext
import com.belromex.base.ext.util.isSupplierCommonApp
import com.belromex.res.R

class AgreementDialog2Fragment : DialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated without a parent, so onStart sets the full width on the window
        // instead.
        return inflater.inflate(R.layout.fragment_agreement2, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        var contentStr = resources.getString(R.string.text_agreement2)

        // 创建一个 SpannableStringBuilder 对象，协议文本作为要处理的文本
        val ssBuilder = SpannableStringBuilder(contentStr)
        val foregroundColorSpan1 = TextClick1()
        var start1 = 0
        var end1 = 0
        // For an empty text the indexes stay 0, and the span is empty.
        if (!TextUtils.isEmpty(contentStr)) {
            // A non-empty text needs both markers. Otherwise setSpan gets a negative or reversed
            // range and throws.
            start1 = contentStr.indexOf("《隐")
            // For 请阅读《隐私政策》 the closing marker is at 7, so end is 9 and the span covers indexes 3
            // to 8 including both brackets.
            end1 = contentStr.lastIndexOf("策》") + 2
        }
        // 给《隐私政策》设置可点击的样式
        ssBuilder.setSpan(foregroundColorSpan1, start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Without LinkMovementMethod, taps never reach the span's onClick.
        requireView().findViewById<TextView>(R.id.tv_content).movementMethod =
            LinkMovementMethod.getInstance()
        requireView().findViewById<TextView>(R.id.tv_content).setText(ssBuilder)

        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // The handler checks the shared field. When it is null, nothing is called and the
                // dialog is not dismissed.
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

    /**
     * Remembers which listener this instance set, for the identity check in onDestroy.
     */
    private var boundListener: OnClickListener? = null

    override fun onDestroy() {
        super.onDestroy()
        // A listener set by a later newInstance call is a different object, so it survives this
        // dialog's destruction.
        if (myListener === boundListener) {
            myListener = null
        }
    }

    companion object {

        /**
         * Each newInstance overwrites this, so the most recently created dialog's listener gets
         * clicks from every instance.
         */
        var myListener: OnClickListener? = null

        fun newInstance(listener: OnClickListener): AgreementDialog2Fragment {
            val agreementDialog3Fragment = AgreementDialog2Fragment()
            myListener = listener
            agreementDialog3Fragment.boundListener = listener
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
     * The window settings run in onStart, when the dialog window exists. The !! calls require the
     * fragment to be shown as a dialog.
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


    private class TextClick1 : ClickableSpan() {

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            //设置文字颜色
            ds.color = Color.RED
            // 去掉下划线
            ds.isUnderlineText = false
        }

        /**
         * Opens the /common/web route with webUrl and webTitle extras. The URL depends on
         * isSupplierCommonApp for the application context.
         */
        override fun onClick(widget: View) {
            ARouter.getInstance()
                .build("/common/web")
                .withString(
                    "webUrl",
                    if (isSupplierCommonApp(appContext)) "http://203.0.113.1:8085/Protocol.html" else "http://203.0.113.1:8085/Protocol_2.html"
                )
                .withString("webTitle", "隐私声明")
                .navigation()
        }
    }
}
