/*
 * Presents products as a swipeable card stack fed by CircleMainVM. lazyLoadData requests page 1,
 * and the observer builds the stack from the first result while type is 0. The swipe listener
 * switches type to 1, so every later result is appended to the existing adapter. Swipes request
 * the next page when fewer than five cards remain, and a swipe that is not to the left collects
 * the swiped product.
 */
package com.belromex.bcircle.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.fashare.stack_layout.StackLayout
import com.fashare.stack_layout.transformer.AngleTransformer
import com.fashare.stack_layout.transformer.StackPageTransformer
import com.gyf.immersionbar.ImmersionBar
import com.belromex.base.base.fragment.BaseVmFragment
import com.belromex.base.ext.parseState
import com.belromex.bcircle.R
import com.belromex.bcircle.adapter.LookAdapter
import com.belromex.bcircle.bean.LookProductInfoBean
import com.belromex.bcircle.vm.CircleMainVM

class LookFragment(): BaseVmFragment<CircleMainVM>() {
    override fun layoutId(): Int  = R.layout.fragment_look
    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.colorPrimaryDark)
            statusBarDarkFont(true)
            fitsSystemWindows(true)
            keyboardEnable(true)
            init()
        }
    }

    /**
     * Assigned only in initList. The append branch can only run after that, because type becomes 1
     * only inside the swipe listener that initList installs.
     */
    lateinit var myAdapter: LookAdapter
    fun initList(list: MutableList<LookProductInfoBean>){
        myAdapter = LookAdapter(activity)
        myAdapter.setData(list)
        requireView().findViewById<StackLayout>(R.id.stack_layout).setAdapter(myAdapter)
        requireView().findViewById<StackLayout>(R.id.stack_layout).addPageTransformer(StackPageTransformer(),AngleTransformer())
        requireView().findViewById<StackLayout>(R.id.stack_layout).setOnSwipeListener(object : StackLayout.OnSwipeListener{
            override fun onSwiped(swipedView: View?,
                swipedItemPos: Int,
                isSwipeLeft: Boolean,
                itemLeft: Int
            ) {
                // For example, with 4 cards left, type becomes 1 and page goes from 1 to 2 before
                // the request. Every further swipe below the threshold requests yet another page.
                if (itemLeft<5){
                    type = 1
                    page++
                    mViewModel.getFindGoods(page)
                }
                if (!isSwipeLeft){
                    // Indexes the list captured when initList ran, passing the product id as a
                    // string.
                    mViewModel.collectProduct(true,"${list[swipedItemPos].productId}")
                }

            }
        })
    }

    /**
     * 0 means the next result builds the stack, and 1 means it is appended. Nothing resets it back
     * to 0.
     */
    var type = 0
    var page = 1
    override fun lazyLoadData() {
        mViewModel.getFindGoods(page)
    }

    override fun createObserver() {
        mViewModel.lookGoodsListData.observe(this, Observer { resultState->
            parseState(resultState,{list->
                if (type==0){
                    /**
                     * 显示数据
                     */
                    initList(list.toMutableList())
                }else{
                    /**
                     * 加载更多
                     */
                    myAdapter.addData(list.toMutableList())
                    // The whole stack is redrawn after appending so the new cards appear behind
                    // the current ones.
                    myAdapter.notifyDataSetChanged()
                }


            })
        })
    }
}
