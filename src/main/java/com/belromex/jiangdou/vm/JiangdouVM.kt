/*
 * Exposes three server requests to the UI. Each method passes a ServerModel call and its own
 * LiveData to request, so observers of aliLiveDate, wxLiveDate or scoreLiveDate get the
 * ResultState for that call.
 */
package com.belromex.jiangdou.vm

import androidx.lifecycle.MutableLiveData
import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.base.ext.request
import com.belromex.base.state.ResultState
import com.belromex.jiangdou.bean.JiangdouRecordingBean
import com.belromex.moduleJiangdou.model.ServerModel

class JiangdouVM : BaseViewModel(){

    private val model = ServerModel()

    val aliLiveDate = MutableLiveData<ResultState<String>>()

    val wxLiveDate = MutableLiveData<ResultState<String>>()

    val scoreLiveDate = MutableLiveData<ResultState<List<JiangdouRecordingBean>>>()

    fun rechargeByAli(totalFee : String){
        request({model.rechargeByAli(totalFee)},aliLiveDate)
    }

    fun rechargeByWx(type : Int,totalFee : String){
        request({model.rechargeByWx(type,totalFee)},wxLiveDate)
    }

    /**
     * page and type go to ServerModel.userScore unchanged, and the result for every page comes
     * through the same scoreLiveDate.
     */
    fun userScore(page : Int,type : Int){
        request({model.userScore(page,type)},scoreLiveDate)
    }


}
