/*
 * Shows a teacher's picture. After the activity is created, it reads the teacher id from the
 * arguments and fetches the teacher record. It then loads the value returned by getIntroduce()
 * into the image view through Glide. Request errors are ignored.
 */
package com.solmerel.future.live.busi.course.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.solmerel.future.live.R;
import com.solmerel.future.live.api.CourseRepository;
import com.solmerel.future.live.base.BaseFragment;
import com.solmerel.future.live.model.LiveTeacher;

/**
 * 讲师介绍 fragment
 */

public class TeacherIntroFragment extends BaseFragment {
    private String teacherId;

    private ImageView avatarView;

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is cached, so a later onCreateView on the same instance reuses it and
        // avatarView instead of inflating again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_teacher_introduction, container, false);
            avatarView = rootView.findViewById(R.id.iv_teacher);
        }

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        teacherId = bundle.getString("teacherId");
        compositeDisposable.add(CourseRepository.getTeacherInfo(teacherId).subscribe(t -> loadAvatar(t), e -> ignoreError(e)));
    }

    private void loadAvatar(LiveTeacher t) throws Exception {
        // Glide.with(this) ties the load to the fragment's lifecycle.
        Glide.with(this).load(t.getLiveTeacherDO().getIntroduce()).into(avatarView);
    }

    private static void ignoreError(Throwable t) throws Exception {
    }
}
