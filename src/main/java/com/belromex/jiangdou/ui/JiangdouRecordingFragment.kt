/*
 * Shows a paged list of score records for one type. It requests pages through
 * JiangdouVM.userScore(page, type) and renders them from scoreLiveDate. currentPage and isRefresh
 * are shared between the request triggers and the observer. A refresh or retry resets to page 1
 * with isRefresh true, while a load-more bumps the page with isRefresh false. The observer uses
 * that flag to replace or append data and rolls the page back on failure. initView must read type
 * from the arguments before the first request is sent.
 */
package com.belromex.jiangdou.ui

import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration

import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.belromex.base.base.fragment.BaseVmFragment
import com.belromex.base.callback.loadCallBack.EmptyCallback
import com.belromex.base.ext.parseState
import com.belromex.jiangdou.R
import com.belromex.jiangdou.adapter.JiangdouRecordingAdapter
import com.belromex.jiangdou.vm.JiangdouVM
import kotlinx.android.synthetic.main.fragment_jiangdou_recording.*

class JiangdouRecordingFragment : BaseVmFragment<JiangdouVM>() {
    // Wraps the refresh layout so it can swap between the empty state and the real content.
    var loadSir: LoadService<Any>? = null
    private var currentPage = 1
    private var type : Int=1
    val adapter= JiangdouRecordingAdapter()
    // Tells the observer whether the incoming page should replace the list (true) or be appended
    // (false).
    var isRefresh = true


    companion object {
        fun newInstance(type: Int): JiangdouRecordingFragment {
            val bundle = Bundle()
            bundle.putInt("type", type)
            val fragment = JiangdouRecordingFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_jiangdou_recording
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Arguments must be set, as newInstance does; a null bundle throws here.
        type= arguments?.getInt("type")!!
        initVideoList()
    }

    private fun initVideoList() {
            val decoration = DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
            val drawable =
                ContextCompat.getDrawable(requireActivity(), R.drawable.gray_divider)
            decoration.setDrawable(drawable!!)
            rv_recording.addItemDecoration(decoration)
        // The reload lambda restarts from page 1 in refresh mode, so the result replaces the list
        // or shows the empty state again.
        loadSir = LoadSir.getDefault().register(smart) { // 这边出现空布局或失败布局的时候，会调用这个
            currentPage =1
            isRefresh = true
            getMViewModel().userScore(currentPage,type)
        }
        rv_recording.adapter = adapter
        // First load; isRefresh starts true, so this page goes through the replace path.
        currentPage =1
        getMViewModel().userScore(currentPage,type)
        smart.setOnRefreshListener {
            currentPage =1
            isRefresh = true
            getMViewModel().userScore(currentPage,type)
        }
        smart.setOnLoadMoreListener {
            // With pages 1 and 2 shown, pulling up requests page 3; if that request fails, the
            // error branch puts currentPage back to 2, so the next pull retries page 3.
            currentPage++
            isRefresh = false
            getMViewModel().userScore(currentPage,type)
        }
    }
//创建LiveData观察者
    override fun createObserver() {
        getMViewModel().scoreLiveDate.observe(this@JiangdouRecordingFragment, Observer {
            parseState(it, { scoreData ->
                if (isRefresh) {
                    // An empty first page shows EmptyCallback and leaves the adapter's old items
                    // in place behind it.
                    if (scoreData.isEmpty()) {
                        loadSir?.showCallback(EmptyCallback::class.java)
                    } else {
                        loadSir?.showSuccess()
                        adapter.setList(scoreData)
                    }
                } else {
                    // Appending an empty page adds nothing, so the list simply stays as it was.
                    adapter.addData(scoreData)
                }
                // Both finish calls run whichever gesture started the request, so neither
                // indicator is left spinning.
                smart.finishRefresh()
                smart.finishLoadMore()

            }, {
                // Only load-more failures roll the page back; a failed refresh keeps currentPage
                // at 1.
                if (!isRefresh) currentPage--
                smart.finishRefresh()
                smart.finishLoadMore()
            })
            })
        }

    // Nothing is deferred here; loading already starts in initView.
    override fun lazyLoadData() {}


}
