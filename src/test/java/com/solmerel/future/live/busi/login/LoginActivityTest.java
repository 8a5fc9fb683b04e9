/*
 * Exercises LoginActivity in code mode and password mode against the API server. It checks the
 * inline error texts, the sixty-second resend countdown, result code 10 and the session
 * UserManager holds after login. It also follows the forgotten-password and register links.
 */
package com.solmerel.future.live.busi.login;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import com.solmerel.future.live.AppTestBase;
import com.solmerel.future.live.R;
import com.solmerel.future.live.busi.MainActivity;
import com.solmerel.future.live.busi.session.UserManager;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTestBase {

	@Test
	public void codeLoginChecksPhoneAndCodeCountsDownAndOpensMain() {
		LoginActivity login = start(LoginActivity.class, new Intent().putExtra("type", 1));
		click(login, R.id.btn_send_code);
		assertEquals("请输入手机号", text(login, R.id.tv_error));
		// Ten digits: the phone must have eleven, so this gets the format message and not the
		// empty-input one.
		type(login, R.id.et_phone, "2380000000");
		click(login, R.id.btn_send_code);
		assertEquals("手机号格式不正确，请输入正确的11位手机号", text(login, R.id.tv_error));
		type(login, R.id.et_phone, PUPIL_PHONE);
		click(login, R.id.btn_send_code);
		assertEquals("60秒后重新获取", text(login, R.id.btn_send_code));
		assertFalse(login.findViewById(R.id.btn_send_code).isEnabled());
		waitFor(() -> server.lastCode(PUPIL_PHONE) != null);
		// Moves the main looper's clock past the 60-second countdown, which restores the button's
		// text and enabled state.
		ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
		assertEquals("获取验证码", text(login, R.id.btn_send_code));
		assertTrue(login.findViewById(R.id.btn_send_code).isEnabled());

		click(login, R.id.btn_login_now);
		assertEquals("请输入验证码", text(login, R.id.tv_error));
		// Two characters fail the client's format check; the code the server sent follows, and the
		// server only makes six-digit codes (100000 to 999999).
		type(login, R.id.et_password, "12");
		click(login, R.id.btn_login_now);
		assertEquals("验证码格式不正确", text(login, R.id.tv_error));
		type(login, R.id.et_password, server.lastCode(PUPIL_PHONE));
		click(login, R.id.btn_login_now);
		assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
		assertEquals(10, shadowOf(login).getResultCode());
		assertEquals(PUPIL, UserManager.getInstance().getAccountId());
	}

	@Test
	public void passwordLoginTakesAPupilsAccountOrPhoneAndAParentsPhone() {
		passwordLogin(1, PUPIL);
		assertEquals(PUPIL_PHONE, UserManager.getInstance().getPhone());
		// Logs out between the two pupil logins, so the account id checked next must come from the
		// phone login's answer and not from the previous session.
		UserManager.getInstance().logout();
		passwordLogin(1, PUPIL_PHONE);
		assertEquals(PUPIL, UserManager.getInstance().getAccountId());
		passwordLogin(2, PARENT_PHONE);
		assertEquals(2, UserManager.getInstance().getRole());
	}

	@Test
	public void linksOpenRegisterWithTheTypeAndForgottenPassword() {
		LoginActivity login = start(LoginActivity.class, new Intent().putExtra("type", 2));
		click(login, R.id.tv_forget_password);
		assertEquals(ForgetPasswordActivity.class.getName(), nextStarted(login).getComponent().getClassName());
		// The register link is a ClickableSpan inside the text, not a view with its own listener,
		// so the test calls the first span's onClick directly.
		TextView register = login.findViewById(R.id.tv_register);
		((Spanned) register.getText()).getSpans(0, register.length(), ClickableSpan.class)[0].onClick(register);
		Intent next = nextStarted(login);
		assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(2, next.getIntExtra("type", 0));
		// A result of 10 from RegisterActivity is passed on: the login screen finishes with the
		// same code.
		shadowOf(login).receiveResult(next, 10, null);
		assertTrue(login.isFinishing());
		assertEquals(10, shadowOf(login).getResultCode());
	}

	/**
	 * Switches to password mode first; in that mode the phone field takes either an account id or
	 * a phone number.
	 */
	private void passwordLogin(int type, String account) {
		LoginActivity login = start(LoginActivity.class, new Intent().putExtra("type", type));
		click(login, R.id.tv_login_password);
		type(login, R.id.et_phone, account);
		type(login, R.id.et_password, PASSWORD);
		click(login, R.id.btn_login_now);
		assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
	}
}
