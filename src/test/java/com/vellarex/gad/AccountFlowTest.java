/*
 * Robolectric tests that walk the account screens end to end against an in-process backend:
 * sign-up for both roles, password reset, password change, sign-out, and the refusals along the
 * way. Each test starts from a launched or directly built activity and moves from screen to screen
 * with the inherited helpers. It then checks what the screens show and the records left in
 * backend.store(). The private helpers below bundle steps that span screens: register reaches the
 * code screen, resend forces a new code, code fills the boxes, and refused asserts a local
 * validation toast with no navigation.
 */
package com.vellarex.gad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.google.gson.JsonObject;
import com.vellarex.gad.activity.*;
import com.vellarex.gad.common.Settings;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

/** Issue 5: sign-up, forgotten password, password change and sign-out, from the screens. */
public class AccountFlowTest extends AppTest {
	/**
	 * NEW must not be in the seeded store, since sign-up succeeds for it while CAR_OWNER is
	 * refused as already registered; NEW_PASSWORD mixes letters, digits and a symbol to reach the
	 * highest strength icon.
	 */
	private static final String NEW = "13900000007", NEW_PASSWORD = "Qwe12345!";

	@Test
	public void carOwnerSignsUpThroughEveryScreen() throws Exception {
		LoginActivity login = (LoginActivity) launch();
		VerifyCodeActivity verify = register(login, NEW, "1");
		assertEquals(NEW, text(verify, R.id.tv_code_tel));
		// Resending first means the code entered below is the last one issued, which is what
		// backend.lastCode returns.
		resend(verify);
		code(verify, backend.lastCode(NEW));

		SetPasswordActivity set = next(verify, SetPasswordActivity.class);
		// a focused field's bar fills step by step, the main thread never sleeping
		set.findViewById(R.id.et_setpass_againpwd).requestFocus();
		// idle runs queued tasks without moving the clock, so the bar must still be short of full;
		// idleFor then advances one second of looper time for the remaining steps.
		shadowOf(Looper.getMainLooper()).idle();
		ProgressBar bar = set.findViewById(R.id.pb_progress_bar2);
		assertTrue(bar.getProgress() < 100);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(100, bar.getProgress());
		type(set, R.id.et_setpass_pwd, "abc12345");
		// Letters and digits alone rate medium; adding the symbol in NEW_PASSWORD rates high.
		assertEquals(R.drawable.icon_passmid, shownRes(set));
		type(set, R.id.et_setpass_pwd, NEW_PASSWORD);
		assertEquals(R.drawable.icon_passhigh, shownRes(set));
		type(set, R.id.et_setpass_againpwd, NEW_PASSWORD);
		click(set, R.id.btn_setpass);

		AuthNameActivity auth = next(set, AuthNameActivity.class);
		type(auth, R.id.et_reg_factname, "李四");
		type(auth, R.id.et_reg_idcardno, "11010519491231002X");
		click(auth, R.id.btn_soure);
		SoureFromActivity source = next(auth, SoureFromActivity.class);
		click(source, R.id.tv_soure_drop);
		click(source, R.id.tv_soure_freind);
		click(source, R.id.btn_soure);
		awaitToast("注册成功");
		// A completed sign-up finishes the whole chain of sign-up screens but keeps the login
		// screen to return to.
		for (Activity a : new Activity[] {verify, set, auth, source}) {
			assertTrue(a.isFinishing());
		}
		assertFalse(login.isFinishing());

		// The lookup matches on both number and usertype, so it finds the car-owner record created
		// here.
		JsonObject user = backend.store().find("users", "mobile", NEW, "usertype", "1");
		assertEquals(NEW_PASSWORD, Store.get(user, "password"));
		assertEquals("1", Store.get(user, "sourcetype"));
		JsonObject carowner = backend.store().find("carowners", "carid", Store.get(user, "carid"));
		assertEquals("李四", Store.get(carowner, "carname"));
		assertEquals("11010519491231002X", Store.get(carowner, "certno"));

		MainActivity main = next(login(login, NEW, NEW_PASSWORD, "1"), MainActivity.class);
		// Signing in stores the car owner's carid and state in Settings.
		assertEquals(Store.get(user, "carid"), Settings.getCarid());
		assertEquals("1", Settings.getState());

		// the new car owner's own account takes the bail order to billing
		click(tab(main, "我的"), R.id.rl_myearnings);
		EarnsActivity earns = next(main, EarnsActivity.class);
		click(earns, R.id.btn_bail);
		click(next(earns, MyBailPayTypeActivity.class), R.id.btn_ok);
		await(() -> backend.store().table("bailorders").size() == 1);
		// The bail order is charged to the account of the car-owner record made during sign-up.
		assertEquals(Store.get(carowner, "accountid"), Store.get(backend.store().table("bailorders").get(0), "accountid"));
	}

	@Test
	public void businessSignUpSkipsAuthName() throws Exception {
		LoginActivity login = (LoginActivity) launch();
		VerifyCodeActivity verify = register(login, NEW, "2");
		code(verify, backend.lastCode(NEW));
		SetPasswordActivity set = next(verify, SetPasswordActivity.class);
		type(set, R.id.et_setpass_pwd, NEW_PASSWORD);
		type(set, R.id.et_setpass_againpwd, NEW_PASSWORD);
		click(set, R.id.btn_setpass);
		// For usertype 2 the password screen leads straight to the source screen, with no
		// real-name step.
		SoureFromActivity source = next(set, SoureFromActivity.class);
		click(source, R.id.tv_soure_shequ);
		click(source, R.id.btn_soure);
		awaitToast("注册成功");
		JsonObject user = backend.store().find("users", "mobile", NEW, "usertype", "2");
		assertEquals("2", Store.get(user, "sourcetype"));
		next(login(login, NEW, NEW_PASSWORD, "2"), MainActivity.class);
		assertEquals(Store.get(user, "agentid"), Settings.getAgentid());
	}

	@Test
	public void forgottenPasswordIsReset() throws Exception {
		LoginActivity login = (LoginActivity) launch();
		click(login, R.id.tv_login_getpwd);
		ForgetPwd1Activity forget = next(login, ForgetPwd1Activity.class);
		type(forget, R.id.et_register_tel, CAR_OWNER);
		click(forget, R.id.tv_register_drop);
		click(forget, R.id.tv_login_carer);
		click(forget, R.id.btn_register);
		ForgetVerifyCodeActivity verify = next(forget, ForgetVerifyCodeActivity.class);
		resend(verify);
		code(verify, backend.lastCode(CAR_OWNER));
		ForgetSetPasswordActivity set = next(verify, ForgetSetPasswordActivity.class);
		type(set, R.id.et_setpass_pwd, NEW_PASSWORD);
		type(set, R.id.et_setpass_againpwd, NEW_PASSWORD);
		click(set, R.id.btn_setpass);
		await(set::isFinishing);
		assertTrue(forget.isFinishing() && verify.isFinishing());
		assertFalse(login.isFinishing());

		// The old password now fails, and only NEW_PASSWORD reaches the main screen.
		login(login, CAR_OWNER, PASSWORD, "1");
		awaitToast("密码错误");
		next(login(login, CAR_OWNER, NEW_PASSWORD, "1"), MainActivity.class);
	}

	@Test
	public void passwordIsChanged() throws Exception {
		MainActivity main = signIn(BUSINESS, PASSWORD, "2");
		UpdatePasswordActivity update = updatePassword(main, R.id.rl_mybusiupdatepwd);
		type(update, R.id.et_setpass_old, PASSWORD);
		type(update, R.id.et_setpass_pwd, NEW_PASSWORD);
		type(update, R.id.et_setpass_againpwd, NEW_PASSWORD);
		click(update, R.id.btn_setpass);
		LoginActivity login = next(update, LoginActivity.class);
		assertTrue(update.isFinishing() && main.isFinishing());
		// After a change the user is sent back to login with the password field empty, and the
		// main screen is finished.
		assertEquals("", text(login, R.id.et_login_pwd));
		assertEquals(NEW_PASSWORD, Store.get(backend.store().find("users", "mobile", BUSINESS), "password"));
		next(login(login, BUSINESS, NEW_PASSWORD, "2"), MainActivity.class);
	}

	@Test
	public void signOutClearsTheSettings() throws Exception {
		// Each row holds the mobile, usertype and exit-row id of one role; both roles run in one
		// test, and the second signs in after the first has signed out.
		Object[][] rows = {{CAR_OWNER, "1", R.id.rl_myexit}, {BUSINESS, "2", R.id.rl_mybusiexit}};
		for (Object[] row : rows) {
			MainActivity main = signIn((String) row[0], PASSWORD, (String) row[1]);
			tab(main, "我的");
			click(main, (Integer) row[2]);
			assertTrue(main.isFinishing());
			LoginActivity login = next(main, LoginActivity.class);
			// Sign-out must leave the preferences empty; if it does not, the failure message lists
			// what remained.
			assertTrue(Settings.getPrefs().getAll().toString(), Settings.getPrefs().getAll().isEmpty());
			assertEquals("", text(login, R.id.et_login_tel));
			assertEquals("", text(login, R.id.et_login_pwd));
			assertEquals("", text(login, R.id.tv_login_drop));
		}
	}

	@Test
	public void registerRefuses() throws Exception {
		LoginActivity login = (LoginActivity) launch();
		click(login, R.id.tv_login_regist);
		RegisterActivity reg = next(login, RegisterActivity.class);
		// The local checks come in a fixed order (number, then role, then agreement), and each one
		// is refused before the next value is set.
		refused(reg, R.id.btn_register, "请输入手机号");
		type(reg, R.id.et_register_tel, NEW);
		refused(reg, R.id.btn_register, "请选择注册的身份");
		click(reg, R.id.tv_login_carer);
		refused(reg, R.id.btn_register, "请阅读服务协议和隐私政策");
		reg.findViewById(R.id.checkbox_register_xieyi).performClick();
		// A number already in the store passes the local checks but is refused by the server, so
		// no screen opens.
		type(reg, R.id.et_register_tel, CAR_OWNER);
		click(reg, R.id.btn_register);
		awaitToast("该手机号已注册");
		assertNull(shadowOf(reg).getNextStartedActivity());
	}

	@Test
	public void verifyCodeRefusesAWrongCode() throws Exception {
		VerifyCodeActivity verify = register((LoginActivity) launch(), NEW, "1");
		String right = backend.lastCode(NEW);
		// Changes only the first digit, to '1' if it was '0' and to '0' otherwise, so 483920
		// becomes 083920 and the entered code never matches.
		code(verify, (right.charAt(0) == '0' ? "1" : "0") + right.substring(1));
		awaitToast("验证码错误");
		assertNull(shadowOf(verify).getNextStartedActivity());
	}

	@Test
	public void setPasswordRefuses() throws Exception {
		// Built directly with the mobileno extra, skipping the screens that normally open it.
		SetPasswordActivity set = Robolectric.buildActivity(SetPasswordActivity.class,
				new Intent().putExtra("mobileno", NEW)).setup().get();
		refused(set, R.id.btn_setpass, "密码不能为空");
		// Seven characters is one short of the eight-character minimum.
		type(set, R.id.et_setpass_pwd, "abc1234");
		refused(set, R.id.btn_setpass, "8-24位字母，数字或符号组合");
		type(set, R.id.et_setpass_pwd, NEW_PASSWORD);
		// A space makes the repeat field invalid; this shows in its message line and is refused on
		// submit.
		type(set, R.id.et_setpass_againpwd, "Qwe 12345");
		assertEquals("8-24位字母，数字或符号组合", text(set, R.id.tv_setpass_againmsg));
		refused(set, R.id.btn_setpass, "8-24位字母，数字或符号组合");
		// A valid but different repeat passes the field check and fails only the match check.
		type(set, R.id.et_setpass_againpwd, "Qwe12346!");
		assertEquals("有效密码", text(set, R.id.tv_setpass_againmsg));
		refused(set, R.id.btn_setpass, "两次密码不一致");
	}

	@Test
	public void forgetPasswordRefuses() throws Exception {
		LoginActivity login = (LoginActivity) launch();
		click(login, R.id.tv_login_getpwd);
		ForgetPwd1Activity forget = next(login, ForgetPwd1Activity.class);
		// Ten digits is too short for a mobile number.
		type(forget, R.id.et_register_tel, "1380000000");
		refused(forget, R.id.btn_register, "请输入正确的手机号");
		type(forget, R.id.et_register_tel, NEW);
		refused(forget, R.id.btn_register, "请选择注册的身份");
		// NEW has no business account, so the server answers that the user does not exist.
		click(forget, R.id.tv_login_bussiness);
		click(forget, R.id.btn_register);
		awaitToast("用户不存在");
		assertNull(shadowOf(forget).getNextStartedActivity());
	}

	@Test
	public void updatePasswordRefuses() throws Exception {
		MainActivity main = signIn(CAR_OWNER, PASSWORD, "1");
		UpdatePasswordActivity update = updatePassword(main, R.id.rl_updatepwd);
		type(update, R.id.et_setpass_old, PASSWORD);
		type(update, R.id.et_setpass_pwd, NEW_PASSWORD);
		type(update, R.id.et_setpass_againpwd, "Qwe12346!");
		// The mismatch is caught locally even though the old password is right.
		refused(update, R.id.btn_setpass, "两次密码不一致");
		type(update, R.id.et_setpass_old, "abc12346");
		type(update, R.id.et_setpass_againpwd, NEW_PASSWORD);
		click(update, R.id.btn_setpass);
		awaitToast("原密码错误");
		assertNull(shadowOf(update).getNextStartedActivity());
		// Neither refusal changed the stored password.
		assertEquals(PASSWORD, Store.get(backend.store().find("users", "mobile", CAR_OWNER), "password"));
	}

	/** LoginActivity → 注册 → RegisterActivity (phone, role, its agreement link, the box) → VerifyCodeActivity. */
	private static VerifyCodeActivity register(LoginActivity login, String mobile, String usertype) {
		click(login, R.id.tv_login_regist);
		RegisterActivity reg = next(login, RegisterActivity.class);
		type(reg, R.id.et_register_tel, mobile);
		click(reg, R.id.tv_register_drop);
		click(reg, "1".equals(usertype) ? R.id.tv_login_carer : R.id.tv_login_bussiness);
		click(reg, R.id.tv_register_xieyi);
		// The agreement link opens WebViewActivity with the role as its flag extra;
		// getNextStartedActivity also takes that intent off the shadow's queue.
		Intent web = shadowOf(reg).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
		assertEquals(usertype, web.getStringExtra("flag"));
		// The agreement box is ticked only after the link has been checked.
		reg.findViewById(R.id.checkbox_register_xieyi).performClick();
		click(reg, R.id.btn_register);
		return next(reg, VerifyCodeActivity.class);
	}

	/** Waits out the countdown, clicks 重发 and waits until the screen holds the new randnum (0003). */
	private void resend(Activity verify) throws Exception {
		// Reads the activity's private randnum field by reflection to tell when a new code has
		// arrived.
		java.lang.reflect.Field randnum = verify.getClass().getDeclaredField("randnum");
		randnum.setAccessible(true);
		String old = (String) randnum.get(verify);
		// The resend link stays hidden while the countdown runs; 61 seconds of looper time lets
		// the countdown end.
		assertEquals(View.GONE, verify.findViewById(R.id.tv_again).getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		click(verify, R.id.tv_again);
		await(() -> {
			try {
				return !old.equals(randnum.get(verify));
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		});
	}

	/** Types the code into VerifyCodeView's six boxes (empties them first). */
	private static void code(Activity verify, String digits) {
		ViewGroup boxes = verify.findViewById(R.id.verify_code_view);
		// Empties the boxes from the last back to the first, then puts the whole string into the
		// first box.
		for (int i = boxes.getChildCount() - 1; i >= 0; i--) {
			((EditText) boxes.getChildAt(i)).setText("");
		}
		((EditText) boxes.getChildAt(0)).setText(digits);
	}

	private static UpdatePasswordActivity updatePassword(MainActivity main, int row) {
		tab(main, "我的");
		click(main, row);
		return next(main, UpdatePasswordActivity.class);
	}

	private static void refused(Activity a, int button, String toast) {
		click(a, button);
		// The latest toast must be the expected one, and no activity may have been started.
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	private static int shownRes(Activity a) {
		// Reads which drawable resource the strength icon was created from.
		return shadowOf(((ImageView) a.findViewById(R.id.iv_passno)).getDrawable()).getCreatedFromResId();
	}
}
