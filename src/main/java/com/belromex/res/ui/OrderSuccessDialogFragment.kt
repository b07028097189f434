package com.belromex.res.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.belromex.res.R

/**
 * 下单/支付成功弹窗：标题与说明，点“知道了”关闭
 */
class OrderSuccessDialogFragment : DialogFragment() {

    companion object {
        fun newInstance(title: String, content: String): OrderSuccessDialogFragment {
            return OrderSuccessDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("title", title)
                    putString("content", content)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_order_success_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.fosd_txt_title).text = arguments?.getString("title")
        view.findViewById<TextView>(R.id.fosd_txt_content).text = arguments?.getString("content")
        view.findViewById<TextView>(R.id.fosd_btn_ok).setOnClickListener { dismiss() }
    }
}
