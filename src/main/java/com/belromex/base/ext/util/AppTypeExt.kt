/*
 * Tells app variants apart by the text after the package name's last dot. For example, a package
 * ending in .buyer makes isBuyerApp true and isSupplierCommonApp false. Each check exists both as
 * a Context extension for Kotlin and as a plain function for Java.
 */
package com.belromex.base.ext.util

import android.content.Context

/*
 * App 类型（flavour）由包名的最后一段决定：
 * supplier 供应商、material 材料商、logistics 物流、buyer 采购商、complete 完整版
 */

private fun Context.appType(): String = packageName.substringAfterLast('.')

/**
 * The match is exact and case-sensitive; a package name without a dot is compared whole.
 */
fun Context.isSupplierApp(): Boolean = appType() == "supplier"

fun Context.isMaterialApp(): Boolean = appType() == "material"

fun Context.isLogisticsApp(): Boolean = appType() == "logistics"

fun Context.isBuyerApp(): Boolean = appType() == "buyer"

fun Context.isCompleteApp(): Boolean = appType() == "complete"

/**
 * 供应商类 App：供应商、材料商、完整版（进供应商主页、用店铺数据）
 */
fun Context.isSupplierCommonApp(): Boolean = isSupplierApp() || isMaterialApp() || isCompleteApp()

@get:JvmName("supplierCommonApp")
val Context.isSupplierCommonApp: Boolean
    get() = isSupplierCommonApp()

/**
 * The Of names keep these functions apart from the extensions, which would otherwise compile to
 * the same static signatures.
 */
@JvmName("isSupplierAppOf")
fun isSupplierApp(context: Context): Boolean = context.isSupplierApp()

@JvmName("isMaterialAppOf")
fun isMaterialApp(context: Context): Boolean = context.isMaterialApp()

@JvmName("isLogisticsAppOf")
fun isLogisticsApp(context: Context): Boolean = context.isLogisticsApp()

@JvmName("isBuyerAppOf")
fun isBuyerApp(context: Context): Boolean = context.isBuyerApp()

@JvmName("isCompleteAppOf")
fun isCompleteApp(context: Context): Boolean = context.isCompleteApp()

@JvmName("isSupplierCommonAppOf")
fun isSupplierCommonApp(context: Context): Boolean = context.isSupplierCommonApp()
