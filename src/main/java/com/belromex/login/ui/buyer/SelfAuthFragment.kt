/*
 * Collects a buyer's shop authentication: four photos, company and legal-person names, one or more
 * store rows with an area chosen from a province/city/area picker, and an optional invite code,
 * then submits them and logs the user into IM. Each photo slot is a LocalMedia field. A
 * PictureSelector result fills it, routed through onActivityResult by request code. LoginVM's info
 * prefills it when that info has no invite code, and its delete icon clears it. The area picker
 * needs the city list first, so showAreasPicker fetches it and the city observer reopens the
 * picker for the saved row, while each wheel change fetches that city's areas and reloads the
 * columns. A successful submit chains through the AuthVm observers: store the userId, fetch user
 * info, store it, log in with TUIKit, then show a success dialog that routes to the buyer main
 * screen.
 */
package com.belromex.login.ui.buyer

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bumptech.glide.Glide
import com.contrarywind.interfaces.IPickerViewData
import com.google.gson.Gson
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.tools.ToastUtils
import com.orhanobut.logger.Logger
import com.tencent.qcloud.tim.uikit.TUIKit
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack
import com.belromex.base.base.fragment.BaseVmFragment
import com.belromex.base.ext.parseState
import com.belromex.base.ext.view.gone
import com.belromex.base.ext.view.visible
import com.belromex.base.util.KeyBroadUtils
import com.belromex.common.image.GlideEngine
import com.belromex.common.utils.MmkvHelper
import com.belromex.login.R
import com.belromex.login.adapter.BuyerStoreInfoAdapter
import com.belromex.login.bean.AreasInfo
import com.belromex.login.bean.BuyerStoreInfo
import com.belromex.login.bean.ProvinceCityInfo
import com.belromex.login.bean.UserData
import com.belromex.login.ui.AuthSuccessDialogFragment
import com.belromex.login.vm.AuthVm
import com.belromex.login.vm.LoginVM
import com.belromex.res.ui.AuthExampleDialogFragment
import timber.log.Timber

/**
 * Uses AuthVm as mViewModel for requests and an activity-scoped LoginVM for prefill data. Views
 * are looked up with requireView() on every use, which throws if the fragment has no view, so
 * handlers must only run while the view exists.
 */
class SelfAuthFragment : BaseVmFragment<AuthVm>() {


    /**
     * Read from the phoneNum argument in initView and passed as the first UserData field in
     * submitAuth, which unwraps it with !!.
     */
    private var phoneNum: String?=null
    private var isEdit = false

    /**
     * Store photo slot: filled by the REQUEST_FACE_ID result and shown in the dianhezhao views.
     * Null means no photo and makes submitAuth stop.
     */
    var faceId: LocalMedia? = null
    /**
     * ID card front slot, shown in the id_card_front views; null blocks submitAuth.
     */
    var idCardFront: LocalMedia? = null
    /**
     * ID card back slot, shown in the id_card_back views; null blocks submitAuth.
     */
    var idCardBack: LocalMedia? = null
    /**
     * Licence slot, filled by the REQUEST_YINYE_ZHIZHAO_ID result and shown in the yinyezhizhao
     * views; submitAuth checks it first.
     */
    var zhizhaoMedia: LocalMedia? = null
    /**
     * A new picker is built on each showAreasPicker call that has cities, and the areas observer
     * updates its columns in place. It stays null until the first picker is built, so the
     * observer's safe calls do nothing before then.
     */
    var storeAreasOptions: OptionsPickerView<IPickerViewData>? = null
    /**
     * Province and city wheel indexes currently shown. The change listener compares against them
     * to tell which wheel moved, and the areas observer uses them to restore the selection after
     * reloading columns.
     */
    var currentOption1 = 0
    var currentOption2 = 0
    private var currentOption3 = 0

    /**
     * Request codes passed to forResult; they only need to differ from each other so
     * onActivityResult can route each picked image to its slot.
     */
    private val REQUEST_ID_CARD_FRONT = 0x7d1

    private val REQUEST_ID_CARD_BACK = 0x7d2

    private val REQUEST_FACE_ID = 0x7d3

    private val REQUEST_YINYE_ZHIZHAO_ID = 0x7d4

    /**
     * Empty until the city request returns; showAreasPicker treats an empty list as the signal to
     * fetch it.
     */
    var provinceCityInfoList: MutableList<ProvinceCityInfo> = mutableListOf()
    /**
     * Areas of the currently selected city, replaced by each areasInfoLiveData result. Until that
     * result arrives it can still hold the previous city's areas.
     */
    var areasInfoList: MutableList<AreasInfo> = mutableListOf()
    /**
     * Adapter row the open picker writes into. It is -1 until a row's area field is tapped, and it
     * is kept so the city observer can reopen the picker for the same row.
     */
    var setAreasPosition = -1

    override fun layoutId(): Int = R.layout.fragment_self_auth

    /**
     * Nothing is loaded up front; requests start from taps and invite-code input.
     */
    override fun lazyLoadData() {

    }

    /**
     * Starts empty and initView adds the first row. Every row is serialized on submit, but
     * submitAuth validates only the row at index 0.
     */
    private var adapter = BuyerStoreInfoAdapter(ArrayList<BuyerStoreInfo>())
    companion object {
        // Packs the arguments read back later: phoneNum and isEditAuth in initView, and userId in
        // submitAuth, where getString returns the stored String.
        fun newInstance(phone_num: String, userId: String, isEdit: Boolean) =
            SelfAuthFragment().apply {
                arguments = Bundle().apply {
                    putString("phoneNum", phone_num)
                    putSerializable("userId", userId)
                    putBoolean("isEditAuth", isEdit)
                }
            }
    }

    override fun initView(savedInstanceState: Bundle?) {
        phoneNum = arguments?.getString("phoneNum")
        isEdit = arguments?.getBoolean("isEditAuth") ?: false
        // Row child clicks: the area text hides the keyboard before opening the picker for that
        // row, and the delete button removes the row.
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.si_txt_store_areas -> {
                    KeyBroadUtils.hideKeyboard(requireActivity())
                    showAreasPicker(position)
                }
                R.id.si_btn_del -> {
                    adapter.removeAt(position)
                }
            }
        }
        // Seeds the first store row, which submitAuth reads with getItem(0).
        adapter.addStoreInfo(BuyerStoreInfo())
        val listView = requireView().findViewById<RecyclerView>(R.id.ba_rv_store_info_list)
        listView.adapter = adapter

        requireView().findViewById<TextView>(R.id.ba_txt_add_store_info)
            .setOnClickListener { addStoreInfo(it) }

        requireView().findViewById<Button>(R.id.ba_btn_submit_auth)
            .setOnClickListener { submitAuth(it) }

        //图片相关点击事件
        requireView().findViewById<FrameLayout>(R.id.bad_yinye_container)
            .setOnClickListener { yinyezhizhaoContainerClick(it) }

        requireView().findViewById<FrameLayout>(R.id.bad_front_container)
            .setOnClickListener { pickIdCardFrontContainerClick(it) }

        requireView().findViewById<FrameLayout>(R.id.bad_back_container)
            .setOnClickListener { pickIdCardBackContainerClick(it) }

        // Each container opens the picker for one slot. bad_zhizhao_container launches
        // REQUEST_FACE_ID, whose result fills faceId and the dianhezhao views, while
        // bad_yinye_container fills zhizhaoMedia.
        requireView().findViewById<FrameLayout>(R.id.bad_zhizhao_container)
            .setOnClickListener { pickFaceIdContainerClick(it) }
        // Center and right images open a preview of their slot's media, and left images clear the
        // slot through deleteClickClick.
        requireView().findViewById<ImageView>(R.id.bad_iv_yinyezhizhao_center)
            .setOnClickListener { enlargeClick(it) }
        requireView().findViewById<ImageView>(R.id.bad_iv_id_card_front_center)
            .setOnClickListener { enlargeClick(it) }
        requireView().findViewById<ImageView>(R.id.bad_iv_id_card_back_center)
            .setOnClickListener { enlargeClick(it) }
        requireView().findViewById<ImageView>(R.id.bad_iv_dianhezhao_center)
            .setOnClickListener { enlargeClick(it) }
        requireView().findViewById<ImageView>(R.id.bad_iv_yinyezhizhao_right)
            .setOnClickListener { enlargeClick(it) }
        requireView().findViewById<ImageView>(R.id.bad_iv_dianhezhao_right)
            .setOnClickListener { enlargeClick(it) }
        requireView().findViewById<ImageView>(R.id.bad_iv_id_card_back_right)
            .setOnClickListener { enlargeClick(it) }
        requireView().findViewById<ImageView>(R.id.bad_iv_id_card_front_right)
            .setOnClickListener { enlargeClick(it) }
        requireView().findViewById<ImageView>(R.id.bad_iv_id_card_back_left)
            .setOnClickListener { deleteClickClick(it) }
        requireView().findViewById<ImageView>(R.id.bad_iv_id_card_front_left)
            .setOnClickListener { deleteClickClick(it) }
        requireView().findViewById<ImageView>(R.id.bad_iv_yinyezhizhao_left)
            .setOnClickListener { deleteClickClick(it) }
        requireView().findViewById<ImageView>(R.id.bad_iv_dianhezhao_left)
            .setOnClickListener { deleteClickClick(it) }

        //监听邀请码输入
        requireView().findViewById<EditText>(R.id.et_invite_code).addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Every change that leaves text fires a member-id lookup for the full text, and the
            // inviteCodeLiveData observer decides whether the hint shows. Clearing the field hides
            // the hint, so an empty code never blocks submitAuth.
            override fun afterTextChanged(s: Editable?) {
                val inviteCode = requireView().findViewById<EditText>(R.id.et_invite_code).text.toString()
                if (inviteCode.isNotEmpty()) {
                    mViewModel.getMemberId(s.toString())
                }else{
                    requireView().findViewById<TextView>(R.id.tv_code_hint).gone()
                }
            }

        })

        // The example dialog takes 1, 2 or 3 to pick which sample it shows.
        requireView().findViewById<TextView>(R.id.tv_example1).setOnClickListener {
            AuthExampleDialogFragment.newInstance(1).show(parentFragmentManager,"exampleDialog1")
        }

        requireView().findViewById<TextView>(R.id.tv_example2).setOnClickListener {
            AuthExampleDialogFragment.newInstance(2).show(parentFragmentManager,"exampleDialog2")
        }

        requireView().findViewById<TextView>(R.id.tv_example3).setOnClickListener {
            AuthExampleDialogFragment.newInstance(3).show(parentFragmentManager,"exampleDialog3")
        }

    }


    override fun createObserver() {
        // Prefills the form from LoginVM's user info only when that info has no invite code. Each
        // image becomes a LocalMedia whose path is the returned value, so submitAuth resends that
        // path unchanged unless the user picks a new image.
        activityVm.getInfoLiveData.observe(viewLifecycleOwner) {
            parseState(it, {
                //如果有邀请码则不回显
                if (TextUtils.isEmpty(it.invite_code)) {
                    //营业执照
                    zhizhaoMedia = LocalMedia()
                    zhizhaoMedia?.path = it.business_img
                    zhizhaoMedia?.chooseModel = 1
                    zhizhaoMedia?.mimeType = "image/jpeg"
                    // Showing all three views gives the slot the same delete, preview and image
                    // state that onActivityResult sets after a pick.
                    requireView().findViewById<ImageView>(R.id.bad_iv_yinyezhizhao_left).visible()
                    requireView().findViewById<ImageView>(R.id.bad_iv_yinyezhizhao_right).visible()
                    requireView().findViewById<ImageView>(R.id.bad_iv_yinyezhizhao_center).visible()
                    Glide.with(requireContext()).load(it.business_img)
                        .placeholder(R.drawable.ic_default_image).into(
                            requireView().findViewById<ImageView>(R.id.bad_iv_yinyezhizhao_center)
                        )
                    requireView().findViewById<EditText>(R.id.ba_ed_company_name).setText(it.company_name)
                    requireView().findViewById<EditText>(R.id.ba_ed_corporate).setText(it.real_name)
                    //正面
                    idCardFront = LocalMedia()
                    idCardFront?.path = it.id_card_front_img
                    idCardFront?.chooseModel = 1
                    idCardFront?.mimeType = "image/jpeg"
                    requireView().findViewById<ImageView>(R.id.bad_iv_id_card_front_right).visible()
                    requireView().findViewById<ImageView>(R.id.bad_iv_id_card_front_left).visible()
                    requireView().findViewById<ImageView>(R.id.bad_iv_id_card_front_center).visible()
                    Glide.with(requireContext())
                        .load(it.id_card_front_img).placeholder(R.drawable.ic_default_image)
                        .into(requireView().findViewById<ImageView>(R.id.bad_iv_id_card_front_center))
                    //反面
                    idCardBack = LocalMedia()
                    idCardBack?.path = it.id_card_bake_img
                    idCardBack?.chooseModel = 1
                    idCardBack?.mimeType = "image/jpeg"
                    requireView().findViewById<ImageView>(R.id.bad_iv_id_card_back_right).visible()
                    requireView().findViewById<ImageView>(R.id.bad_iv_id_card_back_left).visible()
                    requireView().findViewById<ImageView>(R.id.bad_iv_id_card_back_center).visible()
                    Glide.with(requireContext())
                        .load(it.id_card_bake_img).placeholder(R.drawable.ic_default_image)
                        .into(requireView().findViewById<ImageView>(R.id.bad_iv_id_card_back_center))
                    //店证
                    faceId = LocalMedia()
                    faceId?.path = it.shop_img
                    faceId?.chooseModel = 1
                    faceId?.mimeType = "image/jpeg"
                    requireView().findViewById<ImageView>(R.id.bad_iv_dianhezhao_left).visible()
                    requireView().findViewById<ImageView>(R.id.bad_iv_dianhezhao_center).visible()
                    requireView().findViewById<ImageView>(R.id.bad_iv_dianhezhao_right).visible()
                    Glide.with(requireContext())
                        .load(it.shop_img).placeholder(R.drawable.ic_default_image)
                        .into(requireView().findViewById<ImageView>(R.id.bad_iv_dianhezhao_center))
                }
            })
        }
        // Completes a deferred open: showAreasPicker found no cities, fetched them, and is called
        // again here with the saved row index.
        mViewModel.cityInfoLiveData.observe(this) {
            parseState(it, {
                provinceCityInfoList = it as MutableList<ProvinceCityInfo>
                showAreasPicker(setAreasPosition)

            })
        }
        // Reloads the picker's columns for the newly chosen city, keeping the province and city
        // wheels and resetting the area wheel to 0. Example: with province 3 and city 1 selected,
        // this calls setSelectOptions(3, 1, 0), then sets the columns to the provinces,
        // provinceCityInfoList[3].citys and the new areas.
        mViewModel.areasInfoLiveData.observe(this) {
            parseState(it, {
                areasInfoList = it as MutableList<AreasInfo>
                storeAreasOptions?.setSelectOptions(currentOption1, currentOption2, 0)
                storeAreasOptions?.setNPicker(
                    provinceCityInfoList,
                    provinceCityInfoList[currentOption1].citys,
                    areasInfoList
                )
            })
        }
        // First step after submit: saves the returned userId and fetches user info, which
        // memberInfoLiveData handles. An error only shows a toast.
        mViewModel.userAuthLiveData.observe(this) {
            parseState(it, { userId ->
                MmkvHelper.getInstance().putObject("userType", 0)
                MmkvHelper.getInstance().putObject("userId", userId)
                mViewModel.getUserInfo()
            }, {
                ToastUtils.s(requireContext(), it.errorMsg)
            })
        }
        // Second step: saves userInfo, then logs into IM with its user_id and usersig. An error
        // only shows a toast.
        mViewModel.memberInfoLiveData.observe(this) {
            parseState(it, { userInfo ->
                MmkvHelper.getInstance().putObject("userType", "1")
                MmkvHelper.getInstance().putObject("userInfo", userInfo)
                imLogin(userInfo.user_id.toString(), userInfo.usersig)
            }, {
                ToastUtils.s(requireContext(), it.errorMsg)
            })
        }
        // Success marks the typed code as valid and stores it for UserData. Failure shows the hint
        // and clears inviteCode, so submitAuth blocks while text remains.
        mViewModel.inviteCodeLiveData.observe(this) {
            parseState(it, {
                requireView().findViewById<TextView>(R.id.tv_code_hint).gone()
                inviteCode = requireView().findViewById<EditText>(R.id.et_invite_code).text.toString()
            }, {
                requireView().findViewById<TextView>(R.id.tv_code_hint).visible()
                inviteCode = ""
            })
        }
    }

    /**
     * Final step of the submit chain. On failure it toasts and routes to the login-type screen. On
     * success it shows the success dialog, whose toMain notifies the view model, opens the buyer
     * main route and finishes the hosting activity.
     */
    internal fun imLogin(userId: String, userSig: String) {
        Timber.d("userId:$userId")
        TUIKit.login(userId, userSig, object : IUIKitCallBack {
            override fun onError(module: String?, code: Int, desc: String?) {
                Logger.e("errMsg: $desc, errCode:$code")
                ToastUtils.s(requireContext(), "登录失败请重新登录")
                ARouter.getInstance().build("/splash/choseLoginType").navigation()
            }

            override fun onSuccess(data: Any?) {
                val dialogFragment = AuthSuccessDialogFragment.newInstance()
                dialogFragment.setOnDialogClickListener(object :
                    AuthSuccessDialogFragment.OnDialogClickListener {
                    override fun toMain() {
                        mViewModel.notifyImLoginSuccess()
                        ARouter.getInstance().build("/bMain/buyerMain")
                            .navigation()
                        activity?.finish()
                    }

                })
                dialogFragment.show(childFragmentManager, "dialog")
            }
        })
    }

    // 相册选择
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick leaves the slot as it was. Because of single selection mode, index 0 is
        // the picked image; each branch stores it, loads it into the center view and shows that
        // slot's delete and preview icons.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_ID_CARD_FRONT) {
                //身份证正面
                idCardFront = PictureSelector.obtainMultipleResult(data).get(0)
                Glide.with(this).load(idCardFront?.path)
                    .into(requireView().findViewById<ImageView>(R.id.bad_iv_id_card_front_center))
                requireView().findViewById<ImageView>(R.id.bad_iv_id_card_front_center).visibility =
                    View.VISIBLE
                requireView().findViewById<ImageView>(R.id.bad_iv_id_card_front_left).visible()
                requireView().findViewById<ImageView>(R.id.bad_iv_id_card_front_right).visible()
            } else if (requestCode == REQUEST_ID_CARD_BACK) {
                //身份证反面
                idCardBack = PictureSelector.obtainMultipleResult(data).get(0)
                Glide.with(this).load(idCardBack?.path)
                    .into(requireView().findViewById<ImageView>(R.id.bad_iv_id_card_back_center))
                requireView().findViewById<ImageView>(R.id.bad_iv_id_card_back_center).visibility =
                    View.VISIBLE
                requireView().findViewById<ImageView>(R.id.bad_iv_id_card_back_left).visible()
                requireView().findViewById<ImageView>(R.id.bad_iv_id_card_back_right).visible()
            } else if (requestCode == REQUEST_FACE_ID) {
                //人物合照
                faceId = PictureSelector.obtainMultipleResult(data).get(0)
                Glide.with(this).load(faceId?.path)
                    .into(requireView().findViewById<ImageView>(R.id.bad_iv_dianhezhao_center))
                requireView().findViewById<ImageView>(R.id.bad_iv_dianhezhao_center).visibility =
                    View.VISIBLE
                requireView().findViewById<ImageView>(R.id.bad_iv_dianhezhao_right).visible()
                requireView().findViewById<ImageView>(R.id.bad_iv_dianhezhao_left).visible()
            } else if (requestCode == REQUEST_YINYE_ZHIZHAO_ID) {
                zhizhaoMedia = PictureSelector.obtainMultipleResult(data).get(0)
                Glide.with(this).load(zhizhaoMedia?.path)
                    .into(requireView().findViewById<ImageView>(R.id.bad_iv_yinyezhizhao_center))
                requireView().findViewById<ImageView>(R.id.bad_iv_yinyezhizhao_center)
                    .visible()
                requireView().findViewById<ImageView>(R.id.bad_iv_yinyezhizhao_left).visible()
                requireView().findViewById<ImageView>(R.id.bad_iv_yinyezhizhao_right).visible()
            }
        }
    }

    /**
     * The four picker launchers differ only in request code. Each opens an image gallery with a
     * camera entry, single selection, and pages of 20.
     */
    private fun yinyezhizhaoContainerClick(view: View) {
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .theme(R.style.picture_default_style)
            .isPageStrategy(true, 20, true) // 是否开启分页策略 & 每页多少条
            .imageEngine(GlideEngine.createGlideEngine())
            .selectionMode(PictureConfig.SINGLE) // 单选或多选
            .isCamera(true)
            .forResult(REQUEST_YINYE_ZHIZHAO_ID)
    }

    private fun pickIdCardFrontContainerClick(view: View) {
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .theme(R.style.picture_default_style)
            .isPageStrategy(true, 20, true) // 是否开启分页策略 & 每页多少条
            .imageEngine(GlideEngine.createGlideEngine())
            .selectionMode(PictureConfig.SINGLE) // 单选或多选
            .isCamera(true)
            .forResult(REQUEST_ID_CARD_FRONT)
    }

    private fun pickIdCardBackContainerClick(view: View) {
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .theme(R.style.picture_default_style)
            .isPageStrategy(true, 20, true) // 是否开启分页策略 & 每页多少条
            .imageEngine(GlideEngine.createGlideEngine())
            .selectionMode(PictureConfig.SINGLE) // 单选或多选
            .isCamera(true)
            .forResult(REQUEST_ID_CARD_BACK)
    }

    /**
     * Bound to bad_zhizhao_container; its result fills faceId, not zhizhaoMedia.
     */
    private fun pickFaceIdContainerClick(view: View) {
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .theme(R.style.picture_default_style)
            .isPageStrategy(true, 20, true) // 是否开启分页策略 & 每页多少条
            .imageEngine(GlideEngine.createGlideEngine())
            .selectionMode(PictureConfig.SINGLE) // 单选或多选
            .isCamera(true)
            .forResult(REQUEST_FACE_ID)
    }

    /**
     * Builds a one-item list from the slot that matches the tapped view, then opens
     * PictureSelector's external preview at index 0 in portrait.
     */
    private fun enlargeClick(view: View) {
        val selectList: MutableList<LocalMedia?> = ArrayList()
        when (view.id) {
            R.id.bad_iv_yinyezhizhao_right, R.id.bad_iv_yinyezhizhao_center -> {
                selectList.add(zhizhaoMedia)
            }
            R.id.bad_iv_dianhezhao_right, R.id.bad_iv_dianhezhao_center -> {
                selectList.add(faceId)
            }
            R.id.bad_iv_id_card_back_right, R.id.bad_iv_id_card_back_center -> {
                selectList.add(idCardBack)
            }
            R.id.bad_iv_id_card_front_right, R.id.bad_iv_id_card_front_center -> {
                selectList.add(idCardFront)
            }
        }
        PictureSelector.create(this)
            .themeStyle(R.style.picture_default_style)
            .imageEngine(GlideEngine.createGlideEngine())
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) // 设置相册Activity方向
            .openExternalPreview(0, selectList)
    }

    /**
     * Hides all three views of the tapped slot and nulls its media, so submitAuth stops at that
     * slot until its container is used again.
     */
    private fun deleteClickClick(view: View) {
        when (view.id) {
            R.id.bad_iv_id_card_back_left -> {
                requireView().findViewById<ImageView>(R.id.bad_iv_id_card_back_left).gone()
                requireView().findViewById<ImageView>(R.id.bad_iv_id_card_back_right).gone()
                requireView().findViewById<ImageView>(R.id.bad_iv_id_card_back_center).gone()
                idCardBack = null
            }
            R.id.bad_iv_id_card_front_left -> {
                requireView().findViewById<ImageView>(R.id.bad_iv_id_card_front_left).gone()
                requireView().findViewById<ImageView>(R.id.bad_iv_id_card_front_right).gone()
                requireView().findViewById<ImageView>(R.id.bad_iv_id_card_front_center).gone()
                idCardFront = null
            }
            R.id.bad_iv_yinyezhizhao_left -> {
                requireView().findViewById<ImageView>(R.id.bad_iv_yinyezhizhao_left).gone()
                requireView().findViewById<ImageView>(R.id.bad_iv_yinyezhizhao_center).gone()
                requireView().findViewById<ImageView>(R.id.bad_iv_yinyezhizhao_right).gone()
                zhizhaoMedia = null
            }
            R.id.bad_iv_dianhezhao_left -> {
                requireView().findViewById<ImageView>(R.id.bad_iv_dianhezhao_left).gone()
                requireView().findViewById<ImageView>(R.id.bad_iv_dianhezhao_center).gone()
                requireView().findViewById<ImageView>(R.id.bad_iv_dianhezhao_right).gone()
                faceId = null
            }
        }
    }


    /**
     * Appends a blank store row and redraws the whole list.
     */
    private fun addStoreInfo(view: View) {
        adapter.addStoreInfo(BuyerStoreInfo())
        adapter.notifyDataSetChanged()
    }

    /**
     * Invite code last confirmed by the lookup; empty when none was confirmed.
     */
    private var inviteCode = ""

    /**
     * LoginVM scoped to the hosting activity, so any fragment of that activity that asks for it
     * gets the same instance; it supplies the prefill info.
     */
    private val activityVm: LoginVM by activityViewModels()

    /**
     * Checks run in order and stop at the first failure with a toast: zhizhaoMedia, company name,
     * corporate name, idCardFront, idCardBack, faceId, then shop_name, areasName and address of
     * row 0.
     */
    private fun submitAuth(view: View) {
        if (zhizhaoMedia == null) {
            ToastUtils.s(requireContext(), "请上传店铺执照")
            return
        }
        if (requireView().findViewById<EditText>(R.id.ba_ed_company_name).text.isEmpty()) {
            ToastUtils.s(requireContext(), "请输入公司名称")
            return
        }
        if (requireView().findViewById<EditText>(R.id.ba_ed_corporate).text.isEmpty()) {
            ToastUtils.s(requireContext(), "请输入法人名称")
            return
        }
        if (idCardFront == null) {
            ToastUtils.s(requireContext(), "请上传身份证正面")
            return
        }
        if (idCardBack == null) {
            ToastUtils.s(requireContext(), "请上传身份证反面")
            return
        }
        if (faceId == null) {
            ToastUtils.s(requireContext(), "请上传店证人合照")
            return
        }
        val item = adapter.getItem(0)
        if (TextUtils.isEmpty(item.shop_name)) {
            ToastUtils.s(requireContext(), "请填写店铺名称")
            return
        }
        if (TextUtils.isEmpty(item.areasName)) {
            ToastUtils.s(requireContext(), "请填写店铺地址")
            return
        }
        if (TextUtils.isEmpty(item.address)) {
            ToastUtils.s(requireContext(), "请填写店铺详细地址")
            return
        }
        //判断邀请码是否填写正确
        val inviteHint = requireView().findViewById<TextView>(R.id.tv_code_hint)
        // A visible hint means the last lookup failed. Submission is blocked only while the field
        // still has text, so clearing the field lets it pass.
        if (inviteHint.visibility == View.VISIBLE) {
            //判断邀请码是否填写
            val inviteText =
                requireView().findViewById<EditText>(R.id.et_invite_code).text
            if (inviteText.isNotEmpty()) {
                ToastUtils.s(requireContext(), "请填写正确的邀请码")
                return
            }
        }
        // Arguments are positional. A photo path may be a prefilled value or a local path from the
        // picker, and all store rows go as one Gson JSON string. The text of ba_ed_invite_code and
        // the validated inviteCode are sent as separate fields.
        val userData = UserData(
            phoneNum!!,
            requireView().findViewById<EditText>(R.id.ba_ed_company_name).text.toString(),
            requireView().findViewById<EditText>(R.id.ba_ed_corporate).text.toString(),
            "",
            Gson().toJson(adapter.data),
            faceId?.path ?: "",
            zhizhaoMedia?.path ?: "",
            idCardFront?.path ?: "",
            idCardBack?.path ?: "",
            requireView().findViewById<EditText>(R.id.ba_ed_invite_code).text.toString(),
            inviteCode
        )
        // userId falls back to an empty string when the argument is missing; the result arrives in
        // userAuthLiveData.
        mViewModel.submitUserAuth(userData, arguments?.getString("userId") ?: "")
    }

    /**
     * Opens the area picker for a store row. With no cities loaded it only fetches them and
     * returns, and the city observer calls back with setAreasPosition. Otherwise it builds a new
     * picker, fills the columns with the provinces, the first province's cities and the current
     * areasInfoList, resets the wheels to 0, and fetches the first city's areas so the areas
     * observer can replace stale columns.
     */
    internal fun showAreasPicker(position: Int) {
        setAreasPosition = position
        if (provinceCityInfoList.size <= 0) {
            mViewModel.getCityInfo()
        } else {
            // On confirm it writes the ids and a slash-joined label into the row; with no areas
            // loaded the area id is -1 and the label ends with a slash. Example: options (2, 1, 3)
            // with areas loaded give provinceCityInfoList[2].provinceID, its citys[1].cityID,
            // areasInfoList[3].areaID and the label "province/city/area".
            storeAreasOptions = OptionsPickerBuilder(requireContext()) { options1, options2, options3, v ->
                    adapter.setStoreAreas(
                        setAreasPosition,
                        provinceCityInfoList[options1].provinceID,
                        provinceCityInfoList[options1].citys[options2].cityID,
                        if (areasInfoList.size <= 0) -1 else areasInfoList[options3].areaID,
                        provinceCityInfoList[options1].pickerViewText + "/" +
                                provinceCityInfoList[options1].citys[options2].pickerViewText + "/" +
                                if (areasInfoList.size <= 0) "" else areasInfoList[options3].pickerViewText
                    )
                }.setOptionsSelectChangeListener { options1, option2, options3 ->
                    if (currentOption1 != options1) {
                        // A province change resets the city to 0 and fetches the areas of that
                        // province's first city. A city change resets the area and fetches that
                        // city's areas. Any other change only moves the area index.
                        currentOption1 = options1
                        currentOption2 = 0
                        mViewModel.getAreasList(provinceCityInfoList[options1].citys[currentOption2].cityID)
                    } else if (currentOption2 != option2) {
                        currentOption2 = option2
                        currentOption3 = 0
                        mViewModel.getAreasList(provinceCityInfoList[options1].citys[option2].cityID)
                    } else {
                        currentOption3 = options3
                    }
                }.setSelectOptions(0, 0, 0)
                .build()
            storeAreasOptions?.setNPicker(
                provinceCityInfoList,
                provinceCityInfoList[0].citys, areasInfoList
            )
            currentOption1 = 0
            currentOption2 = 0
            currentOption3 = 0
            mViewModel.getAreasList(provinceCityInfoList[currentOption1].citys[currentOption2].cityID)
            storeAreasOptions?.show()
        }
    }
}
