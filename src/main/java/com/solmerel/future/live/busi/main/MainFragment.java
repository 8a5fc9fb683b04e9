/*
 * Runs the home screen: a banner carousel, a grade picker, a subject strip and a paged course list
 * with pull-to-refresh and load-more. On start it loads banners and grades. Once grades arrive it
 * selects the first grade, fills the subject strip and triggers a refresh, which loads page 1.
 * Changing the grade or subject refreshes the list again, and the subject id decides which
 * repository query runs. Course requests live in courseRequests so a reload or view teardown can
 * drop them; banner and grade requests go into compositeDisposable. A CourseEvent from the event
 * bus refetches just the matching row.
 */
package com.solmerel.future.live.busi.main;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.solmerel.future.live.R;
import com.solmerel.future.live.api.CourseRepository;
import com.solmerel.future.live.model.CourseDetail;
import com.solmerel.future.live.model.CourseUrl;
import com.solmerel.future.live.model.GradeSubjects;
import com.solmerel.future.live.base.BaseFragment;
import com.solmerel.future.live.busi.course.detail.CourseDetailActivity;
import com.solmerel.future.live.busi.course.detail.CourseEvent;
import com.solmerel.future.live.helper.CategoryRegistry;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页fragment
 */
public class MainFragment extends BaseFragment {
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.tv_grade)
    TextView mTvGrade;
    @BindView(R.id.iv_grade)
    ImageView mIvGrade;
    @BindView(R.id.rcv_subject)
    RecyclerView mRcvSubject;
    @BindView(R.id.ll_grade)
    LinearLayout mLlGrade;
    @BindView(R.id.rcv_course)
    RecyclerView mRcvCourse;
    @BindView(R.id.refresh_course)
    SmartRefreshLayout mRefreshCourse;
    private CourseListAdapter courseAdapter = new CourseListAdapter();
    private List<GradeSubjects> grades;
    private SubjectAdapter subjectAdapter;
    /**
     * Next page to request. It starts at 1 and moves on only when a reply arrives, so a failed
     * load-more retries the same page.
     */
    private int page = 1;
    private int gradeId = 0;
    /**
     * Ids "0" and "1" are the recommended and open-course entries that SubjectAdapter places
     * first. Any other id asks for that grade's courses in that subject.
     */
    private String subjectId = "0";
    private PopupWindow gradePopup;
    /**
     * Requests for the course list. A reload drops these, and only these, so a reply for an
     * earlier list cannot land in the new one.
     */
    private CompositeDisposable courseRequests = new CompositeDisposable();

    private Observable<List<CourseDetail>> fetchCourses(int page, int pageSize) {
        Observable<List<CourseDetail>> observable;
        if (this.subjectId.equals("0")) {
            observable = CourseRepository.getRecommendCourses(page, pageSize);
        } else if (this.subjectId.equals("1")) {
            observable = CourseRepository.getOpenCourses(page, pageSize);
        } else {
            // Only this query uses gradeId; the recommended and open-course lists ignore the
            // selected grade.
            observable = CourseRepository.getSubjectCourses(gradeId, this.subjectId, page, pageSize);
        }
        return observable;
    }

    private void init() {
        initViewState();
        initBanner();
        loadGrades();
        setupCourseList();
    }

    private void refreshCourseAt(final int position) {
        // Page position+1 with a page size of 1 fetches exactly the item at that index. Example:
        // the row at position 3 is refetched as page 4 of size 1, which is the fourth item. Errors
        // are ignored, leaving the row as it was.
        courseRequests.add(fetchCourses(position + 1, 1)
                .subscribe(list -> updateCourseAt(position, list), MainFragment::ignoreRefreshError));
    }

    private void updateCourseAt(int position, List<CourseDetail> list) throws Exception {
        // Any result other than exactly one item leaves the row unchanged.
        if (list.size() == 1) {
            courseAdapter.getCourses().set(position, list.get(0));
            courseAdapter.notifyDataSetChanged();
        }
    }

    private void onSubjectSelected(GradeSubjects.SubjectItem subjectItem) {
        subjectId = subjectItem.getSubjectId();
        // If autoRefresh does not start a refresh, the reload runs directly; otherwise onRefresh
        // performs it.
        if (!mRefreshCourse.autoRefresh()) {
            reloadCourses();
        }
    }

    private void onGradeSelected(GradeSubjects gradeSubjects) {
        mTvGrade.setText(gradeSubjects.getGradeName());
        gradeId = gradeSubjects.getGradeCode();
        // The strip is refilled before reading getSelectedId, so the id reflects whether the old
        // subject exists in the new grade. Example: picking a grade without the current subject
        // falls back to "0" and shows the recommended list.
        subjectAdapter.setSubjects(gradeSubjects.getSubjectVOs());
        subjectId = subjectAdapter.getSelectedId();
        subjectAdapter.notifyDataSetChanged();
        if (!mRefreshCourse.autoRefresh()) {
            reloadCourses();
        }
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        loadMoreCourses();
    }

    private static void ignoreRefreshError(Throwable ignore) throws Exception {
    }

    private void appendCourses(List<CourseDetail> list) throws Exception {
        // page advances before the empty check. finishLoadMoreWithNoMoreData then stops further
        // load-more after an empty page.
        page++;
        if (list.size() == 0) {
            mRefreshCourse.finishLoadMoreWithNoMoreData();
        } else {
            mRefreshCourse.finishLoadMore();
        }
        courseAdapter.addCourses(list);
        courseAdapter.notifyDataSetChanged();
    }

    private void openBannerTarget(List<String> courseIds, int position) {
        Intent intent;
        // Positions after the course banners belong to the two fixed images added in
        // onBannersLoaded. Example: with three course banners, positions 0 to 2 open courses, 3
        // opens QQContactActivity and 4 opens WXOfficialActivity.
        if (position == courseIds.size()) {
            intent = new Intent(getContext(), QQContactActivity.class);
        } else if (position == courseIds.size() + 1) {
            intent = new Intent(getContext(), WXOfficialActivity.class);
        } else {
            String courseId = courseIds.get(position);
            intent = new Intent(getContext(), CourseDetailActivity.class)
                    .putExtra("courseId", courseId);
        }
        startActivity(intent);
    }

    private void initViewState() {
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        reloadCourses();
    }

    /**
     * The courses already shown stay; the error view stands in only for an empty list.
     */
    private void onLoadMoreFailed(Throwable ignore) throws Exception {
        mRefreshCourse.finishLoadMore(false);
        if (courseAdapter.getCourses().isEmpty()) {
            statusLayoutManager.showErrorLayout();
        }
    }

    private void onGradesLoaded(List<GradeSubjects> list) throws Exception {
        grades = list;
        CategoryRegistry.setEntries(grades);
        // Expects a non-empty grade list, since the first grade becomes the initial selection. The
        // autoRefresh below starts the first course load through onRefresh.
        gradeId = list.get(0).getGradeCode();
        mTvGrade.setText(list.get(0).getGradeName());
        subjectAdapter = new SubjectAdapter(this::onSubjectSelected);
        subjectAdapter.setSubjects(grades.get(0).getSubjectVOs());
        mRcvSubject.setAdapter(subjectAdapter);
        mRefreshCourse.autoRefresh();
    }

    private void initBanner() {
        mBanner.setImageLoader(new com.youth.banner.loader.ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
        compositeDisposable.add(CourseRepository.getBanners().subscribe(this::onBannersLoaded, MainFragment::ignoreBannerError));
    }

    private void onRefreshFailed(Throwable ignore) throws Exception {
        mRefreshCourse.finishRefresh(false);
        statusLayoutManager.showErrorLayout();
    }

    private void onBannersLoaded(List<CourseUrl> list) throws Exception {
        List<String> banners = new ArrayList<>();
        List<String> courseIds = new ArrayList<>();
        for (CourseUrl url : list) {
            banners.add(url.getUrl());
            courseIds.add(url.getCourseId());
        }
        // These two asset images always follow the course banners, which the position mapping in
        // openBannerTarget relies on.
        banners.add("file:///android_asset/banner_end.png");
        banners.add("file:///android_asset/banner_end_2.png");
        mBanner.setImages(banners);
        mBanner.start();
        mBanner.setOnBannerListener(position -> openBannerTarget(courseIds, position));
    }

    private void loadGrades() {
        compositeDisposable.add(CourseRepository.getGradeSubjects().subscribe(this::onGradesLoaded, this::onGradesFailed));
    }

    private void onGradesFailed(Throwable ignore) throws Exception {
        statusLayoutManager.showErrorLayout();
    }

    private void setupCourseList() {
        initStatusLayout(mRcvCourse);
        mRcvCourse.setAdapter(courseAdapter);
        mRcvCourse.setLayoutManager(new LinearLayoutManager(getContext()));
        mRefreshCourse.setOnRefreshListener(this::onRefresh);
        mRefreshCourse.setOnLoadMoreListener(this::onLoadMore);
    }

    private static void ignoreBannerError(Throwable ignore) throws Exception {
    }

    private void reloadCourses() {
        courseRequests.clear();
        // Reset to 1 for the request, then advanced to 2 when the reply lands, so the next
        // load-more asks for page 2.
        page = 1;
        courseRequests.add(fetchCourses(page, 10).subscribe(new Consumer<List<CourseDetail>>() {
            @Override
            public void accept(List<CourseDetail> courseDetails) throws Exception {
                page++;
                // An empty first page shows the empty view. A non-empty one switches back to the
                // list, in case an error or empty view was showing.
                if (courseDetails.size() == 0) {
                    statusLayoutManager.showEmptyLayout();
                } else {
                    statusLayoutManager.showSuccessLayout();
                }
                mRefreshCourse.finishRefresh();
                courseAdapter.replaceCourses(courseDetails);
                courseAdapter.notifyDataSetChanged();

            }
        }, this::onRefreshFailed));
    }

    private void loadMoreCourses() {
        // Load-more requests share courseRequests, so a reload started in the meantime cancels
        // them.
        courseRequests.add(fetchCourses(page, 10).subscribe(this::appendCourses, this::onLoadMoreFailed));
    }

    private void showGradeArrowDown() {
        mIvGrade.setImageResource(R.drawable.grade_arrow_down);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    @OnClick(R.id.ll_grade)
    void onClickGrade() {
        // Does nothing until grades have loaded, since the popup is built from them.
        if (grades == null) {
            return;
        }
        // The popup is built once and reused, so its grade highlight and listeners persist between
        // openings.
        if (gradePopup == null) {
            gradePopup = new GradePopupWindow(getContext(), this::onGradeSelected,
                    this::showGradeArrowDown, grades);
        }
        if (gradePopup.isShowing()) {
            gradePopup.dismiss();
        } else {
            gradePopup.showAsDropDown(mLlGrade, 0, 0);
            // The arrow points up while the popup is open. showGradeArrowDown, passed as the
            // dismiss listener, turns it back on close.
            mIvGrade.setImageResource(R.drawable.grade_arrow_up);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps the subscription for the whole
        // fragment lifetime, not just while the view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing course requests here keeps any course reply from updating the list after the
        // view is gone.
        courseRequests.clear();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CourseEvent event) {
        // Only the first row with a matching course id is refetched.
        for (int i = 0; i < courseAdapter.getCourses().size(); i++) {
            CourseDetail detail = courseAdapter.getCourses().get(i);
            if (detail.getCourse().getCourseId().equals(event.getCourseId())) {
                refreshCourseAt(i);
                break;
            }
        }
    }
}
