/*
 * Declares the app's route paths as top-level compile-time String constants, grouped under banner
 * comments by area: common pages, buyer, supplier, IM, security, the MATERIAL constants and
 * sharing. Each value follows the header's scheme, with the first segment naming a group and later
 * segments a page, and a few nest a third segment beneath a sibling's full path. No two constants
 * here share a value. Nothing here runs; since const vals are inlined where they are used, a
 * changed value reaches callers only once they are recompiled.
 */
package com.belromex.common.arouter

/**
 * 路由地址分布广泛繁多,不可能将路由地址写在所有Module中,因此写这里,以便查询.
 * 请厘清以下命名规范,以便有适合的团队协作,不建议随意定义地址和命名,否则后期可能有各种混乱.
 * 1.必须以"/"开头;
 * 2.一级目录可区分模块,不区分角色;
 * 3.二级目录可区分模块中的不同页面或路由组;
 * 4.特殊名称,如:ImPage,需按照ImModule_栏位名_具体业务进行编写,必须与案例一致.
 * 5.其他模块,采用驼峰式编写
 */
/************************************************Common模块路由表************************************************/
/***************************拍视频页***************************/
const val COMMON_LIVE_LIST = "/live/liveList"//录播列表
/**
 * Shares the /live group with COMMON_LIVE_LIST; its page segment joins words with an underscore
 * rather than camel case, and that spelling is part of the value.
 */
const val COMMON_LIVE_LIST_FRAGMENT = "/live/liveList_fragment"//录播列表Fragment
/*****************************************************************************************************/

/***************************搜索页***************************/
const val SEARCH_MODULE = "/searchModule/searchMain"
/*****************************************************************************************************/

/***************************门店页***************************/
const val STORE_MAIN = "/storeModule/storeMain"
/*****************************************************************************************************/

/***************************订单页***************************/
const val ORDER_MODULE = "/orderModule/orderMain"
/**
 * Adds an extra m segment, so this path has three levels while ORDER_MODULE, its neighbour in the
 * same /orderModule group, has two.
 */
const val ORDER_M_MODULE = "/orderModule/m/orderMain"//制作商订单首页
const val ORDER_ORDER_DETAIL = "/orderModule/orderDetail"//订单详情
const val ORDER_HISTORY = "/orderModule/orderHistory"//新首页,历史订单页

/**
 * Its page segment is newSOrderHistory, distinct from ORDER_HISTORY's orderHistory, so the two
 * name separate destinations within /orderModule.
 */
const val ORDER_HISTORY_NEW="/orderModule/newSOrderHistory"//原订单页，改版后历史订单页
const val ORDER_HISTORY_SHIP ="/orderModule/shipList" //发货订单列表
/**
 * The page segment begins with a capital letter, unlike the surrounding entries, and that case is
 * part of the value.
 */
const val ORDER_HISTORY_LOGISTICSINFORMATION ="/orderModule/LogisticsInformation" //查看物流信息
/**
 * The three after-sales lists (saleAfter, saleList, refund) each get their own page segment
 * directly under /orderModule.
 */
const val ORDER_HISTORY_SALE ="/orderModule/saleAfter" //售后订单，换货列表
const val ORDER_HISTORY_SALELIST ="/orderModule/saleList" //售后订单，售后列表
const val ORDER_HISTORY_REFUND ="/orderModule/refund" //售后订单，退款列表

/**
 * Ship and shipEdit are sibling pages, not nested: both sit directly under /orderModule.
 */
const val ORDER_ORDER_SHIP="/orderModule/ship"//去发货界面
const val ORDER_ORDER_SHIP_EDIT ="/orderModule/shipEdit"//发货单编辑

const val ORDER_LIVE="/orderModule/liveOrder"//直播订单详情

const val ORDER_ORDER_CONFIRM="/orderModule/orderConfirm"//原订单页跳转

/**
 * The two customer pickers differ only in the page segment, chooseUserCustomer versus
 * chooseShopCustomer.
 */
const val ORDER_CHOOSE_USER_CUSTOMER="/orderModule/chooseUserCustomer"//获取制单商客户
const val ORDER_CHOOSE_SHOP_CUSTOMER="/orderModule/chooseShopCustomer"//获取供应商客户
/*****************************************************************************************************/

/***************************商品页************************/
const val PRODUCT_DETAILS = "/productDetail/productDetail"
/*****************************************************************************************************/

/************************************************买家首页模块路由表************************************************/

//首页模块
const val BUYER_LAUNCH_MAIN = "/bMain/buyerMain"

//直播模块
const val BUYER_LIVE_CARTLIST = "/bLive/cartList"
/**
 * These pages join BUYER_LIVE_CARTLIST in /bLive; most buyer groups carry a leading b, as most
 * supplier groups carry s.
 */
const val BUYER_LIVE_GOODSLIST = "/bLive/goodsList"
const val BUYER_LIVE_AUDIENCE_PLAYER = "/bLive/audiencePlayer"
const val BUYER_LIVE_PAY = "/bLive/pay"


//登录模块
const val BUYER_LOGIN = "/bLogin/login"

//订单模块
const val BUYER_ORDER_AREA="/eOrderArea/orderArea"




/**
 * 首页
 */
const val BUYER_HOME_MAIN = "/bHome/homeMain"
/**
 * This and the next path extend BUYER_HOME_MAIN's full value with a third segment, so they stay in
 * the /bHome group.
 */
const val BUYER_HOME_MAIN_MAP = "/bHome/homeMain/map"
const val BUYER_HOME_MAIN_SPRING_SUMMER = "/bHome/homeMain/springSummer"

/**
 * 搜索
 */
const val BUYER_SEARCH_RESULT = "/bSearch/result"

/**
 * 增值店铺页
 */
const val BUYER_VIP_STORE = "/bVipStore/vipStore"

/**
 * 圈子
 */
const val BUYER_CIRCLE_MAIN = "/bCircle/circleMain"
/**
 * The comment and fcb pages share the /bCircle group with BUYER_CIRCLE_MAIN.
 */
const val BUYER_CIRCLE_COMMENT = "/bCircle/circleComment"
const val BUYER_CIRCLE_FCB = "/bCircle/fcb"


/**
 * 发现
 */
const val BUYER_FIND_PRODUCT = "/bFindProduct/findProduct"
/**
 * The product finder has both a page and a fragment path in /bFindProduct, as the store finder
 * below does in /bFindStore; the attribute picker also sits in /bFindProduct.
 */
const val BUYER_FIND_PRODUCT_FRAGMENT_MODULE = "/bFindProduct/findFragmentProduct"
const val BUYER_SELECT_PRODUCT_ATTR = "/bFindProduct/selectProductAttr"

const val BUYER_FIND_STORE = "/bFindStore/findStore"
const val BUYER_FIND_STORE_FRAGMENT_MODULE = "/bFindStore/findFragmentStore"

/**
 * Sits alone in its own /bStoreGeneral group.
 */
const val BUYER_COMMODITY_ZONE = "/bStoreGeneral/commodityZone"

/**
 * 订单、售后、收藏、足迹
 */
const val BUYER_PROFILE_MAIN = "/bProfile/profileMain"
/**
 * Order paths here add an order segment under /bProfile, giving three levels, while the collection
 * and browse-history paths further down stay at two.
 */
const val BUYER_ORDER_DETAIL = "/bProfile/order/detail"//买家订单详情
const val BUYER_ORDER_DETAIL_PAY="/bProfile/order/detailpay"//买家订单支付状态
const val BUYER_ORDER_HISTORY = "/bProfile/order/history"
const val BUYER_ORDER_HISTORY_LIVE = "/bProfile/order/historyLive"
const val BUYER_ORDER_SHIP = "/bProfile/order/ship"//已收货订单
const val BUYER_ORDER_SALE_APPLY = "/bProfile/order/saleApply"//申请售后
const val BUYER_COLLECTED_PRODUCT_OR_STORE = "/bProfile/collectedProductOrStore"//收藏的商品/店铺
const val BUYER_BROWSE_HISTORY = "/bProfile/buyerBrowseHistory"//浏览足迹

/**
 * 拼团、秒杀、高佣、其他
 */
const val BUYER_PRODUCT_MAIN = "/product/productMain"
/**
 * BUYER_PRODUCT_MAIN above uses the unprefixed /product group, while this theme page uses /bTheme.
 */
const val BUYER_PRODUCT_THEME = "/bTheme/productTheme"

/**
 * 短视频
 */
const val BUYER_VIDEO_CLIP = "/bVideoClip/videoClip"
/**
 * Shares /bVideoClip with BUYER_VIDEO_CLIP; the page segment is written videolist, all in lower
 * case.
 */
const val BUYER_VIDEO_LIST = "/bVideoClip/videolist"





/************************************************供应商首页模块路由表************************************************/

    /**
     * 引导页
     */
    const val SPLASH = "/splash/splash"

    /**
     * 选择登录类型引导页
     */
    const val CHOSE_LOGIN_TYPE = "/splash/choseLoginType"

    /**
     * Despite the indentation from here on, these are still top-level constants; no enclosing
     * object or class wraps them, so callers use the bare names.
     */
    const val SUPPLIER_MAIN = "/sMain/supplierMain"//供应商首页
    /**
     * COMMON_WEB uses /common while the next two use /commonModule, so they fall in different
     * first-segment groups.
     */
    const val COMMON_WEB = "/common/web"//web页面
    const val COMMON_FEEDBACK = "/commonModule/feedback"//反馈
    const val COMMON_QUESTION = "/commonModule/question"//常见问题

    /**
     * Differs from SUPPLIER_MAIN, and from BUYER_HOME_MAIN only by the s prefix on its group.
     */
    const val SUPPLIER_HOME_MAIN = "/sHome/homeMain"//供应商首页

    /**
     * 直播模块
     */
    const val SUPPLIER_LIVE_PUBLISH = "/sLive/livePublish"//发布直播
    const val SUPPLIER_LIVE_MANAGER = "/sLive/liveManager"//直播管理
    const val SUPPLIER_LIVE_PUBLISH_PRODUCTS = "/sLive/liveProduct"//选择商品
    const val SUPPLIER_LIVE_ANCHOR = "/sLive/liveAnchor"//主播大厅


    /**
     * Although listed with the live constants, these two use the /goods group, not /sLive.
     */
    const val LIVE_GOODS = "/goods/liveList"//直播商品列表

    const val CHOICE_GOODS_SELECT_PRODUCT = "/goods/selectProduct"//直播选择商品


    /***************************商品编辑********************************/
    const val SUPPLIER_LAUNCH_PRODUCT = "/sLaunchProduct/launchProduct"//发布商品
    const val SUPPLIER_SEARCH_PRODUCT_KIND = "/sLaunchProduct/searchProductKind"//选择购买商品种类

    /***************************购买页***************************/
    const val SUPPLIER_AUTH_FUNCTION = "/loginModule/authFunction"

    /**
     * The three login entries differ by page segment (loginMain, loginBuy, authBuy) and share
     * /loginModule with SUPPLIER_AUTH_FUNCTION and the security section's paths.
     */
    const val LOGIN_MODULE = "/loginModule/loginMain"//登录
    const val LOGIN_MODULE_BUY = "/loginModule/loginBuy"//登录
    const val LOGIN_MODULE_AUTH = "/loginModule/authBuy"//登录

    /***************************确认安全密码页***************************/
    const val SAFE_CHECK = "/safeModule/check"

    /*****************************************************************************************************/
    /***************************供应商个人中心***************************/

    const val SUPPLIER_PROFILE_MAIN = "/sProfile/profileMain"//供应商个人中心

    const val SUPPLIER_PROFILE_EDIT = "/sProfile/profileEdit"//供应商个人信息编辑

    const val SUPPLIER_PROMOTION_LIST = "/sSaleManager/promotionList"//供应商活动通告页

    const val SUPPLIER_SALE_MANAGER = "/sSaleManager/saleManager"//供应商营销中心

    const val SUPPLIER_CIRCLE_MANAGER = "/sCircleManager/circleManager"//供应商圈子
    /**
     * Both nest under SUPPLIER_CIRCLE_MANAGER's full path with a third segment.
     */
    const val SUPPLIER_CIRCLE_MANAGER_LIKE = "/sCircleManager/circleManager/like"//供应商圈子我的点赞
    const val SUPPLIER_CIRCLE_MANAGER_SELECT = "/sCircleManager/circleManager/select"//供应商圈子选品集

    const val SUPPLIER_STORE_ATTENTION = "/sStoreManager/attention"//供应商店铺管理关注店铺
    const val SUPPLIER_STORE_DECORATION = "/sStoreManager/storeDecoration"//供应商店铺管理装修


    /**
     * The store manager joins the two entries above in /sStoreManager; team management has its own
     * /sTeamManager group.
     */
    const val SUPPLIER_STORE_MANAGER = "/sStoreManager/storeManager"//供应商店铺管理
    const val SUPPLIER_TEAM_MANAGER = "/sTeamManager/teamManager"//供应商团队管理

    const val SUPPLIER_PRODUCT_LIST_MANAGER = "/sProductManager/productListManager"//商品管理主页
    /**
     * These share /sProductManager with the list manager above.
     */
    const val SUPPLIER_PRODUCT_LIST_COLLECT= "/sProductManager/collect"//商品收藏
    const val SUPPLIER_PRODUCT_MANAGER = "/sProductManager/productManager"//商品管理

    const val SUPPLIER_CUSTOM_MANAGER="/sCustomManager/customManager"//客户管理
    const val SUPPLIER_CUSTOM_INFO="/sCustomManager/customInfo"//客户信息


    /*****************************************************************************************************/
    /***************************供应商物流***************************/
    const val SUPPLIER_LOGISTICS_SERVER_MAIN = "/sLogisticsServerMain/logisticsServerMain"
    /**
     * Each of the nine paths from here down extends SUPPLIER_LOGISTICS_SERVER_MAIN's full value
     * with one more segment, keeping all of them in the /sLogisticsServerMain group.
     */
    const val SUPPLIER_LOGISTICS_SERVER_MAIN_ADDRESS = "/sLogisticsServerMain/logisticsServerMain/orderAddress"
    const val SUPPLIER_LOGISTICS_SERVER_INVOICE = "/sLogisticsServerMain/logisticsServerMain/invoice"
    const val SUPPLIER_LOGISTICS_SERVER_INVOICE_HISTORY = "/sLogisticsServerMain/logisticsServerMain/invoiceHistory"
    const val SUPPLIER_LOGISTICS_SERVER_INVOICE_LOOK = "/sLogisticsServerMain/logisticsServerMain/invoiceLook"
    const val SUPPLIER_LOGISTICS_SERVER_MAIN_LOGISTICS_COMPANY = "/sLogisticsServerMain/logisticsServerMain/logisticsCompany"
    const val SUPPLIER_LOGISTICS_SERVER_MAIN_ORDER = "/sLogisticsServerMain/logisticsServerMain/order"
    const val SUPPLIER_LOGISTICS_SERVER_MAIN_ORDER_DETAIL = "/sLogisticsServerMain/logisticsServerMain/detail"
    const val SUPPLIER_LOGISTICS_SERVER_MAIN_ORDER_COUPON = "/sLogisticsServerMain/logisticsServerMain/coupon"
    const val SUPPLIER_LOGISTICS_SERVER_MAIN_ORDER_LIST = "/sLogisticsServerMain/logisticsServerMain/orderlist"
    /*****************************************************************************************************/

    /***************************物流调用***************************/
    const val LOGISTICS_MAIN = "/lMain/logisticsMain"
    /**
     * The express company list has its own /expressCompany group, separate from /lMain above.
     */
    const val LOGISTICS_EXPRESS_COMPANY_LIST = "/expressCompany/expressCompanyList"

/************************************************IM模块路由表************************************************/
const val IM_CHAT_VIEW = "/IMModule/chatView"
const val IM_CONVERSATION_LIST = "/IMModule/conversationList"
const val IM_CONVERSATION_LIST_PAGE = "/IMModule/imConversationListPage"
/**
 * Lacks the IM_ prefix but still lives in the /IMModule group.
 */
const val NOTICE_DETAIL = "/IMModule/noticeDetail" // 公告详情
/*****************************************************************************************************/


/************************************************安全模块路由表************************************************/
const val BUYER_AUTH = "/loginModule/auth" // 输入安全密码
/**
 * Like BUYER_AUTH above, these security paths reuse the /loginModule group from the supplier login
 * entries.
 */
const val LOGIN_MODULE_LOGOUT = "/loginModule/logout" // 退出登录
const val LOGIN_MODULE_MODIFY_MOBILE = "/loginModule/modifyMobile" // 修改手机号
/**
 * The page segment MaterialAuth starts with a capital letter, and that case is part of the value.
 */
const val MATERIAL_AUTH = "/loginModule/MaterialAuth" // 制作商登录
/*****************************************************************************************************/


/************************************************制作商模块************************************************/
const val MATERIAL_DEMAND_HOME = "/materialDemand/homePage" // 首页
/**
 * Detail and store pages use their own /materialDetail and /materialStore groups, while the
 * purchase pages stay in /materialDemand with the home page.
 */
const val MATERIAL_PRODUCT_DETAILS = "/materialDetail/materialDetail" // 制作商品详情

const val MATERIAL_PURCHASE_DETAIL = "/materialDemand/purchaseDetail" //采购单信息详情
const val MATERIAL_MINE_PURCHASE_LIST_DETAIL = "/materialDemand/minePurchase" //我的采购单信息详情
const val MATERIAL_STORE_DETAILS = "/materialStore/storeDetail" // 制作商店铺详情

const val MATERIAL_PUBLISH_PURCHASE = "/materialDemand/publishPurchase" //我的发布采购信息
/*****************************************************************************************************/


/************************************************分享模块************************************************/
const val PUBLIC_SHARE = "/share/share" // 分享
/**
 * Extends PUBLIC_SHARE's full value with a list segment.
 */
const val PUBLIC_SHARE_LIST = "/share/share/list" //分享列表


/**
 * The jiangdou pages use a /public group; the recharge and success paths below extend this value
 * with one more segment.
 */
const val PUBLIC_JIANGDOU="/public/jiangdou" //我的奖豆
const val PUBLIC_JIANGDOU_RECHARGE="/public/jiangdou/recharge" //充值奖豆
const val PUBLIC_JIANGDOU_SUCCESS="/public/jiangdou/success" //充值成功界面
/*****************************************************************************************************/
