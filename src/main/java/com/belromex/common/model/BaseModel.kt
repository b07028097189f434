/*
 * Base for the model classes, supplying the two authentication parameter maps each request here
 * starts from and a reflective object-to-map helper. Both builders return mutable LinkedHashMaps,
 * so callers can add their own fields, which are kept after the auth keys in insertion order.
 */
package com.belromex.common.model

import com.belromex.common.utils.MmkvHelper
import com.belromex.common.utils.TokenHelper

import java.util.HashMap

open class BaseModel {
    /**
     * 构建时间TOKEN请求MAP
     * @return MutableMap<String, String>
     */
    protected fun buildTimeTokenRequestMap(): MutableMap<String, String> {
        // Whole seconds are used: a clock of 12345678 ms gives timestamp "12345", and the token is
        // built from that same value so the two parameters match.
        val currentTimeSeconds = System.currentTimeMillis() / 1000
        val token = TokenHelper.INSTANCE.buildTokenByTime(currentTimeSeconds)
        return linkedMapOf(
            "timestamp" to "$currentTimeSeconds",
            "access_token" to token
        )
    }

    /**
     * 构建用户TOKEN请求MAP
     * @return MutableMap<String, String>
     */
    protected fun buildUserTokenRequestMap(): MutableMap<String, String> {
        // Reads the logged-in id stored under "userId" in MMKV and hands it to the overload below.
        val userId: String = MmkvHelper.getInstance().getObject("userId", String::class.java)
        return buildUserTokenRequestMap(userId)
    }

    /**
     * 构建用户TOKEN请求MAP
     * @param userId String
     * @return MutableMap<String, String>
     */
    protected fun buildUserTokenRequestMap(userId: String): MutableMap<String, String> {
        val token = TokenHelper.INSTANCE.buildTokenByUserId(userId)
        return linkedMapOf(
            "userid" to userId, "access_token" to token
        )
    }

    /**
     * 将对象转换为MAP
     * @param obj Any
     * @return MutableMap<String, Any>
     */
    protected fun object2Map(obj: Any): MutableMap<String, Any> {
        val map = HashMap<String, Any>()
        // 获取f对象对应类中的所有属性域
        val fields = obj.javaClass.declaredFields
        try {
            for (field in fields) {
                field.isAccessible = true
                // 获取属性名
                val varName = field.name
                // 获取属性值
                map[varName] = field.get(obj)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return map
    }
}
