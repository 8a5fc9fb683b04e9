/*
 * Declares the Retrofit endpoints of the live API for accounts. ServiceFactory builds them on the
 * live client, and UserRepository wraps each call. Every parameter is sent in the URL query
 * string, even on POST calls, because all of them use @Query, and Retrofit leaves out a query
 * parameter whose value is null. Endpoints whose ApiResponse has no type argument give callers
 * only its success flag, code and message.
 */
package com.solmerel.future.live.api;

import io.reactivex.Observable;

import com.solmerel.future.lib.network.http.ApiResponse;
import com.solmerel.future.live.model.Grade;
import com.solmerel.future.live.model.LoginResult;
import com.solmerel.future.live.model.OrderInfo;
import com.solmerel.future.live.model.VersionInfo;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserService {

	@POST("login")
	Observable<ApiResponse<LoginResult>> login(@Query("account") String account, @Query("password") String password);

	@POST("loginByPhone")
	Observable<ApiResponse<LoginResult>> loginByPhone(@Query("phone") String phone, @Query("password") String password, @Query("userType") String userType);

	/**
	 * The verification code's query name is code here, and also in register, resetPassword,
	 * bindPhone and modifyPhone.
	 */
	@POST("loginByCode")
	Observable<ApiResponse<LoginResult>> loginByCode(@Query("phone") String phone, @Query("code") String code, @Query("userType") String userType);

	@POST("bindPhone")
	Observable<ApiResponse> bindPhone(@Query("accountId") String accountId, @Query("phone") String phone, @Query("code") int code);

	@GET("index/register/grade")
	Observable<ApiResponse<List<Grade>>> getRegisterGrades();

	@POST("register")
	Observable<ApiResponse<LoginResult>> register(@Query("phone") String phone, @Query("name") String name, @Query("password") String password, @Query("code") String code,
			@Query("gradeCode") int gradeCode, @Query("type") String userType);

	@POST("loginOut")
	Observable<ApiResponse> logout();

	@POST("modifyPwd")
	Observable<ApiResponse> modifyPassword(@Query("oldPwd") String oldPwd, @Query("newPwd") String newPwd);

	@POST("resetPwd")
	Observable<ApiResponse> resetPassword(@Query("phone") String phone, @Query("code") String code, @Query("password") String password);

	@POST("modifyGrade")
	Observable<ApiResponse> modifyGrade(@Query("gradeCode") int gradeCode);

	@POST("modifyPhone")
	Observable<ApiResponse> modifyPhone(@Query("phone") String phone, @Query("code") int code);

	/**
	 * stat is a String here, while the course list endpoints filter by an int stat.
	 */
	@GET("order/list")
	Observable<ApiResponse<List<OrderInfo>>> getOrders(@Query("stat") String stat);

	@POST("student/advice")
	Observable<ApiResponse> submitAdvice(@Query("suggestion") String suggestion);

	@POST("sendvfCode")
	Observable<ApiResponse> sendVerifyCode(@Query("phone") String phone);

	@POST("modifyHead")
	Observable<ApiResponse> modifyHead(@Query("headUrl") String headUrl);

	/**
	 * Returns the VersionInfo for the platform named by system.
	 */
	@GET("index/getVersion")
	Observable<ApiResponse<VersionInfo>> getVersion(@Query("system") String system);
}
