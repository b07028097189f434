/*
 * Adapts Retrofit calls whose declared return type is Deferred<T>. get picks them out, and
 * BodyCallAdapter enqueues the call at once and returns a CompletableDeferred that the OkHttp
 * callback completes. Cancelling the Deferred cancels the call. Success yields the body, a non-2xx
 * response yields an HttpException, and a transport failure yields its own throwable.
 */
package com.belromex.base.network

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * 让接口方法返回 Deferred<T>：请求立即开始，取消 Deferred 即取消请求，非 2xx 以 HttpException 结束
 * （suspend 方法由 Retrofit 自己处理，不经过这里）
 */
class CoroutineCallAdapterFactory private constructor() : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null hands any other return type to the next adapter factory registered with
        // Retrofit.
        if (getRawType(returnType) != Deferred::class.java) return null
        require(returnType is ParameterizedType) { "Deferred return type must be parameterized as Deferred<Foo>" }
        // The converter is asked for the type argument, so Deferred<User> decodes the body as
        // User.
        return BodyCallAdapter<Any>(getParameterUpperBound(0, returnType))
    }

    private class BodyCallAdapter<T>(private val responseType: Type) : CallAdapter<T, Deferred<T>> {

        override fun responseType(): Type = responseType

        override fun adapt(call: Call<T>): Deferred<T> {
            val deferred = CompletableDeferred<T>()
            // Runs on any completion but acts only on cancellation; a normal completion leaves the
            // finished call alone.
            deferred.invokeOnCompletion {
                if (deferred.isCancelled) call.cancel()
            }
            call.enqueue(object : Callback<T> {
                override fun onFailure(call: Call<T>, t: Throwable) {
                    deferred.completeExceptionally(t)
                }

                override fun onResponse(call: Call<T>, response: Response<T>) {
                    if (response.isSuccessful) {
                        // A 2xx response without a body, such as 204, completes the Deferred with
                        // null.
                        @Suppress("UNCHECKED_CAST")
                        deferred.complete(response.body() as T)
                    } else {
                        deferred.completeExceptionally(HttpException(response))
                    }
                }
            })
            return deferred
        }
    }

    companion object {
        fun create(): CoroutineCallAdapterFactory = CoroutineCallAdapterFactory()
    }
}
