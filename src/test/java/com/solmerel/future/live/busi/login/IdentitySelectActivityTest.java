/*
 * Checks the role picker. The pupil and parent buttons open LoginActivity with type 1 and type 2.
 * Only a result code of 10 finishes the picker, and skip opens MainActivity and finishes at once.
 */
package com.solmerel.future.live.busi.login;

import android.content.Intent;

import org.junit.Test;

import com.solmerel.future.live.AppTestBase;
import com.solmerel.future.live.R;
import com.solmerel.future.live.busi.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class IdentitySelectActivityTest extends AppTestBase {

	@Test
	public void pupilAndParentOpenLoginByTypeSkipOpensMainAndLoginResultClosesTheScreen() {
		IdentitySelectActivity identity = start(IdentitySelectActivity.class);
		click(identity, R.id.student_identity_select);
		Intent pupil = nextStarted(identity);
		assertEquals(LoginActivity.class.getName(), pupil.getComponent().getClassName());
		assertEquals(1, pupil.getIntExtra("type", 0));
		// A result code other than 10 leaves the picker open. 10 is the code LoginActivity returns
		// after a successful login, as LoginActivityTest asserts.
		shadowOf(identity).receiveResult(pupil, 0, null);
		assertFalse(identity.isFinishing());

		click(identity, R.id.parent_identity_select);
		Intent parent = nextStarted(identity);
		assertEquals(2, parent.getIntExtra("type", 0));
		shadowOf(identity).receiveResult(parent, 10, null);
		assertTrue(identity.isFinishing());

		IdentitySelectActivity skipped = start(IdentitySelectActivity.class);
		click(skipped, R.id.skip_identity_select);
		assertEquals(MainActivity.class.getName(), nextStarted(skipped).getComponent().getClassName());
		assertTrue(skipped.isFinishing());
	}
}
