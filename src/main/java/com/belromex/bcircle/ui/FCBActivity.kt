/*
 * Shows a header with a name, follower count and follow button above a paged, pull-to-refresh
 * list, all filled from FCBVM. Requests go out from initView and the refresh, load-more and follow
 * handlers. The results come back through three LiveData observers registered in createObserver.
 * The fields isLoadMore and page are shared between the listeners and the list observer: each
 * request sets them first, and the observer reads them to decide whether to replace or append the
 * list, or how to roll back a failure. A successful follow change triggers a header reload, which
 * then updates the button.
 */
package com.belromex.bcircle.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.gyf.immersionbar.ImmersionBar
import com.kingja.loadsir.core.LoadSir
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.base.callback.loadCallBack.EmptyCallback
import com.belromex.base.ext.parseState
import com.belromex.bcircle.R
import com.belromex.bcircle.adapter.FCBAdapter
import com.belromex.bcircle.bean.FCBItemBean
import com.belromex.bcircle.vm.FCBVM

class FCBActivity : BaseVmActivity<FCBVM>() {

    override fun layoutId(): Int  = R.layout.activity_fcb

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.colorPrimaryDark)
            statusBarDarkFont(true)
            fitsSystemWindows(true)
            keyboardEnable(true)
            init()
        }
        // The toolbar's navigation icon acts as the back key.
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                onBackPressed()
            }
        })
        // Both requests start with isLoadMore false, so the first list result goes through
        // refreshList.
        // The list's empty and success states, as refreshList shows them.
        setLoadSir(LoadSir.getDefault().register(findViewById(R.id.smart)) { mViewModel.getFCBList(page) })
        // The header and the first page are requested together, and each answer arrives through
        // its own observer.
        mViewModel.getFCBTop()
        mViewModel.getFCBList(page)


        findViewById<SmartRefreshLayout>(R.id.smart).setOnRefreshListener {

            // Clearing isLoadMore before the request routes the answer to refreshList, which
            // replaces the adapter instead of appending.
            isLoadMore = false
            page = 1
            mViewModel.getFCBList(page)

        }
        findViewById<SmartRefreshLayout>(R.id.smart).setOnLoadMoreListener {
            isLoadMore = true
            // The page number advances before the result is known; the failure branch undoes it,
            // so page 3 becomes 4 and returns to 3 if that request fails.
            page++
            mViewModel.getFCBList(page)
        }


        findViewById<TextView>(R.id.tv_attention).setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                // Sends 1 when not following and 0 when following. isAttention itself only changes
                // after the header is reloaded following a successful request.
                mViewModel.attentionClub(if (!isAttention) 1 else 0)
            }
        })


    }

    override fun createObserver() {

        mViewModel.fcbListData.observe(this, Observer { resultState->
            parseState(resultState,{list->
                if (isLoadMore){
                    addMoreList(list.toMutableList())
                }else{
                    refreshList(list.toMutableList())
                }

            },{
                if (isLoadMore){
                    // Rolls back the increment made by the load-more listener, so the next
                    // load-more retries the same page.
                    page--
                    findViewById<SmartRefreshLayout>(R.id.smart).finishLoadMore(false)
                }else{
                    findViewById<SmartRefreshLayout>(R.id.smart).finishRefresh(false)
                }
            })
        })
        mViewModel.fcbTopData.observe(this, Observer { resultState->
            parseState(resultState,{topBean->
                findViewById<TextView>(R.id.tv_name).text = topBean.fName
                findViewById<TextView>(R.id.tv_attention_count).text = "${topBean.fNum}人关注"
                findViewById<TextView>(R.id.tv_title).text = topBean.fDesc
                // isAttention mirrors the server's state here, and the click handler reads it to
                // pick the next request value.
                if (topBean.isAttention){
                    isAttention = true
                    findViewById<TextView>(R.id.tv_attention).text = "取消关注"
                    findViewById<TextView>(R.id.tv_attention).setBackgroundResource(R.drawable.gray_corners_50_bg)
                }else{
                    isAttention = false
                    findViewById<TextView>(R.id.tv_attention).text = "关注"
                    findViewById<TextView>(R.id.tv_attention).setBackgroundResource(R.drawable.yellow_corners_50_bg)
                }
            })
        })
        mViewModel.attentionData.observe(this,Observer { resultState ->
            parseState(resultState,{
                // Re-fetching the header refreshes the follower count and the button text and
                // colour from the server after the change.
                mViewModel.getFCBTop()
            })
        })

    }

    var isLoadMore = false
    var page = 1
    /**
     * Stays null until the first refresh that returns items, so addMoreList before then adds
     * nothing because of the safe call.
     */
    var myAdapter: FCBAdapter? = null
    var isAttention = false

    private fun addMoreList(list: MutableList<FCBItemBean>){

        // A load-more that returns no items still finishes with success, leaving the current list
        // unchanged.
        if (list.isNotEmpty()){
            myAdapter?.addData(list)
        }
        findViewById<SmartRefreshLayout>(R.id.smart).finishLoadMore(true)
    }

    private fun refreshList(list: MutableList<FCBItemBean>){
        if (list.isNotEmpty()){
            // Each non-empty refresh builds a new adapter and click listener, discarding
            // previously appended pages.
            myAdapter = FCBAdapter(list)
            findViewById<RecyclerView>(R.id.rv_list).adapter = myAdapter
            myAdapter?.setOnItemClickListener(object : OnItemClickListener{
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {

                    // Opens FCBDetailActivity with the clicked item's articleId under the key
                    // "articleId".
                    startActivity(Intent(this@FCBActivity,
                        FCBDetailActivity::class.java).putExtra("articleId",list[position].articleId))
                }
            })
            loadSir?.showSuccess()
        }else{
            // An empty refresh shows the empty state but leaves the previous adapter attached to
            // the list.
            loadSir?.showCallback(EmptyCallback::class.java)
        }
        findViewById<SmartRefreshLayout>(R.id.smart).finishRefresh(true)
    }
}
