/*
 * Fills the register form one field at a time and expects each missing input to give its own
 * error, in a fixed order. It then picks a grade from a popup filled by the server's grade list.
 * It expects MainActivity to open, result code 10, and a session holding the new phone, grade and
 * nickname.
 */
package com.solmerel.future.live.busi.login;

import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import com.solmerel.future.live.AppTestBase;
import com.solmerel.future.live.R;
import com.solmerel.future.live.busi.MainActivity;
import com.solmerel.future.live.busi.session.UserManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class RegisterActivityTest extends AppTestBase {

	@Test
	public void registerChecksInOrderTakesAGradeFromTheServerAndOpensMain() {
		// Must not belong to an existing user, or the server refuses the registration as a taken
		// phone.
		String phone = "13900000009";
		RegisterActivity register = start(RegisterActivity.class, new Intent().putExtra("type", 1));
		click(register, R.id.btn_register_finish);
		assertEquals("请输入手机号", text(register, R.id.tv_error));
		type(register, R.id.et_phone, phone);
		click(register, R.id.btn_send_code);
		assertEquals("60秒后重新获取", text(register, R.id.btn_send_code));
		click(register, R.id.btn_register_finish);
		assertEquals("请输入验证码", text(register, R.id.tv_error));
		waitFor(() -> server.lastCode(phone) != null);
		type(register, R.id.et_code, server.lastCode(phone));
		click(register, R.id.btn_register_finish);
		assertEquals("请输入密码", text(register, R.id.tv_error));
		type(register, R.id.et_password, PASSWORD);
		click(register, R.id.btn_register_finish);
		assertEquals("请输入昵称", text(register, R.id.tv_error));
		type(register, R.id.et_nick, "小刚");
		click(register, R.id.btn_register_finish);
		assertEquals("请选择年级", text(register, R.id.tv_error));

		click(register, R.id.img_select_grade);
		// Robolectric's shadow application records the popup windows shown, and the grade list is
		// read from the latest one.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		RecyclerView grades = popup.getContentView().findViewById(R.id.recycler_view);
		// Waits until all six grades have loaded and at least two rows are laid out before reading
		// the second row.
		waitFor(() -> grades.getAdapter().getItemCount() == 6 && grades.getChildCount() > 1);
		TextView second = grades.getChildAt(1).findViewById(R.id.tv_grade_item);
		assertEquals("初二", second.getText().toString());
		second.performClick();
		popup.getContentView().findViewById(R.id.tv_sure).performClick();
		assertEquals("初二", text(register, R.id.tv_select_grade));

		click(register, R.id.btn_register_finish);
		assertEquals(MainActivity.class.getName(), nextStarted(register).getComponent().getClassName());
		assertEquals(10, shadowOf(register).getResultCode());
		assertEquals(phone, UserManager.getInstance().getPhone());
		assertEquals(8, UserManager.getInstance().getGradeId());
		assertEquals("小刚同学", UserManager.getInstance().getDisplayTitle());
	}
}
