/*
 * Robolectric tests for the business-user screens: home messages and customers, the order tabs, a
 * new direct ad with its voucher and payment, the pay screen's refusals, the balance and the
 * coupon report. Each test signs in as BUSINESS. Store records are edited before sign-in to set up
 * a case and read back after clicks to check what the app sent. Amounts are stored as whole
 * hundredths and shown with two decimals, so 5000 in the store appears as 50.00. The private
 * helpers drive dialogs and result screens: pickLast scrolls a WheelView to its end, pick answers
 * the media picker and date sets a date picker.
 */
package com.vellarex.gad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.laojiang.imagepickers.data.MediaDataBean;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.vellarex.gad.activity.AgentAccountInfoActivity;
import com.vellarex.gad.activity.AgentAddAdActivity;
import com.vellarex.gad.activity.AgentAddTicketActivity;
import com.vellarex.gad.activity.AgentBalanceActivity;
import com.vellarex.gad.activity.AgentCarUploadActivity;
import com.vellarex.gad.activity.AgentCouponReportActivity;
import com.vellarex.gad.activity.AgentDirectAdDetailActivity;
import com.vellarex.gad.activity.AgentOrderDetailActivity;
import com.vellarex.gad.activity.AgentPayTypeActivity;
import com.vellarex.gad.activity.ImageActivity;
import com.vellarex.gad.activity.MainActivity;
import com.vellarex.gad.activity.MapActivity;
import com.vellarex.gad.common.Settings;
import com.vellarex.gad.views.wheelview.WheelView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

/** Issue 11: the business side (home, orders, a new direct ad with its voucher and payment, balance, coupon report). */
public class AgentTest extends AppTest {

	@Test
	public void homeListsAndDeletesMessagesAndListsCustomers() throws Exception {
		MainActivity main = signIn(BUSINESS, PASSWORD, "2");
		ListView messages = main.findViewById(R.id.lv_yqx);
		await(() -> rows(messages) == 2);
		assertEquals("商户通知", text(row(messages, 0), R.id.tv_msg_name));
		// The first data row's position is shifted by the header count; the long click asks for
		// confirmation, and the positive button deletes the message.
		messages.getOnItemLongClickListener().onItemLongClick(messages, row(messages, 0), messages.getHeaderViewsCount(),
				messages.getAdapter().getItemId(messages.getHeaderViewsCount()));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		await(() -> rows(messages) == 1);
		assertEquals("审核通知", text(row(messages, 0), R.id.tv_msg_name));
		// The deleted row was message 4, which is now gone from the store.
		assertNull(backend.store().find("messages", "recordId", "4"));

		click(main, R.id.tv_khbd);
		ListView customers = main.findViewById(R.id.lv_business);
		await(() -> rows(customers) == 1);
		assertEquals("赵六", text(row(customers, 0), R.id.tv_khbd_name));
		assertEquals("13800000006", text(row(customers, 0), R.id.tv_khbd_mobile));
	}

	@Test
	public void homeMessagesLoadAFailedPageAgainAndDeleteTwoAtOnce() throws Exception {
		for (int i = 0; i < 10; i++) {
			// Ten extra messages for user 2 make twelve in all, more than the first page shows.
			backend.store().table("messages").add(row("{recordId:'" + (100 + i) + "',userid:'2',recordType:'2',recordTitle:'通知" + i
					+ "',recordNote:'第" + i + "条',contactType:'1',sendTime:'1717459200000'}"));
		}
		MainActivity main = signIn(BUSINESS, PASSWORD, "2");
		ListView messages = main.findViewById(R.id.lv_yqx);
		await(() -> rows(messages) == 10);
		System.setProperty("gad.server", backend.url() + "/advertisement-app/down"); // a path the server does not know: it answers 9998 未知的请求
		// This load fails, so the next call must request the same page again rather than skip it;
		// reaching 12 rows proves that it does.
		loadMore(messages);
		awaitToast("未知的请求");
		System.setProperty("gad.server", backend.url());
		loadMore(messages);
		await(() -> rows(messages) == 12);

		for (int i = 0; i < 2; i++) {
			// Each delete goes through the long-click and confirm path; rows 0 and 1 hold the two
			// original messages, records 4 and 5.
			int position = i + messages.getHeaderViewsCount();
			messages.getOnItemLongClickListener().onItemLongClick(messages, row(messages, i), position, messages.getAdapter().getItemId(position));
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		}
		await(() -> rows(messages) == 10);
		assertEquals("通知0", text(row(messages, 0), R.id.tv_msg_name));
		assertNull(backend.store().find("messages", "recordId", "4"));
		assertNull(backend.store().find("messages", "recordId", "5"));
	}

	@Test
	public void ordersTabOpensOrdersUploadsAdsAndResources() throws Exception {
		MainActivity main = tab(signIn(BUSINESS, PASSWORD, "2"), "订单");
		ListView orders = main.findViewById(R.id.lv_order);
		await(() -> rows(orders) == 2);
		pull(orders);
		assertEquals("the old rows are gone while the list reloads", orders.getHeaderViewsCount() + orders.getFooterViewsCount(), orders.getCount());
		await(() -> rows(orders) == 2);
		assertEquals("订单金额: 10500.00元", text(row(orders, 0), R.id.tv_carnum));
		clickItem(orders, 0);
		AgentOrderDetailActivity detail = next(main, AgentOrderDetailActivity.class);
		assertEquals("订单号: CO2026120001", text(detail, R.id.tv_giftName));
		click(detail, R.id.btn_see);
		AgentCarUploadActivity uploads = next(detail, AgentCarUploadActivity.class);
		ListView records = uploads.findViewById(R.id.lv_upload);
		await(() -> rows(records) == 2);
		assertEquals("粤B67890", text(row(records, 0), R.id.tv_upload_carno));
		// The see link on an upload row opens ImageActivity with the photo's URL under the
		// backend's files path.
		row(records, 0).findViewById(R.id.tv_upload_see).performClick();
		Intent photo = shadowOf(uploads).getNextStartedActivity();
		assertEquals(ImageActivity.class.getName(), photo.getComponent().getClassName());
		assertEquals(backend.url() + "/files/upload-3.png", photo.getStringExtra("img"));

		click(main, R.id.tv_yyd);
		ListView ads = main.findViewById(R.id.lv_ad);
		await(() -> rows(ads) == 3);
		// Of the three direct ads, the third is unpaid.
		assertEquals("待付款", text(row(ads, 2), R.id.tv_order_tuij));
		clickItem(ads, 0);
		AgentDirectAdDetailActivity video = next(main, AgentDirectAdDetailActivity.class);
		await(() -> text(video, R.id.tv_giftName).equals("订单号:B202612010001"));
		assertEquals("投放金额:500.00元", text(video, R.id.tv_giftRemainnum));
		// The first ad is a video, so its detail shows the video view and hides the picture.
		assertEquals(View.VISIBLE, video.findViewById(R.id.video_url).getVisibility());
		assertEquals(View.GONE, video.findViewById(R.id.iv_giftPic).getVisibility());
		clickItem(ads, 1);
		AgentDirectAdDetailActivity image = next(main, AgentDirectAdDetailActivity.class);
		await(() -> text(image, R.id.et_note).equals("周末全场八折"));
		assertEquals(View.GONE, image.findViewById(R.id.video_url).getVisibility());

		click(main, R.id.tv_jjfb);
		ListView resources = main.findViewById(R.id.lv_resource);
		await(() -> rows(resources) == 1);
		assertEquals("订单号: R202612010001", text(row(resources, 0), R.id.tv_order_title));
		// What the add button does depends on the selected sub-tab: on resources it only shows a
		// toast, and on direct ads it opens AgentAddAdActivity.
		click(main, R.id.tv_add);
		assertEquals("请移步示例官网下单www.adshop.example", ShadowToast.getTextOfLatestToast());
		click(main, R.id.tv_yyd);
		click(main, R.id.tv_add);
		assertEquals(AgentAddAdActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void newAdRefusedUntilApproved() throws Exception {
		// Setting user 2's state to 2 before sign-in makes the add button refuse.
		backend.store().find("users", "userid", "2").addProperty("state", "2");
		MainActivity main = tab(signIn(BUSINESS, PASSWORD, "2"), "订单");
		click(main, R.id.tv_yyd);
		click(main, R.id.tv_add);
		assertEquals("请完善资料,通过审核后才能下单", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void newAdWithVoucherPaidFromBalance() throws Exception {
		MainActivity main = tab(signIn(BUSINESS, PASSWORD, "2"), "订单");
		click(main, R.id.tv_yyd);
		click(main, R.id.tv_add);
		AgentAddAdActivity add = next(main, AgentAddAdActivity.class);

		click(add, R.id.tv_ad_addr);
		Dialog areas = ShadowDialog.getLatestDialog();
		// The area wheels fill asynchronously, so the test waits until the third wheel has settled
		// on a district before confirming.
		await(() -> ((WheelView) areas.findViewById(R.id.wv3)).getSelectedItem().equals("南山区"));
		areas.findViewById(R.id.tv_ok).performClick();
		assertEquals("广东省深圳市南山区", text(add, R.id.tv_ad_addr));
		click(add, R.id.tv_agent_addr);
		Intent map = shadowOf(add).getNextStartedActivityForResult().intent;
		assertEquals(MapActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
		// Answers the map screen with a location; the nearby-car count then appears in
		// et_agent_areacar.
		shadowOf(add).receiveResult(map, Activity.RESULT_OK, new Intent().putExtra("longitude", "113.934528")
				.putExtra("latitude", "22.540503").putExtra("addressanme", "科技园"));
		await(() -> text(add, R.id.et_agent_areacar).equals("2"));
		// Choosing the last range, car type and sex options moves the car count from 2 to 4, then
		// 3, then 2, each after a fresh reply.
		pickLast(add, R.id.tv_agent_range);
		await(() -> text(add, R.id.et_agent_areacar).equals("4"));
		assertEquals("十公里", text(add, R.id.tv_agent_range));
		pickLast(add, R.id.tv_agent_cartype);
		await(() -> text(add, R.id.et_agent_areacar).equals("3"));
		pickLast(add, R.id.tv_agent_sex);
		await(() -> text(add, R.id.et_agent_areacar).equals("2"));
		pickLast(add, R.id.tv_agent_xz);
		click(add, R.id.tv_agent_xz);
		confirm();
		assertEquals("每日可点击一次", text(add, R.id.tv_agent_xz));
		type(add, R.id.et_agent_tfcar, "20");
		type(add, R.id.et_ad_note, "开业大吉");

		click(add, R.id.tv_right);
		AgentAddTicketActivity ticket = next(add, AgentAddTicketActivity.class);
		type(ticket, R.id.et_ticket_name, "开业券");
		type(ticket, R.id.et_ticket_mz, "5");
		type(ticket, R.id.et_ticket_num, "30");
		type(ticket, R.id.et_ticket_note, "到店使用");
		click(ticket, R.id.btn_ticket_ok);
		awaitToast("添加电子券成功");
		assertTrue(ticket.isFinishing());
		// The ad being built has its id held in Settings, and the voucher is stored against that
		// id.
		String boid = Settings.getBoid();
		// A face value of 5 is stored as 500.
		assertEquals("500", Store.get(backend.store().find("tickets", "boid", boid), "ticketprice"));

		pick(add, picture());
		click(add, R.id.btn_my2_ok);
		AgentPayTypeActivity pay = next(add, AgentPayTypeActivity.class);
		JsonObject ad = backend.store().find("broworders", "boid", boid);
		// Until the ad is paid its check state is 2; the other fields hold the codes of the
		// options picked above, and boimgtype 1 marks a picture.
		assertEquals("2", Store.get(ad, "matcheckstate"));
		assertEquals("1", Store.get(ad, "totalnumbertype"));
		assertEquals("10000", Store.get(ad, "orderrange"));
		assertEquals("2", Store.get(ad, "sex"));
		assertEquals("1", Store.get(ad, "cartype"));
		assertEquals("2", Store.get(ad, "areanumcar"));
		assertEquals("1", Store.get(ad, "boimgtype"));
		// The order amount of 20.00 is what the balance payment below deducts.
		assertEquals("订单金额: 20.00", text(pay, R.id.tv_ordermoney));

		pay.<android.widget.RadioButton>findViewById(R.id.rb_balance).setChecked(true);
		click(pay, R.id.btn_ok);
		awaitToast("支付成功");
		// Paying from the balance moves the ad to state 4 and takes 2000 from 100000, leaving
		// 98000.
		assertEquals("4", Store.get(ad, "matcheckstate"));
		assertEquals("98000", Store.get(backend.store().find("accounts", "userid", "2"), "sumamt"));
		assertTrue(pay.isFinishing() && add.isFinishing());
		// The ad id in Settings is cleared once the ad is paid.
		assertEquals("", Settings.getBoid());
		click(main, R.id.tv_yyd);
		ListView ads = main.findViewById(R.id.lv_ad);
		await(() -> rows(ads) == 4);
		// The new ad appears as a fourth row, marked paid.
		assertEquals("已付款", text(row(ads, 3), R.id.tv_order_tuij));
	}

	@Test
	public void newAdChecksAndVideo() throws Exception {
		signIn(BUSINESS, PASSWORD, "2");
		// Built directly after sign-in so that each check on submit can be tried in turn.
		AgentAddAdActivity add = Robolectric.buildActivity(AgentAddAdActivity.class).setup().get();
		click(add, R.id.tv_agent_range);
		assertEquals("请选择投放位置", ShadowToast.getTextOfLatestToast());
		// Each pair is the toast expected on submit and the field filled just before it, so the
		// checks refuse in order until each field has a value.
		String[][] steps = {{"请选择投放区域", null}, {"请选择投放位置", "tv_ad_addr"}, {"请选择投放范围", "tv_agent_addr"},
				{"请选择点击限制", "tv_agent_range"}, {"请填写您投放的车辆数", "tv_agent_xz"}, {"请上传照片或视频", "et_agent_tfcar"}};
		for (String[] step : steps) {
			if (step[1] != null) {
				type(add, add.getResources().getIdentifier(step[1], "id", add.getPackageName()), "1");
			}
			click(add, R.id.btn_my2_ok);
			assertEquals(step[0], ShadowToast.getTextOfLatestToast());
		}
		File video = new File(add.getCacheDir(), "long.mp4");
		new FileOutputStream(video).close();
		// The shadow retriever reports 20000 ms for this path, over the 15-second limit.
		ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "20000");
		pick(add, video);
		assertEquals("视频时长已超过15秒，请重新选择", ShadowToast.getTextOfLatestToast());
		click(add, R.id.btn_my2_ok);
		// The rejected video leaves no media chosen.
		assertEquals("请上传照片或视频", ShadowToast.getTextOfLatestToast());
		pick(add, picture());
		click(add, R.id.btn_my2_ok);
		assertEquals("请填写文字说明", ShadowToast.getTextOfLatestToast());
		click(add, R.id.iv_my_photo);
		Intent cancelled = shadowOf(add).getNextStartedActivityForResult().intent;
		assertEquals(cancelled, shadowOf(add).getNextStartedActivity());
		// A cancelled picker also leaves no media, even though a picture had been picked before.
		shadowOf(add).receiveResult(cancelled, Activity.RESULT_CANCELED, null);
		click(add, R.id.btn_my2_ok);
		assertEquals("请上传照片或视频", ShadowToast.getTextOfLatestToast());
		pick(add, picture());

		File clip = new File(add.getCacheDir(), "clip.mp4");
		try (FileOutputStream out = new FileOutputStream(clip)) {
			out.write(new byte[]{1, 2, 3});
		}
		// Three bytes and 10000 ms, inside the limit.
		ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "10000");
		pick(add, clip);
		// Idles the main looper for one second of real time so that work finished on other threads
		// can post its results.
		long end = System.currentTimeMillis() + 1000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
		}
		type(add, R.id.et_ad_note, "视频广告");
		click(add, R.id.btn_my2_ok);
		next(add, AgentPayTypeActivity.class);
		JsonObject ad = backend.store().find("broworders", "bonote", "视频广告");
		assertEquals("2", Store.get(ad, "boimgtype"));
		assertTrue(Store.get(ad, "boimgurl").endsWith("-clip.mp4"));
		// The stored upload keeps the three bytes written above.
		assertEquals(3, backend.store().blobs.get(Store.get(ad, "boimgurl")).length);
	}

	@Test
	public void payScreenRefusesLowBalanceAndBillingAnswersUnpaid() throws Exception {
		signIn(BUSINESS, PASSWORD, "2");
		// A balance of 4999 is one short of the 5000 order.
		backend.store().find("accounts", "userid", "2").addProperty("sumamt", "4999");
		AgentPayTypeActivity pay = Robolectric.buildActivity(AgentPayTypeActivity.class, new Intent()
				.putExtra("out_trade_no", "B202612010003").putExtra("total_amount", "5000")).setup().get();
		pay.<android.widget.RadioButton>findViewById(R.id.rb_balance).setChecked(true);
		click(pay, R.id.btn_ok);
		awaitToast("余额不足");
		pay.<android.widget.RadioButton>findViewById(R.id.rb_alipay).setChecked(true);
		click(pay, R.id.btn_ok);
		// The rb_alipay choice ends in the failure toast.
		awaitToast("支付失败");
		pay.<android.widget.RadioButton>findViewById(R.id.rb_wx).setChecked(true);
		click(pay, R.id.btn_ok);
		// The rb_wx choice sends a request whose prepayId is wx followed by the trade number, read
		// back through lastReqForTest.
		await(() -> IWXAPI.lastReqForTest() != null && "wxB202612010003".equals(IWXAPI.lastReqForTest().prepayId));
		assertFalse(pay.isFinishing());
		// None of the three attempts changed the order state or the balance.
		assertEquals("2", Store.get(backend.store().find("broworders", "boid", "B202612010003"), "matcheckstate"));
		assertEquals("4999", Store.get(backend.store().find("accounts", "userid", "2"), "sumamt"));
	}

	@Test
	public void balanceShowsAmountsAndDetailsWithAdPayment() throws Exception {
		MainActivity main = signIn(BUSINESS, PASSWORD, "2");
		AgentPayTypeActivity pay = Robolectric.buildActivity(AgentPayTypeActivity.class, new Intent()
				.putExtra("out_trade_no", "B202612010003").putExtra("total_amount", "5000")).setup().get();
		pay.<android.widget.RadioButton>findViewById(R.id.rb_balance).setChecked(true);
		click(pay, R.id.btn_ok);
		awaitToast("支付成功");

		click(tab(main, "我的"), R.id.rl_mymoney);
		AgentBalanceActivity balance = next(main, AgentBalanceActivity.class);
		// The opening 1000.00, minus the 50.00 paid above, shows as 950.00.
		await(() -> text(balance, R.id.tv_agent_money).equals("950.00"));
		assertEquals("25.00", text(balance, R.id.tv_noreturn));
		click(balance, R.id.agent_accountinfo);
		AgentAccountInfoActivity details = next(balance, AgentAccountInfoActivity.class);
		ListView lv = details.findViewById(R.id.lv_account);
		await(() -> rows(lv) == 2);
		pull(lv);
		assertEquals("the old rows are gone while the list reloads", lv.getHeaderViewsCount() + lv.getFooterViewsCount(), lv.getCount());
		await(() -> rows(lv) == 2);
		assertEquals("-50.00", text(row(lv, 0), R.id.tv_account_amount));
		// The payment row comes before the top-up row.
		assertEquals("+1000.00", text(row(lv, 1), R.id.tv_account_amount));
		assertEquals("账户充值", text(row(lv, 1), R.id.tv_account_remark));
	}

	@Test
	public void couponReportFiltersByDates() throws Exception {
		MainActivity main = signIn(BUSINESS, PASSWORD, "2");
		click(tab(main, "我的"), R.id.rl_my_busicoupon);
		AgentCouponReportActivity report = next(main, AgentCouponReportActivity.class);
		ListView lv = report.findViewById(R.id.lv_report);
		await(() -> rows(lv) == 2);
		assertEquals("38.00", text(report, R.id.tv_ka_money));
		assertEquals("饮品兑换券", text(row(lv, 0), R.id.tv_coupons_ticketname));
		assertEquals("深圳示例广告有限公司", text(row(lv, 0), R.id.tv_coupons_name));

		click(report, R.id.tv_right);
		assertEquals(View.VISIBLE, report.findViewById(R.id.ll_showdate).getVisibility());
		date(report, R.id.tv_agent_stime, 2026, 12, 1);
		date(report, R.id.tv_agent_etime, 2026, 12, 5);
		// The label shows the date without zero padding.
		assertEquals("2026-12-1", text(report, R.id.tv_agent_stime));
		click(report, R.id.btn_ok);
		// The filter leaves one row and a total of 18.00, and confirming hides the date bar.
		await(() -> rows(lv) == 1 && text(report, R.id.tv_ka_money).equals("18.00"));
		assertEquals(View.GONE, report.findViewById(R.id.ll_showdate).getVisibility());
	}

	/** Opens the wheel dialog of this control, scrolls its wheel to the last item and confirms. */
	private static void pickLast(Activity a, int id) {
		click(a, id);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		WheelView wheel = dialog.findViewById(R.id.wheel_view_wv);
		long t = SystemClock.uptimeMillis();
		// DOWN at y 10000 then MOVE to 0 drags 10000 pixels upward, which the wheel clamps to its
		// last row; UP then selects that row.
		wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 10000, 0));
		wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 0, 0, 0));
		wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs whatever the confirm button posted to the main thread.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Picks this file in the picker the photo control opens. */
	private static void pick(AgentAddAdActivity add, File file) {
		click(add, R.id.iv_my_photo);
		Intent picker = shadowOf(add).getNextStartedActivityForResult().intent;
		assertEquals(picker, shadowOf(add).getNextStartedActivity());
		ArrayList<MediaDataBean> picked = new ArrayList<>();
		picked.add(new MediaDataBean(file.getPath()));
		// Result code 1 with an ImageBeans list is the picker's answer, carrying this one file.
		shadowOf(add).receiveResult(picker, 1, new Intent().putParcelableArrayListExtra("ImageBeans", picked));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static File picture() throws Exception {
		File file = File.createTempFile("adpic", ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// A 40×60 PNG gives the picker a real image file.
			Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	private static void date(Activity a, int id, int year, int month, int day) {
		click(a, id);
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months are zero-based, so month 12 is passed as 11.
		dialog.updateDate(year, month - 1, day);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
