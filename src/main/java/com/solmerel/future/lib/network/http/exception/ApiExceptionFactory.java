/*
 * Order matters: SocketTimeoutException, ConnectException and UnknownHostException are all
 * IOExceptions, so testing IOException first would hide their messages. An ApiException passes
 * through unchanged, so server messages survive; an HTTP error shows its status, e.g. 502 gives
 * 服务器错误（502），请稍后重试.
 */
package com.solmerel.future.lib.network.http.exception;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * Turns whatever an API call failed with into an ApiException whose message a user can read.
 */
public class ApiExceptionFactory {

	public static ApiException create(Throwable e) {
		if (e instanceof ApiException) {
			return (ApiException) e;
		}
		if (e instanceof HttpException) {
			return new ApiException("服务器错误（" + ((HttpException) e).code() + "），请稍后重试", e);
		}
		if (e instanceof SocketTimeoutException) {
			return new ApiException("网络连接超时，请稍后重试", e);
		}
		if (e instanceof ConnectException || e instanceof UnknownHostException) {
			return new ApiException("网络连接失败，请检查网络", e);
		}
		if (e instanceof IOException) {
			return new ApiException("网络异常，请稍后重试", e);
		}
		return new ApiException("请求失败，请稍后重试", e);
	}
}
