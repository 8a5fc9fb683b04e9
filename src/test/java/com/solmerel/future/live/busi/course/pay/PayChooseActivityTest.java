/*
 * Tests the payment choice screen reached from a course detail's sign button. For a paid course,
 * each press of pay creates an unpaid order recorded with the chosen way, and the screen stays
 * open while PaymentHelper answers unpaid. Leaving asks for confirmation through a dialog. A free
 * course, or a paid one when PaymentHelper is set to answer paid, goes straight to the success
 * screen and finishes the choice screen.
 */
package com.solmerel.future.live.busi.course.pay;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import com.solmerel.future.lib.android.sdk.pay.PaymentHelper;
import com.solmerel.future.live.AppTestBase;
import com.solmerel.future.live.R;
import com.solmerel.future.live.api.UserRepository;
import com.solmerel.future.live.busi.course.bought.BuySuccessActivity;
import com.solmerel.future.live.busi.course.detail.CourseDetailActivity;
import com.solmerel.future.live.model.OrderInfo;
import com.solmerel.future.live.widget.ConfirmDialog;
import com.solmerel.future.live.widget.MessageDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PayChooseActivityTest extends AppTestBase {

	@After
	public void answerUnpaid() {
		// Restores PaymentHelper's unpaid answer so a test that turns it on does not affect the
		// next one.
		PaymentHelper.setAnswerPaidForTest(false);
	}

	private static CourseDetailActivity detail(String courseId) {
		CourseDetailActivity detail = start(CourseDetailActivity.class, new Intent().putExtra("courseId", courseId));
		waitForText(detail, R.id.tv_title);
		click(detail, R.id.btn_sign);
		return detail;
	}

	/**
	 * Returns the resource id the image's drawable was created from, which tells the selected and
	 * unselected icons apart.
	 */
	private static int selectedImage(PayChooseActivity pay, int id) {
		return shadowOf(((ImageView) pay.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private static List<OrderInfo> unpaidOrders(int count) {
		Object[] orders = new Object[1];
		// Each evaluation asks the server again and keeps the list only when it has exactly count
		// orders, ignoring errors, so the wait ends once the expected order exists.
		waitFor(() -> {
			UserRepository.getOrders("0").subscribe(list -> orders[0] = list.size() == count ? list : null, e -> { });
			return orders[0] != null;
		});
		return (List<OrderInfo>) orders[0];
	}

	@Test
	public void paidCourseCreatesAnOrderForTheChosenWayAndLeavingAsksFirst() {
		login(PUPIL);
		PayChooseActivity pay = follow(detail("c03"), PayChooseActivity.class);
		assertEquals("整式的加减", text(pay, R.id.tv_title));
		assertTrue(text(pay, R.id.tv_time).contains("共3讲"));
		assertEquals(R.drawable.pay_selected, selectedImage(pay, R.id.iv_ali_pay));
		click(pay, R.id.tv_protocol);
		assertEquals(BuyProtocolActivity.class.getName(), nextStarted(pay).getComponent().getClassName());

		click(pay, R.id.rl_wx);
		assertEquals(R.drawable.pay_selected, selectedImage(pay, R.id.iv_wx_pay));
		assertEquals(R.drawable.pay_unselected, selectedImage(pay, R.id.iv_ali_pay));
		click(pay, R.id.btn_pay);
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().dismiss();
		assertEquals(1, unpaidOrders(1).get(0).getOrderDO().getPayWay());

		click(pay, R.id.rl_ali);
		click(pay, R.id.btn_pay);
		// The newest order comes first: with two orders, the first now has pay way 2, while alone
		// it had pay way 1.
		assertEquals(2, unpaidOrders(2).get(0).getOrderDO().getPayWay());
		waitFor(() -> !ShadowLog.getLogsForTag("PaymentHelper").isEmpty());
		// While PaymentHelper answers unpaid, paying leaves the user on this screen.
		assertNull(shadowOf(pay).getNextStartedActivity());

		// finish is held back by the confirm dialog; only its left button lets the screen finish.
		pay.finish();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertTrue(confirm instanceof ConfirmDialog && confirm.isShowing());
		assertFalse(pay.isFinishing());
		confirm.findViewById(R.id.btn_left).performClick();
		assertTrue(pay.isFinishing());
	}

	@Test
	public void aFreeBookingOrAPaidAnswerLeadsToTheSuccessPage() {
		login(PUPIL);
		CourseDetailActivity detail = detail("c05");
		TextView sign = detail.findViewById(R.id.btn_sign);
		PayChooseActivity pay = follow(detail, PayChooseActivity.class);
		click(pay, R.id.btn_pay);
		Intent success = nextStarted(pay);
		assertEquals(BuySuccessActivity.class.getName(), success.getComponent().getClassName());
		assertEquals("c05", success.getStringExtra("courseId"));
		assertTrue(pay.isFinishing());
		waitFor(() -> "已报名去查看".equals(sign.getText().toString()));

		// With a paid answer, the paid course c03 also ends on the success screen, carrying its
		// id.
		PaymentHelper.setAnswerPaidForTest(true);
		PayChooseActivity paid = follow(detail("c03"), PayChooseActivity.class);
		click(paid, R.id.btn_pay);
		assertEquals("c03", nextStarted(paid).getStringExtra("courseId"));
	}
}
