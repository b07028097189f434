/*
 * Wraps each ApiService endpoint in a suspend method that builds the form map the endpoint is sent
 * and returns the raw ApiResponse without checking it. Every method starts from
 * buildTimeTokenRequestMap(), inherited from BaseModel. It then adds ids read from MmkvHelper
 * under the keys "shopId" and "userId" at call time, so each request uses whatever was stored
 * last. Batch operations turn the selected ChangeProductStateInfo list into one product_ids field
 * with Gson. The stored user id goes out as user_id for some endpoints and as admin_id for others,
 * so the key must be kept per method.
 */
package com.belromex.smanagerproduct.model

import com.google.gson.Gson
import com.belromex.common.bean.ApiResponse
import com.belromex.common.bean.ProductInfo
import com.belromex.common.model.BaseModel
import com.belromex.common.network.retrofitManager
import com.belromex.common.utils.MmkvHelper
import com.belromex.res.bean.BannerBean
import com.belromex.smanagerproduct.bean.ChangeProductStateInfo
import com.belromex.smanagerproduct.bean.CollectGoodsBean
import com.belromex.smanagerproduct.bean.ProductStateInfo
import com.belromex.smanagerproduct.bean.PublishHelpBean

class ServiceModel : BaseModel() {
    /**
     * Created once per ServiceModel, and every method below sends its request through this proxy.
     */
    private val apiService: ApiService = retrofitManager.create(ApiService::class.java)

    /**
     * All numbers go out as decimal strings because the map holds only String values. For example,
     * productKind 3 becomes state_id "3", and currentPage 2 becomes currentpage "2".
     */
    suspend fun getProductList(
        productKind: Int,
        keyword: String,
        currentPage: Int,
        pageSize: Int
    ): ApiResponse<List<ProductInfo>> {
        // The base map is built first, so any key put afterwards replaces a same-named key it may
        // already hold.
        val requestMap = buildTimeTokenRequestMap().apply {
            put("state_id", productKind.toString())
            put("shop_id", MmkvHelper.getInstance().getObject<String>("shopId", String::class.java))
            put("user_id", MmkvHelper.getInstance().getObject<String>("userId", String::class.java))
            put("keyword", keyword)
            put("currentpage", currentPage.toString())
            put("pagesize", pageSize.toString())
        }

        return apiService.getProductList(requestMap)
    }

    /**
     * 删除指定的商品
     * @param checkedItemInfoList 要删除的商品列表
     */
    suspend fun deleteProduct(checkedItemInfoList: MutableList<ChangeProductStateInfo>): ApiResponse<String> {
        val requestMap = buildTimeTokenRequestMap().apply {
            // Gson writes the whole list as one JSON array string, so two selected items become
            // "[{...},{...}]". An empty list is still sent, as "[]".
            put("product_ids", Gson().toJson(checkedItemInfoList))
            put("shop_id", MmkvHelper.getInstance().getObject<String>("shopId", String::class.java))
            put("user_id", MmkvHelper.getInstance().getObject<String>("userId", String::class.java))
        }

        return apiService.deleteProduct(requestMap)
    }

    /**
     * Here the stored user id is sent as admin_id rather than user_id. cancelOnlyVipView uses the
     * same key pair.
     */
    suspend fun setProductVip(checkedItemInfoList: MutableList<ChangeProductStateInfo>): ApiResponse<String> {
        val requestMap = buildTimeTokenRequestMap().apply {
            put("product_ids", Gson().toJson(checkedItemInfoList))
            put("shop_id", MmkvHelper.getInstance().getObject<String>("shopId", String::class.java))
            put("admin_id", MmkvHelper.getInstance().getObject<String>("userId", String::class.java))
        }

        return apiService.setProductVip(requestMap)
    }

    /**
     * Sends no shop_id: only the stored user id and typeId go with the request.
     */
    suspend fun getStorePic(typeId:Int): ApiResponse<List<BannerBean>> {
        val requestMap = buildTimeTokenRequestMap().apply {
            put("user_id", MmkvHelper.getInstance().getObject<String>("userId", String::class.java))
            put("type_id", typeId.toString())
        }
        return apiService.getStorePic(requestMap)
    }

    /**
     * Takes no arguments, so the result depends only on the stored shop and user ids.
     */
    suspend fun getProductState(): ApiResponse<ProductStateInfo> {
        val requestMap = buildTimeTokenRequestMap().apply {
            put("shop_id", MmkvHelper.getInstance().getObject<String>("shopId", String::class.java))
            put("user_id", MmkvHelper.getInstance().getObject<String>("userId", String::class.java))
        }
        return apiService.getProductState(requestMap)
    }

    /**
     * Builds the same fields as launchToMarket and deleteProduct; only the endpoint differs.
     */
    suspend fun offMarket(checkedItemInfoList: MutableList<ChangeProductStateInfo>): ApiResponse<String> {
        val requestMap = buildTimeTokenRequestMap().apply {
            put("product_ids", Gson().toJson(checkedItemInfoList))
            put("shop_id", MmkvHelper.getInstance().getObject<String>("shopId", String::class.java))
            put("user_id", MmkvHelper.getInstance().getObject<String>("userId", String::class.java))
        }

        return apiService.offMarket(requestMap)
    }

    /**
     * Takes the same map shape as offMarket, so a change to one list format should be made in
     * both.
     */
    suspend fun launchToMarket(checkedItemInfoList: MutableList<ChangeProductStateInfo>): ApiResponse<String> {
        val requestMap = buildTimeTokenRequestMap().apply {
            put("product_ids", Gson().toJson(checkedItemInfoList))
            put("shop_id", MmkvHelper.getInstance().getObject<String>("shopId", String::class.java))
            put("user_id", MmkvHelper.getInstance().getObject<String>("userId", String::class.java))
        }

        return apiService.launchToMarket(requestMap)
    }

    /**
     * Mirrors setProductVip field for field, including admin_id in place of user_id.
     */
    suspend fun cancelOnlyVipView(checkedItemInfoList: MutableList<ChangeProductStateInfo>): ApiResponse<String> {
        val requestMap = buildTimeTokenRequestMap().apply {
            put("product_ids", Gson().toJson(checkedItemInfoList))
            put("shop_id", MmkvHelper.getInstance().getObject<String>("shopId", String::class.java))
            put("admin_id", MmkvHelper.getInstance().getObject<String>("userId", String::class.java))
        }

        return apiService.cancelOnlyVipView(requestMap)
    }

    /**
     * 发布帮助
     */
    suspend fun getPubHelp() : ApiResponse<PublishHelpBean> {
        // Sends only the stored user id, as admin_id, with no shop_id or paging.
        val requestMap = buildTimeTokenRequestMap().apply {
            put("admin_id", MmkvHelper.getInstance().getObject<String>("userId", String::class.java))
        }
        return apiService.getPubHelp(requestMap)
    }

    /**
     * 获取商品收藏列表
     */
    suspend fun getCollectList(currentpage: Int) : ApiResponse<List<CollectGoodsBean>> {
        val requestMap = buildTimeTokenRequestMap().apply {
            put("admin_id", MmkvHelper.getInstance().getObject<String>("userId", String::class.java))
            put("shop_id", MmkvHelper.getInstance().getObject<String>("shopId", String::class.java))
            put("currentpage", currentpage.toString())
            // The page size is fixed at 15 here, unlike getProductList, where the caller chooses
            // it.
            put("pagesize",  "15")
        }
        return apiService.getCollectList(requestMap)
    }

    /**
     * Sends one raw id as product_id rather than a JSON list, with no shop_id. topProducts is the
     * list form.
     */
    suspend fun topProduct(productId: String): ApiResponse<String> {
        val requestMap = buildTimeTokenRequestMap().apply {
            put("admin_id", MmkvHelper.getInstance().getObject<String>("userId", String::class.java))
            put("product_id", productId)
        }
        return apiService.topProduct(requestMap)
    }

    /**
     * Like topProduct, this sends no shop_id, only admin_id and the Gson-encoded list.
     */
    suspend fun topProducts(checkedItemInfoList: MutableList<ChangeProductStateInfo>): ApiResponse<String> {
        val requestMap = buildTimeTokenRequestMap().apply {
            put("admin_id", MmkvHelper.getInstance().getObject<String>("userId", String::class.java))
            put("product_ids", Gson().toJson(checkedItemInfoList))
        }

        return apiService.topProducts(requestMap)
    }

    /**
     * Sends the same three fields as deleteProduct; only the endpoint path differs.
     */
    suspend fun batchRemove(checkedItemInfoList: MutableList<ChangeProductStateInfo>): ApiResponse<String> {
        val requestMap = buildTimeTokenRequestMap().apply {
            put("user_id", MmkvHelper.getInstance().getObject<String>("userId", String::class.java))
            put("shop_id", MmkvHelper.getInstance().getObject<String>("shopId", String::class.java))
            put("product_ids", Gson().toJson(checkedItemInfoList))
        }
        return apiService.batchRemove(requestMap)
    }
}
