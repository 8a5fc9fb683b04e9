/*
 * Shows one course's details: banner, styled title, chapters, teacher, prices, a three-tab pager
 * and a sign-up button whose label and action depend on whether the course was bought or
 * enrollment is closed. The course comes either as a serialized "course" extra, which is parsed
 * and shown at once, or as a "courseId" extra, which is fetched from CourseRepository behind a
 * loading state. bindCourse then draws every part from the course field. A CourseEvent on the
 * EventBus triggers a fresh fetch by courseId, and the button routes to login, the course homepage
 * or payment.
 */
package com.solmerel.future.live.busi.course.detail;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.solmerel.future.lib.utils.text.PriceFormatter;
import com.solmerel.future.lib.android.view.ViewPagerInScrollView;
import com.solmerel.future.live.R;
import com.solmerel.future.live.api.CourseRepository;
import com.solmerel.future.live.base.BaseActivity;
import com.solmerel.future.live.busi.course.bought.CourseHomepageActivity;
import com.solmerel.future.live.busi.course.pay.PayChooseActivity;
import com.solmerel.future.live.busi.login.IdentitySelectActivity;
import com.solmerel.future.live.busi.session.UserManager;
import com.solmerel.future.live.model.CourseDetail;
import com.solmerel.future.live.widget.BorderedBadgeSpan;
import com.solmerel.future.live.widget.RoundBackgroundSpan;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseDetailActivity extends BaseActivity {
    /**
     * Set either from the intent or from a fetch. bindCourse and toSign read it directly.
     */
    private CourseDetail course;

    /**
     * Kept so that a CourseEvent can refetch the course even when it first arrived as an extra.
     */
    private String courseId;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.iv_banner)
    ImageView mIvBanner;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_time)
    TextView mTvTime;

    @BindView(R.id.tv_teacher)
    TextView mTvTeacher;

    @BindView(R.id.tv_price)
    TextView mTvPrice;

    @BindView(R.id.ll_price)
    LinearLayout mLlPrice;

    @BindView(R.id.tv_original_price)
    TextView mTvOriginalPrice;

    @BindView(R.id.btn_sign)
    Button mBtnSign;

    @BindView(R.id.rl_bottom)
    RelativeLayout mRlBottom;

    @BindView(R.id.tab)
    TabLayout mTab;

    @BindView(R.id.view_pager)
    ViewPagerInScrollView mViewPager;

    private void onCourseLoaded(CourseDetail course) throws Exception {
        this.course = course;
        statusLayoutManager.showSuccessLayout();
        bindCourse();
    }

    /**
     * Records the pager's current height before the adapter is set. It is run through post so that
     * the height has been measured by then.
     */
    private void attachPagerAdapter(CoursePagerAdapter adapter) {
        mViewPager.setOrigHeight(mViewPager.getHeight());
        mViewPager.setAdapter(adapter);
        mTab.setupWithViewPager(mViewPager);
    }

    /**
     * A failed fetch shows the empty layout, not an error layout.
     */
    private void onLoadError(Throwable t) throws Exception {
        statusLayoutManager.showEmptyLayout();
    }

    /**
     * Runs again on every CourseEvent, and so sets up the status layout again each time.
     */
    private void loadCourseById() {
        initStatusLayout(findViewById(R.id.rl_main));
        statusLayoutManager.showLoadingLayout();
        compositeDisposable.add(
                CourseRepository.getCourseOrder(courseId)
                        .subscribe(
                                this::onCourseLoaded,
                                this::onLoadError
                        )
        );
    }

    /**
     * Loads the banner with Glide, then fills the header, the pager and the price block, all from
     * the same course field.
     */
    private void bindCourse() {
        Glide.with(this)
                .load(course.getCourse().getBanner())
                .into(mIvBanner);
        bindHeader();
        setupPager();
        bindPrice();
    }

    private void bindPrice() {
        mTvPrice.setText(PriceFormatter.format(course.getCourse().getPrice()));
        mTvOriginalPrice.setText(String.format("原价：%s元", PriceFormatter.format(course.getCourse().getOldPrice())));
        // ORs in the strike-through flag so the paint flags the view already has are kept.
        mTvOriginalPrice.setPaintFlags(mTvOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        Drawable background;
        // Three button states, checked in order: bought gives orange "已报名去查看"; otherwise a
        // non-zero enroll gives gray "报名已截止"; otherwise orange "立即报名". toSign checks the same
        // conditions in the same order.
        if (course.getCourse().getHasBuy()) {
            mBtnSign.setText("已报名去查看");
            background = getResources().getDrawable(R.drawable.ripple_orange, getTheme());
        } else if (course.getCourse().getEnroll() != 0) {
            mBtnSign.setText("报名已截止");
            background = getResources().getDrawable(R.drawable.ripple_gray, getTheme());
        } else {
            mBtnSign.setText("立即报名");
            background = getResources().getDrawable(R.drawable.ripple_orange, getTheme());
        }
        mBtnSign.setBackground(background);
    }

    private void setupPager() {
        List<Fragment> fragments = new ArrayList<>();
        // A single Bundle is shared as arguments by all three fragments, each of which reads only
        // the keys it needs.
        Bundle bundle = new Bundle();
        bundle.putString("teacherId", course.getCourse().getTeacherId());
        bundle.putString("courseId",course.getCourse().getCourseId());
        bundle.putString("course", course.toString());
        CourseIntroductionFragment courseIntroduction = new CourseIntroductionFragment();
        courseIntroduction.setArguments(bundle);
        fragments.add(courseIntroduction);
        CourseOutlineFragment courseOutline = new CourseOutlineFragment();
        courseOutline.setArguments(bundle);
        fragments.add(courseOutline);
        TeacherIntroFragment teacherIntro = new TeacherIntroFragment();
        teacherIntro.setArguments(bundle);
        fragments.add(teacherIntro);
        CoursePagerAdapter adapter;
        adapter = new CoursePagerAdapter(getSupportFragmentManager(), fragments);
        // The adapter is attached after layout, so that attachPagerAdapter reads a measured
        // height.
        mViewPager.post(() -> attachPagerAdapter(adapter));
        // A limit of 3 covers every neighbor of any of the three pages, so none of them is torn
        // down when the user switches tabs.
        mViewPager.setOffscreenPageLimit(3);
    }

    private void bindHeader() {
        CourseDetail.CourseInfo courseInfo = course.getCourse();
        String grade = courseInfo.getGradeName();
        String subject = courseInfo.getSubjectName();
        // Same layout as the list row: grade span at 0..grade.length(), subject span right after
        // it, and the name left unstyled.
        SpannableString spannableString = new SpannableString(courseInfo.getGradeName() + courseInfo.getSubjectName() + courseInfo.getName());
        spannableString.setSpan(new RoundBackgroundSpan(), 0, grade.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new BorderedBadgeSpan(), grade.length(), grade.length() + subject.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvTitle.setText(spannableString);
        mTvTime.setText(course.getChaptersText());
        // Unlike the list row, the teacher name is shown with no prefix.
        mTvTeacher.setText(course.getCourse().getTeacherName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_detail);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so CourseEvents reach only a live
        // activity.
        EventBus.getDefault().register(this);
        setupToolbar(mToolbar);

        // A "course" extra is parsed and shown at once, with no network call. Otherwise only an id
        // is available and the course is fetched.
        if (getIntent().hasExtra("course")) {
            String courseStr = getIntent().getStringExtra("course");
            this.course = CourseDetail.parse(courseStr);
            courseId = course.getCourse().getCourseId();
            bindCourse();
        } else {
            courseId = getIntent().getStringExtra("courseId");
            loadCourseById();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_course_detail, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CourseEvent courseEvent) {
        loadCourseById();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the notice item is handled here. Every item still reaches super.
        switch (item.getItemId()) {
            case R.id.menu_notice:
                startActivity(new Intent(this, CourseNoticeActivity.class));
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.btn_sign)
    public void toSign() {
        Intent intent = null;
        UserManager userManager = UserManager.getInstance();
        // A logged-out user has every activity finished and is sent to identity selection before
        // the course is looked at.
        if (userManager.isLoggedOut()) {
            finishAll();
            startActivity(new Intent(this, IdentitySelectActivity.class));
            return;
        }
        if (course.getCourse().getHasBuy()) {
            intent = new Intent(this, CourseHomepageActivity.class);
            intent.putExtra("courseId", course.getCourse().getCourseId());
            intent.putExtra("course", course.toString());
        } else if (course.getCourse().getEnroll() != 0) {
            return;
        } else {
            intent = new Intent(this, PayChooseActivity.class).putExtra("course", course.toString());
        }
        startActivity(intent);
    }
}
