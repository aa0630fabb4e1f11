/*
 * Robolectric tests of signing in: the launch screen is LoginActivity, each user type's sign-in
 * fills Settings and builds a three-tab bottom bar, the login form refuses bad input with toasts,
 * and two back presses leave the main screen. The helpers drive the bar: labels walks its views
 * for the tab TextViews, tab clicks the parent of a matching label and then runs the main looper
 * for half a second so replies land, and shown picks the single visible fragment.
 */
package com.vellarex.gad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vellarex.gad.activity.LoginActivity;
import com.vellarex.gad.activity.MainActivity;
import com.vellarex.gad.common.Settings;
import com.vellarex.gad.fragment.AgentOrderFragment;
import com.vellarex.gad.fragment.DayFragment;
import com.vellarex.gad.fragment.IndexBusinessFragment;
import com.vellarex.gad.fragment.IndexFragment;
import com.vellarex.gad.fragment.MyFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SignInTest extends AppTest {
	@Test
	public void launcherIsLogin() throws Exception {
		assertTrue(launch() instanceof LoginActivity);
	}

	@Test
	public void carOwnerSignsIn() throws Exception {
		MainActivity main = signIn(CAR_OWNER, PASSWORD, "1");
		assertEquals("1", Settings.getUsertype());
		assertEquals("1", Settings.getUserid());
		assertEquals("1", Settings.getCarid());
		assertEquals("1", Settings.getAccountid());
		assertTabs(main, IndexFragment.class, "首页", DayFragment.class, "日常", MyFragment.class, "我的");
		// the next start refills the account but keeps no password
		assertFalse(Settings.getPrefs().getAll().containsValue(PASSWORD));
		LoginActivity again = (LoginActivity) launch();
		assertEquals(CAR_OWNER, text(again, R.id.et_login_tel));
		assertEquals("", text(again, R.id.et_login_pwd));
	}

	@Test
	public void businessSignsIn() throws Exception {
		MainActivity main = signIn(BUSINESS, PASSWORD, "2");
		assertEquals("2", Settings.getUsertype());
		assertEquals("2", Settings.getUserid());
		assertEquals("1", Settings.getAgentid());
		assertTabs(main, IndexBusinessFragment.class, "首页", AgentOrderFragment.class, "订单", MyFragment.class, "我的");
	}

	@Test
	public void loginRefusesMissingFields() throws Exception {
		LoginActivity login = (LoginActivity) launch();
		// One activity serves all four cases and each fills both fields; the last passes both
		// field checks, so only the fourth toast can explain its refusal. abc123 has six
		// characters, short of the 8-24 the toast names.
		refused(login, "", PASSWORD, "登录账号不能为空");
		refused(login, CAR_OWNER, "", "登录密码不能为空");
		refused(login, CAR_OWNER, "abc123", "8-24位字母，数字或符号组合");
		refused(login, CAR_OWNER, PASSWORD, "请选择您登录的身份");
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void tabsSwitchAndBackTwiceLeaves() throws Exception {
		MainActivity main = signIn(CAR_OWNER, PASSWORD, "1");
		tab(main, "我的");
		assertEquals(MyFragment.class, shown(main).getClass());
		tab(main, "首页");
		assertEquals(IndexFragment.class, shown(main).getClass());
		// The first back press only shows a toast and keeps the activity; the second, right after
		// it, finishes it.
		back(main);
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		back(main);
		assertTrue(main.isFinishing());
	}

	/**
	 * Each case must raise a new toast: otherwise getTextOfLatestToast still holds the previous
	 * case's text, which differs, so the assertion fails either way.
	 */
	private static void refused(LoginActivity login, String mobile, String password, String toast) {
		type(login, R.id.et_login_tel, mobile);
		type(login, R.id.et_login_pwd, password);
		click(login, R.id.btn_login);
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
	}

	/** Clicks each tab in turn, lets its requests answer, and checks its label and the fragment it shows. */
	private static void assertTabs(MainActivity main, Object... classAndLabel) {
		List<TextView> labels = labels(main.findViewById(R.id.bottom_navigation_bar), new ArrayList<TextView>());
		// Exactly three TextViews may sit in the bar outside its tab content.
		assertEquals(3, labels.size());
		for (int i = 0; i < 3; i++) {
			// Label at the odd index, class at the even one: for i = 1 the label is
			// classAndLabel[3] and the fragment class classAndLabel[2].
			assertEquals(classAndLabel[2 * i + 1], labels.get(i).getText().toString());
			tab(main, labels.get(i).getText().toString());
			assertEquals(classAndLabel[2 * i], shown(main).getClass());
		}
	}

	/** The tab labels: TextViews of the bar outside its fragment container. */
	private static List<TextView> labels(View v, List<TextView> found) {
		// TextViews inside the fragment container belong to fragments, so the walk skips that
		// subtree.
		if (v.getId() == android.R.id.tabcontent) {
			return found;
		}
		if (v instanceof TextView) {
			found.add((TextView) v);
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				labels(((ViewGroup) v).getChildAt(i), found);
			}
		}
		return found;
	}

	private static void tab(MainActivity main, String label) {
		for (TextView t : labels(main.findViewById(R.id.bottom_navigation_bar), new ArrayList<TextView>())) {
			if (t.getText().toString().equals(label)) {
				// The label's parent is taken as the clickable tab; performClick returns false
				// when it has no click listener, which fails here.
				assertTrue(((View) t.getParent()).performClick());
			}
		}
		// Runs what other threads post to the main looper for 500 ms of wall time in 10 ms steps;
		// the wait happens even when no label matched.
		long end = System.currentTimeMillis() + 500;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** The one fragment on screen. */
	private static Fragment shown(MainActivity main) {
		Fragment shown = null;
		for (Fragment f : main.getSupportFragmentManager().getFragments()) {
			if (f.isVisible()) {
				assertNull(shown);
				shown = f;
			}
		}
		return shown;
	}

	private static void back(MainActivity main) {
		// Down then up, as a real key press; idling afterwards runs the work the activity posts,
		// such as the toast.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
	}
}
