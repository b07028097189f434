/*
 * Builds, edits and views one order as a flat adapter list in which each product row
 * (OrderProductInfo) is followed by its Model rows and then one ItemTotalPrice row. Products
 * picked on the selection screen come back through onActivityResult, go to the view model, and
 * return through an observer that appends new groups. Every quantity or price edit updates the
 * group's subtotal row and then the order total, which applies the discount (out of 10) and the
 * small-change deduction shown in the footer. The send button's label works as the screen's state:
 * observers and sendOrder set it, the text watcher reacts to it, and sendOrder decides what to do
 * by reading it.
 */
package com.belromex.neworder.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.tools.ToastUtils
import com.belromex.base.base.activity.BaseActivity
import com.belromex.base.ext.parseState
import com.belromex.base.ext.util.dp2px
import com.belromex.base.ext.view.gone
import com.belromex.base.ext.view.visible
import com.belromex.common.bean.ProductInfo
import com.belromex.common.utils.MmkvHelper
import com.belromex.neworder.R
import com.belromex.neworder.adapter.OrderAdapter
import com.belromex.neworder.bean.OrderInfo
import com.belromex.neworder.bean.OrderProductInfo
import com.belromex.neworder.bean.RequestProductBean
import com.belromex.neworder.databinding.ActivityNewOrderBinding
import com.belromex.neworder.vm.NewOrderVM
import java.io.Serializable
import java.util.Locale
import kotlin.math.abs
import timber.log.Timber

class NewOrderActivity : BaseActivity<NewOrderVM, ActivityNewOrderBinding>() {

    @JvmField
    var userId: String? = null

    /**
     * Null or empty means a new order: no existing order is loaded, and sendOrder creates an order
     * instead of editing one.
     */
    @JvmField
    var orderId: String? = null

    /**
     * Turns on the editable footer, the editable notes and the product-selection icon through
     * refreshUI; sendOrder sets it to true when the label is "修改订单".
     */
    @JvmField
    var isEditModel: Boolean = false

    /**
     * A value of 1 sends product-picture taps to the material detail page and any other value to
     * product detail; the value is also passed to the view model, the adapter, product selection
     * and PaymentActivity.
     */
    @JvmField
    var categoryType: Int = 0

    /**
     * Value 0 picks the "销售单" title and the first branch of the order-state mapping, and any other
     * value picks the second branch; value 1 together with edit mode starts the button as "发送订单".
     */
    @JvmField
    var roleType: Int = 0

    /**
     * Request code used by both product-selection navigations and checked in onActivityResult.
     */
    private val REQUEST_PRODUCT_LIST = 2000

    /**
     * Views inside the footer layout that initOrderList inflates; they are null until then, so
     * every use goes through a safe call. The discount label holds a 0–10 factor and the
     * small-change label holds an amount that is subtracted.
     */
    var txtDiscountView: TextView? = null
    var txtSmallChangeView: TextView? = null
    var edBuyerOrderDescView: EditText? = null
    var edSupplierOrderDescView: EditText? = null
    var edBuyerOrderDescContentView: View? = null
    var edSupplierOrderDescContentView: View? = null
    var tvProduceByAnchor: TextView? = null
    private var itemTotalView: TextView? = null
    /**
     * Attached to the adapter only when product data first arrives, and removed again by
     * deleteOrder once the list is empty.
     */
    private  var footerView: View? = null
    /**
     * The adapter is built lazily on first use, after initView runs the injection, so it
     * receives categoryType's value from the intent.
     */
    val orderAdapter by lazy { OrderAdapter(categoryType, mutableListOf()) }
    override fun layoutId(): Int = R.layout.activity_new_order

    override fun initView(savedInstanceState: Bundle?) {
        // Injection must come first, because every later step and the lazily built adapter read
        // the injected fields.
        ARouter.getInstance().inject(this)
        mViewModel.setProductType(categoryType)
        // An edit with no existing order opens product selection at once; the chosen products come
        // back in onActivityResult.
        if (isEditModel && orderId.isNullOrBlank())
            ARouter.getInstance()
                .build("/goods/selectProduct")
                .withInt("category_type", categoryType)
                .withString("shopId", MmkvHelper.getInstance().getObject("shopId", String::class.java))
                .navigation(this, REQUEST_PRODUCT_LIST)
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorPrimaryDark)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .init()
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.ano_txt_toolbar_title).text = "开单"
        initOrderList()
        // The user id for this request is read from MMKV storage, not from the injected userId
        // field.
        if (orderId != null) mViewModel.getOrderInfo(MmkvHelper.getInstance().getObject("userId", String::class.java), orderId ?: "")
        // Reacts to the send button's label. "修改订单" and "结單"-style labels, that is "修改订单" and
        // "结单", show the "作废" void button with a 10 dp left margin, and any other label hides it
        // and uses 38 dp. The watcher is registered before the label is first set below, so that
        // first assignment already runs it.
        findViewById<Button>(R.id.ano_btn_send_order).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val tvSaveOrDial = findViewById<TextView>(R.id.ano_tv_save_or_dial)
                tvSaveOrDial.text = when (s.toString()) {
                    "修改订单" -> {
                        val layoutParams = findViewById<Button>(R.id.ano_btn_send_order).layoutParams as ViewGroup.MarginLayoutParams
                        layoutParams.leftMargin = dp2px(10)
                        findViewById<TextView>(R.id.ano_tv_save_or_dial).visible()
                        "作废"
                    }
                    "结单" -> {
                        val layoutParams = findViewById<Button>(R.id.ano_btn_send_order).layoutParams as ViewGroup.MarginLayoutParams
                        layoutParams.leftMargin = dp2px(10)
                        findViewById<TextView>(R.id.ano_tv_save_or_dial).visible()
                        "作废"
                    }
                    else -> {
                        val layoutParams = findViewById<Button>(R.id.ano_btn_send_order).layoutParams as ViewGroup.MarginLayoutParams
                        layoutParams.leftMargin = dp2px(38)
                        findViewById<TextView>(R.id.ano_tv_save_or_dial).gone()
                        ""
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        // The starting label decides what sendOrder does first; the order-info observer may
        // replace it once an existing order loads.
        if (isEditModel && roleType == 1)
            findViewById<Button>(R.id.ano_btn_send_order).text ="发送订单"
        else
            findViewById<Button>(R.id.ano_btn_send_order).text ="修改订单"
        findViewById<TextView>(R.id.ano_txt_toolbar_title).text = if (roleType == 0) "销售单" else "开单"
        // Voiding needs a confirmation, and the result is handled by the getInvalidOrderLiveData
        // observer.
        findViewById<TextView>(R.id.ano_tv_save_or_dial).setOnClickListener {
            AlertDialog.Builder(this)
                .setTitle("确认是否作废订单？")
                .setNegativeButton("取消") { dialog, _ ->
                    dialog.dismiss()
                }
                .setPositiveButton("确定") { dialog, _ ->
                    dialog.dismiss()
                    mViewModel.getInvalidOrder(orderId ?: "")
                }
                .show()
        }

    }

    @SuppressLint("SetTextI18n")
    private fun initOrderList() {
        // The positions these handlers receive are used as indexes into orderAdapter.data, whose
        // rows follow the product, models, subtotal grouping that the find helpers depend on.
        orderAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.iov_iv_del -> {
                    // Removes the whole product group, not just the tapped row.
                    deleteOrder(position)
                }
                R.id.iov_iv_product_pic -> {
                    val productInfo = orderAdapter.getItem(position) as OrderProductInfo
                    ARouter.getInstance().build(if (categoryType == 1) "/materialDetail/materialDetail" else "/productDetail/productDetail").withString("productId", productInfo.productId.toString()).navigation()
                }
                R.id.icsv_iv_del -> {
                    // Only this Model row is removed, and the recalculation starts from the same
                    // index. That index now holds the next row of the same group, or its subtotal
                    // row if the removed row was last. For example, in the group [product 0, model
                    // 1, model 2, total 3], removing index 2 puts the total at 2, and both helpers
                    // still find 0..2.
                    orderAdapter.remove(orderAdapter.getItem(position))
                    recalculateItemPrice(position)
                }
                R.id.icsv_iv_minus -> {
                    //开单数量减1
                    val data = orderAdapter.getItem(position)
                    val model = data as OrderProductInfo.Model
                    // A quantity of 1 or less is left unchanged, so this button never takes it
                    // below 1.
                    if (model.itemCount <= 1) return@setOnItemChildClickListener
                    model.itemCount -= 1
                    orderAdapter.notifyItemChanged(position)
                    recalculateItemPrice(position)
                }
                R.id.icsv_iv_plus -> {
                    //开单数量加1
                    val data = orderAdapter.getItem(position)
                    val model = data as OrderProductInfo.Model
                    model.itemCount += 1
                    orderAdapter.notifyItemChanged(position)
                    recalculateItemPrice(position)
                }
                R.id.iov_iv_edit_price -> {
                    val productInfo = orderAdapter.getItem(position) as OrderProductInfo
                    // The dialog opens with the current sellPrice. A non-empty answer replaces
                    // that price string, and the group subtotal is then recomputed before the row
                    // is redrawn.
                    val changePriceDialogFragment = ChangePriceDialogFragment.newInstance("修改价格", productInfo.sellPrice)
                    changePriceDialogFragment.setOnDataSetListener(object : ChangePriceDialogFragment.OnDataSetListener {
                        override fun onDataChange(data: String) {
                            if (data.isNotEmpty()) {
                                (orderAdapter.getItem(position) as OrderProductInfo).sellPrice = data
                                recalculateItemPrice(position)
                                orderAdapter.notifyItemChanged(position)
                            }
                        }
                    })
                    changePriceDialogFragment.show(
                        supportFragmentManager, "dialog"
                    )
                }
                R.id.icsv_txt_item_num -> {
                    val model = orderAdapter.getItem(position) as OrderProductInfo.Model
                    val modifyNumDialog = ChangePriceDialogFragment.newInstance("修改数量", model.itemCount.toString())
                    modifyNumDialog.setOnDataSetListener(object : ChangePriceDialogFragment.OnDataSetListener {
                        override fun onDataChange(data: String) {
                            if (data.isNotEmpty()) {
                                // Input that doesn't parse as a Long makes the listener return,
                                // leaving the quantity and the totals unchanged.
                                model.itemCount = data.toLongOrNull() ?: return
                                recalculateItemPrice(position)
                                orderAdapter.notifyItemChanged(position)
                            }
                        }
                    })
                    modifyNumDialog.show(supportFragmentManager, "dialog")
                }
            }
        }
        // Inflated without a parent, because the adapter attaches it later as its footer.
        footerView = LayoutInflater.from(this).inflate(R.layout.item_order_footer_view, null, false)
        itemTotalView = footerView?.findViewById(R.id.iofv_txt_total_price)
        txtDiscountView = footerView?.findViewById(R.id.iofv_txt_discount)
        txtSmallChangeView = footerView?.findViewById(R.id.iofv_txt_small_change)
        edBuyerOrderDescView = footerView?.findViewById(R.id.iofv_ed_buyer_item_note)
        edSupplierOrderDescView = footerView?.findViewById(R.id.iofv_ed_supplier_item_note)
        edBuyerOrderDescContentView = footerView?.findViewById(R.id.iofv_ll_buyer_note_content)
        tvProduceByAnchor = footerView?.findViewById(R.id.iofv_tv_produce_by_anchor)
        edSupplierOrderDescContentView = footerView?.findViewById(R.id.iofv_ll_supplier_note_content)
        // In edit mode with role 1, only the supplier note is shown; every other case shows both
        // notes.
        if (isEditModel && roleType == 1) {
            edBuyerOrderDescContentView?.gone()
            edSupplierOrderDescContentView?.visible()
        } else {
            edBuyerOrderDescContentView?.visible()
            edSupplierOrderDescContentView?.visible()
        }
        txtDiscountView?.setOnClickListener { _ ->
            val discount = txtDiscountView?.text?.toString() ?: "10"
            val discountChangeDialog = ChangePriceDialogFragment.newInstance("修改折扣", discount)
            discountChangeDialog.setOnDataSetListener(object : ChangePriceDialogFragment.OnDataSetListener {
                override fun onDataChange(data: String) {
                    if (data.isNotEmpty()) {
                        // The input is clamped to 0–10 and kept with one decimal: for example, 12
                        // becomes "10.0", -3 becomes "0.0" and 7.46 becomes "7.5".
                        txtDiscountView?.text = "%.1f".format(
                            if (data.toFloat() > 10) 10f else
                                if (data.toFloat() < 0) 0f else data.toFloat()
                        )
                        recalculateOrderPrice()
                    }
                }
            })
            discountChangeDialog.show(
                supportFragmentManager, "dialog"
            )
        }
        txtSmallChangeView?.setOnClickListener { _ ->
            val smallChange = txtSmallChangeView?.text?.toString() ?: "0"
            val smallChangeChangeDialog = ChangePriceDialogFragment.newInstance("修改抹零", smallChange)
            smallChangeChangeDialog.setOnDataSetListener(object : ChangePriceDialogFragment.OnDataSetListener {
                override fun onDataChange(data: String) {
                    if (data.isNotEmpty()) {
                        // Stored as an absolute value with two decimals, so -5 becomes "5.00" and
                        // recalculateOrderPrice always subtracts it.
                        txtSmallChangeView?.text = "%.2f".format(
                            abs(data.toFloat())
                        )
                        recalculateOrderPrice()
                    }
                }
            })
            smallChangeChangeDialog.show(
                supportFragmentManager, "dialog"
            )
        }
        // Applies the current edit mode to the footer controls now that they exist; the adapter is
        // attached to the list afterwards.
        refreshUI()
        findViewById<RecyclerView>(R.id.ano_rv_order_list).adapter = orderAdapter
    }

    /**
     * The subtotal is sellPrice times the sum of the Model counts lying between the product row
     * and its ItemTotalPrice row. For example, price "12.5" with counts 2 and 3 gives 62.50. The
     * order total is then recomputed as well.
     */
    fun recalculateItemPrice(position: Int) {
        val parentPosition = findParentPosition(position)
        val footerViewStartPosition = findFooterPosition(position)
        val sellPrice = (orderAdapter.getItem(parentPosition) as OrderProductInfo).sellPrice
        var price = 0f
        for (i in (parentPosition + 1) until footerViewStartPosition) {
            val itemCount = (orderAdapter.getItem(i) as OrderProductInfo.Model).itemCount
            price += sellPrice.toFloat() * itemCount
        }
        (orderAdapter.getItem(footerViewStartPosition) as OrderProductInfo.ItemTotalPrice).price = "%.2f".format(Locale.US, price)
        orderAdapter.notifyItemChanged(footerViewStartPosition)
        recalculateOrderPrice()
    }

    /**
     * Sums every subtotal row and every Model count across the whole list. The footer shows the
     * sum before adjustment, and the bottom bar shows sum × discount/10 − small change. For
     * example, 62.50 with "8.0" and "0.50" gives 62.5 × 0.8 − 0.5 = 49.50.
     */
    fun recalculateOrderPrice() {
        var price = 0f
        var itemCount = 0L
        for (i in 0 until orderAdapter.data.size) {
            val item = orderAdapter.getItem(i)
            if (item is OrderProductInfo.Model)
                itemCount += item.itemCount
            else if (item is OrderProductInfo.ItemTotalPrice)
                price += item.price.toFloat()
        }
        itemTotalView?.text = "%.2f".format(price)
        val discountStr = txtDiscountView?.text?.toString() ?: "10"
        val smallChangeStr = txtSmallChangeView?.text?.toString() ?: "0"
        Timber.d("折扣：$discountStr")
        Timber.d("抹零：$smallChangeStr")
        price = price * (discountStr.toFloat() / 10) - smallChangeStr.toFloat()
        findViewById<TextView>(R.id.ano_txt_total_price).text = "%.2f".format(price)
        findViewById<TextView>(R.id.ano_txt_total_item_count).text = itemCount.toString()
    }

    /**
     * Walks forward from position to the first subtotal row, which closes the group that position
     * belongs to; returns -1 if none is found.
     */
    private fun findFooterPosition(position: Int): Int {
        if (orderAdapter.getItem(position) is OrderProductInfo.ItemTotalPrice)
            return position
        for (i in position until orderAdapter.data.size) {
            if (orderAdapter.getItem(i) is OrderProductInfo.ItemTotalPrice)
                return i
        }
        return -1
    }

    @SuppressLint("NotifyDataSetChanged")
    fun deleteOrder(position: Int) {
        // Removes every row from the product row through its subtotal row. Each removal happens at
        // parentPosition because the later rows shift down; a group at 4..7, for example, takes
        // four removals at index 4.
        val parentPosition = findParentPosition(position)
        val footerViewStartPosition = findFooterPosition(position)
        if (parentPosition <= footerViewStartPosition) {
            for (i in parentPosition..footerViewStartPosition)
                orderAdapter.data.removeAt(parentPosition)
        }
        orderAdapter.notifyItemRangeRemoved(parentPosition, footerViewStartPosition - parentPosition + 1)
        // With no rows left, the footer goes as well, so an empty order shows no totals block.
        if (orderAdapter.data.isEmpty())
            orderAdapter.removeFooterView(footerView!!)
        recalculateOrderPrice()
    }

    /**
     * Walks backward from position to the nearest product row, which heads the group; returns -1
     * if none is found.
     */
    private fun findParentPosition(position: Int): Int {
        if (orderAdapter.getItem(position) is OrderProductInfo)
            return position
        for (i in position downTo 0) {
            if (orderAdapter.getItem(i) is OrderProductInfo)
                return i
        }
        return -1
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results of the product-selection request are handled; the chosen
        // products arrive as a JSON list under "productInfo".
        if (resultCode != Activity.RESULT_OK || requestCode != REQUEST_PRODUCT_LIST || data == null) return
        val productInfo = data.getStringExtra("productInfo")
        val productInfoList = Gson().fromJson<List<ProductInfo>>(productInfo, object : TypeToken<List<ProductInfo>>() {}.type)
        if (productInfoList != null) {
            val products = mutableListOf<RequestProductBean>()
            for (product in productInfoList) {
                // Only each product's id is sent; full prices and models come back through
                // orderProductListLiveData.
                products.add(RequestProductBean(product.product_id))
            }
            // The footer is attached before the data request, so the totals block appears together
            // with the new groups.
            if (!orderAdapter.hasFooterLayout())
                orderAdapter.addFooterView(footerView!!)
            mViewModel.getProductOrderInfoList(products)
        }
    }

    fun addOrder(view: View) {
        // Same navigation as the one initView starts for an empty edit, with the result handled in
        // onActivityResult.
        ARouter.getInstance()
            .build("/goods/selectProduct")
            .withString("shopId", MmkvHelper.getInstance().getObject("shopId", String::class.java))
            .withInt("category_type", categoryType)
            .navigation(this, REQUEST_PRODUCT_LIST)
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.getInvalidOrderLiveData.observe(this) { result ->
            parseState(
                result,
                {
                    // The label change also runs the text watcher, which hides the void button
                    // because "已作废" is neither of its two labels.
                    findViewById<Button>(R.id.ano_btn_send_order).text = "已作废"
                    findViewById<Button>(R.id.ano_btn_send_order).background = ContextCompat.getDrawable(this, R.drawable.gray_corners_30_bg)
                }
            )
        }
        // New groups are appended after any existing ones, each with its subtotal starting at "0".
        mViewModel.orderProductListLiveData.observe(this) { result ->
            parseState(
                result,
                { orderProductList ->
                    orderAdapter.addData(getEntity(orderProductList))
                }
            )
        }
        mViewModel.sendOrderInfoListLiveData.observe(this) { result ->
            parseState(
                result,
                { orderSmallInfo ->
                    setResult(Activity.RESULT_OK, Intent().putExtra("orderInfo", orderSmallInfo as Serializable))
                    finish()
                },
                { ex ->
                    ToastUtils.s(this, ex.errorMsg)
                }
            )
        }
        mViewModel.orderInfoLiveData.observe(this) { result ->
            parseState(result, { oldOrderInfo ->
                orderAdapter.addData(getEntity(oldOrderInfo.productList))
                // Groups from a loaded order start with "0" subtotals, so every Model row triggers
                // recalculateItemPrice to fill in its group's subtotal.
                for (position in 0 until orderAdapter.data.size) {
                    val item = orderAdapter.getItem(position)
                    if (item is OrderProductInfo.Model) {
                        recalculateItemPrice(position)
                    }
                }
                if (!orderAdapter.hasFooterLayout())
                    orderAdapter.addFooterView(footerView!!)
                // The discount and small-change values come from the loaded order, so the total is
                // computed again afterwards with them.
                txtDiscountView?.text = oldOrderInfo.discount
                txtSmallChangeView?.text = oldOrderInfo.reducePrice
                recalculateOrderPrice()
                edSupplierOrderDescView?.setText(oldOrderInfo.orderDesc)
                edBuyerOrderDescView?.setText(oldOrderInfo.customerDesc)
                tvProduceByAnchor?.text = oldOrderInfo.adminName

                // Maps the order state to the button label for role 0; those labels then decide
                // what sendOrder does, and states 5, 9 and every other state grey the button out.
                if (roleType == 0){
                    when (oldOrderInfo.orderState) {
                        1 -> {
                            findViewById<Button>(R.id.ano_btn_send_order).text = "确认"
                        }
                        2 -> {
                            findViewById<Button>(R.id.ano_btn_send_order).text = "获取付款码"
                        }
                        3 -> {
                            findViewById<Button>(R.id.ano_btn_send_order).text = "获取付款码"
                        }
                        5 -> {
                            findViewById<Button>(R.id.ano_btn_send_order).background = ContextCompat.getDrawable(this, R.drawable.gray_corners_30_bg)
                            findViewById<Button>(R.id.ano_btn_send_order).text = "已作废"
                        }
                        9 -> {
                            findViewById<Button>(R.id.ano_btn_send_order).background = ContextCompat.getDrawable(this, R.drawable.gray_corners_30_bg)
                            findViewById<Button>(R.id.ano_btn_send_order).text = "已作废"
                        }
                        else -> {
                            findViewById<Button>(R.id.ano_btn_send_order).background = ContextCompat.getDrawable(this, R.drawable.gray_corners_30_bg)
                            findViewById<Button>(R.id.ano_btn_send_order).text = "已结单"
                        }
                    }
                    edBuyerOrderDescContentView?.visible()
                    // The buyer note stays editable only while the state is below 3, and the
                    // supplier note is read-only for this role.
                    edBuyerOrderDescView?.isFocusable = oldOrderInfo.orderState < 3
                    edBuyerOrderDescView?.isFocusableInTouchMode = oldOrderInfo.orderState < 3
                    edSupplierOrderDescContentView?.visible()
                    edSupplierOrderDescView?.isFocusable = false
                    edSupplierOrderDescView?.isFocusableInTouchMode = false
                    edSupplierOrderDescView?.hint = ""
                }else{
                    // States without a branch here keep the label set in initView.
                    when (oldOrderInfo.orderState) {
                        2 -> {
                            findViewById<Button>(R.id.ano_btn_send_order).background = ContextCompat.getDrawable(this, R.drawable.gold_corners_30_bg)
                            findViewById<Button>(R.id.ano_btn_send_order).text = "结单"
                        }
                        3 -> {
                            findViewById<Button>(R.id.ano_btn_send_order).background = ContextCompat.getDrawable(this, R.drawable.gold_corners_30_bg)
                            findViewById<Button>(R.id.ano_btn_send_order).text = "结单"
                        }
                        4 -> {
                            findViewById<Button>(R.id.ano_btn_send_order).background = ContextCompat.getDrawable(this, R.drawable.gray_corners_30_bg)
                            findViewById<Button>(R.id.ano_btn_send_order).text = "已结单"
                        }
                        9 -> {
                            findViewById<Button>(R.id.ano_btn_send_order).background = ContextCompat.getDrawable(this, R.drawable.gray_corners_30_bg)
                            findViewById<Button>(R.id.ano_btn_send_order).text = "已作废"
                        }
                        10 -> {
                            findViewById<Button>(R.id.ano_btn_send_order).background = ContextCompat.getDrawable(this, R.drawable.gray_corners_30_bg)
                            findViewById<Button>(R.id.ano_btn_send_order).text = "已失效"
                        }
                    }
                    edBuyerOrderDescContentView?.visible()
                    edBuyerOrderDescView?.isFocusable = false
                    edBuyerOrderDescView?.isFocusableInTouchMode = false
                    edBuyerOrderDescView?.hint = ""
                    edSupplierOrderDescContentView?.visible()
                    // The supplier note is editable only while the send button is visible.
                    edSupplierOrderDescView?.isFocusable = findViewById<Button>(R.id.ano_btn_send_order).visibility == View.VISIBLE
                    edSupplierOrderDescView?.isFocusableInTouchMode = findViewById<Button>(R.id.ano_btn_send_order).visibility == View.VISIBLE
                }
            }, {
                // If the order can't be loaded, the screen shows the error and closes.
                ToastUtils.s(this, it.errorMsg)
                finish()
            })
        }
        // After a successful confirm, PaymentActivity opens with the payment info, category, buyer
        // note and order id, and this screen closes.
        mViewModel.confirmOrderLiveData.observe(this) { result ->
            parseState(result, { paymentInfo ->
                startActivity(
                    Intent(this, PaymentActivity::class.java)
                        .putExtra("paymentInfo", paymentInfo as Serializable)
                        .putExtra("category_type", categoryType)
                        .putExtra("customDesc", edBuyerOrderDescView?.text.toString())
                        .putExtra("orderId", orderId)
                )
                finish()
            })
        }
        mViewModel.finishOrderResultLiveData.observe(this) { it ->
            parseState(it,
                {
                    // After closing the order, the button is greyed out and relabelled "已结单",
                    // which also hides the void button through the watcher.
                    findViewById<Button>(R.id.ano_btn_send_order).background = ContextCompat.getDrawable(this, R.drawable.gray_corners_30_bg)
                    findViewById<Button>(R.id.ano_btn_send_order).text = "已结单"
                }, {
                    ToastUtils.s(this, it.errorMsg)
                }
            )
        }
    }

    /**
     * Flattens each product into its own row, its Model rows and a new "0" subtotal row; a product
     * with two models, for example, becomes four entries. The find helpers and sendOrder depend on
     * this order.
     */
    fun getEntity(orderProductList: List<OrderProductInfo>): MutableList<MultiItemEntity> {
        val entity: MutableList<MultiItemEntity> = mutableListOf()
        for (orderProduct in orderProductList) {
            entity.add(orderProduct)
            for (model in orderProduct.modelList) {
                entity.add(model)
            }
            entity.add(OrderProductInfo.ItemTotalPrice("0"))
        }
        return entity
    }

    @SuppressLint("NotifyDataSetChanged")
    fun sendOrder(view: View) {
        // Chooses the action from the button's label, which initView, the observers and this
        // method set.
        val sendBtnText = findViewById<Button>(R.id.ano_btn_send_order).text.toString()
        when (sendBtnText) {
            "发送订单" -> {
                val orderList = ArrayList<OrderInfo>()
                var order: OrderInfo? = null
                // Rebuilds the request from the flat list. A product row starts an OrderInfo, each
                // Model row adds colour, count (as Int) and size, and the subtotal row closes the
                // group by adding it to the list.
                for (item in orderAdapter.data) {
                    when (item) {
                        is OrderProductInfo -> {
                            order = OrderInfo(mutableListOf(), item.productId, item.sellPrice)
                        }
                        is OrderProductInfo.ItemTotalPrice -> {
                            // Relies on every subtotal row coming after a product row, which
                            // getEntity guarantees.
                            orderList.add(order!!)
                        }
                        is OrderProductInfo.Model -> {
                            order?.modelList?.add(OrderInfo.Model(item.colorId, item.itemCount.toInt(), item.sizeId))
                        }
                    }
                }
                val discount = txtDiscountView?.text?.toString() ?: "0"
                val reducePrice = txtSmallChangeView?.text?.toString() ?: "0"
                // Role 0 sends the buyer note and every other role sends the supplier note.
                val remark = if (roleType == 0) edBuyerOrderDescView?.text.toString() else edSupplierOrderDescView?.text.toString()
                // With no orderId, a new order is created when there is at least one product;
                // otherwise the order with orderId is edited.
                if (orderId.isNullOrEmpty()) {
                    if (orderList.size > 0)
                        mViewModel.sendOrder(userId ?: "", orderList, discount, reducePrice, remark)
                } else mViewModel.editOrder(orderId ?: "", orderList, discount, reducePrice, remark)
            }
            "修改订单" -> {
                // Switching the label also hides the void button through the watcher. refreshUI
                // and the full redraw then show the edit controls on every row.
                findViewById<Button>(R.id.ano_btn_send_order).text = "发送订单"
                isEditModel = true
                refreshUI()
                orderAdapter.notifyDataSetChanged()
            }
            "确认", "获取付款码" -> {
                // A successful confirm is handled by confirmOrderLiveData, which opens
                // PaymentActivity.
                val remark = edBuyerOrderDescView?.text.toString()
                mViewModel.confirmOrder(orderId ?: "", userId ?: "", remark)
            }
            "结单" -> {
                // Closing the order needs a confirmation, and the result is handled by
                // finishOrderResultLiveData.
                AlertDialog.Builder(this)
                    .setTitle("结单")
                    .setMessage("确认是否已收到货款？")
                    .setPositiveButton("确定") { _, _ ->
                        mViewModel.finishOrder(orderId ?: "")
                    }
                    .setNegativeButton("取消") { dialog, _ ->
                        dialog.dismiss()
                    }
                    .create().show()
            }
        }
    }

    /**
     * Applies isEditModel to the footer controls, the selection icon and the adapter. The
     * order-info observer later sets note focus by order state, which overrides the note settings
     * made here.
     */
    private fun refreshUI() {
        txtDiscountView?.isClickable = isEditModel
        txtSmallChangeView?.isClickable = isEditModel
        edBuyerOrderDescView?.isFocusable = isEditModel
        edBuyerOrderDescView?.isFocusableInTouchMode = isEditModel
        edSupplierOrderDescView?.isFocusable = isEditModel
        edSupplierOrderDescView?.isFocusableInTouchMode = isEditModel
        findViewById<ImageView>(R.id.ano_iv_select_product_to_order).visibility = if (isEditModel) View.VISIBLE else View.GONE
        orderAdapter.setEditMode(isEditModel)
    }
}
