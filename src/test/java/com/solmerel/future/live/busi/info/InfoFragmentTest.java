/*
 * Covers the info tab of MainActivity: the user header, version check and update download, grade
 * popup, phone binding, avatar upload and logout. infoTab logs in and opens the tab, and the
 * dialog, clickIn and textIn helpers reach the latest dialog. relogin fetches the user again from
 * the server, so changes made through the screen are checked on the server side too. Server state,
 * such as the offered version and the sent codes, is set and read through the server field.
 */
package com.solmerel.future.live.busi.info;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.solmerel.future.live.AppTestBase;
import com.solmerel.future.live.R;
import com.solmerel.future.live.api.UserRepository;
import com.solmerel.future.live.busi.MainActivity;
import com.solmerel.future.live.busi.login.IdentitySelectActivity;
import com.solmerel.future.live.busi.session.UserManager;
import com.solmerel.future.live.model.LoginResult;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InfoFragmentTest extends AppTestBase {

	/** Opens the info tab of MainActivity as the logged-in account. */
	private static MainActivity infoTab(String account) {
		login(account);
		MainActivity main = start(MainActivity.class);
		click(main, R.id.ll_info);
		return main;
	}

	private static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	private static void clickIn(Dialog dialog, int id) {
		dialog.findViewById(id).performClick();
	}

	private static String textIn(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	/**
	 * A fresh login returns the server's current user record, so it shows what the server stored
	 * rather than what the app kept locally.
	 */
	private static LoginResult relogin(String account) {
		LoginResult[] result = new LoginResult[1];
		UserRepository.login(account, PASSWORD).subscribe(user -> result[0] = user);
		waitFor(() -> result[0] != null);
		return result[0];
	}

	@Test
	public void showsTheUserAndOpensItsPages() {
		UserManager.getInstance().saveAppName("1.0.1"); // as the splash stores the server's version
		MainActivity main = infoTab(PUPIL);
		assertEquals("Hi,小明同学\n年级：初一", text(main, R.id.tv_nick_grade_mine));
		assertEquals("已是最新版本:1.0.1", text(main, R.id.tv_version));
		assertEquals("修改手机号", text(main, R.id.tv_change_phone));

		click(main, R.id.ll_order_mine);
		follow(main, OrderActivity.class);
		click(main, R.id.ll_password_mine);
		follow(main, ChangePasswordAtivity.class);
		click(main, R.id.ll_opinion_mine);
		follow(main, FeedbackActivity.class);
		click(main, R.id.ll_about_mine);
		AboutUsActivity about = follow(main, AboutUsActivity.class);
		click(about, R.id.img_back);
		assertTrue(about.isFinishing());

		click(main, R.id.ll_phone_mine);
		// The phone item first shows a dialog with the current number; its right button leads on
		// to the change screen.
		assertEquals("当前手机号：" + PUPIL_PHONE, textIn(dialog(), R.id.tv_msg));
		clickIn(dialog(), R.id.btn_right);
		follow(main, ChangePhoneActivity.class);
	}

	@Test
	public void gradePopupSavesTheGradeOnTheServer() {
		MainActivity main = infoTab(PUPIL);
		click(main, R.id.ll_grade_mine);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		RecyclerView grades = popup.getContentView().findViewById(R.id.recycler_view);
		waitFor(() -> grades.getChildCount() > 1);
		// Index 1 is the second grade in the popup, expected afterwards both in the header and in
		// the user record on the server.
		grades.getChildAt(1).performClick();
		popup.getContentView().findViewById(R.id.tv_sure).performClick();
		waitFor(() -> "修改年级成功".equals(toast()));
		assertEquals("Hi,小明同学\n年级：初二", text(main, R.id.tv_nick_grade_mine));
		assertEquals("初二", relogin(PUPIL).getGradeName());
	}

	@Test
	public void versionItemSaysLatestOrOffersTheUpdate() {
		MainActivity main = infoTab(PUPIL);
		click(main, R.id.ll_version);
		waitFor(() -> dialog() != null && dialog().isShowing());
		assertEquals("当前已是最新版本", textIn(dialog(), R.id.tv_msg));
		// The first check finds the saved version current, so it reports the latest version. After
		// the server offers a newer one, with storage permission granted, the dialog shows that
		// version's notes instead.
		clickIn(dialog(), R.id.btn_confirm);

		server.setVersion("1.0.2", "新功能", false);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		click(main, R.id.ll_version);
		waitFor(() -> dialog().isShowing());
		assertEquals("新功能", textIn(dialog(), R.id.tv_msg));
	}

	@Test
	public void anUpdateDownloadGoesOnAfterTheScreenIsGone() {
		login(PUPIL);
		// The activity is built through its controller here rather than start, so the test can
		// drive it to destroyed while the download runs.
		ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = screen.get();
		click(main, R.id.ll_info);
		server.setVersion("1.0.2", "新功能", false);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		click(main, R.id.ll_version);
		waitFor(() -> dialog() != null && dialog().isShowing());
		synchronized (server) { // the download waits for the server until the screen is gone
			clickIn(dialog(), R.id.btn_right);
			// The screen is destroyed while the server is held, so the download can only finish
			// after the screen is gone. The install intent and toast afterwards show it carried
			// on.
			screen.pause().stop().destroy();
		}
		Intent install = nextStarted(main);
		// The started install intent has the Android package archive type.
		assertEquals("application/vnd.android.package-archive", install.getType());
		waitFor(() -> "下载成功".equals(toast()));
	}

	@Test
	public void bindPhoneDialogBindsTheNumber() {
		MainActivity main = infoTab(NO_PHONE_PUPIL);
		assertEquals("绑定手机号", text(main, R.id.tv_change_phone));
		click(main, R.id.ll_phone_mine);
		Dialog bind = dialog();
		((TextView) bind.findViewById(R.id.edit_phone)).setText("13800000009");
		clickIn(bind, R.id.btn_send_code);
		waitFor(() -> server.lastCode("13800000009") != null);
		((TextView) bind.findViewById(R.id.edit_code)).setText(server.lastCode("13800000009"));
		clickIn(bind, R.id.btn_right);
		waitFor(() -> "绑定手机号成功".equals(toast()));
		assertEquals("修改手机号", text(main, R.id.tv_change_phone));
		assertEquals("13800000009", relogin(NO_PHONE_PUPIL).getUser().getPhone());
	}

	@Test
	public void avatarFromTheGalleryIsUploadedAndSaved() throws Exception {
		MainActivity main = infoTab(PUPIL);
		ImageView head = main.findViewById(R.id.circle_view_mine);
		Drawable placeholder = head.getDrawable();
		click(main, R.id.ll_head_icon);
		clickIn(dialog(), R.id.tv_gallery);
		Intent pick = nextStarted(main);
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// An 8 by 8 PNG is written to a temp file and returned as the pick result with the file's
		// Uri.
		File photo = File.createTempFile("avatar", ".png");
		ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", photo);
		shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		waitFor(() -> "上传头像成功".equals(toast()));
		String url = UserManager.getInstance().getHeadUrl();
		// The saved head URL must point into the server's files path and match what the server
		// returns on a fresh login.
		assertTrue(url.startsWith("http://api.company.example/live/files/"));
		assertEquals(url, relogin(PUPIL).getUser().getHeadUrl());
		// The avatar view must end up with a new drawable, not the placeholder it had before the
		// upload.
		waitFor(() -> head.getDrawable() != null && head.getDrawable() != placeholder);

		// With camera permission granted, the photo option starts the image capture intent.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		click(main, R.id.ll_head_icon);
		clickIn(dialog(), R.id.tv_photo);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, nextStarted(main).getAction());
	}

	@Test
	public void logoutAfterConfirmGoesToIdentity() {
		MainActivity main = infoTab(PUPIL);
		click(main, R.id.btn_back_mine);
		// Logout asks first. The right button confirms, after which the session is marked logged
		// out and the main screen finishes.
		clickIn(dialog(), R.id.btn_right);
		follow(main, IdentitySelectActivity.class);
		assertTrue(UserManager.getInstance().isLoggedOut());
		assertTrue(main.isFinishing());
	}
}
