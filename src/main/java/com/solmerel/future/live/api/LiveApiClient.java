/*
 * Supplies the live API base URL and an interceptor that adds a token header to every request.
 */
package com.solmerel.future.live.api;

import java.io.IOException;

import com.solmerel.future.lib.network.http.BaseApiClient;
import com.solmerel.future.live.busi.session.UserManager;

import okhttp3.Interceptor;
import okhttp3.Response;

public class LiveApiClient extends BaseApiClient {

	@Override
	protected String getBaseUrl() {
		return "http://api.company.example/live/api/mapp/";
	}

	@Override
	protected Interceptor getInterceptor() {
		return new Interceptor() {
			@Override
			public Response intercept(final Chain chain) throws IOException {
				// The token is read from UserManager on each request, so a login or logout takes
				// effect without rebuilding the client.
				return chain.proceed(chain.request().newBuilder().addHeader("token", UserManager.getInstance().getToken()).build());
			}
		};
	}
}
