/*
 * Searches materials and adds custom materials through ServiceModel. request turns each outcome
 * into a ResultState on its own LiveData, so the view observes search results and add results
 * separately.
 */
package com.belromex.slaunchproduct.vm

import androidx.lifecycle.MutableLiveData
import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.base.ext.request
import com.belromex.base.state.ResultState
import com.belromex.slaunchproduct.bean.MaterialsInfo
import com.belromex.slaunchproduct.model.ServiceModel

class SSearchMaterialsVM : BaseViewModel() {

    private val model = ServiceModel()
    var materialsListLiveData = MutableLiveData<ResultState<List<MaterialsInfo>>>()
    var addCustomMaterialsLiveData = MutableLiveData<ResultState<String>>()

    /**
     * Both keyword and classId go to the model unchanged, and the list result ends up in
     * materialsListLiveData.
     */
    fun searchMaterials(keyword: String, classId: String) {
        request({
            model.searchMaterials(keyword, classId)
        }, materialsListLiveData)
    }

    fun addCustomMaterials(materials: String) {
        request({ model.addCustomMaterials(materials) }, addCustomMaterialsLiveData)
    }
}
