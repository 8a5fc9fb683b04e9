/*
 * Declares the Retrofit endpoints of the live API for courses, chapters, teachers, banners and
 * grade subjects. ServiceFactory builds one implementation of it from the live client, and
 * CourseRepository wraps each call. Every method returns an Observable of the server's ApiResponse
 * envelope with the payload type as its type argument, and every path is relative to the live
 * client's base URL.
 */
package com.solmerel.future.live.api;

import io.reactivex.Observable;

import com.solmerel.future.lib.network.http.ApiResponse;
import com.solmerel.future.live.model.ChapterList;
import com.solmerel.future.live.model.CourseDetail;
import com.solmerel.future.live.model.CourseUrl;
import com.solmerel.future.live.model.GradeSubjects;
import com.solmerel.future.live.model.LiveTeacher;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CourseService {

	@GET("course/subject/list")
	Observable<ApiResponse<List<CourseDetail>>> getSubjectCourses(@Query("period") int period, @Query("subjects") String subjects, @Query("pageIndex") int pageIndex,
			@Query("pageSize") int pageSize);

	@GET("course/my/list")
	Observable<ApiResponse<List<CourseDetail>>> getMyCourses(@Query("stat") int stat);

	@GET("course/open/list")
	Observable<ApiResponse<List<CourseDetail>>> getOpenCourses(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

	@GET("course/calendar/list")
	Observable<ApiResponse<List<CourseDetail>>> getCalendarCourses(@Query("startTime") long startTime, @Query("endTime") long endTime);

	@GET("teacher/info")
	Observable<ApiResponse<LiveTeacher>> getTeacherInfo(@Query("teacherId") String teacherId);

	/**
	 * Yields a String payload, which CourseRepository exposes as the chapter playback URL.
	 */
	@GET("chapter/demand")
	Observable<ApiResponse<String>> getChapterDemand(@Query("account") String account, @Query("chapterId") int chapterId);

	@GET("index/grade/subject")
	Observable<ApiResponse<List<GradeSubjects>>> getGradeSubjects();

	@GET("course/recommend/list")
	Observable<ApiResponse<List<CourseDetail>>> getRecommendCourses(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

	@GET("chapter/list")
	Observable<ApiResponse<List<ChapterList>>> getChapters(@Query("courseId") String courseId);

	@GET("course/order")
	Observable<ApiResponse<CourseDetail>> getCourseOrder(@Query("courseId") String courseId);

	/**
	 * A POST whose course id is sent as a URL query parameter, not in a body. The raw ApiResponse
	 * type carries no payload, so callers only learn whether the call succeeded or failed.
	 */
	@POST("order/booking")
	Observable<ApiResponse> bookCourse(@Query("courseId") String courseId);

	@GET("index/banner/url")
	Observable<ApiResponse<List<CourseUrl>>> getBanners();
}
