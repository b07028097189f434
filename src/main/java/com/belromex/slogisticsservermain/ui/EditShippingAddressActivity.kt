/*
 * Lets the user enter or edit one shipping address (contact, phone, company, detailed address and
 * a province/city/district choice) and hands it back to the caller as an activity result. Intent
 * extras set the role, edit mode and whether the caller is the address list, and these decide
 * which header and history controls show. A three-level picker is fed through view-model LiveData:
 * the province/city tree loads first, then each province or city change requests that city's
 * districts. saveAddress checks the form, builds an ExpressAddressBean and asks the view model to
 * save it, and the save observer then sets the result and finishes. Chosen history entries, list
 * picks and parsed free-form text all refill the form through resetData.
 */
package com.belromex.slogisticsservermain.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration

import com.alibaba.android.arouter.launcher.ARouter
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.contrarywind.interfaces.IPickerViewData
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.tools.ToastUtils
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.base.base.appContext
import com.belromex.base.ext.parseState
import com.belromex.base.ext.util.copyToClipboard
import com.belromex.base.ext.view.gone
import com.belromex.base.ext.view.isEmpty
import com.belromex.base.ext.view.visible
import com.belromex.base.util.KeyBroadUtils
import com.belromex.common.bean.CustomInfo
import com.belromex.common.bean.ExpressAddressBean
import com.belromex.slogisticsservermain.R
import com.belromex.slogisticsservermain.adapter.ExpressAddressAdapter
import com.belromex.slogisticsservermain.bean.AreasInfo
import com.belromex.slogisticsservermain.bean.ExpressAddressInfo
import com.belromex.slogisticsservermain.bean.ProvinceCityInfo
import com.belromex.slogisticsservermain.vm.SLogisticsServerMainVM

import kotlinx.android.synthetic.main.activity_edit_shipping_address.*

import timber.log.Timber

class EditShippingAddressActivity :
    BaseVmActivity<SLogisticsServerMainVM>() {

    /**
     * Role read from "role_type": 0 shows the "寄" (send) header, 1 shows the "收" (receive) header,
     * and 2 hides the whole top block. The same value is passed to the history query, the save
     * call and the address list screen.
     */
    private var shippingType = 0

    var isEditMode = false

    var expressAddressBean: ExpressAddressBean? = null

    /**
     * currentOption1 to currentOption3 track the picker's wheel positions so the change listener
     * can tell which wheel moved and the district observer can restore the selection.
     */
    var currentOption1 = 0

    var currentOption2 = 0
    private var currentOption3 = 0

    /**
     * provinceId, cityId and districtId are set by the picker or by resetData, and 0 means nothing
     * is chosen; saveAddress refuses to save while any of them is 0.
     */
    private var provinceId: Int = 0

    private var districtId: Int = 0

    private var cityId: Int = 0

    /**
     * Rebuilt on every showAreasPicker call once the province tree is loaded and null before that,
     * so the observers reach it only through safe calls.
     */
    var storeAreasOptions: OptionsPickerView<IPickerViewData>? = null

    private var isFromAddressList = false

    /**
     * The two request codes tell onActivityResult whether the result came from the address list or
     * from the customer selector.
     */
    private val REQUEST_EXPRESS_ADDRESS = 2001

    private val REQUEST_CUSTOM_INFO = 2002

    /**
     * Province tree, where each entry carries its Citys; it stays empty until cityInfoLiveData
     * delivers, and that empty state is how showAreasPicker knows to load it.
     */
    var provinceCityInfoList: List<ProvinceCityInfo> = mutableListOf()

    /**
     * Districts of the most recently requested city, which fill the picker's third column.
     */
    var areasInfoList: List<AreasInfo> = mutableListOf()


    //地址列表
    var adapter = ExpressAddressAdapter(R.layout.item_express_address_view, mutableListOf())

    override fun layoutId(): Int {
        return R.layout.activity_edit_shipping_address
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.colorPrimary)
            .statusBarDarkFont(true)
            .keyboardEnable(true)
            .init()
        toolbar.setNavigationOnClickListener { onBackPressed() }


        shippingType = intent.getIntExtra("role_type", 0)
        isFromAddressList = intent.getBooleanExtra("isFromList", false)

        isEditMode = intent.getBooleanExtra("isEditMode", false)
        // Edit mode requires the caller to put the bean under "expressAddressInfo"; the cast is
        // non-nullable, so a missing extra throws here.
        if (isEditMode){
            expressAddressBean = intent.getSerializableExtra("expressAddressInfo") as ExpressAddressBean
            resetData()
        }

        if (shippingType == 0) {
            aesa_txt_custom_cotent.gone()
            aesa_txt_role_type.text = "寄"
            aesa_txt_role_type.background = ContextCompat.getDrawable(this,R.drawable.bg_blue_circle)
            aesa_txt_title.text = "寄货地址填写"
        } else if (shippingType == 1) {
            aesa_txt_custom_cotent.gone()
            aesa_txt_role_type.text = "收"
            aesa_txt_role_type.background = ContextCompat.getDrawable(this,R.drawable.bg_unread_dot)
            aesa_txt_title.text = "收货地址填写"
        }else if (shippingType == 2){
            ll_top.gone()
        }

        // The history button and history list show only for a fresh entry started from outside the
        // address list.
        aesa_btn_address_list.visibility = if (!isFromAddressList && !isEditMode) View.VISIBLE else View.GONE
        aesa_ll_history_list_content.visibility = if (isFromAddressList || isEditMode) View.GONE else View.VISIBLE
        // Loads saved addresses for this role with an empty second argument; the list arrives
        // through expressAddressLiveData.
        mViewModel.getExpressAddressByType(shippingType,"")

        val divider = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        divider.setDrawable(ContextCompat.getDrawable(this,R.drawable.gray_divider)!!)
        aesa_rv_history_list.addItemDecoration(divider)
        // Tapping a history entry returns it at once as the result, with no save request.
        adapter.setOnItemClickListener { _, _, position ->
            val expressAddressInfo = adapter.getItem(position)
            val expressAddressInfoBean = installExpressAddressBean(expressAddressInfo)
            setResult(Activity.RESULT_OK, Intent().putExtra("expressAddressInfo", expressAddressInfoBean))
            finish()
        }
        aesa_rv_history_list.adapter = adapter

        adapter.setOnItemLongClickListener { madapter, view, position ->
            val expressAddressInfo = adapter.getItem(position)
            val expressAddressInfoBean = installExpressAddressBean(expressAddressInfo)
            // Copies "contact,tel,areaaddress"; the area and street are joined with no separator,
            // so area "ABC" and address "No.1" give "ABCNo.1".
            copyToClipboard(appContext,
                "${expressAddressInfoBean?.contact},${expressAddressInfoBean?.contact_tel},${expressAddressInfoBean?.areaString}${expressAddressInfoBean.address}")
            ToastUtils.s(appContext, "已复制地址到剪切板")
            true

        }

        aeda_ed_address_text.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // Shows the live length of the text to be parsed, so 42 characters read "42/100".
                aeda_txt_address_count.text = "${s?.length}/100"
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }

    /**
     * Maps a server address record into the bean this screen returns. areaString is the three
     * names joined with no separator, so province "A", city "B" and district "C" give "ABC", the
     * same form the picker writes into the area label.
     */
    internal fun installExpressAddressBean(expressAddressInfo: ExpressAddressInfo ):ExpressAddressBean{
        val contact: String? = expressAddressInfo.contact;
        val contact_tel: String? = expressAddressInfo.contactTel
        val province_id: Int = expressAddressInfo.provinceId
        val city_id: Int = expressAddressInfo.cityId
        val district_id: Int = expressAddressInfo.districtId
        val address: String? = expressAddressInfo.address
        val address_id = expressAddressInfo.addressId
        val areaString = expressAddressInfo.provinceName + expressAddressInfo.cityName + expressAddressInfo.districtName
        return ExpressAddressBean(
            contact = contact,
            contact_tel = contact_tel,
            address = address,
            province_id = province_id,
            city_id = city_id,
            district_id = district_id,
            areaString = areaString,
            address_id = address_id)
    }

    /**
     * Copies the current bean's ids into the picker state and fills the name, phone, area label
     * and detailed-address fields. A null bean leaves everything as it was.
     */
    internal fun resetData(){
        expressAddressBean?.let { it ->
            provinceId = it.province_id
            cityId = it.city_id
            districtId = it.district_id
            aesa_ed_name.setText(it.contact)
            aesa_ed_phone.setText(it.contact_tel)
            aesa_txt_area.text = it.areaString
            aesa_ed_address.setText(it.address)
        }
    }

    /**
     * Only RESULT_OK results are used. An address picked from the list replaces the bean and
     * refills the form, and a picked customer is kept so that its userId goes into the next saved
     * bean.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_EXPRESS_ADDRESS) {
                data?.let {
                    expressAddressBean = it.getSerializableExtra("expressAddressInfo") as ExpressAddressBean
                    resetData()
                }
            } else if (requestCode == REQUEST_CUSTOM_INFO) {
                data?.let {
                    customInfo = it.getSerializableExtra("customInfo") as CustomInfo
                    Timber.d("$customInfo")
                    aesa_txt_custom_name.text = customInfo?.nickName
                }
            }
        }
    }

    override fun createObserver() {
        mViewModel.cityInfoLiveData.observe(this) {
            parseState(it, { provinceCityInfo ->
                provinceCityInfoList = provinceCityInfo
                // Passing null re-enters showAreasPicker, which now finds a non-empty list and
                // builds and shows the picker, so the first tap loads the data and the picker then
                // opens by itself.
                showAreasPicker(null)
            })
        }

        mViewModel.areasInfoLiveData.observe(this) {
            parseState(it, { areasList ->
                areasInfoList = areasList
                // The district column is reloaded with the new list: the province and city wheels
                // are put back at the current positions, the district wheel goes to 0, and the
                // second column uses the cities of the current province.
                storeAreasOptions?.setSelectOptions(currentOption1, currentOption2, 0)
                storeAreasOptions?.setNPicker(provinceCityInfoList,provinceCityInfoList[currentOption1].Citys,areasInfoList)
            })
        }

        mViewModel.saveExpressAddressLiveData.observe(this){
            parseState(it, { addressId ->
                if (!isEditMode){
                    expressAddressBean?.address_id = addressId.toInt()
                    setResult(Activity.RESULT_OK,Intent().putExtra("expressAddressInfo",expressAddressBean))
                }
                finish()
            },{ ex ->
                ToastUtils.s(this,ex.errorMsg)
            })
        }

        mViewModel.expressAddressLiveData.observe(this){
            parseState(it, { expressAddressInfoList ->
                if (expressAddressInfoList.isNotEmpty() && !isFromAddressList && !isEditMode){
                    aesa_ll_history_list_content.visible()
                    adapter.setList(expressAddressInfoList)
                }else{
                    aesa_ll_history_list_content.gone()
                }
            })
        }

        mViewModel.transferAddressInfoLiveData.observe(this) {
            parseState(it, { expressAddressInfo ->
                expressAddressBean = installExpressAddressBean(expressAddressInfo)
                resetData()
                aeda_ed_address_text.setText("")
            },{ ex ->
                ToastUtils.s(this,ex.errorMsg)
            })
        }
    }

    /**
     * The chosen address comes back through onActivityResult under REQUEST_EXPRESS_ADDRESS.
     */
    fun toExpressAddress(view: View) {
        startActivityForResult(
            Intent(this, ExpressAddressListActivity::class.java)
                .putExtra("role_type", shippingType), REQUEST_EXPRESS_ADDRESS
        )
    }

    /**
     * Only the form fields and the chosen ids are reset. expressAddressBean and customInfo are
     * kept, so a later save still carries their address_id and userId.
     */
    fun clearData(view: View?){
        aesa_ed_name.setText("")
        aesa_ed_phone.setText("")
        aesa_ed_address.setText("")
        aesa_ed_company_name.setText("")
        // The area label is reset to its placeholder, and the stored province, city and district
        // ids are reset as well.
        aesa_txt_area.text = "城市/区域"
        provinceId = 0
        cityId = 0
        districtId = 0
    }

    /**
     * Hides the keyboard first. With no province tree loaded, this only requests it and returns,
     * and the cityInfoLiveData observer calls back in.
     */
    fun showAreasPicker(view: View?) {
        KeyBroadUtils.hideKeyboard(this)
        if (provinceCityInfoList.size <= 0) {
            mViewModel.getCityInfo()
        } else {
            // The confirm callback writes the area label from the three selected names and stores
            // the ids. If no districts are loaded, the district part is empty and districtId
            // becomes 0, which saveAddress rejects.
            storeAreasOptions = OptionsPickerBuilder(
                this
            ) { options1, option2, options3, v -> //返回的分别是三个级别的选中位置
                aesa_txt_area.text =
                    provinceCityInfoList[options1].pickerViewText +
                            provinceCityInfoList[options1].Citys[option2].pickerViewText +
                            if (areasInfoList.size > 0) {
                                areasInfoList[options3].pickerViewText
                            } else {
                                ""
                            }
                provinceId = provinceCityInfoList[options1].ProvinceID
                districtId = if (areasInfoList.size > 0) areasInfoList[options3].AreaID else 0
                cityId = provinceCityInfoList[options1].Citys[option2].CityID
            }
                .setOptionsSelectChangeListener { options1, options2, options3 ->
                    if (currentOption1 != options1) {
                        currentOption1 = options1
                        currentOption2 = 0
                        mViewModel.getAreasList(provinceCityInfoList[options1].Citys[currentOption2].CityID)
                    } else {
                        if (currentOption2 != options2) {
                            currentOption2 = options2
                            currentOption3 = 0
                            mViewModel.getAreasList(provinceCityInfoList[options1].Citys[options2].CityID)
                        } else {
                            currentOption3 = options3
                        }
                    }
                }
                .setSelectOptions(0, 0, 0)
                .build()
            // The third column starts with whatever districts are already held, possibly from an
            // earlier city, until the request below is answered.
            storeAreasOptions?.setNPicker(
                provinceCityInfoList, provinceCityInfoList[0].Citys,
                areasInfoList
            )

            currentOption1 = 0
            currentOption2 = 0
            currentOption3 = 0

            // Requests the districts of the first city of the first province to match the 0,0,0
            // start; the picker opens at once and its third column refreshes when the observer
            // fires.
            mViewModel.getAreasList(
                provinceCityInfoList[currentOption1].Citys[currentOption2].CityID
            )
            storeAreasOptions?.show()
        }
    }

    /**
     * Checks run in order and stop at the first failure: name, then a phone of at least 11
     * characters (a 10-digit number is rejected), then the detailed address, then all three area
     * ids.
     */
    fun saveAddress(view: View) {
        if (aesa_ed_name.isEmpty()){
            ToastUtils.s(this,"请输入姓名")
            return
        }

        if (aesa_ed_phone.isEmpty() || aesa_ed_phone.length() < 11){
            ToastUtils.s(this,"请输入正确的手机号")
            return
        }
        if (aesa_ed_address.isEmpty()){
            ToastUtils.s(this,"请输入详细地址")
            return
        }
        if (provinceId == 0 || cityId == 0 || districtId == 0){
            ToastUtils.s(this,"请选择城市/区域")
            return
        }

        // is_book is 1 when the save-to-book box is checked. userId falls back to 0 with no
        // customer, and address_id is carried over from the bean being edited or picked, or else
        // 0.
        expressAddressBean = ExpressAddressBean(
            aesa_ed_name.text.toString(),
            aesa_ed_phone.text.toString(),
            aesa_ed_company_name.text.toString(),
            aesa_ed_address.text.toString(),
            is_book = if (aesa_cb_save_address.isChecked){1}else{0},
            provinceId,cityId,districtId,aesa_txt_area.text.toString(),customInfo?.userId?:0,expressAddressBean?.address_id?:0)
        // The bean was assigned just above, so the assertion holds. The outcome arrives through
        // saveExpressAddressLiveData.
        mViewModel.saveExpressAddressByType(isEditMode, shippingType, expressAddressBean!!)
    }

    fun selectCustom(view:View){
        // Opens the customer manager in select mode, and the pick comes back under
        // REQUEST_CUSTOM_INFO.
        ARouter.getInstance().build("/sCustomManager/customManager")
            .withBoolean("isSelectMode",true)
            .navigation(this,REQUEST_CUSTOM_INFO)
    }

    fun transferAddress(view: View){
        // Blank text is ignored. The parsed address arrives through transferAddressInfoLiveData.
        if (aeda_ed_address_text.text.isNotEmpty()){
            mViewModel.transferAddress(aeda_ed_address_text.text.toString())
        }
    }


    /**
     * Customer picked through selectCustom; null until one is chosen.
     */
    private var customInfo: CustomInfo? = null
}
