package com.belromex.base.network;

/**
 * 服务器返回数据的基类。Java 写成，Kotlin 调用方可用 responseData / responseCode / responseMsg /
 * isSuccess 属性写法。
 */
public abstract class BaseResponse<T> {

    public abstract boolean isSuccess();

    public abstract T getResponseData();

    public abstract int getResponseCode();

    public abstract String getResponseMsg();
}
