/*
 * Checks that submitting an opinion on the feedback screen shows the success toast and closes the
 * screen.
 */
package com.solmerel.future.live.busi.info;

import org.junit.Test;

import com.solmerel.future.live.AppTestBase;
import com.solmerel.future.live.R;

import static org.junit.Assert.assertTrue;

public class FeedbackActivityTest extends AppTestBase {

	@Test
	public void opinionIsSubmittedAndTheScreenCloses() {
		login(PUPIL);
		FeedbackActivity screen = start(FeedbackActivity.class);
		type(screen, R.id.et_opinion, "希望多开几节物理课");
		click(screen, R.id.btn_opinion_commit);
		waitFor(() -> "提交成功".equals(toast()));
		assertTrue(screen.isFinishing());
	}
}
