/*
 * Handles each entry of the chat's more-functions panel by acting on the host IMChatActivity: it
 * opens the gallery picker, the camera, calls, a VIP dialog or routed pages. The gallery and most
 * routed pages are started for a result, so what the user picks comes back to the activity's own
 * result handling under the request codes used here, not to this class. The camera path instead
 * installs a static callback on CameraActivity before starting it, and that callback builds and
 * sends the message through the activity's ChatLayout. Most branches depend on the activity's
 * userType, hasUserInfo, hasStoreInfo and userInfo state.
 */
package com.belromex.im.ui

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.apkfuns.logutils.LogUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack
import com.tencent.qcloud.tim.uikit.component.video.CameraActivity
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.belromex.base.ext.util.isMaterialApp
import com.belromex.base.util.CodeUtils
import com.belromex.base.util.ImageUtil
import com.belromex.common.image.GlideEngine
import com.belromex.common.utils.MmkvHelper
import com.belromex.im.R
import java.io.File

/**
 * The activity supplies state, request codes and the video call; the input layout is used only to
 * start audio calls.
 */
class ChatMoreFunctionClickListener(private val activity: IMChatActivity, private val inputLayout: InputLayout) :
    CustomMoreLayoutFragment.OnMoreFunctionClickListener {
    /**
     * Lets the user pick up to 9 items of any media type, loading 20 per page; the picks are
     * returned to the activity under request code 188 and are not handled here.
     */
    override fun onSendPhotoClick() {
        //打开选择,用的开源框架PictureSelector
        PictureSelector.create(activity)
            .openGallery(PictureMimeType.ofAll())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
            .imageEngine(
                GlideEngine.createGlideEngine()
            )// 外部传入图片加载引擎，必传项
            .maxSelectNum(9)// 最大图片选择数量
            .isPageStrategy(true, 20, true)// 是否分页
            .forResult(188)
    }

    /**
     * The camera is started with startActivity rather than for a result, so captured media reach
     * this code only through the static mCallBack set just before.
     */
    override fun onTakePhotoClick() {
        val intent = Intent(activity, CameraActivity::class.java)
        intent.putExtra("camera_type", 259)
        CameraActivity.mCallBack = object : IUIKitCallBack {
            override fun onSuccess(data: Any) {
                //返回Intent时为视频，否则为图片路径
                val msg: MessageInfo
                // An Intent result carries a video; a missing width, height or duration extra
                // falls back to 0.
                if (data is Intent) {
                    msg = MessageInfoUtil.buildVideoMessage(
                        data.getStringExtra("camera_image_path"),
                        data.getStringExtra("camera_video_path"),
                        data.getIntExtra(
                            "image_width",
                            0
                        ),
                        data.getIntExtra(
                            "image_height",
                            0
                        ),
                        data.getLongExtra(
                            "video_time",
                            0
                        )
                    )
                    // Videos are sent at once, with no QR code check.
                    activity.findViewById<ChatLayout>(R.id.imc_chat_layout).sendMessage(msg, false)
                } else {
                    // Any other result is taken as a photo file path through toString() and turned
                    // into a file URI.
                    val uri = Uri.fromFile(File(data.toString()))
                    msg = MessageInfoUtil.buildImageMessage(uri, true)
                    // The photo is scanned for a QR code first: when a code is decoded, a toast is
                    // shown and the message is never sent; only a failed decode sends it.
                    try {
                        CodeUtils.analyzeBitmap(ImageUtil.getImageAbsolutePath(activity,uri),object : CodeUtils.AnalyzeCallback{   override fun onAnalyzeSuccess(mBitmap : Bitmap?, result : String) {
                            ToastUtil.toastLongMessage("图片中不能包含二维码")
                            LogUtils.i(result)
                        }

                            override fun onAnalyzeFailed() {
                                LogUtils.i("解析失败")
                                activity.findViewById<ChatLayout>(R.id.imc_chat_layout).sendMessage(msg, false)
                            }
                        })
                    } catch (e: Exception) {
                        // If the scan itself throws, the photo is sent as though no code had been
                        // found.
                        LogUtils.i("解析失败")
                        activity.findViewById<ChatLayout>(R.id.imc_chat_layout).sendMessage(msg, false)
                    }


                }

            }

            // Camera errors are ignored, so nothing is sent or shown.
            override fun onError(module: String, errCode: Int, errMsg: String) {}
        }
        activity.startActivity(intent)
    }

    /**
     * Audio calls go through the input layout, while video calls go through the activity.
     */
    override fun onAudioCallClick() {
        inputLayout.startAudioCall()
    }

    override fun onVideoCallClick() {
        activity.startVideoCall()
    }

    override fun onSelectProductClick() {
        // Does nothing unless the activity has user info or store info.
        if (activity.hasUserInfo || activity.hasStoreInfo) {

            // For userType "0" the shop ID is the activity's shopId, or the chat partner's ID when
            // shopId is null; for any other type it is read from MmkvHelper under key shopId.
            val shopId = if(activity.userType == "0") activity.shopId ?: activity.chatInfo.id else MmkvHelper.getInstance().getObject("shopId", String::class.java)
            // category_type is 1 for the material app or a user whose user_type is 3, else 0;
            // userId is the stored userId for userType "0" and the chat partner's ID otherwise,
            // mirroring the shopId choice.
            ARouter.getInstance()
                .build("/goods/selectProduct")
                .withString("shopId",shopId)
                .withInt("category_type",if (activity.isMaterialApp() || (activity.hasUserInfo && activity.userInfo!!.user_type == 3)) 1 else 0)
                .withString("userId",if(activity.userType == "0") MmkvHelper.getInstance().getObject("userId", String::class.java) else activity.chatInfo.id)
                .navigation(activity, activity.REQUEST_GET_PRODUCT)
        }
    }

    /**
     * Only the positive button calls setUserToVip with the chat partner's ID; both buttons dismiss
     * the dialog.
     */
    override fun onSetVipClick() {
        val dial = AlertDialog.Builder(activity)
            .setMessage("是否将该用户升级为本店至尊客户？")
            .setPositiveButton("是",
                object : DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface, i: Int) {
                        activity.mViewModel.setUserToVip(activity.chatInfo.id!!)
                        di.dismiss()
                    }
                }).setNegativeButton(
                "否",
                object : DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface, i: Int) {
                        di.dismiss()
                    }
                }).create()
        dial.show()
    }

    override fun onNewOrder() {
        // Requires user info; store info alone is not enough here, unlike product selection and
        // order history.
        if (activity.hasUserInfo) {
            // One test picks both the route and category_type: the material app or user_type 3
            // gives /orderModule/m/orderMain with category 1, otherwise /orderModule/orderMain
            // with 0.
            ARouter.getInstance()
                .build(if(activity.isMaterialApp() || (activity.hasUserInfo && activity.userInfo!!.user_type == 3)) "/orderModule/m/orderMain" else "/orderModule/orderMain")
                .withString("userId", activity.userId)
                .withBoolean("isEditMode", true)
                .withInt("category_type",if (activity.isMaterialApp() || (activity.hasUserInfo && activity.userInfo!!.user_type == 3)) 1 else 0)
                .withInt("role_type",activity.roleType)
                .navigation(activity, activity.REQUEST_GET_ORDER)
        }

    }

    override fun onHistoryOrder() {
        if (activity.hasUserInfo || activity.hasStoreInfo) {
            // userType "0" opens the profile order history with plain navigation(), so no result
            // returns to the activity; other types open the order module for a result.
            if(activity.userType == "0"){
                ARouter.getInstance().build("/bProfile/order/history")
                    .withString("otherId",activity.chatInfo.id)
                    .withString("userId",MmkvHelper.getInstance().getObject("userId", String::class.java))
                    .withInt("orderType", 0)
                    .navigation()
            }else {
                // orderType maps userType: "1" gives 2 when user_type is 3 and 1 otherwise, "3"
                // gives 3, anything else 0; the "0" case cannot occur here because the outer if
                // already took it.
                ARouter.getInstance()
                    .build("/orderModule/orderHistory")
                    .withString("userId", activity.userId)
                    .withInt("category_type",if (activity.isMaterialApp() || (activity.hasUserInfo && activity.userInfo!!.user_type == 3)) 1 else 0)
                    .withString("otherId",activity.chatInfo.id)
                    .withInt("orderType", when (activity.userType) {
                        "0" -> 0
                        "1" -> if(activity.userInfo!!.user_type == 3) 2 else 1
                        "3" -> 3
                        else -> 0
                    })
                    .navigation(activity, activity.REQUEST_GET_ORDER)
            }

        }

    }

    override fun onTransferClick() {
        // The chosen team member comes back to the activity under REQUEST_GET_TEAM_MEMBER.
        activity.startActivityForResult(Intent(activity, ChooseTeamMemberActivity::class.java),activity.REQUEST_GET_TEAM_MEMBER)

    }
}
