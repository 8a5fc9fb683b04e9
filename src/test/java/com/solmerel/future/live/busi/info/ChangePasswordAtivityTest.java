/*
 * Checks that changing the password, with the old one and the new one entered twice, shows a
 * success toast and closes the screen. It then checks that the server accepts the new password for
 * a fresh login.
 */
package com.solmerel.future.live.busi.info;

import org.junit.Test;

import com.solmerel.future.live.AppTestBase;
import com.solmerel.future.live.R;
import com.solmerel.future.live.api.UserRepository;

import static org.junit.Assert.assertTrue;

public class ChangePasswordAtivityTest extends AppTestBase {

	@Test
	public void newPasswordIsSavedAndTheScreenCloses() {
		login(PUPIL);
		ChangePasswordAtivity screen = start(ChangePasswordAtivity.class);
		type(screen, R.id.et_password_old, PASSWORD);
		type(screen, R.id.et_password_new, "654321");
		type(screen, R.id.et_password_new_again, "654321");
		click(screen, R.id.btn_sure);
		waitFor(() -> "修改密码成功".equals(toast()));
		assertTrue(screen.isFinishing());
		boolean[] loggedIn = new boolean[1];
		UserRepository.login(PUPIL, "654321").subscribe(user -> loggedIn[0] = true);
		waitFor(() -> loggedIn[0]);
	}
}
