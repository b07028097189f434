/*
 * Guides the user through settings that let the app keep running in the background: a vendor
 * autostart page, the system power-usage screen and the battery-optimization exemption. The
 * autostart button checks Build.BRAND against a fixed list of vendors in order. It opens that
 * vendor's manager in one of two ways. An explicit component throws when it is absent, which lets
 * the caller try a fallback. A launch intent does nothing when the package is missing. onResume
 * re-reads the exemption state each time the screen returns and updates the battery label from it.
 */
package com.belromex.res.ui

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.gyf.immersionbar.ImmersionBar
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.res.R
import com.belromex.res.vm.PicturePreviewVM

class PermissionActivity : BaseVmActivity<PicturePreviewVM>() {
    override fun layoutId(): Int {
        return R.layout.activity_permission
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).run {
            statusBarColor(R.color.colorPrimaryDark)
            statusBarDarkFont(true)
            fitsSystemWindows(true)
            init()
        }
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }
        findViewById<TextView>(R.id.tv_backstage).setOnClickListener {
            // The first matching brand wins, and a brand outside this list gets no action at all.
            if (isHuawei()) {
                goHuaweiSetting()
            } else if (isXiaomi()) {
                goXiaomiSetting();
            } else if (isOPPO()) {
                goOPPOSetting();
            } else if (isVIVO()) {
                goVIVOSetting();
            } else if (isMeizu()) {
                goMeizuSetting();
            } else if (isSamsung()) {
                goSamsungSetting();
            } else if (isLeTV()) {
                goLetvSetting();
            } else if (isSmartisan()) {
                goSmartisanSetting();
            }
        }
        findViewById<TextView>(R.id.tv_sleep).setOnClickListener {
            //判断该跳转页面是否存在
            val intent = Intent("android.intent.action.POWER_USAGE_SUMMARY")
            // resolveActivity returns null when no app handles the action, so the tap is ignored
            // instead of startActivity throwing ActivityNotFoundException.
            if (packageManager.resolveActivity(intent, 0) != null) {
                startActivity(intent)
            }
        }

    }

    /**
     * Running this here rather than in initView refreshes the label after the user comes back from
     * the system exemption prompt.
     */
    override fun onResume() {
        super.onResume()
        if (isIgnoringBatteryOptimizations()) {
            findViewById<TextView>(R.id.tv_battery).setText("已关闭电池优化")

        } else {
            findViewById<TextView>(R.id.tv_battery).setText("已开启电池优化，点击关闭")
            // The click listener is attached only while optimization is still on, and a later
            // resume that finds the app exempt does not remove it.
            findViewById<TextView>(R.id.tv_battery).setOnClickListener {
                requestIgnoreBatteryOptimizations();
            }
        }
    }



    override fun createObserver() {


    }
    /**
     * 判断当前厂商手机是否为华为手机
     */
    fun isHuawei(): Boolean {
        // Both brand values route to the Huawei settings pages.
        if (Build.BRAND != null && (Build.BRAND.toLowerCase() == "huawei" ||
            Build.BRAND.toLowerCase() == "honor")
        ) {
            return true
        } else {
            return false
        }
    }

    /**
     * 跳转到华为手机自启动管理页
     */
    private fun goHuaweiSetting() {
        // If the first component is not installed, startActivity throws and the boot-start page is
        // tried instead.
        try {
            showActivity("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
        } catch (e: java.lang.Exception) {
            showActivity("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.bootstart.BootStartActivity");
        }
    }

    /**
     * 判断当前厂商手机是否为小米手机
     */
    fun isXiaomi(): Boolean {
        return Build.BRAND != null && Build.BRAND.toLowerCase() == "xiaomi";
    }

    /**
     * 跳转到小米手机自启动管理页
     */
    private fun goXiaomiSetting() {
        showActivity(
            "com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"
        );
    }

    /**
     * 判断当前厂商手机是否为oppo手机
     */
    fun isOPPO(): Boolean {
        return Build.BRAND != null && Build.BRAND.toLowerCase() == "oppo";
    }


    /**
     * 跳转到OPPO手机自启动管理页
     */
    private fun goOPPOSetting() {
        // Each package is tried in turn only when startActivity throws. A package that is simply
        // not installed yields a null launch intent and stops the chain quietly at that step.
        try {
            showActivity("com.coloros.phonemanager");
        } catch (e1: java.lang.Exception) {
            try {
                showActivity("com.oppo.safe");
            } catch (e2: java.lang.Exception) {
                try {
                    showActivity("com.coloros.oppoguardelf");
                } catch (e3: java.lang.Exception) {
                    showActivity("com.coloros.safecenter");
                }
            }
        }
    }

    /**
     * 判断当前厂商手机是否为vivo手机
     */
    fun isVIVO(): Boolean {
        return Build.BRAND != null && Build.BRAND.toLowerCase() == "vivo";
    }

    /**
     * 跳转到vivo手机管家
     */
    private fun goVIVOSetting() {
        showActivity("com.iqoo.secure");

    }

    /**
     * 判断当前厂商手机是否为魅族手机
     */
    fun isMeizu(): Boolean {
        return Build.BRAND != null && Build.BRAND.toLowerCase() == "meizu";
    }

    /**
     * 跳转到魅族手机管家
     */
    private fun goMeizuSetting() {
        showActivity("com.meizu.safe");
    }

    /**
     * 判断当前厂商手机是否为三星手机
     */
    fun isSamsung(): Boolean {
        return Build.BRAND != null && Build.BRAND.toLowerCase() == "samsung";
    }

    /**
     * 跳转到三星智能管理器
     */
    private fun goSamsungSetting() {
        // The _cn package is tried first, and the other one only when starting it throws.
        try {
            showActivity("com.samsung.android.sm_cn");
        } catch (e: Exception) {
            showActivity("com.samsung.android.sm");
        }
    }

    /**
     * 判断当前厂商手机是否为乐视手机
     */
    fun isLeTV(): Boolean {
        return Build.BRAND != null && Build.BRAND.toLowerCase() == "letv";
    }


    /**
     * 跳转到乐视手机自启动管理页
     */
    private fun goLetvSetting() {
        showActivity(
            "com.letv.android.letvsafe",
            "com.letv.android.letvsafe.AutobootManageActivity"
        );
    }

    /**
     * 判断当前厂商手机是否为锤子手机
     */
    fun isSmartisan(): Boolean {
        return Build.BRAND != null && Build.BRAND.toLowerCase() == "smartisan";
    }

    /**
     * 跳转到锤子手机安全中心
     */
    private fun goSmartisanSetting() {
        showActivity("com.smartisanos.security");
    }

    /**
     * 跳转指定包名的App
     */
    private fun showActivity(packageName: String) {
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher entry.
        val intent: Intent? = packageManager.getLaunchIntentForPackage(packageName);
        if (intent != null) {
            startActivity(intent);
        }
    }


    /**
     * 用来跳转指定页面
     *
     * @param packageName 包名
     * @param activityDir 页面路径
     */
    private fun showActivity(
        packageName: String,
        activityDir: String
    ) {
        val intent = Intent()
        intent.component = ComponentName(packageName, activityDir);
        // When no matching component exists, startActivity throws ActivityNotFoundException, which
        // the vendor methods catch to reach their fallbacks.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 判断是否已忽略电池优化
     */
    private fun isIgnoringBatteryOptimizations(): Boolean {
        var isIgnoring = false;
        // Battery optimization exists from API 23 (M), so earlier versions count as already
        // exempt.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                val powerManager: PowerManager =
                    getSystemService(Context.POWER_SERVICE) as PowerManager;
                isIgnoring = powerManager.isIgnoringBatteryOptimizations(getPackageName())
            } catch (e: Exception) {
                e.printStackTrace();
                // A failed query counts as exempt, so the label reads as closed and no click
                // handler is attached.
                isIgnoring = true;
            }
        } else {
            isIgnoring = true;
        }
        return isIgnoring;
    }

    fun requestIgnoreBatteryOptimizations() {
        try {
            // The package: URI asks the system to show the exemption prompt for this app only. Any
            // failure to start it is printed and otherwise ignored.
            val intent = Intent(android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
            intent.data = Uri.parse("package:" + getPackageName())
            startActivity(intent)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
