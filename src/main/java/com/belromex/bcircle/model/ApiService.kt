/*
 * Declares the Retrofit endpoints for the circle, article and product-discovery screens. Every
 * call is a form-encoded POST whose fields come entirely from the caller's map, and whose reply is
 * parsed into ApiResponse wrapping the listed payload type. The paths are relative, so they
 * resolve against the base URL of the Retrofit instance that creates this interface. Because they
 * are suspend functions, they return the parsed body directly and throw instead of returning when
 * the HTTP status is not a success.
 */
package com.belromex.bcircle.model

import com.belromex.bcircle.bean.CircleInfo
import com.belromex.bcircle.bean.CommentBean
import com.belromex.bcircle.bean.FCBDetailBean
import com.belromex.bcircle.bean.FCBItemBean
import com.belromex.bcircle.bean.FCBTopBean
import com.belromex.bcircle.bean.LookProductInfoBean
import com.belromex.common.bean.ApiResponse
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ApiService {



    @FormUrlEncoded
    @POST("IProduct/GetMyCircle")
    suspend fun getCircleData(@FieldMap requestMap : Map<String,String>) : ApiResponse<List<CircleInfo>>

    @FormUrlEncoded
    @POST("IMember/SetAttent")
    suspend fun followStore(@FieldMap requestMap : Map<String,String>) : ApiResponse<String>

    @FormUrlEncoded
    @POST("IMember/ToGoodCycle")
    suspend fun likeCircle(@FieldMap requestMap : Map<String,String>) : ApiResponse<String>

    @FormUrlEncoded
    @POST("IChat/ShopCusId")
    suspend fun getStoreCustomerServiceId(@FieldMap requestMap : Map<String,String>) : ApiResponse<String>

    @FormUrlEncoded
    @POST("IMember/CommentCycle")
    suspend fun commentCycle(@FieldMap requestMap : Map<String,String>) : ApiResponse<String>

    @FormUrlEncoded
    @POST("IShop/NoticeComment")
    suspend fun commentList(@FieldMap requestMap : Map<String,String>) : ApiResponse<List<CommentBean>>

    @FormUrlEncoded
    @POST("IMember/ShareCycle")
    suspend fun shareCycle(@FieldMap requestMap : Map<String,String>) : ApiResponse<String>

    @FormUrlEncoded
    @POST("iplat/ArticleList")
    suspend fun getFCBList(@FieldMap requestMap : Map<String,String>) : ApiResponse<List<FCBItemBean>>

    @FormUrlEncoded
    @POST("iplat/GetArticleInfo")
    suspend fun getFCBDetail(@FieldMap requestMap : Map<String,String>) : ApiResponse<FCBDetailBean>

    @FormUrlEncoded
    @POST("iplat/getclubinfo")
    suspend fun getFCBTop(@FieldMap requestMap : Map<String,String>) : ApiResponse<FCBTopBean>

    @FormUrlEncoded
    @POST("IPlat/CommentArticle")
    suspend fun commentArticle(@FieldMap requestMap : Map<String,String>) : ApiResponse<String>

    @FormUrlEncoded
    @POST("IPlat/AttentClub")
    suspend fun attentionClub(@FieldMap requestMap : Map<String,String>) : ApiResponse<String>

    @FormUrlEncoded
    @POST("IPlat/ToGoodArt")
    suspend fun toGoodArt(@FieldMap requestMap : Map<String,String>) : ApiResponse<String>

    @FormUrlEncoded
    @POST("iplat/ArticleBook")
    suspend fun getPCBCommentList(@FieldMap requestMap : Map<String,String>) : ApiResponse<List<CommentBean>>

    @FormUrlEncoded
    @POST("IShop/Circleinfo")
    suspend fun getCircleInfo(@FieldMap requestMap : Map<String,String>) : ApiResponse<CircleInfo>

    @FormUrlEncoded
    @POST("IFound/FindGoods")
    suspend fun getFindGoods(@FieldMap requestMap : Map<String,String>) : ApiResponse<List<LookProductInfoBean>>

    /**
     * The payload is typed Any, so callers get no typed fields from the parsed data and must
     * inspect it themselves if they need it.
     */
    @FormUrlEncoded
    @POST("IMember/CollectProduct")
    suspend fun collectProduct(@FieldMap requestMap : Map<String,String>) : ApiResponse<Any>
}
