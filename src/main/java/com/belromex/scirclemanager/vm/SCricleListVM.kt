/*
 * Fetches circle lists by type and the like details of one post from ServerModel, each through
 * request into its own LiveData. Results for the first page and for later pages are posted to
 * separate LiveData.
 */
package com.belromex.scirclemanager.vm

import androidx.lifecycle.MutableLiveData

import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.base.ext.request
import com.belromex.base.state.ResultState
import com.belromex.scirclemanager.bean.CircleBeanInfo
import com.belromex.scirclemanager.bean.CircleLikeBean
import com.belromex.scirclemanager.model.ServerModel

class SCricleListVM : BaseViewModel() {

    val model = ServerModel()

    //获取圈子列表
    val circleInfoListLiveData = MutableLiveData<ResultState<List<CircleBeanInfo>>>()

    //获取更多圈子列表
    val moreCircleInfoListLiveData = MutableLiveData<ResultState<List<CircleBeanInfo>>>()

    //获取点赞详情列表
    val circleLikeListLiveData = MutableLiveData<ResultState<List<CircleLikeBean>>>()

    /**
     * Always asks for page 1 with 16 items, so it reloads the list from the start.
     */
    fun getCircleData(circleType: Int) {
        request(
            { model.getCircleData(circleType, 1, 16) },
            circleInfoListLiveData
        )
    }

    /**
     * Uses the same 16-item page size as getCircleData, so page numbers from both calls line up.
     */
    fun getMoreCircleData(circleType: Int, currentPage: Int) {
        request(
            { model.getCircleData(circleType, currentPage, 16) },
            moreCircleInfoListLiveData
        )
    }

    fun getCircleLikeList(noticeId: String) {
        request({ model.getCircleLikeList(noticeId) }, circleLikeListLiveData)
    }


}
