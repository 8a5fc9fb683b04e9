/*
 * Shows the purchase-success screen, whose course button opens the course homepage for the
 * intent's courseId, posts a CourseEvent carrying that id on the default EventBus, and then closes
 * this screen.
 */
package com.solmerel.future.live.busi.course.bought;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.solmerel.future.live.R;
import com.solmerel.future.live.base.BaseActivity;
import com.solmerel.future.live.busi.course.detail.CourseEvent;

import org.greenrobot.eventbus.EventBus;

public class BuySuccessActivity extends BaseActivity {

    private void openCourseAndFinish(View v) {
        final String courseId = getIntent().getStringExtra("courseId");
        // Only courseId is passed, not a "course" JSON extra, so CourseHomepageActivity fetches
        // the course by id.
        startActivity(new Intent(this, CourseHomepageActivity.class)
                .putExtra("courseId", courseId));
        EventBus.getDefault().post(new CourseEvent(courseId));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_success);

        setupToolbar(findViewById(R.id.toolbar));

        findViewById(R.id.btn_course).setOnClickListener(this::openCourseAndFinish);
    }

}
