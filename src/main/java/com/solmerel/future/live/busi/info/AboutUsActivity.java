/*
 * Static screen: the layout is set before ButterKnife.bind, because binding looks views up in the
 * content view. Tapping the back image only finishes the activity.
 */
package com.solmerel.future.live.busi.info;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solmerel.future.live.R;
import com.solmerel.future.live.base.BaseActivity;

public class AboutUsActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ButterKnife.bind(this);
        imgBack.setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View v) {
        finish();
    }
}
