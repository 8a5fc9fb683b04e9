/*
 * Holds one client per backend, creates the Retrofit services on them the first time each is asked
 * for, and supplies the two wrappers that every repository call passes through. wrapResponse
 * unwraps a typed ApiResponse into its payload. wrapUserResponse keeps the envelope but turns an
 * unsuccessful one into an exception through checkResult. Both move the network work to the io
 * scheduler and deliver on the main thread. Both send any error through a handler that logs it,
 * toasts its display message and re-emits it as an ApiException.
 */
package com.solmerel.future.live.api;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.orhanobut.logger.Logger;
import com.solmerel.future.lib.network.http.ApiResponse;
import com.solmerel.future.lib.network.http.ResponseMapper;
import com.solmerel.future.lib.network.http.exception.ApiException;
import com.solmerel.future.lib.network.http.exception.ApiExceptionFactory;
import com.solmerel.future.lib.network.http.exception.ApiResultException;
import com.solmerel.future.lib.network.http.exception.TokenExpiredException;
import com.solmerel.future.live.helper.ToastUtil;

public class ServiceFactory {

	/**
	 * The live client backs UserService and CourseService, and the trade client backs only
	 * PayService.
	 */
	private static LiveApiClient liveClient = new LiveApiClient();
	private static TradeApiClient tradeClient = new TradeApiClient();

	private static UserService userService;
	private static CourseService courseService;
	private static PayService payService;

	public static <T> Observable<T> wrapResponse(Observable<ApiResponse<T>> responseObservable) {
		return responseObservable.subscribeOn(Schedulers.io()).map(new ResponseMapper<>()).observeOn(AndroidSchedulers.mainThread())
				.onErrorResumeNext(ServiceFactory::handleUserError);
	}

	public static Observable<ApiResponse> wrapUserResponse(Observable<ApiResponse> responseObservable) {
		// observeOn comes before map here, so checkResult runs on the main thread. Any exception
		// it throws still reaches handleError below.
		return responseObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(ServiceFactory::checkResult)
				.onErrorResumeNext(ServiceFactory::handleError);
	}

	private static ObservableSource handleUserError(Throwable e) throws Exception {
		Logger.d(e);
		final ApiException apiException = ApiExceptionFactory.create(e);
		ToastUtil.show(apiException.getDisplayMessage());
		return Observable.error(apiException);
	}

	private static ObservableSource handleError(Throwable e) throws Exception {
		Logger.d(e);
		final ApiException apiException = ApiExceptionFactory.create(e);
		ToastUtil.show(apiException.getDisplayMessage());
		return Observable.error(apiException);
	}

	private static ApiResponse checkResult(ApiResponse apiResponse) throws Exception {
		if (!apiResponse.isSuccess()) {
			// A response carrying the token-expired code becomes a TokenExpiredException. Any
			// other failure becomes an ApiResultException that carries the server's code and
			// message.
			if (apiResponse.getCode() == TokenExpiredException.CODE) {
				throw new TokenExpiredException();
			} else {
				throw new ApiResultException(apiResponse.getCode(), apiResponse.getMessage());
			}
		}

		return apiResponse;
	}

	public static UserService getUserService() {
		// The service is created on first use and cached in the static field, so every later
		// caller shares the same instance.
		if (userService == null) {
			userService = liveClient.getRetrofit().create(UserService.class);
		}
		return userService;
	}

	public static CourseService getCourseService() {
		if (courseService == null) {
			courseService = liveClient.getRetrofit().create(CourseService.class);
		}
		return courseService;
	}

	public static PayService getPayService() {
		if (payService == null) {
			payService = tradeClient.getRetrofit().create(PayService.class);
		}
		return payService;
	}
}
