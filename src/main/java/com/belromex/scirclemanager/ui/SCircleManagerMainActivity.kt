/*
 * Shows a paged list of circles with pull-to-refresh and load-more, and lets the user publish,
 * edit or delete circles when the matching permission flags from the launch intent allow it. Each
 * page request goes through the view model, and the list observer replaces or appends rows
 * depending on currentPage. loadedPage is updated only after a page arrives. Page 1 is reloaded on
 * every resume. Deleting removes the row locally at once, and the delete response only shows a
 * toast.
 */
package com.belromex.scirclemanager.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.kingja.loadsir.core.LoadSir
import com.luck.picture.lib.tools.ToastUtils
import com.belromex.base.base.activity.BaseActivity
import com.belromex.base.callback.loadCallBack.EmptyCallback
import com.belromex.base.callback.loadCallBack.LoadingCallback
import com.belromex.base.ext.parseState
import com.belromex.common.bean.ModuleAuthInfo
import com.belromex.res.ui.ChoiceDialogFragment
import com.belromex.scirclemanager.R
import com.belromex.scirclemanager.adapter.CircleAdapter
import com.belromex.scirclemanager.bean.CircleInfo
import com.belromex.scirclemanager.databinding.ActivitySCircleManagerMainBinding
import com.belromex.scirclemanager.vm.SCircleManagerMainVM
import kotlinx.android.synthetic.main.activity_s_circle_manager_main.*

class SCircleManagerMainActivity :
    BaseActivity<SCircleManagerMainVM, ActivitySCircleManagerMainBinding>() {
    private lateinit var adapter: CircleAdapter
    // Holds the page most recently requested, which the list observer reads to choose between
    // replacing and appending rows.
    private var currentPage = 1
    // Holds the last page actually shown. Load-more asks for loadedPage + 1, so a page that never
    // arrived is requested again. For example, if loadedPage is 2 and page 3 fails, the next
    // load-more asks for 3 again.
    private var loadedPage = 1

    // Filled in initView and read by the publish, edit and delete actions, so those actions must
    // not run before initView.
    private lateinit var circleRuleInfo: ModuleAuthInfo.CircleMag.SubModule
    override fun layoutId(): Int {
        return R.layout.activity_s_circle_manager_main
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).run {
            statusBarColor(R.color.colorPrimaryDark)
            statusBarDarkFont(true)
            fitsSystemWindows(true)
        }.init()
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        // The cast throws if the "ruleInfo" extra is missing or has another type.
        circleRuleInfo = intent.getSerializableExtra("ruleInfo") as ModuleAuthInfo.CircleMag.SubModule
        loadSir = LoadSir.getDefault()
            .register(scmm_srl_content) {
                loadSir.showCallback(LoadingCallback::class.java)
                currentPage = 1
                mViewModel.getCircleList(currentPage)
            }
        initCircleList()
    }

    // onResume also runs after initView on first display. It reloads page 1 each time the screen
    // comes back, for example after returning from the publish or edit screen.
    override fun onResume() {
        super.onResume()
        currentPage = 1
        mViewModel.getCircleList(currentPage)
    }

    private fun initCircleList() {
        adapter = CircleAdapter(onCircleItemClickListener)
        val dividerItemDecoration = DividerItemDecoration(this, RecyclerView.VERTICAL)
        dividerItemDecoration.drawable = ContextCompat.getDrawable(this, R.drawable.tran_10_divider)!!
        scmm_rv_circle_list.addItemDecoration(dividerItemDecoration)
        scmm_rv_circle_list.adapter = adapter

        scmm_srl_content.setOnRefreshListener {
            currentPage = 1
            mViewModel.getCircleList(currentPage)
        }

        scmm_srl_content.setOnLoadMoreListener {
            currentPage = loadedPage + 1
            mViewModel.getCircleList(currentPage)
        }
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.circleListLiveData.observe(this, Observer {
            // The branch is chosen by currentPage when the response arrives. If a refresh and a
            // load-more overlap, the response is treated according to whichever request was issued
            // last.
            parseState(it, { list ->
                if (currentPage == 1) {
                    adapter.data.clear()
                    adapter.data.addAll(list)
                    adapter.notifyDataSetChanged()
                    scmm_srl_content.finishRefresh(true)
                    loadedPage = 1
                    // The empty view is used only for page 1. An empty later page just appends
                    // nothing and ends load-more.
                    if (list.isEmpty()) loadSir?.showCallback(EmptyCallback::class.java) else loadSir?.showSuccess()
                } else {
                    adapter.data.addAll(list)
                    adapter.notifyDataSetChanged()
                    scmm_srl_content.finishLoadMore(true)
                    loadedPage = currentPage
                }
            })
        })
        mViewModel.deleteCircleLiveData.observe(this, Observer {
            // The row was already removed in onMore, so success only shows a toast.
            parseState(it, { any ->
                ToastUtils.s(this, "删除成功")
            })
        })
    }

    fun toPublishCircle(view: View) {
        // An isAuth value of 1 allows the action, and any other value shows the no-permission
        // toast.
        if (circleRuleInfo.circleAdd.isAuth == 1){
            startActivity(Intent(this,SPublishCircleActivity::class.java))
        }else {
            ToastUtils.s(this, getString(R.string.public_no_auth_note))
        }
    }

    private val onCircleItemClickListener = object : CircleAdapter.OnCircleItemClickListener {
        override fun onCircleClick(position: Int) {
        }

        override fun onMore(position: Int) {
            // Index 0 of the dialog is edit and any other index is delete.
            val choiceDialog =
                ChoiceDialogFragment.newInstance(arrayListOf("编辑", "删除"))
            // 0: edit, otherwise delete
            choiceDialog.setOnItemClickListener { view, pos ->
                if (pos == 0) {
                    if (circleRuleInfo.circleEdit.isAuth == 1){
                        startActivity(
                            Intent(
                                this@SCircleManagerMainActivity,
                                SPublishCircleActivity::class.java
                            ).putExtra("circleInfo", adapter.data[position])
                        )
                    }else{
                        ToastUtils.s(this@SCircleManagerMainActivity, getString(R.string.public_no_auth_note))
                    }
                    choiceDialog.dismiss()
                } else {
                    if (circleRuleInfo.circleDel.isAuth == 1){
                        // The row is removed before the server result arrives, and it is not put
                        // back if the delete fails.
                        mViewModel.deleteCircle((adapter.data[position] as CircleInfo).notice_id)
                        adapter.delete(position)
                    }else{
                        ToastUtils.s(this@SCircleManagerMainActivity, getString(R.string.public_no_auth_note))
                    }
                    choiceDialog.dismiss()
                }
            }
            choiceDialog.show(supportFragmentManager, "dialog")
        }

    }


}
