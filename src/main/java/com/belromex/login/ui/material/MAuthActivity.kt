/*
 * Collects a store's certification material (four single images, up to three extra images, text
 * fields and a business area), checks it and submits it through AuthVm. initView reads isEditMode
 * and requests permissions, and initDataView then sets up the image grid. In edit mode
 * initDataView loads the saved registration from the server; otherwise it reads phoneNum and
 * verInfo from the intent. Picker results come back through onActivityResult, keyed by the
 * REQUEST_* codes, and fill the image fields that submitAuth checks. After a successful
 * registration the observers chain storeAuth, then storeInfo, then imLogin, then the success
 * dialog, then the supplier main route.
 */
package com.belromex.login.ui.material

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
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
import com.orhanobut.logger.Logger
import com.tencent.qcloud.tim.uikit.TUIKit
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack
import com.belromex.base.base.activity.BaseActivity
import com.belromex.base.ext.parseState
import com.belromex.base.ext.util.getInputMethodManager
import com.belromex.base.ext.util.isCompleteApp
import com.belromex.base.ext.view.gone
import com.belromex.base.ext.view.visible
import com.belromex.base.state.ResultState
import com.belromex.common.bean.StoreInfo
import com.belromex.common.image.GlideEngine
import com.belromex.common.listener.FullyGridLayoutManager
import com.belromex.common.utils.MmkvHelper
import com.belromex.common.utils.PictureSelectorWrapper
import com.belromex.login.R
import com.belromex.login.bean.BusinessAreaInfo
import com.belromex.login.bean.RegUserInfo
import com.belromex.login.bean.StoreData
import com.belromex.login.bean.StoreRegInfo
import com.belromex.login.databinding.ActivityMAuthBinding
import com.belromex.login.ui.AuthSuccessDialogFragment
import com.belromex.login.vm.AuthVm
import com.belromex.res.adapter.GridImageAdapter
import com.belromex.res.ui.AuthExampleDialogFragment
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.OnShowRationale
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.RuntimePermissions
import timber.log.Timber

@RuntimePermissions
class MAuthActivity : BaseActivity<AuthVm, ActivityMAuthBinding>() {
    /**
     * Rebuilt on every showBusinessAreaPicker call, so it always shows the current
     * businessInfoList.
     */
    private var businessAreaInfoOptions: OptionsPickerView<IPickerViewData>? = null
    /**
     * Holds one of the four single images; null means not chosen yet. Every one must be non-null
     * for submitAuth to go on, and deleteClick sets it back to null. In edit mode it holds a
     * server URL wrapped as LocalMedia.
     */
    private var businessIdPic: LocalMedia? = null
    private var faceId: LocalMedia? = null
    private var idCardFront: LocalMedia? = null
    private var idCardBack: LocalMedia? = null
    private var adapter: GridImageAdapter? = null
    /**
     * Comes from the intent's "phoneNum" extra when registering, or from storeRegInfo.mobile in
     * edit mode; submitAuth reads the intent extra again if this is null.
     */
    private var phoneNum: String? = null
    /**
     * Set only outside edit mode, from the "verInfo" extra; its user_id is saved to Mmkv and used
     * for the IM login.
     */
    private var regUserInfo: RegUserInfo? = null
    /**
     * Set either by a picker selection or by the edit-mode load, and required by submitAuth; only
     * id and name are used.
     */
    private var businessAreaInfo: BusinessAreaInfo? = null
    /**
     * Filled from the "isEditMode" intent extra when initView calls ARouter inject. Only true
     * selects edit mode; false or null both follow the new-registration path.
     */
    @Autowired
    @JvmField
    var  isEditMode: Boolean? = false
    /**
     * The request codes route picker results in onActivityResult, so each must stay distinct.
     */
    private val REQUEST_BUSINESS_ID_PIC = 2000
    private val REQUEST_ID_CARD_FRONT = 2001
    private val REQUEST_ID_CARD_BACK = 2002
    private val REQUEST_FACE_ID = 2003
    private val REQUEST_OTHER_AUTH = 2004
    /**
     * Cache of areas from the server; while it is empty, showCitySelector fetches instead of
     * opening the picker.
     */
    private var businessInfoList: List<BusinessAreaInfo> = ArrayList()

    override fun layoutId(): Int  = R.layout.activity_m_auth


    override fun initView(savedInstanceState: Bundle?) {
        // Must run before the toolbar listener and initDataView read isEditMode, or both would see
        // the default false.
        ARouter.getInstance().inject(this)
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(com.belromex.login.R.color.colorPrimary)
        .fitsSystemWindows(true).keyboardEnable(true).init()
        // In edit mode back returns to the previous screen; otherwise it navigates to a login
        // route chosen by isCompleteApp.
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            if (isEditMode == true){
                onBackPressed()
            }else {
                ARouter.getInstance().build(if (isCompleteApp(this)) "/splash/choseLoginType" else "/loginModule/loginMain").navigation()
            }
        }
        findViewById<TextView>(R.id.tv_example1).setOnClickListener {
            AuthExampleDialogFragment.newInstance(1).show(supportFragmentManager,"exampleDialog1")
        }
        findViewById<TextView>(R.id.tv_example2).setOnClickListener {
            AuthExampleDialogFragment.newInstance(2).show(supportFragmentManager,"exampleDialog2")
        }
        findViewById<TextView>(R.id.tv_example3).setOnClickListener {
            AuthExampleDialogFragment.newInstance(3).show(supportFragmentManager,"exampleDialog3")
        }

        // initDataView runs only after both permissions are granted; a denial goes to
        // onPermissionDenied instead.
        MAuthActivityPermissionsDispatcher.initDataViewWithPermissionCheck(this)
    }

    @NeedsPermission(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    )
    /**
     * Sets up a 4-column grid for the extra images, where tapping an item previews the adapter
     * list from that position. In edit mode it requests the saved registration, which arrives in
     * the storeRegInfoLiveData observer; otherwise it takes the phone number and user info from
     * the intent.
     */
    fun initDataView() {
        val manager = FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.sa_rv_other_auth).layoutManager = manager
        findViewById<RecyclerView>(R.id.sa_rv_other_auth).addItemDecoration(GridSpacingItemDecoration(4, 0, false))
        adapter = GridImageAdapter(onAddPicClickListener)
        // Kept equal to maxSelectNum(3) in onAddPicClickListener, so the grid and the gallery
        // share the same limit.
        adapter?.setSelectMax(3)
        findViewById<RecyclerView>(R.id.sa_rv_other_auth).adapter = adapter
        adapter?.setOnItemClickListener(OnItemClickListener { v, position ->
            PictureSelector.create(this)
                    .themeStyle(R.style.picture_default_style)
                    .imageEngine(GlideEngine.createGlideEngine())
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .openExternalPreview(position, adapter?.data)
        })
        if (isEditMode == true) mViewModel.getStoreRegInfo() else {
            phoneNum = intent.getStringExtra("phoneNum")
            regUserInfo = intent.getSerializableExtra("verInfo") as RegUserInfo
        }

    }

    /**
     * A denial does not retry; it leaves this screen for the login-type route.
     */
    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)
    fun onPermissionDenied() {
        Timber.d("onPermissionDenied")
        ARouter.getInstance().build("/splash/choseLoginType").navigation()
    }

    @OnNeverAskAgain(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)
    fun onNeverAskAgain() {
        Timber.d("onNeverAskAgain")
    }

    /**
     * Continues the request straight away without showing any explanation.
     */
    @OnShowRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)
    fun onShowRationale(request: PermissionRequest) {
        Timber.d("onShowRationale")
        request.proceed()
    }

    /**
     * Forwarding grantResults lets the dispatcher call initDataView, onPermissionDenied or
     * onNeverAskAgain.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // NOTE: delegate the permission handling to generated function
        MAuthActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults)
    }

    /**
     * Builds a single-column picker over businessInfoList with row 0 preselected. The chosen row
     * index maps straight into the list; for example, picking the third row sets businessAreaInfo
     * to businessInfoList[2] and writes its name into sa_txt_city.
     */
    internal fun showBusinessAreaPicker() {
        businessAreaInfoOptions = OptionsPickerBuilder(this, OnOptionsSelectListener{ options1, option2, options3, v ->
                businessAreaInfo = businessInfoList[options1]
                findViewById<TextView>(R.id.sa_txt_city).text = businessAreaInfo?.name
        })
                .setSelectOptions(0)
                .build()
        businessAreaInfoOptions?.setPicker(businessInfoList)
        businessAreaInfoOptions?.show()
    }

     /**
      * Registers the four result observers. In each parseState call the first lambda gets the
      * success value and the second, where given, gets the failure, whose errorMsg is shown as a
      * toast.
      */
     override fun createObserver() {
        super.createObserver()
        // Answers getBusinessAreaInfo from showCitySelector: it caches the list so later taps skip
        // the network, then opens the picker. No failure lambda is passed, so an error shows
        // nothing here.
        mViewModel.businessAreaInfoLiveData.observe(this, Observer<ResultState<List<BusinessAreaInfo>>> {
            parseState(it, { provinceCityInfo ->
                businessInfoList = provinceCityInfo
                showBusinessAreaPicker()
            })
        })

        // Result of submitStoreAuth, where the success value is the shop id. In edit mode it only
        // confirms and closes. When registering, userType, userId and shopId are saved before
        // getStoreInfo, whose observer continues the login chain.
        mViewModel.storeAuthLiveData.observe(this, Observer<ResultState<String>> {
            parseState(it, { shopId ->
                if (isEditMode == true) {
                    ToastUtils.s(this, "修改成功，请等待认证")
                    finish()
                } else {
                    // 注册成功 获取usersig 登录
                    MmkvHelper.getInstance().putObject("userType", 1)
                    MmkvHelper.getInstance().putObject("userId", regUserInfo?.user_id)
                    MmkvHelper.getInstance().putObject("shopId", shopId)
                    mViewModel.getStoreInfo()
                }
            }, {ex ->
                ToastUtils.s(this, ex.errorMsg)
            })
        })

        // Saves StoreInfo, then logs into IM with its usersig; the user id falls back to an empty
        // string when regUserInfo is null.
        mViewModel.storeInfoLiveData.observe(this, Observer<ResultState<StoreInfo>> {
            parseState(it, { storeInfo ->
                MmkvHelper.getInstance().putObject("storeInfo", storeInfo)
                // 登录
                imLogin(regUserInfo?.user_id ?: "", storeInfo.usersig)
            }, {ex ->
                ToastUtils.s(this, ex.errorMsg)
            })
        })

         // Fills the form in edit mode. Each saved image URL is shown with Glide and wrapped as an
         // image/jpeg LocalMedia, so enlargeClick can preview it and submitAuth passes its null
         // checks and sends the URL back as the path. The shop image fills the faceId slot.
         mViewModel.storeRegInfoLiveData.observe(this, Observer<ResultState<StoreRegInfo>> {
             parseState(it, { storeRegInfo ->
                 // 增加 图片的回显
                 Glide.with(this).load(storeRegInfo.businessImg).placeholder(com.belromex.login.R.drawable.ic_default_image).into(findViewById<ImageView>(R.id.sa_iv_business_id))
                 // Its delete and enlarge overlays are made visible, as they are for a newly
                 // picked image.
                 businessIdPic = LocalMedia()
                 businessIdPic?.path = storeRegInfo.businessImg
                 businessIdPic?.chooseModel=PictureConfig.TYPE_IMAGE
                 businessIdPic?.mimeType = "image/jpeg"
                 findViewById<ImageView>(R.id.sa_fl_upload_business_id_right).visible()
                 findViewById<ImageView>(R.id.sa_fl_upload_business_id_left).visible()
                 findViewById<ImageView>(R.id.sa_iv_business_id).visible()
                 Glide.with(this).load(storeRegInfo.idCardFrontImg).placeholder(com.belromex.login.R.drawable.ic_default_image).into(findViewById<ImageView>(R.id.sa_iv_id_card_front))
                 idCardFront = LocalMedia()
                 idCardFront?.path = storeRegInfo.idCardFrontImg
                 idCardFront?.chooseModel=PictureConfig.TYPE_IMAGE
                 idCardFront?.mimeType = "image/jpeg"
                 findViewById<ImageView>(R.id.sa_fl_upload_id_card_front_right).visible()
                 findViewById<ImageView>(R.id.sa_fl_upload_id_card_front_left).visible()
                 findViewById<ImageView>(R.id.sa_iv_id_card_front).visible()
                 Glide.with(this).load(storeRegInfo.idCardBakeImg).placeholder(com.belromex.login.R.drawable.ic_default_image).into(findViewById<ImageView>(R.id.sa_iv_id_card_back))
                 idCardBack = LocalMedia()
                 idCardBack?.path = storeRegInfo.idCardBakeImg
                 idCardBack?.chooseModel=PictureConfig.TYPE_IMAGE
                 idCardBack?.mimeType = "image/jpeg"
                 findViewById<ImageView>(R.id.sa_fl_upload_id_card_back_right).visible()
                 findViewById<ImageView>(R.id.sa_fl_upload_id_card_back_left).visible()
                 findViewById<ImageView>(R.id.sa_iv_id_card_back).visible()
                 Glide.with(this).load(storeRegInfo.shopImg).placeholder(com.belromex.login.R.drawable.ic_default_image).into(findViewById<ImageView>(R.id.sa_iv_face_id))
                 faceId = LocalMedia()
                 faceId?.path = storeRegInfo.shopImg
                 faceId?.chooseModel=PictureConfig.TYPE_IMAGE
                 faceId?.mimeType = "image/jpeg"
                 findViewById<ImageView>(R.id.sa_fl_upload_face_id_right).visible()
                 findViewById<ImageView>(R.id.sa_fl_upload_face_id_left).visible()
                 findViewById<ImageView>(R.id.sa_iv_face_id).visible()
                 // Contract URLs become the grid's items, replacing whatever the adapter held.
                 val localMedias = PictureSelectorWrapper.convertUrl2LocalMedias(storeRegInfo.contractImgs)
                 adapter?.setList(localMedias.toMutableList())
                 adapter?.notifyDataSetChanged()
                 findViewById<EditText>(R.id.sa_ed_store_name).setText(storeRegInfo.merchantName)
                 findViewById<EditText>(R.id.sa_ed_corporate).setText(storeRegInfo.realName)
                 findViewById<TextView>(R.id.sa_txt_city).text=storeRegInfo.placeName
                 findViewById<EditText>(R.id.sa_txt_store_address).setText(storeRegInfo.address)
                 findViewById<EditText>(R.id.sa_ed_ps).setText(storeRegInfo.shopDesc)
                 // Both values are needed by submitAuth, so the user can resubmit without opening
                 // the area picker again.
                 phoneNum = storeRegInfo.mobile
                 businessAreaInfo = BusinessAreaInfo(storeRegInfo.placeId,storeRegInfo.placeName)
             }, {ex ->
                 ToastUtils.s(this, ex.errorMsg)
             })
         })

    }

    /**
     * Logs into TUIKit with the given id and signature. On success a dialog waits for the user:
     * its toMain notifies the view model, opens the supplier main route and closes this screen. On
     * failure it logs the code, shows a toast and routes to the login main screen.
     */
    internal fun imLogin(userId: String, userSig: String) {
        Timber.d("userId:$userId")
        TUIKit.login(userId, userSig, object : IUIKitCallBack {
            override fun onSuccess(data: Any?) {
                val dialogFragment = AuthSuccessDialogFragment.newInstance()
                dialogFragment.setOnDialogClickListener(object : AuthSuccessDialogFragment.OnDialogClickListener{
                    override fun toMain() {
                        mViewModel.notifyImLoginSuccess()
                        ARouter.getInstance().build("/sMain/supplierMain").navigation()
                        finish()
                    }
                })
                dialogFragment.show(supportFragmentManager,"dialog")
            }

            override fun onError(module: String?, errCode: Int, errMsg: String) {
                Logger.e("errMsg: $errMsg, errCode:$errCode")
                ToastUtils.s(this@MAuthActivity, "登录失败请重新登录")
                ARouter.getInstance().build("/loginModule/loginMain").navigation()
            }
        })
    }

    /**
     * Acts only on RESULT_OK, so a cancelled picker keeps the earlier selection. The four
     * single-image codes take the first chosen item, show it and reveal its left delete and right
     * enlarge overlays; the extra-images code replaces the grid list.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_BUSINESS_ID_PIC) {
                //图片选择结果回调
                val selectList2 = PictureSelector.obtainMultipleResult(data)
                // The picker was opened in single mode, so index 0 is the chosen image.
                businessIdPic = selectList2[0]
                Glide.with(this).load(businessIdPic?.path).into(findViewById<ImageView>(R.id.sa_iv_business_id))
                findViewById<ImageView>(R.id.sa_iv_business_id).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.sa_fl_upload_business_id_left).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.sa_fl_upload_business_id_right).visibility = View.VISIBLE

            } else if (requestCode == REQUEST_ID_CARD_FRONT) {
                val selectList = PictureSelector.obtainMultipleResult(data)
                idCardFront = selectList[0]
                Glide.with(this).load(idCardFront?.path).into(findViewById<ImageView>(R.id.sa_iv_id_card_front))
                findViewById<ImageView>(R.id.sa_iv_id_card_front).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.sa_fl_upload_id_card_front_left).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.sa_fl_upload_id_card_front_right).visibility = View.VISIBLE


            } else if (requestCode == REQUEST_ID_CARD_BACK) {
                val selectList3 = PictureSelector.obtainMultipleResult(data)
                idCardBack = selectList3[0]
                Glide.with(this).load(idCardBack?.path).into(findViewById<ImageView>(R.id.sa_iv_id_card_back))
                findViewById<ImageView>(R.id.sa_iv_id_card_back).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.sa_fl_upload_id_card_back_left).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.sa_fl_upload_id_card_back_right).visibility = View.VISIBLE


            } else if (requestCode == REQUEST_FACE_ID) {
                val selectList4 = PictureSelector.obtainMultipleResult(data)
                faceId = selectList4[0]
                Glide.with(this).load(faceId?.path).into(findViewById<ImageView>(R.id.sa_iv_face_id))
                findViewById<ImageView>(R.id.sa_iv_face_id).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.sa_fl_upload_face_id_left).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.sa_fl_upload_face_id_right).visibility = View.VISIBLE


            }else if (requestCode == REQUEST_OTHER_AUTH) {
                // The gallery was opened with the current adapter data preselected, so the result
                // is the full new set rather than an addition.
                val selectList5 = PictureSelector.obtainMultipleResult(data)
                adapter?.setList(selectList5)
                adapter?.notifyDataSetChanged()

            }
        }
    }

    /**
     * Hides the keyboard first so the picker is not covered. With cached areas it opens the picker
     * at once; otherwise the fetch result opens it through the businessAreaInfoLiveData observer.
     */
    fun showCitySelector(view: View) {
        hideSoftInput()
        if (businessInfoList.isNotEmpty()) {
            showBusinessAreaPicker()
        } else {
            mViewModel.getBusinessAreaInfo()
        }
    }

    /**
     * The window token is null when no view has focus.
     */
    private fun hideSoftInput() {
        val imm = getInputMethodManager(this)

        if (imm != null) {
            imm.hideSoftInputFromWindow(this.currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    /**
     * Opens a single-image gallery with a camera option, paged 16 at a time; the result returns
     * under REQUEST_BUSINESS_ID_PIC. The next three methods differ only in request code.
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

    /**
     * The result fills idCardFront through REQUEST_ID_CARD_FRONT.
     */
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

    /**
     * The result fills idCardBack through REQUEST_ID_CARD_BACK.
     */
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

    /**
     * The result fills faceId through REQUEST_FACE_ID.
     */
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
     * Checks run in a fixed order and stop at the first failure with one toast, so the user sees
     * one missing item at a time. Only after every check passes does it build StoreData from the
     * image paths (local files or server URLs) and the text fields, and submit it with the grid
     * images and the user id.
     */
    fun submitAuth(view: View) {
        // to 验证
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
        // Because run is inline, the return below leaves submitAuth itself; if adapter is null,
        // this check is skipped.
        adapter?.run {
            // Keeps only grid items the adapter reports as view type 2; indexOf finds the first
            // equal item.
            val otherList = data.filter {
                getItemViewType(data.indexOf(it)) == 2
            }
            if (otherList.isEmpty()) {
                ToastUtils.s(this@MAuthActivity, "请上传租赁合同")
                return
            }
        }

        if (findViewById<EditText>(R.id.sa_ed_store_name).text.isEmpty()) {
            ToastUtils.s(this, "请输入店铺名称")
            return
        }
        if (findViewById<EditText>(R.id.sa_ed_corporate).text.isEmpty()) {
            ToastUtils.s(this, "请输入法人姓名")
            return
        }
        if (businessAreaInfo == null) {
            ToastUtils.s(this, "请选择经营地区")
            return
        }
        if (findViewById<EditText>(R.id.sa_txt_store_address).text.isEmpty()) {
            ToastUtils.s(this, "请选择详细地址")
            return
        }


        // to 添加请求参数
        val storeData = StoreData(
                phoneNum ?: intent.getStringExtra("phoneNum") ?: "",
                businessAreaInfo?.id ?: -1,
                0,
                0,
                findViewById<EditText>(R.id.sa_ed_store_name).text.toString(),
                findViewById<EditText>(R.id.sa_ed_corporate).text.toString(),
                findViewById<EditText>(R.id.sa_ed_ps).text.toString(),
                findViewById<EditText>(R.id.sa_txt_store_address).text.toString(),
                businessIdPic?.path ?: "",
                idCardFront?.path ?: "",
                idCardBack?.path ?: "",
                faceId?.path ?: "",
                "",
                ""
        )
        // In edit mode the id comes from the "userId" value saved after registration; otherwise it
        // comes from the verInfo extra.
        val userId = if (isEditMode == true) MmkvHelper.getInstance().getObject("userId", String::class.java) else (intent.getSerializableExtra("verInfo") as RegUserInfo).user_id
        // to 添加请求图片参数
        mViewModel.submitStoreAuth(storeData, adapter?.data, userId)
    }

    /**
     * Opens a multi-select gallery capped at 3 images, paged 20 at a time, with the grid's current
     * images preselected; the result arrives under REQUEST_OTHER_AUTH.
     */
    private val onAddPicClickListener: GridImageAdapter.OnAddPicClickListener = object : GridImageAdapter.OnAddPicClickListener{
        override fun onAddPicClick() {
            PictureSelector
                    .create(this@MAuthActivity)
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
     * Both the image and its right overlay open the same slot's preview, as a one-item list
     * starting at index 0. An id not listed here leaves the list empty.
     */
    fun enlargeClick(view: View) {
        val mediaList = mutableListOf<LocalMedia?>()
        when (view.id) {
            R.id.sa_fl_upload_business_id_right,R.id.sa_iv_business_id->{
                mediaList.add(businessIdPic)
            }
            R.id.sa_fl_upload_face_id_right ,R.id.sa_iv_face_id-> {
                mediaList.add(faceId)
            }
            R.id.sa_fl_upload_id_card_back_right ,R.id.sa_iv_id_card_back-> {
                mediaList.add(idCardBack)
            }
            R.id.sa_fl_upload_id_card_front_right ,R.id.sa_iv_id_card_front-> {
                mediaList.add(idCardFront)
            }
        }
        PictureSelector.create(this)
                .themeStyle(R.style.picture_default_style)
                .imageEngine(GlideEngine.createGlideEngine())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .openExternalPreview(0, mediaList)
    }

    /**
     * Only the left overlays respond here. Each one hides its image and both overlays and clears
     * the field, so submitAuth will ask for that image again.
     */
    fun deleteClick(view: View) {
        when (view.id) {
            R.id.sa_fl_upload_business_id_left->{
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


}
