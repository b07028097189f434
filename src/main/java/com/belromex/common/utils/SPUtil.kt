package com.belromex.common.utils

import android.content.Context

/**
 * 简单开关类的本地存储
 */
object SPUtil {
    /**
     * All methods share this one private file.
     */
    private const val FILE_NAME = "sp_util"

    fun getBoolean(context: Context, key: String, defValue: Boolean): Boolean =
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getBoolean(key, defValue)

    /**
     * apply updates memory now and writes to disk later.
     */
    fun putBoolean(context: Context, key: String, value: Boolean) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply()
    }

    /**
     * A missing key reads as 0, the same as a stored 0.
     */
    fun getInt(context: Context, key: String): Int =
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getInt(key, 0)

    fun putInt(context: Context, key: String, value: Int) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putInt(key, value).apply()
    }
}
