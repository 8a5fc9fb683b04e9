/*
 * Drives the MainActivity home page against the API server. Banners and course cards open their
 * pages, and subject chips and the grade popup switch the course list. A CourseEvent refreshes one
 * card, and load-more pages until an empty page. Failure texts show once the server stops.
 * startHome fills the shared main and courses fields that rows, row and title read, so a test must
 * set both before using those helpers.
 */
package com.solmerel.future.live.busi.main;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.solmerel.future.live.AppTestBase;
import com.solmerel.future.live.R;
import com.solmerel.future.live.api.CourseRepository;
import com.solmerel.future.live.busi.MainActivity;
import com.solmerel.future.live.busi.course.detail.CourseDetailActivity;
import com.solmerel.future.live.busi.course.detail.CourseEvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainFragmentTest extends AppTestBase {

	private MainActivity main;
	private RecyclerView courses;

	private void startHome() {
		main = start(MainActivity.class);
		courses = main.findViewById(R.id.rcv_course);
		// The home list is ready once its first page of ten courses is in.
		waitFor(() -> rows() == 10);
	}

	@Test
	public void bannersAndCardsOpenTheirPages() {
		startHome();
		ViewPager pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
		waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 5);
		String[] targets = {CourseDetailActivity.class.getName(), QQContactActivity.class.getName(),
				WXOfficialActivity.class.getName()};
		// Banner pages 0, 3 and 4 lead to course detail, the QQ page and the WeChat page, matched
		// to targets by index.
		int[] pages = {0, 3, 4};
		for (int i = 0; i < pages.length; i++) {
			pager.setCurrentItem(pages[i], false);
			ShadowLooper.idleMainLooper();
			for (int child = 0; child < pager.getChildCount(); child++) {
				ImageView page = (ImageView) pager.getChildAt(child);
				// Several pages can be attached at once; the one whose left edge equals the
				// pager's scroll offset is the one on screen.
				if (page.getLeft() == pager.getScrollX()) {
					waitFor(() -> page.getDrawable() != null);
					page.performClick();
				}
			}
			Intent intent = nextStarted(main);
			assertEquals(targets[i], intent.getComponent().getClassName());
			if (i == 0) {
				assertEquals("c02", intent.getStringExtra("courseId"));
			}
		}
		row(1).performClick();
		Intent card = nextStarted(main);
		assertEquals(CourseDetailActivity.class.getName(), card.getComponent().getClassName());
		assertEquals("c03", card.getStringExtra("courseId"));
	}

	@Test
	public void subjectChipsAndTheGradePopupPickTheCourses() {
		startHome();
		assertEquals("初一", text(main, R.id.tv_grade));
		chip("公开课");
		// Chips swap the list's source: the public-course list has six entries, and going back to
		// the math chip restores a full ten-row page.
		waitFor(() -> rows() == 6 && title(0).endsWith("有理数入门"));
		chip("数学");
		waitFor(() -> rows() == 10 && title(9).endsWith("不等式与不等式组"));

		click(main, R.id.ll_grade);
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		RecyclerView grades = popup.findViewById(R.id.rcv_grade);
		waitFor(() -> grades.getChildCount() == 3);
		pick(grades, "高一");
		assertEquals("高一", text(main, R.id.tv_grade));
		waitFor(() -> rows() == 3 && title(0).equals("高一数学集合与函数"));
		assertEquals(5, ((RecyclerView) main.findViewById(R.id.rcv_subject)).getAdapter().getItemCount());
		chip("物理");
		waitFor(() -> shows("暂无数据"));
		assertFalse(courses.isShown());
		// With the server stopped, the next chip's request fails and the failure text takes the
		// list's place.
		server.stop();
		chip("推荐");
		waitFor(() -> shows("加载失败"));
	}

	@Test
	public void aCourseEventRefreshesThatCard() {
		login(PUPIL);
		startHome();
		assertEquals("275人购买", ((TextView) row(3).findViewById(R.id.tv_buy_count)).getText().toString());
		Object[] booked = new Object[1];
		// Books the course directly through CourseRepository, so only the posted event tells the
		// home page. The server counts a user with a completed order as one more buyer, which
		// takes 275 to 276.
		CourseRepository.bookCourse("c05").subscribe(response -> booked[0] = response);
		waitFor(() -> booked[0] != null);
		// The event makes the page reload that one card, which changes both the bought mark and
		// the buyer count.
		EventBus.getDefault().post(new CourseEvent("c05"));
		waitFor(() -> row(3).findViewById(R.id.iv_bought).getVisibility() == View.VISIBLE);
		assertEquals("276人购买", ((TextView) row(3).findViewById(R.id.tv_buy_count)).getText().toString());
	}

	@Test
	public void pagesAppendUntilAnEmptyOneAndARefreshStartsAgain() {
		startHome();
		SmartRefreshLayout refresh = main.findViewById(R.id.refresh_course);
		loadMore(refresh);
		// The second page holds three more courses, so the list grows from 10 to 13.
		waitFor(() -> rows() == 13 && title(12).equals("高一英语阅读理解"));
		loadMore(refresh);
		// A third load finds an empty page: the list stays at 13 and the layout declines to start
		// another load-more.
		settle();
		assertEquals(13, rows());
		assertFalse(refresh.autoLoadMore());
		waitFor(() -> refresh.getState() == RefreshState.None);
		refresh.autoRefresh();
		waitFor(() -> rows() == 10);
		loadMore(refresh);
		waitFor(() -> rows() == 13 && title(10).equals("初二物理声现象"));

		server.stop();
		// A failed load-more keeps the rows already shown and reports the error as a toast, not as
		// the failure text.
		loadMore(refresh);
		waitFor(() -> toast() != null);
		waitFor(() -> refresh.getState() == RefreshState.None);
		assertEquals(13, rows());
		assertTrue(courses.isShown());
	}

	@Test
	public void anEarlyRefreshKeepsTheBannersAndGradesAndNoServerShowsTheError() {
		SmartRefreshLayout refresh;
		synchronized (server) { // the server answers nothing until the refresh has started
			main = start(MainActivity.class);
			refresh = main.findViewById(R.id.refresh_course);
			refresh.autoRefresh();
			// Waiting inside the lock makes sure the refresh has started before the first page can
			// arrive, so the first load and the refresh overlap.
			waitFor(() -> refresh.getState() == RefreshState.Refreshing);
		}
		courses = main.findViewById(R.id.rcv_course);
		waitFor(() -> rows() == 10 && "初一".equals(text(main, R.id.tv_grade)));
		ViewPager pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
		waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 5);

		server.stop();
		main = start(MainActivity.class);
		waitFor(() -> shows("加载失败"));
	}

	private static void loadMore(SmartRefreshLayout refresh) {
		waitFor(() -> refresh.getState() == RefreshState.None);
		refresh.autoLoadMore();
	}

	/**
	 * A match counts only if it is shown and laid out with a width, so hidden or unmeasured copies
	 * of the text are ignored.
	 */
	private boolean shows(String text) {
		ArrayList<View> views = new ArrayList<>();
		main.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
		for (View view : views) {
			if (view.isShown() && view.getWidth() > 0) {
				return true;
			}
		}
		return false;
	}

	private int rows() {
		return courses.getAdapter().getItemCount();
	}

	/**
	 * Scrolls and idles the looper first so the row is bound; findViewHolderForAdapterPosition
	 * gives null for a position that is not laid out.
	 */
	private View row(int position) {
		courses.scrollToPosition(position);
		ShadowLooper.idleMainLooper();
		return courses.findViewHolderForAdapterPosition(position).itemView;
	}

	private String title(int position) {
		return ((TextView) row(position).findViewById(R.id.tv_title)).getText().toString();
	}

	private void chip(String name) {
		pick(main.findViewById(R.id.rcv_subject), name);
	}

	private static void pick(RecyclerView list, String name) {
		for (int i = 0; i < list.getChildCount(); i++) {
			View child = list.getChildAt(i);
			TextView label = child instanceof TextView ? (TextView) child : child.findViewById(R.id.button);
			if (label.getText().toString().equals(name)) {
				child.performClick();
				ShadowLooper.idleMainLooper();
				return;
			}
		}
		throw new AssertionError("no " + name);
	}
}
