/*
 * Drives the bought-courses tab of MainActivity. openMyCourses logs in, starts the main screen and
 * switches to the course tab, and the helpers then read that tab's list through the tab layout's
 * parent view. One test checks that the tabs filter the list and that a row and the timetable menu
 * item open their screens. The other checks the empty view, then the error view after the server
 * stops.
 */
package com.solmerel.future.live.busi.course.bought;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.solmerel.future.live.AppTestBase;
import com.solmerel.future.live.R;
import com.solmerel.future.live.busi.MainActivity;
import com.solmerel.future.live.model.CourseDetail;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

public class MyCourseFragmentTest extends AppTestBase {

	private MainActivity main;

	private void openMyCourses(String account) {
		login(account);
		main = start(MainActivity.class);
		click(main, R.id.ll_course);
	}

	@Test
	public void tabsFilterTheBoughtCoursesAndARowOpensItsHomepage() {
		openMyCourses(PUPIL);
		waitFor(() -> titles().equals("[初一数学有理数入门, 初一数学一元一次方程]"));
		TabLayout tabs = main.findViewById(R.id.tab);
		tabs.getTabAt(1).select();
		waitFor(() -> titles().equals("[初一语文现代文阅读]"));
		tabs.getTabAt(0).select();
		waitFor(() -> titles().startsWith("[初一数学有理数入门"));

		rows().getChildAt(1).performClick();
		Intent intent = nextStarted(main);
		assertEquals(CourseHomepageActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("c02", intent.getStringExtra("courseId"));
		assertEquals("c02", CourseDetail.parse(intent.getStringExtra("course")).getCourse().getCourseId());

		ArrayList<View> items = new ArrayList<>();
		// findViewsWithText may return more than one view; the last one found is the one clicked.
		main.findViewById(R.id.toolbar).findViewsWithText(items, "课程表", View.FIND_VIEWS_WITH_TEXT);
		items.get(items.size() - 1).performClick();
		assertEquals(TimetableActivity.class.getName(), nextStarted(main).getComponent().getClassName());
	}

	@Test
	public void noCoursesShowEmptyAndAFailedRefreshShowsError() {
		openMyCourses(NO_PHONE_PUPIL);
		waitFor(() -> shows("暂无数据"));
		SmartRefreshLayout refresh = ((View) main.findViewById(R.id.tab).getParent()).findViewById(R.id.refresh_course);
		server.stop();
		// After the server stops, the test waits until no refresh is running, so that autoRefresh
		// starts a new load, which then fails.
		waitFor(() -> refresh.getState() == RefreshState.None);
		refresh.autoRefresh();
		waitFor(() -> shows("加载失败"));
	}

	private RecyclerView rows() {
		return ((View) main.findViewById(R.id.tab).getParent()).findViewById(R.id.rcv_course);
	}

	private String titles() {
		// Idling the main looper first lets pending list updates reach the rows, so the returned
		// string, such as [A, B], reflects the current titles in order.
		ShadowLooper.idleMainLooper();
		ArrayList<String> titles = new ArrayList<>();
		for (int i = 0; i < rows().getChildCount(); i++) {
			titles.add(((TextView) rows().getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
		}
		return titles.toString();
	}

	private boolean shows(String text) {
		ArrayList<View> views = new ArrayList<>();
		((View) main.findViewById(R.id.tab).getParent()).findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
		// A match counts only if it is shown and has a width, so a view that is present but hidden
		// or not yet measured does not count.
		return !views.isEmpty() && views.get(0).isShown() && views.get(0).getWidth() > 0;
	}
}
