/*
 * Watches incoming IM messages for custom messages of type 4, which are handled as transfers of
 * the chat to another agent. When the transfer names an id different from the current chat
 * partner, it fetches the last 20 C2C history messages with that partner. It then re-sends up to
 * five of the local user's own messages to the new id, spaced 600 ms apart on the main looper. The
 * buyer path runs when isBuyerApp() holds and userType is "0". The supplier path runs only when
 * the app is not the buyer app, the activity has user info and user_type is 3. Both paths write
 * activity.newId and activity.messages.
 */
package com.belromex.im.ui

import android.os.Handler
import android.os.Looper
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tim.uikit.base.IMEventListener
import com.belromex.base.ext.util.isBuyerApp
import com.belromex.base.ext.util.isSupplierApp
import timber.log.Timber

internal class ChatIMEventListener(private val activity: IMChatActivity) : IMEventListener() {

    override fun onNewMessage(msg: V2TIMMessage) {
        // Created fresh for each incoming message and captured by the history callback, so
        // selections from different events never mix in this list.
        val mMessages = ArrayList<V2TIMMessage>()
        mMessages.clear()
        // Cleared before any branch is chosen, so activity.messages is empty for non-transfer
        // messages and stays empty if the history fetch fails.
        activity.messages = ArrayList()
        Timber.d("收到了新消息")
        if (V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM == msg.elemType) {
            val message = activity.parseCustomMessage(msg.customElem)
            // The buyer let block always returns Unit, so the elvis branch below runs only when
            // isBuyerApp() is false, never after a buyer-side mismatch.
            if (message!!.type == 4) {
                activity.takeIf { it.isBuyerApp() }?.let {
                    if (it.userType == "0") {
//                        接受到转接消息
                        val message =
                            activity.parseTransferInfoMessage(msg.customElem)
                        // Falls back to "0" when the transfer payload or its userId is null, so
                        // newId is never null on this path.
                        it.newId = message?.userId ?: "0";
                        // The resend happens only on a real change of agent; a transfer naming the
                        // current chat id does nothing.
                        if (!it.chatInfo.id.equals(it.newId)) {
                            Timber.d("转接的新客服id${message?.userId}")
                            // Resend up to five of this user's latest messages to the new agent, oldest first
                            V2TIMManager.getMessageManager().getC2CHistoryMessageList(it.chatInfo.id,20,null,object : V2TIMValueCallback<List<V2TIMMessage>>{
                                // A failed history fetch is only dropped, so nothing is re-sent
                                // for this transfer.
                                override fun onError(code: Int, desc: String) {

                                }

                                override fun onSuccess(v2TIMMessages: List<V2TIMMessage>?) {
                                    if (null == v2TIMMessages||v2TIMMessages.size<=0){

                                    }else{
                                        for (item in v2TIMMessages.indices) {
                                            // Keeps only messages the local user sent, in the
                                            // order the history list returns them.
                                            if (v2TIMMessages[item].sender.equals(activity.myUserID)){
                                                mMessages.add(v2TIMMessages[item])
                                            }
                                        }
                                        // Example: with 8 own messages, indices 0 to 4 are kept,
                                        // reversed to 4 down to 0, and sent at 600, 1200, 1800,
                                        // 2400 and 3000 ms.
                                        activity.messages = if (mMessages.size >= 5) {
                                            mMessages.subList(0,5)
                                        }else{
                                            mMessages
                                        }
                                        if (null != activity.messages&&activity.messages!!.size!=0){
                                            activity.messages = activity.messages?.reversed()
                                            for (info in activity.messages!!.indices) {
                                                val item = activity.messages!![info]
                                                // Read once per message inside the loop, so every
                                                // queued send uses the id set when the history
                                                // arrived.
                                                val newId = it.newId
                                                // Each send gets a later delay than the one before,
                                                // so the messages go out one after another in the
                                                // reversed order. No group id, push info or callback
                                                // is passed, so send results are not observed.
                                                Handler(Looper.getMainLooper()).postDelayed({
                                                    V2TIMManager.getMessageManager().sendMessage(
                                                        item,
                                                        newId,
                                                        null,
                                                        1,
                                                        false,
                                                        null,
                                                        null
                                                    )
                                                }, 600L * (info + 1))
                                            }
                                        }
                                    }
                                }

                            })
                        }

                    }
                } ?: activity.takeIf { it.isSupplierApp() }?.let {
                    // The supplier path needs parsed user info, because user_type is read from it
                    // with a non-null assertion.
                    activity.takeIf { activity.hasUserInfo }?.let {
                        if (it.userInfo!!.user_type == 3) {
                            val message =
                                activity.parseTransferInfoMessage(msg.customElem)
                            // There is no "0" fallback here, so newId is null when the payload
                            // carries no userId.
                            it.newId = message?.userId
                            if (!it.chatInfo.id.equals(it.newId)) {
                                Timber.d("转接的新客服id1${message?.userId}")
                                // Resend up to five of this user's latest messages to the new agent, oldest first
                                V2TIMManager.getMessageManager().getC2CHistoryMessageList(it.chatInfo.id,20,null,object : V2TIMValueCallback<List<V2TIMMessage>>{
                                    override fun onError(code: Int, desc: String) {

                                    }

                                    override fun onSuccess(v2TIMMessages: List<V2TIMMessage>?) {
                                        if (null == v2TIMMessages||v2TIMMessages.size<=0){

                                        }else{
                                            // The same selection as the buyer path: own messages,
                                            // first five, then reversed and sent at 600 ms steps.
                                            for (item in v2TIMMessages.indices) {
                                                if (v2TIMMessages[item].sender.equals(activity.myUserID)){
                                                    mMessages.add(v2TIMMessages[item])
                                                }
                                            }
                                            activity.messages = if (mMessages.size >= 5) {
                                                mMessages.subList(0,5)
                                            }else{
                                                mMessages
                                            }
                                            if (null != activity.messages&&activity.messages!!.size!=0){
                                                activity.messages = activity.messages?.reversed()
                                                for (info in activity.messages!!.indices) {
                                                    val item = activity.messages!![info]
                                                    val newId = it.newId
                                                    Handler(Looper.getMainLooper()).postDelayed({
                                                        V2TIMManager.getMessageManager().sendMessage(
                                                            item,
                                                            newId,
                                                            null,
                                                            1,
                                                            false,
                                                            null,
                                                            null
                                                        )
                                                    }, 600L * (info + 1))
                                                }
                                            }
                                        }
                                    }

                                })
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Adds nothing beyond the base listener's handling.
     */
    override fun onForceOffline() {
        super.onForceOffline()
    }
}
