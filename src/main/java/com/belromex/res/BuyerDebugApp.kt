/*
 * Runs once at process start and sets up, in order, the global context, routing, logging, the
 * load-state pages, the IM SDK with a kick-out listener, and the notification channels. Routing is
 * prepared by writing the route table class names into the preferences that ARouter reads, and
 * then calling ARouter.init.
 */
package com.belromex.res

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import com.alibaba.android.arouter.launcher.ARouter
import com.belromex.base.base.appContext
import com.belromex.base.callback.loadCallBack.CommentEmptyCallback
import com.belromex.base.callback.loadCallBack.EmptyCallback
import com.belromex.base.callback.loadCallBack.LoadingCallback
import com.belromex.base.ext.util.isBuyerApp
import com.belromex.base.ext.util.isCompleteApp
import com.belromex.base.ext.util.isMaterialApp
import com.belromex.base.ext.util.isSupplierApp
import com.belromex.common.listener.IMKickOutEventListener
import com.kingja.loadsir.core.LoadSir
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.tencent.qcloud.tim.uikit.TUIKit
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs
import timber.log.Timber

/**
 * 应用入口：全局 Context、路由、日志、加载状态页、IM 和通知渠道的初始化
 */
class BuyerDebugApp : Application() {

    override fun onCreate() {
        super.onCreate()
        // Assigned first, so every later step runs with appContext already set.
        appContext = this
        initRouter()
        Timber.plant(Timber.DebugTree())
        Logger.addLogAdapter(AndroidLogAdapter())
        // commit registers the loading, empty and comment-empty callbacks as LoadSir's global
        // defaults.
        LoadSir.beginBuilder()
            .addCallback(LoadingCallback())
            .addCallback(EmptyCallback())
            .addCallback(CommentEmptyCallback())
            .commit()
        TUIKit.init(this, IM_SDK_APP_ID, TUIKitConfigs.getConfigs())
        //被踢下线时回到登录页，采购商端(1)与供货商端去不同的登录页
        TUIKit.addIMEventListener(IMKickOutEventListener(if (isBuyerApp(this)) 1 else 0))
        createNotificationChannels()
    }

    /**
     * 路由表不经扫描 dex 加载：把当前版本和各 Root/Providers 表的类名写进 ARouter 的缓存，
     * ARouter.init 便从缓存读取。新增的 Root 表要加进 ROUTE_ROOTS，Providers 表加进下面的列表。
     */
    private fun initRouter() {
        val info = packageManager.getPackageInfo(packageName, 0)
        val prefix = "com.alibaba.android.arouter.routes.ARouter\$\$"
        // Each root name becomes a full class name; for example, moduleIM gives
        // com.alibaba.android.arouter.routes.ARouter$$Root$$moduleIM, and the two provider tables
        // take the Providers$$ form. Class.forName then drops any name whose class is not in this
        // build.
        val tables = ROUTE_ROOTS.map { "${prefix}Root\$\$$it" } + listOf("arouterapi", "moduleSManagerProduct").map { "${prefix}Providers\$\$$it" }
        // commit writes synchronously, so the cache holds these values before ARouter.init runs.
        getSharedPreferences("SP_AROUTER_CACHE", MODE_PRIVATE).edit()
            .putString("LAST_VERSION_NAME", info.versionName)
            .putInt("LAST_VERSION_CODE", info.versionCode)
            .putStringSet("ROUTER_MAP", tables.filter { runCatching { Class.forName(it) }.isSuccess }.toSet())
            .commit()
        ARouter.init(this)
    }

    /**
     * IM 消息页读取的两个通知渠道（普通消息、通话），渠道名随 App 类型，判断顺序同 IMMainFragment
     */
    private fun createNotificationChannels() {
        // Notification channels only exist from Android 8.0 (API 26), so older devices get none.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        // The first matching check wins, so a complete app gets the empty prefix even if a later
        // check would also match. If no app type matches, no channels are created.
        val type = when {
            isCompleteApp(this) -> ""
            isBuyerApp(this) -> "buyer_"
            isSupplierApp(this) -> "supplier_"
            isMaterialApp(this) -> "material_"
            else -> return
        }
        // The ?. skips channel creation when getSystemService returns null.
        getSystemService(NotificationManager::class.java)?.createNotificationChannels(
            listOf(
                NotificationChannel("yijianghu_${type}common_msg", "消息通知", NotificationManager.IMPORTANCE_HIGH),
                NotificationChannel("yijianghu_${type}call_msg", "通话通知", NotificationManager.IMPORTANCE_HIGH)
            )
        )
    }

    companion object {
        private const val IM_SDK_APP_ID = 1400000000

        /** ARouter$$Root$$<名字> 路由表，不在构建里的会被跳过 */
        private val ROUTE_ROOTS = listOf(
            "arouterapi", "moduleIM", "moduleSplash", "moduleLogin", "moduleSCircleManager", "moduleBCircle", "moduleNewOrder", "moduleExpressCompany", "modulePassword", "moduleWeb", "moduleSCustomMananger", "moduleSHome",
            "moduleSLaunchProduct", "moduleSLiveAnchor", "moduleSLogisticsServerMain", "moduleSMain",
            "moduleSManagerProduct", "moduleSMaterialMarket", "moduleSMaterialProductKind", "modulePurchase", "moduleSProfile",
            "moduleSSaleManager", "moduleSStoreManager", "moduleSTeamManager", "moduleSearch",
            "moduleStoreMain", "moduleMStoreDetail", "photoShare", "moduleFeedback", "moduleJiangdou", "moduleProductDetail", "moduleMaterialDetail", "moduleCGoods"
        )
    }
}
