/*
 * Shows one page-by-page list of customers and lets the user select, open, message, dial, delete
 * or change the level of entries. Requests go through the activity-scoped view model, so the
 * fragment shares its state with other screens of the same activity. initView reads the arguments,
 * wires the adapter and the refresh layout, and asks for page 1. createObserver chooses which
 * LiveData to watch from customType. Results come back through refreshList, which replaces the
 * list, or addMoreList, which appends to it. currentPage, keyword and adapter are shared by these
 * paths.
 */
package com.belromex.scustommananger.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.luck.picture.lib.tools.ToastUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.belromex.base.base.fragment.BaseFragment
import com.belromex.base.callback.loadCallBack.EmptyCallback
import com.belromex.base.ext.parseState
import com.belromex.common.bean.CustomInfo
import com.belromex.scustommananger.R
import com.belromex.scustommananger.adapter.CustomListAdapter
import com.belromex.scustommananger.bean.DeleteCustomerInfo
import com.belromex.scustommananger.databinding.FragmentCustomListBinding
import com.belromex.scustommananger.vm.SCustomManagerMainVM

import timber.log.Timber

/**
 * Bundle keys written by newInstance and read in initView; both sides must use the same constants.
 */
private const val ARG_TYPE = "customType"
private const val IS_SELECT_MODE = "isSelectMode"

class CustomListFragment : BaseFragment<SCustomManagerMainVM, FragmentCustomListBinding>() {

    /**
     * Request code passed when the customer detail screen is opened from a row tap.
     */
    private val REQUEST_CUSTOM_STATE = 2000

    /**
     * 全局的共享viewModel
     */
    private val activityVm: SCustomManagerMainVM by activityViewModels()


    // 客户类型
    // -1 代表 从选择客户界面点击进来。展示所有客户
    // 1 代表 普通用户管理界面进来
    // 2 代表 客户群管理界面进来
    private var customType = -1

    // 当前页面
    private var currentPage = 1
    /**
     * Search keyword sent with refresh and load-more requests; a reload from the empty state sends
     * an empty string instead.
     */
    private var keyword = ""

    /**
     * When true, tapping a row returns that customer to the calling activity instead of opening
     * its details.
     */
    private var isSelectMode = false

    /**
     * Created in initView; later calls use null-safe access.
     */
    private var adapter: CustomListAdapter? = null

    override fun layoutId(): Int {
        return R.layout.fragment_custom_list
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 检查是否是选择模式
        if (arguments != null) {
            arguments?.also {
                // Missing arguments fall back to type -1 and normal (non-selection) mode.
                customType = it.getInt(ARG_TYPE, -1)
                isSelectMode = it.getBoolean(IS_SELECT_MODE, false)
            }
        }
        // LoadSir wraps the refresh layout so the empty page can take its place; a reload from
        // that page starts again at page 1.
        loadSir = LoadSir.getDefault().register(
            requireView().findViewById<SmartRefreshLayout>(R.id.fcl_srl_content),
            object : Callback.OnReloadListener {
                override fun onReload(v: View) {
                    currentPage = 1
                    activityVm.getCustomList(customType, "", currentPage)
                }
            }
        )
        // 为 RecyclerView 设置分隔线
        val dividerItemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        val divider = ContextCompat.getDrawable(requireContext(), R.drawable.gray_divider)
        // The non-null assertion throws if the divider drawable cannot be resolved.
        dividerItemDecoration.setDrawable(divider!!)
        requireView().findViewById<RecyclerView>(R.id.fcl_rv_content).addItemDecoration(dividerItemDecoration)

        adapter = CustomListAdapter()
        adapter?.setOnCustomItemClickListener(object : CustomListAdapter.OnCustomItemClickListener {
            override fun onItemClick(position: Int) {
                if (isSelectMode) {
                    // The tapped row is sent back under the "customInfo" extra and the host
                    // activity closes.
                    val data = adapter!!.getData()[position]
                    requireActivity().setResult(AppCompatActivity.RESULT_OK, Intent().putExtra("customInfo", data))
                    requireActivity().finish()
                } else {
                    // In edit mode a tap changes the row's checked state through the adapter and
                    // never opens the detail screen.
                    if (adapter?.isEditMode() == true){
                        adapter?.setCheckedItem(position)
                        return
                    }
                    // The detail screen receives the row's userId as a string.
                    startActivityForResult(Intent(requireContext(), CustomInfoActivity::class.java)
                        .putExtra("userId", adapter!!.getData()[position].userId.toString()), REQUEST_CUSTOM_STATE)
                }
            }

            override fun onMsg(position: Int) {
                // Builds the chat target from the row's userId and nickName, then routes to the
                // chat view path through ARouter.
                val mChatInfo = ChatInfo()
                mChatInfo.id = adapter?.getData()?.get(position)?.userId.toString()
                mChatInfo.chatName = adapter?.getData()?.get(position)?.nickName
                ARouter.getInstance()
                    .build("/IMModule/chatView")
                    .withSerializable("chatInfo", mChatInfo)
                    .navigation()
            }

            override fun onDialer(position: Int) {
                // ACTION_DIAL only opens the dialer with the number filled in; it does not place
                // the call.
                val intent = Intent(Intent.ACTION_DIAL)
                val data = Uri.parse("tel:" + adapter?.getData()?.get(position)?.mobile)
                intent.data = data
                startActivity(intent)
            }
        })
        requireView().findViewById<RecyclerView>(R.id.fcl_rv_content).layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.fcl_rv_content).adapter = adapter

        requireView().findViewById<SmartRefreshLayout>(R.id.fcl_srl_content).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                // Pull-to-refresh goes back to page 1; the observer then hands the result to
                // refreshList.
                currentPage = 1
                activityVm.getCustomList(customType, keyword, currentPage)
            }

        })
        requireView().findViewById<SmartRefreshLayout>(R.id.fcl_srl_content).setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                // The page number goes up before the request. For example, after page 1 this asks
                // for page 2, and addMoreList appends the result.
                currentPage++
                activityVm.getMoreCustomList(customType, keyword, currentPage)
            }
        })
        requireView().findViewById<CheckBox>(R.id.fcl_cb_select_all).setOnCheckedChangeListener { buttonView, isChecked ->
            adapter?.checkedAll(isChecked)
        }
        requireView().findViewById<TextView>(R.id.fcl_txt_delete).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Deleting needs customerDel.isAuth() to equal 1. If the rule info has not loaded,
                // the value is null and the no-permission toast is shown.
                if (activityVm.customRuleInfoLiveData.value?.customerDel?.isAuth() == 1) {
                    // 删除
                    val data = getCheckedList()
                    activityVm.deleteCustomer(data)
                } else {
                    ToastUtils.s(requireContext(), getString(R.string.public_no_auth_note))
                }
            }
        })

        val btnChangeState = requireView().findViewById<Button>(R.id.fcl_btn_change_state)
        // Type 1 gets the upgrade label and calls setToVip. Every other type gets the downgrade
        // label and calls setToNormalCustomer.
        btnChangeState.text = if (customType == 1) "升级" else "降级"

        requireView().findViewById<Button>(R.id.fcl_btn_change_state).setOnClickListener {
            if (activityVm.customRuleInfoLiveData.value?.customerVip?.isAuth() == 1) {
                // 升降级
                val data = getCheckedList()
                if (customType == 1) {
                    activityVm.setToVip(data)
                } else {
                    activityVm.setToNormalCustomer(data)
                }
                // Select-all is cleared once the level request has been sent.
                requireView().findViewById<CheckBox>(R.id.fcl_cb_select_all).isChecked = false
            } else {
                ToastUtils.s(requireContext(), getString(R.string.public_no_auth_note))
            }
        }

        // First load, using the type read from the arguments above.
        activityVm.getCustomList(customType, keyword, currentPage)
    }

    /**
     * Walks the adapter's indices, keeps the checked ones and maps each to a DeleteCustomerInfo
     * holding its userId. For example, with three rows where rows 0 and 2 are checked, it returns
     * two entries. Without an adapter it returns an empty list.
     */
    private fun getCheckedList(): List<DeleteCustomerInfo> {
        val data = adapter ?: return emptyList()
        return data.getData().indices.filter {
            data.isChecked(it)
        }.map {
            val item = data.getData()[it]
            DeleteCustomerInfo(item.userId)
        }.toList()
    }

    override fun createObserver() {
        super.createObserver()
        // Only type 1 watches the normal-customer streams. Any other value, including -1, watches
        // the VIP streams.
        if (customType == 1) {
            // 普通用户请求结果
            activityVm.customInfoListLiveData.observe(viewLifecycleOwner, {
                refreshList(it)
            })
            activityVm.moreCustomInfoListLiveData.observe(viewLifecycleOwner, {
                addMoreList(it)
            })
        } else {
            // 客户群请求结果
            activityVm.vipCustomInfoListLiveData.observe(viewLifecycleOwner, {
                refreshList(it)
            })
            activityVm.moreVipCustomInfoListLiveData.observe(viewLifecycleOwner, {
                addMoreList(it)
            })
        }

        // A successful edit or delete reloads page 1 and then posts false to leave edit mode.
        activityVm.editCustomerResultLiveData.observe(viewLifecycleOwner, {
            parseState(it, {
                // 修改活删除成功后刷新列表
                reloadData()
                // 退出管理界面
                activityVm.isEditModLiveData.postValue(false)
            })
        })

        // Entering or leaving edit mode updates the adapter, shows or hides the action bar, and
        // always clears select-all.
        activityVm.isEditModLiveData.observe(viewLifecycleOwner, { isEdit: Boolean ->
            adapter?.setEditMode(isEdit)
            requireView().findViewById<LinearLayout>(R.id.fcl_ll_edit_function_content).visibility = if (isEdit) View.VISIBLE else View.GONE
            requireView().findViewById<CheckBox>(R.id.fcl_cb_select_all).isChecked = false
        })

        // Other screens can post to this LiveData to force a reload from page 1.
        activityVm.reloadDataLiveData.observe(viewLifecycleOwner){
            // 重新加载数据
            reloadData()
        }
    }

    /**
     * Assigned in initView; stays null until then, so calls on it are null-safe.
     */
    private var loadSir: LoadService<Any>? = null

    private fun addMoreList(it: List<CustomInfo>) {
        Timber.d("addMoreList ${customType}")
        if (it.isNotEmpty()) {
            // Appends to the adapter's list in place. An empty page leaves the list as it is, but
            // load-more still finishes as successful.
            adapter?.getData()?.addAll(it)
            adapter?.notifyDataSetChanged()
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.fcl_srl_content).finishLoadMore(true)
    }

    private fun reloadData() {
        currentPage = 1
        activityVm.getCustomList(customType, keyword, currentPage)
    }

    private fun refreshList(it: List<CustomInfo>) {
        Timber.d("refreshList ${customType}")
        // A non-empty result replaces the data and shows the content. An empty result shows
        // EmptyCallback and leaves the previous adapter data in place.
        if (it.isNotEmpty()) {
            adapter?.setData(it)
            adapter?.notifyDataSetChanged()
            loadSir?.showSuccess()
        }else{
            loadSir?.showCallback(EmptyCallback::class.java)
        }
        // The refresh indicator is stopped in both cases.
        requireView().findViewById<SmartRefreshLayout>(R.id.fcl_srl_content).finishRefresh(true)
    }

    companion object {

        /**
         * 客户类型
         * type: -1 展示所有客户
         * type: 1 展示普通客户列表
         * type: 2 展示VIP客户
         */
        @JvmStatic
        fun newInstance(customType: Int, isSelectMode: Boolean): CustomListFragment {
            // Stores the type and selection flag under the keys that initView reads back.
            return CustomListFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_TYPE, customType)
                    putBoolean(IS_SELECT_MODE, isSelectMode)
                }
            }
        }
    }
}
