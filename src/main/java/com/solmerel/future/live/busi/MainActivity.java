/*
 * Hosts the three bottom tabs of the main screen. A tab click sets currentTab, and refreshTabs
 * then swaps the fragment, recolors the tab icons and adjusts the status bar, all driven by that
 * one field. Each fragment is created on its first visit and afterwards only hidden and shown, so
 * it keeps its state. If the user is logged out when a tab is clicked, the app opens identity
 * selection and closes every activity instead. Leaving with back needs a second press within two
 * seconds.
 */
package com.solmerel.future.live.busi;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solmerel.future.live.R;
import com.solmerel.future.live.base.BaseActivity;
import com.solmerel.future.live.base.BaseFragment;
import com.solmerel.future.live.busi.course.bought.MyCourseFragment;
import com.solmerel.future.live.busi.info.InfoFragment;
import com.solmerel.future.live.busi.login.IdentitySelectActivity;
import com.solmerel.future.live.busi.main.MainFragment;
import com.solmerel.future.live.busi.session.UserManager;
import com.solmerel.future.live.helper.ToastUtil;

public class MainActivity extends BaseActivity {

    @BindView(R.id.iv_main)
    ImageView mIvMain;
    @BindView(R.id.tv_main)
    TextView mTvMain;
    @BindView(R.id.iv_course)
    ImageView mIvCourse;
    @BindView(R.id.tv_course)
    TextView mTvCourse;
    @BindView(R.id.iv_info)
    ImageView mIvInfo;
    @BindView(R.id.tv_info)
    TextView mTvInfo;

    /**
     * Each tab's fragment is null until it is first shown, or until onAttachFragment adopts one
     * that the fragment manager re-attached.
     */
    private MainFragment mainFragment;
    private MyCourseFragment courseFragment;
    private InfoFragment infoFragment;
    /**
     * The fragment now visible; showFragment hides it before showing the next one.
     */
    private BaseFragment currentFragment;

    /**
     * Single source of truth for the selected tab; every refresh step reads it.
     */
    private Tab currentTab;

    private enum Tab {
        MAIN,
        COURSE,
        INFO
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // Always starts on the main tab, including after recreation.
        selectMainTab();
    }

    private void selectMainTab() {
        currentTab = Tab.MAIN;
        refreshTabs();
    }

    /**
     * 刷新首页底部Tab及Fragment
     */
    private void refreshTabs() {

        // All three steps read currentTab, so it must already hold the new tab before this call.
        showFragment();

        updateTabIcons();

        updateStatusBar();
    }

    private void updateStatusBar() {
        // A light status bar and drawing behind the status bar need API 23, so below that the bar
        // is left as it is. The info tab gets a transparent bar so its content shows underneath,
        // and the other tabs get a white one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(currentTab == Tab.INFO ? Color.TRANSPARENT : Color.WHITE);
        }
    }

    /**
     * 更新底部Tab图标
     */
    private void updateTabIcons() {
        // Resets all three tabs to unselected first, so only the branch below decides which tab is
        // highlighted.
        mTvCourse.setTextColor(getResources().getColor(R.color.main_bottom_unselected));
        mTvInfo.setTextColor(getResources().getColor(R.color.main_bottom_unselected));
        mTvMain.setTextColor(getResources().getColor(R.color.main_bottom_unselected));

        mIvMain.setImageResource(R.drawable.main_main);
        mIvInfo.setImageResource(R.drawable.main_info);
        mIvCourse.setImageResource(R.drawable.main_course);

        if (currentTab == Tab.MAIN) {
            mTvMain.setTextColor(getResources().getColor(R.color.main_bottom_selected));
            mIvMain.setImageResource(R.drawable.main_main_selected);
        } else if (currentTab == Tab.COURSE) {
            mTvCourse.setTextColor(getResources().getColor(R.color.main_bottom_selected));
            mIvCourse.setImageResource(R.drawable.main_course_selected);
        } else if (currentTab == Tab.INFO) {
            mIvInfo.setImageResource(R.drawable.main_info_selected);
            mTvInfo.setTextColor(getResources().getColor(R.color.main_bottom_selected));
        }
    }

    /**
     * 显示当前选中Tab对应的Fragment
     */
    private void showFragment() {
        // One transaction per switch hides the previous fragment, then adds the new one into
        // cl_content on its first visit or shows the existing one. Fragments are never removed.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        if (currentTab == Tab.MAIN) {
            if (mainFragment == null) {
                mainFragment = new MainFragment();
                // On the first call no fragment is visible yet, so there is nothing to hide.
                if (currentFragment == null) {
                    transaction.add(R.id.cl_content, mainFragment);
                } else {
                    transaction.hide(currentFragment).add(R.id.cl_content, mainFragment);
                }
            } else {
                transaction
                        .hide(currentFragment)
                        .show(mainFragment);
            }

            currentFragment = mainFragment;
        } else if (currentTab == Tab.COURSE) {
            if (courseFragment == null) {
                courseFragment = new MyCourseFragment();
                if (currentFragment == null) {
                    transaction.add(R.id.cl_content, courseFragment);
                } else {
                    transaction.hide(currentFragment).add(R.id.cl_content, courseFragment);
                }
            } else {
                transaction
                        .hide(currentFragment)
                        .show(courseFragment);
            }
            currentFragment = courseFragment;
        } else if (currentTab == Tab.INFO) {
            if (infoFragment == null) {
                infoFragment = new InfoFragment();
                // Unlike the other branches, this one always hides currentFragment, so it relies
                // on a fragment already being visible; that holds once onCreate has shown the main
                // tab.
                transaction
                        .hide(currentFragment)
                        .add(R.id.cl_content, infoFragment);
            } else {
                transaction
                        .hide(currentFragment)
                        .show(infoFragment);
            }

            currentFragment = infoFragment;
        }

        transaction.commit();
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);

        // After recreation the fragment manager re-attaches the fragments it restored, and
        // adopting them here keeps showFragment from adding second copies. Only a restored main
        // fragment becomes currentFragment, which matches selectMainTab in onCreate.
        if (mainFragment == null && fragment instanceof MainFragment) {
            mainFragment = (MainFragment) fragment;
            currentFragment = mainFragment;
        }

        if (courseFragment == null && fragment instanceof MyCourseFragment) {
            courseFragment = (MyCourseFragment) fragment;
        }

        if (infoFragment == null && fragment instanceof InfoFragment) {
            infoFragment = (InfoFragment) fragment;
        }
    }

    @OnClick(value = {R.id.ll_main, R.id.ll_course, R.id.ll_info})
    public void onClickTab(View view) {
        Tab tab = null;
        if (view.getId() == R.id.ll_main) {
            tab = Tab.MAIN;
        } else if (view.getId() == R.id.ll_course) {
            tab = Tab.COURSE;
        } else if (view.getId() == R.id.ll_info) {
            tab = Tab.INFO;
        } else {
            return;
        }

        // Clicking the tab that is already selected does nothing.
        if (currentTab == tab) {
            return;
        }

        currentTab = tab;
        // When logged out, this opens identity selection and closes every open activity, this one
        // included, instead of switching tabs.
        if (UserManager.getInstance().isLoggedOut()) {
            startActivity(new Intent(this, IdentitySelectActivity.class));
            finishAll();
        } else {
            refreshTabs();
        }
    }

    /**
     * Time in milliseconds of the last back press that showed the exit hint; it is zero until the
     * first press.
     */
    private long lastBackTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long now = System.currentTimeMillis();
            // Example: a press more than 2000 ms after lastBackTime shows the hint and consumes
            // the key without calling super. A second press 1500 ms later passes through to super,
            // which handles back as usual.
            if (now - lastBackTime > 2000) {
                ToastUtil.show("请再次点击退出按钮！");
                lastBackTime = now;
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
