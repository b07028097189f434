/*
 * Loading and Error extend ResultState<Nothing>, so with the covariant T either one can stand in
 * for a ResultState of any data type.
 */
package com.belromex.base.state

import com.belromex.base.network.AppException

/**
 * 请求结果：加载中 / 成功 / 失败（不用 sealed，对它的 when 语句不必列全三种）
 */
abstract class ResultState<out T> {

    data class Loading(val loadingMessage: String) : ResultState<Nothing>()

    data class Success<out T>(val data: T) : ResultState<T>()

    data class Error(val error: AppException) : ResultState<Nothing>()
}
