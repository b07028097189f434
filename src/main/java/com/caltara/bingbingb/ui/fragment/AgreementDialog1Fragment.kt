/*
 * Shows a centered, full-width consent dialog whose text has two tappable red agreement names and
 * whose cancel and agree buttons report to a listener. newInstance stores the listener in a
 * companion field that every instance reads, and also in the instance. onViewCreated builds the
 * styled text and wires the buttons to the shared field. onDestroy clears that field only if it
 * still holds this instance's listener. Tapping a name opens the web page route with a URL picked
 * by the app type.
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

class AgreementDialog1Fragment : DialogFragment() {
    /**
     * Holds the listener this instance installed, so onDestroy can tell by identity whether a
     * newer dialog has replaced the shared one.
     */
    private var ownListener: OnClickListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_agreement1, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        var contentStr = resources.getString(R.string.text_agreement)

        // 创建一个 SpannableStringBuilder 对象，协议文本作为要处理的文本
        val ssBuilder = SpannableStringBuilder(contentStr)
        val foregroundColorSpan1 = TextClick1()
        val foregroundColorSpan2 = TextClick2()
        // These stay 0 for an empty text, which gives zero-length spans at offset 0.
        var start1 = 0
        var end1 = 0
        var start2 = 0
        var end2 = 0
        if (!TextUtils.isEmpty(contentStr)) {
            // A non-empty text must contain all four markers. Otherwise a -1 index, or an end
            // before its start, reaches setSpan and it throws.
            start1 = contentStr.indexOf("《隐")
            // Adding the marker length 2 moves the exclusive end past the closing bracket. For a
            // text like 请阅读《隐私政策》, start is 3, the marker sits at 7 and end is 9, so indexes 3 to
            // 8 are covered.
            end1 = contentStr.lastIndexOf("策》") + 2
            start2 = contentStr.indexOf("《用")
            end2 = contentStr.lastIndexOf("议》") + 2
        }
        // 给《隐私政策》和《用户协议》设置可点击的样式
        ssBuilder.setSpan(foregroundColorSpan1, start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssBuilder.setSpan(foregroundColorSpan2, start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // LinkMovementMethod passes taps on the text to the spans' onClick. Without it the names
        // are coloured but do nothing.
        requireView().findViewById<TextView>(R.id.tv_content).movementMethod =
            LinkMovementMethod.getInstance()
        requireView().findViewById<TextView>(R.id.tv_content).setText(ssBuilder)

        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // The handler reads the shared companion field, not ownListener. If that field is
                // null, the tap is ignored and the dialog stays open.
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
         * This field is shared by all instances, and each newInstance call overwrites it. The
         * latest caller's listener therefore receives button clicks from any open dialog of this
         * class.
         */
        var myListener: OnClickListener? = null

        fun newInstance(listener: OnClickListener): AgreementDialog1Fragment {
            val agreementDialog3Fragment = AgreementDialog1Fragment()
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

    override fun onDestroy() {
        // Do not keep the host Activity alive beyond this dialog.
        if (myListener === ownListener) {
            myListener = null
        }
        super.onDestroy()
    }

    /**
     * The window exists by onStart. The !! calls assume the fragment is shown as a dialog.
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
        // attributes is the window's own params object. setAttributes applies the changed gravity
        // and width.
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
         * Opens the /common/web route, passing webUrl and webTitle extras. isSupplierCommonApp on
         * the application context picks the page.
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

    private class TextClick2 : ClickableSpan() {

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            //设置文字颜色
            ds.color = Color.RED
            // 去掉下划线
            ds.isUnderlineText = false
        }

        override fun onClick(widget: View) {
            ARouter.getInstance()
                .build("/common/web")
                .withString(
                    "webUrl",
                    if (isSupplierCommonApp(appContext)) "http://203.0.113.1:8085/Privacy.html" else "http://203.0.113.1:8085/Privacy_2.html"
                )
                .withString("webTitle", "用户协议")
                .navigation()
        }
    }
}
