/*
 * Shows the introduction tab of a course: target audience, introduction text, chapter count and a
 * description image. The view is inflated and bound in onCreateView, and it is filled in onStart
 * from the serialized course in the fragment arguments, set by CourseDetailActivity.setupPager.
 */
package com.solmerel.future.live.busi.course.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.solmerel.future.live.R;
import com.solmerel.future.live.base.BaseFragment;
import com.solmerel.future.live.model.CourseDetail;

import java.util.Locale;

public class CourseIntroductionFragment extends BaseFragment {
    @BindView(R.id.tv_course_object)
    TextView mTvCourseObject;

    @BindView(R.id.tv_course_introduction)
    TextView mTvCourseIntroduction;

    @BindView(R.id.tv_course_time)
    TextView mTvCourseTime;

    @BindView(R.id.iv_course_description)
    ImageView mIvCourseDescription;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_introduction, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Expects a "course" argument. Without arguments, getArguments returns null and this line
        // throws.
        CourseDetail course = CourseDetail.parse(getArguments().getString("course"));
        CourseDetail.CourseInfo courseInfo = course.getCourse();
        mTvCourseObject.setText(courseInfo.getTarget());
        mTvCourseIntroduction.setText(courseInfo.getIntroduce());
        // Locale.CHINA fixes the digit format; for example, 12 chapters gives "12节课".
        mTvCourseTime.setText(String.format(Locale.CHINA, "%d节课", courseInfo.getChapterNumber()));
        Glide.with(this).load(courseInfo.getDescription()).into(mIvCourseDescription);
    }
}
