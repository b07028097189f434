/*
 * Fetches six lists of ProductElement through ServiceModel, one per numeric category code, and
 * gives each result its own LiveData of ResultState. Observers subscribe to those LiveData fields,
 * then call getDesignElements to fill them.
 */
package com.belromex.slaunchproduct.vm

import androidx.lifecycle.MutableLiveData
import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.base.ext.request
import com.belromex.base.state.ResultState
import com.belromex.res.bean.ProductElement
import com.belromex.slaunchproduct.model.ServiceModel

class GetDesignFeatureVM: BaseViewModel() {


    private val model = ServiceModel()
    /**
     * Category codes passed to ServiceModel.getDesignElements; each code pairs with exactly one
     * LiveData field below.
     */
    val STEREOTYPES = 2   //类型
    val ADORNMENTS = 3    //廓形
    val SEASON = 4        //系列  主题
    val PRODUCT_STYLE = 5 //产品风格
    val POP_ELEMENT = 6   //流行元素
    val ICON = 7          //图案
    val stereotypesLiveData = MutableLiveData<ResultState<List<ProductElement>>>()
    val adornmentsLiveData = MutableLiveData<ResultState<List<ProductElement>>>()
    val seasonLiveData = MutableLiveData<ResultState<List<ProductElement>>>()
    val productStyleLiveData = MutableLiveData<ResultState<List<ProductElement>>>()
    val popElementLiveData = MutableLiveData<ResultState<List<ProductElement>>>()
    val iconLiveData = MutableLiveData<ResultState<List<ProductElement>>>()
    /**
     * Passes request one call per category code together with its matching LiveData, so a
     * mismatched pair would publish one category's results under another's field.
     */
    fun getDesignElements() {
        request({ model.getDesignElements(STEREOTYPES) }, stereotypesLiveData)
        request({ model.getDesignElements(ADORNMENTS) }, adornmentsLiveData)
        request({ model.getDesignElements(SEASON) }, seasonLiveData)
        request({ model.getDesignElements(PRODUCT_STYLE) }, productStyleLiveData)
        request({ model.getDesignElements(POP_ELEMENT) }, popElementLiveData)
        request({ model.getDesignElements(ICON) }, iconLiveData)
    }

}
