/*
 * Shows a paged list of live streams for one state id, fetched through LiveManagerVM.shopLive in
 * pages of 15 and shown in a SwipeRecyclerView inside a SmartRefreshLayout that a LoadSir service
 * wraps. currentPage is shared state: refresh, the LoadSir retry and the "createLive" bus message
 * reset it to 1, load-more advances it, and the shopLive observer reads it to decide whether to
 * replace or append. Tapping an item stores its type_id and calls startLive, and the startLive
 * observer reads that typeId to pick between opening the anchor room and showing a toast.
 */
package com.belromex.modulesliveanchor.ui

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.kingja.loadsir.callback.SuccessCallback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.luck.picture.lib.tools.ToastUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import com.belromex.base.base.appContext
import com.belromex.base.base.fragment.BaseFragment
import com.belromex.base.callback.loadCallBack.EmptyCallback
import com.belromex.base.callback.loadCallBack.LoadingCallback
import com.belromex.base.ext.parseState
import com.belromex.common.utils.MmkvHelper
import com.belromex.modulesliveanchor.R
import com.belromex.modulesliveanchor.adapter.LiveStatusAdapter
import com.belromex.modulesliveanchor.bean.LiveStatusBean
import com.belromex.modulesliveanchor.databinding.FragmentMsaLiveStatusBinding
import com.belromex.modulesliveanchor.vm.LiveManagerVM
import com.belromex.res.utils.toast
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LiveStatusFragment : BaseFragment<LiveManagerVM, FragmentMsaLiveStatusBinding>() {

    companion object {
        /**
         * Puts the state id in the arguments so it survives re-creation; initView reads it back
         * and falls back to "0".
         */
        fun newInstance(state_id: String): LiveStatusFragment {
            val bundle = Bundle()
            bundle.putString("state_id", state_id)
            val fragment = LiveStatusFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var loadSir: LoadService<Any>
    lateinit var mAdapter: LiveStatusAdapter
    /**
     * A 1-based page number that both the request and the response handler read, so it must match
     * the page of the request in flight.
     */
    var currentPage = 1
    private var stateId: String = "0"
    /**
     * Set from the tapped item before startLive, so the startLive observer knows which kind of
     * live is starting; 1 opens the anchor room.
     */
    var typeId = 1

    override fun layoutId(): Int {
        return R.layout.fragment_msa_live_status
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The guard stops a second initView call from registering again, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        stateId = arguments?.getString("state_id") ?: "0"
        initRecyclerView()
    }

    /**
     * Runs on the main thread for any String posted on the default bus; only "createLive" reloads
     * page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(message: String) {
        if ("createLive" == message) {
            currentPage = 1
            mViewModel.shopLive(stateId, "", currentPage, 15)
        }
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.shopLiveLiveData.observe(this, Observer {
            parseState(it, { liveList ->
                if (currentPage == 1) {
                    // On page 1, an empty result switches the whole area to the empty view instead
                    // of clearing the adapter.
                    if (liveList.isNotEmpty()) {
                        mAdapter.setNewInstance(liveList as MutableList<LiveStatusBean>?)
                        loadSir.showCallback(SuccessCallback::class.java)
                    } else {
                        loadSir.showCallback(EmptyCallback::class.java)
                    }
                    requireView().findViewById<SmartRefreshLayout>(R.id.lsf_srl_content).finishRefresh(true)
                } else {
                    // Later pages append, and an empty page leaves the list unchanged.
                    if (liveList.isNotEmpty()) {
                        mAdapter.addData(liveList as MutableList<LiveStatusBean>)
                    }
                    requireView().findViewById<SmartRefreshLayout>(R.id.lsf_srl_content).finishLoadMore(true)
                }
            }, {
                if (currentPage == 1) {
                    requireView().findViewById<SmartRefreshLayout>(R.id.lsf_srl_content).finishRefresh(false)
                } else {
                    // Steps back so the next load-more asks again for the page that failed: a
                    // failure at page 3 leaves currentPage at 2, and the next pull requests 3.
                    currentPage--
                    requireView().findViewById<SmartRefreshLayout>(R.id.lsf_srl_content).finishLoadMore(false)
                }
            })
        })
        mViewModel.startLiveLiveData.observe(this, Observer {
            parseState(it, { bean ->
                if (typeId == 1) {
                    LiveRoomAnchorActivity.start(context, bean)
                }else{
                    toast("请使用OBS进行直播!")
                }
            }, {
                ToastUtils.s(appContext, it.message)
            })
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in initView, so the destroyed view stops getting events.
        EventBus.getDefault().unregister(this)
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        mViewModel.shopLive(stateId, "", currentPage, 15)
    }

    /**
     * 初始化RecyclerView
     */
    private fun initRecyclerView() {
        // Its retry callback resets to page 1 and shows the loading view before it requests.
        loadSir = LoadSir.getDefault().register(requireView().findViewById<SmartRefreshLayout>(R.id.lsf_srl_content)) { _ ->
            currentPage = 1
            loadSir.showCallback(LoadingCallback::class.java)
            mViewModel.shopLive(stateId, "", currentPage, 15)
        }
        mAdapter = LiveStatusAdapter()
        requireView().findViewById<SwipeRecyclerView>(R.id.lsf_rv_list).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<SwipeRecyclerView>(R.id.lsf_rv_list).adapter = mAdapter

        requireView().findViewById<SmartRefreshLayout>(R.id.lsf_srl_content).setOnRefreshListener {
            currentPage = 1
            mViewModel.shopLive(stateId, "", currentPage, 15)
        }

        requireView().findViewById<SmartRefreshLayout>(R.id.lsf_srl_content).setOnLoadMoreListener {
            // Incremented before the request, and the failure handler decrements it again.
            currentPage++
            mViewModel.shopLive(stateId, "", currentPage, 15)
        }
        mAdapter.setOnItemClickListener { adapter, view, i ->
            val bean = mAdapter.data[i]
            typeId = bean.type_id
            // Reads the user id stored under "userId" with MmkvHelper and casts it to String.
            mViewModel.startLive(MmkvHelper.getInstance().getObject("userId", String::class.java) as String, bean.live_id.toString())
        }

    }
}
