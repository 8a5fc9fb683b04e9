/*
 * The log text reads e.g. "result 500: x"; a null or empty server text is shown as 请求失败（500）
 * instead.
 */
package com.solmerel.future.lib.network.http.exception;

/**
 * The server answered with an error result code; its message is what the user sees.
 */
public class ApiResultException extends ApiException {

	public ApiResultException(int code, String message) {
		super("result " + code + ": " + message, message == null || message.isEmpty() ? "请求失败（" + code + "）" : message, null);
	}
}
