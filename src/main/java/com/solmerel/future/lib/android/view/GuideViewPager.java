/*
 * One-time onboarding overlay: a FrameLayout holding a ViewPager of full-screen guide images,
 * placed over an Activity's content. Call setup to supply the preference key and image ids before
 * show. show reads a SharedPreferences flag under that key; if the guide was already seen it
 * reports onGuideSkipped, otherwise it attaches itself to the activity's content container and
 * fills the pager through GuideAdapter. Tapping the skip text, or the image on the last page,
 * calls dismiss, which writes false under the key, optionally detaches the view and reports
 * onGuideFinished. Page events are forwarded to an optional external listener.
 */
package com.solmerel.future.lib.android.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.solmerel.future.lib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 新手引导辅助类
 */
public class GuideViewPager extends FrameLayout implements ViewPager.OnPageChangeListener {

    /**
     * Every instance shares one private preferences file; the key keeps separate guides apart.
     */
    private SharedPreferences preferences = null;
    private GuideAdapter adapter;
    private ViewPager viewPager;
    private ViewGroup container;
    /**
     * Must be set through setup before show, because isFirstTime and setFirst both read it.
     */
    private String key = null;
    private int[] guideImages = null;
    /**
     * Reset to 0 when pages are built, set to the selected page on each selection, and set to the
     * image count (one past the last page) on dismiss.
     */
    private int currentPosition = 0;
    private boolean removeOnFinish = true;
    private ViewPager.OnPageChangeListener pageListener;
    private GuideViewPagerListener listener;
    /**
     * Static, so setImages on any instance overwrites the same array for all of them; show reads
     * the instance's own guideImages, which setImages and setup set.
     */
    public static int[] images;

    public interface GuideViewPagerListener {
        public void onGuideFinished(GuideViewPager guideViewPager);
        public void onGuideSkipped(GuideViewPager guideViewPager);
    }

    /**
     * Inflates guide_view for each page and shows that page's image. The single click listener
     * goes on the skip text of every page, but on the image only for the last page.
     */
    private static class GuideAdapter extends ListPagerAdapter<Integer> {

        private View.OnClickListener lastGuideClickListener;

        public GuideAdapter(Context context) {
            super(context);
        }

        @Override
        public View createView(int position) {
            return LayoutInflater.from(context).inflate(R.layout.guide_view, null);
        }

        @Override
        public void bindView(View view, Integer resId, int position) {
            ImageView img = view.findViewById(R.id.img_guide);
            TextView tvSkip = view.findViewById(R.id.tv_skip);
            img.setImageResource(resId);
            // For example, with 3 images only the image at position 2 dismisses the guide when
            // tapped.
            if (position == getCount() - 1) {
                img.setOnClickListener(lastGuideClickListener);
            }
            tvSkip.setOnClickListener(lastGuideClickListener);
        }

        public void setLastGuideOnClickListener(View.OnClickListener listener) {
            this.lastGuideClickListener = listener;
        }
    }

    public GuideViewPager(Context context) {
        this(context, null);
    }

    public GuideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Uses the application context, so the preferences are not tied to the activity passed to
        // show.
        this.preferences = context.getApplicationContext().getSharedPreferences("GuideHelperPre", Context.MODE_PRIVATE);
        initViewPager();
    }

    private void initViewPager() {
        viewPager = new ViewPager(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        viewPager.setLayoutParams(params);
        this.addView(viewPager);

        // Registers this view as the pager's listener so it can track currentPosition and forward
        // events to pageListener.
        viewPager.setOnPageChangeListener(this);
    }

    private void dismiss() {
        setFirst(false);
        if (guideImages != null) {
            currentPosition = guideImages.length;
        }

        // container is set by show before any page exists, so it is non-null whenever a click can
        // reach dismiss.
        if (removeOnFinish) {
            container.removeView(this);
        }
        if (listener != null) {
            listener.onGuideFinished(this);
        }
    }

    private boolean isFirstTime() {
        // A key that was never written defaults to true, so the guide counts as unseen.
        return preferences.getBoolean(key, true);
    }

    private void setFirst(boolean isFirst) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, isFirst);
        // commit writes synchronously, so the seen flag is stored before onGuideFinished runs.
        editor.commit();
    }

    /**
     * 设置引导页面
     */
    private void setGuideImgResIds(int[] imgResIds) {
        // This view must have no parent here, since addView throws otherwise, so show can run only
        // once while the guide is attached.
        container.addView(this);
        List<Integer> items = new ArrayList<>();
        
        // The loop is bounded by guideImages.length; the only caller passes guideImages itself, so
        // both arrays have the same length.
        for (int i = 0; i < guideImages.length; i ++) {
            items.add(imgResIds[i]);
        }
        currentPosition = 0;
        adapter = new GuideAdapter(getContext());
        adapter.setItems(items);
        viewPager.setAdapter(adapter);
        adapter.setLastGuideOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 显示引导页面
     */
    public void show(Activity activity) {
        // A guide already seen reports skipped even if no images were set.
        if (!isFirstTime()) {
            if (listener != null) {
                listener.onGuideSkipped(this);
            }
            return;
        }
        // With no images the method returns without any callback.
        if (guideImages == null) {
            return;
        }

        // Prefers the android.R.id.content frame and falls back to the decor view. If neither is a
        // ViewGroup, nothing is shown and no callback fires.
        View view = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        if (view instanceof ViewGroup) {
            container = (ViewGroup)view;
            setGuideImgResIds(guideImages);
        }
    }

    public void setup(String key, int[] imgResIds) {
        this.key = key;
        this.guideImages = imgResIds;
    }

    public ViewPager getViewPager() {
        return this.viewPager;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pageListener != null) {
            pageListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageListener != null) {
            pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        if (pageListener != null) {
            pageListener.onPageSelected(position);
        }
    }

    public void setCurrentItem(int item) {
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        viewPager.setCurrentItem(item);
    }

    public void setGuideViewPagerListener(GuideViewPagerListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike setup, this does not set the key, and it also overwrites the shared static images
     * array.
     */
    public void setImages(int[] imageResId) {
        images = imageResId;
        this.guideImages = imageResId;
    }

    /**
     * Passing false keeps the view attached after dismiss, leaving its removal to the caller.
     */
    public void setNeedRemoveGuideView(boolean needRemove) {
        this.removeOnFinish = needRemove;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageListener = listener;
    }
}
