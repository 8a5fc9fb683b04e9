/*
 * Builds the Retrofit on the first getRetrofit call, asking the subclass for its URL and
 * interceptor only then, and keeps it for the life of the instance; synchronized stops two threads
 * from building two. Calls are adapted to RxJava 2 types and bodies are parsed with Gson.
 */
package com.solmerel.future.lib.network.http;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit per API host: the subclass names the base URL and the interceptor that every call
 * goes through.
 */
public abstract class BaseApiClient {

	private Retrofit retrofit;

	protected abstract String getBaseUrl();

	protected abstract Interceptor getInterceptor();

	public synchronized Retrofit getRetrofit() {
		if (retrofit == null) {
			OkHttpClient client = new OkHttpClient.Builder()
					.addInterceptor(getInterceptor())
					.build();
			retrofit = new Retrofit.Builder()
					.baseUrl(getBaseUrl())
					.client(client)
					.addConverterFactory(GsonConverterFactory.create())
					.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
					.build();
		}
		return retrofit;
	}
}
