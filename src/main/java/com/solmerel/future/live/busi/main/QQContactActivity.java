/*
 * Shows a static contact screen from activity_qq_contact with its toolbar set up through the base
 * activity. It is opened from the next-to-last home banner.
 */
package com.solmerel.future.live.busi.main;

import android.os.Bundle;

import com.solmerel.future.live.R;
import com.solmerel.future.live.base.BaseActivity;

/**
 * QQ联系方式
 */
public class QQContactActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qq_contact);
        setupToolbar(findViewById(R.id.toolbar));
    }
}
