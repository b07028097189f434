/*
 * Shows the user's followed shops as a paged list with pull-to-refresh, load-more, a two-action
 * swipe menu (pin to top, unfollow) and tap-to-open shop detail. Refresh and load-more request a
 * page from the view model through `pageIndex`. The list observer replaces the list on page 1 and
 * appends on later pages. The swipe handler stores the row in the shared `position` field before
 * calling `topMatShop` or `attentShop`, and their observers read that field when the result
 * arrives. `createObserver` registers every observer and then starts the first page load.
 */
package com.belromex.smaterialmarket.ui

import android.os.Bundle
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.kingja.loadsir.callback.SuccessCallback
import com.kingja.loadsir.core.LoadSir
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.base.base.appContext
import com.belromex.base.callback.loadCallBack.EmptyCallback
import com.belromex.base.callback.loadCallBack.LoadingCallback
import com.belromex.base.ext.parseState
import com.belromex.base.ext.util.dp2px
import com.belromex.smaterialmarket.R
import com.belromex.smaterialmarket.adapter.MaterialFollowShopAdapter
import com.belromex.smaterialmarket.bean.CollectedStoreInfo
import com.belromex.smaterialmarket.vm.SMaterialMarketVM
import com.luck.picture.lib.tools.ToastUtils
import kotlinx.android.synthetic.main.activity_s_material_follow_shop.*

class SMaterialFollowShopActivity : BaseVmActivity<SMaterialMarketVM>(), OnRefreshLoadMoreListener {

    private val mAdapter = MaterialFollowShopAdapter()
    private var pageIndex = 1
    // Holds the adapter position of the most recently swiped row, or -1 before any swipe; a later
    // swipe overwrites it, and the index checks in the result observers skip any data change when
    // it is out of range.
    private var position = -1
    override fun layoutId(): Int {
        return R.layout.activity_s_material_follow_shop
    }

    override fun initView(savedInstanceState: Bundle?) {
        val immersionBar = ImmersionBar.with(this)
        immersionBar.fitsSystemWindows(true)
        immersionBar.statusBarColor(R.color.colorPrimary)                     //状态栏颜色，不写默认透明色
        immersionBar.statusBarDarkFont(true)                                   //状态栏字体是深色，不写默认为亮色
        immersionBar.init()
        toolbar.setNavigationOnClickListener {
            finish()
        }
        // Retry callback of the load-state wrapper: it shows the loading view and reloads from
        // page 1.
        loadSir = LoadSir.getDefault().register(asfs_refresh) {
            loadSir.showCallback(LoadingCallback::class.java)
            onRefresh(asfs_refresh)
        }
        initRecyclerView()
    }

    private fun initRecyclerView() {
        // The items are added in order, so the pin action is menu index 0 and unfollow is index 1,
        // matching the `when` on `menuBridge.position` below.
        asfs_recycler.setSwipeMenuCreator { _, menu, viewType ->
            val item1: SwipeMenuItem = SwipeMenuItem(this).apply {
                setBackgroundColorResource(R.color.colorAccent)
                text = "置顶"
                height = ViewGroup.LayoutParams.MATCH_PARENT
                width = this@SMaterialFollowShopActivity.dp2px(68)
                textSize = 12
                setTextColorResource(R.color.colorPrimary)
            }
            menu.addMenuItem(item1)
            val item2 = SwipeMenuItem(this).apply {
                setBackgroundColorResource(R.color.textColorPrimary)
                text = "取消关注"
                setTextColorResource(R.color.colorPrimary)
                textSize = 12
                height = ViewGroup.LayoutParams.MATCH_PARENT
                width = this@SMaterialFollowShopActivity.dp2px(68)
            }
            menu.addMenuItem(item2)
        }
        asfs_recycler.setOnItemMenuClickListener { menuBridge, adapterPosition ->
            menuBridge.closeMenu()
            // Saved here because the pin and unfollow results arrive later through LiveData and
            // must know which row to move or remove.
            position = adapterPosition
            // Index 0 pins the shop; any other index unfollows it, passing `false` and the shop id
            // as a string.
            when (menuBridge.position) {
                0 -> {
                    //置顶
                    mViewModel.topMatShop(mAdapter.data[adapterPosition].shopId)
                }
                else -> {
                    //取消关注
                    mViewModel.attentShop(false, mAdapter.data[adapterPosition].shopId.toString())
                }
            }
        }
        val decoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.tran_1_divider)!!)
        asfs_recycler.adapter = mAdapter
        asfs_recycler.addItemDecoration(decoration)
        asfs_refresh.setOnRefreshLoadMoreListener(this)
        // The lambda's own `position` parameter shadows the field, so tapping a row never changes
        // the row tracked for swipe actions.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            ARouter.getInstance().build("/materialStore/storeDetail")
                .withString("shopId", mAdapter.data[position].shopId.toString())
                .navigation()
        }
    }

    override fun createObserver() {
        mViewModel.apply {
            //置顶成功
            topMatShopLiveData.observe(this@SMaterialFollowShopActivity) {
                parseState(it, {
                    // keep the adapter data in the same order as the moved row
                    if (position in mAdapter.data.indices) {
                        // Moves the row in the backing list to match the animation; with position
                        // 3, the item at index 3 goes to index 0 and old rows 0 to 2 shift to 1 to
                        // 3.
                        mAdapter.data.add(0, mAdapter.data.removeAt(position))
                    }
                    mAdapter.notifyItemMoved(position, 0)
                }, {
                    ToastUtils.s(appContext, it.errorMsg)
                })
            }
            //取消关注
            attentShopLiveData.observe(this@SMaterialFollowShopActivity) {
                parseState(it, {
                    if (position in mAdapter.data.indices) {
                        // Removes the unfollowed row by the position stored when the swipe menu
                        // was clicked.
                        mAdapter.removeAt(position)
                    }
                }, {
                    ToastUtils.s(appContext, it.errorMsg)
                })
            }
            myAttentShopLiveData.observe(this@SMaterialFollowShopActivity) { its ->
                parseState(its, {
                    // On page 1 the response replaces the whole list and picks the empty or
                    // success view; on any later page the rows are appended and only the load-more
                    // spinner stops.
                    if (pageIndex == 1) {
                        if (it.isEmpty()) {
                            loadSir.showCallback(EmptyCallback::class.java)
                        } else {
                            loadSir.showCallback(SuccessCallback::class.java)
                        }
                        mAdapter.setNewInstance(it as MutableList<CollectedStoreInfo>)
                        asfs_refresh.finishRefresh()
                    } else {
                        mAdapter.addData(it)
                        asfs_refresh.finishLoadMore()
                    }
                }, {
                    // Undoes the increment made in `onLoadMore`, so a failed page 3 sets
                    // `pageIndex` back to 2 and the next load-more asks for page 3 again. Both
                    // spinners are finished because the failure may come from either a refresh or
                    // a load-more.
                    if (pageIndex > 1) pageIndex--
                    asfs_refresh.finishRefresh()
                    asfs_refresh.finishLoadMore()
                })
            }
        }
        // Starts the first page load once the observers are in place.
        onRefresh(asfs_refresh)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Incremented before the request; the failure branch of the list observer decrements it
        // again.
        pageIndex++
        mViewModel.myAttentShop(pageIndex)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resets to 1 so the observer treats the response as a full replacement rather than an
        // append.
        pageIndex = 1
        mViewModel.myAttentShop(pageIndex)
    }

}
