/*
 * Subclasses add their Rx subscriptions to compositeDisposable so onDestroyView drops them along
 * with the view. They call initStatusLayout and setupToolbar while setting up their own views.
 */
package com.solmerel.future.live.base;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.solmerel.future.lib.android.status.StatusLayoutBuilder;

import io.reactivex.disposables.CompositeDisposable;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

/**
 * What BaseActivity gives activities, for fragments: requests that end with the view, a status
 * layout and a toolbar with this fragment's options menu.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Lives as long as the fragment object, across every view it creates.
     */
    public CompositeDisposable compositeDisposable = new CompositeDisposable();

    protected StatusLayoutManager statusLayoutManager;

    /**
     * Each call replaces the manager kept for this fragment and returns it, so the caller can
     * switch states.
     */
    public StatusLayoutManager initStatusLayout(View contentView) {
        statusLayoutManager = StatusLayoutBuilder.create(contentView).build();
        return statusLayoutManager;
    }

    /**
     * A null toolbar does nothing; otherwise the host must be a BaseActivity, and
     * setHasOptionsMenu lets this fragment's menu callbacks run.
     */
    public void setupToolbar(Toolbar toolbar) {
        if (toolbar == null) {
            return;
        }
        ((BaseActivity) getActivity()).setupToolbar(toolbar);
        setHasOptionsMenu(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear, not dispose: a fragment whose view comes back makes new requests
        compositeDisposable.clear();
    }
}
