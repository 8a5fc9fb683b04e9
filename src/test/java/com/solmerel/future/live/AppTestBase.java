/*
 * Every test gets a new ApiServer on the port from the api.port system property, 18080 when unset,
 * and stops it afterwards. The app singletons held in static instance fields are cleared first, so
 * no user, toast or download carries over. Tests then drive real activities through Robolectric:
 * start creates and resumes one, and follow checks and opens the one it launched. waitFor polls a
 * condition while running the main looper, because request callbacks come back from other threads.
 */
package com.solmerel.future.live;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.solmerel.future.live.api.UserRepository;
import com.solmerel.future.live.busi.download.FileDownloader;
import com.solmerel.future.live.busi.session.UserManager;
import com.solmerel.future.live.helper.ToastUtil;
import com.solmerel.future.live.model.LoginResult;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: a fresh API stand-in for each test (reached through the proxy setting in surefire's
 * argLine), the app's singletons reset, and helpers to act as a user and wait for requests.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	/** Seeded pupil (account 20180001, phone 13800000001), parent (phone 13800000002) and pupil without a phone. */
	protected static final String PUPIL = "20180001", PUPIL_PHONE = "13800000001", PARENT_PHONE = "13800000002",
			NO_PHONE_PUPIL = "20180003", PASSWORD = "123456";

	protected ApiServer server;

	@Before
	public void startServer() throws Exception {
		// Relies on each class keeping its singleton in a static field named instance; a rename
		// makes setStaticField throw.
		for (Class<?> type : new Class<?>[] {UserManager.class, ToastUtil.class, FileDownloader.class}) {
			ReflectionHelpers.setStaticField(type, "instance", null);
		}
		// FileProvider caches its roots, which hold the previous test's data directories
		ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
		server = ApiServer.start(Integer.getInteger("api.port", 18080));
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the main looper until the condition holds, while requests finish on their threads. */
	protected static void waitFor(BooleanSupplier condition) {
		// Deadline of 10 s. Each pass idles 10 ms of main-looper time and sleeps 10 ms of real
		// time so background threads can finish; fail throws and ends the loop.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("condition not met in 10 s");
			}
			ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Lets pending requests and posted work run for a moment. */
	protected static void settle() {
		long end = System.currentTimeMillis() + 500;
		// end is fixed before the lambda, so the main looper keeps running for 500 ms of real
		// time.
		waitFor(() -> System.currentTimeMillis() > end);
	}

	protected static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	protected static <T extends Activity> T start(Class<T> type) {
		return start(type, new Intent());
	}

	/** Waits for the activity to start another one and returns that intent. */
	protected static Intent nextStarted(Activity from) {
		// A one-slot array, because a lambda can only capture effectively final locals;
		// getNextStartedActivity consumes the intent, so each is returned once.
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
		return next[0];
	}

	/** Waits for the activity to start the given one, and starts it as the system would. */
	protected static <T extends Activity> T follow(Activity from, Class<T> type) {
		Intent intent = nextStarted(from);
		assertNotNull(intent.getComponent());
		// Comparing class names makes a wrong screen fail with both names in the message.
		if (!type.getName().equals(intent.getComponent().getClassName())) {
			fail("started " + intent.getComponent().getClassName() + ", not " + type.getName());
		}
		return start(type, intent);
	}

	/** Logs in through the app's own repository and user store, as LoginActivity does. */
	protected static void login(String account) {
		LoginResult[] result = new LoginResult[1];
		// Errors are ignored, so a failed login shows up as waitFor's 10 s timeout.
		UserRepository.login(account, PASSWORD).subscribe(user -> result[0] = user, error -> { });
		waitFor(() -> result[0] != null);
		UserManager.getInstance().setUserInfo(result[0]);
	}

	/**
	 * setText still runs the field's input filters, such as the no-space one.
	 */
	protected static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	protected static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		view.performClick();
		// Runs the work the click posted before the test goes on.
		ShadowLooper.idleMainLooper();
	}

	/** Waits until the view is on screen with a text (a loading view may stand in its place until then). */
	protected static void waitForText(Activity activity, int id) {
		// The null check comes first, because the view can be absent while loading is shown.
		waitFor(() -> activity.findViewById(id) != null && text(activity, id).length() > 0);
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
