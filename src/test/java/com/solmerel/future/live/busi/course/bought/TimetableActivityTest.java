/*
 * Checks that the timetable lists the courses of the picked day. It starts with a two-course list,
 * then picks the date six days back and expects one course. The test does not rely on setDate to
 * select the day: after moving the calendar there, it taps the day cell through the accessibility
 * node provider of the matching month page.
 */
package com.solmerel.future.live.busi.course.bought;

import android.text.format.DateFormat;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;
import android.widget.CalendarView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solmerel.future.live.AppTestBase;
import com.solmerel.future.live.R;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Calendar;

/** A screen tall enough to show the calendar and a day's rows. */
@Config(qualifiers = "h800dp")
public class TimetableActivityTest extends AppTestBase {

	private TimetableActivity timetable;

	@Test
	public void aDayListsThatDaysCourses() {
		login(PUPIL);
		timetable = start(TimetableActivity.class);
		waitFor(() -> titles().equals("[初一数学有理数入门, 初一数学一元一次方程]"));

		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, -6);
		CalendarView calendar = timetable.findViewById(R.id.calendar);
		calendar.setDate(day.getTimeInMillis());
		// Idling lets the calendar build its month pages for the new date before they are
		// searched.
		ShadowLooper.idleMainLooper();
		// The month pages name each day as "dd MMMM yyyy"; tap that day on the page of its month.
		ViewGroup pager = (ViewGroup) ((ViewGroup) calendar.getChildAt(0)).getChildAt(0);
		// Each month page exposes a node for every day number, so the number alone could match on
		// any loaded page. The page is chosen by comparing the node's description with the
		// formatted date.
		for (int i = 0; i < pager.getChildCount(); i++) {
			AccessibilityNodeProvider month = pager.getChildAt(i).getAccessibilityNodeProvider();
			int date = day.get(Calendar.DAY_OF_MONTH);
			if (DateFormat.format("dd MMMM yyyy", day).toString()
					.equals(month.createAccessibilityNodeInfo(date).getContentDescription().toString())) {
				month.performAction(date, AccessibilityNodeInfo.ACTION_CLICK, null);
			}
		}
		waitFor(() -> titles().equals("[初一语文现代文阅读]"));
	}

	private String titles() {
		ShadowLooper.idleMainLooper();
		RecyclerView rows = timetable.findViewById(R.id.rcv_course);
		ArrayList<String> titles = new ArrayList<>();
		// The null check makes the result an empty list, printed as [], while the list view is not
		// yet in the layout.
		for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
			titles.add(((TextView) rows.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
		}
		return titles.toString();
	}
}
