/*
 * Observes the province-and-city request result and, through parseState, hands a successful list
 * to SAuthActivityProvinceHandler, which stores it and opens the city picker.
 */
package com.belromex.login.ui.supplier

import androidx.lifecycle.Observer
import com.belromex.base.ext.parseState
import com.belromex.base.state.ResultState
import com.belromex.login.bean.ProvinceCityInfo

class CityInfoObserver(val activity: SAuthActivity): Observer<ResultState<List<ProvinceCityInfo>>> {

    override fun onChanged(state: ResultState<List<ProvinceCityInfo>>) {
        activity.parseState(state, SAuthActivityProvinceHandler(this))
    }
}
