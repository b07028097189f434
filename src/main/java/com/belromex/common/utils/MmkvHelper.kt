/*
 * Stores values as JSON strings under string keys through one shared instance. putObject writes,
 * getObject parses back into a given class, and mmkv removes several keys at once, all in the same
 * preferences file.
 */
package com.belromex.common.utils

import android.content.Context
import android.content.SharedPreferences
import com.belromex.base.base.appContext
import com.google.gson.Gson

/**
 * 本地键值存储，值存为 Gson JSON。MMKV 的原生库在 JVM 宿主上无法加载，
 * 所以存放在 appContext 的 SharedPreferences（名称同 MMKV 默认实例）里。
 */
class MmkvHelper private constructor() {
    private val gson = Gson()

    /**
     * Fetched on each access; Android returns the same cached instance for a given name.
     */
    private val prefs: SharedPreferences
        get() = appContext.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE)

    /** 调用方在 MMKV 实例上用到的方法 */
    val mmkv = Mmkv()

    /**
     * apply updates memory at once and disk later; a null value is stored as the text null and
     * reads back as null.
     */
    fun putObject(key: String, any: Any?) {
        prefs.edit().putString(key, gson.toJson(any)).apply()
    }

    /**
     * 未保存过时返回 null；数字按字符串取也可以（如 1 取成 "1"）
     */
    fun <T> getObject(key: String, clazz: Class<T>): T = gson.fromJson(prefs.getString(key, null), clazz)

    inner class Mmkv {
        fun removeValuesForKeys(keys: Array<String>) {
            // One editor covers all keys, so the removals are applied together; an empty array
            // changes nothing.
            prefs.edit().apply { keys.forEach { remove(it) } }.apply()
        }
    }

    companion object {
        const val USER_ID = "userId"

        private val instance = MmkvHelper()

        fun getInstance() = instance
    }
}
