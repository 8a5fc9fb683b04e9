/*
 * Drives the order screen against the API server. The first test holds the server's lock to catch
 * the loading state, waits for three order rows and checks the first row. It then stops the server
 * and refreshes to get the failure status and toast. The second test logs in an account without
 * orders and expects the empty text.
 */
package com.solmerel.future.live.busi.info;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;

import com.solmerel.future.live.AppTestBase;
import com.solmerel.future.live.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class OrderActivityTest extends AppTestBase {

	/** The first shown view of the type in the pull-to-refresh layout (the status views have no other), or null. */
	private static <T extends View> T shown(View view, Class<T> type) {
		// The view is checked before its children, so the outermost shown match wins. isShown also
		// needs every ancestor to be visible, so children of a hidden group never match.
		if (type.isInstance(view) && view.isShown()) {
			return type.cast(view);
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			T found = shown(((ViewGroup) view).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * Returns null instead of failing, so waitFor can poll it before any status view exists.
	 */
	private static String statusText(OrderActivity orders) {
		TextView text = shown(orders.findViewById(R.id.refresh_order), TextView.class);
		return text == null ? null : text.getText().toString();
	}

	@Test
	public void listsPaidOrdersAfterLoadingAndShowsTheErrorOnRefresh() {
		login(PUPIL);
		OrderActivity orders;
		synchronized (server) { // the stand-in answers under this lock: the answer waits until the block ends
			orders = start(OrderActivity.class);
			// Inside the lock the order request cannot have been answered, so the spinner shows
			// and the list is not inflated yet.
			assertNotNull(shown(orders.findViewById(R.id.refresh_order), ProgressBar.class));
			assertNull(orders.findViewById(R.id.recycler_view_order));
		}
		waitFor(() -> orders.findViewById(R.id.recycler_view_order) != null);
		RecyclerView list = orders.findViewById(R.id.recycler_view_order);
		waitFor(() -> list.getChildCount() == 3);
		View first = list.getChildAt(0);
		assertEquals("一元一次方程", ((TextView) first.findViewById(R.id.tv_name_order)).getText().toString());
		assertEquals("支付方式:支付宝", ((TextView) first.findViewById(R.id.tv_pay_way_order)).getText().toString());
		assertEquals("实付款:￥199.0", ((TextView) first.findViewById(R.id.tv_money_order)).getText().toString());

		// With the server gone the refresh fails, and the screen reports that both as a status
		// text and as a toast.
		server.stop();
		((SmartRefreshLayout) orders.findViewById(R.id.refresh_order)).autoRefresh();
		waitFor(() -> "加载失败".equals(statusText(orders)));
		assertEquals("网络连接失败，请检查网络", toast());
	}

	@Test
	public void noOrdersShowsTheEmptyText() {
		login("20180002");
		OrderActivity orders = start(OrderActivity.class);
		waitFor(() -> "暂无订单信息".equals(statusText(orders)));
	}
}
