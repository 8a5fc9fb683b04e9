/*
 * Displays the purchase agreement layout with its toolbar set up through the base activity's
 * helper; it has no other logic.
 */
package com.solmerel.future.live.busi.course.pay;

import android.os.Bundle;

import com.solmerel.future.live.R;
import com.solmerel.future.live.base.BaseActivity;

public class BuyProtocolActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_protocol);
        setupToolbar(findViewById(R.id.toolbar));
    }
}
