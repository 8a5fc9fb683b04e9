/*
 * Checks how failed UserRepository calls reach the user: the error's type, and its display message
 * shown as a toast. Each case goes through failure, which stores the error from the Observable and
 * waits for both.
 */
package com.solmerel.future.live.api;

import org.junit.Test;

import com.solmerel.future.lib.network.http.exception.ApiException;
import com.solmerel.future.lib.network.http.exception.ApiResultException;
import com.solmerel.future.lib.network.http.exception.TokenExpiredException;
import com.solmerel.future.live.AppTestBase;

import io.reactivex.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ServiceFactoryTest extends AppTestBase {

	/** Waits for the call to fail, and for the toast of its message; gives the error. */
	private static Throwable failure(Observable<?> call) {
		Throwable[] error = new Throwable[1];
		call.subscribe(result -> { }, e -> error[0] = e);
		// Finishes only once the error is an ApiException and the app's own toast shows its
		// display message.
		waitFor(() -> error[0] != null && error[0] instanceof ApiException
				&& ((ApiException) error[0]).getDisplayMessage().equals(toast()));
		return error[0];
	}

	@Test
	public void unknownTokenEndsAsTokenExpiredOnBothPaths() {
		// This test never logs in, yet both calls must end in TokenExpiredException and its fixed
		// message.
		assertTrue(failure(UserRepository.getOrders("1")) instanceof TokenExpiredException);
		assertEquals("登录已过期，请重新登录", toast());
		assertTrue(failure(UserRepository.modifyGrade(8)) instanceof TokenExpiredException);
	}

	@Test
	public void resultErrorsShowTheServersMessage() {
		// "000000" is not the seeded password, so the server's own message must reach the toast.
		Throwable error = failure(UserRepository.login(PUPIL, "000000"));
		assertTrue(error instanceof ApiResultException);
		assertEquals("账号或密码错误", toast());
		login(PUPIL);
		failure(UserRepository.modifyPassword("000000", "654321"));
		assertEquals("原密码错误", toast());
	}

	@Test
	public void networkErrorIsToldToTheUser() {
		login(PUPIL);
		// With the server stopped, the connection is refused, which the factory maps to its
		// connection-failed message.
		server.stop();
		failure(UserRepository.submitAdvice("建议"));
		assertEquals("网络连接失败，请检查网络", toast());
	}
}
