/*
 * Clicks the bottom tabs by id and checks each page by a view only it shows: banner for main, tab
 * for course, ll_order_mine for info. One back press gives a toast and keeps the activity; a
 * second finishes it. Without a login, the course tab sends the user to identity selection and
 * finishes main.
 */
package com.solmerel.future.live.busi;

import android.view.KeyEvent;

import org.junit.Test;

import com.solmerel.future.live.AppTestBase;
import com.solmerel.future.live.R;
import com.solmerel.future.live.busi.login.IdentitySelectActivity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MainActivityTest extends AppTestBase {

	@Test
	public void tabsShowTheirPagesAndBackTwiceLeaves() {
		login(PUPIL);
		MainActivity main = start(MainActivity.class);
		assertTrue(main.findViewById(R.id.banner).isShown());
		// isShown is false for any view on a hidden page.
		click(main, R.id.ll_course);
		assertTrue(main.findViewById(R.id.tab).isShown());
		assertFalse(main.findViewById(R.id.banner).isShown());
		click(main, R.id.ll_info);
		assertTrue(main.findViewById(R.id.ll_order_mine).isShown());
		assertFalse(main.findViewById(R.id.tab).isShown());
		click(main, R.id.ll_main);
		assertTrue(main.findViewById(R.id.banner).isShown());

		pressBack(main);
		waitFor(() -> "请再次点击退出按钮！".equals(toast()));
		assertFalse(main.isFinishing());
		// Comes about half a second after the first press, because pressBack settles for 500 ms.
		pressBack(main);
		assertTrue(main.isFinishing());
	}

	@Test
	public void aLoggedOutUserIsSentToIdentity() {
		MainActivity main = start(MainActivity.class);
		click(main, R.id.ll_course);
		follow(main, IdentitySelectActivity.class);
		assertTrue(main.isFinishing());
	}

	private static void pressBack(MainActivity main) {
		// A full press, key down then key up.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		settle();
	}
}
