/*
 * Shows a paged list of system notices (requested with type "1") inside a pull-to-refresh,
 * load-more list, and routes a tapped notice to the screen its type names. initView sets up the
 * list, the state page and click routing, then asks for page 1. onRefresh and onLoadMore set
 * currentPage before each request, and the list observer reads it to decide whether to replace or
 * append. A tap stores the row position and asks the view model to mark the notice read; when that
 * result arrives, the stored row is flagged read and redrawn.
 */
package com.belromex.im.ui

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.kingja.loadsir.callback.SuccessCallback
import com.kingja.loadsir.core.LoadSir
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.belromex.base.base.activity.BaseActivity
import com.belromex.base.callback.loadCallBack.EmptyCallback
import com.belromex.base.callback.loadCallBack.LoadingCallback
import com.belromex.base.ext.parseState
import com.belromex.common.utils.MmkvHelper
import com.belromex.im.R
import com.belromex.im.adapter.SystemNoticeAdapter
import com.belromex.im.bean.NoticeListBean
import com.belromex.im.databinding.ActivityNoticeSystemBinding
import com.belromex.im.vm.NoticeVm
import kotlinx.android.synthetic.main.activity_notice_system.*

class NoticeSystemActivity : BaseActivity<NoticeVm, ActivityNoticeSystemBinding>(),
    OnRefreshLoadMoreListener {

    // Created in initView; both observers index into its data by row position.
    lateinit var mAdapter: SystemNoticeAdapter
    // 1-based number of the last requested page; 1 means the observer replaces the list, anything
    // higher means it appends.
    var currentPage = 1
    // Row of the most recently tapped notice; it stays null until the first tap, so read results
    // before then change nothing.
    private var mPosition : Int ?= null

    override fun layoutId(): Int {
        return R.layout.activity_notice_system
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.colorPrimary)
            fitsSystemWindows(true)
            statusBarDarkFont(true)
            init()
        }

        mAdapter = SystemNoticeAdapter()
        toolbar.setNavigationOnClickListener { onBackPressed() }
        ans_refresh_layout.setOnRefreshLoadMoreListener(this)
        ans_recycler_view.layoutManager = LinearLayoutManager(this)
        ans_recycler_view.adapter = mAdapter

        //状态页配置
        loadSir = LoadSir.getDefault().register(ans_refresh_layout) {
            // Retry from the state page shows the loading view again and reloads from page 1.
            loadSir.showCallback(LoadingCallback::class.java)
            onRefresh(ans_refresh_layout)
        }

        mAdapter.setOnItemClickListener { adapter, view, position ->
            this.mPosition = position
            val item = mAdapter.data[position] as NoticeListBean
            //公告已读
            mViewModel.getNoteInfo(item.note_id.toString())

            //按公告类型跳转
            when (item.show_type) {
                // Types 1 and 6 open the same detail screen, passing the title and content as
                // extras.
                1 -> {
                    startActivity(Intent(this, NoticeDetailActivity::class.java)
                            .putExtra("notice_title", item.note_title)
                            .putExtra("notice_content", item.note_content)
                    )
                }
                // For types 2 to 5 and 8, note_aim is converted to a string and sent as the target
                // id.
                2 -> {
                    ARouter.getInstance().build("/productDetail/productDetail")
                            .withString("productId", item.note_aim.toString()).navigation()
                }
                3 -> {
                    ARouter.getInstance().build("/storeModule/storeMain")
                            .withString("shopId", item.note_aim.toString()).navigation()
                }
                // Types 3, 4 and 5 open the same store screen; 4 and 5 also pass showPage 1 and 3,
                // and 3 passes no page.
                4 -> {
                    ARouter.getInstance().build("/storeModule/storeMain")
                            .withString("shopId", item.note_aim.toString())
                            .withInt("showPage", 1)
                            .navigation()
                }
                5 -> {
                    ARouter.getInstance().build("/storeModule/storeMain")
                            .withString("shopId", item.note_aim.toString())
                            .withInt("showPage", 3)
                            .navigation()
                }
                6 -> {
                    startActivity(Intent(this, NoticeDetailActivity::class.java)
                            .putExtra("notice_title", item.note_title)
                            .putExtra("notice_content", item.note_content)
                    )
                }
                7 -> {
                    ARouter.getInstance().build("/bTheme/productTheme").navigation()
                }
                8 -> {
                    // role_type is 1 only when the stored userType string equals "1"; any other
                    // value, including null, gives 0.
                    val userType = MmkvHelper.getInstance().getObject("userType",String::class.java)
                    ARouter.getInstance().build("/orderModule/orderMain")
                            .withString("userId", MmkvHelper.getInstance().getObject(
                                    "userId",
                                    String::class.java)
                            )
                            .withString("orderId", item.note_aim.toString())
                            .withInt("category_type", 0)
                            .withInt("role_type", if (userType == "1") 1 else 0)
                            .navigation()
                }
                else -> {}
            }
        }
        // The first load runs here directly, without the refresh gesture, so the list fills when
        // the screen opens.
        mViewModel.getShopNotice(type = "1", currentPage)
    }

    override fun createObserver() {
        super.createObserver()
        // Each read result flags the row at mPosition with is_readed = 1 and redraws only that
        // row.
        mViewModel.getNoteInfoLiveData.observe(this) {
            mPosition?.let {
                val notice: NoticeListBean = mAdapter.data[it] as NoticeListBean
                notice.is_readed = 1
                mAdapter.notifyItemChanged(it)
            }
        }
        mViewModel.getShopNoticeLiveData.observe(this) { resultState ->
            parseState(resultState, { data ->
                if (currentPage == 1) {
                    // Only page 1 chooses between the success and empty states; a later empty page
                    // just appends nothing.
                    if (data.isNotEmpty()) {
                        loadSir.showCallback(SuccessCallback::class.java)
                    } else {
                        loadSir.showCallback(EmptyCallback::class.java)
                    }
                    mAdapter.setNewInstance(data.toMutableList())
                    ans_refresh_layout.finishRefresh()
                } else {
                    mAdapter.addData(data)
                    ans_refresh_layout.finishLoadMore()
                }
            }, {
                // On failure, the page step from onLoadMore is undone: if page 3 fails,
                // currentPage returns to 2, so the next load-more asks for page 3 again. Both
                // finish calls run because the failure callback cannot tell which indicator is
                // active.
                if (currentPage > 1) currentPage -= 1
                ans_refresh_layout.finishRefresh()
                ans_refresh_layout.finishLoadMore()
            })
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page number is raised before the request so the observer sees a value above 1 and
        // appends.
        currentPage += 1
        mViewModel.getShopNotice(type = "1", currentPage)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting to 1 makes the observer replace the list and update the state page.
        currentPage = 1
        mViewModel.getShopNotice(type = "1", currentPage)
    }

}
