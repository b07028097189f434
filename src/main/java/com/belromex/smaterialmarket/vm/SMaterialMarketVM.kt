/*
 * Loads fabric-market data through ServerModel and UploadFileModel, and hands each suspend call,
 * together with a target MutableLiveData of ResultState, to the base request helper so the UI can
 * observe the result. getMainData merges the home-page modules into one mixed list in sortNum
 * order. The image-search methods upload a picture first and then query products by the uploaded
 * image's source path. All three product-search paths post into the shared findProductLiveData,
 * and each call replaces the value an observer last saw.
 */
package com.belromex.smaterialmarket.vm

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.base.base.getAppContext
import com.belromex.base.ext.request
import com.belromex.base.state.ResultState
import com.belromex.common.bean.ApiResponse
import com.belromex.common.bean.ImageUploadResult
import com.belromex.common.bean.ProductInfo
import com.belromex.common.model.UploadFileModel
import com.belromex.common.utils.FilePathUtils
import com.belromex.common.utils.MmkvHelper
import com.belromex.res.bean.BannerBean
import com.belromex.smaterialmarket.bean.ADInfoBean
import com.belromex.smaterialmarket.bean.BannerItemBean
import com.belromex.smaterialmarket.bean.CollectedStoreInfo
import com.belromex.smaterialmarket.bean.DemandNoticeBean
import com.belromex.smaterialmarket.bean.ImportFabricItemBean
import com.belromex.smaterialmarket.bean.MaterialMainDataInfo
import com.belromex.smaterialmarket.bean.RecommendedBean
import com.belromex.smaterialmarket.model.ServerModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class SMaterialMarketVM() : BaseViewModel() {

    private val model = ServerModel()

    private val uploadFileModel = UploadFileModel()

    /**
     * 获取主界面数据
     */
    val materialMainDataListLiveData = MutableLiveData<ResultState<ArrayList<Any>>>()

    /**
     * 收藏或取消收藏商品
     */
    val collectResultLiveData = MutableLiveData<ResultState<String>>()

    /**
     * Builds the home list by checking positions 1 to 6 and, at each position, appending the first
     * module in the else-if chain whose sortNum matches. For example, recommendedPart.sortNum = 1
     * and bannerPart.sortNum = 2 give [RecommendedBean, BannerItemBean]. A module whose sortNum is
     * outside 1..6 is never added. When two modules share a sortNum, only the one earlier in the
     * chain appears.
     */
    fun getMainData() {
        request({
            withContext(Dispatchers.IO) {
                val mainDataResultDef = async {
                    model.getMainData()
                }
                val mainDataResult = mainDataResultDef.await()
                if (mainDataResult.responseCode == 1) {
                    val listData = arrayListOf<Any>()
                    val mainDataInfo: MaterialMainDataInfo? = mainDataResult.responseData
                    // 按各模块的 sortNum 依次排列首页的 6 个模块
                    for (i in 1..6) {
                        if (mainDataInfo?.bannerPart != null && i == mainDataInfo?.bannerPart!!.sortNum) {
                            listData.add(BannerItemBean(mainDataInfo?.bannerPart!!.bannerList))
                        } else if (mainDataInfo?.importFabricPart != null && i == mainDataInfo?.importFabricPart!!.sortNum) {
                            listData.add(ImportFabricItemBean(mainDataInfo?.importFabricPart!!.importFabricList))
                        } else if (mainDataInfo?.demandNoticePart != null && i == mainDataInfo?.demandNoticePart!!.sortNum) {
                            // A demand-notice module with an empty needList adds nothing, so its
                            // slot is simply absent from the list.
                            if (mainDataInfo?.demandNoticePart!!.needList.isNotEmpty()) {
                                listData.add(DemandNoticeBean(mainDataInfo?.demandNoticePart!!.needList))
                            }
                        } else if (mainDataInfo?.smallADPart != null && i == mainDataInfo?.smallADPart!!.sortNum) {
                            listData.add(ADInfoBean(mainDataInfo?.smallADPart!!.adInfoList.toMutableList()))
                        } else if (mainDataInfo?.recommendedPart != null && i == mainDataInfo?.recommendedPart!!.sortNum) {
                            listData.add(RecommendedBean(mainDataInfo?.recommendedPart!!.productList))
                        } else if (mainDataInfo?.kindProductPart != null && i == mainDataInfo?.kindProductPart!!.sortNum) {
                            // Kind products are added one by one rather than wrapped, so they
                            // follow the module beans as individual ProductInfo-style items.
                            listData.addAll(mainDataInfo?.kindProductPart!!.productList)
                        }
                    }
                    ApiResponse(mainDataResult.responseCode, mainDataResult.responseMsg, 0, listData)
                } else {
                    ApiResponse(
                        mainDataResult.responseCode,
                        mainDataResult.responseMsg,
                        0,
                        arrayListOf<Any>()
                    )
                }
            }
        }, materialMainDataListLiveData)
    }
    /**
     * 收藏或取消收藏商品
     */
    fun collectProduct(productId :Int,isCollect:Int){
        request({
            model.collectProduct(productId,isCollect)
        },collectResultLiveData)
    }

    val finishReceiveFindResultLiveData = MutableLiveData<ResultState<String>>()

    /**
     * 获取Banner
     */
    val getBannerLiveData = MutableLiveData<ResultState<List<BannerBean>>>()

    fun getAdvert2(){
        request({
            model.getAdvert2()
        },getBannerLiveData)
    }

    /**
     * 面料印花我的收藏
     */
    val myMatCollectLiveData = MutableLiveData<ResultState<List<ProductInfo>>>()

    fun myMatCollect(currentPage: Int) {
        request({
            model.myMatCollect(currentPage)
        }, myMatCollectLiveData)
    }

    /**
     * 面料印花关注店铺
     */
    val myAttentShopLiveData = MutableLiveData<ResultState<List<CollectedStoreInfo>>>()

    fun myAttentShop(currentPage: Int) {
        request({
            model.myAttentShop(currentPage)
        }, myAttentShopLiveData)
    }

    /**
     * 面料印花标签页关注店铺
     */
    val topMatShopLiveData = MutableLiveData<ResultState<String>>()

    fun topMatShop(shopId: Int) {
        request({
            model.topMatShop(shopId)
        }, topMatShopLiveData)
    }

    /**
     * 面料印花店铺关注
     */
    val attentShopLiveData = MutableLiveData<ResultState<String>>()

    /**
     * The follow state is sent as a Boolean here, whereas collectProduct passes its flag as an
     * Int.
     */
    fun attentShop(isCollect: Boolean, shopId: String) {
        request({
            model.attentShop(isCollect, shopId)
        }, attentShopLiveData)
    }

    /**
     * 获取面料印花商铺的客服id
     */

    val storeCustomerServiceIdLiveData = MutableLiveData<ResultState<String>>()

    /**
     * The shop id is sent to the model as a string.
     */
    fun getStoreCustomerServiceId(shopId: Int) {
        request({
            model.getMaterialStoreCustomerServiceId(shopId.toString())
        }, storeCustomerServiceIdLiveData)
    }
	
	////获取搜图数据
  val upLoadResultListLiveData = MutableLiveData<ResultState<ImageUploadResult>>()

  /**
   * Resolves the Uri string to an absolute file path and uploads that path, falling back to the
   * raw string when resolution returns null. The method suspends until the upload response arrives
   * on the IO dispatcher.
   */
  private suspend fun uploadImg(filePath: String, userId: String): ApiResponse<ImageUploadResult> {
    return withContext(Dispatchers.IO) {
      val path = FilePathUtils.getFileAbsolutePath(getAppContext(), Uri.parse(filePath))
      timber.log.Timber.d("图片真实地址：$path")
      val imageResult = async {
        uploadFileModel.uploadImage(path ?: filePath, userId)
      }
      imageResult
    }.await()
  }

  /**
   * Uploads the picture under the userId stored in MmkvHelper, then searches page 1 with the
   * uploaded source_img path. The `!!` on data throws inside the request block when the upload
   * response has no data. The steps are the same as in findMaterial.
   */
  fun upLoadImg(pic: String) {
    request({
      withContext(Dispatchers.IO) {
        val userId: String = MmkvHelper.getInstance().getObject("userId", String::class.java)
        val upLoadResult = uploadImg(pic, userId)
        val path = upLoadResult.data!!.source_img.toString()
        model.findImgProduct(1, path)
      }
    }, findProductLiveData)
  }

  /**
   * Uploads without a user id and passes true plus a progress message to request. The bare upload
   * result goes to upLoadResultListLiveData, and no product search follows.
   */
  fun upLoadSearchImg(pic: String) {

    request({
      withContext(Dispatchers.IO) {
        val path = FilePathUtils.getFileAbsolutePath(getAppContext(), Uri.parse(pic))
        val imageResult = async {
          uploadFileModel.uploadImage(path ?: pic)
        }.await()
        // The result passes through the upload's code and message and wraps whatever responseData
        // the upload returned.
        ApiResponse(imageResult.responseCode, imageResult.responseMsg, 0, imageResult.responseData)
      }
    }, upLoadResultListLiveData, true, "正在传图片...")
  }
	
  /**
   * This LiveData is shared by upLoadImg, findMaterial and findProduct, so an observer cannot tell
   * which of them produced a given value.
   */
  val findProductLiveData = MutableLiveData<ResultState<List<ProductInfo>>>()
  fun findMaterial(pic: String) {
    request({
      withContext(Dispatchers.IO) {
        val userId: String = MmkvHelper.getInstance().getObject("userId", String::class.java)
        val upLoadResult = uploadImg(pic, userId)
        val path = upLoadResult.data!!.source_img.toString()
        model.findImgProduct(1, path)
      }
    }, findProductLiveData)
  }

  /**
   * Queries by an image path that has already been uploaded, so later pages skip the upload and
   * only change currentPage.
   */
  fun findProduct(currentPage: Int, imgPath: String) {

    request({
      model.findImgProduct(currentPage, imgPath)
    }, findProductLiveData)


  }
	
}
