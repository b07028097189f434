/*
 * Shows one page of shared users, filtered by a type fixed when the fragment is created, and loads
 * pages through the view model. Each request sets currentPage and isRefresh before calling
 * getAttentUser, because the list observer reads isRefresh to decide whether to replace or append.
 * Agree and blacklist taps call agreeShare. When that succeeds, a "shareList" event is posted over
 * EventBus; every registered instance receives it, so all tabs reload their first page.
 */
package com.belromex.share.ui

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.belromex.base.base.fragment.BaseVmFragment
import com.belromex.base.callback.loadCallBack.EmptyCallback
import com.belromex.base.ext.parseState
import com.belromex.res.utils.toast
import com.belromex.share.R
import com.belromex.share.adapter.ShareUserAdapter
import com.belromex.share.vm.ShareVM
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ShareListFragment : BaseVmFragment<ShareVM>() {
    companion object {
        /**
         * newInstance always sets arguments, and initView needs them. A fragment created without
         * arguments throws a NullPointerException in initView.
         */
        fun newInstance(type: Int): ShareListFragment {
            val bundle = Bundle()
            bundle.putInt("type", type)
            val fragment = ShareListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    var loadSir: LoadService<Any>? = null
    var myAdapter: ShareUserAdapter? = null
    private var currentPage = 1
    private var type = 1
    /**
     * True when the pending request reloads page 1 and false for load more. The list observer uses
     * it to choose between replacing the list and appending to it.
     */
    var isRefresh = true

    override fun layoutId() = R.layout.fragment_share_list

    override fun initView(savedInstanceState: Bundle?) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        type = arguments?.getInt("type") ?: throw NullPointerException()
        myAdapter = ShareUserAdapter(type)
        initUserList()
    }

    override fun lazyLoadData() {
        //懒加载
    }

    private fun initUserList() {
        val decoration = DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
        decoration.setDrawable(
            ContextCompat.getDrawable(
                requireActivity(),
                R.drawable.gray_divider
            ) ?: throw NullPointerException()
        )
        requireView().findViewById<RecyclerView>(R.id.rv_user).addItemDecoration(decoration)
        // LoadSir calls this lambda when its callback view asks for a reload, such as from the
        // empty page, and it restarts from page 1.
        loadSir = LoadSir.getDefault().register(requireView().findViewById<SmartRefreshLayout>(R.id.smart))
        {
            currentPage = 1
            isRefresh = true
            mViewModel.getAttentUser(currentPage, type)
        }
        requireView().findViewById<RecyclerView>(R.id.rv_user).adapter = myAdapter
        currentPage = 1
        mViewModel.getAttentUser(currentPage, type)
        requireView().findViewById<SmartRefreshLayout>(R.id.smart).setOnRefreshListener {
            //刷新监听
            currentPage = 1
            isRefresh = true
            mViewModel.getAttentUser(currentPage, type)
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.smart).setOnLoadMoreListener {
            //加载更多
            ++currentPage
            isRefresh = false
            mViewModel.getAttentUser(currentPage, type)
        }
        myAdapter?.setOnItemChildClickListener { _, view, i ->
            when (view.id) {
                R.id.tv_agree -> {
                    // The second argument depends on the tab: type 0 sends 1, and types 1 and 2
                    // send 0. The blacklist button always sends 2, whatever the tab.
                    when (type) {
                        0 -> {
                            mViewModel.agreeShare(
                                myAdapter!!.getItem(i)?.userId ?: throw NullPointerException(),
                                1
                            )
                        }
                        1 -> {
                            mViewModel.agreeShare(
                                myAdapter!!.getItem(i)?.userId ?: throw NullPointerException(),
                                0
                            )
                        }
                        2 -> {
                            mViewModel.agreeShare(
                                myAdapter!!.getItem(i)?.userId ?: throw NullPointerException(),
                                0
                            )
                        }
                    }
                }
                R.id.tv_black -> {
                    mViewModel.agreeShare(
                        myAdapter!!.getItem(i)?.userId ?: throw NullPointerException(),
                        2
                    )
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(message: String) {
        // Any other String posted on EventBus is ignored. This message also arrives from this
        // fragment's own post after agreeShare succeeds.
        if ("shareList" == message) {
            currentPage = 1
            isRefresh = true
            mViewModel.getAttentUser(currentPage, type)
        }
    }

    override fun createObserver() {
        mViewModel.attentUserListLiveData.observe(this,
            Observer {
                parseState(it, {
                    if (isRefresh) {
                        // An empty first page shows EmptyCallback and leaves the adapter's
                        // previous items in place. An empty later page goes to addData and appends
                        // nothing.
                        if (it.isEmpty()) {
                            loadSir?.showCallback(EmptyCallback::class.java)
                        } else {
                            myAdapter?.setList(it)
                            loadSir?.showSuccess()
                        }
                    } else
                        myAdapter?.addData(it)
                    // Both finish calls run after every successful load, whichever gesture started
                    // the request.
                    requireView().findViewById<SmartRefreshLayout>(R.id.smart).finishRefresh()
                    requireView().findViewById<SmartRefreshLayout>(R.id.smart).finishLoadMore()
                })
            })

        mViewModel.agreeLiveData.observe(this, Observer {
            parseState(it, {
                toast("设置成功")
                // Posting makes every registered list fragment reload page 1, so each tab reflects
                // the change.
                EventBus.getDefault().post("shareList")
            })
        })
    }
}
