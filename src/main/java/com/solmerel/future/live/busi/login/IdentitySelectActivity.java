/*
 * Lets the user pick a student or parent identity, or skip, before login. Skip opens MainActivity
 * with type 0 and closes this screen. Each identity card highlights itself and opens LoginActivity
 * for a result, with type 1 for student or 2 for parent and request code 0. When that activity
 * returns result code 10, this screen finishes as well.
 */
package com.solmerel.future.live.busi.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solmerel.future.live.R;
import com.solmerel.future.live.base.BaseActivity;
import com.solmerel.future.live.busi.MainActivity;

public class IdentitySelectActivity extends BaseActivity {

    private void onSkipClicked(View view) {
        startActivity(new Intent(this, MainActivity.class).putExtra("type", 0));
        finish();
    }

    private void onStudentClicked(View view) {
        // The highlight is applied before login opens, so the chosen card stays marked if the user
        // comes back without logging in.
        updateIdentityStyle(true);
        startActivityForResult(new Intent(this, LoginActivity.class).putExtra("type", 1), 0);
    }

    private void onParentClicked(View view) {
        updateIdentityStyle(false);
        startActivityForResult(new Intent(this, LoginActivity.class).putExtra("type", 2), 0);
    }

    /**
     * Restyles both cards as a pair. The chosen card gets the blue background, the checked image
     * and white text; the other gets the white background, the normal image and color_f39700 text.
     * Exactly one card is highlighted afterwards.
     */
    private void updateIdentityStyle(boolean isStudent) {
        if (isStudent) {
            findViewById(R.id.student_identity_select).setBackgroundResource(R.drawable.bg_shape_blue);
            ((ImageView) findViewById(R.id.img_student)).setImageResource(R.drawable.img_login_student_check);
            ((TextView) findViewById(R.id.tv_student)).setTextColor(getResources().getColor(R.color.white));
            findViewById(R.id.parent_identity_select).setBackgroundResource(R.drawable.bg_shape_white);
            ((ImageView) findViewById(R.id.img_parent)).setImageResource(R.drawable.img_login_parent_normal);
            ((TextView) findViewById(R.id.tv_parent)).setTextColor(getResources().getColor(R.color.color_f39700));
        } else {
            findViewById(R.id.student_identity_select).setBackgroundResource(R.drawable.bg_shape_white);
            ((ImageView) findViewById(R.id.img_student)).setImageResource(R.drawable.img_login_student_normal);
            ((TextView) findViewById(R.id.tv_student)).setTextColor(getResources().getColor(R.color.color_f39700));
            findViewById(R.id.parent_identity_select).setBackgroundResource(R.drawable.bg_shape_blue);
            ((ImageView) findViewById(R.id.img_parent)).setImageResource(R.drawable.img_login_parent_check);
            ((TextView) findViewById(R.id.tv_parent)).setTextColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // LoginActivity sets 10 after a successful login, or when its registration screen returned
        // 10. Any other result, including back, keeps this screen open.
        if (requestCode == 0 && resultCode == 10) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identity_select);
        findViewById(R.id.skip_identity_select).setOnClickListener(this::onSkipClicked);
        findViewById(R.id.student_identity_select).setOnClickListener(this::onStudentClicked);
        findViewById(R.id.parent_identity_select).setOnClickListener(this::onParentClicked);
    }

}
