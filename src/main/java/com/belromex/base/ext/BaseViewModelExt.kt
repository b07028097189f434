/*
 * Runs requests in viewModelScope and delivers the outcome either as a ResultState in LiveData or
 * through success and error callbacks. handleException turns any throwable into an AppException.
 * Pages pass each observed state to parseState, which drives the host's loading dialog. The
 * LiveData form signals loading through the result itself; the callback form signals it through
 * loadingChange.
 */
package com.belromex.base.ext

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.base.base.fragment.BaseVmFragment
import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.base.network.AppException
import com.belromex.base.network.BaseResponse
import com.belromex.base.network.handleException
import com.belromex.base.state.ResultState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 处理请求结果（Activity）：Loading 显示加载弹窗，Success / Error 关闭弹窗后回调
 */
fun <T> BaseVmActivity<*>.parseState(
    resultState: ResultState<T>,
    onSuccess: (T) -> Unit,
    onError: ((AppException) -> Unit)? = null
) = parseState(resultState, ::showLoading, ::dismissLoading, onSuccess, onError)

/**
 * 处理请求结果（Fragment），同上
 */
fun <T> BaseVmFragment<*>.parseState(
    resultState: ResultState<T>,
    onSuccess: (T) -> Unit,
    onError: ((AppException) -> Unit)? = null
) = parseState(resultState, ::showLoading, ::dismissLoading, onSuccess, onError)

private fun <T> parseState(
    resultState: ResultState<T>,
    showLoading: (String) -> Unit,
    dismissLoading: () -> Unit,
    onSuccess: (T) -> Unit,
    onError: ((AppException) -> Unit)?
) {
    when (resultState) {
        is ResultState.Loading -> showLoading(resultState.loadingMessage)
        is ResultState.Success -> {
            // Hiding comes first, so the dialog is gone even if onSuccess throws.
            dismissLoading()
            onSuccess(resultState.data)
        }
        is ResultState.Error -> {
            dismissLoading()
            onError?.invoke(resultState.error)
        }
    }
}

/**
 * 处理请求结果，页面作参数：BaseVmActivity / BaseVmFragment 同上，其他页面没有加载弹窗，只回调
 */
fun <T> parseState(
    owner: LifecycleOwner,
    resultState: ResultState<T>,
    onSuccess: (T) -> Unit,
    onError: ((AppException) -> Unit)? = null
) {
    // The owner only decides how loading is shown; for any other owner, such as a plain Fragment,
    // Loading does nothing.
    when (owner) {
        is BaseVmActivity<*> -> owner.parseState(resultState, onSuccess, onError)
        is BaseVmFragment<*> -> owner.parseState(resultState, onSuccess, onError)
        else -> when (resultState) {
            is ResultState.Success -> onSuccess(resultState.data)
            is ResultState.Error -> onError?.invoke(resultState.error)
            is ResultState.Loading -> {}
        }
    }
}

/**
 * 请求，结果放进 result：isSuccess 为 true 时 Success(data)，否则 Error(code, msg)；
 * 异常为 Error。isShowDialog 时先放 Loading(loadingMessage)。
 * data 的类型以 result 为准（接口声明 List、LiveData 声明 MutableList 等写法都可以）
 */
@Suppress("UNCHECKED_CAST")
fun <T> BaseViewModel.request(
    block: suspend () -> BaseResponse<*>,
    result: MutableLiveData<in ResultState<T>>,
    isShowDialog: Boolean = false,
    loadingMessage: String = "请求网络中..."
): Job = viewModelScope.launch {
    runCatching {
        // Loading is set inside runCatching and before block, so observers see Loading, then
        // Success or Error, all on the main thread that viewModelScope uses.
        if (isShowDialog) result.value = ResultState.Loading(loadingMessage)
        block()
    }.onSuccess {
        // The cast to T is unchecked, so the declared type of result, not the response, decides
        // what observers assume.
        result.value = if (it.isSuccess) ResultState.Success(it.responseData as T)
        else ResultState.Error(AppException(it.responseCode, it.responseMsg))
    }.onFailure {
        result.value = ResultState.Error(handleException(it))
    }
}

/**
 * 请求，isSuccess 为 true 时 success(data)，否则及异常（含 success 抛出的）时 error。
 * isShowDialog 时请求期间显示加载弹窗
 */
fun <T> BaseViewModel.request(
    block: suspend () -> BaseResponse<T>,
    success: (T) -> Unit,
    error: (AppException) -> Unit,
    isShowDialog: Boolean = false,
    loadingMessage: String = "请求网络中..."
): Job = viewModelScope.launch {
    if (isShowDialog) loadingChange.value = loadingMessage
    runCatching {
        val response = block()
        // Cleared as soon as block returns and before the code check, so both callbacks run with
        // the dialog hidden.
        if (isShowDialog) loadingChange.value = null
        // Throwing sends a failed code down the same onFailure path as a network exception, so it
        // reaches error as an AppException with that code and message.
        if (!response.isSuccess) throw AppException(response.responseCode, response.responseMsg)
        success(response.responseData)
    }.onFailure {
        if (isShowDialog) loadingChange.value = null
        error(handleException(it))
    }
}

/**
 * 请求，不检查返回码：block 的结果直接交给 success；block 或 success 抛出的异常交给 error
 */
fun <T> BaseViewModel.requestNoCheck(
    block: suspend () -> T,
    success: (T) -> Unit,
    error: (AppException) -> Unit = {}
): Job = viewModelScope.launch {
    // No code check and no dialog. success runs inside runCatching, so its own throw also reaches
    // error, which by default ignores it.
    runCatching { success(block()) }.onFailure { error(handleException(it)) }
}

/**
 * 在 IO 线程执行 block，结果在主线程交给 success，异常交给 error
 */
fun <T> BaseViewModel.launch(
    block: () -> T,
    success: (T) -> Unit,
    error: (Throwable) -> Unit
) {
    viewModelScope.launch {
        // block runs on Dispatchers.IO and its result comes back on the main thread. error gets
        // the raw throwable, not one mapped by handleException, and a throw from success escapes
        // the coroutine.
        runCatching { withContext(Dispatchers.IO) { block() } }.onSuccess(success).onFailure(error)
    }
}

/**
 * 同上，异常被忽略（success 可写在括号外）
 */
fun <T> BaseViewModel.launch(block: () -> T, success: (T) -> Unit) = launch(block, success, {})
