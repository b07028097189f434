package com.belromex.base.ext

import java.lang.reflect.ParameterizedType

/**
 * 取 obj 的类声明在父类上的第一个泛型参数（即 ViewModel 的类型）
 */
@Suppress("UNCHECKED_CAST")
fun <VM> getVmClazz(obj: Any): Class<VM> =
    (obj.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VM>
