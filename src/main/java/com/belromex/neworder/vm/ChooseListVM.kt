/*
 * Fetches two paged lists for a chooser: shop customers filtered by shop, grade and keyword, and
 * customer shops filtered by keyword and a material flag. Each method passes one ServerModel call
 * and its own LiveData to request, and observers read the results from that LiveData.
 */
package com.belromex.neworder.vm

import androidx.lifecycle.MutableLiveData
import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.base.ext.request
import com.belromex.base.state.ResultState
import com.belromex.neworder.bean.CustomerShopBean
import com.belromex.neworder.bean.ShopCustomeBean
import com.belromex.neworder.model.ServerModel

class ChooseListVM : BaseViewModel() {
    val model = ServerModel()

    val getShopCustomerLiveDate = MutableLiveData<ResultState<MutableList<ShopCustomeBean>>>()


  /**
   * Every argument goes to the model unchanged, so paging and filtering are decided inside
   * ServerModel.
   */
  fun getShopCustomer(shop_id: String, grade_id: String, keyword: String, currentpage: Int)  {
      request({
          model.getShopCustomer(shop_id, grade_id, keyword, currentpage)
      }, getShopCustomerLiveDate)
  }

    val getCustomerShopLiveDate = MutableLiveData<ResultState<MutableList<CustomerShopBean>>>()


  fun getCustomerShop(keyword: String, currentPage: Int,isMaterial: Boolean)  {
      request({
          model.getCustomerShop(keyword, currentPage,isMaterial)
      }, getCustomerShopLiveDate)
  }

}
