/*
 * Shows a notice that the account has signed in on another device, with the phone number in the
 * text made tappable. onViewCreated wraps the text in a SpannableString and puts a ClickableSpan
 * over the number. It sets LinkMovementMethod so the span gets taps, and the span calls callTel to
 * open the dialer.
 */
package com.belromex.res.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.belromex.res.R

class KickOutDialogFragment : DialogFragment() {

    private val phone= "400-000-0000"

    companion object {
        fun newInstance(): KickOutDialogFragment {
            val args = Bundle()
            val fragment = KickOutDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With isCancelable false, back presses and outside taps do not close the dialog, which
        // leaves the submit button as the way out.
        isCancelable = false
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.fragment_kick_out_dialog, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.fkod_submit).setOnClickListener {
            dismissAllowingStateLoss()
        }
        val content = "你的账户已在其他设备登录，如果这不是你的操作，你的账户可能已经泄露，请及时联系示例商城客服或拨打${phone}找回或冻结。"
        val ss=SpannableString(content)
        // The number is inserted into content once, so indexOf finds it and the span covers
        // exactly phone.length characters from there.
        val indexOf=ss.indexOf(phone)
        ss.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                callTel()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(R.color.textColorPrimary)
                ds.isUnderlineText = true
            }

        }, indexOf, indexOf+phone.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        requireView().findViewById<TextView>(R.id.fkod_content).apply {
            setText(ss)
        }
        requireView().findViewById<TextView>(R.id.fkod_content).apply {
            // Without LinkMovementMethod the ClickableSpan is drawn but never receives clicks.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }
    fun callTel(){
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user.
        val intent=Intent(Intent.ACTION_DIAL)
        val data=Uri.parse("tel:$phone")
        intent.data=data
        startActivity(intent)
    }
}
