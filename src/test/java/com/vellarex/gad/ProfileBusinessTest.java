/*
 * Drives the business-profile screens under Robolectric against the in-process backend, then reads
 * the backend store to check what each screen saved. Each flow signs in, opens the 我的 tab and
 * walks the screens in the order the app opens them. An unreviewed account goes straight to
 * BusinessInfo1Activity, while a reviewed one first shows SeeBusinessInfoActivity, whose tv_right
 * leads into step 1. Step 1's OK opens BusinessInfo2Activity. Validation is checked by pressing OK
 * with a field empty, awaiting its toast and then filling it, so the order of the expected toasts
 * is the order in which the screen checks its fields. The last test builds the two web-page
 * screens directly from intents.
 */
package com.vellarex.gad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.vellarex.gad.activity.BusinessInfo1Activity;
import com.vellarex.gad.activity.BusinessInfo2Activity;
import com.vellarex.gad.activity.MainActivity;
import com.vellarex.gad.activity.SeeBusinessActivity;
import com.vellarex.gad.activity.SeeBusinessInfoActivity;
import com.vellarex.gad.activity.WebViewActivity;
import com.vellarex.gad.common.Settings;
import com.vellarex.gad.views.wheelview.WheelView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

/** Issue 7: the business profile (我的 → 商户资料) and the web pages. */
public class ProfileBusinessTest extends AppTest {

	@Test
	public void businessStep1PicksAreaAndTradeAndSends0013() throws Exception {
		// A new business user and agent row 701 with only state and phone set, so step 1 opens
		// nearly empty and the save can be found by agentid afterwards.
		backend.store().table("users").add(row("{userid:'701',mobile:'13800000701',usertype:'2',password:'abc12345',state:'1',agentid:'701'}"));
		backend.store().table("agents").add(row("{agentid:'701',state:'1',agentTel:'13800000701'}"));
		MainActivity main = signIn("13800000701", PASSWORD, "2");
		tab(main, "我的");
		click(main, R.id.rl_mybusiinfo);
		BusinessInfo1Activity a = next(main, BusinessInfo1Activity.class);
		// The screen fills its fields asynchronously, so the test waits until koul shows 888
		// (saved below as elecTicket) before reading the prefilled phone.
		await(() -> "888".equals(text(a, R.id.et_my_busi1koul)));
		assertEquals("13800000701", text(a, R.id.et_my_busi1tel));
		// Clearing the prefilled phone makes it one of the fields the loop must fill, so its
		// prompt comes third.
		type(a, R.id.et_my_busi1tel, "");
		String[][] fields = {{"请填写公司名称", "深圳小馆餐饮店"}, {"请填写公司地址", "南山区后海大道8号"}, {"请填写公司电话号码", "075586000000"},
				{"请填写公司联系人", "赵六"}, {"请填写公司税号", "91440300MA5G000000"}};
		int[] ids = {R.id.et_my_busi1comname, R.id.et_my_busi1comaddr, R.id.et_my_busi1tel, R.id.et_my_busi1linkname, R.id.et_my_busi1shuihao};
		// Each pass presses OK with the i-th field still empty, expects that field's prompt, then
		// fills it; fields and ids are paired by index, so reordering one array without the other
		// breaks the test.
		for (int i = 0; i < ids.length; i++) {
			click(a, R.id.btn_busi1_ok);
			awaitToast(fields[i][0]);
			type(a, ids[i], fields[i][1]);
		}

		pickCityWithoutDistricts(a, R.id.tv_business_addr);
		click(a, R.id.tv_business_addr);
		Dialog picker = ShadowDialog.getLatestDialog();
		WheelView provinces = picker.findViewById(R.id.wv1), cities = picker.findViewById(R.id.wv2), areas = picker.findViewById(R.id.wv3);
		// The picker opens with 南山区 selected; waiting for it covers the wheels being filled.
		await(() -> "南山区".equals(areas.getSelectedItem()));
		// One step on the province wheel resets the city and area wheels to that province's first
		// entries, 北京市 and 朝阳区.
		scroll(provinces, 1);
		await(() -> "北京市".equals(cities.getSelectedItem()) && "朝阳区".equals(areas.getSelectedItem()));
		picker.findViewById(R.id.tv_ok).performClick();
		// OK joins province, city and area with no separator, so 北京市 appears twice here because
		// province and city share a name.
		assertEquals("北京市北京市朝阳区", text(a, R.id.tv_business_addr));
		click(a, R.id.tv_business_addr);
		Dialog again = ShadowDialog.getLatestDialog();
		WheelView areas2 = again.findViewById(R.id.wv3);
		// Reopening starts the picker at 南山区 again, not at the 朝阳区 just chosen.
		await(() -> "南山区".equals(areas2.getSelectedItem()));
		scroll(again.findViewById(R.id.wv1), 2);
		await(() -> "徐汇区".equals(areas2.getSelectedItem()));
		// Cancel must leave the text unchanged even though the wheels were moved to 徐汇区.
		again.findViewById(R.id.tv_cancel).performClick();
		assertEquals("北京市北京市朝阳区", text(a, R.id.tv_business_addr));

		click(a, R.id.tv_my_car_type);
		AlertDialog trade = awaitDialog("所属行业");
		WheelView trades = trade.findViewById(R.id.wheel_view_wv);
		await(() -> "餐饮".equals(trades.getSelectedItem()));
		// One step from the first trade, 餐饮, selects 零售, which is saved below with tradeid 2.
		scroll(trades, 1);
		trade.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper lets the positive button's work run before the field is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("零售", text(a, R.id.tv_my_car_type));
		click(a, R.id.tv_my_car_type);
		AlertDialog trade2 = awaitDialog("所属行业");
		WheelView trades2 = trade2.findViewById(R.id.wheel_view_wv);
		await(() -> "餐饮".equals(trades2.getSelectedItem()));
		scroll(trades2, 3);
		// Cancelling after three steps must keep 零售, which the saved tradename confirms.
		trade2.cancel();
		shadowOf(Looper.getMainLooper()).idle();

		// With every field filled, OK saves and opens step 2, and the store is read right after.
		click(a, R.id.btn_busi1_ok);
		next(a, BusinessInfo2Activity.class);
		JsonObject stored = backend.store().find("agents", "agentid", "701");
		// provinceid and areaid are the ids saved for the picked 北京市 and 朝阳区, and state stays 1,
		// so step 1 alone does not put the profile into review.
		for (String[] kv : new String[][]{{"agentName", "深圳小馆餐饮店"}, {"agentAddress", "南山区后海大道8号"}, {"agentTel", "075586000000"},
				{"legal", "赵六"}, {"tinNo", "91440300MA5G000000"}, {"elecTicket", "888"}, {"provinceid", "110000"}, {"cityname", "北京市"},
				{"areaid", "110105"}, {"areaname", "朝阳区"}, {"tradeid", "2"}, {"tradename", "零售"}, {"state", "1"}}) {
			// The key doubles as the assertion message, so a failure names the field.
			assertEquals(kv[0], kv[1], Store.get(stored, kv[0]));
		}
	}

	@Test
	public void businessStep2UploadsLicenceAndSends0014() throws Exception {
		// Camera and storage permissions are granted first, so tapping the photo view yields a
		// started capture intent for the test to answer.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// BUSINESS is already reviewed, so the read-only view opens first and editing starts from
		// its tv_right.
		MainActivity main = signIn(BUSINESS, PASSWORD, "2");
		tab(main, "我的");
		click(main, R.id.rl_mybusiinfo);
		SeeBusinessInfoActivity see = next(main, SeeBusinessInfoActivity.class);
		await(() -> "审核通过".equals(text(see, R.id.tv_state)));
		click(see, R.id.tv_right);
		BusinessInfo1Activity step1 = next(see, BusinessInfo1Activity.class);
		// Step 1 is prefilled from the stored profile, so OK goes straight on to step 2.
		await(() -> "餐饮".equals(text(step1, R.id.tv_my_car_type)));
		click(step1, R.id.btn_busi1_ok);
		BusinessInfo2Activity a = next(step1, BusinessInfo2Activity.class);
		await(() -> "中国建设银行".equals(text(a, R.id.et_my_busicardname)));
		// The stored account type shows as 对公, with the public-account block visible.
		assertEquals("对公", text(a, R.id.tv_busi_type));

		// The first save stops on the missing licence photo before any bank field is checked.
		click(a, R.id.btn_busi_ok);
		awaitToast("请上传营业执照照片");
		System.setProperty("gad.server", backend.url() + "/advertisement-app/down"); // a path the server does not know: it answers 9998 未知的请求
		click(a, R.id.iv_my_businessphoto);
		Intent refused = shadowOf(a).getNextStartedActivity();
		// Writes an 800x600 PNG into the file named by the capture intent, and reports RESULT_OK,
		// which makes the screen upload it.
		Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100,
				new FileOutputStream(captured(refused)));
		shadowOf(a).receiveResult(refused, Activity.RESULT_OK, null);
		awaitToast("未知的请求");
		// The server is restored before the next save; the failed upload kept no photo, so OK
		// still asks for one.
		System.setProperty("gad.server", backend.url());
		click(a, R.id.btn_busi_ok);
		assertEquals("请上传营业执照照片", ShadowToast.getTextOfLatestToast());
		click(a, R.id.iv_my_businessphoto);
		Intent photo = shadowOf(a).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, photo.getAction());
		Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100,
				new FileOutputStream(captured(photo)));
		shadowOf(a).receiveResult(photo, Activity.RESULT_OK, null);
		// The dialog shown while uploading closes when the upload is done, and only then is the
		// form changed.
		await(() -> !ShadowDialog.getLatestDialog().isShowing());
		// Each bank field is emptied in turn to reach its prompt, now that the photo check passes.
		type(a, R.id.et_my_busicardname, "");
		click(a, R.id.btn_busi_ok);
		awaitToast("请填写开户行");
		type(a, R.id.et_my_busicardname, "招商银行");
		type(a, R.id.et_my_busicardno, "");
		click(a, R.id.btn_busi_ok);
		awaitToast("请填写银行账号");

		click(a, R.id.tv_busi_type);
		AlertDialog types = awaitDialog("账户属性");
		// One step from 对公 selects 对私, which hides ll_typepublic and is saved as accountType 2.
		scroll(types.findViewById(R.id.wheel_view_wv), 1);
		types.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("对私", text(a, R.id.tv_busi_type));
		assertEquals(View.GONE, a.findViewById(R.id.ll_typepublic).getVisibility());
		type(a, R.id.et_my_busiwechat, "biz_wx");
		click(a, R.id.iv_my_businessphoto);
		// A cancelled second capture must keep the uploaded photo, as the successful save and
		// businessPic below show.
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_CANCELED, null);

		click(a, R.id.btn_busi_ok);
		// A successful save sets the local state to 2 and finishes all three screens of the flow.
		awaitToast("添加商户资料成功");
		assertEquals("2", Settings.getState());
		assertTrue(a.isFinishing() && step1.isFinishing() && see.isFinishing());
		JsonObject stored = backend.store().find("agents", "agentid", "1");
		// businessPic is a URL whose path must be a key in the backend's blob store, so the
		// uploaded bytes really arrived.
		assertTrue(backend.store().blobs.containsKey(Uri.parse(Store.get(stored, "businessPic")).getPath()));
		assertEquals("2", Store.get(stored, "accountType"));
		assertEquals("招商银行", Store.get(stored, "bank"));
		assertEquals("biz_wx", Store.get(stored, "wechatno"));
		assertEquals("2", Store.get(stored, "state"));
		// The user row moves to state 2 along with the agent row.
		assertEquals("2", Store.get(backend.store().find("users", "mobile", BUSINESS), "state"));
	}

	@Test
	public void viewBusinessShowsStoredFieldsAndReviewState() throws Exception {
		MainActivity main = signIn(BUSINESS, PASSWORD, "2");
		tab(main, "我的");
		// The stored row is changed in place before each visit, so every opening of the screen
		// fetches the new state.
		JsonObject stored = backend.store().find("agents", "agentid", "1");
		SeeBusinessInfoActivity see = null;
		// Each case is state, applyRemark and expected label; for state 4 the remark follows a
		// comma, and tv_right is hidden only for state 2.
		for (String[] c : new String[][]{{"2", "", "审核中"}, {"3", "", "审核通过"}, {"4", "执照过期", "审核失败,执照过期"}}) {
			stored.addProperty("state", c[0]);
			stored.addProperty("applyRemark", c[1]);
			click(main, R.id.rl_mybusiinfo);
			// s is an effectively final copy for the lambda, and see keeps the last screen for the
			// field checks below.
			SeeBusinessInfoActivity s = see = next(main, SeeBusinessInfoActivity.class);
			await(() -> c[2].equals(text(s, R.id.tv_state)));
			// Opening the screen also stores the fetched state in Settings.
			assertEquals(c[0], Settings.getState());
			assertEquals(c[0].equals("2") ? View.GONE : View.VISIBLE, s.findViewById(R.id.tv_right).getVisibility());
		}
		// Fields are read from the screen left by the state 4 pass; it uses the same ids as the
		// two edit screens.
		for (Object[] kv : new Object[][]{{R.id.et_my_busi1comname, "深圳示例广告有限公司"}, {R.id.et_my_busi1comaddr, "福田区深南大道100号"},
				{R.id.et_my_busi1tel, BUSINESS}, {R.id.et_my_busi1linkname, "李四"}, {R.id.et_my_busi1shuihao, "91440300000000000X"},
				{R.id.et_my_busi1koul, "888"}, {R.id.tv_busi_type, "对公"}, {R.id.et_my_busicardname, "中国建设银行"},
				{R.id.et_my_busicardno, "6227000000000000002"}, {R.id.et_my_busiwechat, "lisi_wx"},
				{R.id.tv_business_addr, "广东省深圳市福田区"}, {R.id.tv_my_car_type, "餐饮"}}) {
			assertEquals(kv[1], text(see, (Integer) kv[0]));
		}
		// With state 4, the shown edit button leads back into step 1.
		click(see, R.id.tv_right);
		next(see, BusinessInfo1Activity.class);
	}

	@Test
	public void webPagesShowTheirPageAndTitle() throws Exception {
		String url = "http://shop.example/1";
		// Built straight from an intent with url and title extras, without signing in.
		SeeBusinessActivity page = Robolectric.buildActivity(SeeBusinessActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				SeeBusinessActivity.class).putExtra("url", url).putExtra("title", "去商家看看")).setup().get();
		WebView web = page.findViewById(R.id.webView);
		assertEquals("去商家看看", text(page, R.id.tv_top_title));
		assertEquals(url, shadowOf(web).getLastLoadedUrl());
		// A tel: link is claimed by the WebViewClient (it returns true) and becomes an ACTION_VIEW
		// intent with the same URI.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:075586000000"));
		Intent dial = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, dial.getAction());
		assertEquals("tel:075586000000", dial.getDataString());

		MainActivity main = signIn(BUSINESS, PASSWORD, "2");
		tab(main, "我的");
		// The price row opens WebViewActivity without a flag, and it loads the bundled price.html.
		click(main, R.id.rl_mybusiprice);
		WebViewActivity prices = next(main, WebViewActivity.class);
		assertEquals("价格表", text(prices, R.id.tv_top_title));
		assertEquals("file:///android_asset/price.html", shadowOf((WebView) prices.findViewById(R.id.webView)).getLastLoadedUrl());
		// Flags 1 and 2 select the personal and business agreement pages, each with its own title.
		for (String[] c : new String[][]{{"1", "个人服务协议", "agreement_person.html"}, {"2", "商家服务协议", "agreement_business.html"}}) {
			WebViewActivity w = Robolectric.buildActivity(WebViewActivity.class, new Intent(RuntimeEnvironment.getApplication(),
					WebViewActivity.class).putExtra("flag", c[0])).setup().get();
			assertEquals(c[1], text(w, R.id.tv_top_title));
			assertEquals("file:///android_asset/" + c[2], shadowOf((WebView) w.findViewById(R.id.webView)).getLastLoadedUrl());
		}
	}
}
