/*
 * Exposes account calls as Observables built on the UserService from ServiceFactory: login,
 * registration, password, phone, grade, orders, feedback, avatar and version check. Calls that
 * return data use wrapResponse and emit only the payload. Calls that only report success use
 * wrapUserResponse and emit the ApiResponse, failing with an ApiException when the server marks it
 * unsuccessful. In both cases the request runs on the io scheduler, results arrive on the main
 * thread, and errors are logged and toasted before being passed on.
 */
package com.solmerel.future.live.api;

import static com.solmerel.future.live.api.ServiceFactory.getUserService;
import static com.solmerel.future.live.api.ServiceFactory.wrapResponse;
import static com.solmerel.future.live.api.ServiceFactory.wrapUserResponse;

import io.reactivex.Observable;

import com.solmerel.future.lib.network.http.ApiResponse;
import com.solmerel.future.live.model.Grade;
import com.solmerel.future.live.model.LoginResult;
import com.solmerel.future.live.model.OrderInfo;
import com.solmerel.future.live.model.VersionInfo;

import java.util.List;

public class UserRepository {

	public static Observable<LoginResult> login(String account, String pwd) {
		return wrapResponse(getUserService().login(account, pwd));
	}

	public static Observable<LoginResult> loginByPhone(String phone, String password, String userType) {
		return wrapResponse(getUserService().loginByPhone(phone, password, userType));
	}

	public static Observable<LoginResult> loginByCode(String phone, String verifyCode, String userType) {
		return wrapResponse(getUserService().loginByCode(phone, verifyCode, userType));
	}

	public static Observable<ApiResponse> bindPhone(String accountId, String phone, int verifyCode) {
		// The verification code is an int here, while loginByCode, register and resetPassword pass
		// it as a String. All of them send it under the query name code.
		return wrapUserResponse(getUserService().bindPhone(accountId, phone, verifyCode));
	}

	public static Observable<List<Grade>> getRegisterGrades() {
		return wrapResponse(getUserService().getRegisterGrades());
	}

	public static Observable<LoginResult> register(String phone, String name, String password, String verifyCode, int gradeCode, String userType) {
		// userType is sent under the query name type, whereas the login calls send it as userType.
		return wrapResponse(getUserService().register(phone, name, password, verifyCode, gradeCode, userType));
	}

	public static Observable<ApiResponse> logout() {
		return wrapUserResponse(getUserService().logout());
	}

	public static Observable<ApiResponse> modifyPassword(String oldPassword, String newPassword) {
		return wrapUserResponse(getUserService().modifyPassword(oldPassword, newPassword));
	}

	public static Observable<ApiResponse> modifyGrade(int gradeCode) {
		return wrapUserResponse(getUserService().modifyGrade(gradeCode));
	}

	public static Observable<ApiResponse> resetPassword(String phone, String verifyCode, String password) {
		return wrapUserResponse(getUserService().resetPassword(phone, verifyCode, password));
	}

	public static Observable<ApiResponse> modifyPhone(String phone, int verifyCode) {
		return wrapUserResponse(getUserService().modifyPhone(phone, verifyCode));
	}

	public static Observable<List<OrderInfo>> getOrders(String stat) {
		return wrapResponse(getUserService().getOrders(stat));
	}

	public static Observable<ApiResponse> submitAdvice(String advice) {
		// The text is sent as the suggestion query parameter.
		return wrapUserResponse(getUserService().submitAdvice(advice));
	}

	public static Observable<ApiResponse> sendVerifyCode(String phone) {
		return wrapUserResponse(getUserService().sendVerifyCode(phone));
	}

	public static Observable<ApiResponse> modifyHead(String headUrl) {
		return wrapUserResponse(getUserService().modifyHead(headUrl));
	}

	public static Observable<VersionInfo> getVersion(String type) {
		// The type argument is sent to the server as the system query parameter.
		return wrapResponse(getUserService().getVersion(type));
	}
}
