/*
 * Checks the phone change flow. A code is requested for the new number, read back from the test
 * server, entered and verified. Afterwards both the local UserManager and a fresh server login
 * report the new number.
 */
package com.solmerel.future.live.busi.info;

import org.junit.Test;

import com.solmerel.future.live.AppTestBase;
import com.solmerel.future.live.R;
import com.solmerel.future.live.api.UserRepository;
import com.solmerel.future.live.busi.session.UserManager;
import com.solmerel.future.live.model.LoginResult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ChangePhoneActivityTest extends AppTestBase {

	@Test
	public void codeSentToTheNewNumberChangesThePhone() {
		login(PUPIL);
		ChangePhoneActivity screen = start(ChangePhoneActivity.class);
		type(screen, R.id.et_phone, "13800000008");
		click(screen, R.id.btn_send_code);
		// Right after the click, the send button becomes a countdown label starting from 60
		// seconds.
		assertEquals("60秒后重新获取", text(screen, R.id.btn_send_code));
		waitFor(() -> server.lastCode("13800000008") != null);
		type(screen, R.id.et_code, server.lastCode("13800000008"));
		click(screen, R.id.btn_verify_sure);
		waitFor(() -> "修改手机号成功".equals(toast()));
		assertTrue(screen.isFinishing());
		assertEquals("13800000008", UserManager.getInstance().getPhone());
		LoginResult[] user = new LoginResult[1];
		UserRepository.login(PUPIL, PASSWORD).subscribe(result -> user[0] = result);
		waitFor(() -> user[0] != null);
		assertEquals("13800000008", user[0].getUser().getPhone());
	}
}
