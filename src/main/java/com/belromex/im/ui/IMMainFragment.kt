/*
 * Builds the messages screen: a list of notice categories above the conversation list, plus a
 * banner asking the user to turn notifications on. initView wires the views and the long-press
 * menu, and onResume re-checks notification permission, asks the view model for notice stats and
 * reloads the conversations each time the screen returns. Notice stats come back through LiveData
 * observed in createObserver, which shows or hides the notice list. A long press on a conversation
 * measures the row's position and opens a popup built from the shared action list. Picking a popup
 * action runs that action's listener with the conversation's list position and data, then closes
 * the popup.
 */
package com.belromex.im.ui

import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ListView
import android.widget.PopupWindow

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gyf.immersionbar.ImmersionBar
import com.tencent.qcloud.tim.uikit.component.action.PopActionClickListener
import com.tencent.qcloud.tim.uikit.component.action.PopDialogAdapter
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo
import com.tencent.qcloud.tim.uikit.utils.PopWindowUtil
import com.belromex.base.base.fragment.BaseFragment
import com.belromex.base.ext.parseState
import com.belromex.base.ext.util.getNotificationManager
import com.belromex.base.ext.util.isBuyerApp
import com.belromex.base.ext.util.isCompleteApp
import com.belromex.base.ext.util.isMaterialApp
import com.belromex.base.ext.util.isSupplierApp
import com.belromex.base.ext.view.gone
import com.belromex.base.ext.view.visible
import com.belromex.im.R
import com.belromex.im.adapter.MessageNoticeAdapter
import com.belromex.im.bean.ImNoticeBean
import com.belromex.im.databinding.FragmentIMMainBinding
import com.belromex.im.vm.IMMainVM

import java.io.Serializable

import timber.log.Timber

/**
 * Hosts the conversation list from the IM UI kit and the shop notice list. It works with IMMainVM
 * through getShopNoteStat and its LiveData.
 */
class IMMainFragment : BaseFragment<IMMainVM, FragmentIMMainBinding>() {

    /**
     * Filled in initView from the ConversationLayout; initDraftData configures it only when it is
     * non-null.
     */
    private var listLayout: ConversationListLayout? = null
    /**
     * True between onResume and onPause.
     */
    private var fragmentVisible = false
    /**
     * Ordered popup actions, where index 0 is pin and index 1 is delete; popup list positions map
     * straight onto these indices.
     */
    private var mConversationPopActions: ArrayList<PopMenuAction> = ArrayList<PopMenuAction>()
    private lateinit var mConversationPopAdapter: PopDialogAdapter
    /**
     * Keeps the latest popup so the item-click handler can dismiss it.
     */
    private var mConversationPopWindow: PopupWindow? = null
    private var mConversationPopList: ListView? = null
    lateinit var mAdapter: MessageNoticeAdapter

    override fun layoutId() = R.layout.fragment_i_m_main

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorPrimaryDark)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .init()

        // The notice adapter is created first, so mAdapter is assigned before any other code here
        // touches it.
        initNoticeRecyclerView()
        initPopMenuAction()
        //创建后取出ConversationListLayout实例，进行属性配置
        listLayout = (requireView().findViewById(R.id.imm_conversation_layout) as ConversationLayout)
            .conversationList
        // The settings screen opens only on Android O and later; on older versions the button does
        // nothing.
        requireView().findViewById<Button>(R.id.imm_btn_open_notification).setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                // The "package:" URI opens the app details page for this app's own package.
                intent.data = Uri.parse("package:${requireContext().packageName}")
                startActivity(intent)
            }
        }
        requireView().findViewById<ImageView>(R.id.imm_iv_close_notify_note).setOnClickListener {
            requireView().findViewById<ConstraintLayout>(R.id.imm_ll_notify_note_content).gone()
        }
        // 隐藏tilebar
        val titleBar =
            (requireView().findViewById(R.id.imm_conversation_layout) as ConversationLayout)
                .titleBar
        titleBar.gone()
        // Runs after listLayout is assigned. If it ran earlier, the run block would see null and
        // skip every listener and style setting.
        initDraftData()
    }

    override fun onPause() {
        super.onPause()
        fragmentVisible = false
    }

    override fun onResume() {
        super.onResume()
        fragmentVisible = true
        // When the host is some other activity the navigation icon is removed, but the back
        // listener is still attached below.
        if (activity !is IMMainActivity) requireView().findViewById<Toolbar>(R.id.toolbar).navigationIcon =
            null
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        // The notification check is skipped when running under the "com.belromex.im" package itself.
        if (requireContext().packageName != "com.belromex.im") {
            checkNotificationState()
        }
        // Asks for notice stats on every resume; the result arrives through the observer in
        // createObserver.
        mViewModel.getShopNoteStat()
        // 加载会话列表
        ConversationManagerKit.getInstance().loadConversation(null)
    }

    /**
     * 初始化会话列表
     */
    private fun initDraftData() {
        //创建会话列表并配置默认信息
        (requireView().findViewById<View>(R.id.imm_conversation_layout) as ConversationLayout).initDefault()
        //初始化ui配置
        listLayout?.run {
            // Tapping a row opens the chat; a long press on a row opens the pin/delete popup.
            setOnItemClickListener { view, position, conversationInfo -> startChatActivity(conversationInfo!!) }
            setOnItemLongClickListener { view, position, conversationInfo ->
                startPopShow(
                    view, position, conversationInfo
                )
            }
            setItemTopTextSize(14)
            setItemBottomTextSize(12)
            setItemDateTextSize(11)
            setItemAvatarRadius(5)
            // Passing false keeps the unread dot shown on each item.
            disableItemUnreadDot(false)
        }
    }

    private fun initNoticeRecyclerView() {
        mAdapter = MessageNoticeAdapter()
        requireView().findViewById<RecyclerView>(R.id.imm_recycler_view).layoutManager =
            LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.imm_recycler_view).adapter = mAdapter
        // Each click picks the target screen from the tapped item's note_type.
        mAdapter.setOnItemClickListener { _, _, position ->
            if ((mAdapter.data[position] as ImNoticeBean).note_type == 1) {
                startActivity(
                    Intent(
                        this@IMMainFragment.context,
                        NoticeSystemActivity::class.java
                    )
                )
            } else {
                startActivity(
                    Intent(
                        this@IMMainFragment.context,
                        NoticeActiveActivity::class.java
                    )
                )
            }
        }
    }

    override fun createObserver() {
        super.createObserver()
        // parseState splits the result into a success branch and a failure branch; on failure the
        // notice list is simply hidden.
        mViewModel.getShopNoteStatLiveData.observe(this, Observer {
            it.run {
                parseState(it, {
                    // An empty list hides the notice area but still replaces the adapter data, so
                    // no stale items remain.
                    if (it.isEmpty()) requireView().findViewById<RecyclerView>(R.id.imm_recycler_view).gone()
                    else requireView().findViewById<RecyclerView>(R.id.imm_recycler_view).visible()
                    mAdapter.setNewInstance(it.toMutableList())
                }, {
                    requireView().findViewById<RecyclerView>(R.id.imm_recycler_view).gone()
                })
            }
        })
    }

    private fun checkNotificationState() {
        // Notification channels exist only from Android O, so older versions never show the banner
        // from this check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        // The app checks are tried in order, so the first match wins; if none match, the name is
        // an empty string.
        val channelName = when {
            requireContext().isCompleteApp() -> "yijianghu_common_msg"
            requireContext().isBuyerApp() -> "yijianghu_buyer_common_msg"
            requireContext().isSupplierApp() -> "yijianghu_supplier_common_msg"
            requireContext().isMaterialApp() -> "yijianghu_material_common_msg"
            else -> ""
        }
        val channel =
            requireContext().getNotificationManager()!!.getNotificationChannel(channelName)
        // The call channel name is chosen by the same app checks, in the same order.
        val callChannelName = when {
            requireContext().isCompleteApp() -> "yijianghu_call_msg"
            requireContext().isBuyerApp() -> "yijianghu_buyer_call_msg"
            requireContext().isSupplierApp() -> "yijianghu_supplier_call_msg"
            requireContext().isMaterialApp() -> "yijianghu_material_call_msg"
            else -> ""
        }
        val calChannel =
            requireContext().getNotificationManager()!!.getNotificationChannel(callChannelName)
        Timber.d("是否打开了通知：${requireContext().getNotificationManager()?.areNotificationsEnabled()}")
        // The banner shows if either channel is blocked (importance NONE). When both are allowed,
        // it shows only if notifications are off for the whole app. If the manager is null, the
        // comparison with false fails and the banner is hidden.
        if (channel.importance != NotificationManager.IMPORTANCE_NONE && calChannel.importance != NotificationManager.IMPORTANCE_NONE) {
            if (requireContext().getNotificationManager()
                    ?.areNotificationsEnabled() == false
            ) requireView().findViewById<ConstraintLayout>(R.id.imm_ll_notify_note_content).visible()
            else requireView().findViewById<ConstraintLayout>(R.id.imm_ll_notify_note_content).gone()
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.imm_ll_notify_note_content).visible()
        }
    }

    private fun startChatActivity(conversationInfo: ConversationInfo) {
        val chatInfo = ChatInfo()
        // Groups get chat type 2; all other conversations get type 1.
        chatInfo.type = if (conversationInfo.isGroup) 2 else 1
        chatInfo.id = conversationInfo.id
        chatInfo.chatName = conversationInfo.title
        val intent = Intent(requireContext(), IMChatActivity::class.java)
        // The chat screen receives ChatInfo under the "chatInfo" key as a Serializable extra.
        intent.putExtra("chatInfo", chatInfo as Serializable)
        startActivity(intent)
    }


    /**
     * 初始化长按弹框
     */
    private fun initPopMenuAction() {
        val conversationPopList: MutableList<PopMenuAction> =
            ArrayList<PopMenuAction>()
        //置顶聊天
        var action =
            PopMenuAction()
        // The pin action starts with the chat_top label; showItemPopMenu switches it to
        // quit_chat_top when the conversation is already pinned.
        action.actionName = resources.getString(R.string.chat_top)
        action.actionClickListener =
            PopActionClickListener { position, data ->
                //置顶聊天
                (requireView().findViewById<View>(R.id.imm_conversation_layout) as ConversationLayout).setConversationTop(
                    position,
                    (data as ConversationInfo)
                )
            }
        // Pin goes in first, so it takes index 0 in the popup list.
        conversationPopList.add(action)
        //删除聊天
        action = PopMenuAction()
        action.actionClickListener =
            PopActionClickListener { position, data ->
                (requireView().findViewById<View>(R.id.imm_conversation_layout) as ConversationLayout).deleteConversation(
                    position,
                    (data as ConversationInfo)
                )
            }
        action.actionName = resources.getString(R.string.chat_delete)
        conversationPopList.add(action)
        // Clearing before adding keeps the list at exactly these two actions, even if the method
        // runs again.
        mConversationPopActions.clear()
        mConversationPopActions.addAll(conversationPopList)
    }

    /**
     * 显示长按弹框
     */
    private fun showItemPopMenu(
        index: Int,
        conversationInfo: ConversationInfo,
        locationX: Float,
        locationY: Float
    ) {
        // With no actions there is nothing to show, so no view is inflated and no popup opens.
        if (mConversationPopActions.size == 0) {
            return
        }
        val contentView =
            LayoutInflater.from(activity).inflate(R.layout.pop_menu_layout, null)
        mConversationPopList = contentView.findViewById<View>(R.id.pop_menu_list) as ListView?
        if (mConversationPopList != null) {
            // position is the menu row that was tapped; index is the conversation's position,
            // which is passed on to the action.
            mConversationPopList?.setOnItemClickListener { parent, view, position, id ->
                val action: PopMenuAction =
                    mConversationPopActions.get(position)
                if (action.actionClickListener != null) {
                    action.actionClickListener!!.onActionClick(index, conversationInfo)
                }
                mConversationPopWindow?.dismiss()
            }
        }
        // Labels are changed in place on the shared action objects, so each popup re-checks isTop.
        // For example, a pinned row shows quit_chat_top; the next unpinned row switches it back to
        // chat_top.
        for (i in mConversationPopActions.indices) {
            val action: PopMenuAction =
                mConversationPopActions.get(i)
            if (conversationInfo.isTop) { //已经置顶
                if (action.actionName == resources.getString(R.string.chat_top)) {
                    action.actionName = resources.getString(R.string.quit_chat_top)
                }
            } else {
                if (action.actionName == resources.getString(R.string.quit_chat_top)) {
                    action.actionName = resources.getString(R.string.chat_top)
                }
            }
        }
        // A new adapter is created for every popup and attached to that popup's list.
        mConversationPopAdapter =
            PopDialogAdapter().apply {
                mConversationPopList?.run { adapter = this@apply }
            }
        mConversationPopAdapter.setDataSource(mConversationPopActions)
        // The window is anchored to the fragment's root view at the computed point; it is stored
        // so the click handler can close it.
        mConversationPopWindow =
            PopWindowUtil.popupWindow(contentView, requireView(), locationX.toInt(), locationY.toInt())
    }

    private fun startPopShow(view: View, position: Int, conversationInfo: ConversationInfo) {
        val location = IntArray(2)
        //获取在窗口内的坐标
        view.getLocationInWindow(location)
        // x is the row's left edge in window coordinates.
        val locationX = location[0].toFloat()
        // y is the row's vertical middle. For example, a row whose top is at 300 with height 120
        // gives 300 + 60 = 360.
        val locationY = location[1] + view.height.toFloat() / 2
        showItemPopMenu(position, conversationInfo, locationX, locationY)
    }

}
