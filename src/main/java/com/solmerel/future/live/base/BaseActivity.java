/*
 * Shared base for every screen in the app. It keeps a process-wide list of live activities so that
 * finishAll can close them together, and it owns a CompositeDisposable that onDestroy disposes. It
 * reports page start and end to MobclickAgent on resume and pause, and it offers helpers for a
 * centered toolbar title and a status layout. Subclasses must call super in onCreate and
 * onDestroy, or the activity never enters or leaves the list and its subscriptions are never
 * disposed.
 */
package com.solmerel.future.live.base;

import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.orhanobut.logger.Logger;
import com.solmerel.future.lib.android.status.StatusLayoutBuilder;
import com.solmerel.future.live.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Static, so it spans all BaseActivity instances; onCreate adds each activity in creation
     * order and onDestroy removes it.
     */
    private static final List<BaseActivity> activities = new ArrayList<>();

    /**
     * Subclasses add their subscriptions here, and onDestroy disposes them all together.
     */
    public CompositeDisposable compositeDisposable = new CompositeDisposable();

    protected StatusLayoutManager statusLayoutManager;

    /**
     * Builds and remembers the status layout for contentView, replacing any manager this activity
     * held before.
     */
    public StatusLayoutManager initStatusLayout(View contentView) {
        statusLayoutManager = StatusLayoutBuilder.create(contentView).build();
        return statusLayoutManager;
    }

    public void setupToolbar(Toolbar toolbar) {
        if (toolbar == null) {
            return;
        }

        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            return;
        }

        // The title is copied from the toolbar once, so it must be set before this call; later
        // changes to the toolbar title do not reach this view.
        TextView textView = new TextView(this);
        Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setTextSize(18);
        textView.setTextColor(getResources().getColor(R.color.title));
        layoutParams.gravity = Gravity.CENTER;
        textView.setLayoutParams(layoutParams);
        textView.setText(toolbar.getTitle());

        toolbar.addView(textView);

        // Hides the action bar's own title so that only the centered view shows.
        actionBar.setDisplayShowTitleEnabled(false);
    }

    public void finishAll() {
        // finish() only schedules destruction, so each onDestroy removal runs later against the
        // already cleared list, and this loop does not change the list it walks.
        for (BaseActivity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activities.add(this);
        Logger.d("当前Activity为" + getClass().getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        activities.remove(this);

        compositeDisposable.dispose();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up button closes this screen; the event still goes to super, which
        // supplies the return value.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page end is reported before the session pause, the reverse of the order used in
        // onResume.
        MobclickAgent.onPageEnd(getClass().getName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(getClass().getName());
    }
}
