/*
 * Shows the course notice screen, inflating its layout and setting up its toolbar through
 * BaseActivity.setupToolbar.
 */
package com.solmerel.future.live.busi.course.detail;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.solmerel.future.live.R;
import com.solmerel.future.live.base.BaseActivity;

public class CourseNoticeActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_notice);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setupToolbar(toolbar);
    }
}
