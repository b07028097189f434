/*
 * Shows a shop's payment details passed in the launching intent: its avatar, name, floor and a
 * swipeable pager of payment images with a "current/total" counter. The image list read in
 * initView feeds the pager adapter, the counter and the confirm button. The button saves the image
 * the pager is showing through the picture-preview view model. The activity finishes when the
 * order view model's confirm-pay result emits.
 */
package com.belromex.neworder.ui

import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.tools.ToastUtils
import com.belromex.base.base.activity.BaseActivity
import com.belromex.neworder.R
import com.belromex.neworder.bean.PaymentInfo
import com.belromex.neworder.databinding.ActivityPaymentBinding
import com.belromex.neworder.vm.NewOrderVM
import com.belromex.res.vm.PicturePreviewVM

class PaymentActivity : BaseActivity<NewOrderVM, ActivityPaymentBinding>() {

    /**
     * 图片预览VM
     */
    private lateinit var pictureVm: PicturePreviewVM

    /**
     * 收款信息
     */
    private lateinit var paymentInfo: PaymentInfo

    /**
     * 收款图片列表
     */
    private lateinit var paymentPicList: MutableList<PaymentInfo.Img>

    private var orderId: String? = null
    private var category: Int = 0
    private var customDesc: String? = null

    override fun layoutId(): Int = R.layout.activity_payment

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorPrimaryDark)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .init()
        findViewById<ImageView>(R.id.ap_iv_close).setOnClickListener { onBackPressed() }
        // This view model is separate from the base class's NewOrderVM and handles saving images
        // to the gallery.
        pictureVm = ViewModelProvider(this).get(PicturePreviewVM::class.java)
        // The cast throws if the "paymentInfo" extra is missing, so callers must always pass it.
        paymentInfo = intent.getSerializableExtra("paymentInfo") as PaymentInfo
        orderId = intent.getStringExtra("orderId")
        category = intent.getIntExtra("category_type", 0)
        // The category from "category_type" is 0 when the extra is absent, and it is handed to the
        // order view model.
        getMViewModel().setProductType(category)
        customDesc = intent.getStringExtra("customDesc")

        Glide.with(this)
            .load(paymentInfo.headImg)
            .circleCrop()
            .into(findViewById<ImageView>(R.id.ap_iv_store_pic))

        findViewById<TextView>(R.id.ap_txt_store_name).text = paymentInfo.shopName
        findViewById<TextView>(R.id.ap_txt_store_address).text = paymentInfo.shopFloor

        // One list instance backs the adapter, the counter and the save button, so the pager
        // position indexes straight into it.
        paymentPicList = paymentInfo.imgList
        findViewById<TextView>(R.id.ap_txt_item_index).text = "1/${paymentPicList.size}"

        findViewById<ViewPager2>(R.id.ap_vp_content).apply {
            adapter = object : BaseQuickAdapter<PaymentInfo.Img, BaseViewHolder>(
                R.layout.item_payment_view, paymentPicList
            ) {
                override fun convert(holder: BaseViewHolder, item: PaymentInfo.Img) {
                    Glide.with(context).load(item.showImg)
                        .into(holder.getView(R.id.ipv_iv_payment_pic))
                }
            }
        }.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Positions start at zero, so the first page reads "1/N"; position 2 of 5 images reads
            // "3/5".
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                findViewById<TextView>(R.id.ap_txt_item_index).text =
                    "${position + 1}/${paymentPicList.size}"
            }
        })

        findViewById<Button>(R.id.ap_btn_confirm_pay).setOnClickListener {
            // This guards the index lookup below, which would throw on an empty list.
            if (paymentPicList.isEmpty()) return@setOnClickListener
            pictureVm.savePictureToGallery(paymentPicList[findViewById<ViewPager2>(R.id.ap_vp_content).currentItem].showImg)
            ToastUtils.s(this@PaymentActivity, "保存成功")
        }
    }

    override fun createObserver() {
        super.createObserver()
        // Any emission, whatever its value, closes the screen.
        getMViewModel().confirmPayResultLiveData.observe(this) {
            finish()
        }
    }
}
