/*
 * Checks that UserManager persists the session. After grade and phone changes, a new instance
 * reads back the same token, account, grade and phone. After logout, a new instance is logged out,
 * with an empty token and grade id -1.
 */
package com.solmerel.future.live.busi.session;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import com.solmerel.future.live.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class UserManagerTest extends AppTestBase {

	@Test
	public void theStoredUserOutlivesARestartWithItsGradeAndPhoneChangesUntilLogout() {
		login(PUPIL);
		String token = UserManager.getInstance().getToken();
		UserManager.getInstance().setGrade(10);
		UserManager.getInstance().setGradeName("高一");
		UserManager.getInstance().setPhone("13900000009");

		UserManager restarted = restart();
		assertFalse(restarted.isLoggedOut());
		assertEquals(token, restarted.getToken());
		assertEquals(PUPIL, restarted.getAccountId());
		assertEquals(10, restarted.getGradeId());
		assertEquals("高一", restarted.getGrade());
		assertEquals("13900000009", restarted.getPhone());

		restarted.logout();
		assertTrue(restarted.isLoggedOut());
		assertTrue(restart().isLoggedOut());
		assertEquals("", UserManager.getInstance().getToken());
		assertEquals(-1, UserManager.getInstance().getGradeId());
	}

	private static UserManager restart() {
		// Clearing the private singleton field makes getInstance build a new object, which has to
		// load from storage as after a process restart.
		ReflectionHelpers.setStaticField(UserManager.class, "instance", null);
		return UserManager.getInstance();
	}
}
