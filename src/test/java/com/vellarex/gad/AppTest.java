/*
 * Every subclass test runs against a fresh Backend and drives the app through the static helpers
 * here. Before each test, FileProvider's root cache is cleared, a Backend is started and its url()
 * is put in the gad.server system property. After each test, the property is cleared and the
 * backend stopped. The helpers launch the manifest's launcher activity, type into and click views,
 * and follow each started intent into the next screen with next. Any step that waits on a server
 * reply goes through await, which idles the main looper until the condition holds. A plain click
 * idles the looper once, so synchronous listeners have run before the caller reads the screen.
 */
package com.vellarex.gad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vellarex.gad.activity.LoginActivity;
import com.vellarex.gad.activity.MainActivity;
import com.vellarex.gad.views.wheelview.WheelView;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Test base: a fresh backend stand-in per test, the app pointed at it, and the steps a user takes. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	/** Seeded accounts (stubs/backend/seed.json), all approved (state "3"): a salesman car owner, a business and a plain car owner. */
	protected static final String CAR_OWNER = "13800000001", BUSINESS = "13800000002", PLAIN_CAR_OWNER = "13800000003", PASSWORD = "abc12345";

	/**
	 * Assigned in startBackend and stopped in stopBackend, so each test sees its own instance;
	 * subclasses seed and inspect rows through backend.store().
	 */
	protected Backend backend;

	@Before
	public void startBackend() throws Exception {
		// FileProvider keeps the storage root of the first test that used it; each test has its own.
		Field roots = FileProvider.class.getDeclaredField("sCache");
		// The field is not public, so reflection must open it; get(null) works because it is
		// static.
		roots.setAccessible(true);
		((Map<?, ?>) roots.get(null)).clear();
		// Robolectric's log goes to standard out, so the app's log lines show in the test output.
		org.robolectric.shadows.ShadowLog.stream = System.out;
		backend = Backend.start(0);
		// Set only after start returns, so the property always carries the address of a running
		// backend.
		System.setProperty("gad.server", backend.url());
	}

	@After
	public void stopBackend() {
		// Cleared first, so no later test can read the address of a backend that is being stopped.
		System.clearProperty("gad.server");
		backend.stop();
	}

	/** Runs the main looper until the condition holds (replies arrive on it), for at most 10 s. */
	protected static void await(BooleanSupplier done) {
		// The deadline is absolute, and the condition is checked before any idling, so a condition
		// that already holds returns at once.
		long end = System.currentTimeMillis() + 10_000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			// Each pass drains what replies have queued on the main looper; the 10 ms sleep gives
			// the backend's threads time to post more.
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				// Turned into an unchecked exception, so neither await nor its callers declare
				// InterruptedException.
				throw new RuntimeException(e);
			}
		}
		// The condition is checked once more after the loop, so a reply that landed during the
		// last sleep still passes; otherwise the test fails with "timed out".
		assertTrue("timed out", done.getAsBoolean());
	}

	/** Waits for a toast with this text. */
	protected static void awaitToast(String text) {
		// Only the latest toast is compared. A toast with the same text left over from an earlier
		// step passes at once, so callers reset ShadowToast when that matters.
		await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** The activity the manifest's launch intent names, started as the launcher does. */
	protected static Activity launch() throws ClassNotFoundException {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		assertNotNull(intent);
		// The class is loaded by the name in the intent's component, and the same intent is passed
		// in; setup() takes the activity through create, start and resume.
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
				intent).setup().get();
	}

	/** Waits until `from` starts an activity, checks its class and starts it with that intent. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T next(Activity from, Class<T> type) {
		// A one-element array, because the lambda cannot assign a local variable.
		Intent[] started = new Intent[1];
		// getNextStartedActivity removes the intent it returns. The short-circuit on started[0]
		// keeps the first one found and stops polling for more.
		await(() -> started[0] != null || (started[0] = shadowOf(from).getNextStartedActivity()) != null);
		// Fails with both class names when the screen started something else.
		assertEquals(type.getName(), started[0].getComponent().getClassName());
		// Built with the captured intent, so its extras reach the new activity.
		return Robolectric.buildActivity(type, started[0]).setup().get();
	}

	protected static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	protected static void click(Activity a, int id) {
		View v = a.findViewById(id);
		// performClick returns false when the view has no click listener, so clicking an inert
		// view fails the test.
		assertTrue(v.performClick());
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Signs in from the launcher screen with the role's label ("1" car owner, "2" business). */
	protected static MainActivity signIn(String mobile, String password, String usertype) throws Exception {
		// launch must yield a LoginActivity; any other launcher class fails the cast.
		return next(login((LoginActivity) launch(), mobile, password, usertype), MainActivity.class);
	}

	/** Fills in the sign-in screen, picks the role and presses 登录. */
	protected static LoginActivity login(LoginActivity login, String mobile, String password, String usertype) {
		type(login, R.id.et_login_tel, mobile);
		type(login, R.id.et_login_pwd, password);
		// The role dropdown is opened before the role is picked. Any usertype other than "1" picks
		// the business entry.
		click(login, R.id.tv_login_drop);
		click(login, "1".equals(usertype) ? R.id.tv_login_carer : R.id.tv_login_bussiness);
		click(login, R.id.btn_login);
		return login;
	}

	/** Shows the bottom bar's tab with this label; returns the main activity. */
	protected static <T extends Activity> T tab(T main, String label) {
		((View) find(main.findViewById(R.id.bottom_navigation_bar), label).getParent()).performClick();
		// Clicks the label's parent, not the label; the idle lets the tab switch finish before the
		// caller looks up views in it.
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	/** The first TextView in this tree with this text, or null. */
	protected static TextView find(View view, String label) {
		// Depth-first and pre-order: a matching view wins over its children, and earlier siblings
		// win over later ones.
		if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) {
			return (TextView) view;
		}
		// The instanceof test is part of the loop condition, so a leaf view ends the loop without
		// being cast.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			TextView found = find(((ViewGroup) view).getChildAt(i), label);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Opens the 日常 grid's tile at this position. */
	protected static <T extends Activity> T tile(MainActivity main, int position, Class<T> type) {
		// tab returns main after showing 日常, so the grid is looked up on the visible tab.
		clickItem((GridView) tab(main, "日常").findViewById(R.id.gridview_day), position);
		return next(main, type);
	}

	/** Clicks the item at this data position (after any header). */
	protected static void clickItem(AdapterView<?> list, int index) {
		// Only a ListView has header views. For example, data index 0 under one header is clicked
		// as position 1; a GridView adds 0.
		int position = index + (list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0);
		// The item view comes fresh from the adapter, so the item does not need to be laid out on
		// screen to be clicked.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The row view the list's adapter gives for this data position. */
	protected static View row(ListView lv, int index) {
		return lv.getAdapter().getView(index + lv.getHeaderViewsCount(), null, lv);
	}

	/** The data rows of a list with header or footer. */
	protected static int rows(ListView lv) {
		// Works only when headers or footers are present, since only then does ListView wrap its
		// adapter in HeaderViewListAdapter; the count excludes those extra views.
		return ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter().getCount();
	}

	protected static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** Drags the wheel up by this many rows, as a finger does. */
	protected static void scroll(WheelView wheel, int rows) {
		// The drag starts at y 500 and ends rows × 40 × density pixels higher. For example, 2 rows
		// at density 1.0 end at y 420.
		float to = 500 - rows * 40 * wheel.getResources().getDisplayMetrics().density;
		// Down, move and up all at x 10, with event times 0, 10 and 20 ms.
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 500, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, to, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, to, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Adds 东莞市, a city without districts, picks it in the area dialog that this view opens and confirms: the district is blank. */
	protected void pickCityWithoutDistricts(Activity a, int id) {
		// The row is added before the click, so the lists the dialog fetches already hold the new
		// city under province 440000.
		backend.store().table("areas").add(row("{areaId:'441900',areaName:'东莞市',parentid:'440000'}"));
		click(a, id);
		Dialog dialog = ShadowDialog.getLatestDialog();
		WheelView districts = dialog.findViewById(R.id.wv3);
		// The default district showing means the dialog's lists have arrived, so the wheel can be
		// turned.
		await(() -> "南山区".equals(districts.getSelectedItem()));
		scroll(dialog.findViewById(R.id.wv2), 2);
		// A city with no districts leaves the district wheel on an empty item.
		await(() -> "".equals(districts.getSelectedItem()));
		assertTrue(dialog.findViewById(R.id.tv_ok).performClick());
		assertEquals("广东省东莞市", text(a, id));
	}

	/** Pulls the list down to refresh; the list view must know of the rows it lost before any reply. */
	protected static void pull(ListView list) {
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		// A drag from y 10 down to 1000 with no reply processed. The assertion then checks that
		// ListView's own count already agrees with its adapter.
		list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 1000, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 1000, 0));
		assertEquals(list.getAdapter().getCount(), list.getCount());
	}

	/** Clicks the list's 查看更多 footer and lets the screen's 2 s delay pass. */
	protected static void loadMore(ListView list) {
		// The last adapter position is the footer; its first child is the button that gets
		// clicked.
		assertTrue(((ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).getChildAt(0).performClick());
		// Advances the looper clock by 3 s, past the 2 s delay, running anything posted within it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
	}

	/** Presses the latest alert dialog's positive button; its listener runs on the main looper. */
	protected static void confirm() {
		// Needs an alert dialog to have been shown already; with none, the lookup yields null and
		// the call fails.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits for a showing alert dialog with this title. */
	protected static AlertDialog awaitDialog(String title) {
		// The dialog must also be showing, so a dismissed earlier dialog with the same title does
		// not count.
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
				&& title.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** The file behind a capture intent's output uri: a file uri, or FileProvider's external-path "external". */
	protected static File captured(Intent capture) {
		Uri uri = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		File file = "file".equals(uri.getScheme()) ? new File(uri.getPath())
				: new File(Environment.getExternalStorageDirectory(), uri.getPath().substring("/external".length()));
		// Parent folders are created so the caller can write the file the screen expects.
		file.getParentFile().mkdirs();
		return file;
	}

	/** A store row from relaxed JSON. */
	protected static JsonObject row(String json) {
		// Gson's parseString is lenient, which accepts the unquoted keys and single-quoted values
		// these rows use.
		return JsonParser.parseString(json).getAsJsonObject();
	}
}
