/*
 * Meant for map on an Rx stream of ApiResponse. The token-expired code is tested first, so it
 * turns into TokenExpiredException, a subclass of ApiResultException; handlers can catch either.
 * Every other failure keeps the server's code and message.
 */
package com.solmerel.future.lib.network.http;

import com.solmerel.future.lib.network.http.exception.ApiResultException;
import com.solmerel.future.lib.network.http.exception.TokenExpiredException;

import io.reactivex.functions.Function;

/**
 * Unwraps the payload of a successful response; an unsuccessful one becomes its error.
 */
public class ResponseMapper<T> implements Function<ApiResponse<T>, T> {

	@Override
	public T apply(ApiResponse<T> response) throws Exception {
		if (!response.isSuccess()) {
			if (response.getCode() == TokenExpiredException.CODE) {
				throw new TokenExpiredException();
			}
			throw new ApiResultException(response.getCode(), response.getMessage());
		}
		return response.getData();
	}
}
