/*
 * Covers the launch screen's outcomes. A first run shows a three-page guide. A later run goes to
 * main as the stored user. A newer version set with server.setVersion leads through a storage
 * request to an update dialog. When cancelled or refused, a forced update closes the app and an
 * optional one falls back to the guide. Permission answers are given by calling
 * onRequestPermissionsResult directly, after the request shows up as a started intent.
 */
package com.solmerel.future.live.busi;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import com.solmerel.future.lib.android.view.GuideViewPager;
import com.solmerel.future.live.AppTestBase;
import com.solmerel.future.live.R;
import com.solmerel.future.live.busi.login.IdentitySelectActivity;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashActivityTest extends AppTestBase {

	@Test
	public void firstRunShowsTheGuideAndItsLastPageEntersTheApp() {
		SplashActivity splash = start(SplashActivity.class);
		// tv_skip exists only once the guide is on screen.
		waitFor(() -> splash.findViewById(R.id.tv_skip) != null);
		ViewGroup content = splash.findViewById(android.R.id.content);
		// The guide is the last child added to the content frame.
		ViewPager pager = ((GuideViewPager) content.getChildAt(content.getChildCount() - 1)).getViewPager();
		assertEquals(3, pager.getAdapter().getCount());
		assertNull(finishingImage(pager));
		// Jumps to the last of three pages without scrolling; pages are created lazily, so the
		// test waits for the last page's image.
		pager.setCurrentItem(2, false);
		waitFor(() -> finishingImage(pager) != null);
		finishingImage(pager).performClick();
		follow(splash, IdentitySelectActivity.class);
		assertTrue(splash.isFinishing());
	}

	/** The guide image that finishes the guide when tapped (only the last page's does). */
	private static View finishingImage(ViewPager pager) {
		// The pager's children are the pages it keeps alive, not in position order, so all of them
		// are searched.
		for (int i = 0; i < pager.getChildCount(); i++) {
			View image = pager.getChildAt(i).findViewById(R.id.img_guide);
			if (image.hasOnClickListeners()) {
				return image;
			}
		}
		return null;
	}

	@Test
	public void laterRunsEnterAfterTwoSecondsAsTheStoredUser() {
		// Marks the guide as seen; commit writes at once, so the activity reads it on start.
		RuntimeEnvironment.getApplication().getSharedPreferences("GuideHelperPre", Context.MODE_PRIVATE)
				.edit().putBoolean("splash_guide", false).commit();
		login(PUPIL);
		SplashActivity splash = start(SplashActivity.class);
		// follow's 10 s limit leaves room for the splash delay.
		follow(splash, MainActivity.class);
	}

	@Test
	public void newVersionAsksForStorageThenDownloadsAndInstalls() {
		server.setVersion("1.0.2", "新版本说明", false);
		SplashActivity splash = start(SplashActivity.class);
		assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted(splash).getAction());
		String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
		// Granting in the shadow first makes later permission checks pass, as a real grant would.
		splash.onRequestPermissionsResult(shadowOf(splash).getLastRequestedPermission().requestCode, storage,
				new int[] {PackageManager.PERMISSION_GRANTED});
		Dialog dialog = updateDialog();
		assertEquals("新版本说明", ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());
		dialog.findViewById(R.id.btn_right).performClick();
		// The install intent is taken first; the dialog's progress is then awaited until it reads
		// 100%.
		Intent install = nextStarted(splash);
		waitFor(() -> "100%".equals(((TextView) dialog.findViewById(R.id.tv_progress)).getText().toString()));
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The apk is passed as a content URI under the app's FileProvider authority.
		assertEquals("com.solmerel.future.live.fileProvider", install.getData().getAuthority());
		// 64 * 1024 is 65536 bytes, expected at download/live-1.0.2.apk in external storage.
		assertEquals(64 * 1024, new File(Environment.getExternalStorageDirectory(), "download/live-1.0.2.apk").length());
	}

	@Test
	public void cancellingTheUpdateClosesTheAppWhenForcedElseShowsTheGuide() {
		// Granted up front, so no permission request comes before the dialog.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		server.setVersion("1.0.2", "", true);
		SplashActivity forced = start(SplashActivity.class);
		updateDialog().findViewById(R.id.btn_left).performClick();
		assertTrue(forced.isFinishing());

		// The same server serves the next start, now with an optional update.
		server.setVersion("1.0.2", "", false);
		SplashActivity optional = start(SplashActivity.class);
		updateDialog().findViewById(R.id.btn_left).performClick();
		waitFor(() -> optional.findViewById(R.id.tv_skip) != null);
		assertFalse(optional.isFinishing());
		optional.findViewById(R.id.tv_skip).performClick();
		follow(optional, IdentitySelectActivity.class);
	}

	@Test
	public void refusedStorageSkipsTheUpdateUnlessItIsForced() {
		server.setVersion("1.0.2", "", false);
		SplashActivity optional = start(SplashActivity.class);
		refuseStorage(optional);
		waitFor(() -> optional.findViewById(R.id.tv_skip) != null);
		assertFalse(optional.isFinishing());

		server.setVersion("1.0.2", "", true);
		SplashActivity forced = start(SplashActivity.class);
		refuseStorage(forced);
		assertTrue(forced.isFinishing());
	}

	private static void refuseStorage(SplashActivity splash) {
		assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted(splash).getAction());
		splash.onRequestPermissionsResult(shadowOf(splash).getLastRequestedPermission().requestCode,
				new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_DENIED});
	}

	@Test
	public void aDownloadWithoutStorageSaysItFailed() throws Exception {
		// createTempFile makes a plain file, so a folder below it can never be created and the
		// download must fail.
		File notAFolder = File.createTempFile("storage", "");
		ShadowEnvironment.setExternalStorageDirectory(new File(notAFolder, "sdcard").toPath());
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		server.setVersion("1.0.2", "", false);
		start(SplashActivity.class);
		updateDialog().findViewById(R.id.btn_right).performClick();
		waitFor(() -> "下载失败".equals(toast()));
	}

	private static Dialog updateDialog() {
		// Waits until a dialog is showing and returns it.
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		return ShadowDialog.getLatestDialog();
	}
}
