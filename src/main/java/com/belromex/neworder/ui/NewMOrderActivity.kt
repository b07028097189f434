/*
 * Builds and edits an order as one flat adapter list in which each product header is followed by
 * its model rows and then a per-product subtotal row, with a footer that holds the order total,
 * discount, rounding-off amount and notes. Products arrive either from the product picker
 * (onActivityResult, then the view model, then the orderProductListLiveData observer) or from
 * loading an existing order by orderId. Both paths are flattened by getEntity, and
 * recalculateItemPrice then fills each subtotal and passes on to recalculateOrderPrice for the
 * whole order. The send button's text works as the page state: sendOrder branches on it, the
 * observers rewrite it from the role and orderState, and a TextWatcher shows the void control for
 * only two of its values. The fields set by ARouter injection are read throughout, so inject must
 * run first in initView.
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
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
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
import com.belromex.neworder.adapter.OrderMAdapter
import com.belromex.neworder.bean.MOrderInfo
import com.belromex.neworder.bean.OrderProductInfo
import com.belromex.neworder.bean.RequestProductBean
import com.belromex.neworder.databinding.ActivityNewOrderBinding
import com.belromex.neworder.vm.NewMOrderVM
import kotlinx.android.synthetic.main.activity_new_order.*
import timber.log.Timber
import java.util.Locale
import kotlin.math.abs

class NewMOrderActivity : BaseActivity<NewMOrderVM, ActivityNewOrderBinding>() {

    /**
     * Request code shared by both picker navigations, in initView and addOrder, so that
     * onActivityResult handles either result the same way.
     */
    private val REQUEST_PRODUCT_LIST = 2000
    /**
     * These footer views are looked up only once, in initOrderList, and stay null before that,
     * which is why every later use goes through a safe call.
     */
    private var itemTotalView: TextView? = null
    private var txtDiscountView: TextView? = null
    private var txtSmallChangeView: TextView? = null
    private var edBuyerOrderDescView: EditText? = null
    private var edSupplierOrderDescView: EditText? = null
    private var edBuyerOrderDescContentView: View? = null
    private var edSupplierOrderDescContentView: View? = null
    private var tvProduceByAnchor: TextView? = null
    /**
     * Inflated once and added to the adapter when products arrive; deleteOrder takes it off again
     * when the list becomes empty. The non-null assertions on it assume initOrderList has already
     * run.
     */
    private var footerView: View? = null

    //销售单对应的id，如果为空，则说明是发送新的销售单
    @JvmField
    var orderId: String? = null

    //接收销售单的用户id
    @JvmField
    var userId: String? = null

    /**
     * Drives refreshUI. The "修改订单" branch of sendOrder also switches it on at runtime.
     */
    @JvmField
    var isEditModel: Boolean = false

    //商品类别，传给选品页和适配器
    @JvmField
    var categoryType = 0

    /**
     * The code tests only for 0 and 1, so any other value takes the non-0 title and the
     * administrator branch in the order observer.
     */
    @JvmField
    var roleType: Int = 0/*角色,0：网红，1：管理员*/

    /**
     * The lazy adapter captures categoryType on first access. That access happens in
     * initOrderList, after injection, so the injected value is the one used.
     */
    private val orderAdapter by lazy { OrderMAdapter(categoryType, mutableListOf()) }

    override fun layoutId(): Int {
        return R.layout.activity_new_order
    }

    @Suppress("UNCHECKED_CAST")
    override fun initView(savedInstanceState: Bundle?) {
        // Every line below reads injected fields, so injection has to come before them.
        ARouter.getInstance().inject(this) //初始化arouter
        //将商品类别告知ViewModel
        mViewModel.setProductType(categoryType)
        // A new order opened in edit mode goes straight to the picker. Its result comes back
        // through onActivityResult with REQUEST_PRODUCT_LIST.
        if (isEditModel && orderId.isNullOrBlank()) {
            ARouter.getInstance()
                .build("/goods/selectProduct")
                .withInt("category_type", categoryType)
                .withString("shopId", (MmkvHelper.getInstance().getObject("shopId", String::class.java)))
                .navigation(this, REQUEST_PRODUCT_LIST)
        }

        //设置 沉浸状态栏
        with(ImmersionBar.with(this)) {
            statusBarColor(R.color.colorPrimaryDark)
            statusBarDarkFont(true)
            fitsSystemWindows(true)
        }.init()
        toolbar.setNavigationOnClickListener {
            onBackPressed() //点击返回键
        }
        initOrderList()
        // A blank but non-null id still requests the order. The reply is handled by the
        // orderInfoLiveData observer in createObserver.
        orderId?.let {
            mViewModel.getOrderInfo(
                (MmkvHelper.getInstance().getObject("userId", String::class.java)),
                orderId ?: ""
            )
        }

        // The button text changes in many places, so this watcher keeps the void control in step.
        // For "修改订单" or "结单" it shows the void control and sets a 10 dp left margin; for any other
        // text it hides the control and sets a 38 dp margin.
        ano_btn_send_order.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                ano_tv_save_or_dial.text = when (s.toString()) {
                    "修改订单", "结单" -> {
                        (ano_btn_send_order.layoutParams as ViewGroup.MarginLayoutParams).leftMargin =
                            dp2px(this@NewMOrderActivity, 10)
                        ano_tv_save_or_dial.visible()
                        "作废"
                    }
                    else -> {
                        (ano_btn_send_order.layoutParams as ViewGroup.MarginLayoutParams).leftMargin =
                            dp2px(this@NewMOrderActivity, 38)
                        ano_tv_save_or_dial.gone()
                        ""
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })


        // The watcher is registered before this first text is set, so it already reacts to it.
        // Only an administrator in edit mode starts on "发送订单".
        when {
            isEditModel && roleType == 1 -> ano_btn_send_order.text = "发送订单"
            else -> ano_btn_send_order.text = "修改订单"
        }

        ano_txt_toolbar_title.text = if (roleType == 0) "销售单" else "开单"
        // After confirmation, getInvalidOrder runs; the getInvalidOrderLiveData observer then
        // greys out the send button.
        ano_tv_save_or_dial.setOnClickListener {
            AlertDialog.Builder(this@NewMOrderActivity)
                .setTitle("确认是否作废订单？")
                .setNegativeButton("取消") { dialog, which ->
                    dialog.dismiss()
                }.setPositiveButton("确定") { dialog, _ ->
                    dialog.dismiss()
                    mViewModel.getInvalidOrder(orderId ?: "")
                }.show()
        }
    }


    @SuppressLint("SetTextI18n")
    private fun initOrderList() {
        // Positions index the flat adapter data, so each handler works within the group of rows
        // that surrounds the clicked position.
        orderAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.iov_iv_del -> {
                    //删除一个产品
                    deleteOrder(position)
                }
                R.id.iov_iv_product_pic -> {
                    //跳转到产品详细界面
                    val productInfo = orderAdapter.getItem(position) as OrderProductInfo
                    ARouter.getInstance()
                        .build(if (categoryType == 1) "/materialDetail/materialDetail" else "/productDetail/productDetail")
                        .withString("productId", productInfo.productId.toString())
                        .navigation()
                }
                // After the removal, position points at the next row, or at the group's subtotal
                // if the last model row was removed, so the recalculation still finds the same
                // group.
                R.id.icsv_iv_del -> {
                    //删除一个颜色
                    orderAdapter.remove(orderAdapter.getItem(position))
                    recalculateItemPrice(position)
                }
                R.id.icsv_iv_minus -> {
                    //减少商品数量
                    val item = orderAdapter.getItem(position) as OrderProductInfo.Model
                    // The count never goes below 1 here; a model row disappears only through its
                    // own delete button.
                    if (item.itemCount > 1) item.itemCount--
                    orderAdapter.notifyItemChanged(position)
                    recalculateItemPrice(position)
                }
                R.id.icsv_iv_plus -> {
                    //增加商品数量
                    val item = orderAdapter.getItem(position) as OrderProductInfo.Model
                    item.itemCount++
                    orderAdapter.notifyItemChanged(position)
                    recalculateItemPrice(position)
                }
                R.id.iov_iv_edit_price -> {
                    //修改价格
                    val model = orderAdapter.getItem(position) as OrderProductInfo.Model
                    // The new price is stored as the entered string and parsed again in
                    // recalculateItemPrice.
                    val fragment =
                        ChangePriceDialogFragment.newInstance("修改价格", model.price)
                    fragment.setOnDataSetListener(object : ChangePriceDialogFragment.OnDataSetListener{
                        override fun onDataChange(data: String) {
                            if (data.isNotEmpty()) {
                                // The price callback reads the item at this position again when
                                // the dialog returns, while the quantity callback below writes to
                                // the model captured when its dialog opened.
                                val model = orderAdapter.getItem(position) as OrderProductInfo.Model
                                model.price = data
                                recalculateItemPrice(position)
                                orderAdapter.notifyItemChanged(position)
                            }

                        }
                    })
                    fragment.show(supportFragmentManager, "dialog")
                }
                R.id.icsv_txt_item_num -> {
                    //修改数量
                    val model = orderAdapter.getItem(position) as OrderProductInfo.Model
                    val fragment =
                        ChangePriceDialogFragment.newInstance("修改数量", model.itemCount.toString())
                    fragment.setOnDataSetListener(object : ChangePriceDialogFragment.OnDataSetListener{
                        override fun onDataChange(data: String) {
                            if (data.isNotEmpty()) {
                                // Input that is not a whole number returns early and leaves the
                                // count unchanged.
                                model.itemCount = data.toLongOrNull() ?: return
                                recalculateItemPrice(position)
                                orderAdapter.notifyItemChanged(position)
                            }
                        }
                    })
                    fragment.show(supportFragmentManager, "dialog")
                }
            }
        }

        // Inflated without a parent because the adapter attaches it later as its footer.
        footerView = LayoutInflater.from(this).inflate(R.layout.item_order_footer_view, null, false)
        itemTotalView = footerView?.findViewById(R.id.iofv_txt_total_price)
        txtDiscountView = footerView?.findViewById(R.id.iofv_txt_discount)
        txtSmallChangeView = footerView?.findViewById(R.id.iofv_txt_small_change)
        edBuyerOrderDescView = footerView?.findViewById(R.id.iofv_ed_buyer_item_note)
        edSupplierOrderDescView = footerView?.findViewById(R.id.iofv_ed_supplier_item_note)
        edBuyerOrderDescContentView = footerView?.findViewById(R.id.iofv_ll_buyer_note_content)
        tvProduceByAnchor = footerView?.findViewById(R.id.iofv_tv_produce_by_anchor)
        edSupplierOrderDescContentView =
            footerView?.findViewById(R.id.iofv_ll_supplier_note_content)

        // 管理员编辑时隐藏买家备注
        if (isEditModel && roleType == 1) {
            edBuyerOrderDescContentView?.gone()
            edSupplierOrderDescContentView?.visible()
        } else {
            edBuyerOrderDescContentView?.visible()
            edSupplierOrderDescContentView?.visible()
        }
        // The "10" fallback means no reduction, since recalculateOrderPrice multiplies the total
        // by discount / 10.
        txtDiscountView?.setOnClickListener { it ->
            val txt = txtDiscountView?.text?.toString() ?: "10"
            val fragment = ChangePriceDialogFragment.newInstance("修改折扣", txt)
            fragment.setOnDataSetListener(object : ChangePriceDialogFragment.OnDataSetListener {
                override fun onDataChange(data: String) {
                    if (data.isNotEmpty()) {
                        // The value is clamped to the range 0 to 10 and shown with one decimal
                        // place, so 12 becomes "10.0" and -3 becomes "0.0". A value of 8.5 later
                        // turns a total of 100 into 85.
                        var discount = data.toFloat()
                        if (data.toFloat() > 10) {
                            discount = 10f
                        } else if (data.toFloat() < 0) {
                            discount = 0f
                        }
                        txtDiscountView?.text = String.format("%.1f", discount)
                        recalculateOrderPrice()
                    }
                }
            })
            fragment.show(supportFragmentManager, "dialog")
        }

        txtSmallChangeView?.setOnClickListener {
            val txt = txtSmallChangeView?.text?.toString() ?: "0"
            val fragment = ChangePriceDialogFragment.newInstance("修改抹零", txt)
            fragment.setOnDataSetListener(object : ChangePriceDialogFragment.OnDataSetListener {
                override fun onDataChange(data: String) {
                    if (data.isNotEmpty()) {
                        // The absolute value is stored, so entering -5 shows "5.00", and 5 is
                        // still subtracted from the total.
                        val zero = abs(data.toFloat())
                        txtSmallChangeView?.text = String.format("%.2f", zero)
                        recalculateOrderPrice()
                    }
                }
            })
            fragment.show(supportFragmentManager, "dialog")
        }
        // refreshUI sets the footer controls from isEditModel, so it must come after the lookups
        // above.
        refreshUI()
        ano_rv_order_list.adapter = orderAdapter

    }

    //计算商品的价格 包括总件数 和 总价
    internal fun recalculateItemPrice(position: Int) {
        // Sums price × itemCount over the model rows strictly between the group header and its
        // subtotal row. For example, rows 12.50 × 2 and 3 × 1 give "28.00".
        val parentPosition = findParentPosition(position)   //父节点位置
        val totalPriceItemPosition = findFooterPosition(position) //尾布局的位置
        var totalItemCountPrice = 0.0f //单款总价

        for (i in (parentPosition + 1) until totalPriceItemPosition) {
            totalItemCountPrice += ((orderAdapter.getItem(i) as OrderProductInfo.Model).price.toFloat() * (orderAdapter.getItem(
                i
            ) as OrderProductInfo.Model).itemCount)

        }
        (orderAdapter.getItem(totalPriceItemPosition) as OrderProductInfo.ItemTotalPrice).price =
            String.format(Locale.US, "%.2f", totalItemCountPrice)
        // Locale.US keeps '.' as the decimal mark in the stored subtotal, which
        // recalculateOrderPrice parses back with toFloat.
        orderAdapter.notifyItemChanged(totalPriceItemPosition)
        recalculateOrderPrice()
    }

    //计算整个订单的
    @SuppressLint("SetTextI18n")
    internal fun recalculateOrderPrice() {
        // Adds up the item counts of all model rows and the subtotal strings of all subtotal rows
        // in one pass over the adapter data.
        val dataSize = orderAdapter.data.size
        var totalOrderPrice = 0.0f
        var totalOrderProductCount = 0L //一个订单的总商品数量
        for (i in 0 until dataSize) {
            when (orderAdapter.getItem(i)) {
                is OrderProductInfo.Model -> {
                    totalOrderProductCount += (orderAdapter.getItem(i) as OrderProductInfo.Model).itemCount
                }
                is OrderProductInfo.ItemTotalPrice -> {
                    totalOrderPrice += (orderAdapter.getItem(i) as OrderProductInfo.ItemTotalPrice).price.toFloat()
                }
            }
        }
        // The footer shows the sum before discount and rounding-off, while the bottom bar shows
        // the amount after both.
        itemTotalView?.text = String.format("%.2f", totalOrderPrice)
        // These fallbacks cover the time before the footer views are found.
        val txt = txtDiscountView?.text?.toString() ?: "10"
        val zero = txtSmallChangeView?.text?.toString() ?: "0"
        Timber.d("折扣：$txt")
        Timber.d("抹零：$zero")
        // For example, subtotals 28.00 and 72.00 with discount 8.5 and rounding-off 5 give 100 ×
        // 0.85 − 5 = 80.00.
        totalOrderPrice = totalOrderPrice * (txt.toFloat() / 10) - zero.toFloat()
        // 找到计算总价的view
        val treadCountTotalView =
            ano_txt_total_item_count
        treadCountTotalView.text = "$totalOrderProductCount"
        val totalPriceView =
            ano_txt_total_price
        totalPriceView.text = String.format("%.2f", totalOrderPrice)


    }

    //删除该位置所在的整组商品
    //商品的结构为父参数 多个颜色参数 单个颜色价格参数 由于尾布局的存在 商品都是一组一组的，
    //所以如果删除商品的话需要知道商品的起始位置和截至位置
    internal fun deleteOrder(position: Int) {
        // Removes every row from the header through the subtotal, inclusive. Each removal shifts
        // the later rows left, so the index stays fixed: with a header at 4 and a subtotal at 7,
        // four removals at index 4 clear the group.
        val parentPosition = findParentPosition(position)
        val totalPricePosition = findFooterPosition(position)
        if (parentPosition <= totalPricePosition){
            val d = parentPosition
            for (i in parentPosition..totalPricePosition){
                orderAdapter.data.removeAt(d)
            }
        }
       orderAdapter.notifyItemRangeRemoved(parentPosition, totalPricePosition - parentPosition + 1)
        // Taking off the footer once the list is empty means the footer shows only while products
        // exist; onActivityResult and the order observer add it back.
        if (orderAdapter.data.isEmpty()) {
            orderAdapter.removeFooterView(footerView!!) //删除尾布局
        }
        recalculateOrderPrice()
    }

    //根据商品的位置查询该位置上商品的尾布局的这个汇总单价，尾布局也是跟商品处于同一组
    private fun findFooterPosition(position: Int): Int {
        // Returns the position itself if it is a subtotal row, otherwise the first subtotal row
        // after it, or -1 if there is none.
        var targetPosition = -1
        if (orderAdapter.getItem(position) is OrderProductInfo.ItemTotalPrice) {
            targetPosition = position
        } else {
            for (i in position until orderAdapter.data.size) {
                if (orderAdapter.getItem(i) is OrderProductInfo.ItemTotalPrice) {
                    targetPosition = i
                    break
                }
            }
        }
        return targetPosition
    }

    //根据商品的位置 查询该位置上商品的父参数
    private fun findParentPosition(position: Int): Int {
        // Returns the position itself if it is a product header, otherwise the nearest header
        // before it, or -1 if there is none.
        var targetPosition = -1
        if (orderAdapter.getItem(position) is OrderProductInfo) {
            targetPosition = position
        } else {
            for (i in position downTo 0) {
                if (orderAdapter.getItem(i) is OrderProductInfo) {
                    targetPosition = i
                    break
                }
            }
        }
        return targetPosition
    }

    //新增一个商品
    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful picker result that carries data is handled. Only the product ids from
        // the JSON list are passed on, and the view model loads the full rows.
        if (Activity.RESULT_OK == resultCode && requestCode == REQUEST_PRODUCT_LIST && data != null) {
            val finalJson = data.getStringExtra("productInfo") //接收到的数据
            val array  = Gson().fromJson<List<ProductInfo>>(finalJson, object: TypeToken<List<ProductInfo?>?>() {}.type)
            if (array != null){
                val productList =
                    ArrayList<RequestProductBean>()
                for (i in array.indices) {
                    productList.add(RequestProductBean(array[i].product_id))
                }

                // 设置 footerView
                if (!orderAdapter.hasFooterLayout()) {
                    // The footer is attached before the rows arrive, so it is already in place
                    // when the observer appends them.
                    orderAdapter.addFooterView(footerView!!)
                }

                //添加一个商品
                mViewModel.getProductOrderInfoList(productList)
            }

        }
    }

    //添加订单
    fun addOrder(view: View) {
        // Uses the same request code as the first picker, so added products go through
        // onActivityResult like the initial selection.
        ARouter.getInstance()
            .build("/goods/selectProduct")
            .withString("shopId", (MmkvHelper.getInstance().getObject("shopId", String::class.java)))
            .withInt("category_type", categoryType)
            .navigation(this, REQUEST_PRODUCT_LIST)
    }


    override fun createObserver() {
        super.createObserver()
        mViewModel.getInvalidOrderLiveData.observe(this) { result ->
            parseState(result, {
                // This text change also hides the void control through the watcher.
                ano_btn_send_order.text = "已作废"
                ano_btn_send_order.background = ContextCompat.getDrawable(this, R.drawable.gray_corners_30_bg)
            })
        }
        mViewModel.orderProductListLiveData.observe(this) { result ->
            parseState(result, { productList ->
                orderAdapter.addData(getEntity(productList))
                for (i in 0 until orderAdapter.data.size){
                    if (orderAdapter.getItem(i) is OrderProductInfo.Model){
                        recalculateItemPrice(i)
                    }
                }

            })
        }


        //发送订单响应
        mViewModel.sendOrderInfoListLiveData.observe(this) { result ->
            parseState(result, { orderSmallInfo ->
                setResult(Activity.RESULT_OK, Intent().putExtra("orderInfo", orderSmallInfo))
                // On success, the returned order info is handed back to the caller as the result
                // before the page closes; on error, a toast shows the message.
                finish()
            },{
                ToastUtils.s(this, it.errorMsg)
            })


        }

        //获取旧订单数据 并显示出来
        mViewModel.orderInfoLiveData.observe(this) { result ->
            parseState(result, { orderInfo ->
                orderAdapter.addData(getEntity(orderInfo.productList))
                for (i in 0 until orderAdapter.data.size){
                    if (orderAdapter.getItem(i) is OrderProductInfo.Model){
                        recalculateItemPrice(i)
                    }
                }
                if (!orderAdapter.hasFooterLayout()) {
                    orderAdapter.addFooterView(footerView!!)
                }
                //不同角色不同状态的时候接内容
                txtDiscountView?.text = orderInfo.discount
                txtSmallChangeView?.text = orderInfo.reducePrice
                // The totals are recomputed because the discount and rounding-off from the server
                // have just replaced the footer values that the earlier pass used.
                recalculateOrderPrice()
                edSupplierOrderDescView?.setText(orderInfo.orderDesc)
                edBuyerOrderDescView?.setText(orderInfo.customerDesc)
                tvProduceByAnchor?.text = orderInfo.adminName
                //网红
                if (roleType == 0) {
                    // Sets the button text from the order state, following the existing comments
                    // on each case.
                    when (orderInfo.orderState) {
                        1 -> {
                            // 按钮内容为“确认”
                            ano_btn_send_order.text = "确认"
                        }
                        2, 3 -> {
                            // 按钮内容为“获取付款码”
                            ano_btn_send_order.text = "获取付款码"
                        }
                        9, 5 -> {
                            // 已作废 按钮内容为已作废
                            ano_btn_send_order.background =
                                ContextCompat.getDrawable(this, R.drawable.gray_corners_30_bg)
                            ano_btn_send_order.text = "已作废"
                        }
                        else -> {
                            ano_btn_send_order.background =
                                ContextCompat.getDrawable(this, R.drawable.gray_corners_30_bg)
                            ano_btn_send_order.text = "已结单"
                        }
                    }
                    edBuyerOrderDescContentView?.visible()
                    // The buyer note stays editable only while orderState is below 3; the supplier
                    // note is always read-only for this role.
                    edBuyerOrderDescView?.isFocusable = orderInfo.orderState < 3
                    edBuyerOrderDescView?.isFocusableInTouchMode = orderInfo.orderState < 3
                    edSupplierOrderDescContentView?.visible()
                    edSupplierOrderDescView?.isFocusable = false
                    edSupplierOrderDescView?.isFocusableInTouchMode = false
                    edSupplierOrderDescView?.hint = ""

                } else {//管理员
                    // States not listed here leave the button text as initView set it.
                    when (orderInfo.orderState) {
                        2, 3 -> {
                            // 按钮为“结单”
                            ano_btn_send_order.background =
                                ContextCompat.getDrawable(this, R.drawable.gold_corners_30_bg)
                            ano_btn_send_order.text = "结单"

                        }
                        9 -> {
                            // 已作废 按钮，内容为“已作废”
                            ano_btn_send_order.background =
                                ContextCompat.getDrawable(this, R.drawable.gray_corners_30_bg)
                            ano_btn_send_order.text = "已作废"
                        }
                        4 -> {
                            // 已结单 按钮内容为“已结单”
                            ano_btn_send_order.background =
                                ContextCompat.getDrawable(this, R.drawable.gray_corners_30_bg)
                            ano_btn_send_order.text = "已结单"

                        }
                        10 -> {
                            ano_btn_send_order.background =
                                ContextCompat.getDrawable(this, R.drawable.gray_corners_30_bg)
                            ano_btn_send_order.text = "已失效"
                        }
                    }
                    edBuyerOrderDescContentView?.visible()
                    edBuyerOrderDescView?.isFocusable = false
                    edBuyerOrderDescView?.isFocusableInTouchMode = false
                    edBuyerOrderDescView?.hint = ""
                    edSupplierOrderDescContentView?.visible()
                    // For this role, whether the supplier note can be edited follows the send
                    // button's visibility.
                    edSupplierOrderDescView?.isFocusable = ano_btn_send_order.visibility == View.VISIBLE
                    edSupplierOrderDescView?.isFocusableInTouchMode = ano_btn_send_order.visibility == View.VISIBLE
                }
            }, {
                ToastUtils.s(this, it.errorMsg)
                finish()
            })
        }

        //网红确认下单接口
        mViewModel.confirmOrderLiveData.observe(this) { result ->
            parseState(result, { paymentInfo ->
                startActivity(
                    Intent(
                        this@NewMOrderActivity,
                        PaymentActivity::class.java
                    ).putExtra("paymentInfo", paymentInfo)
                        .putExtra("category_type", categoryType)
                        .putExtra("customDesc", edBuyerOrderDescView?.text.toString())
                        .putExtra("orderId", orderId)

                )

                // On success, opens the payment page with the payment info, the category, the
                // buyer note and the order id, then closes this page.
                finish()
            })
        }


        //结单
        mViewModel.finishOrderResultLiveData.observe(this) { result ->
            parseState(result, {
                // Marks the order as finished on success and shows the error message otherwise.
                ano_btn_send_order.background = ContextCompat.getDrawable(this, R.drawable.gray_corners_30_bg)
                ano_btn_send_order.text = "已结单"
            }, {
                ToastUtils.s(this, it.errorMsg)
            })
        }
    }

    //将商品展开
     internal  fun getEntity(orderProductList: List<OrderProductInfo>): MutableList<MultiItemEntity> {
        // Flattens each product into its header, its model rows and a subtotal row of "0". For
        // example, product A with two models becomes [A, m1, m2, total "0"]. recalculateItemPrice
        // fills in the subtotal, and findParentPosition, findFooterPosition and deleteOrder all
        // rely on this group shape.
        val list = mutableListOf<MultiItemEntity>()
        for (i in orderProductList) {
            list.add(i)
            for (j in i.modelList) {
                list.add(j)
            }
            list.add(OrderProductInfo.ItemTotalPrice("0"))
        }
        return list
    }

    //发送订单
    @SuppressLint("SetTextI18n")
    fun sendOrder(view: View) {

        // The branch is chosen by the current button text, which the observers and the watcher
        // keep updated.
        val txt = ano_btn_send_order.text.toString()
        if (txt == "发送订单") {
            //分单
            val orderList = arrayListOf<MOrderInfo>()
            var tp: MOrderInfo? = null
            for (i in orderAdapter.data) {
                when (i) {
                    is OrderProductInfo -> {
                        tp = MOrderInfo(mutableListOf(), i.productId)
                        // 创建一个新的目标对象的实例
                    }
                    is OrderProductInfo.Model -> {
                        tp?.modelList?.add(
                            MOrderInfo.Model(
                                i.colorId,
                                i.itemCount.toInt(),
                                i.price
                            )
                        )

                    }
                    is OrderProductInfo.ItemTotalPrice -> {
                        orderList.add(tp!!)

                    }
                }
            }
            // The discount and rounding-off are sent as the strings shown in the footer.
            val discount = txtDiscountView?.text?.toString() ?: "0"//折扣
            val smallChange = txtSmallChangeView?.text?.toString() ?: "0" //抹零
            // A role-0 user sends the buyer note; any other role sends the supplier note.
            val supplierDesc =
                (if (roleType == 0) edBuyerOrderDescView?.text else edSupplierOrderDescView?.text).toString()
            // A new order is sent only when there is no order id and at least one product.
            // editOrder is used when an order id exists.
            if (orderId.isNullOrEmpty() && orderList.size > 0) {
                mViewModel.sendOrder(
                    userId ?: "",
                    orderList,
                    discount,
                    smallChange,
                    supplierDesc
                ) //发送新的订单
            } else if (!orderId.isNullOrEmpty()) {
                mViewModel.editOrder(orderId ?: "", orderList, discount, smallChange, supplierDesc)
            }

        } else if (txt == "修改订单") {
            // Switches to edit mode locally without sending any request; refreshUI and the full
            // rebind then make the rows and footer editable.
            ano_btn_send_order.text = "发送订单"
            isEditModel = true
            refreshUI()
            orderAdapter.notifyDataSetChanged()
        } else if (txt == "确认" || txt == "获取付款码") {
            val buyerDesc = edBuyerOrderDescView?.text.toString()
            // Both texts call confirmOrder, whose result goes to the confirmOrderLiveData
            // observer.
            mViewModel.confirmOrder(orderId ?: "", userId ?: "", buyerDesc)

        } else if (txt == "结单") {
            // finishOrder runs only after the user confirms; the result goes to the
            // finishOrderResultLiveData observer.
            AlertDialog.Builder(this@NewMOrderActivity)
                .setTitle("结单")
                .setMessage("确认是否已收到货款？")
                .setPositiveButton("确定") { _, _ ->
                    //结单
                    mViewModel.finishOrder(orderId ?: "")
                }
                .setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
                .create()
                .show()
        }
    }

    private fun refreshUI() {
        // Applies isEditModel to the discount and rounding-off taps, the note fields, the
        // add-product icon and the adapter. The order observer later overrides note focus per role
        // and state.
        txtDiscountView?.isClickable = isEditModel
        txtSmallChangeView?.isClickable = isEditModel
        edBuyerOrderDescView?.isFocusable = isEditModel
        edBuyerOrderDescView?.isFocusableInTouchMode = isEditModel
        edSupplierOrderDescView?.isFocusable = isEditModel
        edSupplierOrderDescView?.isFocusableInTouchMode = isEditModel
        ano_iv_select_product_to_order.visibility = if (isEditModel) View.VISIBLE else View.GONE
        orderAdapter.setEditMode(isEditModel)
    }

}
