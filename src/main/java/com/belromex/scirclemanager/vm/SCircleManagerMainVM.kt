/*
 * Loads pages of circle posts and deletes a post through ServerModel, passing each call to the
 * shared request helper together with the LiveData that observers watch for its ResultState.
 */
package com.belromex.scirclemanager.vm

import androidx.lifecycle.MutableLiveData

import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.base.ext.request
import com.belromex.base.state.ResultState
import com.belromex.scirclemanager.bean.CircleInfo
import com.belromex.scirclemanager.model.ServerModel

class SCircleManagerMainVM : BaseViewModel() {

    private val model = ServerModel()

    /**
     * Every page asks for 15 items, so callers pass only the page number.
     */
    private val PAGE_SIZE = 15

    val circleListLiveData = MutableLiveData<ResultState<List<CircleInfo>>>()
    val deleteCircleLiveData = MutableLiveData<ResultState<String>>()

    fun getCircleList(currentPage: Int) {
        request({ model.getCircleList(currentPage, PAGE_SIZE) }, circleListLiveData)
    }

    fun deleteCircle(noticeId: Int) {
        request({ model.deleteCircle(noticeId) }, deleteCircleLiveData)

    }


}
