/*
 * Each public method hands one ServerModel call and the MutableLiveData that takes its ResultState
 * to the shared request helper, so callers read results from these fields rather than from return
 * values. Each method writes only its own field, and calling it again posts into the same
 * LiveData.
 */
package com.belromex.bcircle.vm

import androidx.lifecycle.MutableLiveData
import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.base.ext.request
import com.belromex.base.state.ResultState
import com.belromex.bcircle.bean.CommentBean
import com.belromex.bcircle.bean.FCBDetailBean
import com.belromex.bcircle.bean.FCBItemBean
import com.belromex.bcircle.bean.FCBTopBean
import com.belromex.bcircle.model.ServerModel

/**
 * 朋友圈
 */
class FCBVM : BaseViewModel() {
    /**
     * One ServerModel per view model, shared by every request below.
     */
    private val model = ServerModel()

    //列表数据
    var fcbListData: MutableLiveData<ResultState<List<FCBItemBean>>> = MutableLiveData()

    //详情数据
    var fcbDetailData: MutableLiveData<ResultState<FCBDetailBean>> = MutableLiveData()

    //朋友圈头部数据
    var fcbTopData: MutableLiveData<ResultState<FCBTopBean>> = MutableLiveData()

    //评论
    var commentData: MutableLiveData<ResultState<String>> = MutableLiveData()

    //关注俱乐部
    var attentionData: MutableLiveData<ResultState<String>> = MutableLiveData()

    //点赞
    var goodData: MutableLiveData<ResultState<String>> = MutableLiveData()

    //评论列表数据
    var commentListData: MutableLiveData<ResultState<List<CommentBean>>> = MutableLiveData()


    /**
     * 朋友圈列表
     */
    fun getFCBList(currentPage: Int) {
        // currentPage goes to the model unchanged, and each page's list arrives in fcbListData as
        // a separate value.
        request({ model.getFCBList(currentPage) }, fcbListData)
    }

    /**
     * 朋友圈帖子详情
     */
    fun getFCBDetail(articleId: String) {
        request({ model.getFCBDetail(articleId) }, fcbDetailData)
    }

    /**
     * 朋友圈头部
     */
    fun getFCBTop() {
        request({ model.getFCBTop() }, fcbTopData)
    }

    /**
     * 评论
     */
    fun commentArticle(
        articleId: String,
        comment: String,
        friendId: String,
        noteId: String
    ) {
        // The article id, comment text, friendId and noteId pass to the model in this order, and
        // commentData holds only a String result.
        request(
            { model.commentArticle(articleId, comment, friendId, noteId) },
            commentData
        )
    }

    /**
     * 关注俱乐部
     */
    fun attentionClub(isAttention: Int) {
        // isAttention is an Int passed as-is, with no range check here.
        request({ model.attentionClub(isAttention) }, attentionData)
    }

    /**
     * 点赞
     */
    fun toGoodArt(articleId: String) {
        request({ model.toGoodArt(articleId) }, goodData)
    }

    /**
     * 评论列表
     */
    fun commentList(cycleId: String) {
        // The call goes to getPCBCommentList with cycleId, and its list fills commentListData, not
        // fcbDetailData.
        request({ model.getPCBCommentList(cycleId) }, commentListData)
    }
}
