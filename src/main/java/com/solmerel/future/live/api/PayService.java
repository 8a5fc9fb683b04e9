/*
 * Declares the trade API payment endpoint, whose String payload is returned to callers of
 * CourseRepository.createPayment.
 */
package com.solmerel.future.live.api;

import io.reactivex.Observable;

import com.solmerel.future.lib.network.http.ApiResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PayService {

	@GET("pay/pay4Live/create")
	Observable<ApiResponse<String>> createPayment(@Query("courseId") String courseId, @Query("payWay") int payWay, @Query("userId") int userId);
}
