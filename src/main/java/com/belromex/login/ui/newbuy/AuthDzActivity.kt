/*
 * Collects a store application (storefront image, shop name, province/city/district and detailed
 * address) and submits it through LoginVM. Picking an image uploads it at once, and the id that
 * comes back through imgLiveData is kept in imgId. The region picker is built only once
 * province/city data is loaded: the first tap fetches it, and the cityInfoLiveData observer calls
 * showAreasPicker again. District lists are fetched per city and pushed into the open picker by
 * the areasInfoLiveData observer, which needs currentOption1 and currentOption2 to match the wheel
 * positions. A successful submit routes to the buyer main screen and closes this activity.
 */
package com.belromex.login.ui.newbuy

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer

import com.alibaba.android.arouter.launcher.ARouter
import com.apkfuns.logutils.LogUtils
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.contrarywind.interfaces.IPickerViewData
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.tools.ToastUtils
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.base.ext.parseState
import com.belromex.base.util.KeyBroadUtils
import com.belromex.common.image.GlideEngine
import com.belromex.login.R
import com.belromex.login.bean.AddressInfoBean
import com.belromex.login.bean.AreasInfo
import com.belromex.login.bean.ProvinceCityInfo
import com.belromex.login.vm.LoginVM
import com.belromex.res.ui.AuthExampleDialogFragment
import com.belromex.res.utils.setRoundImageUrl
import com.belromex.res.utils.toast
import kotlinx.android.synthetic.main.activity_buy_auth_dz.*

class AuthDzActivity : BaseVmActivity<LoginVM>() {


    // Result of the last gallery pick; only its first entry is uploaded and previewed.
    private var selectPicList: MutableList<LocalMedia>? = null


    //当前选中的省市区信息
    var addressInfo: AddressInfoBean? = null

    // These three are re-read from the input fields on every commit tap, before validation.
    var shopName: String = ""
    var address: String = ""
    var remake: String = ""

    //图片id
    var imgId: Int = 0

    //省市区
    internal var storeAreasOptions: OptionsPickerView<IPickerViewData>? = null
    // Filled by cityInfoLiveData; while it is empty, showAreasPicker fetches data instead of
    // building the picker.
    internal var provinceCityInfoList: MutableList<ProvinceCityInfo> = ArrayList()//省市
    // Districts of the city now selected; when empty, the chosen district id becomes "-1" and no
    // district name is added to the shown text.
    internal var areasInfoList: MutableList<AreasInfo> = ArrayList()//区

    // Mirror the wheel positions so the change listener can tell which wheel moved and the areas
    // observer can restore the selection.
    internal var currentOption1: Int = 0
    internal var currentOption2: Int = 0
    private var currentOption3: Int = 0

    override fun layoutId(): Int {
        return R.layout.activity_buy_auth_dz
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).apply {
            statusBarDarkFont(true)
            fitsSystemWindows(true)
            statusBarColor(R.color.colorPrimary)
            init()
        }
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        ll_address.setOnClickListener {
            showAreasPicker()
        }
        iv_img.setOnClickListener {
            PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .isCamera(true)
                .isPageStrategy(true, 20, true)
                .selectionMode(PictureConfig.SINGLE)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .forResult(PictureConfig.CHOOSE_REQUEST)
        }
        btn_commit.setOnClickListener {
            shopName = et_shop.text.toString().trim()
            address = et_address.text.toString().trim()
             remake = et_remake.text.toString().trim()
            // Checks run in order and only the first failure shows its toast; submission needs an
            // uploaded image (imgId not 0), a name, a chosen region and an address, while remake
            // may be empty.
            when {
                imgId == 0 -> {
                    toast("\u8bf7\u4e0a\u4f20\u5e97\u94fa\u95e8\u5934\u7167")
                }
                shopName.isEmpty() -> {
                    toast("\u8bf7\u8f93\u5165\u5e97\u94fa\u540d\u79f0")
                }
                addressInfo == null -> {
                    toast("\u8bf7\u9009\u62e9\u7701\u5e02\u533a")
                }
                address.isEmpty() -> {
                    toast("\u8bf7\u8f93\u5165\u5e97\u94fa\u8be6\u7ec6\u5730\u5740")
                }
                else -> {
                    // The detailed address is written into the region bean before serializing, so
                    // the JSON sent as shopAddress carries the region ids and the street text
                    // together.
                    addressInfo?.address = address
                    val shopAddress = Gson().toJson(addressInfo)
                    mViewModel.storeApply(imgId, shopName, shopAddress, remake)
                }
            }
        }
    }

    fun example(view: View) {
        AuthExampleDialogFragment.newInstance(3)
            .show(supportFragmentManager, "exampleDialog3")
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick is ignored, leaving imgId and the preview as they were.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {//图片选择结果回调
                    selectPicList = PictureSelector.obtainMultipleResult(data)
                    if (selectPicList != null && selectPicList!!.size > 0) {
                        // Upload is asynchronous; until imgLiveData delivers, imgId keeps its old
                        // value, so on the first pick a commit in the meantime fails the image
                        // check.
                        mViewModel.submitImg(selectPicList!![0])
                        iv_img.setRoundImageUrl(selectPicList!![0].path, 1)
                    }
                }
            }
        }
    }

    override fun createObserver() {
        mViewModel.cityInfoLiveData.observe(this, Observer {
            parseState(it, { list ->
                this.provinceCityInfoList = list
                showAreasPicker()
            })
        })
        mViewModel.areasInfoLiveData.observe(this, Observer {
            parseState(it, { areas ->
                areasInfoList = areas
                // The district wheel goes back to 0 because the new list replaces the old one, and
                // the city column is rebuilt from the province at currentOption1.
                storeAreasOptions?.setSelectOptions(currentOption1, currentOption2, 0)
                storeAreasOptions?.setNPicker(
                    provinceCityInfoList,
                    provinceCityInfoList[currentOption1].citys as List<IPickerViewData>,
                    areasInfoList
                )
            })
        })
        mViewModel.imgLiveData.observe(this, Observer {
            LogUtils.i("${it}\u4e0a\u4f20\u56fe\u7247id")
            // A non-zero id is what lets the first validation branch pass.
            imgId = it
        })
        mViewModel.applyLiveData.observe(this, Observer {
            parseState(it, {
                toast("\u63d0\u4ea4\u6210\u529f,\u8bf7\u7b49\u5f85\u5ba1\u6838")
                showMain()
            }, { error ->
                ToastUtils.s(this, error.errorMsg)
            })
        })
    }

    /**
     * 跳转
     */
    private fun showMain() {
        ARouter.getInstance().build("/bMain/buyerMain").navigation()
        finish()
    }

    /**
     * 展示省市区view
     */
    private fun showAreasPicker() {
        KeyBroadUtils.hideKeyboard(this)
        // On the first call this only fetches; the observer re-enters this method, which then
        // takes the else branch.
        if (provinceCityInfoList.size <= 0) {
            mViewModel.getCityInfo()
        } else {
            // Each call builds a fresh picker, so a reopened picker starts at the first province
            // and city again.
            storeAreasOptions = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, option2, options3, v ->
                //返回的分别是三个级别的选中位置
                //将选中的值的id，传递给服务端
                addressInfo = AddressInfoBean(
                    "${provinceCityInfoList[options1].getProvinceID()}",
                    "${provinceCityInfoList[options1].getCitys()[option2].getCityID()}",
                    "${if (areasInfoList.size > 0) areasInfoList[options3].getAreaID() else -1}"
                )
                // Names are joined with no separator; with an empty district list only the
                // province and city names are shown.
                val address =
                    provinceCityInfoList[options1].getPickerViewText() +
                            provinceCityInfoList[options1].getCitys()[option2].getPickerViewText() +
                            (if (areasInfoList.size > 0) areasInfoList[options3].getPickerViewText() else "")
                tv_address.text = address
            }).setOptionsSelectChangeListener(OnOptionsSelectChangeListener { options1, option2, options3 ->
                when {
                    // Only one branch runs per change. For example, moving the province wheel from
                    // 0 to 2 sets currentOption1 to 2 and currentOption2 to 0, then requests the
                    // districts of city 0 of province 2.
                    currentOption1 != options1 -> {
                        currentOption1 = options1
                        currentOption2 = 0
                        mViewModel.getAreasList(provinceCityInfoList[options1].getCitys()[currentOption2].getCityID())
                    }
                    // A city change under the same province resets the district index and loads
                    // that city's districts.
                    currentOption2 != option2 -> {
                        currentOption2 = option2
                        currentOption3 = 0
                        mViewModel.getAreasList(provinceCityInfoList[options1].getCitys()[option2].getCityID())
                    }
                    else -> {
                        currentOption3 = options3
                    }
                }
            }).setSelectOptions(0, 0, 0)   //默认选中项
                .build<IPickerViewData>()
            // The district column gets its real contents later, when the getAreasList response
            // reaches the areas observer.
            storeAreasOptions?.setNPicker(
                provinceCityInfoList,
                provinceCityInfoList[0].citys as List<IPickerViewData>,
                areasInfoList
            )

            // Reset to match setSelectOptions(0, 0, 0) so the listener compares against the
            // positions actually shown.
            currentOption1 = 0
            currentOption2 = 0
            currentOption3 = 0
            mViewModel.getAreasList(provinceCityInfoList[currentOption1].getCitys()[currentOption2].getCityID())

            // Shown at once; the district column refreshes asynchronously when its data arrives.
            storeAreasOptions?.show()
        }
    }

}
