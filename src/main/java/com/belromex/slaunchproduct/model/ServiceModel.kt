/*
 * Repository that turns screen-level arguments into form maps for ApiService. Every method starts
 * from buildTimeTokenRequestMap() inherited from BaseModel and then adds its own fields. Most
 * methods also add the current "userId" or "shopId" read from MmkvHelper. Each method then awaits
 * the matching endpoint and passes its ApiResponse straight back to the caller unchanged.
 */
package com.belromex.slaunchproduct.model

import com.belromex.common.bean.ApiResponse
import com.belromex.common.bean.ProductKind
import com.belromex.common.model.BaseModel
import com.belromex.common.network.getRetrofitManager
import com.belromex.common.utils.MmkvHelper
import com.belromex.res.bean.ProductElement
import com.belromex.slaunchproduct.bean.BrandInfo
import com.belromex.slaunchproduct.bean.ColorAndSize
import com.belromex.slaunchproduct.bean.MaterialsInfo
import com.belromex.slaunchproduct.bean.ProductDetailInfo
import com.belromex.slaunchproduct.bean.ProductInfo
import com.belromex.slaunchproduct.bean.ProductLabelInfo

class ServiceModel : BaseModel() {
    /**
     * Created once per ServiceModel and shared by all methods.
     */
    private val apiService = getRetrofitManager().create(ApiService::class.java)

    suspend fun searchBrand(keyword: String): ApiResponse<List<BrandInfo>> {
        val requestMap: MutableMap<String, String> = buildTimeTokenRequestMap()
        // The stored user id goes in as "user_id"; brand lookups are keyed by user, not by shop.
        val user_id = MmkvHelper.getInstance().getObject("userId", String::class.java)
        requestMap["user_id"] = user_id
        requestMap["keyword"] = keyword
        return apiService.getBrands(requestMap)
    }

    suspend fun addBrand(brandName: String): ApiResponse<String> {
        val requestMap: MutableMap<String, String> = buildTimeTokenRequestMap()
        val user_id = MmkvHelper.getInstance().getObject("userId", String::class.java)
        requestMap["user_id"] = user_id
        requestMap["brand_name"] = brandName
        return apiService.addBrand(requestMap)
    }

    suspend fun searchProductKind(keyword: String): ApiResponse<List<ProductKind>> {
        val requestMap = buildTimeTokenRequestMap()
        val shopId = MmkvHelper.getInstance().getObject("shopId", String::class.java)
        // Category search sends the shop id under "merchant_id", while the other shop-scoped calls
        // use "shop_id".
        requestMap["merchant_id"] = shopId
        requestMap["keyword"] = keyword
        return apiService.searchProductKind(requestMap)
    }

    suspend fun searchMaterials(keyword: String, classId: String): ApiResponse<List<MaterialsInfo>> {
        val requestMap = buildTimeTokenRequestMap()
        val shopId = MmkvHelper.getInstance().getObject("shopId", String::class.java)
        requestMap["shop_id"] = shopId
        requestMap["keyword"] = keyword
        requestMap["class_id"] = classId
        return apiService.searchMaterials(requestMap)
    }

    suspend fun getColorAndSize(productKindId: String): ApiResponse<List<ColorAndSize>> {
        val requestMap = buildTimeTokenRequestMap()
        requestMap["class_id"] = productKindId
        val shopId = MmkvHelper.getInstance().getObject("shopId", String::class.java)
        requestMap["shop_id"] = shopId
        return apiService.getColorAndSize(requestMap)
    }

    suspend fun getDesignElements(type: Int): ApiResponse<List<ProductElement>> {
        val requestMap = buildTimeTokenRequestMap()
        // The form field is a string, so the numeric type id is sent as its decimal text.
        requestMap["type_id"] = type.toString()
        return apiService.getDesignElements(requestMap)
    }

    suspend fun publishProduct(productInfo: ProductInfo): ApiResponse<String> {
        val requestMap = buildTimeTokenRequestMap()
        val productMap = object2Map(productInfo)
        // putAll runs after the product fields are in place. Any product field that shares a name
        // with an entry from buildTimeTokenRequestMap is therefore overwritten by the request
        // value.
        productMap.putAll(requestMap)
        return apiService.publishProduct(productMap)
    }

    suspend fun editProductInfo(productInfo: ProductInfo): ApiResponse<String> {
        val requestMap = buildTimeTokenRequestMap()
        val productMap = object2Map(productInfo)
        // Same merge as publishProduct, so publish and edit send identical payload shapes and
        // differ only in endpoint.
        productMap.putAll(requestMap)
        return apiService.editProductInfo(productMap)
    }

    suspend fun getProductInfo(productId: Int): ApiResponse<ProductDetailInfo> {
        val requestMap = buildTimeTokenRequestMap()
        requestMap["product_id"] = productId.toString()
        val shopId = MmkvHelper.getInstance().getObject("shopId", String::class.java)
        // The shop id is sent under the "user_id" key here, not the stored "userId".
        requestMap["user_id"] = shopId
        return apiService.getProductInfo(requestMap)
    }

    suspend fun getMainLabel(): ApiResponse<List<ProductLabelInfo>> {
        val requestMap = buildTimeTokenRequestMap()
        // Sends only the common request fields, with no user or shop scoping.
        return apiService.getMainLabel(requestMap)
    }
    suspend fun addCustomMaterials(materials:String):ApiResponse<String>{
        val requestMap = buildTimeTokenRequestMap()
        // The new material name is scoped to the current shop through "shop_id".
        requestMap["material_name"] = materials
        val shopId = MmkvHelper.getInstance().getObject("shopId", String::class.java)
        requestMap["shop_id"] = shopId
        return apiService.addCustomMaterials(requestMap)
    }
}
