/*
 * Checks what happens after a booking. The course detail first offers sign-up. The booking is then
 * made directly through CourseRepository. Finally, the success screen's button opens the course
 * homepage, finishes itself, and makes the detail screen still open behind it switch its sign
 * button to the booked label.
 */
package com.solmerel.future.live.busi.course.bought;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;

import com.solmerel.future.live.AppTestBase;
import com.solmerel.future.live.R;
import com.solmerel.future.live.api.CourseRepository;
import com.solmerel.future.live.busi.course.detail.CourseDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class BuySuccessActivityTest extends AppTestBase {

	@Test
	public void buttonOpensTheCourseHomepageAndRefreshesTheDetail() {
		login(PUPIL);
		CourseDetailActivity detail = start(CourseDetailActivity.class, new Intent().putExtra("courseId", "c05"));
		waitForText(detail, R.id.tv_title);
		TextView sign = detail.findViewById(R.id.btn_sign);
		assertEquals("立即报名", sign.getText().toString());
		// A one-element array holds the flag because the lambda can only capture effectively final
		// locals.
		boolean[] booked = new boolean[1];
		CourseRepository.bookCourse("c05").subscribe(response -> booked[0] = true);
		waitFor(() -> booked[0]);

		BuySuccessActivity success = start(BuySuccessActivity.class, new Intent().putExtra("courseId", "c05"));
		click(success, R.id.btn_course);
		CourseHomepageActivity homepage = follow(success, CourseHomepageActivity.class);
		assertTrue(success.isFinishing());
		waitForText(homepage, R.id.tv_title);
		assertTrue(text(homepage, R.id.tv_title).endsWith("数轴与绝对值"));
		waitFor(() -> "已报名去查看".equals(sign.getText().toString()));
	}
}
