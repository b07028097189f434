/*
 * Collects a buyer's verification data: real name, front and back ID card photos picked through
 * PictureSelector, three invite codes and a remark, then submits them through AuthVm. Each invite
 * code field sends its text to getShopName on every edit, and the getShopNameLiveData observer
 * records a per-field success flag that onAuthSubmit requires. A successful submission sets off a
 * chain of calls: userAuthLiveData stores the returned id and calls getUserInfo,
 * memberInfoLiveData stores the member info and calls imLogin, and a successful IM login shows a
 * dialog that leads to the buyer main screen. The two LocalMedia fields are shared by the picker,
 * prefill, delete, preview and submit paths, and null means no image is present.
 */
package com.belromex.login.ui.buyer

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
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.apkfuns.logutils.LogUtils
import com.bumptech.glide.Glide
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.luck.picture.lib.tools.ToastUtils
import com.orhanobut.logger.Logger
import com.tencent.qcloud.tim.uikit.TUIKit
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack
import com.belromex.base.base.appContext
import com.belromex.base.base.fragment.BaseFragment
import com.belromex.base.ext.parseState
import com.belromex.base.ext.view.gone
import com.belromex.base.ext.view.visible
import com.belromex.base.network.AppException
import com.belromex.base.state.ResultState
import com.belromex.common.bean.MemberInfo
import com.belromex.common.image.GlideEngine
import com.belromex.common.utils.MmkvHelper
import com.belromex.login.R
import com.belromex.login.bean.GetInfoBean
import com.belromex.login.bean.InviteCodeBean
import com.belromex.login.bean.UserData
import com.belromex.login.databinding.FragmentAssistAuthBinding
import com.belromex.login.ui.AuthSuccessDialogFragment
import com.belromex.login.vm.AuthVm
import com.belromex.login.vm.LoginVM
import timber.log.Timber

/**
 * Screen for buyer identity verification, driven by AuthVm for its own requests and by the host
 * activity's LoginVM for prefill data.
 */
class AssistAuthFragment : BaseFragment<AuthVm, FragmentAssistAuthBinding>() {
    /**
     * Read from the "isEditAuth" argument in initView, defaulting to false.
     */
    private var isEdit: Boolean = false
    /**
     * Scoped to the host activity, so its getInfoLiveData is shared with other screens of the same
     * activity and supplies prefill data here.
     */
    private val activityVm: LoginVM by activityViewModels()
    private val REQUEST_ID_CARD_FRONT: Int = 2001
    private val REQUEST_ID_CARD_BACK: Int = 2002
    /**
     * Holds the chosen front image; it is set by the picker or by prefill and cleared by the
     * delete icon. Submission requires it to be non-null and sends its path, which is a local file
     * path or a server URL.
     */
    var idCardFrontLocalMedia: LocalMedia? = null
    var idCardBackLocalMedia: LocalMedia? = null

    /**
     * These three flags start false and change only in the getShopNameLiveData observer. Each
     * holds the latest validation result for its field, and all three must be true before
     * onAuthSubmit will submit.
     */
    private var isInviteOneSuccess: Boolean = false
    private var isInviteTwoSuccess: Boolean = false
    private var isInviteThreeSuccess: Boolean = false

    override fun layoutId(): Int = R.layout.fragment_assist_auth

    companion object {
        /**
         * The keys written here are the ones read back by initView and onAuthSubmit. phoneNum must
         * be present, because submission dereferences it with !!.
         */
        fun newInstance(phone_num: String, userId: String, isEdit: Boolean): AssistAuthFragment {
            val bundle = Bundle()
            bundle.putString("phoneNum", phone_num)
            bundle.putString("userId", userId)
            bundle.putBoolean("isEditAuth", isEdit)
            val fragment = AssistAuthFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Defaults to false when the fragment was created without arguments.
        isEdit = arguments?.getBoolean("isEditAuth", false) ?: false

        // 选择身份证反面
        requireView().findViewById<FrameLayout>(R.id.faa_back_container).setOnClickListener { view ->
            pickIdCardBackContainerClick(view)
        }
        // In each photo group, the center and right icons open a preview and the left icon deletes
        // the image. All three icons become visible only after an image is set.
        requireView().findViewById<ImageView>(R.id.faa_iv_back_center).setOnClickListener { view ->
            enlargeClick(view)
        }
        requireView().findViewById<ImageView>(R.id.faa_iv_back_left).setOnClickListener { view ->
            deleteClickClick(view)
        }
        requireView().findViewById<ImageView>(R.id.faa_iv_back_right).setOnClickListener { view ->
            enlargeClick(view)
        }

        // 选择身份证正面
        requireView().findViewById<FrameLayout>(R.id.faa_front_container).setOnClickListener { view ->
            pickIdCardFrontContainerClick(view)
        }
        requireView().findViewById<ImageView>(R.id.faa_iv_front_center).setOnClickListener { view ->
            enlargeClick(view)
        }
        requireView().findViewById<ImageView>(R.id.faa_iv_front_left).setOnClickListener { view ->
            deleteClickClick(view)
        }
        requireView().findViewById<ImageView>(R.id.faa_iv_front_right).setOnClickListener { view ->
            enlargeClick(view)
        }

        // 输入内容监听
        requireView().findViewById<EditText>(R.id.faa_et_visit_code_one).addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(p0: Editable?) {
                // Runs after every change, including clearing the field, and passes the EditText
                // itself so that the observer can route the answer to the matching result label
                // and flag.
                mViewModel.getShopName(p0.toString(), requireView().findViewById<EditText>(R.id.faa_et_visit_code_one))
            }
        })

        requireView().findViewById<EditText>(R.id.faa_et_visit_code_two).addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(p0: Editable?) {
                mViewModel.getShopName(p0.toString(), requireView().findViewById<EditText>(R.id.faa_et_visit_code_two))
            }
        })

        requireView().findViewById<EditText>(R.id.faa_et_visit_code_three).addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(p0: Editable?) {
                mViewModel.getShopName(p0.toString(), requireView().findViewById<EditText>(R.id.faa_et_visit_code_three))
            }
        })

        // 点击提交认证按钮
        requireView().findViewById<Button>(R.id.faa_btn_submit_auth).setOnClickListener {
            onAuthSubmit()
        }
    }


    /**
     * 选择身份证正面
     */
    fun pickIdCardFrontContainerClick(view: View) {
        // Single selection with the camera allowed and 20 items per page. The result callback
        // fills the front field and reveals its three icons.
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .theme(R.style.picture_default_style)
            .isPageStrategy(true, 20, true)
            .imageEngine(GlideEngine.createGlideEngine())
            .selectionMode(PictureConfig.SINGLE)
            .isCamera(true)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: List<LocalMedia?>?) {
                    if (result != null) {
                        // Only the first entry is used, in line with SINGLE selection mode.
                        idCardFrontLocalMedia = result[0]
                        // Shows the picked local file in the center icon. The left and right icons
                        // are revealed together with it, so delete and preview become available.
                        Glide.with(requireContext()).load(idCardFrontLocalMedia?.getPath()).into(requireView().findViewById<ImageView>(R.id.faa_iv_front_center))
                        requireView().findViewById<ImageView>(R.id.faa_iv_front_left).visible()
                        requireView().findViewById<ImageView>(R.id.faa_iv_front_center).visible()
                        requireView().findViewById<ImageView>(R.id.faa_iv_front_right).visible()
                    }
                }

                // Cancelling keeps any previously chosen image.
                override fun onCancel() {}
            })
    }

    /**
     * 选择身份证反面
     */
    fun pickIdCardBackContainerClick(view: View) {
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .theme(R.style.picture_default_style)
            .isPageStrategy(true, 20, true)
            .imageEngine(GlideEngine.createGlideEngine())
            .selectionMode(PictureConfig.SINGLE)
            .isCamera(true)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                // Same flow as the front picker, but it writes idCardBackLocalMedia and the back
                // group of icons.
                override fun onResult(result: List<LocalMedia?>?) {
                    if (result != null) {
                        idCardBackLocalMedia = result[0]
                        Glide.with(requireContext()).load(idCardBackLocalMedia?.getPath()).into(requireView().findViewById<ImageView>(R.id.faa_iv_back_center))
                        requireView().findViewById<ImageView>(R.id.faa_iv_back_left).visible()
                        requireView().findViewById<ImageView>(R.id.faa_iv_back_center).visible()
                        requireView().findViewById<ImageView>(R.id.faa_iv_back_right).visible()
                    }
                }

                override fun onCancel() {}
            })
    }

    /**
     * 点击认证认证按钮
     */
    private fun onAuthSubmit() {
        // The checks run in order: name, front image, back image, codes one to three, duplicates,
        // then the validation flags. The first check that fails shows a toast and stops the
        // submission.
        if (requireView().findViewById<EditText>(R.id.faa_et_real_name).text.isEmpty()) {
            ToastUtils.s(appContext, "请输入姓名")
            return
        }

        // 校验身份证正面
        if (idCardFrontLocalMedia == null) {
            ToastUtils.s(appContext, "请上传身份证正面")
            return
        }

        // 校验身份证反面
        if (idCardBackLocalMedia == null) {
            ToastUtils.s(appContext, "请上传身份证反面")
            return
        }

        // 判空
        val list = mutableListOf(requireView().findViewById<EditText>(R.id.faa_et_visit_code_one).text.toString(), requireView().findViewById<EditText>(R.id.faa_et_visit_code_two).text.toString(), requireView().findViewById<EditText>(R.id.faa_et_visit_code_three).text.toString())
        if(requireView().findViewById<EditText>(R.id.faa_et_visit_code_one).text.toString().isEmpty()) {
            ToastUtils.s(appContext, "请填写第1个邀请码")
            return
        }

        if(requireView().findViewById<EditText>(R.id.faa_et_visit_code_two).text.toString().isEmpty()) {
            ToastUtils.s(appContext, "请填写第2个邀请码")
            return
        }

        if(requireView().findViewById<EditText>(R.id.faa_et_visit_code_three).text.toString().isEmpty()) {
            ToastUtils.s(appContext, "请填写第3个邀请码")
            return
        }

        // 判断是否有重复邀请码
        if (list.size == 3 && list.distinct().size < 3) {
            ToastUtils.s(appContext, "输入的邀请码有重复")
            return
        }

        // For example, "A1", "B2" and "C3" are joined as "A1,B2,C3".
        val inviteCode = list.joinToString(",")
        LogUtils.i(inviteCode)
        // The flags are set asynchronously. If a code was edited and its answer has not arrived
        // yet, the flag still holds the result for the previous text.
        if(isInviteOneSuccess && isInviteTwoSuccess &&isInviteThreeSuccess) {
            // 提交用户认证
            val userData = UserData(arguments?.getString("phoneNum")!!, "", requireView().findViewById<EditText>(R.id.faa_et_real_name).text.toString(), inviteCode, "", "", "", idCardFrontLocalMedia?.path ?: "", idCardBackLocalMedia?.path ?: "", "", remark = requireView().findViewById<EditText>(R.id.et_remake).text.toString())
            // Falls back to an empty string when no userId argument was given.
            val user_id = arguments?.getString("userId") ?: ""
            mViewModel.submitUserAuth(userData, user_id)
        } else {
            ToastUtils.s(appContext, "邀请码不正确")
        }
    }

    /**
     * 点击身份证反面或身份证正面的放大查看
     */
    fun enlargeClick(view: View) {
        // The list gets exactly one entry for a front or back icon, and that entry is null if the
        // matching image is unset. Any other view id leaves the list empty.
        val list = ArrayList<LocalMedia?>()
        when(view.id) {
            R.id.faa_iv_back_right, R.id.faa_iv_back_center -> list.add(idCardBackLocalMedia)
            R.id.faa_iv_front_right, R.id.faa_iv_front_center -> list.add(idCardFrontLocalMedia)
        }
        PictureSelector.create(this)
            .themeStyle(R.style.picture_default_style)
            .imageEngine(GlideEngine.createGlideEngine())
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) // 设置横屏或竖屏
            .openExternalPreview(0, list)
    }

    /**
     * 点击身份证反面或身份证正面的删除图片
     */
    fun deleteClickClick(view: View) {
        // Only the two left icons act here. Hiding all three icons and nulling the field makes
        // submission fail until a new image is picked; any other id does nothing.
        when(view.id) {
            R.id.faa_iv_back_left->{
                requireView().findViewById<ImageView>(R.id.faa_iv_back_left).gone()
                requireView().findViewById<ImageView>(R.id.faa_iv_back_right).gone()
                requireView().findViewById<ImageView>(R.id.faa_iv_back_center).gone()
                idCardBackLocalMedia = null
            }

            R.id.faa_iv_front_left->{
                requireView().findViewById<ImageView>(R.id.faa_iv_front_left).gone()
                requireView().findViewById<ImageView>(R.id.faa_iv_front_right).gone()
                requireView().findViewById<ImageView>(R.id.faa_iv_front_center).gone()
                idCardFrontLocalMedia = null
            }
        }
    }

    override fun createObserver() {
        // This observer is bound to viewLifecycleOwner, while the AuthVm observers below are bound
        // to the fragment itself.
        activityVm.getInfoLiveData.observe(viewLifecycleOwner, object : Observer<ResultState<GetInfoBean>> {
            override fun onChanged(it: ResultState<GetInfoBean>) {
                parseState(it, {
                        // Prefill happens only when the server reports a non-empty invite_code. It
                        // fills the real name and both images, but not the code fields, so the
                        // three flags stay false until the user enters the codes again.
                        if(!TextUtils.isEmpty(it.invite_code)) {
                            requireView().findViewById<EditText>(R.id.faa_et_real_name).setText(it.real_name)
                            // Wraps the server image URL in a LocalMedia so that submission and
                            // preview read it the same way as a picked image.
                            idCardFrontLocalMedia = LocalMedia()
                            idCardFrontLocalMedia?.setPath(it.id_card_front_img)
                            idCardFrontLocalMedia?.chooseModel = 1
                            idCardFrontLocalMedia?.mimeType = "image/jpeg"
                            requireView().findViewById<ImageView>(R.id.faa_iv_front_left).visible()
                            requireView().findViewById<ImageView>(R.id.faa_iv_front_center).visible()
                            requireView().findViewById<ImageView>(R.id.faa_iv_front_right).visible()
                            Glide.with(requireContext()).load(it.id_card_front_img).placeholder(R.drawable.ic_default_image).into(requireView().findViewById<ImageView>(R.id.faa_iv_front_center))
                            idCardBackLocalMedia = LocalMedia()
                            idCardBackLocalMedia?.setPath(it.id_card_bake_img)
                            idCardBackLocalMedia?.chooseModel = 1
                            idCardBackLocalMedia?.mimeType = "image/jpeg"
                            requireView().findViewById<ImageView>(R.id.faa_iv_back_left).visible()
                            requireView().findViewById<ImageView>(R.id.faa_iv_back_right).visible()
                            requireView().findViewById<ImageView>(R.id.faa_iv_back_center).visible()
                            // The back image URL comes from id_card_bake_img. The placeholder is
                            // shown while Glide loads the image.
                            Glide.with(requireContext()).load(it.id_card_bake_img).placeholder(R.drawable.ic_default_image).into(requireView().findViewById<ImageView>(R.id.faa_iv_back_center))
                        }
                })
            }
        })
        // Fires after getUserInfo, which the userAuthLiveData observer calls. On success it stores
        // the user type and member info, then logs in to IM with the member's user_id and usersig;
        // on failure it shows the error message.
        mViewModel.memberInfoLiveData.observe(this, object : Observer<ResultState<MemberInfo>> {
            override fun onChanged(it: ResultState<MemberInfo>) {
                parseState(it, {
                    // Written after userAuthLiveData stored 0 under the same key, so this value is
                    // the one that remains.
                    MmkvHelper.getInstance().putObject("userType", "1")
                    MmkvHelper.getInstance().putObject("userInfo", it)
                    imLogin(it.user_id.toString(), it.usersig)
                }, { error: AppException ->
                    ToastUtils.s(requireContext(), error.errorMsg)
                })
            }
        })

        // Matches by the EditText instance that was sent to getShopName. For that field it stores
        // the success flag, shows the returned shopName, and colours the label green on success or
        // red on failure.
        mViewModel.getShopNameLiveData.observe(this, object : Observer<InviteCodeBean> {
            override fun onChanged(it: InviteCodeBean) {
                when(it.view) {
                    requireView().findViewById<EditText>(R.id.faa_et_visit_code_one) -> {
                        isInviteOneSuccess = it.success
                        requireView().findViewById<TextView>(R.id.faa_tv_visit_result_one).text = it.shopName
                        requireView().findViewById<TextView>(R.id.faa_tv_visit_result_one).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.faa_tv_visit_result_one).setTextColor(if(it.success) requireContext().resources.getColor(R.color.color42A13c) else requireContext().resources.getColor(R.color.colorFF0000))
                    }

                    requireView().findViewById<EditText>(R.id.faa_et_visit_code_two) -> {
                        isInviteTwoSuccess = it.success
                        requireView().findViewById<TextView>(R.id.faa_tv_visit_result_two).text = it.shopName
                        requireView().findViewById<TextView>(R.id.faa_tv_visit_result_two).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.faa_tv_visit_result_two).setTextColor(if(it.success) requireContext().resources.getColor(R.color.color42A13c) else requireContext().resources.getColor(R.color.colorFF0000))
                    }

                    requireView().findViewById<EditText>(R.id.faa_et_visit_code_three) -> {
                        isInviteThreeSuccess = it.success
                        requireView().findViewById<TextView>(R.id.faa_tv_visit_result_three).text = it.shopName
                        requireView().findViewById<TextView>(R.id.faa_tv_visit_result_three).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.faa_tv_visit_result_three).setTextColor(if(it.success) requireContext().resources.getColor(R.color.color42A13c) else requireContext().resources.getColor(R.color.colorFF0000))
                    }
                }
            }
        })

        // On success, the returned string is stored as the userId, and getUserInfo is then
        // requested. That request's answer arrives at memberInfoLiveData, so the order is auth,
        // then info, then IM login.
        mViewModel.userAuthLiveData.observe(this, object : Observer<ResultState<String>> {
            override fun onChanged(it: ResultState<String>) {
                parseState(it, {
                    MmkvHelper.getInstance().putObject("userType", 0)
                    MmkvHelper.getInstance().putObject("userId", it)
                    mViewModel.getUserInfo()
                },{ error: AppException ->
                    ToastUtils.s(requireContext(), error.errorMsg)
                })
            }
        })
    }

    /**
     * Last step of the success chain. If the IM login succeeds, it shows
     * AuthSuccessDialogFragment; if it fails, it logs the error, shows a toast and sends the user
     * to the login type screen without finishing this activity.
     */
    internal fun imLogin(userId: String?, userSig: String?) {
        Timber.d("userId:$userId")
        TUIKit.login(userId, userSig,
            object : IUIKitCallBack {
                override fun onSuccess(data: Any?) {
                    val dialog = AuthSuccessDialogFragment.newInstance()
                    dialog.setOnDialogClickListener(object :AuthSuccessDialogFragment.OnDialogClickListener {
                        override fun toMain() {
                            // The view model is notified before leaving. Navigation then opens the
                            // buyer main route and finishes the current activity, so back does not
                            // return here.
                            mViewModel.notifyImLoginSuccess()
                            ARouter.getInstance().build("/bMain/buyerMain").navigation()
                            activity?.finish()
                        }
                    })
                    dialog.show(childFragmentManager, "dialog")
                }

                override fun onError(module: String?, errCode: Int, errMsg: String?) {
                    Logger.e("errMsg: $errMsg, errCode:$errCode")
                    ToastUtils.s(requireContext(), "登录失败请重新登录")
                    // This step only navigates. The stored userType and userInfo from the member
                    // info step are left in place.
                    ARouter.getInstance().build("/splash/choseLoginType").navigation()
                }
            })
    }

    override fun lazyLoadData() {

    }
}
