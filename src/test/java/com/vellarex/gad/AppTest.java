package com.vellarex.gad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;

import com.vellarex.gad.activity.LoginActivity;
import com.vellarex.gad.activity.MainActivity;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Test base: a fresh backend stand-in per test, the app pointed at it, and the steps a user takes. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	/** Seeded accounts (stubs/backend/seed.json), both approved (state "3"). */
	protected static final String CAR_OWNER = "13800000001", BUSINESS = "13800000002", PASSWORD = "abc12345";

	protected Backend backend;

	@Before
	public void startBackend() throws Exception {
		// FileProvider keeps the storage root of the first test that used it; each test has its own.
		Field roots = FileProvider.class.getDeclaredField("sCache");
		roots.setAccessible(true);
		((Map<?, ?>) roots.get(null)).clear();
		org.robolectric.shadows.ShadowLog.stream = System.out;
		backend = Backend.start(0);
		System.setProperty("gad.server", backend.url());
	}

	@After
	public void stopBackend() {
		System.clearProperty("gad.server");
		backend.stop();
	}

	/** Runs the main looper until the condition holds (replies arrive on it), for at most 10 s. */
	protected static void await(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 10_000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		assertTrue("timed out", done.getAsBoolean());
	}

	/** Waits for a toast with this text. */
	protected static void awaitToast(String text) {
		await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** The activity the manifest's launch intent names, started as the launcher does. */
	protected static Activity launch() throws ClassNotFoundException {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		assertNotNull(intent);
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
				intent).setup().get();
	}

	/** Waits until `from` starts an activity, checks its class and starts it with that intent. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent[] started = new Intent[1];
		await(() -> started[0] != null || (started[0] = shadowOf(from).getNextStartedActivity()) != null);
		assertEquals(type.getName(), started[0].getComponent().getClassName());
		return Robolectric.buildActivity(type, started[0]).setup().get();
	}

	protected static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	protected static void click(Activity a, int id) {
		View v = a.findViewById(id);
		assertTrue(v.performClick());
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Signs in from the launcher screen with the role's label ("1" car owner, "2" business). */
	protected static MainActivity signIn(String mobile, String password, String usertype) throws Exception {
		LoginActivity login = (LoginActivity) launch();
		type(login, R.id.et_login_tel, mobile);
		type(login, R.id.et_login_pwd, password);
		click(login, R.id.tv_login_drop);
		click(login, "1".equals(usertype) ? R.id.tv_login_carer : R.id.tv_login_bussiness);
		click(login, R.id.btn_login);
		return next(login, MainActivity.class);
	}
}
