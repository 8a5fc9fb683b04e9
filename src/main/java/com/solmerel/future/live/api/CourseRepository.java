/*
 * Exposes the course, teacher, chapter, banner, booking and payment calls as RxJava Observables
 * for the UI. Each method gets its Retrofit service from ServiceFactory, which creates it on first
 * use. The request runs on the io scheduler and delivers its result on the Android main thread. On
 * failure the error is logged, its display message is toasted, and it is re-emitted as an
 * ApiException. Calls with a typed payload go through wrapResponse and emit only that payload,
 * while bookCourse goes through wrapUserResponse and emits the checked ApiResponse itself. Nothing
 * is sent until something subscribes.
 */
package com.solmerel.future.live.api;

import static com.solmerel.future.live.api.ServiceFactory.getCourseService;
import static com.solmerel.future.live.api.ServiceFactory.getPayService;
import static com.solmerel.future.live.api.ServiceFactory.wrapResponse;
import static com.solmerel.future.live.api.ServiceFactory.wrapUserResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.orhanobut.logger.Logger;
import com.solmerel.future.lib.network.http.ApiResponse;
import com.solmerel.future.lib.network.http.ResponseMapper;
import com.solmerel.future.lib.network.http.exception.ApiException;
import com.solmerel.future.lib.network.http.exception.ApiExceptionFactory;
import com.solmerel.future.live.busi.session.UserManager;
import com.solmerel.future.live.helper.ToastUtil;
import com.solmerel.future.live.model.ChapterList;
import com.solmerel.future.live.model.CourseDetail;
import com.solmerel.future.live.model.CourseUrl;
import com.solmerel.future.live.model.GradeSubjects;
import com.solmerel.future.live.model.LiveTeacher;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class CourseRepository {

	public static Observable<List<CourseUrl>> getBanners() {
		return wrapResponse(getCourseService().getBanners());
	}

	public static Observable<List<CourseDetail>> getMyCourses(int stat) {
		return wrapResponse(getCourseService().getMyCourses(stat));
	}

	public static Observable<List<CourseDetail>> getOpenCourses(int pageIndex, int pageSize) {
		return wrapResponse(getCourseService().getOpenCourses(pageIndex, pageSize));
	}

	public static Observable<List<CourseDetail>> getSubjectCourses(int period, String subjects, int pageIndex, int pageSize) {
		return wrapResponse(getCourseService().getSubjectCourses(period, subjects, pageIndex, pageSize));
	}

	public static Observable<List<CourseDetail>> getCalendarCourses(long startTime, long endTime) {
		// The 300 ms delay is applied to the raw request before wrapResponse adds its schedulers,
		// so a successful result reaches the main thread at least 300 ms after the response
		// arrives. This delay overload does not hold back errors.
		return wrapResponse(getCourseService().getCalendarCourses(startTime, endTime).delay(300, TimeUnit.MILLISECONDS));
	}

	public static Observable<LiveTeacher> getTeacherInfo(String teacherId) {
		return wrapResponse(getCourseService().getTeacherInfo(teacherId));
	}

	public static Observable<String> createPayment(String courseId, int payWay) {
		// Payment goes through the trade client's PayService, not the live one. The user id is
		// read from UserManager when this method is called, not when the Observable is subscribed.
		return wrapResponse(getPayService().createPayment(courseId, payWay, UserManager.getInstance().getUserId()));
	}

	public static Observable<List<GradeSubjects>> getGradeSubjects() {
		return wrapResponse(getCourseService().getGradeSubjects());
	}

	public static Observable<String> getPlaybackUrl(int chapterId) {
		// The account id is read from UserManager when this method runs and is sent as the account
		// query parameter.
		return wrapResponse(getCourseService().getChapterDemand(UserManager.getInstance().getAccountId(), chapterId));
	}

	public static Observable<List<CourseDetail>> getRecommendCourses(int pageIndex, int pageSize) {
		// This builds the same io, mapping, main-thread and error-toast chain as wrapResponse
		// inline instead of calling it, so a change to the shared chain in ServiceFactory will not
		// reach this method.
		return getCourseService().getRecommendCourses(pageIndex, pageSize)
			.subscribeOn(Schedulers.io())
			.map(new ResponseMapper<>())
			.observeOn(AndroidSchedulers.mainThread())
			.onErrorResumeNext((Throwable e) -> {
				Logger.d(e);
				final ApiException apiException = ApiExceptionFactory.create(e);
				ToastUtil.show(apiException.getDisplayMessage());
				return Observable.error(apiException);
			});
	}

	public static Observable<List<ChapterList>> getChapters(String courseId) {
		return wrapResponse(getCourseService().getChapters(courseId));
	}

	public static Observable<CourseDetail> getCourseOrder(String courseId) {
		return wrapResponse(getCourseService().getCourseOrder(courseId));
	}

	public static Observable<ApiResponse> bookCourse(String courseId) {
		return wrapUserResponse(getCourseService().bookCourse(courseId));
	}
}
