/*
 * Lets the user create a store promotion or edit an existing one, choosing mode by whether a
 * StorePromotionInfo arrived under the "promotionInfo" intent extra. In edit mode the title is
 * prefilled, the delete button is shown and the existing products seed the list. Products are
 * added through a picker screen that returns a JSON list to onActivityResult, and are removed by
 * tapping a row child. launchPromotion validates the input, then hands the adapter's data to the
 * view model, and the observers close the screen on success.
 */
package com.belromex.ssalemanager.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.tools.ToastUtils
import com.belromex.base.base.activity.BaseActivity
import com.belromex.base.ext.parseState
import com.belromex.base.ext.view.gone
import com.belromex.base.ext.view.visible
import com.belromex.base.util.KeyBroadUtils
import com.belromex.common.bean.ProductInfo
import com.belromex.common.utils.MmkvHelper
import com.belromex.ssalemanager.R
import com.belromex.ssalemanager.adapter.PromotionProductAdapter
import com.belromex.ssalemanager.bean.StorePromotionInfo
import com.belromex.ssalemanager.databinding.ActivitySStoreEditPromotionBinding
import com.belromex.ssalemanager.vm.SStoreEditPromotionVM

import timber.log.Timber

class SStoreEditPromotionActivity:BaseActivity<SStoreEditPromotionVM,ActivitySStoreEditPromotionBinding>() {
    /**
     * Passed to the picker navigation and checked again in onActivityResult, so only that screen's
     * result is handled.
     */
    private val REQUEST_PRODUCT_LIST = 2000
    /**
     * The adapter's data is the working list of promotion products; it is what gets submitted.
     */
    private val adapter = PromotionProductAdapter(R.layout.item_promotion_product_view, ArrayList())
    /**
     * Assigned only from the intent extra, so its initialized state is the edit-versus-create flag
     * tested throughout.
     */
    lateinit var  storePromotionInfo: StorePromotionInfo
    override fun layoutId(): Int {
        return R.layout.activity_s_store_edit_promotion
    }


    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorPrimaryDark)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .init()

        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { onBackPressed() }
        // With no extra, nothing is assigned and the property stays uninitialized.
        intent.getParcelableExtra<StorePromotionInfo>("promotionInfo")?.let { storePromotionInfo = it }
        if(::storePromotionInfo.isInitialized){
            findViewById<TextView>(R.id.assep_txt_title).text = "编辑活动"
            findViewById<EditText>(R.id.assep_ed_promotion_title).setText(storePromotionInfo.title)
            findViewById<Button>(R.id.assep_btn_del).visible()
        }else{
            findViewById<TextView>(R.id.assep_txt_title).text = "创建活动"
            findViewById<Button>(R.id.assep_btn_del).gone()
        }
        // Must run after the assignment above so that edit mode can load the existing products.
        initPromotionProductList()
    }

    private fun initPromotionProductList(){
        val decoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        val drawable = ContextCompat.getDrawable(this,R.drawable.tran_10_divider)!!
        decoration.setDrawable(drawable)
        findViewById<RecyclerView>(R.id.assep_rv_list).addItemDecoration(decoration)
        if (::storePromotionInfo.isInitialized){
            adapter.setList(storePromotionInfo.productList)
        }
        // The lambda's own adapter parameter shadows the field, hence this.adapter; any child
        // click on a row removes that row.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            Timber.d("删除")
            this.adapter.removeAt(position)
        }
        findViewById<RecyclerView>(R.id.assep_rv_list).adapter = adapter
    }

    fun addPromotionProduct(view: View){

        // The shop id is read from MmkvHelper storage and forwarded as "shopId"; the request code
        // routes the result back here.
        ARouter.getInstance().build("/goods/selectProduct").withString("shopId", MmkvHelper.getInstance().getObject("shopId", String::class.java))
            .navigation(this, REQUEST_PRODUCT_LIST)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and other request codes are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_PRODUCT_LIST) {
            val productData =
                data?.getStringExtra("productInfo") ?: return
            // The TypeToken keeps the generic element type so Gson builds ProductInfo objects.
            val list = Gson().fromJson<List<ProductInfo>>(
                productData,
                object : TypeToken<List<ProductInfo>>() {}.type
            )
            // Picked products are appended after the existing rows, and no check against products
            // already listed is made here.
            list.forEach {
                // The first argument is fixed at 0, and the remaining fields are copied one to one
                // from ProductInfo.
                adapter.addData(StorePromotionInfo.Product(
                    0,
                    it.img_height,
                    it.imt_width,
                    it.product_id,
                    it.product_img,
                    it.product_psn,
                    it.product_title,
                    it.sell_price
                ))
            }
        }
    }

    fun launchPromotion(view: View){
        val promotionTitle = findViewById<EditText>(R.id.assep_ed_promotion_title).text
        // Only a truly empty title is rejected, so a title made of spaces passes.
        if (promotionTitle.isEmpty()){
            ToastUtils.s(this,"请输入活动标题")
            return
        }
        if (adapter.data.isEmpty()){
            ToastUtils.s(this,"请选择活动商品")
            return
        }
        // Edit mode sends the existing actId; create mode sends only the title and the products.
        if (::storePromotionInfo.isInitialized){
            mViewModel.editPromotion(findViewById<EditText>(R.id.assep_ed_promotion_title).text.toString(),adapter.data,storePromotionInfo.actId)
        }else{
            mViewModel.launchPromotion(findViewById<EditText>(R.id.assep_ed_promotion_title).text.toString(),adapter.data)
        }
    }

    fun delPromotion(view: View){
        mViewModel.deletePromotion(storePromotionInfo.actId)
    }

    override fun createObserver() {
        super.createObserver()
        // On success it toasts and closes; no error handler is supplied for this result.
        mViewModel.promotionResultLiveData.observe(this@SStoreEditPromotionActivity, { resultState ->
            parseState(
                resultState,
                {
                    ToastUtils.s(this,"发布成功")
                    finish()
                }
            )
        })
        // A successful delete closes the screen, and a failure shows the error's message.
        mViewModel.delPromotionResultLiveData.observe(this,{ resultState->
            parseState(resultState,{
                finish()
            }, onError = { ex ->
                ToastUtils.s(this,ex.errorMsg)
            } )
        })
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The check runs once per gesture, on the first down event, and the event is still
        // dispatched normally.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (isShouldHideKeyboard(v, ev)) {
                KeyBroadUtils.hideKeyboard(this)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Example: a field at left 100 and top 200, 300 wide and 50 high, spans x 100–400 and y
     * 200–250. A touch at (150, 300) lies outside, so this returns true. The comparisons are
     * strict, so a touch exactly on an edge also counts as outside.
     */
    private fun isShouldHideKeyboard(v: View?, event: MotionEvent): Boolean {
        if (v is EditText) {
            val l = intArrayOf(0, 0)
            //获取输入框当前的location位置
            v.getLocationOnScreen(l)
            val left = l[0]
            val top = l[1]
            val bottom = top + v.height
            val right = left + v.width
            return !(event.rawX > left && event.rawX < right
                    && event.rawY > top && event.rawY < bottom)
        }
        // When focus is not on an EditText, the keyboard is never hidden.
        return false
    }



}
