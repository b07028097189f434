/*
 * Runs brand searches and brand additions through ServiceModel. Each call passes its result to
 * request, which reports it as a ResultState in the matching LiveData for the view to observe.
 */
package com.belromex.slaunchproduct.vm

import androidx.lifecycle.MutableLiveData
import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.base.ext.request
import com.belromex.base.state.ResultState
import com.belromex.slaunchproduct.bean.BrandInfo
import com.belromex.slaunchproduct.model.ServiceModel

class SSearchBrandVM : BaseViewModel() {

    private val model = ServiceModel()
    var brandListLiveData = MutableLiveData<ResultState<List<BrandInfo>>>()
    var addBrandResult = MutableLiveData<ResultState<String>>()

    /**
     * The keyword goes to the model unchanged, and the list result ends up in brandListLiveData.
     */
    fun searchBrand(keyword: String) {
        request({
            model.searchBrand(keyword)
        }, brandListLiveData)
    }

    fun addBrand(brandName: String){
        request({model.addBrand(brandName)},addBrandResult)
    }
}
