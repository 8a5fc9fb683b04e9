/*
 * ResponseMapper compares the server's code with CODE; the fixed message replaces whatever the
 * server sent.
 */
package com.solmerel.future.lib.network.http.exception;

/**
 * The server no longer accepts the user's token: the user has to log in again.
 */
public class TokenExpiredException extends ApiResultException {
	public static final int CODE = 100021;

	public TokenExpiredException() {
		super(CODE, "登录已过期，请重新登录");
	}
}
