/*
 * Shows one bought course: a styled title, a chapter summary, a teacher line and the chapter
 * outline list. If the intent carries a "course" JSON extra, it is parsed and shown at once.
 * Otherwise a loading state covers the main layout while the course is fetched by courseId, and it
 * is bound on success. Both paths end in bindCourseData, which moves the status layout onto the
 * outline list and requests the chapters for the shared chapterAdapter.
 */
package com.solmerel.future.live.busi.course.bought;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solmerel.future.live.R;
import com.solmerel.future.live.api.CourseRepository;
import com.solmerel.future.live.model.ChapterList;
import com.solmerel.future.live.model.CourseDetail;
import com.solmerel.future.live.base.BaseActivity;
import com.solmerel.future.live.widget.BorderedBadgeSpan;
import com.solmerel.future.live.widget.RoundBackgroundSpan;

import java.util.List;

public class CourseHomepageActivity extends BaseActivity {

    @BindView(R.id.tv_teacher)
    TextView mTvTeacher;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.rcv_outline)
    RecyclerView mRcvOutline;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ll_main)
    LinearLayout mLlMain;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    private CourseDetail course;
    /**
     * Created once with the activity and reused as the outline adapter. onChaptersLoaded replaces
     * its items.
     */
    private CourseChapterAdapter chapterAdapter = new CourseChapterAdapter();

    /**
     * Only the error state is shown. course stays null and bindCourseData is not reached.
     */
    private void onCourseFetchFailed(Throwable throwable) throws Exception {
        statusLayoutManager.showErrorLayout();
    }

    private void onCourseLoaded(CourseDetail detail) throws Exception {
        statusLayoutManager.showSuccessLayout();
        this.course = detail;
        bindCourseData();
    }

    /**
     * Runs after bindCourseData has pointed the status layout at the outline list, so these states
     * cover the list.
     */
    private void onChaptersLoaded(List<ChapterList> data) throws Exception {
        statusLayoutManager.showSuccessLayout();
        chapterAdapter.setItems(data);
    }

    private void onLoadFailed(Throwable error) throws Exception {
        statusLayoutManager.showErrorLayout();
    }

    private void bindCourseData() {
        //找到传递的参数
        String courseId = getIntent().getStringExtra("courseId");
        setupToolbar(mToolbar);
        // course must be set before this call, and both callers assign it first.
        final CourseDetail.CourseInfo courseDO = course.getCourse();

        final String gradeName = courseDO.getGradeName();
        final String subjectName = courseDO.getSubjectName();
        // Spans index into the joined text. With a 7-char grade and a 4-char subject, the round
        // background covers 0–7 and the badge covers 7–11; the course name after them stays plain.
        SpannableString text = new SpannableString(gradeName + subjectName + courseDO.getName());
        text.setSpan(new RoundBackgroundSpan(), 0, gradeName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new BorderedBadgeSpan(), gradeName.length(), gradeName.length() + subjectName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvTitle.setText(text);

        mTvTime.setText(course.getChaptersText());
        mTvTeacher.setText(String.format("主讲老师：%s", courseDO.getTeacherName()));

        mRcvOutline.setAdapter(chapterAdapter);
        // Called after setAdapter; from here on, status states apply to the outline list rather
        // than the whole page.
        initStatusLayout(mRcvOutline);
        //获取课程章节信息
        compositeDisposable.add(CourseRepository.getChapters(courseId)
                .subscribe(this::onChaptersLoaded, this::onLoadFailed));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_homepage);
        // Binding must follow setContentView, because the views are looked up in that content.
        ButterKnife.bind(this);

        if (getIntent().hasExtra("course")) {
            course = CourseDetail.parse(getIntent().getStringExtra("course"));
            bindCourseData();
        } else {
            String courseId = getIntent().getStringExtra("courseId");
            // On this path the loading and error states cover the whole main layout until the
            // course arrives.
            initStatusLayout(mLlMain);
            statusLayoutManager.showLoadingLayout();
            compositeDisposable.add(
                    CourseRepository.getCourseOrder(courseId)
                            .subscribe(this::onCourseLoaded, this::onCourseFetchFailed));
        }
    }
}
