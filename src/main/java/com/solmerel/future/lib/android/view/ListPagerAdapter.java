/*
 * PagerAdapter base backed by a list. Subclasses supply createView and bindView, and
 * instantiateItem inserts the created view and returns it as the page key, which isViewFromObject
 * compares by identity. notifyDataSetChanged makes the pager rebuild every current page rather
 * than keep stale views.
 */
package com.solmerel.future.lib.android.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class ListPagerAdapter<E> extends PagerAdapter {

    /**
     * notifyDataSetChanged sets this to the item count. Each later getItemPosition call returns
     * POSITION_NONE and decrements it until it reaches zero; with 3 items, the next 3 calls force
     * their pages to be destroyed and re-created.
     */
    private int pendingRefreshCount = 0;
    protected Context context = null;
    protected List<E> items = new ArrayList<>();


    public ListPagerAdapter(Context context) {
        this.context = context;
    }

    public abstract View createView(int position);
    public abstract void bindView(View view, E item, int position);

    /**
     * Copies the given list into this adapter's own list without notifying, so a caller with an
     * attached pager must also call notifyDataSetChanged.
     */
    public void setItems(List<E> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    public Object getItem(int position) {
        // An out-of-range position returns null instead of throwing.
        if (position < 0 || position >= getCount())
            return null;
        return items.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public int getCount() {
        return items.size();
    }
    @Override
    public int getItemPosition(Object object) {
        if (pendingRefreshCount > 0) {
            --pendingRefreshCount;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = createView(position);
        // When createView returns null, nothing is added and null becomes the page key.
        if (view == null) {
            return view;
        }
        container.addView(view, 0);
        bindView(view, (E)getItem(position), position);
        return view;
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void notifyDataSetChanged() {
        // Set before super, because super's notification makes the pager call getItemPosition for
        // its pages.
        this.pendingRefreshCount = getCount();
        super.notifyDataSetChanged();
    }
}
