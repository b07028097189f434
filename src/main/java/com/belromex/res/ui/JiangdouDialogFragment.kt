package com.belromex.res.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.belromex.res.R

/**
 * 酱豆不足弹窗：显示余额，“去充值”打开酱豆充值页
 */
class JiangdouDialogFragment : DialogFragment() {

    companion object {
        fun newInstance(balance: Int): JiangdouDialogFragment {
            return JiangdouDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt("balance", balance)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_jiangdou_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.fjd_txt_balance).text = "酱豆余额 ${arguments?.getInt("balance") ?: 0}"
        view.findViewById<TextView>(R.id.fjd_btn_recharge).setOnClickListener {
            ARouter.getInstance().build("/public/jiangdou/recharge").navigation(requireContext())
            dismiss()
        }
        view.findViewById<TextView>(R.id.fjd_btn_cancel).setOnClickListener { dismiss() }
    }
}
