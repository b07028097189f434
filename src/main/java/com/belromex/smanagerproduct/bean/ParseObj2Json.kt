/*
 * Implements SerializationService by delegating each conversion to one Gson instance created with
 * the object; init does nothing.
 */
package com.belromex.smanagerproduct.bean

import android.content.Context
import com.alibaba.android.arouter.facade.service.SerializationService
import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * ARouter 的对象序列化服务（/service/json）：withObject 传参与 @Autowired 注入对象字段时用 Gson 转换。
 */
class ParseObj2Json : SerializationService {
    private val gson = Gson()

    override fun init(context: Context?) {
    }

    override fun <T : Any?> json2Object(input: String?, clazz: Class<T>?): T = gson.fromJson(input, clazz)

    override fun object2Json(instance: Any?): String = gson.toJson(instance)

    /**
     * Takes a Type rather than a Class, so generic targets such as lists keep their element type.
     */
    override fun <T : Any?> parseObject(input: String?, clazz: Type?): T = gson.fromJson(input, clazz)
}
