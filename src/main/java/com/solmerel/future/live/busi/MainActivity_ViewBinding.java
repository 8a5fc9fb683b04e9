package com.solmerel.future.live.busi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.solmerel.future.live.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    private View viewMainTab;
    private View viewCourseTab;
    private View viewInfoTab;

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        target.mIvMain = b_2.a(source, R.id.iv_main, "field 'mIvMain'", ImageView.class);
        target.mTvMain = b_2.a(source, R.id.tv_main, "field 'mTvMain'", TextView.class);
        target.mIvCourse = b_2.a(source, R.id.iv_course, "field 'mIvCourse'", ImageView.class);
        target.mTvCourse = b_2.a(source, R.id.tv_course, "field 'mTvCourse'", TextView.class);
        target.mIvInfo = b_2.a(source, R.id.iv_info, "field 'mIvInfo'", ImageView.class);
        target.mTvInfo = b_2.a(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
        view = b_2.a(source, R.id.ll_main, "method 'onClickTab'");
        viewMainTab = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View clickview) {
                target.onClickTab(clickview);
            }
        });
        view = b_2.a(source, R.id.ll_course, "method 'onClickTab'");
        viewCourseTab = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View clickview) {
                target.onClickTab(clickview);
            }
        });
        view = b_2.a(source, R.id.ll_info, "method 'onClickTab'");
        viewInfoTab = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View clickview) {
                target.onClickTab(clickview);
            }
        });
    }
}
