/*
 * Robolectric tests, run with native graphics so bitmaps hold real pixels, for the car owner's
 * home lists, help screens, QR sharing and scanning, earnings, withdrawal and bail payment. Each
 * test edits backend rows through backend.store(), signs in, drives the screens, and checks both
 * the views and the rows left in the store. The private helpers at the end do the supporting work.
 * They wait for a dialog with given text, look up store rows and read a list's footer label. They
 * also click a grid tile by its label and decode the QR bitmap on screen with ZXing so its text
 * can be compared.
 */
package com.vellarex.gad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.vellarex.gad.activity.*;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

/** Issue 8: the car owner's home, help, sharing and money screens. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest extends AppTest {

	@Test
	public void giftsListPageOpenAndReceive() throws Exception {
		// PLAIN_CAR_OWNER is the user with id "3", as the giftreceipts check below shows.
		MainActivity main = signIn(PLAIN_CAR_OWNER, PASSWORD, "1");
		ListView gifts = main.findViewById(R.id.lv_index);
		// The gift list pages in tens: a pull reloads the same 10 rows and loading more adds one,
		// for 11 in all.
		await(() -> rows(gifts) == 10);
		pull(gifts);
		await(() -> rows(gifts) == 10);
		loadMore(gifts);
		await(() -> rows(gifts) == 11);
		assertEquals("查看更多", footer(gifts).getText().toString());

		clickItem(gifts, 0);
		TgylDetailInfoActivity detail = next(main, TgylDetailInfoActivity.class);
		await(() -> text(detail, R.id.tv_giftName).equals("保温杯"));
		assertEquals("剩余数量: 10份", text(detail, R.id.tv_giftRemainnum));
		// A second detail screen is built from the same intent before the first one claims. It
		// still offers the button, so its own claim must be refused by the server.
		TgylDetailInfoActivity twice = Robolectric.buildActivity(TgylDetailInfoActivity.class, detail.getIntent()).setup().get();
		await(() -> text(twice, R.id.tv_giftName).equals("保温杯"));
		click(detail, R.id.btn_free);
		// The first claim lowers the remaining count from 10 to 9 and disables its button.
		await(() -> text(detail, R.id.tv_giftRemainnum).equals("剩余数量: 9份"));
		assertFalse(detail.findViewById(R.id.btn_free).isEnabled());
		click(twice, R.id.btn_free);
		dialog("您已领取过该礼品或礼品已领完");
		// The refusal leaves the stored count at "9" and exactly one receipt for gift 1 and user
		// 3.
		assertEquals("9", Store.get(row("gifts", "giftId", "1"), "giftRemainnum"));
		assertEquals(1, backend.store().findAll("giftreceipts", "giftId", "1", "userid", "3").size());
	}

	@Test
	public void giftsNeedAnApprovedProfile() throws Exception {
		MainActivity main = signIn(CAR_OWNER, PASSWORD, "1");
		ListView gifts = main.findViewById(R.id.lv_index);
		await(() -> rows(gifts) == 10);
		// State "2" is set after the list has loaded, so only the click sees the unapproved
		// profile. The dialog's positive button then leads to CarerInfoActivity.
		row("carowners", "carid", "1").addProperty("state", "2");
		clickItem(gifts, 0);
		AlertDialog dialog = dialog(NOT_APPROVED);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		next(main, CarerInfoActivity.class);

		// the detail screen shows the refusal in a dialog of its own
		TgylDetailInfoActivity detail = Robolectric.buildActivity(TgylDetailInfoActivity.class,
				new Intent().putExtra("giftid", "1")).setup().get();
		// Waiting for a dialog other than the list's one makes the next check read the detail
		// screen's own dialog, whose context wraps that activity.
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog);
		assertEquals(detail, ((ContextWrapper) dialog(NOT_APPROVED).getContext()).getBaseContext());
	}

	@Test
	public void messagesListDeleteAndOpen() throws Exception {
		// Ten copies of message 2 with ids 500 to 509 give the system-message tab 12 rows: 10 on
		// the first page and 2 more after loading.
		for (int i = 0; i < 10; i++) {
			JsonObject m = row("messages", "recordId", "2").deepCopy();
			m.addProperty("recordId", "50" + i);
			backend.store().table("messages").add(m);
		}
		MainActivity main = signIn(CAR_OWNER, PASSWORD, "1");
		ListView gifts = main.findViewById(R.id.lv_index), messages = main.findViewById(R.id.lv_yqx);
		await(() -> rows(gifts) == 10);
		click(main, R.id.tv_xtxx);
		await(() -> rows(messages) == 10);
		loadMore(messages);
		await(() -> rows(messages) == 12);
		assertEquals("查看更多", footer(messages).getText().toString());

		// The listener gets position 2 and item id 1 with no row view. The confirmed deletion must
		// remove recordId "2" from the store and one row from the list.
		messages.getOnItemLongClickListener().onItemLongClick(messages, null, 2, 1);
		dialog("删除此消息").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		await(() -> rows(messages) == 11);
		assertNull(row("messages", "recordId", "2"));

		clickItem(messages, 0);
		next(main, CarerInfoActivity.class);
		pull(messages);
		await(() -> rows(messages) == 10);
		// Right after each tab click the ListView's count must equal its adapter's, so the adapter
		// change is reported before the new rows arrive.
		assertTrue(main.findViewById(R.id.tv_yqx).performClick());
		assertEquals(messages.getAdapter().getCount(), messages.getCount());
		await(() -> rows(messages) == 1);
		assertTrue(main.findViewById(R.id.tv_xtxx).performClick());
		assertEquals(messages.getAdapter().getCount(), messages.getCount());
		await(() -> rows(messages) == 10);
		click(main, R.id.tv_tgyl);
		// Switching to the gifts tab leaves the messages list with only headers and footers.
		assertEquals(messages.getHeaderViewsCount() + messages.getFooterViewsCount(), messages.getCount());

		// With the messages table emptied, the tv_yqx tab shows the empty view, and going back to
		// the gifts tab must hide it again.
		backend.store().table("messages").clear();
		click(main, R.id.tv_yqx);
		View empty = main.findViewById(R.id.empty_view);
		await(() -> empty.getVisibility() == View.VISIBLE);
		click(main, R.id.tv_tgyl);
		assertEquals("暂无数据 is not drawn over the gifts", View.GONE, empty.getVisibility());
	}

	@Test
	public void helpAboutDemosRulesAgreement() throws Exception {
		MainActivity main = signIn(CAR_OWNER, PASSWORD, "1");
		tab(main, "我的");
		click(main, R.id.rl_myhelp);
		HelpActivity help = next(main, HelpActivity.class);
		assertEquals("V1.0", text(help, R.id.tv_ver));

		// Adding a row with appversion 1.1 beside 1.0 makes the about screen show tv_up once its
		// check replies.
		JsonObject newer = row("appversions", "appversion", "1.0").deepCopy();
		newer.addProperty("appversion", "1.1");
		backend.store().table("appversions").add(newer);
		AboutActivity about = next(clicked(help, R.id.rl_version), AboutActivity.class);
		assertEquals("当前版本V1.0", text(about, R.id.tv_version));
		await(() -> about.findViewById(R.id.tv_up).getVisibility() == View.VISIBLE);

		// Both demo screens use YanshiActivity. The sticker one hides its web view, while the ad
		// one loads a bundled asset page.
		YanshiActivity sticker = next(clicked(help, R.id.ll_chetievideo), YanshiActivity.class);
		assertEquals("车贴粘贴演示", text(sticker, R.id.tv_top_title));
		assertEquals(View.GONE, sticker.findViewById(R.id.webView).getVisibility());
		YanshiActivity ads = next(clicked(help, R.id.ll_kanad), YanshiActivity.class);
		assertEquals("看广告抢红包演示", text(ads, R.id.tv_top_title));
		assertEquals("file:///android_asset/imageshow.html",
				shadowOf((android.webkit.WebView) ads.findViewById(R.id.webView)).getLastLoadedUrl());
		assertEquals("平台规则", text(next(clicked(help, R.id.tv_guize), MyGuizeActivity.class), R.id.tv_top_title));
		assertEquals("个人服务协议", text(next(clicked(help, R.id.tv_xy), WebViewActivity.class), R.id.tv_top_title));
		// tv_help only shows a toast instead of opening a screen.
		click(help, R.id.tv_help);
		assertEquals("目前为开放注册阶段，功能暂未开放，敬请期待…", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareQrCodeDrawsAndSaves() throws Exception {
		MainActivity main = signIn(CAR_OWNER, PASSWORD, "1");
		tab(main, "我的");
		click(main, R.id.rl_mysharecode);
		ShareQrCodeActivity share = next(main, ShareQrCodeActivity.class);
		// The code must encode the registration link for user 1, read back from the bitmap on
		// screen.
		String url = "http://app.sample.example/flow/share/regeits.html?userid=1";
		assertEquals(url, decode(shown(share)));
		// Saving writes qrcode.png into a guotie folder under external storage, which must not
		// exist beforehand.
		File folder = new File(Environment.getExternalStorageDirectory(), "guotie");
		assertFalse(folder.exists());
		click(share, R.id.btn_save);
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		assertEquals(url, decode(BitmapFactory.decodeFile(new File(folder, "qrcode.png").getPath())));

		// Replacing the folder with a plain file of the same name makes the next save fail with
		// the failure toast.
		assertTrue(new File(folder, "qrcode.png").delete() && folder.delete() && folder.createNewFile());
		click(share, R.id.btn_save);
		assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void scanBusinessCodeAndBind() throws Exception {
		// The business user's share code hides the save button and encodes only its id "1". That
		// bitmap is then fed to the car owner's scanner.
		MainActivity business = signIn(BUSINESS, PASSWORD, "2");
		tab(business, "我的");
		click(business, R.id.rl_busisharecode);
		ShareQrCodeActivity code = next(business, ShareQrCodeActivity.class);
		assertEquals(View.INVISIBLE, code.findViewById(R.id.btn_save).getVisibility());
		Bitmap picture = shown(code);
		assertEquals("1", decode(picture));

		MainActivity main = signIn(CAR_OWNER, PASSWORD, "1");
		tab(main, "日常");
		// The camera permission is granted before the tile is clicked. The capture screen then
		// starts an image-capture intent for a result.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		clickTile(main, "扫描客户二维码");
		CaptureActivity capture = next(main, CaptureActivity.class);
		Intent camera = shadowOf(capture).getNextStartedActivityForResult().intent;
		assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The QR bitmap is written as capture.jpg in the files directory (PNG data despite the
		// name). The RESULT_OK reply carries no data, so the screen must take the picture from
		// that file and open SalesLinkActivity.
		try (FileOutputStream out = new FileOutputStream(new File(capture.getFilesDir(), "capture.jpg"))) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(capture).receiveResult(camera, Activity.RESULT_OK, null);
		SalesLinkActivity link = next(capture, SalesLinkActivity.class);
		await(() -> text(link, R.id.tv_sale_comp).equals("深圳示例广告有限公司"));
		assertEquals("张三", text(link, R.id.tv_car_tuijian));
		// An unbound link can be updated but not shared, and an empty income is refused with a
		// toast.
		assertTrue(link.findViewById(R.id.btn_update).isEnabled());
		assertFalse(link.findViewById(R.id.btn_shared).isEnabled());
		type(link, R.id.tv_sale_income, "");
		click(link, R.id.btn_update);
		assertEquals("设置分享收益", ShadowToast.getTextOfLatestToast());
		// With income 5 the binding is stored in saleslinks for agent 1 with shareprofit "5", and
		// the screen finishes.
		type(link, R.id.tv_sale_income, "5");
		click(link, R.id.btn_update);
		awaitToast("绑定成功");
		assertTrue(link.isFinishing());
		assertEquals("5", Store.get(row("saleslinks", "agentid", "1"), "shareprofit"));

		// Reopening with the same intent shows the stored link: update disabled, share enabled,
		// income and person filled in.
		SalesLinkActivity again = Robolectric.buildActivity(SalesLinkActivity.class, link.getIntent()).setup().get();
		await(() -> !again.findViewById(R.id.btn_update).isEnabled());
		assertTrue(again.findViewById(R.id.btn_shared).isEnabled());
		assertEquals("5", text(again, R.id.tv_sale_income));
		assertEquals("张三", text(again, R.id.tv_sale_person));
	}

	@Test
	public void earningsWithdrawAndDetails() throws Exception {
		row("carowners", "carid", "1").addProperty("cartype", "1");
		// Balances are kept in hundredths: "110" shows as 1.10, and withdrawing 0.10 leaves "100".
		row("accounts", "userid", "1").addProperty("balance", "110");
		MainActivity main = signIn(CAR_OWNER, PASSWORD, "1");
		tab(main, "我的");
		click(main, R.id.rl_myshare);
		MyShareActivity share = next(main, MyShareActivity.class);
		await(() -> text(share, R.id.tv_directorder_bmonth).equals("23.00"));
		assertEquals("5", text(share, R.id.tv_directad_bmonth));
		click(share, R.id.btn_my_ok);
		MyMaxEarnsActivity max = next(share, MyMaxEarnsActivity.class);
		await(() -> text(max, R.id.tv_max_carad).equals("100.00"));

		click(main, R.id.rl_myearnings);
		EarnsActivity earns = next(main, EarnsActivity.class);
		await(() -> text(earns, R.id.tv_earns_money).equals("123.45"));
		assertEquals("1.10", text(earns, R.id.tv_money));
		click(earns, R.id.btn_withraw);
		MyWithdrawActivity withdraw = next(earns, MyWithdrawActivity.class);
		await(() -> text(withdraw, R.id.tv_mwb_bankCard).equals("银行卡号:6222020200000000001"));
		// An empty amount is refused and 2 exceeds the balance. The full-withdrawal link fills
		// 0.10, and that request lowers the stored balance from 110 to 100.
		click(withdraw, R.id.btn_mwf_sure);
		awaitToast("请输入正确的提现金额");
		type(withdraw, R.id.et_mwb_enterAmount, "2");
		click(withdraw, R.id.btn_mwf_sure);
		awaitToast("余额不足");
		click(withdraw, R.id.tv_mwb_allWithdrawal);
		assertEquals("0.10", text(withdraw, R.id.et_mwb_enterAmount));
		click(withdraw, R.id.btn_mwf_sure);
		awaitToast("已提现,等待受理");
		assertEquals("100", Store.get(row("accounts", "userid", "1"), "balance"));

		click(earns, R.id.tv_account);
		MyAccountInfoActivity details = next(earns, MyAccountInfoActivity.class);
		ListView rows = details.findViewById(R.id.lv_account);
		// The details list has three entries, and adapter position 1 is read as the first of them.
		// That entry shows the withdrawal as -0.10.
		await(() -> rows(rows) == 3);
		pull(rows);
		await(() -> rows(rows) == 3);
		View first = rows.getAdapter().getView(1, null, rows);
		assertEquals("-0.10", ((TextView) first.findViewById(R.id.tv_account_amount)).getText().toString());
		assertEquals("提现", ((TextView) first.findViewById(R.id.tv_account_remark)).getText().toString());
	}

	@Test
	public void earningsShowABalanceRefusal() throws Exception {
		MainActivity main = signIn(CAR_OWNER, PASSWORD, "1");
		// Deleting user 1 after sign-in makes the balance request fail, and the server's message
		// must reach the screen as a toast.
		backend.store().table("users").remove(row("users", "userid", "1"));
		tab(main, "我的");
		click(main, R.id.rl_myearnings);
		next(main, EarnsActivity.class);
		awaitToast("用户不存在");
	}

	@Test
	public void bailIsNotPaidByAlipayOrWechat() throws Exception {
		MainActivity main = signIn(CAR_OWNER, PASSWORD, "1");
		tab(main, "我的");
		click(main, R.id.rl_myearnings);
		EarnsActivity earns = next(main, EarnsActivity.class);
		// The stored balance "3000" shows as 30.00, and the bail page asks for 20.00, stored as
		// amount "2000".
		await(() -> text(earns, R.id.tv_money).equals("30.00"));
		click(earns, R.id.btn_bail);
		MyBailPayTypeActivity bail = next(earns, MyBailPayTypeActivity.class);
		assertEquals("充值金额: 20.00", text(bail, R.id.tv_chargemoney));
		// With the default choice, ok creates one bailorders row, and the last WeChat request
		// recorded through IWXAPI.lastReqForTest must carry prepayId wx1000.
		click(bail, R.id.btn_ok);
		await(() -> backend.store().table("bailorders").size() == 1);
		await(() -> IWXAPI.lastReqForTest() != null && ("wx1000").equals(IWXAPI.lastReqForTest().prepayId));

		// Paying by Alipay fails with a toast and keeps the screen open. Every bail order stays at
		// state "0" and the balance stays at 3000.
		bail.findViewById(R.id.rb_alipay).performClick();
		click(bail, R.id.btn_ok);
		awaitToast("支付失败");
		assertFalse(bail.isFinishing());
		for (JsonObject order : backend.store().table("bailorders")) {
			assertEquals("2000", Store.get(order, "amount"));
			assertEquals("0", Store.get(order, "state"));
		}
		assertEquals("3000", Store.get(row("accounts", "userid", "1"), "balance"));
	}

	@Test
	public void dailyShareCustomersAndHistory() throws Exception {
		// A saleslinks row binding agent 1 to car 1 gives the customer list its single entry.
		JsonObject link = new JsonObject();
		link.addProperty("agentid", "1");
		link.addProperty("carid", "1");
		link.addProperty("shareprofit", "5");
		backend.store().table("saleslinks").add(link);
		MainActivity main = signIn(CAR_OWNER, PASSWORD, "1");
		tab(main, "日常");
		clickTile(main, "分享到朋友圈");
		DayShareActivity share = next(main, DayShareActivity.class);
		await(() -> text(share, R.id.tv_share_title).equals("车贴广告，开车也赚钱"));
		// Copying puts the first sysnotes row's note text on the clipboard.
		click(share, R.id.btn_copy);
		ClipboardManager clipboard = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(Store.get(backend.store().table("sysnotes").get(0), "sysnoteNote"),
				clipboard.getPrimaryClip().getItemAt(0).getText().toString());

		clickTile(main, "我的客户");
		CustomerActivity customers = next(main, CustomerActivity.class);
		ListView list = customers.findViewById(R.id.lv_customer);
		await(() -> rows(list) == 1);
		// Adapter position 1 is read as the first customer.
		View first = list.getAdapter().getView(1, null, list);
		assertEquals("深圳示例广告有限公司", ((TextView) first.findViewById(R.id.tv_costomer_name)).getText().toString());

		CustomerHistoryActivity history = Robolectric.buildActivity(CustomerHistoryActivity.class).setup().get();
		assertEquals("历史订单", text(history, R.id.tv_top_title));
	}

	/**
	 * Refusal text shown both by the gift list and by the gift detail screen when the profile is
	 * not approved.
	 */
	private static final String NOT_APPROVED = "您的资料尚未审核通过，请先完善资料";

	/** Waits for a dialog with this message. */
	private static AlertDialog dialog(String message) {
		// The text is compared at every poll, so an older dialog with other text does not satisfy
		// it. The dialog returned is the latest one at return time.
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& message.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * Looks up a store row by one key; the tests treat a null result as a missing row.
	 */
	private JsonObject row(String table, String key, String value) {
		return backend.store().find(table, key, value);
	}

	private static TextView footer(ListView list) {
		// The footer is at the adapter's last position, and its view is a group whose first child
		// is the label. The cast holds only while the list has header or footer views.
		HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
		return (TextView) ((ViewGroup) adapter.getView(adapter.getCount() - 1, null, list)).getChildAt(0);
	}

	/**
	 * Finds the tile by its tv_name label instead of by position, building each tile view from the
	 * adapter, and clicks it with its position as id. A label that is absent fails with an
	 * AssertionError naming it.
	 */
	private static void clickTile(Activity main, String name) {
		AdapterView<?> grid = main.findViewById(R.id.gridview_day);
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			View tile = grid.getAdapter().getView(i, null, grid);
			if (((TextView) tile.findViewById(R.id.tv_name)).getText().toString().equals(name)) {
				grid.performItemClick(tile, i, i);
				return;
			}
		}
		throw new AssertionError(name);
	}

	/**
	 * Returns the same activity so next() can check, in one expression, what the click started.
	 */
	private static Activity clicked(Activity a, int id) {
		click(a, id);
		return a;
	}

	private static Bitmap shown(Activity a) {
		// Takes the bitmap from iv_erwecode, which is expected to hold a BitmapDrawable.
		return ((BitmapDrawable) ((ImageView) a.findViewById(R.id.iv_erwecode)).getDrawable()).getBitmap();
	}

	private static String decode(Bitmap bitmap) throws Exception {
		// The pixels are copied row by row with the width as stride and decoded as a QR code. If
		// no code is found, ZXing throws instead of returning text.
		int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
		bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
		return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
	}
}
