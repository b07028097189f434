/*
 * Shows a tappable banner image in a centered, full-width dialog. Back and outside touches are
 * disabled, so only the image or the close icon dismisses it. newInstance stores a BannerBean
 * under the "img" key. onViewCreated reads it back to load the rounded image and wire the clicks,
 * and onStart sizes the window once the dialog exists. Tapping the image passes the same bean to
 * skipFromForType with the application context before dismissing.
 */
package com.belromex.res.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.belromex.base.base.appContext
import com.belromex.res.R
import com.belromex.res.bean.BannerBean
import com.belromex.res.utils.setRoundImageUrlWithDef
import com.belromex.res.utils.skipFromForType

/**
 * @Description 首单返券
 */
class BuyFirstDialogFragment : DialogFragment() {

    companion object {
        fun newInstance(img : BannerBean) : BuyFirstDialogFragment {
            return BuyFirstDialogFragment().apply {
                arguments = Bundle().apply {
                    // putSerializable needs a Serializable bean, which onViewCreated reads back
                    // under the same "img" key.
                    putSerializable("img",img)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_buy_first, null)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val img = arguments?.getSerializable("img") as BannerBean
        if (img != null) {
            requireView().findViewById<ImageView>(R.id.iv_top)
                .setRoundImageUrlWithDef(img.show_img, 20)
        }

        requireView().findViewById<ImageView>(R.id.iv_top).setOnClickListener {
            // The bean from the arguments is handed over unchanged, and the dialog closes right
            // after.
            skipFromForType(img,appContext)
            dismiss()
        }

        requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }

        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)

    }

    override fun onStart() {
        super.onStart()
        val dialogWindow = dialog!!.window
        val lp = dialogWindow!!.attributes
        // The transparent window background lets only the inflated layout's own shape show. The
        // attributes are reassigned so the new width and gravity take effect.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) //设置window背景
        lp.gravity = Gravity.CENTER
        lp.width = WindowManager.LayoutParams.MATCH_PARENT// 宽度
        dialog!!.window!!.attributes = lp
    }
}
