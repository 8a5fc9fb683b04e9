/*
 * Walks the forgotten-password screen through its checks in order: phone, then code, then password
 * format, where a space in "12 34" fails. It resets the password with the code the server recorded
 * and proves the new password by logging in through UserRepository. Finally it taps the hint and
 * expects a dial intent.
 */
package com.solmerel.future.live.busi.login;

import android.content.Intent;

import org.junit.Test;

import com.solmerel.future.live.AppTestBase;
import com.solmerel.future.live.R;
import com.solmerel.future.live.api.UserRepository;
import com.solmerel.future.live.model.LoginResult;

import static org.junit.Assert.assertEquals;

public class ForgetPasswordActivityTest extends AppTestBase {

	@Test
	public void resetChecksInputSetsTheNewPasswordAndTheHintDials() {
		ForgetPasswordActivity forget = start(ForgetPasswordActivity.class);
		click(forget, R.id.btn_sure_change);
		assertEquals("请输入手机号", text(forget, R.id.tv_error));
		type(forget, R.id.et_phone, PUPIL_PHONE);
		click(forget, R.id.btn_send_code);
		assertEquals("60秒后重新获取", text(forget, R.id.btn_send_code));
		click(forget, R.id.btn_sure_change);
		assertEquals("请输入验证码", text(forget, R.id.tv_error));
		// lastCode stays null until the send request has reached the server, so the code is read
		// only after this wait.
		waitFor(() -> server.lastCode(PUPIL_PHONE) != null);
		type(forget, R.id.et_code, server.lastCode(PUPIL_PHONE));
		type(forget, R.id.et_password, "12 34");
		click(forget, R.id.btn_sure_change);
		assertEquals("密码格式不正确", text(forget, R.id.tv_error));
		type(forget, R.id.et_password, "654321");
		click(forget, R.id.btn_sure_change);
		waitFor(() -> "密码重置成功，请重新登录".equals(toast()));
		LoginResult[] user = new LoginResult[1];
		// The error callback swallows a refused login and leaves user[0] null, so the next wait
		// can pass only if the new password is accepted.
		UserRepository.loginByPhone(PUPIL_PHONE, "654321", "1").subscribe(result -> user[0] = result, error -> { });
		waitFor(() -> user[0] != null);

		click(forget, R.id.tv_forget_password_hint);
		Intent dial = nextStarted(forget);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0000-00000000", dial.getDataString());
	}
}
