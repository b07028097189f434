/*
 * Collects the inputs for one express shipment on a single screen and submits them as an
 * ExpressOrderBean through the view model. These inputs are sender and receiver addresses, courier
 * company, item details, pickup or drop-off mode and time, payment way, coupon and customer. Each
 * child screen is opened with startActivityForResult under its own request code, and
 * onActivityResult copies the returned extra into a private field and the matching view. The
 * view-model LiveData observers wired in createObserver prefill both addresses, load pricing and
 * coupons, and resolve a customer into the same fields. makeOrder reads all of those fields,
 * substituting defaults for anything left unset, after checking that both addresses exist.
 */
package com.belromex.slogisticsservermain.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.apkfuns.logutils.LogUtils
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.jzxiang.pickerview.TimePickerDialog
import com.jzxiang.pickerview.data.Type
import com.jzxiang.pickerview.listener.OnDateSetListener
import com.luck.picture.lib.listener.OnItemClickListener
import com.luck.picture.lib.tools.ToastUtils
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.base.base.appContext
import com.belromex.base.ext.parseState
import com.belromex.base.ext.util.isBuyerApp
import com.belromex.base.ext.util.isSupplierApp
import com.belromex.base.ext.view.gone
import com.belromex.base.ext.view.visible
import com.belromex.common.bean.ExpressAddressBean
import com.belromex.common.bean.ExpressCompanyBean
import com.belromex.common.bean.ImageUploadResult
import com.belromex.common.bean.MyInvoiceBean
import com.belromex.res.ui.ChoiceDialogFragment
import com.belromex.res.ui.JiangdouDialogFragment
import com.belromex.res.ui.OrderSuccessDialogFragment
import com.belromex.res.utils.toast
import com.belromex.slogisticsservermain.R
import com.belromex.slogisticsservermain.bean.CouponBean
import com.belromex.slogisticsservermain.bean.CouponListBean
import com.belromex.slogisticsservermain.bean.ExpressItemTypeBean
import com.belromex.slogisticsservermain.bean.ExpressOrderBean
import com.belromex.slogisticsservermain.bean.UserSelectBean
import com.belromex.slogisticsservermain.vm.SLogisticsServerMainVM
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.android.synthetic.main.activity_new_express_order.*
import org.greenrobot.eventbus.EventBus

/**
 * Relies on BaseVmActivity to supply mViewModel and call layoutId, initView and createObserver, so
 * every field below is reachable from both the click handlers and the LiveData callbacks.
 */
class NewExpressOrderActivity : BaseVmActivity<SLogisticsServerMainVM>() {
    /**
     * Each child screen gets its own code so that onActivityResult can tell which screen returned;
     * the six values only need to differ from one another.
     */
    private val REQUEST_EXPRESS_COMPANY: Int = 2000
    private val REQUEST_SENDER_ADDRESS: Int = 2001
    private val REQUEST_RECEIVER_ADDRESS: Int = 2002
    private val REQUEST_EXPRESS_ITEM_TYPE: Int = 2003
    private val REQUEST_COUPON: Int = 2004
    private val REQUEST_USER: Int = 2005
    /**
     * Stays null until a courier is picked, in which case makeOrder sends ship_id 1.
     */
    private var companyInfo: ExpressCompanyBean? = null
    /**
     * The sender and receiver addresses are filled either by the prefill observers or by a picked
     * result, whichever arrives last, and makeOrder refuses to submit while either is null.
     */
    private var senderAddressBean: ExpressAddressBean? = null
    private var receiverAddressBean: ExpressAddressBean? = null
    private var expressItemTypeBean: ExpressItemTypeBean? = null
    /**
     * Kept so that reopening the item screen in toExpressItem hands the same pictures back.
     */
    private var expressItemTypePic: ArrayList<ImageUploadResult>? = null
    /**
     * Comes from the intent, defaulting to 0; it selects the order whose address prefills the
     * receiver and is sent as order_id.
     */
    private var orderId = 0
    private var couponId = 0
    /**
     * Sent as payway_id: showPayment sets 1 for the first option and 2 for 到付, while the value 3
     * gates the customer lookup and the customer check in makeOrder.
     */
    private var payment = 1
    /**
     * Sent as exp_way and used to choose the success message; selectTitle, ll_left and the
     * OrderTimeFragment callback all write it, so the last of these actions wins.
     */
    private var type = 1
    /**
     * Empty until a time is picked, and sent as express_date.
     */
    private var time = ""
    /**
     * The receiver's phone number, kept for the customer lookup.
     */
    private var mobile = ""
    private var orderType = 1
    private var applyId = 0
    /**
     * Optional list passed in by the caller and sent as JSON in out_product, or as an empty string
     * when absent.
     */
    private var list: ArrayList<MyInvoiceBean>? = null
    /**
     * The pricing response; it supplies the displayed price, the balance and the coupon list
     * handed to CouponListActivity.
     */
    private var couponList: CouponListBean? = null
    /**
     * Stays 0 while no customer has been resolved, which makeOrder treats as missing when payment
     * is 3.
     */
    private var cusId = 0
    /**
     * Saved from the pricing response so that the error dialog for errCode 2 can show it.
     */
    private var balance = 0
    override fun layoutId(): Int {
        return R.layout.activity_new_express_order
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.colorPrimary)
            .statusBarDarkFont(true)
            .init()
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        // Starts with the self-arranged pickup option marked, matching the default "指定时间" label.
        iv_mine.isSelected = true
        // Adds the underline while keeping the other paint flags on the view.
        tv_protocol.paint.flags = tv_protocol.paint.flags or Paint.UNDERLINE_TEXT_FLAG
        orderId = intent.getIntExtra("orderId", 0)
        // The extra is optional, so list stays null when the caller omits it.
        if (intent.getSerializableExtra("list") != null) {
            list = intent.getSerializableExtra("list") as ArrayList<MyInvoiceBean>
            LogUtils.i(list)
        }
        applyId = intent.getIntExtra("applyId", 0)
        orderType = intent.getIntExtra("orderType", 1)
        SimpleDateFormat(
            "yyyy-MM-dd HH:ss", Locale.getDefault()
        ).format(Date(System.currentTimeMillis() + 60 * 60 * 1000L))
        // Tapping an already-filled sender card reopens the address editor in create mode with
        // role_type 0 under the sender code, so the result replaces the current sender.
        aneo_ll_sender_address_content.setOnClickListener {
            startActivityForResult(
                Intent(
                    this,
                    EditShippingAddressActivity::class.java
                ).putExtra("isEditMode", false).putExtra("role_type", 0),
                REQUEST_SENDER_ADDRESS
            )
        }
        // Both the empty-state note and the filled card open the receiver editor with role_type 1,
        // so both paths land in the same result branch.
        aneo_txt_receiver_note.setOnClickListener {
            startActivityForResult(
                Intent(
                    this,
                    EditShippingAddressActivity::class.java
                ).putExtra("isEditMode", false).putExtra("role_type", 1),
                REQUEST_RECEIVER_ADDRESS
            )
        }
        aneo_ll_receiver_address_content.setOnClickListener {
            startActivityForResult(
                Intent(
                    this,
                    EditShippingAddressActivity::class.java
                ).putExtra("isEditMode", false).putExtra("role_type", 1),
                REQUEST_RECEIVER_ADDRESS
            )
        }
        // Opens on the pickup tab, which also sets type to 1.
        selectTitle(true)
        tv_take.setOnClickListener {
            selectTitle(true)
        }
        tv_give.setOnClickListener {
            selectTitle(false)
        }
        // Both fetches run on every creation, and their results reach addressLiveData and
        // orderAddressLiveData, which overwrite the sender and receiver fields.
        mViewModel.getOneAddr()
        mViewModel.getOrderAddr(orderId.toString())
        // Choosing a time in OrderTimeFragment stores it, switches the marker from "mine" to time,
        // sets type to 1 and shows a label such as "指定时间 10:00前".
        ll_right.setOnClickListener {
            OrderTimeFragment.newInstance(object : OrderTimeFragment.OnSelectListener {
                override fun select(str: String) {
                    time = str
                    iv_time.isSelected = true
                    iv_mine.isSelected = false
                    type = 1
                    tv_time.text = "指定时间 $time" + "前"
                }
            }).show(supportFragmentManager, "time")
        }
        // Switches back to the self-arranged option, which clears time and sets type to 0, even
        // though the pickup tab had set it to 1.
        ll_left.setOnClickListener {
            type = 0
            iv_time.isSelected = false
            iv_mine.isSelected = true
            tv_time.text = "指定时间"
            time = ""
        }
        // Only the label texts depend on which app variant is running; the controls stay the same.
        if (appContext.isBuyerApp()) {
            tv_mine.text = "店铺自己联系取货"
            aneo_txt_payment.text = "通过示例平台寄付"
        } else {
            tv_mine.text = "自己联系上门取货"
            aneo_txt_payment.text = "寄付"
        }
    }

    /**
     * Passing true shows the pickup panel and sets type to 1, while false shows the drop-off panel
     * and sets type to 0; either call discards a type chosen through the time options.
     */
    private fun selectTitle(b: Boolean) {
        if (b) {
            tv_take.isSelected = true
            tv_give.isSelected = false
            iv_left.visibility = View.VISIBLE
            iv_right.visibility = View.GONE
            ll_take.visibility = View.VISIBLE
            ll_give.visibility = View.GONE
            type = 1
        } else {
            tv_take.isSelected = false
            tv_give.isSelected = true
            iv_left.visibility = View.GONE
            iv_right.visibility = View.VISIBLE
            ll_take.visibility = View.GONE
            ll_give.visibility = View.VISIBLE
            type = 0
        }
    }

    /**
     * Only RESULT_OK with non-null data changes anything, so a cancelled child screen leaves every
     * field and view as it was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_EXPRESS_COMPANY) {
                if (data != null) {
                    companyInfo =
                        data.getSerializableExtra("companyInfo") as ExpressCompanyBean
                    aneo_txt_express_name.text = companyInfo?.name
                    Glide.with(this)
                        .load(companyInfo?.shipImg)
                        .placeholder(R.drawable.ic_default_image)
                        .into(aneo_iv_express_pic)
                    // Swaps the "select a company" prompt for the filled company card.
                    aneo_ll_express_company_content.visible()
                    aneo_ll_select_company_content.gone()
                }
            } else if (requestCode == REQUEST_SENDER_ADDRESS) {
                if (data != null) {
                    aneo_ll_sender_address_content.visible()
                    aneo_txt_sender_note.gone()
                    senderAddressBean =
                        data.getSerializableExtra("expressAddressInfo") as ExpressAddressBean
                    showAddress(senderAddressBean, aneo_ll_sender_address_content)
                }
            } else if (requestCode == REQUEST_RECEIVER_ADDRESS) {
                if (data != null) {
                    aneo_ll_receiver_address_content.visible()
                    aneo_txt_receiver_note.gone()
                    receiverAddressBean =
                        data.getSerializableExtra("expressAddressInfo") as ExpressAddressBean
                    showAddress(receiverAddressBean, aneo_ll_receiver_address_content)
                    // The phone number is always stored, but the customer lookup runs only when
                    // payment is 3; its result arrives in userLiveData.
                    mobile = receiverAddressBean!!.contact_tel.toString()
                    if (payment == 3) {
                        mViewModel.getCustomerInfo(mobile)
                    }
                }
            } else if (requestCode == REQUEST_EXPRESS_ITEM_TYPE) {
                if (data != null) {
                    expressItemTypeBean =
                        data.getSerializableExtra("expressItemTypeInfo") as ExpressItemTypeBean
                    expressItemTypePic =
                        data.getParcelableArrayListExtra<Parcelable>("expressItemTypePic") as ArrayList<ImageUploadResult>?
                    val type = when (expressItemTypeBean?.goods_id) {
                        1 -> "日用品"
                        2 -> "食品"
                        3 -> "文件"
                        4 -> "衣物"
                        5 -> "数码产品"
                        6 -> "其他"
                        else -> ""
                    }
                    // A weight of 0 means the item is measured by size. For example, goods_id 2,
                    // weight 0 and size 2 display as "食品,2立方米,<remark>", while weight 5 displays
                    // as "5KG".
                    val number =
                        if (expressItemTypeBean != null && expressItemTypeBean!!.weight == 0) {
                            expressItemTypeBean!!.size
                        } else {
                            expressItemTypeBean?.weight
                        }
                    val unit =
                        if (expressItemTypeBean != null && expressItemTypeBean!!.weight == 0) {
                            "立方米"
                        } else {
                            "KG"
                        }
                    aneo_txt_express_item_type.text =
                        "${type},${number}${unit},${expressItemTypeBean?.remark}"
                }
            } else if (requestCode == REQUEST_COUPON) {
                if (data != null) {
                    // The payable amount is the pricing price minus the coupon value. For example,
                    // a price of "30" with a coupon worth 5 shows 25.
                    val bean = data.getSerializableExtra("coupon") as CouponBean
                    couponId = bean.couponId
                    tv_coupon_count.text = "-${bean.value}"
                    tv_coupon.text = "酱豆"
                    tv_pay.text = (couponList?.price!!.toInt() - bean.value).toString()
                }
            } else if (requestCode == REQUEST_USER) {
                if (data != null) {
                    // The display name prefers showName and falls back to nickName when showName
                    // is null or empty, the same rule the userLiveData observer uses.
                    val bean = data.getSerializableExtra("user") as UserSelectBean
                    cusId = bean.userId
                    tv_name_take.text =
                        if (bean.showName.isNullOrEmpty()) bean.nickName else bean.showName
                }
            }
        }
    }

    /**
     * Writes into the row views inside the given card by id; a null bean leaves the card
     * unchanged. The area string and the street address are joined without a separator.
     */
    private fun showAddress(expressAddressBean: ExpressAddressBean?, view: View) {
        LogUtils.i(expressAddressBean)
        if (expressAddressBean != null) {
            view.findViewById<TextView>(R.id.ieav_txt_name).text = expressAddressBean.contact
            view.findViewById<TextView>(R.id.ieav_txt_phone).text = expressAddressBean.contact_tel
            view.findViewById<TextView>(R.id.ieav_txt_address).text =
                expressAddressBean.areaString + expressAddressBean.address
        }
    }

    override fun createObserver() {
        // On success, the message depends on type (drop off at a service point when 0, wait for
        // pickup otherwise), and the string "order" is posted on EventBus for any subscriber. An
        // errCode of 2 opens the balance dialog using the last balance from pricing, and any other
        // error is shown as a toast.
        mViewModel.makeExpressOrderLiveData.observe(this) {
            parseState(it, {
                OrderSuccessDialogFragment.newInstance(
                    "下单成功",
                    if (type == 0) "请将包裹送至示例服务点" else "等待示例工作人员上门取件"
                ).show(supportFragmentManager, "order")
                EventBus.getDefault().post("order")
            }, {
                if (it.errCode == 2) {
                    JiangdouDialogFragment.newInstance(balance).show(supportFragmentManager, "gold")
                } else {
                    ToastUtils.s(this@NewExpressOrderActivity, it.errorMsg)
                }
            })
        }
        // Fills both the list price and the payable price, and stores the response so that
        // toCoupon and the coupon result can use it; an empty coupon list shows "暂无可用".
        mViewModel.couponListLiveData.observe(this) {
            parseState(it, {
                couponList = it
                tv_money.text = it.price
                tv_pay.text = it.price
                balance = it.balance
                if (it.couponList.isNullOrEmpty()) {
                    tv_coupon.text = "暂无可用"
                } else {
                    tv_coupon.text = "去选择"
                }
            })
        }
        // The default address is converted into the same ExpressAddressBean shape a picked address
        // has, so makeOrder reads address_id the same way in both cases.
        mViewModel.addressLiveData.observe(this) {
            parseState(it, {
                senderAddressBean = ExpressAddressBean(
                    contact = it.contact,
                    contact_tel = it.contactTel,
                    address = it.address,
                    district_id = it.districtId,
                    province_id = it.provinceId,
                    city_id = it.cityId,
                    areaString = it.provinceName + it.cityName + it.districtName,
                    address_id = it.addressId
                )
                showAddress(senderAddressBean, aneo_ll_sender_address_content)
                aneo_ll_sender_address_content.visible()
                aneo_txt_sender_note.gone()
            })
        }
        // The order's address prefills the receiver in the same way the default address prefills
        // the sender.
        mViewModel.orderAddressLiveData.observe(this) {
            parseState(it, {
                receiverAddressBean = ExpressAddressBean(
                    contact = it.contact,
                    contact_tel = it.contactTel,
                    address = it.address,
                    district_id = it.districtId,
                    province_id = it.provinceId,
                    city_id = it.cityId,
                    areaString = it.provinceName + it.cityName + it.districtName,
                    address_id = it.addressId
                )
                showAddress(receiverAddressBean, aneo_ll_receiver_address_content)
                aneo_ll_receiver_address_content.visible()
                aneo_txt_receiver_note.gone()
            })
        }
        // The result of getCustomerInfo sets cusId and the name shown, as a picked user does, and
        // a failed lookup only shows a toast.
        mViewModel.userLiveData.observe(this) {
            parseState(it, {
                cusId = it.userId
                tv_name_take.text =
                    if (it.showName.isNullOrEmpty()) it.nickName else it.showName
            }, {
                ToastUtils.s(this@NewExpressOrderActivity, it.errorMsg)
            })
        }
    }

    /**
     * The View parameter matches the signature Android uses for onClick handlers declared in a
     * layout.
     */
    fun getExpressCompany(view: View) {
        startActivityForResult(
            Intent(
                this,
                ExpressCompanyActivity::class.java
            ), REQUEST_EXPRESS_COMPANY
        )
    }

    fun getSenderAddress(view: View) {
        startActivityForResult(
            Intent(
                this,
                EditShippingAddressActivity::class.java
            ).putExtra("isEditMode", false).putExtra("role_type", 0),
            REQUEST_SENDER_ADDRESS
        )
    }

    fun getReceiverAddress(view: View) {
        startActivityForResult(
            Intent(
                this,
                EditShippingAddressActivity::class.java
            ).putExtra("isEditMode", false).putExtra("role_type", 1),
            REQUEST_RECEIVER_ADDRESS
        )
    }

    /**
     * Opens the saved-address list in select mode: the sender button uses page 0 and the sender
     * code, and any other view uses page 1 and the receiver code, so the result goes through the
     * same branches as the editor.
     */
    fun toExpressAddress(view: View) {
        startActivityForResult(
            Intent(
                this,
                ExpressAddressListActivity::class.java
            ).putExtra("page", if (view.id == R.id.aneo_btn_sender_address) 0 else 1)
                .putExtra(
                    "isSelectMode",
                    true
                ), if (view.id == R.id.aneo_btn_sender_address) REQUEST_SENDER_ADDRESS
            else REQUEST_RECEIVER_ADDRESS
        )
    }

    /**
     * Passes along any item details and pictures already chosen, so the item screen opens
     * prefilled instead of empty.
     */
    fun toExpressItem(view: View) {
        val intent = Intent(this, ExpressItemInfoActivity::class.java)
        if (expressItemTypeBean != null) {
            intent.putExtra("expressItemTypeInfo", expressItemTypeBean)
        }
        if (expressItemTypePic != null) {
            intent.putExtra("expressItemTypePic", expressItemTypePic)
        }
        startActivityForResult(intent, REQUEST_EXPRESS_ITEM_TYPE)
    }

    /**
     * The picker starts one hour ahead and allows nothing before now. The chosen moment is stored
     * as "yyyy-MM-dd HH:mm", for example "2030-01-01 09:30", without changing type or tv_time,
     * unlike the OrderTimeFragment path.
     */
    fun showTimerPicker(view: View) {
        TimePickerDialog.Builder()
            .setTitleStringId("开始时间")
            .setType(Type.ALL)
            .setThemeColor(ContextCompat.getColor(this, R.color.color4A90E2))
            .setMinMillseconds(System.currentTimeMillis())
            .setCurrentMillseconds(System.currentTimeMillis() + 60 * 60 * 1000L)
            .setCallBack(object : OnDateSetListener {
                override fun onDateSet(timePickerView: TimePickerDialog, millseconds: Long) {
                    val startTime = SimpleDateFormat(
                        "yyyy-MM-dd HH:mm", Locale.getDefault()
                    ).format(Date(millseconds))
                    this@NewExpressOrderActivity.time = startTime
                }
            }).build()
            .show(supportFragmentManager, "timePickerDialog")
    }

    /**
     * Every branch offers two options: position 1 sets payment to 2 and hides the balance, pay and
     * coupon sections, while position 0 sets payment to 1 and hides the balance and pay sections
     * but leaves the coupon section as it was. The two supplier branches are identical, and both
     * also hide fl_pay_take.
     */
    fun showPayment(view: View) {
        if (appContext.isSupplierApp()) {
            if (orderId > 0) {
                val dialog = ChoiceDialogFragment.newInstance(arrayListOf("寄付", "到付"))
                dialog.setOnItemClickListener(OnItemClickListener { _, position ->
                    if (position == 1) {
                        payment = 2
                        fl_pay_take.gone()
                        aneo_txt_payment.text = "到付"
                        cl_jiangdou.gone()
                        cl_pay.gone()
                        cl_coupon.gone()
                    } else if (position == 0) {
                        payment = 1
                        aneo_txt_payment.text = "寄付"
                        fl_pay_take.gone()
                        cl_jiangdou.gone()
                        cl_pay.gone()
                    }
                })
                dialog.show(supportFragmentManager, "dialog")
            } else {
                val dialog =
                    ChoiceDialogFragment.newInstance(arrayListOf("寄付", "到付"))
                dialog.setOnItemClickListener(OnItemClickListener { _, position ->
                    if (position == 1) {
                        payment = 2
                        fl_pay_take.gone()
                        aneo_txt_payment.text = "到付"
                        cl_jiangdou.gone()
                        cl_pay.gone()
                        cl_coupon.gone()
                    } else if (position == 0) {
                        payment = 1
                        aneo_txt_payment.text = "寄付"
                        fl_pay_take.gone()
                        cl_jiangdou.gone()
                        cl_pay.gone()
                    }
                })
                dialog.show(supportFragmentManager, "dialog")
            }
        } else {
            // The buyer variant differs only in the first option's label and in not touching
            // fl_pay_take.
            val dialog = ChoiceDialogFragment.newInstance(arrayListOf("通过示例平台寄付", "到付"))
            dialog.setOnItemClickListener(OnItemClickListener { _, position ->
                if (position == 1) {
                    payment = 2
                    cl_jiangdou.gone()
                    cl_pay.gone()
                    cl_coupon.gone()
                    aneo_txt_payment.text = "到付"
                } else if (position == 0) {
                    payment = 1
                    cl_jiangdou.gone()
                    cl_pay.gone()
                    aneo_txt_payment.text = "通过示例平台寄付"
                }
            })
            dialog.show(supportFragmentManager, "dialog")
        }
    }

    /**
     * Does nothing until pricing has loaded with at least one coupon, because the coupon screen is
     * fed from couponList.
     */
    fun toCoupon(view: View) {
        if (couponList != null && !couponList?.couponList.isNullOrEmpty()) {
            val intent = Intent(this, CouponListActivity::class.java)
            intent.putExtra("couponList", couponList)
            startActivityForResult(intent, REQUEST_COUPON)
        }
    }

    fun toUser(view: View) {
        startActivityForResult(Intent(this, UserSearchActivity::class.java), REQUEST_USER)
    }

    /**
     * Checks the sender first and then the receiver, so only the first missing one is reported.
     */
    fun makeOrder(view: View) {
        if (senderAddressBean == null) {
            ToastUtils.s(this@NewExpressOrderActivity, "请输入寄件人信息")
        } else if (receiverAddressBean == null) {
            ToastUtils.s(this@NewExpressOrderActivity, "请输入收件人信息")
        } else {
            // When payment is 3, an order without a resolved customer is stopped here, before the
            // bean is built.
            if (payment == 3 && cusId == 0) {
                toast("客户不存在,请重新选择客户")
                return
            }
            // Unset fields fall back to fixed defaults: ship_id 1, goods_id 4, goods_num 1, weight
            // 1, size 0, an empty remark and pictures, and 0 for the guest and address ids.
            val expressOrder = ExpressOrderBean(
                order_id = orderId,
                ship_id = companyInfo?.id ?: 1,
                express_date = time,
                payway_id = payment,
                guest_id = receiverAddressBean?.guest_id ?: 0,
                goods_id = expressItemTypeBean?.goods_id ?: 4,
                goods_num = expressItemTypeBean?.goods_num ?: 1,
                weight = expressItemTypeBean?.weight ?: 1,
                size = expressItemTypeBean?.size ?: 0,
                remark = expressItemTypeBean?.remark ?: "",
                jaddress_id = senderAddressBean?.address_id ?: 0,
                saddress_id = receiverAddressBean?.address_id ?: 0,
                coupon_id = couponId,
                goods_pics = expressItemTypeBean?.goods_pics ?: "",
                exp_way = type,
                cus_id = cusId,
                out_product = if (list != null) Gson().toJson(list) else "",
                order_type = orderType,
                apply_id = applyId
            )
            // The app variant decides which view-model call submits the order; the payload is the
            // same either way.
            if (isBuyerApp()) {
                mViewModel.makeExpressBOrder(expressOrder)
            } else {
                mViewModel.makeExpressOrder(expressOrder)
            }
        }
    }

    fun clearOrder(view: View) {

    }

}
