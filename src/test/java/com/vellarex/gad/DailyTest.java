/*
 * Robolectric tests that sign a car owner in against the in-process backend and walk the 日常 tab's
 * screens. They cover the tile grid and the intents it fires, and today's orders with paging,
 * filters, accepting, collecting and contact requests. They also cover the collection list, the
 * car's own orders, the video-ad pager with its red packet, and coupons from receipt to
 * redemption. Each test seeds or edits rows through backend.store(), drives the views, and then
 * checks both what the screen shows and which rows the store now holds. Loads that finish later
 * are waited for with await on a row count, text or visibility, never with a fixed delay.
 */
package com.vellarex.gad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.vellarex.gad.activity.CaptureActivity;
import com.vellarex.gad.activity.CarAdPhotoActivity;
import com.vellarex.gad.activity.CustomerActivity;
import com.vellarex.gad.activity.DayCouponsActivity;
import com.vellarex.gad.activity.DayOrderActivity;
import com.vellarex.gad.activity.DayOrderDetailActivity;
import com.vellarex.gad.activity.DaySeeAdActivity;
import com.vellarex.gad.activity.DayShareActivity;
import com.vellarex.gad.activity.MainActivity;
import com.vellarex.gad.activity.MyCarOrderActivity;
import com.vellarex.gad.activity.MyCollectActivity;
import com.vellarex.gad.activity.MyCouponsActivity;
import com.vellarex.gad.activity.OrderCarActivity;
import com.vellarex.gad.activity.ResourceAdActivity;
import com.vellarex.gad.views.MyVideoPlayer;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import backend.Store;

/** Issue 9: the car owner's 日常 tab (orders, collection, car orders, video ads, coupons). */
public class DailyTest extends AppTest {
	@Test
	public void dailyGridOpensEachTile() throws Exception {
		MainActivity main = signIn(CAR_OWNER, PASSWORD, "1");
		GridView grid = tab(main, "日常").findViewById(R.id.gridview_day);
		// Expected target for each grid position in order. Positions 4 and 5 both open
		// DayShareActivity and are told apart only by the flag extra checked below.
		Class<?>[] screens = {CaptureActivity.class, CustomerActivity.class, DayOrderActivity.class, ResourceAdActivity.class,
				DayShareActivity.class, DayShareActivity.class, CarAdPhotoActivity.class, DaySeeAdActivity.class};
		// The count is checked first so the loop covers every tile: an extra or missing tile fails
		// here instead of leaving a position unchecked.
		assertEquals(screens.length, grid.getAdapter().getCount());
		for (int i = 0; i < screens.length; i++) {
			clickItem(grid, i);
			// getNextStartedActivity consumes the recorded intent, so each pass reads the intent
			// its own click produced.
			Intent started = shadowOf(main).getNextStartedActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
			// Tile 4 must carry flag "1" and tile 5 flag "2"; every other tile must carry no flag
			// at all (null).
			assertEquals(i == 4 ? "1" : i == 5 ? "2" : null, started.getStringExtra("flag"));
		}
	}

	@Test
	public void otherCarTypesGetSixTiles() throws Exception {
		// Setting cartype to "1" on car 1's owner row before sign-in switches the grid to the
		// six-tile set, whose first tile is the sticker-ad one.
		backend.store().find("carowners", "carid", "1").addProperty("cartype", "1");
		GridView grid = tab(signIn(CAR_OWNER, PASSWORD, "1"), "日常").findViewById(R.id.gridview_day);
		assertEquals(6, grid.getAdapter().getCount());
		assertEquals("车贴广告", text(grid.getAdapter().getView(0, null, grid), R.id.tv_name));
	}

	@Test
	public void todaysOrdersPageAcceptCollectAndLink() throws Exception {
		// Grid position 2 is DayOrderActivity, as the screens table in the first test shows.
		DayOrderActivity orders = tile(signIn(CAR_OWNER, PASSWORD, "1"), 2, DayOrderActivity.class);
		ListView lv = orders.findViewById(R.id.lv_order);
		// The first page holds 10 rows and loading more adds exactly one, so this tab has 11
		// orders in the seeded data.
		await(() -> rows(lv) == 10);
		loadMore(lv);
		await(() -> rows(lv) == 11);
		// back from an order's detail: the first page again
		InstrumentationRegistry.getInstrumentation().callActivityOnPause(orders);
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(orders);
		await(() -> rows(lv) == 10);
		loadMore(lv);
		await(() -> rows(lv) == 11);
		// tv_yyd switches to a filter with 2 orders.
		click(orders, R.id.tv_yyd);
		await(() -> rows(lv) == 2);
		// Deleting the ordertype "1" row before switching to tv_jjfb leaves that filter's reload
		// empty, so the empty view must show.
		backend.store().table("carorders").remove(backend.store().find("carorders", "ordertype", "1"));
		click(orders, R.id.tv_jjfb);
		await(() -> orders.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
		// Only headers and footers may remain, which proves the earlier rows were cleared instead
		// of left under the empty view.
		assertEquals("an empty tab shows no rows", lv.getHeaderViewsCount() + lv.getFooterViewsCount(), lv.getCount());
		click(orders, R.id.tv_gsd);
		await(() -> rows(lv) == 10);
		assertEquals("订单号: CO2026120003", text(row(lv, 2), R.id.tv_order_title));

		// Row 2 of the tv_gsd filter is the order opened, accepted, collected and linked in the
		// rest of this test.
		clickItem(lv, 2);
		DayOrderDetailActivity detail = next(orders, DayOrderDetailActivity.class);
		// The detail arrives asynchronously, so the amount text is awaited before the name and the
		// accepted-car count are read.
		await(() -> text(detail, R.id.tv_giftAmt).equals("￥230.00"));
		assertEquals("车门广告", text(detail, R.id.tv_giftName));
		assertEquals("已接单车辆数: 3", text(detail, R.id.tv_giftRemainnum));
		// Accepting asks for confirmation first; only the dialog's positive button sends the
		// request.
		click(detail, R.id.btn_gobusiness);
		((android.app.AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		awaitToast("接单成功");
		// After success the button changes text and is disabled, and the accepted count goes from
		// 3 to 4, matching the new mycarorders row for car 1 and order id 3.
		await(() -> text(detail, R.id.btn_gobusiness).equals("已接此单"));
		assertFalse(detail.findViewById(R.id.btn_gobusiness).isEnabled());
		assertEquals("已接单车辆数: 4", text(detail, R.id.tv_giftRemainnum));
		assertNotNull(backend.store().find("mycarorders", "carid", "1", "id", "3"));

		// Collecting twice checks the duplicate rule: the second tap gives a different toast and
		// the collects table still holds a single row for the order.
		click(detail, R.id.tv_save);
		awaitToast("收藏成功");
		assertNotNull(backend.store().find("collects", "carid", "1", "carorderid", "CO2026120003"));
		click(detail, R.id.tv_save);
		awaitToast("您已收藏过此订单");
		assertEquals(1, backend.store().findAll("collects", "carorderid", "CO2026120003").size());

		// The contact request is stored in carlinks with car id 1, order id 3 and ordertype 1.
		click(detail, R.id.tv_linkerme);
		awaitToast("提交成功,商家稍后会联系您");
		assertNotNull(backend.store().find("carlinks", "carid", "1", "id", "3", "ordertype", "1"));

		// the accepted order is one of the car's ad photo orders
		CarAdPhotoActivity photo = Robolectric.buildActivity(CarAdPhotoActivity.class).setup().get();
		await(() -> text(photo, R.id.tv_car_advposition).equals("CO2026120012(2)"));
		click(photo, R.id.tv_car_advposition);
		scroll(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.wheel_view_wv), 2);
		confirm();
		assertEquals("CO2026120003(3)", text(photo, R.id.tv_car_advposition));
	}

	@Test
	public void collectionListsAndDeletes() throws Exception {
		// Two collect rows for car 1 are inserted directly, each taking an id from nextId so the
		// ids stay distinct.
		for (String order : new String[]{"CO2026120003", "CO2026120013"}) {
			JsonObject collect = new JsonObject();
			collect.addProperty("collectid", backend.store().nextId("collectid"));
			collect.addProperty("carid", "1");
			collect.addProperty("carorderid", order);
			backend.store().table("collects").add(collect);
		}
		MainActivity main = signIn(CAR_OWNER, PASSWORD, "1");
		click(tab(main, "我的"), R.id.tv_mycollect);
		MyCollectActivity collection = next(main, MyCollectActivity.class);
		ListView lv = collection.findViewById(R.id.lv_collect);
		await(() -> rows(lv) == 2);
		assertEquals("订单号: CO2026120013", text(row(lv, 1), R.id.tv_order_title));

		// Opening the second collected order must pass its numeric id "13" and flag "1".
		clickItem(lv, 1);
		Intent detail = shadowOf(collection).getNextStartedActivity();
		assertEquals("13", detail.getStringExtra("id"));
		assertEquals("1", detail.getStringExtra("flag"));

		// Listener positions count header views, so the first data row sits at index 0 plus the
		// header count.
		int position = 0 + lv.getHeaderViewsCount();
		// The long click is fired through the listener with that position and its item id, and the
		// confirmed dialog deletes the collect.
		lv.getOnItemLongClickListener().onItemLongClick(lv, row(lv, 0), position, lv.getAdapter().getItemId(position));
		((android.app.AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		await(() -> rows(lv) == 1);
		assertEquals("订单号: CO2026120013", text(row(lv, 0), R.id.tv_order_title));
		// The deleted order must be gone from the store as well as the list, leaving one collect
		// row for car 1.
		assertNull(backend.store().find("collects", "carorderid", "CO2026120003"));
		assertEquals(1, backend.store().findAll("collects", "carid", "1").size());

		// pull to refresh: the rows go while it reloads
		pull(lv);
		// Right after the pull the list holds only headers and footers. The await then expects the
		// single row back with nothing duplicated.
		assertEquals(lv.getHeaderViewsCount() + lv.getFooterViewsCount(), lv.getCount());
		await(() -> rows(lv) == 1 && lv.getCount() == 1 + lv.getHeaderViewsCount() + lv.getFooterViewsCount());
	}

	@Test
	public void myCarOrdersByTab() throws Exception {
		MainActivity main = signIn(CAR_OWNER, PASSWORD, "1");
		click(tab(main, "我的"), R.id.tv_myorder);
		MyCarOrderActivity mine = next(main, MyCarOrderActivity.class);
		ListView lv = mine.findViewById(R.id.lv_order);
		// The current tab lists 3 of car 1's orders.
		await(() -> rows(lv) == 3);
		assertEquals("订单号: CO2026120012", text(row(lv, 0), R.id.tv_order_title));
		// performClick is used directly here. The earlier rows must vanish before the history
		// reply arrives, so current orders never show under the history tab.
		mine.findViewById(R.id.ll_history).performClick();
		assertEquals("the old rows are gone while the tab loads", lv.getHeaderViewsCount() + lv.getFooterViewsCount(), lv.getCount());
		await(() -> rows(lv) == 1 && text(row(lv, 0), R.id.tv_order_title).equals("订单号: CO2026120015"));
		click(mine, R.id.ll_current);
		await(() -> rows(lv) == 3 && text(row(lv, 0), R.id.tv_order_title).equals("订单号: CO2026120012"));
		// Opening one of the car's own orders passes id "12" and flag "2", unlike the collection
		// screen, which passes flag "1".
		clickItem(lv, 0);
		Intent detail = shadowOf(mine).getNextStartedActivity();
		assertEquals("12", detail.getStringExtra("id"));
		assertEquals("2", detail.getStringExtra("flag"));

		// OrderCarActivity is built on its own and must show the same current and history lists as
		// MyCarOrderActivity.
		OrderCarActivity other = Robolectric.buildActivity(OrderCarActivity.class).setup().get();
		ListView otherList = other.findViewById(R.id.lv_order);
		await(() -> rows(otherList) == 3);
		assertEquals("订单号: CO2026120012", text(row(otherList, 0), R.id.tv_order_title));
		click(other, R.id.ll_history);
		await(() -> rows(otherList) == 1 && text(row(otherList, 0), R.id.tv_order_title).equals("订单号: CO2026120015"));
	}

	@Test
	public void videoAdCompletionGivesRedPacketOnce() throws Exception {
		// Registering media info for the first ad's URL lets ShadowMediaPlayer prepare that source
		// as a 3000 ms clip.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(backend.url() + "/files/ad-1.mp4"), new ShadowMediaPlayer.MediaInfo(3000, 10));
		// Grid position 7 is DaySeeAdActivity.
		DaySeeAdActivity ads = tile(signIn(CAR_OWNER, PASSWORD, "1"), 7, DaySeeAdActivity.class);
		RecyclerView pager = ads.findViewById(R.id.rv_page2);
		// The adapter must hold both ads and at least one page must be laid out before the first
		// ad's note and its hidden red packet are checked.
		await(() -> pager.getAdapter() != null && pager.getAdapter().getItemCount() == 2);
		await(() -> pager.getChildCount() > 0);
		assertEquals("新店开业，到店出示本视频送饮品一杯", text(ads, R.id.tv_note));
		assertEquals(View.GONE, ads.findViewById(R.id.ll_hongbao).getVisibility());

		awaitRedPacket(ads);
		// Claiming shows 5.00 while the store records rpMoney "500": the stored value is 100 times
		// the shown amount.
		click(ads, R.id.btn_red);
		await(() -> ads.findViewById(R.id.ll_nohongbao).getVisibility() == View.VISIBLE);
		assertEquals("5.00", text(ads, R.id.tv_msg));
		assertEquals(View.GONE, ads.findViewById(R.id.ll_hongbao).getVisibility());
		assertEquals("500", Store.get(backend.store().find("redpackets", "orderId", "B202612010001", "carid", "1"), "rpMoney"));
		// Closing the panel and claiming again checks the once-only rule: the message changes and
		// car 1 still has one redpackets row.
		click(ads, R.id.iv_noclose);
		click(ads, R.id.btn_red);
		await(() -> ads.findViewById(R.id.ll_nohongbao).getVisibility() == View.VISIBLE);
		assertEquals("您已领取过该红包", text(ads, R.id.tv_msg));
		assertEquals(1, backend.store().findAll("redpackets", "carid", "1").size());
		// The contact request is stored in browcontacts with the ad's order id and the owner's
		// mobile and name.
		click(ads, R.id.tv_linkagent);
		awaitToast("提交成功,商家稍后会联系您");
		assertNotNull(backend.store().find("browcontacts", "orderId", "B202612010001", "conmobile", CAR_OWNER, "conname", "张三"));

		// Idling a second lets the smooth scroll settle. The second page's player thumbnail is
		// then awaited as the sign that the page has bound.
		pager.smoothScrollToPosition(1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		MyVideoPlayer player = ((ViewGroup) pager.findViewHolderForAdapterPosition(1).itemView).findViewById(R.id.mp_video);
		await(() -> player.thumbImageView.getDrawable() != null);
		assertEquals("周末全场八折", text(ads, R.id.tv_note));
		// The second ad hides the contact link, and its red packet delay runs again from that
		// page's reply.
		assertEquals(View.GONE, ads.findViewById(R.id.tv_linkagent).getVisibility());
		awaitRedPacket(ads);
	}

	/** Advances the clock a second at a time until the red packet shows; its delay starts when getIsRedpacket replies. */
	private static void awaitRedPacket(DaySeeAdActivity ads) {
		// Idling inside the condition moves the main looper clock on by one second at each poll,
		// so the delayed post fires after enough polls.
		await(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			return ads.findViewById(R.id.ll_hongbao).getVisibility() == View.VISIBLE;
		});
	}

	@Test
	public void vouchersReceivedThenUsed() throws Exception {
		// The same media info as in the red packet test lets the first ad prepare before the
		// coupons are opened.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(backend.url() + "/files/ad-1.mp4"), new ShadowMediaPlayer.MediaInfo(3000, 10));
		MainActivity main = signIn(CAR_OWNER, PASSWORD, "1");
		DaySeeAdActivity ads = tile(main, 7, DaySeeAdActivity.class);
		RecyclerView pager = ads.findViewById(R.id.rv_page2);
		await(() -> pager.getChildCount() > 0);
		click(ads, R.id.tv_voucher);
		DayCouponsActivity coupons = next(ads, DayCouponsActivity.class);
		ListView lv = coupons.findViewById(R.id.lv_coupon);
		await(() -> rows(lv) == 2);
		View first = row(lv, 0);
		assertEquals("饮品兑换券", text(first, R.id.tv_coupons_ticketname));
		assertEquals("深圳示例广告有限公司", text(first, R.id.tv_coupons_name));
		assertEquals("￥18.00", text(first, R.id.tv_coupons_money));
		// Receiving stores a ticketrecords row with state "0". A second tap must give the
		// duplicate toast and leave one record for car 1.
		first.findViewById(R.id.tv_coupons_ok).performClick();
		awaitToast("领取成功");
		assertNotNull(backend.store().find("ticketrecords", "ticketid", "1", "carid", "1", "state", "0"));
		first.findViewById(R.id.tv_coupons_ok).performClick();
		awaitToast("您已领取过该电子券");
		assertEquals(1, backend.store().findAll("ticketrecords", "carid", "1").size());

		// The received ticket then appears under 我的 coupons with its use button.
		click(tab(main, "我的"), R.id.rl_mycoupon);
		MyCouponsActivity mine = next(main, MyCouponsActivity.class);
		ListView mineList = mine.findViewById(R.id.lv_coupon);
		await(() -> rows(mineList) == 1);
		View ticket = row(mineList, 0);
		assertEquals("饮品兑换券", text(ticket, R.id.tv_coupons_ticketname));
		assertEquals("立即使用", text(ticket, R.id.tv_coupons_ok));
		// A wrong code keeps the row in the list. The accepted code removes it from the list and
		// sets the record's state to "1".
		useTicket(ticket, "111");
		awaitToast("核销码错误");
		assertEquals(1, rows(mineList));
		useTicket(ticket, "888");
		awaitToast("使用成功");
		assertEquals(0, rows(mineList));
		assertEquals("1", Store.get(backend.store().find("ticketrecords", "ticketid", "1", "carid", "1"), "state"));
	}

	/**
	 * Taps the row's use button, types the code into the dialog's et_dialog field and presses the
	 * positive button. It casts the latest dialog to the support-library AlertDialog, so that
	 * screen must use that class.
	 */
	private void useTicket(View row, String code) {
		row.findViewById(R.id.tv_coupons_ok).performClick();
		android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.et_dialog)).setText(code);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}
}
