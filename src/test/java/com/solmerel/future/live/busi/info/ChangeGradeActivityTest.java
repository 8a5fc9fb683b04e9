/*
 * Checks that the grade picker popup on the change-grade screen writes the chosen grade into the
 * screen's label and closes on confirm.
 */
package com.solmerel.future.live.busi.info;

import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import com.solmerel.future.live.AppTestBase;
import com.solmerel.future.live.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class ChangeGradeActivityTest extends AppTestBase {

	@Test
	public void pickedGradeIsShown() {
		login(PUPIL);
		ChangeGradeActivity screen = start(ChangeGradeActivity.class);
		click(screen, R.id.img_select_grade);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		RecyclerView grades = popup.getContentView().findViewById(R.id.recycler_view);
		// The wait needs more than three rows so that index 3, the fourth row, exists before it is
		// clicked.
		waitFor(() -> grades.getChildCount() > 3);
		grades.getChildAt(3).performClick();
		popup.getContentView().findViewById(R.id.tv_sure).performClick();
		assertEquals("高一", text(screen, R.id.tv_select_grade));
		assertFalse(popup.isShowing());
	}
}
