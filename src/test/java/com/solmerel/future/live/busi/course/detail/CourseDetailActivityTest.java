/*
 * Tests the course detail screen, opened either by id (which makes it fetch the course) or with a
 * serialized course handed in. The first test checks the spanned title, prices, tabs, the notice
 * menu and the path to payment, then starts offline with a handed-in course. The second checks
 * that the sign button's label and target follow the login and course state.
 */
package com.solmerel.future.live.busi.course.detail;

import android.content.Intent;
import android.graphics.Paint;
import android.text.Spanned;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import io.reactivex.plugins.RxJavaPlugins;

import com.solmerel.future.live.AppTestBase;
import com.solmerel.future.live.R;
import com.solmerel.future.live.api.CourseRepository;
import com.solmerel.future.live.busi.course.bought.CourseHomepageActivity;
import com.solmerel.future.live.busi.course.pay.PayChooseActivity;
import com.solmerel.future.live.busi.login.IdentitySelectActivity;
import com.solmerel.future.live.model.CourseDetail;
import com.solmerel.future.live.widget.BorderedBadgeSpan;
import com.solmerel.future.live.widget.RoundBackgroundSpan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CourseDetailActivityTest extends AppTestBase {

	private static CourseDetailActivity open(String courseId) {
		CourseDetailActivity detail = start(CourseDetailActivity.class,
				new Intent().putExtra("courseId", courseId));
		// Waits for the title so the fetched course has been bound before callers read the screen.
		waitForText(detail, R.id.tv_title);
		return detail;
	}

	@Test
	public void showsACourseFetchedByIdWithItsTabsNoticeAndSignUp() {
		login(PUPIL);
		CourseDetailActivity detail = open("c03");
		TextView title = detail.findViewById(R.id.tv_title);
		assertEquals("初一数学整式的加减", title.getText().toString());
		Spanned spans = (Spanned) title.getText();
		// The title carries two spans: a rounded background over the first two characters and a
		// bordered badge over the next two.
		assertEquals(1, spans.getSpans(0, 2, RoundBackgroundSpan.class).length);
		assertEquals(1, spans.getSpans(2, 4, BorderedBadgeSpan.class).length);
		assertEquals("99", text(detail, R.id.tv_price));
		assertEquals("原价：159元", text(detail, R.id.tv_original_price));
		TextView original = detail.findViewById(R.id.tv_original_price);
		// The original price is struck through by a paint flag, tested by masking the flags.
		assertTrue((original.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
		assertEquals("立即报名", text(detail, R.id.btn_sign));

		TabLayout tabs = detail.findViewById(R.id.tab);
		waitFor(() -> tabs.getTabCount() == 3);
		assertEquals("课程大纲", tabs.getTabAt(1).getText().toString());
		tabs.getTabAt(1).select();
		ViewPager pager = detail.findViewById(R.id.view_pager);
		assertEquals(1, pager.getCurrentItem());
		// The outline list lives inside a pager page and may not exist or have its adapter yet,
		// hence the null checks before counting its three chapters.
		waitFor(() -> {
			RecyclerView outline = pager.findViewById(R.id.recycler_view);
			return outline != null && outline.getAdapter() != null && outline.getAdapter().getItemCount() == 3;
		});
		assertEquals("3节课", text(detail, R.id.tv_course_time));
		tabs.getTabAt(2).select();
		ImageView teacher = pager.findViewById(R.id.iv_teacher);
		assertTrue(teacher.isShown());
		waitFor(() -> teacher.getDrawable() != null);

		shadowOf(detail).clickMenuItem(R.id.menu_notice);
		assertEquals(CourseNoticeActivity.class.getName(), nextStarted(detail).getComponent().getClassName());

		click(detail, R.id.btn_sign);
		Intent pay = nextStarted(detail);
		assertEquals(PayChooseActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals("c03", CourseDetail.parse(pay.getStringExtra("course")).getCourse().getCourseId());

		// a course handed in while the server is unreachable: its outline fails to load, and the app goes on
		List<Throwable> unhandled = new ArrayList<>();
		// Errors that reach RxJava with no subscriber to take them go to this list. The finally
		// block resets the plugins so the handler does not outlive the test.
		RxJavaPlugins.setErrorHandler(unhandled::add);
		try {
			server.stop();
			CourseDetailActivity offline = start(CourseDetailActivity.class,
					new Intent().putExtra("course", pay.getStringExtra("course")));
			waitFor(() -> toast() != null);
			settle();
			// An empty list, printed as [], shows that the failed load was handled rather than
			// passed on as an undeliverable error.
			assertEquals("[]", unhandled.toString());
			assertFalse(offline.isFinishing());
		} finally {
			RxJavaPlugins.reset();
		}
	}

	@Test
	public void signButtonFollowsTheCourseState() {
		// No login yet, so signing up sends the user to choose an identity first.
		CourseDetailActivity loggedOut = open("c03");
		click(loggedOut, R.id.btn_sign);
		assertEquals(IdentitySelectActivity.class.getName(), nextStarted(loggedOut).getComponent().getClassName());

		login(PUPIL);
		CourseDetail[] bought = new CourseDetail[1];
		// A course from the order endpoint is one the pupil has bought, which turns the sign
		// button into a link to the course homepage.
		CourseRepository.getCourseOrder("c02").subscribe(course -> bought[0] = course);
		waitFor(() -> bought[0] != null);
		CourseDetailActivity detail = start(CourseDetailActivity.class,
				new Intent().putExtra("course", bought[0].toString()));
		assertEquals("已报名去查看", text(detail, R.id.btn_sign));
		click(detail, R.id.btn_sign);
		Intent homepage = nextStarted(detail);
		assertEquals(CourseHomepageActivity.class.getName(), homepage.getComponent().getClassName());
		assertEquals("c02", homepage.getStringExtra("courseId"));
		assertEquals("c02", CourseDetail.parse(homepage.getStringExtra("course")).getCourse().getCourseId());

		CourseDetailActivity closed = open("c11");
		assertEquals("报名已截止", text(closed, R.id.btn_sign));
		click(closed, R.id.btn_sign);
		// For a closed course the button does nothing: no activity is started.
		assertNull(shadowOf(closed).getNextStartedActivity());
	}
}
