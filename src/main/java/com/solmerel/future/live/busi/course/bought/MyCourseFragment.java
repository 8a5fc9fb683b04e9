/*
 * Shows the user's bought courses under a tab bar inside a pull-to-refresh layout. Every load goes
 * through loadCourses, which drops pending requests and asks CourseRepository for the selected
 * tab's list. The result sets the status layout to empty, success or error and ends the refresh
 * animation. The first load starts by posting autoRefresh once the view exists. A tab change
 * either starts a refresh, whose listener loads, or loads directly. The menu's timetable item
 * opens TimetableActivity.
 */
package com.solmerel.future.live.busi.course.bought;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solmerel.future.live.R;
import com.solmerel.future.live.api.CourseRepository;
import com.solmerel.future.live.base.BaseFragment;
import com.solmerel.future.live.model.CourseDetail;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

public class MyCourseFragment extends BaseFragment {


    @BindView(R.id.tab)
    TabLayout mTabLayout;
    @BindView(R.id.rcv_course)
    RecyclerView mRcvCourse;
    @BindView(R.id.refresh_course)
    SmartRefreshLayout mRefreshCourse;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * The tab position is passed straight to getMyCourses. It starts at 0, the first tab, and
     * changes only in onTabSelected.
     */
    private int selectedTab = 0;

    private SimpleCourseListAdapter courseAdapter = new SimpleCourseListAdapter();

    private void loadCourses() {
        // Clearing first drops any request still pending, so an older tab's late result cannot
        // overwrite the new tab's list.
        compositeDisposable.clear();
        compositeDisposable.add(CourseRepository.getMyCourses(selectedTab)
                .subscribe(this::onCoursesLoaded, this::onCoursesFailed));
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadCourses();
    }

    private void onCoursesFailed(Throwable throwable) throws Exception {
        // false ends the pull animation as a failed refresh.
        mRefreshCourse.finishRefresh(false);
        statusLayoutManager.showErrorLayout();
    }

    private void onCoursesLoaded(List<CourseDetail> data) throws Exception {
        // An empty list shows the empty state but is still handed to the adapter, so the previous
        // tab's rows are removed.
        if (data.size() == 0) {
            statusLayoutManager.showEmptyLayout();
        } else {
            statusLayoutManager.showSuccessLayout();
        }
        mRefreshCourse.finishRefresh();
        courseAdapter.setCourses(data);
    }

    private void autoRefresh() {
        mRefreshCourse.autoRefresh();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Posting defers autoRefresh until after the current layout pass; the refresh listener
        // then calls loadCourses.
        mRefreshCourse.post(this::autoRefresh);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_course_my, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_course, container, false);
        ButterKnife.bind(this, v);
        setupToolbar(mToolbar);
        initStatusLayout(mRcvCourse);

        mRcvCourse.setAdapter(courseAdapter);
        mRefreshCourse.setOnRefreshListener(this::onRefresh);

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Stored before loading, so loadCourses requests the newly selected tab.
                selectedTab = tab.getPosition();
                // 未能触发自动刷新时直接加载
                if (!mRefreshCourse.autoRefresh()) {
                    loadCourses();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });

        return v;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_timetable) {
            startActivity(new Intent(getActivity(), TimetableActivity.class));
        }
        // super still runs for every item, including the timetable item.
        return super.onOptionsItemSelected(item);
    }
}
