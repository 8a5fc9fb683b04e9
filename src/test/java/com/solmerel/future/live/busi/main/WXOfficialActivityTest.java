/*
 * Opens the QQ contact page and checks its title is shown. It then presses the WeChat page's copy
 * button and expects the account name on the system clipboard and a success toast.
 */
package com.solmerel.future.live.busi.main;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import org.junit.Test;

import com.solmerel.future.live.AppTestBase;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class WXOfficialActivityTest extends AppTestBase {

	@Test
	public void theQQPageShowsAndTheWeChatButtonCopiesTheAccountName() {
		QQContactActivity qq = start(QQContactActivity.class);
		ArrayList<View> titles = new ArrayList<>();
		qq.getWindow().getDecorView().findViewsWithText(titles, "QQ联系", View.FIND_VIEWS_WITH_TEXT);
		assertTrue(titles.get(0).isShown());

		WXOfficialActivity wx = start(WXOfficialActivity.class);
		ArrayList<View> buttons = new ArrayList<>();
		// Views are found by their text, so changing either label breaks the lookup before any
		// click happens.
		wx.getWindow().getDecorView().findViewsWithText(buttons, "复制公众号", View.FIND_VIEWS_WITH_TEXT);
		buttons.get(0).performClick();
		ClipboardManager clipboard = (ClipboardManager) wx.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("示例教育助手", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		waitFor(() -> "复制成功".equals(toast()));
	}
}
