/*
 * Lists the express addresses of one type in a swipe-menu list; type and select mode come from the
 * arguments written by newInstance and read back in onCreate. Each row has a right swipe menu
 * whose first item sets the address as default and whose second deletes it. Tapping a row in
 * select mode returns it to the calling activity, a long press copies it, and a child click opens
 * the edit screen. Address lists from both the fragment's own view model and the activity-scoped
 * one fill the same adapter, or show the empty page when blank. After a delete, a default change
 * or an update notice, the list is queried again with the keyword read from the host, which must
 * be an ExpressAddressListActivity.
 */
package com.belromex.slogisticsservermain.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.luck.picture.lib.tools.ToastUtils
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.belromex.base.base.appContext
import com.belromex.base.base.fragment.BaseVmFragment
import com.belromex.base.callback.loadCallBack.EmptyCallback
import com.belromex.base.ext.parseState
import com.belromex.base.ext.util.copyToClipboard
import com.belromex.base.ext.util.dp2px
import com.belromex.common.bean.ExpressAddressBean
import com.belromex.res.utils.toast
import com.belromex.slogisticsservermain.R
import com.belromex.slogisticsservermain.adapter.ExpressAddressAdapter
import com.belromex.slogisticsservermain.vm.SLogisticsServerMainVM
import kotlinx.android.synthetic.main.fragment_type_express_address.*

private const val ARG_TYPE = "type"
private const val ARG_IS_SELECT_MODE = "isSelectMode"

class TypeExpressAddressFragment : BaseVmFragment<SLogisticsServerMainVM>() {

    companion object {
        @JvmStatic
        fun newInstance(type: Int, isSelectMode: Boolean) =
            TypeExpressAddressFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_TYPE, type)
                    putBoolean(ARG_IS_SELECT_MODE, isSelectMode)
                }
            }
    }

    /**
     * Address type passed to every query and to the edit screen as role_type; it stays 0 until
     * onCreate reads the arguments.
     */
    private var type = 0

    /**
     * Last keyword read from the host activity; it is refreshed before each re-query.
     */
    private var keyword: String = ""

    private var loadSir: LoadService<Any>? = null

    /**
     * When true, a row tap ends the activity with that row as its result; otherwise a tap does
     * nothing.
     */
    private var isSelectMode = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            type = it.getInt(ARG_TYPE)
            isSelectMode = it.getBoolean(ARG_IS_SELECT_MODE)
        }
    }

    /**
     * Activity-scoped view model shared with the host activity, separate from mViewModel.
     */
    private val activityVM by activityViewModels<SLogisticsServerMainVM>()
    private var adapter: ExpressAddressAdapter =
        ExpressAddressAdapter(R.layout.item_express_address_edit_view, mutableListOf())

    override fun layoutId() = R.layout.fragment_type_express_address

    override fun lazyLoadData() {
    }


    /**
     * Maps the adapter row at position into an ExpressAddressBean, which the result, clipboard and
     * edit handlers all use. areaString joins the province, city and district names with no
     * separator, so the names A, B and C give ABC.
     */
    private fun installReturnData(position: Int): ExpressAddressBean {
          val item = adapter.getItem(position)
          val userName = item.contact
          val phone = item.contactTel
          val locationPoint = item.provinceName + item.cityName + item.districtName
          val addressId = item.addressId
          val locationId = item.provinceId
          val townId = item.cityId
          val countryId = item.districtId
          val locationName = item.address
          val bean=ExpressAddressBean(userName,phone,address = locationName,province_id = locationId,city_id =  townId,district_id =countryId,areaString = locationPoint,address_id = addressId)
          return bean
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A retry from the load status page re-queries this type with an empty keyword, not the
        // host's current keyword.
        loadSir = LoadSir.getDefault().register(fted_srv_list) { mViewModel.getExpressAddressByType(type, "") }
        //设置Item菜单添加
        val mSwipeMenuCreator = SwipeMenuCreator { _, rightMenu, _ ->                  //添加到右侧菜单
            val height = ViewGroup.LayoutParams.MATCH_PARENT;                   //测量高度使其与Item同高
            // Menu items are indexed in the order they are added: this one is 0 and delete is 1,
            // which the menu click listener checks.
            val modify = SwipeMenuItem(requireContext()) //新建菜单1
            val tv = TypedValue();
            // Resolves the theme's colorAccent attribute to a resource id for the menu background.
            requireContext().theme.resolveAttribute(R.attr.colorAccent, tv, true);
            modify.setBackgroundColorResource(tv.resourceId)                                         //设置背景颜色
            modify.text = "设为默认"                                                      //设置标题
            modify.height = height                                              //设置高度
            modify.width = requireContext().dp2px(68);                                                      //设置宽度
            modify.setTextColorResource(R.color.colorPrimary)                      //设置文字颜色
            modify.setTextSize(12)                                                      //设置文字大小
            rightMenu.addMenuItem(modify)

            val delete = SwipeMenuItem(requireContext())                               //新建菜单2
            delete.setBackgroundColorResource(R.color.colorCCCCCC)                     //颜色
            delete.text = "删除"                                                        //标题
            delete.setTextColorResource(R.color.colorPrimary)                                     //字体颜色
            delete.setTextSize(12)                                                      //字体大小
            delete.height = height;                                             //高度同modify
            delete.width = requireContext().dp2px(68);                                                 //宽度也相等
            rightMenu.addMenuItem(delete)                                   //添加菜单2

        }
        fted_srv_list.setSwipeMenuCreator(mSwipeMenuCreator)
        //设置Item菜单点击事件
        fted_srv_list.setOnItemMenuClickListener { bridge, i ->
            bridge.closeMenu()
            // bridge.position is the index of the tapped menu item, while i is the row index in
            // adapter.data.
            if (bridge.position==0) {
                mViewModel.setSDefaultAddress(adapter.data[i].addressId)
            } else mViewModel.delAddress(adapter.data[i].addressId)
        }
        val dividerItemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        val dbDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.gray_divider)
        // Throws if the divider drawable cannot be loaded.
        dividerItemDecoration.setDrawable(dbDrawable!!)
        fted_srv_list.addItemDecoration(dividerItemDecoration)
        fted_srv_list.adapter = adapter
        adapter.run {
            setOnItemClickListener { adapter, view, position ->
                    if (isSelectMode){
                        requireActivity().setResult(Activity.RESULT_OK,Intent().putExtra("expressAddressInfo",installReturnData(position)))
                        requireActivity().finish()
                }
            }
            setOnItemLongClickListener{ adapter, view, position ->
                val bean = installReturnData(position)
                // Copies the contact, phone and full address; the area text and street address are
                // joined directly, as in Name,123,ABCStreet.
                appContext.copyToClipboard("${bean.contact},${bean.contact_tel},${bean.areaString}${bean.address}")
                ToastUtils.s(appContext,"已复制地址到剪切板")
                // Returning true consumes the long press so that no click follows.
                true
            }
            // Opens the edit screen in edit mode with the row's data and this fragment's type as
            // role_type.
            setOnItemChildClickListener { adapter, view, position ->
                startActivity(Intent(requireContext(),EditShippingAddressActivity::class.java).putExtra("expressAddressInfo",installReturnData(position)).putExtra("isEditMode",true).putExtra("role_type",type))
            }
        }
    }

    override fun createObserver() {
        // Results from the fragment's own view model: a non-empty list replaces the adapter data,
        // and an empty one shows EmptyCallback.
        mViewModel.expressAddressLiveData.observe(viewLifecycleOwner, Observer { resultState ->
            parseState(resultState, { expressAddressList ->
                if (expressAddressList.isNotEmpty()) {
                    loadSir?.showSuccess()
                    adapter.setList(expressAddressList)
                } else loadSir?.showCallback(EmptyCallback::class.java)
            })
        })
        activityVM.updateNoticeLiveData.observe(viewLifecycleOwner, Observer {
            // Casts the host to ExpressAddressListActivity; any other host throws
            // ClassCastException here.
            keyword = (activity as ExpressAddressListActivity).keyWord
            mViewModel.getExpressAddressByType(type, keyword)
        })
        mViewModel.delAddressLiveData.observe(viewLifecycleOwner, Observer { resultState ->
            parseState(resultState, {
              toast("删除成功")
                // Re-queries after a successful delete so the removed row disappears, with the
                // host's keyword keeping the current filter.
                keyword = (activity as ExpressAddressListActivity).keyWord
                mViewModel.getExpressAddressByType(type, keyword)
            })
        })
        mViewModel.defAddressLiveData.observe(viewLifecycleOwner, Observer { resultState ->
            parseState(resultState, {
                // Re-queries so the new default shows, again with the host's keyword.
                toast("设置成功")
                keyword = (activity as ExpressAddressListActivity).keyWord
                mViewModel.getExpressAddressByType(type, keyword)
            })
        })

        // Lists loaded through the activity-scoped view model fill the same adapter, so whichever
        // source delivers last decides what is shown.
        activityVM.expressAddressLiveData.observe(viewLifecycleOwner, Observer { resultState ->
            parseState(resultState, { expressAddressList ->
                if (expressAddressList.isNotEmpty()) {
                    loadSir?.showSuccess()
                    adapter.setList(expressAddressList)
                } else loadSir?.showCallback(EmptyCallback::class.java)
            })
        })
    }
}
