/*
 * Drives a store verification form: the user picks a city, then a market, building, floor and
 * stall, fills in the store name, legal representative and invite code, attaches four required
 * photos plus up to three optional ones, and submits everything through AuthVm. Pickers and the
 * view model talk through shared fields: the picker callbacks write the selection fields and index
 * counters, and the view model's LiveData results come back through the observers registered in
 * createObserver. Photo picks leave through PictureSelector and come back in onActivityResult,
 * keyed by request code. Setting up the photo grid and reading the launch extras wait for camera
 * and storage permission.
 */
package com.belromex.login.ui.supplier

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bumptech.glide.Glide
import com.contrarywind.interfaces.IPickerViewData
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnItemClickListener
import com.luck.picture.lib.tools.ToastUtils
import com.tencent.qcloud.tim.uikit.TUIKit
import com.belromex.base.base.activity.BaseActivity
import com.belromex.base.ext.util.getInputMethodManager
import com.belromex.base.ext.util.isCompleteApp
import com.belromex.base.ext.view.gone
import com.belromex.common.image.GlideEngine
import com.belromex.common.listener.FullyGridLayoutManager
import com.belromex.common.utils.MmkvHelper
import com.belromex.login.R
import com.belromex.login.bean.ProvinceCityInfo
import com.belromex.login.bean.RegUserInfo
import com.belromex.login.bean.StoreAddressInfo
import com.belromex.login.bean.StoreData
import com.belromex.login.bean.StoreNumInfo
import com.belromex.login.databinding.ActivitySAuthBinding
import com.belromex.login.vm.AuthVm
import com.belromex.login.widget.OptionPickerViewExt
import com.belromex.login.widget.OptionsPickerBuilderExt
import com.belromex.login.widget.listener.OnOptionsSelectChangeListenerExt
import com.belromex.login.widget.listener.OnOptionsSelectListenerExt
import com.belromex.res.adapter.GridImageAdapter
import com.belromex.res.ui.AuthExampleDialogFragment

import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.OnShowRationale
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.RuntimePermissions

import timber.log.Timber

/**
 * PermissionsDispatcher generates initDataViewWithPermissionCheck and the two-argument
 * onRequestPermissionsResult from this annotation and the permission-annotated methods below.
 * isEditMode selects between editing an existing registration, whose data is loaded from the view
 * model, and a new one, whose phone number and user data come from the launching Intent.
 */
@RuntimePermissions
class SAuthActivity : BaseActivity<AuthVm, ActivitySAuthBinding>() {

    /**
     * Chosen city, set only by the city picker's select callback. A null value blocks both the
     * store address selector and submitAuth, and its cityID is the city value sent on submit.
     */
    var cityInfo: ProvinceCityInfo.City? = null


    private var inviteCode: String? = null
    /**
     * Request codes 2000 to 2004 tell onActivityResult which photo slot a PictureSelector result
     * belongs to. Each pick method sends one of them, and the result branch writes the matching
     * field.
     */
    private val REQUEST_BUSINESS_ID_PIC = 2000
    private val REQUEST_ID_CARD_FRONT = 2001
    private val REQUEST_ID_CARD_BACK = 2002
    private val REQUEST_FACE_ID = 2003

    private val REQUEST_OTHER_AUTH = 2004

    //  上传的照片
    var idCardFront: LocalMedia? = null
    /**
     * Each photo field stays null until onActivityResult stores the first picked item for its
     * request code, and deleteClick sets it back to null. submitAuth refuses to submit while any
     * of the four is null, and sends each one's local path.
     */
    var idCardBack: LocalMedia? = null
    var faceId: LocalMedia? = null
    var businessIdPic: LocalMedia? = null


    /**
     * City picker, rebuilt on every showOpenCityPicker call. Its change listener refers back to it
     * to re-feed the city column.
     */
    private var openProvinceCityOptions: OptionsPickerView<IPickerViewData>? = null
    /**
     * Province list with nested cities. While it is empty, showCitySelector asks the view model
     * for it instead of opening the picker.
     */
    var openProvinceCityInfoList: List<ProvinceCityInfo> = mutableListOf()

    /**
     * Four-level store address picker, rebuilt on every showStoreAddressPicker call. The change
     * listener refers back to it to reset its columns.
     */
    var storeAddressInfoOptions: OptionPickerViewExt<IPickerViewData>? = null
    /**
     * Markets with nested build_list and floor_list. The city picker empties it when a city is
     * chosen, so the next address selection fetches addresses for the new city.
     */
    var storeAddressInfoList: List<StoreAddressInfo> = mutableListOf()

    /**
     * Stalls of the floor last requested through getStoreNumList. They fill the picker's fourth
     * column, and option4 indexes into this list on select.
     */
    var storeNumInfoList: List<StoreNumInfo> = mutableListOf()
    /**
     * Selected stall. A null value blocks submitAuth; otherwise its gateId is sent. Choosing a new
     * city clears it.
     */
    var storeNumInfo: StoreNumInfo? = null

    /**
     * Column indices shared by both pickers: market, building, floor, stall for the address
     * picker, or province and city for the city picker. Each show method resets them to 0, so the
     * change listeners can compare new positions against the last known ones.
     */
    var currentOption1 = 0
    var currentOption2 = 0
    var currentOption3 = 0
    var currentOption4 = 0

    /**
     * Filled from the "phoneNum" extra only outside edit mode. submitAuth falls back to the extra,
     * then to an empty string.
     */
    var phoneNum: String? = null

    /**
     * Set from the "verInfo" extra outside edit mode. submitAuth reads the extra again rather than
     * this field.
     */
    var regUserInfo: RegUserInfo? = null

    @JvmField
    @Autowired
    var isEditMode: Boolean? = false


    override fun layoutId(): Int = R.layout.activity_s_auth

    /**
     * Sets up the system bars, toolbar and example dialogs, then goes through the permission
     * check. The rest of the setup runs in initDataView only once permission is granted.
     */
    override fun initView(savedInstanceState: Bundle?) {
        // Must run before anything reads isEditMode. Until then the field still holds its default
        // of false.
        ARouter.getInstance().inject(this)
        ImmersionBar.with(this).apply {
            statusBarDarkFont(true)
            statusBarColor(R.color.colorPrimary)
            fitsSystemWindows(true)
            keyboardEnable(true)
        }.init()

        // In edit mode, back returns to the previous screen. Otherwise it routes by path, to the
        // login-type chooser when isCompleteApp reports true and to the login main screen
        // otherwise.
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (isEditMode == true) {
                    onBackPressed()
                } else {
                    ARouter.getInstance().build(if (isCompleteApp(this@SAuthActivity)) "/splash/choseLoginType" else "/loginModule/loginMain")
                        .navigation()
                }
            }
        })

        // The three example links open the same dialog, with arguments 1, 2 and 3 and distinct
        // fragment tags.
        findViewById<TextView>(R.id.tv_example1).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val dialogFragment = AuthExampleDialogFragment.newInstance(1)
                dialogFragment.show(supportFragmentManager, "exampleDialog1")
            }
        })

        findViewById<TextView>(R.id.tv_example2).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val dialogFragment = AuthExampleDialogFragment.newInstance(2)
                dialogFragment.show(supportFragmentManager, "exampleDialog2")
            }
        })

        findViewById<TextView>(R.id.tv_example3).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val dialogFragment = AuthExampleDialogFragment.newInstance(3)
                dialogFragment.show(supportFragmentManager, "exampleDialog3")
            }
        })

        // Generated wrapper: it calls initDataView directly if CAMERA and READ_EXTERNAL_STORAGE
        // are already granted, and otherwise asks for them first. If they are refused, adapter
        // stays null and the Intent extras are never read.
        initDataViewWithPermissionCheck()
    }

    /**
     * Builds the optional-proof photo grid and loads the form's starting data. Edit mode asks the
     * view model for the saved registration, and new registrations read the launch extras.
     */
    @SuppressLint("NeedOnRequestPermissionsResult")
    @NeedsPermission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
    public fun initDataView() {
        // Four columns, used both by the layout manager and by the spacing decoration with 0
        // spacing.
        val manager = FullyGridLayoutManager(
            this,
            4,
            GridLayoutManager.VERTICAL,
            false
        )
        findViewById<RecyclerView>(R.id.sa_rv_other_auth).layoutManager = manager
        findViewById<RecyclerView>(R.id.sa_rv_other_auth).addItemDecoration(
            GridSpacingItemDecoration(
                4,
                0,
                false
            )
        )

        //  选择其他证明
        adapter = GridImageAdapter(onAddPicClickListener)
        // Matches maxSelectNum(3) in onAddPicClickListener, so the grid and the gallery agree on
        // three optional images.
        adapter?.setSelectMax(3)
        findViewById<RecyclerView>(R.id.sa_rv_other_auth).adapter = adapter
        // Tapping a grid image opens a full-screen preview of all adapter images, starting at the
        // tapped position.
        adapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(v: View, position: Int) {
                //   预览相片
                PictureSelector.create(this@SAuthActivity)
                    .themeStyle(R.style.picture_default_style)
                    .imageEngine(GlideEngine.createGlideEngine())
                    .setRequestedOrientation(Configuration.ORIENTATION_PORTRAIT)
                    .openExternalPreview(position, adapter?.data)
            }
        })

        // In edit mode phoneNum and regUserInfo are not set here, and submitAuth takes the user id
        // from MmkvHelper instead.
        if (isEditMode == true) {
            //  编辑模式
            mViewModel.getStoreRegInfo()
        } else {
            phoneNum = intent.getStringExtra("phoneNum")
            // The non-null cast throws if the "verInfo" extra is missing, so a new registration
            // must be launched with it.
            regUserInfo = intent.getSerializableExtra("verInfo") as RegUserInfo
        }
    }

    /**
     * Only logs. The grid and extras setup in initDataView does not run after a refusal.
     */
    @SuppressLint("NeedOnRequestPermissionsResult")
    @OnPermissionDenied(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
    fun onPermissionDenied() {
        Timber.d("onPermissionDenied")
    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    @OnNeverAskAgain(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
    fun onNeverAskAgain() {
        Timber.d("onNeverAskAgain")
    }

    /**
     * Proceeds at once, so no explanation is shown before the system permission dialog.
     */
    @SuppressLint("NeedOnRequestPermissionsResult")
    @OnShowRationale(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
    fun onShowRationale(request: PermissionRequest) {
        Timber.d("onShowRationale")
        request.proceed()
    }

    /**
     * The superclass call is followed by the generated two-argument overload, which routes the
     * grant result to initDataView or to the denied or never-ask handlers.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        //NOTE: delegate the permission handling to generated function
        onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * Builds the market, building, floor and stall picker from storeAddressInfoList and the
     * current storeNumInfoList. It needs at least one market whose first building has a first
     * floor, because columns two and three start from index 0. The wrapper's three-level overloads
     * only log; the four-level ones do the work.
     */
    fun showStoreAddressPicker() {
        storeAddressInfoOptions =
            OptionsPickerBuilderExt(this,
                object : OnOptionsSelectListenerExt {

                    override fun onOptionsSelect(
                        options1: Int,
                        option2: Int,
                        option3: Int,
                        option4: Int,
                        v: View?
                    ) {
                        //返回的分别是四个级别的选中位置
                        Timber.d("来对地方了setOptionsSelectChangeListenerExt")
                        // With no stalls loaded, confirming leaves storeNumInfo and the address
                        // label unchanged.
                        if (storeNumInfoList.isNotEmpty()) {
                            storeNumInfo = storeNumInfoList[option4]
                            // The label joins the four chosen entries with slashes, for example
                            // "market/building/floor/stall", looking each level up by its selected
                            // index.
                            findViewById<TextView>(R.id.sa_txt_store_address).text =
                                "${storeAddressInfoList[options1].pickerViewText}/${storeAddressInfoList[options1].build_list[option2].pickerViewText}/${storeAddressInfoList[options1].build_list[option2].floor_list[option3].pickerViewText}/${storeNumInfo!!.pickerViewText}"
                        }
                    }

                    override fun onOptionsSelect(
                        options1: Int,
                        option2: Int,
                        option3: Int,
                        v: View?
                    ) {
                        Timber.d("来错地方了OptionsPickerBuilderExt")
                    }
                })
                .setOptionsSelectChangeListenerExt(object : OnOptionsSelectChangeListenerExt {

                    override fun onOptionsSelectChanged(
                        options1: Int,
                        option2: Int,
                        option3: Int,
                        option4: Int
                    ) {
                        //返回的分别是四个级别的选中位置
                        Timber.d("来对地方了setOptionsSelectChangeListenerExt")
                        // Checks the highest changed column first and resets every column below it
                        // to 0. For example, from (0,1,2,3), moving the building to 2 gives
                        // (0,2,0,0) and requests stalls for floor 0 of building 2 in market 0. A
                        // stall-only change just records the index and fetches nothing.
                        if (currentOption1 != options1) {
                            //change market
                            currentOption1 = options1
                            currentOption2 = 0
                            currentOption3 = 0
                            currentOption4 = 0
                            // Any market, building or floor change asks for the stall list of the
                            // floor now at the stored indices.
                            mViewModel.getStoreNumList(storeAddressInfoList[currentOption1].build_list[currentOption2].floor_list[currentOption3].floor_id)
                        } else if (currentOption2 != option2) {
                            //change building
                            currentOption2 = option2
                            currentOption3 = 0
                            currentOption4 = 0
                            mViewModel.getStoreNumList(storeAddressInfoList[currentOption1].build_list[currentOption2].floor_list[currentOption3].floor_id)
                        } else if (currentOption3 != option3) {
                            //change floor
                            currentOption3 = option3
                            currentOption4 = 0
                            mViewModel.getStoreNumList(storeAddressInfoList[currentOption1].build_list[currentOption2].floor_list[currentOption3].floor_id)
                        } else {
                            //change stall
                            currentOption4 = option4
                        }
                        // Re-feeds every column from the stored indices, then re-selects them, so
                        // the lower wheels show the new market's buildings and the new building's
                        // floors.
                        storeAddressInfoOptions?.setNPicker(
                            storeAddressInfoList,
                            storeAddressInfoList[currentOption1].build_list,
                            storeAddressInfoList[currentOption1].build_list[currentOption2].floor_list,
                            storeNumInfoList
                        )
                        storeAddressInfoOptions?.setSelectOptions(
                            currentOption1,
                            currentOption2,
                            currentOption3,
                            currentOption4
                        )
                    }

                    override fun onOptionsSelectChanged(options1: Int, options2: Int, options3: Int) {
                        Timber.d("来错地方了setOptionsSelectChangeListenerExt")
                    }
                })
                .setSelectOptions(0, 0, 0, 0)
                .buildExt()

        // Starts the columns at market 0, building 0 and its floor list, matching
        // setSelectOptions(0, 0, 0, 0). The counters are reset to match before showing.
        storeAddressInfoOptions?.setNPicker(
            storeAddressInfoList,
            storeAddressInfoList[0].build_list,
            storeAddressInfoList[0].build_list[0].floor_list,
            storeNumInfoList
        )
        currentOption1 = 0
        currentOption2 = 0
        currentOption3 = 0
        currentOption4 = 0
        storeAddressInfoOptions?.show()
    }

    /**
     * Two-column province and city picker over openProvinceCityInfoList, with no third column. It
     * needs a non-empty list, because the city column starts from province 0.
     */
    fun showOpenCityPicker() {
        openProvinceCityOptions =
            OptionsPickerBuilder(this, object : OnOptionsSelectListener {
                override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View) {
                    //返回的分别是三个级别的选中位置
                    cityInfo = openProvinceCityInfoList[options1].citys[option2]
                    findViewById<TextView>(R.id.sa_txt_city).text = cityInfo?.cityName
                    storeNumInfo = null
                    storeAddressInfoList = mutableListOf()
                    findViewById<TextView>(R.id.sa_txt_store_address).text = "市场/楼/层/档口"
                }
            })
                .setOptionsSelectChangeListener(object : OnOptionsSelectChangeListener {
                    // A province change resets the city index to 0. A city-only change keeps the
                    // province. The city column is then reloaded from the scrolled province's
                    // citys.
                    override fun onOptionsSelectChanged(options1: Int, options2: Int, options3: Int) {
                        //返回的分别是三个级别的选中位置
                        if (currentOption1 != options1) {
                            //change province
                            currentOption1 = options1
                            currentOption2 = 0
                        } else if (currentOption2 != options2) {
                            //change city
                            currentOption2 = options2
                        }

                        openProvinceCityOptions?.setSelectOptions(currentOption1, currentOption2)
                        openProvinceCityOptions?.setNPicker(
                            openProvinceCityInfoList,
                            openProvinceCityInfoList[options1].citys,
                            null
                        )

                    }
                })
                .setSelectOptions(0, 0)
                .build()

        // The cast lets the city list feed the IPickerViewData column type.
        openProvinceCityOptions?.setNPicker(
            openProvinceCityInfoList,
            openProvinceCityInfoList[0].citys as List<IPickerViewData>,
            null
        )
        currentOption1 = 0
        currentOption2 = 0
        openProvinceCityOptions?.show()
    }

    /**
     * The base class registers first, then each view model result gets an observer that holds this
     * activity, which lets it reach the lists and picker methods.
     */
    override fun createObserver() {
        super.createObserver()
        mViewModel.cityInfoLiveData.observe(this, CityInfoObserver(this))
        mViewModel.storeAddressInfoLiveData.observe(this, StoreAddressInfoObserver(this))
        mViewModel.storeAuthLiveData.observe(this, StoreAuthObserver(this))
        mViewModel.storeInfoLiveData.observe(this, StoreInfoObserver(this))
        mViewModel.storeNumInfoLiveData.observe(this, StoreNumInfoObserver(this))
        mViewModel.storeRegInfoLiveData.observe(this, StoreRegInfoObserver(this))
    }



    /**
     * Logs the user id and starts the TUIKit login with a callback bound to this activity.
     */
    fun imLogin(userId: String?, userSig: String?) {
        Timber.d("userId:${userId}")
        TUIKit.login(
            userId,
            userSig,
            ImLoginCallBack(this)
        )
    }


    /**
     * Cancelled or failed picks change nothing. The single-photo branches keep only the first
     * result, show it with Glide, and reveal the preview together with its left and right controls
     * used by deleteClick and enlargeClick.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_BUSINESS_ID_PIC) {
                // Index 0 assumes a non-empty result list, which the single-selection pick methods
                // request.
                businessIdPic = PictureSelector.obtainMultipleResult(data)[0]
                Glide.with(this).load(businessIdPic?.path).into(
                    findViewById<ImageView>(R.id.sa_iv_business_id)
                )
                findViewById<ImageView>(R.id.sa_iv_business_id).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.sa_fl_upload_business_id_left).visibility =
                    View.VISIBLE
                findViewById<ImageView>(R.id.sa_fl_upload_business_id_right).visibility =
                    View.VISIBLE
            } else if (requestCode == REQUEST_ID_CARD_FRONT) {
                idCardFront = PictureSelector.obtainMultipleResult(data)[0]
                Glide.with(this).load(idCardFront?.path).into(
                    findViewById<ImageView>(R.id.sa_iv_id_card_front)
                )
                findViewById<ImageView>(R.id.sa_iv_id_card_front).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.sa_fl_upload_id_card_front_left).visibility =
                    View.VISIBLE
                findViewById<ImageView>(R.id.sa_fl_upload_id_card_front_right).visibility =
                    View.VISIBLE
            } else if (requestCode == REQUEST_ID_CARD_BACK) {
                idCardBack = PictureSelector.obtainMultipleResult(data)[0]
                Glide.with(this).load(idCardBack?.path).into(
                    findViewById<ImageView>(R.id.sa_iv_id_card_back)
                )
                findViewById<ImageView>(R.id.sa_iv_id_card_back).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.sa_fl_upload_id_card_back_left).visibility =
                    View.VISIBLE
                findViewById<ImageView>(R.id.sa_fl_upload_id_card_back_right).visibility =
                    View.VISIBLE
            } else if (requestCode == REQUEST_FACE_ID) {
                faceId = PictureSelector.obtainMultipleResult(data)[0]
                Glide.with(this).load(faceId?.path).into(
                    findViewById<ImageView>(R.id.sa_iv_face_id)
                )
                findViewById<ImageView>(R.id.sa_iv_face_id).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.sa_fl_upload_face_id_left).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.sa_fl_upload_face_id_right).visibility = View.VISIBLE
            } else if (requestCode == REQUEST_OTHER_AUTH) {
                // The whole optional-proof list is replaced by the gallery result, which was
                // opened with the current list pre-selected.
                adapter?.setList(PictureSelector.obtainMultipleResult(data))
                adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Hides the keyboard, then opens the picker from the cached list, or asks the view model to
     * load provinces when none are cached.
     */
    fun showCitySelector(view: View) {
        hideSoftInput()
        if (openProvinceCityInfoList.isNotEmpty()) {
            showOpenCityPicker()
        } else {
            mViewModel.getOpenCityInfo()
        }
    }

    /**
     * A city must be chosen first. The store address list is fetched once per chosen city and then
     * reused from the cache.
     */
    fun showStoreAddressSelector(view: View) {
        hideSoftInput()
        if (cityInfo == null) {
            ToastUtils.s(this, "请先选择城市")
        } else {
            if (storeAddressInfoList.isNotEmpty()) {
                // The first floor's stalls are fetched again; their result opens the picker.
                mViewModel.getStoreNumList(storeAddressInfoList[0].build_list[0].floor_list[0].floor_id)
            } else {
                // cityInfo is non-null in this branch, so the 0 fallback is not reached.
                mViewModel.getStoreAddressList(cityInfo?.cityID ?: 0)
            }
        }
    }

    /**
     * Uses the focused view's window token; when nothing has focus the token is null.
     */
    private fun hideSoftInput() {
        getInputMethodManager(this)?.hideSoftInputFromWindow(
            currentFocus?.windowToken,
            InputMethodManager.HIDE_NOT_ALWAYS
        )
    }

    /**
     * Multi-select gallery for the optional proofs, with camera enabled, pages of 20, at most
     * three picks and the current adapter images pre-selected. The result comes back under
     * REQUEST_OTHER_AUTH.
     */
    private val onAddPicClickListener = object : GridImageAdapter.OnAddPicClickListener {
        override fun onAddPicClick() {
            //  选择其他证明
            PictureSelector.create(this@SAuthActivity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .isPageStrategy(true, 20, true)
                .selectionMode(PictureConfig.MULTIPLE)
                .isCamera(true)
                .maxSelectNum(3)
                .selectionData(adapter?.data)
                .forResult(REQUEST_OTHER_AUTH)
        }
    }

    /**
     * The four pick methods differ only in request code: single image, camera allowed, pages of
     * 16, and the result routed to the matching field in onActivityResult.
     */
    fun pickBusinessIdPic(view: View) {
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .theme(R.style.picture_default_style)
            .isPageStrategy(true, 16, true)
            .imageEngine(GlideEngine.createGlideEngine())
            .selectionMode(PictureConfig.SINGLE)
            .isCamera(true)
            .forResult(REQUEST_BUSINESS_ID_PIC)
    }

    fun pickIdCardFront(view: View) {
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .theme(R.style.picture_default_style)
            .isPageStrategy(true, 16, true)
            .imageEngine(GlideEngine.createGlideEngine())
            .selectionMode(PictureConfig.SINGLE)
            .isCamera(true)
            .forResult(REQUEST_ID_CARD_FRONT)
    }

    fun pickIdCardBack(view: View) {
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .theme(R.style.picture_default_style)
            .isPageStrategy(true, 16, true)
            .imageEngine(GlideEngine.createGlideEngine())
            .selectionMode(PictureConfig.SINGLE)
            .isCamera(true)
            .forResult(REQUEST_ID_CARD_BACK)
    }

    fun pickFaceId(view: View) {
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .theme(R.style.picture_default_style)
            .isPageStrategy(true, 16, true)
            .imageEngine(GlideEngine.createGlideEngine())
            .selectionMode(PictureConfig.SINGLE)
            .isCamera(true)
            .forResult(REQUEST_FACE_ID)
    }

    /**
     * Checks the fields in on-screen order and stops at the first one missing, with a toast: store
     * name, legal representative, city, stall, invite code, then the four photos. Only then is
     * StoreData built from the text fields, the selected city and stall ids, and the local photo
     * paths.
     */
    fun submitAuth(view: View) {
        //  1.店铺名称和法人字段校验
        if (findViewById<EditText>(R.id.sa_ed_store_name).text.isEmpty()) {
            ToastUtils.s(this, "请输入店铺名称")
            return
        }
        if (findViewById<EditText>(R.id.sa_ed_corporate).text.isEmpty()) {
            ToastUtils.s(this, "请输入法人姓名")
            return
        }
        //  2.地址选择字段校验
        if (cityInfo == null) {
            ToastUtils.s(this, "请选择城市")
            return
        }
        if (storeNumInfo == null) {
            ToastUtils.s(this, "请选择详细地址")
            return
        }
        if (findViewById<EditText>(R.id.et_code).text.isEmpty()) {
            ToastUtils.s(this, "请输入邀请码")
            return
        }
        //  3.照片字段校验
        if (businessIdPic == null) {
            ToastUtils.s(this, "请上传营业执照")
            return
        }
        if (idCardFront == null) {
            ToastUtils.s(this, "请上传法人身份证正面")
            return
        }
        if (idCardBack == null) {
            ToastUtils.s(this, "请上传法人身份证反面")
            return
        }
        if (faceId == null) {
            ToastUtils.s(this, "请上传店证人合照")
            return
        }

        //  提交
        val storeData = StoreData(
            phoneNum ?: intent.getStringExtra("phoneNum") ?: "",
            0,
            cityInfo?.cityID ?: -1,
            storeNumInfo?.gateId ?: -1,
            findViewById<EditText>(R.id.sa_ed_store_name).text.toString(),
            findViewById<EditText>(R.id.sa_ed_corporate).text.toString(),
            findViewById<EditText>(R.id.sa_ed_ps).text.toString(),
            "",
            businessIdPic?.path ?: "",
            idCardFront?.path ?: "",
            idCardBack?.path ?: "",
            faceId?.path ?: "",
            "",
            findViewById<EditText>(R.id.et_code).text.toString()
        )

        // The user id comes from MmkvHelper's stored "userId" in edit mode, and otherwise from the
        // user_id of the "verInfo" extra.
        val userId: String
        if (isEditMode == true) {
            userId = MmkvHelper.getInstance().getObject("userId", String::class.java)
        } else {
            val regUserInfo: RegUserInfo = intent.getSerializableExtra("verInfo") as RegUserInfo
            userId = regUserInfo.user_id
        }

        // Optional proofs go separately as the adapter's list, which is null if the adapter was
        // never created.
        mViewModel.submitStoreAuth(storeData, adapter?.data, userId)
    }

    /**
     * Previews one photo, chosen by the clicked view. Both the image and its right-hand control
     * open the same slot. An unlisted view id gives an empty preview list.
     */
    fun enlargeClick(view: View) {
        val selectList = mutableListOf<LocalMedia?>()
        when (view.id) {
            R.id.sa_iv_business_id, R.id.sa_fl_upload_business_id_right -> selectList.add(
                businessIdPic
            )
            R.id.sa_iv_face_id, R.id.sa_fl_upload_face_id_right -> selectList.add(faceId)
            R.id.sa_iv_id_card_back, R.id.sa_fl_upload_id_card_back_right -> selectList.add(
                idCardBack
            )
            R.id.sa_iv_id_card_front, R.id.sa_fl_upload_id_card_front_right -> selectList.add(
                idCardFront
            )
        }
        PictureSelector.create(this)
            .themeStyle(R.style.picture_default_style)
            .imageEngine(GlideEngine.createGlideEngine())
            .setRequestedOrientation(Configuration.ORIENTATION_PORTRAIT)
            .openExternalPreview(0, selectList)
    }

    /**
     * The left control hides the slot's image and both controls and clears the field, so
     * submitAuth will ask for that photo again.
     */
    fun deleteClick(view: View) {
        when (view.id) {
            R.id.sa_fl_upload_business_id_left -> {
                findViewById<ImageView>(R.id.sa_fl_upload_business_id_left).gone()
                findViewById<ImageView>(R.id.sa_iv_business_id).gone()
                findViewById<ImageView>(R.id.sa_fl_upload_business_id_right).gone()
                businessIdPic = null
            }
            R.id.sa_fl_upload_face_id_left -> {
                findViewById<ImageView>(R.id.sa_fl_upload_face_id_left).gone()
                findViewById<ImageView>(R.id.sa_iv_face_id).gone()
                findViewById<ImageView>(R.id.sa_fl_upload_face_id_right).gone()
                faceId = null
            }
            R.id.sa_fl_upload_id_card_back_left -> {
                findViewById<ImageView>(R.id.sa_fl_upload_id_card_back_left).gone()
                findViewById<ImageView>(R.id.sa_iv_id_card_back).gone()
                findViewById<ImageView>(R.id.sa_fl_upload_id_card_back_right).gone()
                idCardBack = null
            }
            R.id.sa_fl_upload_id_card_front_left -> {
                findViewById<ImageView>(R.id.sa_fl_upload_id_card_front_left).gone()
                findViewById<ImageView>(R.id.sa_iv_id_card_front).gone()
                findViewById<ImageView>(R.id.sa_fl_upload_id_card_front_right).gone()
                idCardFront = null
            }
        }
    }

    /**
     * Created in initDataView, so it stays null until permission is granted. Every use goes
     * through a safe call.
     */
    var adapter: GridImageAdapter? = null
}
