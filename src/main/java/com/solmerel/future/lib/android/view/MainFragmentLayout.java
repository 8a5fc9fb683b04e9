/*
 * FrameLayout that passes the same window insets to every child, instead of stopping at the first
 * child that consumes them, so stacked fragment views that fit system windows each get them. On
 * API 20 and above, adding a child that has fitsSystemWindows requests a fresh inset pass so
 * late-added fragments also receive insets.
 */
package com.solmerel.future.lib.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowInsets;
import android.widget.FrameLayout;

public class MainFragmentLayout extends FrameLayout {
    public MainFragmentLayout(Context context){
        this(context, null);
    }
    public MainFragmentLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainFragmentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // KITKAT_WATCH is API 20, where requestApplyInsets and per-view inset dispatch are
        // available.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT_WATCH) {
            setOnHierarchyChangeListener(new OnHierarchyChangeListener() {
                @Override
                public void onChildViewAdded(View parent, View child) {
                    if (child.getFitsSystemWindows()) {
                        MainFragmentLayout.this.requestApplyInsets();
                    }
                }
                @Override
                public void onChildViewRemoved(View parent, View child) {}
            });
        }
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT_WATCH){
            final int count = getChildCount();
            for (int i = 0; i < count; i++) {
                final View view = getChildAt(i);
                // Each child gets the original insets and the return value is ignored, so one
                // child consuming insets does not take them from its siblings.
                view.dispatchApplyWindowInsets(insets);
            }
            // Returned unchanged, so the parent sees no insets consumed by this layout.
            return insets;
        }else{
            return onApplyWindowInsets(insets);
        }
    }
}
