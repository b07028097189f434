/*
 * Success callback for the province-and-city request: it sets the list on the activity first, so
 * the city picker is shown only after the data is in place.
 */
package com.belromex.login.ui.supplier

import com.belromex.login.bean.ProvinceCityInfo

class SAuthActivityProvinceHandler(private val observer: CityInfoObserver): (List<ProvinceCityInfo>) -> Unit {

    override fun invoke(p: List<ProvinceCityInfo>) {
        observer.activity.openProvinceCityInfoList = p
        observer.activity.showOpenCityPicker()
    }
}
