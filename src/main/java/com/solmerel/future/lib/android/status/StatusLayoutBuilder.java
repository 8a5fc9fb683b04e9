/*
 * Keeps the app's empty text in one place and hands back the builder unbuilt, so callers can still
 * change it before build().
 */
package com.solmerel.future.lib.android.status;

import android.view.View;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

/**
 * Starts a status layout over a content view with the app's default empty text; a caller may set
 * its own empty text and picture before building.
 */
public class StatusLayoutBuilder {

    public static StatusLayoutManager.Builder create(View contentView) {
        return new StatusLayoutManager.Builder(contentView)
                .setEmptyText("暂无数据");
    }
}
