/*
 * Shows the courses scheduled on the day picked in a CalendarView, starting with today. Each pick
 * turns the day into a start and end timestamp, shows a loading state and requests that range from
 * CourseRepository. The result switches the status layout to empty, success or error and feeds the
 * list adapter. A SerialDisposable holds only the latest request, so answers for days the user has
 * already left are dropped.
 */
package com.solmerel.future.live.busi.course.bought;

import android.os.Bundle;
import android.widget.CalendarView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solmerel.future.live.R;
import com.solmerel.future.live.api.CourseRepository;
import com.solmerel.future.live.base.BaseActivity;
import com.solmerel.future.live.model.CourseDetail;

import java.util.Calendar;
import java.util.List;

import io.reactivex.disposables.SerialDisposable;

public class TimetableActivity extends BaseActivity {
    @BindView(R.id.calendar)
    CalendarView mCalendar;

    @BindView(R.id.rcv_course)
    RecyclerView mRcvCourse;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    private SimpleCourseListAdapter adapter = new SimpleCourseListAdapter();
    /** The request for the day shown; choosing another day drops it. */
    private SerialDisposable dayRequest = new SerialDisposable();

    /**
     * month is zero-based, as both CalendarView and Calendar.MONTH use it. The range is built in
     * the device's default time zone.
     */
    private void loadCourses(int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // start is midnight of the chosen day.
        long start = calendar.getTimeInMillis();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        // end is 23:59:59.999 of the same day, so the range covers the whole day and no part of
        // the next.
        long end = calendar.getTimeInMillis();
        // statusLayoutManager must already exist, which is why onCreate calls initStatusLayout before the
        // first load.
        statusLayoutManager.showLoadingLayout();
        // Setting a new disposable disposes the previous request, so a slow reply for an earlier
        // day can no longer reach the adapter.
        dayRequest.set(CourseRepository.getCalendarCourses(start, end)
                .subscribe(this::onCoursesLoaded, this::onLoadError));
    }

    private void onDateChange(CalendarView view, int year, int month, int dayOfMonth) {
        loadCourses(year, month, dayOfMonth);
    }

    private void onLoadError(Throwable t) throws Exception {
        statusLayoutManager.showErrorLayout();
    }

    private void onCoursesLoaded(List<CourseDetail> courses) throws Exception {
        // An empty result shows the empty layout, but the list is still handed to the adapter so
        // that old rows are cleared.
        if (courses.size() == 0) {
            statusLayoutManager.showEmptyLayout();
        } else {
            statusLayoutManager.showSuccessLayout();
        }
        adapter.setCourses(courses);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timetable);
        ButterKnife.bind(this);
        setupToolbar(mToolbar);

        mCalendar.setOnDateChangeListener(this::onDateChange);
        // The SerialDisposable goes into the shared compositeDisposable, so clearing that
        // container also cancels the current day's request.
        compositeDisposable.add(dayRequest);

        // Must run before loadCourses, which calls statusLayoutManager.showLoadingLayout().
        initStatusLayout(mRcvCourse);
        mRcvCourse.setAdapter(adapter);

        // The first load uses today's date, before the user has touched the calendar.
        Calendar calendar = Calendar.getInstance();
        loadCourses(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }
}
