/*
 * Exposes two server calls to the screen: each method hands a ServiceModel call to the shared
 * request helper, together with the LiveData whose ResultState the views observe.
 */
package com.belromex.modulepassword.vm

import androidx.lifecycle.MutableLiveData
import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.base.ext.request
import com.belromex.base.state.ResultState
import com.belromex.modulepassword.bean.VerifyBean
import com.belromex.modulepassword.model.ServiceModel

class PasswordVM : BaseViewModel() {
    private val model = ServiceModel()
    val getVerCodeLiveData = MutableLiveData<ResultState<VerifyBean>>()
    val setPwdLiveData = MutableLiveData<ResultState<String>>()

    fun getVerCode() {
        request({ model.getVerCode() }, getVerCodeLiveData)
    }

    fun setPwd(mobile:String,password:String) {
        // Unlike getVerCode, this passes true as the third request argument.
        request({ model.setPwd(mobile,password) }, setPwdLiveData, true)
    }

}
