/*
 * Serves a fixed list of fragments to a ViewPager, with tab titles looked up by position in a
 * three-entry array. The fragments list sets the page count. Its order must match the titles:
 * introduction, outline, teacher.
 */
package com.solmerel.future.live.busi.course.detail;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class CoursePagerAdapter extends FragmentPagerAdapter {
    /**
     * Indexed by position in getPageTitle, so a fragments list longer than three throws an
     * ArrayIndexOutOfBoundsException when the fourth tab's title is asked for.
     */
    private String[] titles = {
            "课程介绍", "课程大纲", "老师介绍"
    };

    private List<Fragment> fragments;

    public CoursePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the fragments list, not from titles.
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
