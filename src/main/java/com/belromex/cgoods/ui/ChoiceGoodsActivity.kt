/*
 * Shows a paged product list to choose from, using fields that ARouter fills from the route; the
 * list base class calls getData for each page, and the observer passes each successful result to
 * initList.
 */
package com.belromex.cgoods.ui

import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.belromex.base.ext.parseState
import com.belromex.cgoods.adapter.MyLiveGoodListAdapter
import com.belromex.cgoods.vm.IMProductListVM
import com.belromex.common.bean.ProductInfo
import com.belromex.res.ui.BaseListActivity

/**选择商品
 */
class ChoiceGoodsActivity : BaseListActivity<IMProductListVM, ProductInfo, MyLiveGoodListAdapter>() {

    @JvmField
    @Autowired(name = "shopId")
    var shopId = "" //选择供货端商品时,店铺id

    @JvmField
    @Autowired(name = "userId")
    var userId: String? = null

    @JvmField
    @Autowired(name = "category_type")
    var categoryType = 0


    override fun initMyView() {
        setTitle("选择商品")
    }

    override fun initAdapter() = MyLiveGoodListAdapter(list)

    override fun createObserver() {
        viewModel.moreProductInfoListLiveData.observe(this@ChoiceGoodsActivity, Observer {
            parseState(it, {
                initList(it)
            })
        })

    }



    override fun getData(page: Int) {
        // userId must be passed in the route or this throws; the product kind is fixed at 1 and
        // the keyword is empty, while categoryType 1 in the supplier app selects the SelMatProduct
        // query.
        viewModel.getMoreProductList(1, shopId, page, "", userId!!, categoryType)
    }

}
