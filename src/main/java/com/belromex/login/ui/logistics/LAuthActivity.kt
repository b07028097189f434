/*
 * Runs the sign-up verification screen for a logistics company. The user uploads three photos
 * (business licence and the front and back of the legal person's ID), enters an address and a
 * company name, picks a market and may pick an express company, then submits everything through
 * AuthVm. The flow is: initView asks for permissions; once they are granted, the intent extras are
 * read and the market list is loaded. submitAuth checks the input, and success then runs through
 * two chained LiveData observers: the first stores the session in MMKV and fetches the logistics
 * info, and the second shows a dialog that leads to the main screen. The photo fields are shared
 * state: onActivityResult sets them, deleteClick clears them, and enlargeClick and submitAuth read
 * them.
 */
package com.belromex.login.ui.logistics

import android.Manifest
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
import com.alibaba.android.arouter.launcher.ARouter
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bumptech.glide.Glide
import com.contrarywind.interfaces.IPickerViewData
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.tools.ToastUtils
import com.belromex.base.base.activity.BaseActivity
import com.belromex.base.ext.parseState
import com.belromex.base.ext.util.getInputMethodManager
import com.belromex.base.ext.view.gone
import com.belromex.common.bean.ExpressCompanyInfo
import com.belromex.common.image.GlideEngine
import com.belromex.common.utils.MmkvHelper
import com.belromex.login.R
import com.belromex.login.bean.LogisticsStoreData
import com.belromex.login.bean.RegUserInfo
import com.belromex.login.bean.StoreAddressInfo
import com.belromex.login.databinding.ActivityLAuthBinding
import com.belromex.login.ui.AuthSuccessDialogFragment
import com.belromex.login.vm.AuthVm
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.OnShowRationale
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.RuntimePermissions
import timber.log.Timber

/**
 * PermissionsDispatcher generates initDataViewWithPermissionCheck and the two-argument
 * onRequestPermissionsResult helper from the annotations on the methods below.
 */
@RuntimePermissions
class LAuthActivity : BaseActivity<AuthVm, ActivityLAuthBinding>() {

    /**
     * Request codes for startActivityForResult; onActivityResult uses them to decide which slot a
     * returned picture or company fills, so they must stay distinct.
     */
    private val REQUEST_BUSINESS_ID_PIC = 2000
    private val REQUEST_ID_CARD_FRONT = 2001
    private val REQUEST_ID_CARD_BACK = 2002
    private val REQUEST_COMANY_INFO = 2003
    /**
     * Selected photos; null means none is chosen or it was deleted, and submitAuth refuses to
     * continue while any of the three is null.
     */
    private var businessIdPic: LocalMedia? = null
    private var idCardFront: LocalMedia? = null
    private var idCardBack: LocalMedia? = null
    /**
     * Stays empty until storeAddressInfoLiveData delivers, and showMarketSelector does nothing
     * while it is empty.
     */
    private var marketList: List<StoreAddressInfo> = ArrayList()
    private var phoneNum: String? = null
    private var marketAreaOptions: OptionsPickerView<IPickerViewData>? = null
    /**
     * Zero means no market has been picked yet; submitAuth rejects that value.
     */
    private var marketId = 0
    private var regUserInfo: RegUserInfo? = null
    /**
     * Optional; when it is null, submitAuth sends company id 0.
     */
    private var companyInfo: ExpressCompanyInfo.Company? = null

    override fun layoutId(): Int {
        return R.layout.activity_l_auth
    }

    override fun initView(savedInstanceState: Bundle?) {

        // 设置状态栏样式
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .statusBarColor(R.color.colorPrimary)
            .fitsSystemWindows(true)
            .keyboardEnable(true)
            .init()
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }
        // The generated wrapper calls initDataView only when all three permissions are granted;
        // otherwise it routes to the rationale or denied callbacks.
        initDataViewWithPermissionCheck()
    }

    @NeedsPermission(
        Manifest.permission.CALL_PHONE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )
    /**
     * Reads the intent extras; the non-null cast throws if "verInfo" is absent or is not a
     * RegUserInfo, so callers must supply it.
     */
    fun initDataView() {
        phoneNum = intent.getStringExtra("phoneNum")
        regUserInfo = intent.getSerializableExtra("verInfo") as RegUserInfo
        mViewModel.getLogisticsBusinessAreaInfo()
    }

    @OnPermissionDenied(
        Manifest.permission.CALL_PHONE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )
    /**
     * On denial it navigates to the login route; this activity itself is not finished here.
     */
    fun onPermissionDenied() {
        Timber.d("onPermissionDenied")
        ARouter.getInstance().build("/loginModule/loginMain").navigation()
    }

    @OnNeverAskAgain(
        Manifest.permission.CALL_PHONE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )
    fun onNeverAskAgain() {
        Timber.d("onNeverAskAgain")
    }

    @OnShowRationale(
        Manifest.permission.CALL_PHONE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )
    /**
     * No rationale UI is shown; proceed() re-issues the system permission request straight away.
     */
    fun onShowRationale(request: PermissionRequest) {
        Timber.d("onShowRationale")
        request.proceed()
    }

    /**
     * The observers form a chain: storeAuthLiveData success triggers getLogisticsInfo, whose
     * result drives logisticsInfoLiveData.
     */
    override fun createObserver() {
        super.createObserver()
        mViewModel.storeAddressInfoLiveData.observe(this, Observer {
            parseState(it, {
                marketList = it
            })
        })
        mViewModel.storeAuthLiveData.observe(this, Observer {
            parseState(it, {
                // The user type is stored as 3, together with the user id from the intent and the
                // shop id returned by the auth call, before the logistics info is requested.
                MmkvHelper.getInstance().putObject("userType", 3)
                MmkvHelper.getInstance().putObject("userId", regUserInfo?.user_id)
                MmkvHelper.getInstance().putObject("shopId", it)
                mViewModel.getLogisticsInfo()
            }, {
                ToastUtils.s(this, it.errorMsg)
            })
        })
        mViewModel.logisticsInfoLiveData.observe(this, Observer {
            parseState(it, {
                // The returned store info is cached and the success dialog is shown; its toMain
                // callback navigates, dismisses the dialog and finishes this activity.
                MmkvHelper.getInstance().putObject("storeInfo", it)
                val authSuccessDialog = AuthSuccessDialogFragment.newInstance()
                authSuccessDialog.setOnDialogClickListener(object :
                    AuthSuccessDialogFragment.OnDialogClickListener {
                    override fun toMain() {
                        ARouter.getInstance().build("/lMain/logisticsMain").navigation()
                        authSuccessDialog.dismiss()
                        this@LAuthActivity.finish()
                    }
                })
                authSuccessDialog.show(supportFragmentManager, "dialog")
            }, {
                // On failure the error is shown and the screen closes instead of staying open for
                // a retry.
                ToastUtils.s(this, it.errorMsg)
                finish()
                dismissLoading()
            })
        })
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards to the generated handler; without this call initDataView would never run after
        // the user grants the permissions.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled pickers return early, so earlier selections stay untouched.
        if (resultCode != RESULT_OK) return
        // Each photo branch takes the first item of the single-selection result, loads it with
        // Glide, and reveals the preview with its left (delete) and right (enlarge) controls used
        // by deleteClick and enlargeClick.
        if (requestCode == REQUEST_BUSINESS_ID_PIC) {
            //营业执照
            businessIdPic = PictureSelector.obtainMultipleResult(data)[0]
            Glide.with(this)
                .load(businessIdPic?.path)
                .into(findViewById<ImageView>(R.id.ala_iv_business_id))
            findViewById<ImageView>(R.id.ala_iv_business_id).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.ala_fl_upload_business_id_left).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.ala_fl_upload_business_id_right).visibility = View.VISIBLE

        } else if (requestCode == REQUEST_ID_CARD_FRONT) {
            //法人身份证正面
            idCardFront = PictureSelector.obtainMultipleResult(data)[0]
            Glide.with(this)
                .load(idCardFront?.path)
                .into(findViewById<ImageView>(R.id.ala_iv_id_card_front))
            findViewById<ImageView>(R.id.ala_iv_id_card_front).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.ala_fl_upload_id_card_front_left).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.ala_fl_upload_id_card_front_right).visibility = View.VISIBLE
        } else if (requestCode == REQUEST_ID_CARD_BACK) {
            //法人身份证反面
            idCardBack = PictureSelector.obtainMultipleResult(data)[0]
            Glide.with(this)
                .load(idCardBack?.path)
                .into(findViewById<ImageView>(R.id.ala_iv_id_card_back))
            findViewById<ImageView>(R.id.ala_iv_id_card_back).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.ala_fl_upload_id_card_back_left).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.ala_fl_upload_id_card_back_right).visibility = View.VISIBLE
        } else if (requestCode == REQUEST_COMANY_INFO && data != null) {
            //公司
            companyInfo = data.getSerializableExtra("companyInfo") as ExpressCompanyInfo.Company
            // The chosen company's name is shown; its id is only used later in submitAuth.
            findViewById<TextView>(R.id.ala_txt_company).text = companyInfo?.companyName
        }

    }

    fun showCompanySelector(view: View) {
        // Closes the keyboard before opening the company list, whose result comes back under
        // REQUEST_COMANY_INFO.
        hideSoftInput()
        ARouter.getInstance().build("/expressCompany/expressCompanyList")
            .navigation(this, REQUEST_COMANY_INFO)
    }

    fun showMarketSelector(view: View?) {
        if (marketList.isEmpty()) return
        // The picker is rebuilt on every tap and uses only the first column; options1 indexes
        // marketList directly, so picking the third entry sets marketId to
        // marketList[2].market_id.
        marketAreaOptions = OptionsPickerBuilder(this) { options1, _, _, _ ->
            // 返回的分别是三个级别的选中位置
            marketId = marketList[options1].market_id
            findViewById<TextView>(R.id.ala_txt_area).text = marketList[options1].pickerViewText
        }.setSelectOptions(0)
            .build()
        marketAreaOptions?.setPicker(marketList)
        marketAreaOptions?.show()
    }

    fun enlargeClick(view: View) {
        // Builds a one-item list for the tapped image, so the preview always opens at index 0.
        val previewImages = ArrayList<LocalMedia?>()
        when (view.id) {
            R.id.ala_fl_upload_business_id_right, R.id.ala_iv_business_id -> {
                previewImages.add(businessIdPic)
            }
            R.id.ala_fl_upload_id_card_back_right, R.id.ala_iv_id_card_back -> {
                previewImages.add(idCardBack)
            }
            R.id.ala_fl_upload_id_card_front_right, R.id.ala_iv_id_card_front -> {
                previewImages.add(idCardFront)
            }

        }
        // 图片预览
        PictureSelector.create(this)
            .themeStyle(R.style.picture_default_style) // xml设置样式
            .imageEngine(GlideEngine.createGlideEngine())
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) // 设置相片方向
            .openExternalPreview(0, previewImages)
    }

    /**
     * Hides the preview and both controls and clears the field, so submitAuth will ask for that
     * photo again.
     */
    fun deleteClick(view: View) {
        when (view.id) {
            R.id.ala_fl_upload_business_id_left -> {
                findViewById<ImageView>(R.id.ala_fl_upload_business_id_left).gone()
                findViewById<ImageView>(R.id.ala_iv_business_id).gone()
                findViewById<ImageView>(R.id.ala_fl_upload_business_id_right).gone()
                businessIdPic = null
            }
            R.id.ala_fl_upload_id_card_back_left -> {
                findViewById<ImageView>(R.id.ala_fl_upload_id_card_back_left).gone()
                findViewById<ImageView>(R.id.ala_iv_id_card_back).gone()
                findViewById<ImageView>(R.id.ala_fl_upload_id_card_back_right).gone()
                idCardBack = null
            }
            R.id.ala_fl_upload_id_card_front_left -> {
                findViewById<ImageView>(R.id.ala_fl_upload_id_card_front_left).gone()
                findViewById<ImageView>(R.id.ala_iv_id_card_front).gone()
                findViewById<ImageView>(R.id.ala_fl_upload_id_card_front_right).gone()
                idCardFront = null
            }
        }
    }

    /**
     * The three pickers differ only in request code; each allows one image from the gallery or
     * camera, paged 16 at a time.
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

    /**
     * Checks run in a fixed order and stop at the first failure with a toast: the three photos,
     * then the address, then the company name, then the market. For example, with all photos set
     * but an empty address, only the address prompt appears.
     */
    fun submitAuth(view: View) {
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
        if (findViewById<EditText>(R.id.ala_ed_address).text.isEmpty()) {
            ToastUtils.s(this, "请输入详细地址")
            return
        }
        if (findViewById<EditText>(R.id.ala_ed_company).text.isEmpty()) {
            ToastUtils.s(this, "请输入公司名称")
            return
        }
        if (marketId == 0) {
            ToastUtils.s(this, "请选择所在市场")
            return
        }

        val address = findViewById<EditText>(R.id.ala_ed_address).text.toString()
        // Photo paths are the local paths from the picker; an unset company id becomes 0 and a
        // missing photo path becomes an empty string.
        val logisticsStoreData = LogisticsStoreData(
            phoneNum.toString(),
            marketId,
            companyInfo?.companyId ?: 0,
            findViewById<EditText>(R.id.ala_ed_company).text.toString(),
            address,
            businessIdPic?.path ?: "",
            idCardFront?.path ?: "",
            idCardBack?.path ?: ""
        )

        // The user id is read again from the intent extra rather than from the regUserInfo field
        // set in initDataView.
        val userId = (intent.getSerializableExtra("verInfo") as RegUserInfo).user_id

        mViewModel.submitLogisticsAuth(logisticsStoreData, userId)
    }

    /**
     * Uses the focused view's window token; when nothing has focus the token is null.
     */
    private fun hideSoftInput() {
        getInputMethodManager()?.hideSoftInputFromWindow(
            currentFocus?.windowToken,
            InputMethodManager.HIDE_NOT_ALWAYS
        )
    }
}
