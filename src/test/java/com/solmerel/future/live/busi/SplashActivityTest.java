package com.solmerel.future.live.busi;

import android.app.Activity;
import android.content.Context;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import com.solmerel.future.live.AppTestBase;
import com.solmerel.future.live.R;
import com.solmerel.future.live.busi.login.IdentitySelectActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashActivityTest extends AppTestBase {

	@Test
	public void firstRunShowsTheGuideAndItsSkipEntersTheApp() {
		SplashActivity splash = start(SplashActivity.class);
		waitFor(() -> splash.findViewById(R.id.tv_skip) != null);
		splash.findViewById(R.id.tv_skip).performClick();
		follow(splash, IdentitySelectActivity.class);
		assertTrue(splash.isFinishing());
	}

	@Test
	public void laterRunsEnterAfterTwoSecondsAsTheStoredUser() {
		RuntimeEnvironment.getApplication().getSharedPreferences("GuideHelperPre", Context.MODE_PRIVATE)
				.edit().putBoolean("splash_guide", false).commit();
		login(PUPIL);
		SplashActivity splash = start(SplashActivity.class);
		follow(splash, MainActivity.class);
	}
}
