/*
 * Shows a course's chapter outline in a RecyclerView. The view is inflated first. Once the
 * activity exists, the course id from the arguments drives a chapter request, and its result
 * becomes the list adapter. Request errors are swallowed, so on failure the list simply stays
 * empty.
 */
package com.solmerel.future.live.busi.course.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solmerel.future.live.R;
import com.solmerel.future.live.api.CourseRepository;
import com.solmerel.future.live.base.BaseFragment;
import com.solmerel.future.live.model.ChapterList;

import java.util.List;

public class CourseOutlineFragment extends BaseFragment {

    private RecyclerView recyclerView;
    /**
     * Null until the chapter request succeeds; each successful result replaces it with a new
     * adapter.
     */
    private CourseOutlineAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_outline, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // Arguments must be set and must carry "courseId"; a null getArguments() would throw here.
        String courseId = bundle.getString("courseId");
        compositeDisposable.add(CourseRepository.getChapters(courseId).subscribe(resp -> bindAdapter(resp), e -> ignoreError(e)));
    }

    private void bindAdapter(List<ChapterList> chapters) throws Exception {
        adapter = new CourseOutlineAdapter(chapters);
        recyclerView.setAdapter(adapter);
    }

    private static void ignoreError(Throwable t) throws Exception {
    }
}
