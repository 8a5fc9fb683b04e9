/*
 * Runs 100 rounds of 100 ms main-looper time plus 20 ms of real sleep, about 2 s, and moves on to
 * each activity the current one starts. It then prints the final class and every visible non-empty
 * text in view-tree order. With no @Before, it starts no server and needs one already listening;
 * it asserts nothing.
 */
package com.solmerel.future.live;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import com.solmerel.future.live.busi.SplashActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (not part of the test run): starts the launcher activity against the running
 * API stand-in, follows the activities it starts, and prints the screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
		for (int i = 0; i < 100; i++) {
			ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
			Thread.sleep(20);
			Intent next = shadowOf(activity).getNextStartedActivity();
			// An implicit intent, such as a permission request, has no component and is skipped,
			// leaving the current activity in place.
			if (next != null && next.getComponent() != null) {
				@SuppressWarnings("unchecked")
				Class<Activity> type = (Class<Activity>) Class.forName(next.getComponent().getClassName());
				// The earlier activity is not finished; it simply stops being the one followed.
				activity = Robolectric.buildActivity(type, next).setup().get();
			}
		}
		System.out.println("Screen: " + activity.getClass().getName());
		print(activity.getWindow().getDecorView());
	}

	private static void print(View view) {
		// An invisible or gone view hides its whole subtree from the output.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
