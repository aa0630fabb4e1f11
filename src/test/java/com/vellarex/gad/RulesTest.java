/*
 * Sends requests built by RequestParamesUtil through the app's HttpClient to the test backend and
 * checks the parsed replies. It also checks StringUtil's amount, password, ID-card and mobile
 * rules, and that EncryptManager's ciphertext decrypts with the backend's decrypt. send blocks
 * until the Reply's done flag is set by either callback, so a failed request returns null data
 * instead of hanging. Every request uses the application's shared EncryptManager, which encrypt()
 * initialises first.
 */
package com.vellarex.gad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.loopj.android.http.RequestParams;
import com.vellarex.gad.bean.BaseResponseParams;
import com.vellarex.gad.bean.ResponseParams4UserLogin;
import com.vellarex.gad.bean.ResponseParams4UserRegister;
import com.vellarex.gad.common.MyApplication;
import com.vellarex.gad.https.HttpClient;
import com.vellarex.gad.https.MyJsonHttpResponseHandler;
import com.vellarex.gad.utils.EncryptManager;
import com.vellarex.gad.utils.RequestParamesUtil;
import com.vellarex.gad.utils.StringUtil;

import org.junit.Test;

import backend.Backend;
import backend.Store;

/** Issue 2: sign-up and sign-in over the wire as the screens make them, and the rules the jobs rest on. */
public class RulesTest extends AppTest {

	@Test
	public void newAccountSignsInAndAWrongPasswordIsRefused() {
		EncryptManager enc = encrypt();
		String mobile = "13900000011";
		// Registration returns randnum, which goes back together with the code the backend last
		// sent to this mobile in order to pass verification.
		ResponseParams4UserRegister reg = send(RequestParamesUtil.getUserRegister(enc, mobile, "1"),
				new Reply<ResponseParams4UserRegister>() {});
		assertEquals("0000", reg.getRetCode());
		BaseResponseParams checked = send(RequestParamesUtil.getUserRegisterVerifyCode(enc, mobile, reg.getRandnum(),
				backend.lastCode(mobile)), new Reply<BaseResponseParams>() {});
		assertEquals("0000", checked.getRetCode());
		// Setting the password completes sign-up, and the reply carries user type 1 as registered.
		BaseResponseParams set = send(RequestParamesUtil.getSetPwd(enc, mobile, "abc12345"), new Reply<BaseResponseParams>() {});
		assertEquals("1", set.getUsertype());

		ResponseParams4UserLogin in = send(RequestParamesUtil.getUserLogin(enc, mobile, "abc12345", "1", ""),
				new Reply<ResponseParams4UserLogin>() {});
		assertEquals("0000", in.getRetCode());
		// The signed-in user's carid matches the users row, and the returned car owner carries the
		// same mobile.
		assertEquals(Store.get(backend.store().find("users", "mobile", mobile), "carid"), in.getCustomuser().getCarid());
		assertEquals(mobile, in.getCarowner().getCarmobileno());
		// The same password with its last character changed is refused, and the reply has no user.
		ResponseParams4UserLogin out = send(RequestParamesUtil.getUserLogin(enc, mobile, "abc12346", "1", ""),
				new Reply<ResponseParams4UserLogin>() {});
		assertEquals("密码错误", out.getRetMsg());
		assertNull(out.getCustomuser());
	}

	@Test
	public void requestJsonAndItsSign() throws Exception {
		EncryptManager enc = encrypt();
		String json = RequestParamesUtil.getUserLogin(enc, CAR_OWNER, PASSWORD, "1", "cid-1");
		JsonObject o = JsonParser.parseString(json).getAsJsonObject();
		assertEquals("0002", o.get("funcode").getAsString());
		assertEquals(CAR_OWNER, o.get("mobileno").getAsString());
		// The password travels encrypted under mobkey, and the backend's decrypt recovers it.
		assertEquals(PASSWORD, Backend.decrypt(o.get("password").getAsString(), o.get("mobkey").getAsString()));
		// Two builds of the same request carry different seq values.
		assertNotEquals(o.get("seq").getAsString(), JsonParser.parseString(RequestParamesUtil.getUserLogin(enc, CAR_OWNER,
				PASSWORD, "1", "cid-1")).getAsJsonObject().get("seq").getAsString());
		assertEquals("0000", send(json, new Reply<BaseResponseParams>() {}).getRetCode());
		// a field of the request's own class, and one of BaseRequestParams, changed after signing
		for (String field : new String[] {"usertype", "seq"}) {
			JsonObject changed = o.deepCopy();
			// Appending 0 to a field after signing must break the signature, giving 9999.
			changed.addProperty(field, changed.get(field).getAsString() + "0");
			BaseResponseParams refused = send(changed.toString(), new Reply<BaseResponseParams>() {});
			assertEquals("9999", refused.getRetCode());
			assertEquals("签名错误", refused.getRetMsg());
		}
		// a request that leaves fields unset (0017: no password, mobkey, ...) still signs right
		assertEquals("0000", send(RequestParamesUtil.forgetpwd(CAR_OWNER, "1"), new Reply<BaseResponseParams>() {}).getRetCode());
	}

	@Test
	public void amountRules() {
		// Amounts are in cents: 1234 reads 12.34, 5 reads 0.05 and 10000 reads 100.00; the other
		// way, 0.1 gives 10 and 5 gives 500.
		assertEquals("12.34", StringUtil.parseAmountStr("1234"));
		assertEquals("0.05", StringUtil.parseAmountStr("5"));
		assertEquals("100.00", StringUtil.parseAmountLong2Str(10000));
		assertEquals(1999, StringUtil.parseAmountStr2Long("19.99"));
		assertEquals(10, StringUtil.parseAmountStr2Long("0.1"));
		assertEquals(500, StringUtil.parseAmountStr2Long("5"));
	}

	@Test
	public void passwordRules() {
		// Accepted passwords run from 8 to 24 characters and may include punctuation; 7 or 25
		// characters, a space, Chinese characters or an empty string are refused.
		for (String ok : new String[] {"abc12345", "Qwe12345!", "a1b2c3d4e5f6g7h8i9j0k1l2"}) {
			assertTrue(ok, StringUtil.isPassWord(ok));
		}
		for (String bad : new String[] {"abc1234", "a1b2c3d4e5f6g7h8i9j0k1l2m", "abc 12345", "密码abc12345", ""}) {
			assertFalse(bad, StringUtil.isPassWord(bad));
		}
		// Digits alone or letters alone rate 弱, letters with digits or with symbols rate 中, and
		// all three together rate 强.
		assertEquals("弱", StringUtil.PasswordStrong("12345678"));
		assertEquals("弱", StringUtil.PasswordStrong("abcdefgh"));
		assertEquals("中", StringUtil.PasswordStrong("abc12345"));
		assertEquals("中", StringUtil.PasswordStrong("abc!@#$%"));
		assertEquals("强", StringUtil.PasswordStrong("abc123!@"));
	}

	@Test
	public void idCardAndMobileRules() {
		// The last character may be X in either case; each rejected number differs from an
		// accepted one only in its last character or its length.
		for (String ok : new String[] {"11010519491231002X", "11010519491231002x", "110101199003077774"}) {
			assertTrue(ok, StringUtil.checkIdCard(ok));
		}
		for (String bad : new String[] {"110105194912310021", "110101199003077775", "11010519491231002", "11010519491231002Y"}) {
			assertFalse(bad, StringUtil.checkIdCard(bad));
		}
		// Eleven digits starting with 1 pass when the second digit is 3 or 9; a second digit of 2,
		// the wrong length, a leading 2 or a letter are refused.
		assertTrue(StringUtil.isMobleNumber("13800000001"));
		assertTrue(StringUtil.isMobleNumber("19900000001"));
		for (String bad : new String[] {"12800000001", "1380000000", "138000000012", "23800000001", "1380000000a"}) {
			assertFalse(bad, StringUtil.isMobleNumber(bad));
		}
	}

	@Test
	public void ciphertextDecryptsAsTheServerDoesIt() throws Exception {
		EncryptManager enc = encrypt();
		String key = enc.getMobKey();
		// Chinese text followed by 120 x's gives a long cipher, which must still contain no
		// newline.
		String longText = "密码Qwe12345!" + new String(new char[120]).replace('\0', 'x');
		String cipher = enc.getEncryptDES(longText);
		assertFalse(cipher.contains("\n"));
		assertEquals(longText, Backend.decrypt(cipher, key));
		// Calling initEncrypt again keeps the same mobkey, and new ciphers still decrypt with it.
		enc.initEncrypt();
		assertEquals(key, enc.getMobKey());
		assertEquals("abc12345", Backend.decrypt(enc.getEncryptDES("abc12345"), key));
	}

	/** The one EncryptManager the screens share, started as they start it. */
	private static EncryptManager encrypt() {
		// The instance comes from the application, so these requests use the same encryptor the
		// screens use.
		EncryptManager enc = MyApplication.getInstance().getAdapter(EncryptManager.class);
		enc.initEncrypt();
		return enc;
	}

	/** Sends reqJson as the screens do (HttpClient.get on app/appbase) and waits for the parsed reply. */
	private static <T> T send(String reqJson, Reply<T> reply) {
		RequestParams params = new RequestParams();
		params.put("reqJson", reqJson);
		// The URL's host is not the backend's, so the request is handled without touching the
		// gad.server property.
		HttpClient.get("http://api.example/advertisement-app/app/appbase", params, reply);
		await(() -> reply.done);
		return reply.data;
	}

	/** Subclassed anonymously with the reply bean, as the screens do, so that the handler can parse into it. */
	private abstract static class Reply<T> extends MyJsonHttpResponseHandler<T> {
		/**
		 * Stays null when onFailure runs.
		 */
		T data;
		/**
		 * Set by both callbacks, so send's wait ends on success or failure.
		 */
		boolean done;

		Reply() {
			super(MyApplication.getInstance());
		}

		@Override
		public void onSuccess(T data) {
			this.data = data;
			done = true;
		}

		@Override
		public void onFailure() {
			done = true;
		}
	}
}
