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
		TextView sign = detail.findViewById(R.id.btn_sign);
		TextView title = detail.findViewById(R.id.tv_title);
		waitFor(() -> title.getText().length() > 0);
		assertEquals("立即报名", sign.getText().toString());
		boolean[] booked = new boolean[1];
		CourseRepository.bookCourse("c05").subscribe(response -> booked[0] = true);
		waitFor(() -> booked[0]);

		BuySuccessActivity success = start(BuySuccessActivity.class, new Intent().putExtra("courseId", "c05"));
		click(success, R.id.btn_course);
		CourseHomepageActivity homepage = follow(success, CourseHomepageActivity.class);
		assertTrue(success.isFinishing());
		waitFor(() -> {
			TextView header = homepage.findViewById(R.id.tv_title); // the loading view stands in its place until the course is in
			return header != null && header.getText().toString().endsWith("数轴与绝对值");
		});
		waitFor(() -> "已报名去查看".equals(sign.getText().toString()));
	}
}
