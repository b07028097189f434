/*
 * Dialog shown after a product is published, offering to publish another product, open the product
 * list, or close, where every path that leaves it finishes the hosting activity. newInstance packs
 * the page number and rule info into the fragment arguments, and onViewCreated reads them back
 * before wiring the three click handlers. The product-list button checks the showAllProduct
 * permission first and only shows a toast when it is missing.
 */
package com.belromex.slaunchproduct.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.luck.picture.lib.tools.ToastUtils
import com.belromex.common.bean.ModuleAuthInfo
import com.belromex.slaunchproduct.R

/**
 * 发布商品成功弹窗
 */
class SPublishGoodSuccessDialogFragment : DialogFragment() {

    companion object {
        /**
         * Values go into the arguments Bundle rather than fields so they are restored when the
         * system recreates the fragment; the rule info must therefore be Serializable.
         */
        fun newInstance(page: Int, productRuleInfo: ModuleAuthInfo.ProductMag.SubModule): SPublishGoodSuccessDialogFragment {
            return SPublishGoodSuccessDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt("page", page)
                    putSerializable("ruleInfo", productRuleInfo)
                }
            }
        }
    }

    /**
     * Assigned in onViewCreated before any click listener is attached, so the handlers can read
     * it; reading it earlier throws.
     */
    private lateinit var productRuleInfo: ModuleAuthInfo.ProductMag.SubModule

    private var page: Int = 0
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // before the dialog gets its content (the view is set as content before onViewCreated)
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)//无标题
        return inflater.inflate(R.layout.fragment_s_publish_goods_success_dialog, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A transparent window background lets the layout's own shape and corners show instead of
        // the default dialog frame.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        page = arguments?.getInt("page") ?: 0;
        // If the fragment was created without newInstance, the arguments are missing and this cast
        // to a non-null type throws.
        productRuleInfo = arguments?.getSerializable("ruleInfo") as ModuleAuthInfo.ProductMag.SubModule
        requireView().findViewById<TextView>(R.id.fspgsd_btn_continue_publish).setOnClickListener {
            // Opens a fresh launch screen carrying the same rule info, then finishes the current
            // activity so Back does not return to the old form.
            startActivity(Intent(activity, SLaunchProductActivity::class.java).putExtra("ruleInfo", productRuleInfo))
            activity?.finish()
        }
        requireView().findViewById<TextView>(R.id.fspgsd_btn_watch_now).setOnClickListener {
            // Only isAuth == 1 grants access; any other value keeps the dialog open and shows the
            // no-permission toast.
            if (productRuleInfo.showAllProduct.isAuth == 1){
                ARouter.getInstance().build("/sProductManager/productListManager").withInt("page", page).withSerializable("ruleInfo",productRuleInfo).navigation()
                activity?.finish()
            }else{
                ToastUtils.s(requireContext(), getString(R.string.public_no_auth_note))
            }
        }
        // Closing finishes the host activity rather than only dismissing the dialog.
        requireView().findViewById<ImageView>(R.id.fspgsd_iv_cancel_dialog).setOnClickListener { activity?.finish()  }
    }


}
