/*
 * Turns typed arguments from callers into the string-keyed form maps that ApiService expects, then
 * awaits the matching endpoint and hands its ApiResponse back unchanged. Each method starts from a
 * fresh map from buildTimeTokenRequestMap and adds its own fields. Most also add the user id
 * stored in MmkvHelper under the key userId, so those requests carry whatever id is stored at call
 * time. Numbers and flags become decimal strings because the form fields accept only strings. No
 * method catches errors, so network and HTTP failures propagate to the calling coroutine.
 */
package com.belromex.bcircle.model

import com.belromex.bcircle.bean.CircleInfo
import com.belromex.bcircle.bean.CommentBean
import com.belromex.bcircle.bean.FCBDetailBean
import com.belromex.bcircle.bean.FCBItemBean
import com.belromex.bcircle.bean.FCBTopBean
import com.belromex.bcircle.bean.LookProductInfoBean
import com.belromex.common.bean.ApiResponse
import com.belromex.common.model.BaseModel
import com.belromex.common.network.getRetrofitManager
import com.belromex.common.utils.MmkvHelper

class ServerModel : BaseModel() {

    /**
     * Created once per ServerModel from the shared Retrofit manager, so every method of this
     * instance reuses the same service proxy.
     */
    private val apiService = getRetrofitManager().create(ApiService::class.java)

    /**
     * Example: getCircleData(2, 1, 10) sends type_id=2, currentpage=1 and pagesize=10 along with
     * user_id. The page number and size are passed through as given, with no bounds check.
     */
    suspend fun getCircleData( circleType : Int , currentPage : Int , pageSize : Int ): ApiResponse<List<CircleInfo>> {
        val map = buildTimeTokenRequestMap()
        // The user id is read again on every call rather than cached, so a change to the stored
        // value takes effect on the next request.
        map["user_id"] = MmkvHelper.getInstance().getObject("userId",String::class.java)
        map["type_id"] = circleType.toString()
        map["currentpage"] = currentPage.toString()
        map["pagesize"] = pageSize.toString()
        return apiService.getCircleData(map)
    }

    suspend fun followStore( shopId : Int , isAttent : Int ): ApiResponse<String> {
        val map = buildTimeTokenRequestMap()
        map["user_id"] = MmkvHelper.getInstance().getObject("userId",String::class.java)
        map["shop_id"] = shopId.toString()
        map["is_attent"] = isAttent.toString()
        return apiService.followStore(map)
    }

    suspend fun likeCircle(noticeId : Int , isGood : Int): ApiResponse<String> {
        val map = buildTimeTokenRequestMap()
        map["user_id"] = MmkvHelper.getInstance().getObject("userId",String::class.java)
        map["notice_id"] = noticeId.toString()
        map["is_good"] = isGood.toString()
        return apiService.likeCircle(map)
    }

    /**
     * The shop id arrives as a String here, unlike followStore, which takes an Int, so it is sent
     * exactly as given.
     */
    suspend fun getStoreCustomerServiceId( shopId: String): ApiResponse<String> {
        val map = buildTimeTokenRequestMap()
        map["shop_id"] = shopId
        map["user_id"] = MmkvHelper.getInstance().getObject("userId",String::class.java)
        return apiService.getStoreCustomerServiceId(map)
    }

    /**
     * cycleId is sent under the notice_id field and peopleId under friend_id, matching the field
     * name that commentList and getCircleInfo use for the same circle.
     */
    suspend fun commentCycle( cycleId: String ,  comment : String  ,  peopleId : String ,  noteId : String):  ApiResponse<String>{
        val map = buildTimeTokenRequestMap()
        map["notice_id"] = cycleId
        map["comment"] = comment
        map["friend_id"] = peopleId
        map["note_id"] = noteId
        map["user_id"] =  MmkvHelper.getInstance().getObject("userId",String::class.java)
        return apiService.commentCycle(map)
    }

    suspend fun commentList(cycleId: String):  ApiResponse<List<CommentBean>>{
        val map = buildTimeTokenRequestMap()
        map["notice_id"] = cycleId
        map["user_id"] =  MmkvHelper.getInstance().getObject("userId",String::class.java)
        return apiService.commentList(map)
    }

    suspend fun shareCycle( cycleId: String):  ApiResponse<String>{
        val map = buildTimeTokenRequestMap()
        map["notice_id"] = cycleId
        map["user_id"] =  MmkvHelper.getInstance().getObject("userId",String::class.java)
        return apiService.shareCycle(map)
    }


    /**
     * The page size is fixed at 16 here and in getFindGoods, so callers control only the page
     * number. Unlike most methods here, this request carries no user_id.
     */
    suspend fun getFCBList( currentpage : Int):  ApiResponse<List<FCBItemBean>>{
        val map = buildTimeTokenRequestMap()
        map["currentpage"] = currentpage.toString()
        map["pagesize"] = 16.toString()
        return apiService.getFCBList(map)
    }

    suspend fun getFCBDetail( articleId: String):  ApiResponse<FCBDetailBean>{
        val map = buildTimeTokenRequestMap()
        map["article_id"] = articleId
        map["user_id"] =  MmkvHelper.getInstance().getObject("userId",String::class.java)
        return apiService.getFCBDetail(map)
    }

    suspend fun getFCBTop(  ):  ApiResponse<FCBTopBean>{
        val map = buildTimeTokenRequestMap()
        map["user_id"] =  MmkvHelper.getInstance().getObject("userId",String::class.java)
        return apiService.getFCBTop(map)
    }

    suspend fun commentArticle( articleId: String , comment : String  ,  friendId : String ,  noteId : String  ):  ApiResponse<String>{
        val map = buildTimeTokenRequestMap()
        map["user_id"] =  MmkvHelper.getInstance().getObject("userId",String::class.java)
        map["article_id"] = articleId
        map["comment"] = comment
        map["friend_id"] = friendId
        map["note_id"] = noteId
        return apiService.commentArticle(map)
    }

    /**
     * Only the user id and the is_attent flag are sent; no club id is part of this request.
     */
    suspend fun attentionClub( isAttention : Int  ):  ApiResponse<String>{
        val map = buildTimeTokenRequestMap()
        map["user_id"] =  MmkvHelper.getInstance().getObject("userId",String::class.java)
        map["is_attent"] = isAttention.toString()
        return apiService.attentionClub(map)
    }

    suspend fun toGoodArt( articleId: String  ):  ApiResponse<String>{
        val map = buildTimeTokenRequestMap()
        map["user_id"] =  MmkvHelper.getInstance().getObject("userId",String::class.java)
        map["article_id"] = articleId
        return apiService.toGoodArt(map)
    }

    /**
     * Despite the parameter name, the id is sent under article_id, the same field that
     * getFCBDetail and toGoodArt use.
     */
    suspend fun getPCBCommentList( cycleId: String ):  ApiResponse<List<CommentBean>>{
        val map = buildTimeTokenRequestMap()
        map["article_id"] = cycleId
        map["user_id"] =  MmkvHelper.getInstance().getObject("userId",String::class.java)
        return apiService.getPCBCommentList(map)
    }

    suspend fun getCircleInfo( cycleId : String):  ApiResponse<CircleInfo>{
        val map = buildTimeTokenRequestMap()
        map["notice_id"] = cycleId
        map["user_id"] =  MmkvHelper.getInstance().getObject("userId",String::class.java)
        return apiService.getCircleInfo(map)
    }

    suspend fun getFindGoods( currentpage : Int):  ApiResponse<List<LookProductInfoBean>>{
        val map = buildTimeTokenRequestMap()
        map["currentpage"] = currentpage.toString()
        map["pagesize"] = 16.toString()
        map["user_id"] =  MmkvHelper.getInstance().getObject("userId",String::class.java)
        return apiService.getFindGoods(map)
    }

    /**
     * Example: collectProduct(true, "42") sends is_collect=1 and product_id=42, while passing
     * false sends is_collect=0.
     */
    suspend fun collectProduct( isCollect : Boolean, productId: String):  ApiResponse<Any>{
        val map = buildTimeTokenRequestMap()
        map["user_id"] =  MmkvHelper.getInstance().getObject("userId",String::class.java)
        map["product_id"] = productId
        map["is_collect"] = if (isCollect) "1" else "0"
        return apiService.collectProduct(map)
    }
}
