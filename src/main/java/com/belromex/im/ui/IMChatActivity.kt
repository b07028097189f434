/*
 * Runs one chat screen on top of the TUIKit ChatLayout. It reads the conversation from the intent,
 * asks IMMainVM for store, product and member data, and lets observer classes feed the results
 * back into fields such as storeInfo and userInfo. Custom messages carry JSON whose type field
 * drives three things: drawing in customMessageDraw, click routing in onMessageClick, and the
 * summary label in buildCustomMessage. Outgoing product, order, transfer, image and video messages
 * are built here and passed to ChatLayout.sendMessage, mostly when onActivityResult gets picker or
 * detail-screen results. userInfo and storeInfo arrive asynchronously, so reads of them sit behind
 * isInitialized checks.
 */
package com.belromex.im.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import com.alibaba.android.arouter.launcher.ARouter
import com.apkfuns.logutils.LogUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.orhanobut.logger.Logger
import com.tencent.imsdk.v2.V2TIMCustomElem
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.liteav.SelectContactActivity
import com.tencent.liteav.login.UserModel
import com.tencent.liteav.trtcvideocalldemo.ui.TRTCVideoCallActivity
import com.tencent.qcloud.tim.uikit.TUIKit
import com.tencent.qcloud.tim.uikit.base.IMEventListener
import com.tencent.qcloud.tim.uikit.component.AudioPlayer
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo
import com.tencent.qcloud.tim.uikit.utils.ImageUtil
import com.tencent.qcloud.tim.uikit.utils.PermissionUtils
import com.belromex.base.base.appContext
import com.belromex.base.base.activity.BaseActivity
import com.belromex.base.ext.util.dp2px
import com.belromex.base.ext.util.isBuyerApp
import com.belromex.base.ext.util.isMaterialApp
import com.belromex.base.ext.util.isSupplierApp
import com.belromex.base.ext.view.gone
import com.belromex.base.ext.view.invisible
import com.belromex.base.ext.view.visible
import com.belromex.base.state.ResultState
import com.belromex.base.util.CodeUtils
import com.belromex.base.util.SpanUtils
import com.belromex.common.bean.CustomInfo
import com.belromex.common.bean.OrderSmallInfo
import com.belromex.common.bean.ProductInfo
import com.belromex.common.bean.StoreInfo
import com.belromex.common.utils.FilePathUtils
import com.belromex.common.utils.MmkvHelper
import com.belromex.im.R
import com.belromex.im.bean.CustomMessage
import com.belromex.im.bean.OrderInfoMessage
import com.belromex.im.bean.ProductInfoMessage
import com.belromex.im.bean.TransferInfoMessage
import com.belromex.im.databinding.ActivityIMChatBinding
import com.belromex.im.vm.IMMainVM

import java.util.ArrayList

import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

import timber.log.Timber

/**
 * mViewModel and the binding come from the BaseActivity type parameters; the layout is chosen by
 * layoutId, and the setup runs in the initView and createObserver overrides.
 */
class IMChatActivity : BaseActivity<IMMainVM, ActivityIMChatBinding>() {
    /**
     * Assigned from the "chatInfo" intent extra in initView and handed to the ChatLayout. Its id
     * is also rewritten when a type 4 transfer message is drawn, so later reads in this class see
     * the new peer.
     */
    lateinit var chatInfo: ChatInfo
    @JvmField
    var shopId: String? = null

    /**
     * Set once in initView. For userType "0" it holds the logged-in user id from MMKV; for any
     * other user type it holds the chat peer id.
     */
    var userId: String? = null
    /**
     * Internal, so code elsewhere in the module can assign it. It comes from the intent in the
     * material app and is the product that sendProduct posts.
     */
    internal var productInfo: ProductInfo? = null
    /**
     * Left unset until a store lookup result is stored. toStore checks isInitialized first and
     * does nothing before then.
     */
    lateinit var storeInfo: StoreInfo
    /**
     * Member data for the chat peer. A user_type of 3 changes product and order routing, price
     * visibility, transfer handling and roleType.
     */
    lateinit var userInfo: CustomInfo
    /**
     * Lets callers test whether the lateinit fields are filled without risking an
     * UninitializedPropertyAccessException.
     */
    val hasUserInfo: Boolean
        get() = ::userInfo.isInitialized
    val hasStoreInfo: Boolean
        get() = ::storeInfo.isInitialized
    /**
     * When it is non-null, it overrides the user id carried by a transfer message as the new
     * chatInfo.id.
     */
    var newId: String? = null
    var myUserID: String? = null
    /**
     * Taken from the "ismaterial" extra. Outside the material app it decides whether the product
     * id is fetched as material info or as product info.
     */
    private var is_material = false
    /**
     * Read from MMKV in initView and then compared against "0", "1" and "3" in drawing, clicking
     * and pricing. Code that reads it before initView assigns it throws.
     */
    lateinit var userType: String
    /**
     * REQUEST_GET_PRODUCT and REQUEST_GET_TEAM_MEMBER are only matched in onActivityResult.
     * REQUEST_GET_ORDER is also the request code used when opening an order from a clicked order
     * card, so an OK result from that screen can post a new order message.
     */
    val REQUEST_GET_PRODUCT = 2000
    val REQUEST_GET_ORDER = 2001
    val REQUEST_GET_TEAM_MEMBER = 2002

    var messages: List<V2TIMMessage>? = ArrayList()

    /**
     * 自定义消息绘制，可根据需要自定义绘制三方消息的界面
     */
    private val customMessageDraw = object : IOnCustomMessageDrawListener {
        // Called for each message the list draws. Only custom elements are handled. The payload is
        // parsed twice: once as CustomMessage to read the type, then as the class for that type.
        override fun onDraw(viewGroup: ICustomMessageViewGroup, messageInfo: MessageInfo) {
            Timber.d("customMessageDraw")
            if (messageInfo.getTimMessage().getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                return
            }
            val customElem: V2TIMCustomElem = messageInfo.getTimMessage().getCustomElem()
            val custom: CustomMessage? = parseCustomMessage(customElem)
            // Type 2 draws a product card, 3 an order card and 4 a transfer notice. Any other
            // type, or a payload that fails to parse, adds no view.
            when {
                custom == null -> {
                    Logger.e("自定义消息为空")
                }
                custom.type == 2 -> {
                    val productInfo = parseProductInfoMessage(customElem)
                    addProductMessage(viewGroup, productInfo)
                }
                custom.type == 3 -> {
                    val orderInfo = parseOrderInfoMessage(customElem)
                    addOrderMessage(viewGroup, orderInfo)
                }
                // In the transfer case, chatInfo.id is redirected only when userType is "0", or
                // when the supplier app knows the peer has user_type 3. For example, with newId
                // null and a payload userId of "57", chatInfo.id becomes "57". This happens again
                // each time the message is drawn.
                custom.type == 4 -> {
                    Timber.d("收到4的消息")
                    // The same plain TextView is used in every branch; only its text depends on
                    // whether this side was redirected.
                    val infoView = TextView(this@IMChatActivity)
                    if (userType == "0") {
                        val info = parseTransferInfoMessage(customElem)
                        if (newId == null) {
                            chatInfo.id = info!!.userId
                        } else {
                            chatInfo.id = newId
                        }
                        infoView.text = "已为您转接了新的客服"
                    } else {
                        if (isSupplierApp(this@IMChatActivity)) {
                            if (::userInfo.isInitialized && userInfo.user_type == 3) {
                                val info = parseTransferInfoMessage(customElem)
                                if (newId == null) {
                                    chatInfo.id = info!!.userId
                                } else {
                                    chatInfo.id = newId
                                }
                                infoView.text = "已为您转接了新的客服"
                            } else {
                                infoView.text = "已转接新的客服"
                            }
                        } else {
                            infoView.text = "已转接新的客服"
                        }

                    }
                    viewGroup.addMessageItemView(infoView)

                }
            }
        }

    }
    /**
     * Built with a reference to this activity. It is registered in createObserver and removed in
     * onDestroy.
     */
    private val mIMEventListener: IMEventListener = ChatIMEventListener(this)


    override fun layoutId(): Int = R.layout.activity_i_m_chat

    /**
     * The order of steps matters. ARouter injection runs before shopId is read, the chatInfo extra
     * is read before the layout and any chatInfo.id check use it, and userType is assigned here
     * before the branches that test it.
     */
    override fun initView(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        ImmersionBar.with(this).statusBarColor(R.color.colorPrimaryDark).statusBarDarkFont(true)
            .fitsSystemWindows(true).keyboardEnable(true).init()
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }
        // The non-null cast throws if the caller did not put a ChatInfo under "chatInfo", so every
        // launcher must supply it.
        chatInfo = intent.getSerializableExtra("chatInfo") as ChatInfo
        Timber.d("tyy${chatInfo.id}")
        val chatLayout: ChatLayout = findViewById(R.id.imc_chat_layout)
        // 单聊组件的默认 UI 和资源等初始化。
        chatLayout.initDefault()
        chatLayout.titleBar.gone()
        chatLayout.setChatInfo(chatInfo)
        // Stored but not read again in this class; the ids used for routing are read from MMKV
        // again at each use.
        myUserID = MmkvHelper.getInstance().getObject("userId", String::class.java)
        // A productId of 0 (the default) means no product context. In the material app a
        // ProductInfo extra fills the header directly and a fetch happens only when that extra is
        // absent; other apps always fetch, choosing the call by the "ismaterial" flag.
        if (intent.getIntExtra("productId", 0) != 0) {
            val productId: Int = intent.getIntExtra("productId", 0)
            if (isMaterialApp(this)) {
                productInfo = intent.getSerializableExtra("productInfo") as ProductInfo?
                if (productInfo != null) {
                    setProductInfo(productInfo!!)
                } else mViewModel.getMaterialInfo(productId)
            } else {
                is_material = intent.getBooleanExtra("ismaterial", false)
                if (is_material) {
                    mViewModel.getMaterialInfo(productId)
                } else mViewModel.getProductInfo(productId)
            }
        }
        userType =
            MmkvHelper.getInstance().getObject("userType", String::class.java)
        // The value of the if-expression, the last line of each branch, becomes userId. The
        // branches also set up the header: "88" and "yjh_admin" hide the store controls and show
        // fixed titles. Other peers either trigger a store lookup, for userType "0", or a
        // setAsCustomer call, for any other userType.
        userId = if (userType == "0") {
            if (chatInfo.id == "88") {
                findViewById<Button>(com.belromex.im.R.id.btn).gone()
                findViewById<TextView>(com.belromex.im.R.id.imc_txt_store_address).gone()
                findViewById<Button>(com.belromex.im.R.id.btn).gone()
                findViewById<TextView>(com.belromex.im.R.id.imc_txt_name).text = "衣酱乎客服"

            } else {
                if ("yjh_admin" == chatInfo.id) {
                    findViewById<TextView>(com.belromex.im.R.id.imc_txt_store_address).gone()
                    findViewById<TextView>(com.belromex.im.R.id.imc_txt_name).text = "衣酱乎通知"
                    findViewById<Button>(com.belromex.im.R.id.btn).gone()
                } else {
                    // For example, with shopId "12" and chatInfo.id "u5", the lookup uses "12";
                    // with shopId null it uses "u5".
                    mViewModel.getStoreInfo(if (shopId == null) chatInfo.id else shopId!!)
                    findViewById<TextView>(com.belromex.im.R.id.imc_txt_store_address).visible()
                    findViewById<Button>(com.belromex.im.R.id.btn).visible()
                }
            }
            MmkvHelper.getInstance().getObject("userId", String::class.java)
        } else {
            if (chatInfo.id == "88") {
                findViewById<Button>(com.belromex.im.R.id.btn).gone()
                findViewById<TextView>(com.belromex.im.R.id.imc_txt_store_address).gone()
                findViewById<Button>(com.belromex.im.R.id.btn).gone()
                findViewById<TextView>(com.belromex.im.R.id.imc_txt_name).text = "衣酱乎客服"

            } else {
                findViewById<TextView>(com.belromex.im.R.id.imc_txt_store_address).gone()
                findViewById<Button>(com.belromex.im.R.id.btn).gone()
                // The !! means a ChatInfo with a null id throws here for non-"0" users.
                mViewModel.setAsCustomer(chatInfo.id!!)
            }
            chatInfo.id
        }
        // Appearance settings for the message list, applied once before any listener is attached.
        chatLayout.getMessageLayout().run {
            setAvatar(R.drawable.ic_default_image)
            setAvatarRadius(5)
            setAvatarSize(intArrayOf(36, 36))
            setBackgroundColor(ContextCompat.getColor(this@IMChatActivity, R.color.colorE5E5E5))
            setLeftBubble(
                ContextCompat.getDrawable(
                    this@IMChatActivity,
                    R.drawable.white_corners_3_bg
                )
            )
            setRightBubble(
                ContextCompat.getDrawable(
                    this@IMChatActivity,
                    R.drawable.white_corners_3_bg
                )
            )
            setRightChatContentFontColor(
                ContextCompat.getColor(
                    this@IMChatActivity,
                    R.color.color333333
                )
            )
            setLeftChatContentFontColor(
                ContextCompat.getColor(
                    this@IMChatActivity,
                    R.color.color333333
                )
            )
            setNameFontColor(ContextCompat.getColor(this@IMChatActivity, R.color.color8A8E9E))
            setNameFontSize(10)
            setChatContextFontSize(14)
            setChatTimeFontSize(11)
            setChatTimeFontColor(ContextCompat.getColor(this@IMChatActivity, R.color.color333333))
            setTipsMessageFontColor(ContextCompat.getColor(this@IMChatActivity, R.color.colorPrimary))
            setTipsMessageFontSize(12)
            setOnItemClickListener(object : MessageLayout.OnItemClickListener {
                override fun onMessageLongClick(view: View, position: Int, messageInfo: MessageInfo) {
                    // The popup receives the adapter position minus one, so a long press at
                    // position 3 targets index 2.
                    chatLayout.getMessageLayout().showItemPopMenu(position - 1, messageInfo, view)
                }

                // Works in two stages. Plain messages with text in extra are matched against fixed
                // notice phrases and open order lists. Then custom messages are routed by their
                // payload type.
                override fun onMessageClick(view: View, position: Int, messageInfo: MessageInfo?) {
                    if (messageInfo == null) {
                        return
                    }
                    // Only msgType 0 with a non-empty extra string takes part in the phrase
                    // matching; anything else goes straight to the custom-element check.
                    if (messageInfo.msgType == 0 && messageInfo.extra != null && messageInfo.extra.toString()
                            .isNotEmpty()
                    ) {
                        val msg = messageInfo.extra.toString()
                        // In the supplier app, each matching phrase opens the supplier order
                        // history with orderType 1, and with category_type 1 in the material app
                        // or 0 otherwise. The checks are separate ifs, so each phrase a message
                        // contains starts its own navigation.
                        if (isSupplierApp(this@IMChatActivity)) {
                            if (msg.contains("尊敬的用户，您有一笔新订单，请尽快前往处理")) {
                                ARouter.getInstance().build("/orderModule/newSOrderHistory")
                                    .withInt(
                                        "category_type",
                                        if (isMaterialApp(appContext)) 1 else 0
                                    )
                                    .withInt("orderType", 1).navigation()
                            }
                            if (msg.contains("已确认收货")) {
                                ARouter.getInstance().build("/orderModule/newSOrderHistory")
                                    .withInt(
                                        "category_type",
                                        if (isMaterialApp(appContext)) 1 else 0
                                    )
                                    .withInt("orderType", 1).navigation()
                            } else if (msg.contains("已确认收货，平台将在24小时内给您结款，请注意查收")) {
                                ARouter.getInstance().build("/orderModule/newSOrderHistory")
                                    .withInt(
                                        "category_type",
                                        if (isMaterialApp(appContext)) 1 else 0
                                    )
                                    .withInt("orderType", 1).navigation()
                            }
                            if (msg.contains("您有一笔订单客户已取消")) {
                                ARouter.getInstance().build("/orderModule/newSOrderHistory")
                                    .withInt(
                                        "category_type",
                                        if (isMaterialApp(appContext)) 1 else 0
                                    )
                                    .withInt("orderType", 1).navigation()
                            }
                        }
                        // In the buyer app, the shipped and unpaid notices both open the buyer
                        // order history for the logged-in user with orderType 0.
                        if (isBuyerApp(this@IMChatActivity)) {
                            if (msg.contains("已发货，请耐心等待")) {
                                ARouter.getInstance().build("/bProfile/order/historyLive")
                                    .withString(
                                        "userId", MmkvHelper.getInstance()
                                            .getObject("userId", String::class.java)
                                    )
                                    .withInt("orderType", 0).navigation()
                            }
                            if (msg.contains("尊敬的用户，您有一笔未支付订单，请及时支付")) {
                                ARouter.getInstance().build("/bProfile/order/historyLive")
                                    .withString(
                                        "userId",
                                        MmkvHelper.getInstance()
                                            .getObject("userId", String::class.java)
                                    )
                                    .withInt("orderType", 0).navigation()
                            }
                        }
                    }
                    // Non-custom messages are finished at this point.
                    if (messageInfo.timMessage.elemType != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                        return
                    }
                    val customElem: V2TIMCustomElem = messageInfo.timMessage.customElem
                    val custom: CustomMessage? = parseCustomMessage(customElem)
                    if (custom == null) {
                        Logger.e("自定义消息为空")
                    } else if (custom.type == 2) {
                        val info = parseProductInfoMessage(customElem)
                        if (info != null && info.productModelDict != null) {
                            if (isMaterialApp(this@IMChatActivity)) {
                                if (info.productModelDict.shop_id == 0) {
                                    ARouter.getInstance().build("/materialDemand/purchaseDetail")
                                        .withInt("needId", info.productModelDict.product_id)
                                        .navigation()
                                } else {
                                    ARouter.getInstance().build("/materialDetail/materialDetail")
                                        .withString(
                                            "productId",
                                            info.productModelDict.product_id.toString()
                                        ).navigation()
                                }
                                return
                            }
                            // For example, with is_show 0, userType "1", a non-buyer app and a
                            // peer user_type of 2, the final else opens product detail.
                            if (info.productModelDict.is_show() == 1 || userType == "1") {
                                if (isBuyerApp(this@IMChatActivity)) {

                                    ARouter.getInstance()
                                        .build("/productDetail/productDetail")
                                        .withString(
                                            "productId",
                                            info.productModelDict.product_id.toString()
                                        )
                                        .navigation()
                                } else if (::userInfo.isInitialized) {
                                    if (userInfo.user_type == 3) {
                                        // A peer with user_type 3 gets the material routes, where
                                        // shop_id 0 again means a purchase need. Material detail
                                        // opens only for products with is_show 1.
                                        if (info.productModelDict.shop_id == 0) {
                                            ARouter.getInstance()
                                                .build("/materialDemand/purchaseDetail")
                                                .withInt("needId", info.productModelDict.product_id)
                                                .navigation()
                                        } else if (info.productModelDict.is_show() == 1) {
                                            ARouter.getInstance()
                                                .build("/materialDetail/materialDetail")
                                                .withString(
                                                    "productId",
                                                    info.productModelDict.product_id.toString()
                                                ).navigation()
                                        }
                                    } else {
                                        ARouter.getInstance()
                                            .build("/productDetail/productDetail")
                                            .withString(
                                                "productId",
                                                info.productModelDict.product_id.toString()
                                            )
                                            .navigation()
                                    }
                                }
                            }
                        }
                    } else if (custom.type == 3) {
                        // Order cards open the regular order screen with category_type 0, unless
                        // this is the material app or the peer has user_type 3; then they open the
                        // "/m/" screen with category_type 1. An unloaded userInfo counts as not
                        // user_type 3.
                        val info = parseOrderInfoMessage(customElem)

                        if (info != null) {
                            ARouter.getInstance()
                                .build(if (!isMaterialApp(this@IMChatActivity) && (!::userInfo.isInitialized || userInfo.user_type != 3)) "/orderModule/orderMain" else "/orderModule/m/orderMain")
                                .withString(
                                    "userId", MmkvHelper.getInstance()
                                        .getObject("userId", String::class.java)
                                )
                                .withString("orderId", info.saleOrderData.orderId.toString())
                                .withBoolean(
                                    "isEditMode", false
                                ).withInt(
                                    "category_type",
                                    if (!isMaterialApp(this@IMChatActivity) && (!::userInfo.isInitialized || userInfo.user_type != 3)) 0 else 1
                                ).withInt("role_type", roleType)
                                .navigation(
                                    this@IMChatActivity,
                                    REQUEST_GET_ORDER
                                )
                        }

                    }
                }

                // Only avatars of other users react. For userType "0" with an ordinary peer, the
                // store page opens with shopId, which can be null. Otherwise the customer info
                // page opens, but only once userInfo is loaded; the "88" and "yjh_admin" chats
                // never open it.
                override fun onUserIconClick(view: View, position: Int, messageInfo: MessageInfo?) {
                    if (messageInfo != null && !messageInfo.isSelf) {
                        if (userType == "0" && chatInfo.id != "88" && "yjh_admin" != chatInfo.id) {
                            this@IMChatActivity.startActivity(
                                Intent(
                                    this@IMChatActivity,
                                    StoreInfoActivity::class.java
                                ).putExtra(
                                    "shopId",
                                    shopId
                                )
                            )
                        } else {
                            if (::userInfo.isInitialized && chatInfo.id != "88" && "yjh_admin" != chatInfo.id) {
                                ARouter.getInstance().build("/sCustomManager/customInfo")
                                    .withString(
                                        "userId",
                                        userInfo.userId.toString()
                                    )
                                    .navigation()
                            }
                        }
                    }
                }
            })
            // Without this registration custom elements would not get the product, order or
            // transfer views built above.
            setOnCustomMessageDrawListener(customMessageDraw)
        }
        // The default position 0 builds the initial more-panel.
        createActionMenu()
        // The report screen opens with no extras, so it gets no context about this chat.
        findViewById<ImageView>(R.id.iv_report).setOnClickListener {
            startActivity(Intent(this, ReportActivity::class.java))
        }
    }

    /**
     * Fetches the peer's member info on every resume, so it is refreshed after returning from
     * other screens. The "yjh_admin" chat is skipped, while "88" is still fetched. The result is
     * delivered through memberInfoLiveData.
     */
    override fun onResume() {
        super.onResume()
        if("yjh_admin" != chatInfo.id) {
            mViewModel.getUserInfo(chatInfo.id!!)
        }
    }

    /**
     * Replaces the input layout's more-panel with a CustomMoreLayoutFragment for the given
     * position. Its click listener gets this activity and the input layout, so it can call back
     * into methods such as startVideoCall. Calling it again swaps in a freshly built fragment.
     */
    fun createActionMenu(position: Int = 0) {
        // 拦截加号功能区展示内容， 可利用此功能气质可自定义内容的加号区域
        val inputLayout: InputLayout = findViewById<ChatLayout>(R.id.imc_chat_layout).getInputLayout()
        val fragment = CustomMoreLayoutFragment.newInstance(position)
        fragment.setOnMoreFunctionClickListener(ChatMoreFunctionClickListener(this, inputLayout))
        inputLayout.replaceMoreInput(fragment)
    }

    /**
     * Material app gives 1 and buyer app gives 0. In any other app, a peer with user_type 3 gives
     * 0, and any other peer, or an unloaded userInfo, gives 1. For example, the supplier app
     * before member info arrives yields 1.
     */
    val roleType: Int
        get() {
            return if (isMaterialApp(this)) {
                1
            } else if (isBuyerApp(this)) {
                0
            } else if (::userInfo.isInitialized) {
                if (userInfo.user_type == 3) 0
                else 1
            } else 1
        }

    /**
     * Decodes the element bytes as UTF-8, Kotlin's default for String(ByteArray), and maps only
     * the shared fields to read the type. Malformed JSON is logged and gives null, and Gson also
     * returns null for an empty payload, so callers must handle null.
     */
    fun parseCustomMessage(elem: V2TIMCustomElem): CustomMessage? {
        var custom: CustomMessage? = null
        try {
            val gson = Gson()
            custom = gson.fromJson(String(elem.data), CustomMessage::class.java)
        } catch (t: Throwable) {
            Logger.e(t, "解析自定义消息错误")
        }
        return custom
    }


    /**
     * Reads the target user id of a type 4 transfer payload, with the same null-on-failure
     * behaviour as parseCustomMessage.
     */
    fun parseTransferInfoMessage(elem: V2TIMCustomElem): TransferInfoMessage? {
        var custom: TransferInfoMessage? = null
        try {
            val gson = Gson()
            custom = gson.fromJson(String(elem.data), TransferInfoMessage::class.java)
        } catch (t: Throwable) {
            Logger.e(t, "解析自定义消息错误")
        }
        return custom
    }

    /**
     * Reads a type 3 payload, whose saleOrderData drives both the order card and the order-detail
     * click.
     */
    private fun parseOrderInfoMessage(elem: V2TIMCustomElem): OrderInfoMessage? {
        var custom: OrderInfoMessage? = null
        try {
            val gson = Gson()
            custom = gson.fromJson(String(elem.data), OrderInfoMessage::class.java)
        } catch (t: Throwable) {
            Logger.e(t, "解析自定义消息错误")
        }
        return custom
    }

    /**
     * Reads a type 2 payload, whose productModelDict drives both the product card and the product
     * click routing.
     */
    private fun parseProductInfoMessage(elem: V2TIMCustomElem): ProductInfoMessage? {
        var custom: ProductInfoMessage? = null
        try {
            val gson = Gson()
            custom = gson.fromJson(String(elem.data), ProductInfoMessage::class.java)
        } catch (t: Throwable) {
            Logger.e(t, "解析自定义消息错误")
        }
        return custom
    }


    /**
     * A null payload adds nothing. Otherwise the card is attached first and then filled. Both
     * thumbnails start invisible, which keeps their space: one image shows only the first slot,
     * and two or more fill both slots and ignore the rest. For example, three images show
     * imgList[0] and imgList[1].
     */
    private fun addOrderMessage(parent: ICustomMessageViewGroup, data: OrderInfoMessage?) {
        Timber.d("addOrderMessage")
        parent.run {
            data?.also {
                val context: Context = this@IMChatActivity
                val itemView: View = LayoutInflater.from(context)
                    .inflate(R.layout.item_order_info_msg_view, null, false)
                addMessageContentView(itemView)
                itemView.findViewById<ImageView>(R.id.ioimv_product_pic_1).invisible()
                itemView.findViewById<ImageView>(R.id.ioimv_product_pic_2).invisible()
                if (!it.saleOrderData.imgList.isNullOrEmpty()) {
                    if (it.saleOrderData.imgList.size == 1) {
                        // Corners are rounded by 5 dp converted to pixels, with no margin.
                        Glide.with(itemView).load(it.saleOrderData.imgList[0].showImg)
                            .apply(
                                RequestOptions.bitmapTransform(
                                    RoundedCornersTransformation(context.dp2px(5), 0)
                                )
                            )
                            .into(itemView.findViewById<ImageView>(R.id.ioimv_product_pic_1))
                        itemView.findViewById<ImageView>(R.id.ioimv_product_pic_1).visible()

                    } else if (!it.saleOrderData.imgList.isNullOrEmpty()) {
                        Glide.with(itemView).load(it.saleOrderData.imgList[0].showImg)
                            .apply(
                                RequestOptions.bitmapTransform(
                                    RoundedCornersTransformation(context.dp2px(5), 0)
                                )
                            )
                            .into(itemView.findViewById<ImageView>(R.id.ioimv_product_pic_1))
                        Glide.with(itemView).load(it.saleOrderData.imgList[1].showImg)
                            .apply(
                                RequestOptions.bitmapTransform(
                                    RoundedCornersTransformation(context.dp2px(5), 0)
                                )
                            )
                            .into(itemView.findViewById<ImageView>(R.id.ioimv_product_pic_2))
                        itemView.findViewById<ImageView>(R.id.ioimv_product_pic_1).visible()
                        itemView.findViewById<ImageView>(R.id.ioimv_product_pic_2).visible()
                    }
                }
                // Order number, date and item count are copied as given; totalNum is converted to
                // text.
                itemView.findViewById<TextView>(R.id.ioimv_txt_order_no).text =
                    it.saleOrderData.orderSn
                itemView.findViewById<TextView>(R.id.ioimv_txt_order_time).text =
                    it.saleOrderData.orderDate
                itemView.findViewById<TextView>(R.id.ioimv_txt_item_num).text =
                    it.saleOrderData.totalNum.toString()

            }
        }

    }

    /**
     * Unlike the order card, this card is attached even when the payload or its productModelDict
     * is null, which leaves an empty card.
     */
    private fun addProductMessage(parent: ICustomMessageViewGroup, data: ProductInfoMessage?) {

        Timber.e("addProductMessage  = ${data?.productModelDict}")
        parent.run {
            val context: Context = this@IMChatActivity

            val itemView: View = LayoutInflater.from(context)
                .inflate(R.layout.item_product_info_msg_view, null, false)
            addMessageContentView(itemView)
            data?.productModelDict?.also {
                // The image is blurred and the VIP-only badge shown when is_show is 0 and either
                // userType is "0" or the peer has user_type 3. In every other case the image is
                // shown center-cropped without the badge.
                if (it.is_show() == 0 && (userType == "0" ) ||
                    (it.is_show() == 0 && ::userInfo.isInitialized && userInfo.user_type == 3)){
                    Glide.with(itemView).load(it.product_img)
                        .apply(RequestOptions.bitmapTransform(BlurTransformation(25, 3)))
                        .into(itemView.findViewById<ImageView>(R.id.ipimv_product_pic))
                    itemView.findViewById<ImageView>(R.id.ipimv_iv_vip_only).visible()
                } else {
                    Glide.with(itemView).load(it.product_img).centerCrop()
                        .into(itemView.findViewById<ImageView>(R.id.ipimv_product_pic))
                    itemView.findViewById<ImageView>(R.id.ipimv_iv_vip_only).gone()
                }

                // Flag icons go in front of the title in a fixed order: VIP, then activity, then
                // one flag for product_type 1, 2 or 3. For example, is_vip 1 with product_type 2
                // gives the VIP flag, the type 2 flag, then the title.
                val spanUtils = SpanUtils(appContext)
                if (it.is_vip() == 1) {
                    spanUtils.appendImage(R.drawable.ic_product_vip_flag)
                        .appendSpace(5)
                }
                if (it.is_act() == 1) {
                    spanUtils.appendImage(R.drawable.ic_product_active_flag)
                        .appendSpace(5)
                }
                when (it.product_type) {
                    1 -> {
                        spanUtils.appendImage(R.drawable.ic_product_have_flag)
                            .appendSpace(5)
                    }
                    2 -> {

                        spanUtils.appendImage(R.drawable.ic_product_prepered_flag)
                            .appendSpace(5)
                    }
                    3 -> {

                        spanUtils.appendImage(R.drawable.ic_product_custom_flag)
                            .appendSpace(5)
                    }
                }
                spanUtils.append(it.product_title)
                itemView.findViewById<TextView>(R.id.ipimv_product_title).text =
                    spanUtils.create()
                // An empty sell_price hides only the tv_price view; the price row below is handled
                // separately.
                if(TextUtils.isEmpty(it.sell_price)){
                    itemView.findViewById<TextView>(R.id.tv_price).gone()
                }
                // userType "0" hides the price row and "3" shows it. "1" hides it for a peer with
                // user_type 3 and shows it otherwise, but leaves the layout default while userInfo
                // is unloaded. Any other userType also leaves the layout default.
                when (userType) {
                    "0" -> {
                        itemView.findViewById<LinearLayout>(R.id.ipimv_product_price_content).gone()
                    }
                    "3" -> {
                        itemView.findViewById<TextView>(R.id.ipimv_product_price).text =
                            it.sell_price
                        itemView.findViewById<LinearLayout>(R.id.ipimv_product_price_content)
                            .visible()
                    }
                    "1" -> {
                        if (::userInfo.isInitialized) {
                            if (userInfo.user_type == 3) {
                                itemView.findViewById<LinearLayout>(R.id.ipimv_product_price_content)
                                    .gone()
                            } else {
                                itemView.findViewById<TextView>(R.id.ipimv_product_price).text =
                                    it.sell_price
                                itemView.findViewById<LinearLayout>(R.id.ipimv_product_price_content)
                                    .visible()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Takes a View so it can serve as a click handler. It does nothing until storeInfo has been
     * stored.
     */
    fun toStore(view: View) {
        if (::storeInfo.isInitialized) {
            ARouter.getInstance().build("/storeModule/storeMain")
                .withString("shopId", storeInfo.shop_id.toString())
                .navigation()
        }
    }


    /**
     * Each observer class gets this activity so it can write results back. The video first-frame
     * result is sent straight to the chat, which completes the sendVideo call in onActivityResult.
     * The IM event listener added here is removed in onDestroy.
     */
    override fun createObserver() {
        super.createObserver()
        mViewModel.storeInfoLiveData.observe(this, StoreInfoObserver(this))
        mViewModel.memberInfoLiveData.observe(this, CustomInfoObserver(this))
        mViewModel.setUserToVipResultLiveData.observe(this, SendMessageObserver(this))
        mViewModel.productInfoLiveData.observe(this, ProductInfoObserver(this))
        mViewModel.getVideoFirstFrameLiveData.observe(this, Observer {
            Timber.d("开始发视频")
            findViewById<ChatLayout>(R.id.imc_chat_layout).sendMessage(it, false)
        })
        TUIKit.addIMEventListener(mIMEventListener)
    }

    /**
     * Fills the product header shown above the chat. is_show 0 blurs the image and shows the
     * VIP-only badge. The first label appears only when main_label has text, and the second is
     * always hidden. The panel itself is made visible last.
     */
    private fun setProductInfo(it: ProductInfo) {
        if (it.is_show() == 0) {
            Glide.with(this).load(it.product_img)
                .apply(RequestOptions.bitmapTransform(BlurTransformation(25, 3)))
                .into(findViewById<ImageView>(R.id.imc_iv_product_pic))
        } else {
            Glide.with(this).load(it.product_img)
                .into(findViewById<ImageView>(R.id.imc_iv_product_pic))
        }
        findViewById<ImageView>(R.id.imc_iv_vip_only).visibility =
            if (it.is_show() == 0) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.imc_txt_prioduct_title).text = it.product_title
        if (it.main_label.isEmpty()) {
            findViewById<View>(R.id.imc_txt_label_1).gone()
        } else {
            findViewById<View>(R.id.imc_txt_label_1).visible()
        }
        findViewById<View>(R.id.imc_txt_label_2).gone()
        findViewById<TextView>(R.id.imc_txt_label_1).text = it.main_label
        findViewById<ConstraintLayout>(R.id.imc_cl_product_info_content).visible()
    }

    /**
     * Results that are not OK are dropped before any request code is checked.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        // Request code 188 can return several items. MP4 videos go to sendVideo. Other files are
        // first passed to CodeUtils.analyzeBitmap with realPath, and are sent as image messages
        // built from path only when that analysis fails or throws; a successful analysis just
        // logs.
        if (requestCode == 188) {
            // 图片选择结果回调
            val selectList: List<LocalMedia> = PictureSelector.obtainMultipleResult(data)
            if (selectList.isNotEmpty()) {
                selectList.forEach {
                    if (it.mimeType == "video/mp4") {
                        mViewModel.sendVideo(it)
                    } else {
                        try {
                            CodeUtils.analyzeBitmap(it.realPath,
                                object : CodeUtils.AnalyzeCallback {
                                    override fun onAnalyzeSuccess(mBitmap: Bitmap?, result: String?) {
                                        Timber.d("analyzeBitmap success")
                                    }

                                    override fun onAnalyzeFailed() {
                                        findViewById<ChatLayout>(R.id.imc_chat_layout).sendMessage(
                                            buildImagePathMessage(it.path),
                                            false
                                        )
                                    }
                                })
                        } catch (e: Exception) {
                            LogUtils.i("解析失败")
                            findViewById<ChatLayout>(R.id.imc_chat_layout).sendMessage(
                                buildImagePathMessage(it.path),
                                false
                            )
                        }
                    }
                }
            }
        } else if (requestCode == 909) {
            // Request code 909 sends only the first selected item as an image.
            val media: LocalMedia = PictureSelector.obtainMultipleResult(data)[0]
            val info = buildImagePathMessage(media.path)
            findViewById<ChatLayout>(R.id.imc_chat_layout).sendMessage(info, false)
        } else if (requestCode == REQUEST_GET_PRODUCT) {
            // The product picker returns a JSON array of ProductInfo under "productInfo". Each
            // item is sent as its own type 2 message, and then the list is reported in one
            // getConsultProduct call.
            val productInfoStr = data?.getStringExtra("productInfo")
            if (productInfoStr != null) {
                val productList =
                    Gson().fromJson<List<ProductInfo>>(
                        productInfoStr,
                        object : TypeToken<ArrayList<ProductInfo>>() {}.type
                    )
                productList.forEach { productInfo -> sendProductToChat(productInfo) }
                if (productList != null) {
                    getConsultProduct(productList)
                }
            }
        } else if (requestCode == REQUEST_GET_ORDER) {
            if (data != null) {
                // The order screen returns an OrderSmallInfo, which is wrapped as a type 3
                // payload. This is the same shape that parseOrderInfoMessage reads back.
                val orderInfo = data.getSerializableExtra("orderInfo") as OrderSmallInfo
                val info = OrderInfoMessage(3, orderInfo)
                val messageJson = Gson().toJson(info)
                val msg = buildCustomMessage(messageJson, 3)
                findViewById<ChatLayout>(R.id.imc_chat_layout).sendMessage(msg, false)
            }
        } else if (requestCode == REQUEST_GET_TEAM_MEMBER) {
            if (data != null) {
                // A missing extra gives the default 0. For example, a returned id of 57 becomes
                // TransferInfoMessage(4, "57"), and the receiving side redirects its chat to that
                // id when drawing it.
                val user = data.getIntExtra("userId", 0)
                val info = TransferInfoMessage(4, user.toString())
                val messageJson = Gson().toJson(info)
                val msg = buildCustomMessage(messageJson, 4)
                findViewById<ChatLayout>(R.id.imc_chat_layout).sendMessage(msg, false)
            }
        }
    }

    /**
     * A null product is ignored, so sendProduct is a no-op when no product was loaded.
     */
    private fun sendProductToChat(productInfo: ProductInfo?) {
        if (productInfo != null) {
            val info = ProductInfoMessage(2, productInfo)
            val messageJson = Gson().toJson(info)
            val msg = buildCustomMessage(messageJson, 2)
            findViewById<ChatLayout>(R.id.imc_chat_layout).sendMessage(msg, false)
        }
    }

    /**
     * Wraps the JSON as UTF-8 bytes in an SDK custom message and marks it as sent by the logged-in
     * user. The time is in seconds, for example 12,345 ms becomes 12. The type only picks the
     * bracketed summary label in extra; other types get the generic label.
     */
    private fun buildCustomMessage(data: String, type: Int): MessageInfo {
        val info = MessageInfo()
        val msg: V2TIMMessage = V2TIMManager.getMessageManager().createCustomMessage(data.toByteArray())
        info.setSelf(true)
        info.setTimMessage(msg)
        info.setMsgTime(System.currentTimeMillis() / 1000)
        info.setMsgType(128)
        info.setFromUser(V2TIMManager.getInstance().loginUser)
        info.setExtra(
            when (type) {
                2 -> "[商品消息]"
                3 -> "[订单消息]"
                4 -> "[转接]"
                else -> "[自定义消息]"
            }
        )
        return info
    }

    /**
     * Resolves the string to an absolute file path through its Uri, and falls back to the raw
     * string when that gives null. The same path feeds the SDK message, the dimensions read by
     * ImageUtil and dataPath, so the bubble is sized before upload.
     */
    fun buildImagePathMessage(path: String): MessageInfo {
        val info = MessageInfo()
        val imgPath = FilePathUtils.getFileAbsolutePath(appContext, Uri.parse(path)) ?: path
        val msg: V2TIMMessage =
            V2TIMManager.getMessageManager().createImageMessage(imgPath)
        val size = ImageUtil.getImageSize(imgPath)
        info.setDataPath(imgPath)
        info.setImgWidth(size[0])
        info.setImgHeight(size[1])
        info.setSelf(true)
        info.setTimMessage(msg)
        info.setExtra("[图片]")
        info.setMsgTime(System.currentTimeMillis() / 1000)
        info.setFromUser(V2TIMManager.getInstance().loginUser)
        info.setMsgType(32)
        return info
    }

    /**
     * CAMERA and RECORD_AUDIO must already be granted; if either is missing, the call only logs
     * and returns without asking.
     */
    fun startVideoCall() {
        if (!PermissionUtils.checkPermission(this, "android.permission.CAMERA")
            || !PermissionUtils.checkPermission(this, "android.permission.RECORD_AUDIO")
        ) {
            Logger.e("startVideoCall checkPermission failed")
            return
        }
        val chatLayout: ChatLayout = findViewById(R.id.imc_chat_layout)
        // 1 为单聊
        if (chatLayout.chatInfo.type == 1) {
            val userModels = ArrayList<UserModel>()
            val userModel = UserModel()
            userModel.userId = chatLayout.chatInfo.id
            userModel.userName = chatLayout.chatInfo.chatName
            userModel.userSig = TUIKitConfigs.getConfigs().generalConfig.userSig
            userModels.add(userModel)
            TRTCVideoCallActivity.startCallSomeone(
                applicationContext,
                userModels
            )
        } else {
            SelectContactActivity.start(applicationContext, chatLayout.chatInfo.id, 2)
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops any voice message still playing when the screen leaves the foreground.
        AudioPlayer.getInstance().stopPlay()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the listener added in createObserver before the chat layout is exited.
        TUIKit.removeIMEventListener(mIMEventListener)
        findViewById<ChatLayout>(R.id.imc_chat_layout)?.exitChat()
    }

    /**
     * Takes a View so it can serve as a click handler; it hides the product header without sending
     * anything.
     */
    fun closeProductInfo(view: View) {
        findViewById<ConstraintLayout>(R.id.imc_cl_product_info_content).gone()
    }

    /**
     * Sends the current product, hides the header and reports it as a consulted product. A null
     * productInfo skips both the send and the report.
     */
    fun sendProduct(view: View) {
        sendProductToChat(this.productInfo)
        findViewById<ConstraintLayout>(R.id.imc_cl_product_info_content).gone()
        productInfo?.also {
            getConsultProduct(mutableListOf(it))
        }
    }

    /**
     * The consult report is made only for userType "0"; the products are turned into JSON by the
     * view model first.
     */
    private fun getConsultProduct(productInfos: List<ProductInfo>) {
        if (userType == "0") {
            mViewModel.getConsultProduct(mViewModel.getProductJson(productInfos))
        }
    }


    /**
     * Repeats the product-context handling from initView for a reused instance. It reads the new
     * intent passed in, but does not re-read chatInfo or call setIntent, so the open conversation
     * stays the same.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.getIntExtra("productId", 0) != 0) {
            val productId: Int = intent.getIntExtra("productId", 0)
            if (isMaterialApp(this)) {
                productInfo = intent.getSerializableExtra("productInfo") as ProductInfo?
                if (productInfo != null) {
                    setProductInfo(productInfo!!)
                } else mViewModel.getMaterialInfo(productId)
            } else {
                is_material = intent.getBooleanExtra("ismaterial", false)
                if (is_material) {
                    mViewModel.getMaterialInfo(productId)
                } else mViewModel.getProductInfo(productId)
            }
        }
    }
}
