/*
 * Backs the courier shipping screens by turning each server call into an observable ResultState.
 * Each public method hands a suspend call on ServerModel, or on UploadFileModel for images, to the
 * base request helper, and the helper reports the outcome into the LiveData paired with that
 * method. The class holds no state beyond these LiveData fields and the two models. Some LiveData
 * are shared by more than one call. Both order-creation methods post to makeExpressOrderLiveData,
 * and sender and receiver address queries share expressAddressLiveData. The first page of orders
 * and any later pages go to separate LiveData.
 */
package com.belromex.slogisticsservermain.vm

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.belromex.base.base.appContext
import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.base.callback.livedata.BooleanLiveData
import com.belromex.base.ext.request
import com.belromex.base.state.ResultState
import com.belromex.common.bean.ApiResponse
import com.belromex.common.bean.ExpressAddressBean
import com.belromex.common.bean.ExpressCompanyBean
import com.belromex.common.bean.ImageUploadResult
import com.belromex.common.model.UploadFileModel
import com.belromex.common.utils.FilePathUtils
import com.belromex.res.bean.BannerBean
import com.belromex.slogisticsservermain.bean.AreasInfo
import com.belromex.slogisticsservermain.bean.CouponBean
import com.belromex.slogisticsservermain.bean.CouponListBean
import com.belromex.slogisticsservermain.bean.ExpressAddressInfo
import com.belromex.slogisticsservermain.bean.ExpressOrderBean
import com.belromex.slogisticsservermain.bean.ExpressOrderDetailInfo
import com.belromex.slogisticsservermain.bean.ExpressOrderInfo
import com.belromex.slogisticsservermain.bean.InvoiceGoodsListBean
import com.belromex.slogisticsservermain.bean.OrderWillListBean
import com.belromex.slogisticsservermain.bean.ProvinceCityInfo
import com.belromex.slogisticsservermain.bean.UserSelectBean
import com.belromex.slogisticsservermain.bean.WillDetailInfoBean
import com.belromex.slogisticsservermain.model.ServerModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import timber.log.Timber

class SLogisticsServerMainVM : BaseViewModel() {

    /**
     * Serves every request in this class except the image uploads.
     */
    private val model = ServerModel()

    /**
     * Used only by uploadExpressItemPic.
     */
    private val uploadFileModel = UploadFileModel()

    //轮播图
    val bannerLiveData = MutableLiveData<ResultState<List<BannerBean>>>()

    //收发件人地址列表
    val expressAddressLiveData = MutableLiveData<ResultState<List<ExpressAddressInfo>>>()

    //省市区列表
    val cityInfoLiveData = MutableLiveData<ResultState<List<ProvinceCityInfo>>>()

    /**
     * Holds the areas of the city whose id was last passed to getAreasList.
     */
    val areasInfoLiveData = MutableLiveData<ResultState<List<AreasInfo>>>()

    /**
     * Receives the string result of saveExpressAddressByType for both sender and receiver saves.
     */
    val saveExpressAddressLiveData = MutableLiveData<ResultState<String>>()

   // 更新提示框
    val updateNoticeLiveData = BooleanLiveData()

    // 承运物品图片上传
    val expressItemPicIdsResultListLiveData =
        MutableLiveData<ResultState<List<ImageUploadResult>>>()

    //下单 返回 后台寄件单号
    val makeExpressOrderLiveData = MutableLiveData<ResultState<String>>()

    //我的运单
    val expressOrderListLiveData = MutableLiveData<ResultState<List<ExpressOrderInfo>>>()
    //更多的运单
    val moreExpressOrderListLiveData = MutableLiveData<ResultState<List<ExpressOrderInfo>>>()

    //地址解析
    val transferAddressInfoLiveData = MutableLiveData<ResultState<ExpressAddressInfo>>()

    //寄件详情
    val expressOrderDetailLiveData = MutableLiveData<ResultState<ExpressOrderDetailInfo>>()

    //运单查单承运公司
    val expressCompanyLiveData = MutableLiveData<ResultState<ArrayList<ExpressCompanyBean>>>()

    //删除地址簿
    val delAddressLiveData = MutableLiveData<ResultState<Any>>()

    //设置地址簿
    val defAddressLiveData = MutableLiveData<ResultState<Any>>()

    //优惠券
    val couponListLiveData = MutableLiveData<ResultState<CouponListBean>>()
    //顺丰路由
    val orderWillListLiveData = MutableLiveData<ResultState<OrderWillListBean>>()
    //取消寄件/取消预约
    val cancelOrderWillLiveData = MutableLiveData<ResultState<Any>>()
    //删除寄件单
    val delOrderWillLiveData = MutableLiveData<ResultState<Any>>()
    //我的优惠券
    val couponLiveData = MutableLiveData<ResultState<ArrayList<CouponBean>>>()

    //邀请列表
    val userListLiveData = MutableLiveData<ResultState<ArrayList<UserSelectBean>>>()

    //获取将要寄件详情
    val willInfoLiveData = MutableLiveData<ResultState<WillDetailInfoBean>>()

    //寄件支付
    val payLiveData = MutableLiveData<ResultState<Any>>()

    //获取指定地址簿
    val addressLiveData = MutableLiveData<ResultState<ExpressAddressInfo>>()
    //获取地址簿
    val orderAddressLiveData = MutableLiveData<ResultState<ExpressAddressInfo>>()
    //获取用户信息
    val userLiveData = MutableLiveData<ResultState<UserSelectBean>>()

    //获取出库信息
    val outGoodsLiveData = MutableLiveData<ResultState<InvoiceGoodsListBean>>()
    //获取已出库物品
    val outHisLiveData = MutableLiveData<ResultState<List<InvoiceGoodsListBean>>>()
    //商家确认出库
    val confirmExpLiveData = MutableLiveData<ResultState<Any>>()
    //商家端自动出库逾期未支付的订单设置
    val autoPayLiveData = MutableLiveData<ResultState<Any>>()
    /**
     * Posts the banner list with no filtering or caching here.
     */
    fun getBannerAD() = request({ model.getBannerAD() }, bannerLiveData)

    /**
     * Type 0 selects the sender address book, and any other value selects the receiver one. Both
     * write into the same LiveData, so an observer that issues both kinds must remember which type
     * it asked for last.
     */
    fun getExpressAddressByType(type: Int, keyword: String) {
        request({ if (type == 0) model.getExpressSenderAddress(keyword) else model.getExpressReceiverAddress(keyword) }, expressAddressLiveData)
    }

    /**
     * Loads the province and city list in one call, with no parameters.
     */
    fun getCityInfo() = request({ model.getCityInfo() }, cityInfoLiveData)

    /**
     * The cityId is passed through unchanged, so the caller needs an id taken from the getCityInfo
     * results.
     */
    fun getAreasList(cityId: Int) = request({ model.getAreasList(cityId) }, areasInfoLiveData)

    fun saveExpressAddressByType(
        isEditMode: Boolean,
        shippingType: Int,
        expressAddressBean: ExpressAddressBean
    ) {
        // As with getExpressAddressByType, shippingType 0 means sender and every other value means
        // receiver. isEditMode goes to the model unchanged.
        request({
            if (shippingType == 0)
                model.saveExpressSenderAddress(expressAddressBean, isEditMode)
            else
                model.saveExpressReceiverAddress(expressAddressBean, isEditMode)
        }, saveExpressAddressLiveData)
    }

    /**
     * The extra true and the progress text are passed to request along with the target LiveData.
     */
    fun uploadExpressItemPic(data: List<LocalMedia>) = request({
        withContext(Dispatchers.IO) {
            val uploadImageResultList = ArrayList<ImageUploadResult>()
            data.forEach {
                // Any path that already has an http scheme is reused as is, with no upload.
                if (PictureMimeType.isHasHttp(it.path)) {
                    // The path fills both string fields, and the media duration, cast to Int,
                    // fills the first field.
                    uploadImageResultList.add(ImageUploadResult(it.duration.toInt(), it.path, it.path))
                } else {
                    // A local media path is parsed as a Uri and resolved to an absolute file path.
                    // If resolving returns null, the raw path string is uploaded instead.
                    val realPath = FilePathUtils.getFileAbsolutePath(appContext, Uri.parse(it.path))
                    Timber.d("图片真实地址：" + realPath)
                    // The upload is awaited right after it starts, so files upload one at a time
                    // inside forEach. The results therefore keep the input order.
                    val imageUploadBean = async {
                        uploadFileModel.uploadImage(realPath ?: it.path)
                    }
                    // If any upload throws, the whole block fails and earlier successful uploads
                    // are never posted. For example, with three pictures where the second upload
                    // fails, nothing reaches the LiveData.
                    uploadImageResultList.add(imageUploadBean.await().responseData)
                }
            }
            // The collected list is wrapped in a locally built ApiResponse so request can handle
            // it like a server reply. For input [web image, local image], the list holds the
            // reused web entry first and the uploaded entry second.
            ApiResponse(1, "", 0, uploadImageResultList)
        }
    }, expressItemPicIdsResultListLiveData, true, "正在传图片...")

    //生成订单
    fun makeExpressOrder(expressOrderBean: ExpressOrderBean) =
        request({ model.makeExpressOrder(expressOrderBean) }, makeExpressOrderLiveData)

    // 生成代寄订单
    fun makeExpressBOrder(expressOrderBean: ExpressOrderBean) =
        request({ model.makeExpressBOrder(expressOrderBean) }, makeExpressOrderLiveData)

    //获取我的运单
    fun getExpressOrderList(orderType: Int, keyword: String) {
        // Always fetches page 1 with page size 16. It posts to expressOrderListLiveData, which
        // observers can treat as a fresh list.
        request({
            model.getExpressOrderList(orderType, keyword, 1, 16)
        }, expressOrderListLiveData)
    }

    //获取更多的运单
    fun getMoreExpressOrderList(orderType: Int, keyword: String, currentPage: Int) {
        // Uses the same page size of 16 with a page number chosen by the caller, for example 2 for
        // the second batch. Results go to moreExpressOrderListLiveData so they can be appended
        // rather than replace the first page.
        request({
            model.getExpressOrderList(orderType, keyword, currentPage, 16)
        }, moreExpressOrderListLiveData)
    }

    //地址解析
    fun transferAddress(address: String) =
        request({ model.transferAddress(address) }, transferAddressInfoLiveData)

    //获取订单详情
    fun getExpressOrderDetail(willId: Int) =
        request({ model.getExpressOrderDetail(willId) }, expressOrderDetailLiveData)

    //获取快递公司列表
    fun getShipList() =
        request({ model.getShipList() }, expressCompanyLiveData)

    //删除地址簿
    fun delAddress(id: Int) =
        request({ model.delAddress(id) }, delAddressLiveData)

    //设置默认地址簿
    fun setSDefaultAddress(id: Int) =
        request({ model.setSDefaultAddress(id) }, defAddressLiveData)

    //优惠券列表
    fun getCouponList() =
        request({ model.getCouponList() }, couponListLiveData)

    //顺丰路由
    fun getSfRoute(willId: Int) =
        request({ model.getSfRoute(willId) }, orderWillListLiveData)
    //取消预约
    fun cancelExp(willId: Int) =
        request({ model.cancelExp(willId) }, cancelOrderWillLiveData)
    //删除记录
    fun delExp(willId: Int) =
        request({ model.delExp(willId) }, delOrderWillLiveData)
    //优惠券
    fun getMyCouponList() =
        request({ model.getMyCouponList() }, couponLiveData)
    /**
     * The keyword and currentpage go straight to the model, and the result fills userListLiveData.
     */
    fun selCustomer(keyword:String,currentpage:Int) =
        request({ model.selCustomer(keyword,currentpage) }, userListLiveData)
    //寄件详情
    fun getWillInfo(willId:String,orderId:String) =
        request({ model.getWillInfo(willId,orderId) }, willInfoLiveData)
    //寄件支付
    fun payWill(willId:String,couponId:String) =
        request({ model.payWill(willId,couponId) }, payLiveData)
    /**
     * Takes no arguments, and its result lands in addressLiveData, apart from the order-specific
     * address.
     */
    fun getOneAddr( ) =
        request({ model.getOneAddr() }, addressLiveData)
    /**
     * Fetches the same ExpressAddressInfo type as getOneAddr but keyed by orderId. It posts to its
     * own orderAddressLiveData so the two lookups never overwrite each other.
     */
    fun getOrderAddr( orderId:String) =
        request({ model.getOrderAddr(orderId) }, orderAddressLiveData)
    /**
     * Looks up a single customer by mobile number into userLiveData, separate from the selCustomer
     * search list.
     */
    fun getCustomerInfo(mobile:String) =
        request({ model.getCustomerInfo(mobile) }, userLiveData)

    //获取出库信息
    fun getOutGoods(orderId:String,willId:String,orderType:Int) =
        request({ model.getOutGoods(orderId,willId,orderType) }, outGoodsLiveData)
    //获得已出库物品
    fun getOutHis(orderId:String,orderType:Int) =
        request({ model.getOutHis(orderId,orderType) }, outHisLiveData)

    //商家确认出库
    fun confirmExp(orderId:String,outProduct:String,orderType:Int) =
        request({ model.confirmExp(orderId,outProduct,orderType) }, confirmExpLiveData)
    //商家端自动出库逾期未支付的订单设置
    fun setAutoPay() =
        request({ model.setAutoPay() }, autoPayLiveData)

}
