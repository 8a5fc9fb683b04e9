/*
 * Lets the user pick a grade from a popup list anchored to the bottom of the screen. The arrow
 * image toggles the popup, and its icon shows the state: up while open, down while closed.
 * Choosing a grade goes through onGradeClickListener to onGradeSelected. That method writes the
 * name into the label, stores the code as text in selectedGrade, and closes the popup with the
 * arrow reset.
 */
package com.solmerel.future.live.busi.info;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solmerel.future.live.R;
import com.solmerel.future.live.base.BaseActivity;
import com.solmerel.future.live.busi.login.RegisterSelectGradePopupWindow;

public class ChangeGradeActivity extends BaseActivity {
    /**
     * Stays null until the first arrow click, and later clicks reuse the same instance.
     */
    private RegisterSelectGradePopupWindow gradePopup;
    @BindView(R.id.img_back)
    ImageView mBack;
    @BindView(R.id.tv_select_grade)
    TextView mGrade;
    @BindView(R.id.img_select_grade)
    ImageView mImagePopup;
    @BindView(R.id.ll_change_grade)
    LinearLayout mLinearLayout;
    private String selectedGrade;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_grade);
        ButterKnife.bind(this);
        mImagePopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is created lazily on the first click
                if (gradePopup == null) {
                    // onGradeClickListener is a field initialised when the activity is
                    // constructed, so it is already set here. The second callback runs
                    // dismissPopup, which keeps the arrow icon in step when the popup closes
                    // itself.
                    gradePopup = new RegisterSelectGradePopupWindow(ChangeGradeActivity.this, ChangeGradeActivity.this.onGradeClickListener, () -> dismissPopup());
                    gradePopup.setOutsideTouchable(true);
                    gradePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                        }
                    });
                }
                // A click while the popup is open closes it instead of showing it again, so the
                // arrow works as an open/close toggle.
                if (gradePopup.isShowing()) {
                    dismissPopup();
                    return;
                }
                // The popup is placed at the bottom of the window that holds mLinearLayout, with
                // no offset.
                gradePopup.showAtLocation(mLinearLayout, Gravity.BOTTOM, 0, 0);
                mImagePopup.setImageResource(R.drawable.grade_arrow_up);
            }

            private void dismissPopup() {
                gradePopup.dismiss();
                mImagePopup.setImageResource(R.drawable.grade_arrow_down);
            }
        });
    }

    private final RegisterSelectGradePopupWindow.OnGradeClickListener onGradeClickListener = new RegisterSelectGradePopupWindow.OnGradeClickListener() {
        @Override
        public final void onGradeClick(String gradeName, int gradeCode) {
            ChangeGradeActivity.onGradeSelected(ChangeGradeActivity.this, gradeName, gradeCode);
        }
    };

    /**
     * Reached only from a grade click, which happens while the popup exists, so gradePopup is
     * non-null here. For example, gradeId 3 is stored as the string "3".
     */
    private static void onGradeSelected(ChangeGradeActivity changeGradeActivity, String gradeName, int gradeId) {
        changeGradeActivity.mGrade.setText(gradeName);
        changeGradeActivity.selectedGrade = gradeId+"";
        changeGradeActivity.gradePopup.dismiss();
        changeGradeActivity.mImagePopup.setImageResource(R.drawable.grade_arrow_down);
    }
}
