// Stand-in for PictureSelector 2.x's selection settings (com.luck.picture.lib); not the real library.
package com.luck.picture.lib;

import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * Holds the capture or pick intent and starts it for a result. The platform's intents take none
 * of the picker's own settings, so the setters whose meaning the app does not tell keep the
 * caller's names and change nothing.
 */
public class PictureSelectionModel {
    private final Fragment fragment;
    private final Intent intent;

    PictureSelectionModel(Fragment fragment, Intent intent) {
        this.fragment = fragment;
        this.intent = intent;
    }

    public PictureSelectionModel a(boolean value) {
        return this;
    }

    public PictureSelectionModel a(int value) {
        return this;
    }

    public PictureSelectionModel b(boolean value) {
        return this;
    }

    public PictureSelectionModel b(int value) {
        return this;
    }

    public PictureSelectionModel c(boolean value) {
        return this;
    }

    public PictureSelectionModel c(int value) {
        return this;
    }

    public PictureSelectionModel d(boolean value) {
        return this;
    }

    public PictureSelectionModel e(boolean value) {
        return this;
    }

    public PictureSelectionModel f(boolean value) {
        return this;
    }

    public PictureSelectionModel g(boolean value) {
        return this;
    }

    public PictureSelectionModel h(boolean value) {
        return this;
    }

    public PictureSelectionModel i(boolean value) {
        return this;
    }

    /**
     * Starts the capture or pick; the result comes to the fragment's onActivityResult with this
     * request code.
     */
    public void forResult(int requestCode) {
        // The library opens its own picker or camera screen here; this stub instead starts the
        // platform intent it was given, unchanged, with none of the chained settings applied.
        fragment.startActivityForResult(intent, requestCode);
    }
}
