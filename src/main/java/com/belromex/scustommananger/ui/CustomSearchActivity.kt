/*
 * Shows a searchable, paged list of customers and lets the user open a customer's details, start
 * an IM chat or prefill the dialer from a row. A fresh load comes from the search button,
 * pull-to-refresh or the LoadSir retry. Each of these resets currentPage to 1 and calls
 * getCustomList. Its result arrives through allCustomInfoListLiveData and replaces the adapter
 * data, or shows the empty state. Load-more increments currentPage and calls getMoreCustomList,
 * whose result arrives through moreAllCustomInfoListLiveData and is appended. Every request reads
 * the shared keyword field, so the submitted query is held across pages.
 */
package com.belromex.scustommananger.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.kingja.loadsir.core.LoadSir
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.umeng.socialize.utils.DeviceConfigInternal
import com.belromex.base.base.appContext
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.base.callback.loadCallBack.EmptyCallback
import com.belromex.common.bean.CustomInfo
import com.belromex.scustommananger.R
import com.belromex.scustommananger.adapter.CustomListAdapter
import com.belromex.scustommananger.vm.SCustomManagerMainVM
import timber.log.Timber

class CustomSearchActivity : BaseVmActivity<SCustomManagerMainVM>(), OnRefreshLoadMoreListener {
    private var adapter: CustomListAdapter? = null
    private var customType: Int = 0
    /**
     * One-based page number shared by every request path; only onLoadMore advances it, so after
     * two load-mores it is 3, and any fresh load sets it back to 1.
     */
    private var currentPage: Int = 1
    private val REQUEST_CUSTOM_STATE = 2000;  //为每一个请求定义一个唯一标识，也称“请求码”

    /**
     * Last submitted search text, empty until the first search; only the search button updates it,
     * so refresh and load-more repeat that query even if the input box has changed since.
     */
    private var keyword: String = ""

    override fun layoutId(): Int = R.layout.activity_s_custom_search

    override fun initView(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        val statusBarColor = ImmersionBar.with(this)
        statusBarColor.statusBarColor(R.color.colorPrimaryDark)
        statusBarColor.statusBarDarkFont(true)
        statusBarColor.fitsSystemWindows(true)
        statusBarColor.init()

        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }

        // The refresh layout is the area LoadSir swaps for its status views; the retry callback
        // reloads page 1 with the current keyword.
        val loadSir = LoadSir.getDefault().register(findViewById<SmartRefreshLayout>(R.id.smart)) {
            // 重试加载
            currentPage = 1
            getMViewModel().getCustomList(customType, keyword, currentPage)
        }
        setLoadSir(loadSir)
        findViewById<SmartRefreshLayout>(R.id.smart).setOnRefreshLoadMoreListener(this)

        val decoration = DividerItemDecoration(appContext, DividerItemDecoration.VERTICAL)
        decoration.setDrawable(ContextCompat.getDrawable(appContext, R.drawable.gray_divider)!!)
        findViewById<RecyclerView>(R.id.rv_goods).addItemDecoration(decoration)

        adapter = CustomListAdapter()

        adapter?.setOnCustomItemClickListener(object : CustomListAdapter.OnCustomItemClickListener {
            override fun onItemClick(position: Int) {
                // Passes the row's userId as a string extra and uses REQUEST_CUSTOM_STATE as the
                // request code, so the detail screen reports back to this activity.
                startActivityForResult(
                    Intent(appContext, CustomInfoActivity::class.java).putExtra(
                        "userId",
                        adapter!!.data[position].userId.toString()
                    ), REQUEST_CUSTOM_STATE
                )
            }

            override fun onMsg(position: Int) {
                val info = ChatInfo()
                // Builds the chat target from the row's userId and nickName, then hands it
                // serialized to the IM chat route through ARouter.
                info.id = adapter?.data?.get(position)?.userId.toString()
                info.chatName = adapter?.data?.get(position)?.nickName
                ARouter.getInstance()
                    .build("/IMModule/chatView")
                    .withSerializable("chatInfo", info)
                    .navigation()
            }

            override fun onDialer(position: Int) {
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                val intent = Intent(Intent.ACTION_DIAL)
                // 传递号码到拨号界面
                val data: Uri = Uri.parse("tel:" + adapter?.data?.get(position)?.mobile)
                intent.setData(data)
                startActivity(intent)
            }
        })

        findViewById<RecyclerView>(R.id.rv_goods).layoutManager =
            LinearLayoutManager(DeviceConfigInternal.context, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rv_goods).adapter = adapter
        // First load on opening: page 1 with an empty keyword.
        getMViewModel().getCustomList(customType, keyword, currentPage)
        findViewById<TextView>(R.id.tv_search).setOnClickListener {
            keyword = findViewById<EditText>(R.id.et_search).text.toString()
            // Reads the keyword from the input at click time; a new search starts again at page 1.
            currentPage = 1
            getMViewModel().getCustomList(customType, keyword, currentPage)
        }
    }

    override fun createObserver() {
        // Which LiveData fires decides the outcome: this one replaces the list, and the next one
        // appends to it.
        getMViewModel().allCustomInfoListLiveData.observe(this, Observer() {
            refreshList(it)
        })
        getMViewModel().moreAllCustomInfoListLiveData.observe(this, Observer() {
            addMoreList(it)
        })

    }

    private fun addMoreList(it: List<CustomInfo>) {
        Timber.d("addMoreList ${customType}")
        // An empty extra page leaves the list as it is, but the load-more footer is still finished
        // below so it stops spinning.
        if (it.isNotEmpty()) {
            adapter?.data?.addAll(it)
            adapter?.notifyDataSetChanged()
        }
        findViewById<SmartRefreshLayout>(R.id.smart).finishLoadMore(true)
    }

    private fun refreshList(it: List<CustomInfo>) {
        Timber.d("refreshList ${customType}")
        // An empty first page swaps the content for EmptyCallback instead of clearing the adapter;
        // finishRefresh runs in both branches.
        if (it.isNotEmpty()) {
            adapter?.setData(it)
            adapter?.notifyDataSetChanged()
            loadSir?.showSuccess()
        } else {
            loadSir?.showCallback(EmptyCallback::class.java)
        }
        findViewById<SmartRefreshLayout>(R.id.smart).finishRefresh(true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Incremented before the request, so from page 1 this asks for page 2.
        currentPage++
        getMViewModel().getMoreCustomList(customType, keyword, currentPage)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        currentPage = 1
        getMViewModel().getCustomList(customType, keyword, currentPage)

    }
}
