/*
 * Drives the car owner's two-step profile, its read-only view, the map picker and the place search
 * under Robolectric, checking what reaches the backend store. CarerInfoActivity uploads a photo
 * and a video and saves before starting CarerInfo2Activity. That second screen validates address,
 * bank card and car, and on success finishes itself and the screens before it. Location comes from
 * the shadow LocationManager and from the Geocoder reached through GeocoderBridge. locatedIn must
 * run before a screen that reads the fix is opened, and locating() checks that destroyed screens
 * no longer receive location updates.
 */
package com.vellarex.gad;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;

import com.baidu.mapapi.GeocoderBridge;
import com.google.gson.JsonObject;
import com.vellarex.gad.activity.BankTypeListActivity;
import com.vellarex.gad.activity.CarerInfo2Activity;
import com.vellarex.gad.activity.CarerInfoActivity;
import com.vellarex.gad.activity.LocationSearchActivity;
import com.vellarex.gad.activity.MainActivity;
import com.vellarex.gad.activity.MapActivity;
import com.vellarex.gad.activity.SeeCarerInfoActivity;
import com.vellarex.gad.common.Settings;
import com.vellarex.gad.views.wheelview.WheelView;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import backend.Backend;
import backend.Store;

/** Issue 6: the car owner's profile (我的 → 我的资料), the map and the address search. */
public class ProfileCarOwnerTest extends AppTest {

	@Test
	public void profileStep1TakesPhotoAndVideoAndSends0008() throws Exception {
		// A new car owner 601 whose row holds only state and phone, so step 1 opens empty apart
		// from the phone.
		backend.store().table("users").add(row("{userid:'601',mobile:'13800000601',usertype:'1',password:'abc12345',state:'1',carid:'601'}"));
		backend.store().table("carowners").add(row("{carid:'601',state:'1',carmobileno:'13800000601'}"));
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		MainActivity main = signIn("13800000601", PASSWORD, "1");
		tab(main, "我的");
		click(main, R.id.rl_myinfo);
		CarerInfoActivity a = next(main, CarerInfoActivity.class);
		await(() -> "13800000601".equals(text(a, R.id.tv_car_tel)));
		// The phone shown is the sign-in number and cannot be edited.
		assertFalse(a.findViewById(R.id.tv_car_tel).isEnabled());

		// Pressing next with each field empty in turn gives the order the screen checks in:
		// nickname, real name, ID number, then WeChat.
		click(a, R.id.btn_my_next);
		awaitToast("请填写您的APP昵称");
		type(a, R.id.et_car_username, "小王");
		click(a, R.id.btn_my_next);
		awaitToast("请填写您的真实姓名");
		type(a, R.id.et_car_factname, "王五");
		click(a, R.id.btn_my_next);
		awaitToast("请填写您的身份证号");
		// This ID number is rejected with its own prompt; the next one differs only in its last
		// character and passes.
		type(a, R.id.et_car_idcardno, "110105199003070018");
		click(a, R.id.btn_my_next);
		awaitToast("请填写正确的身份证号");
		type(a, R.id.et_car_idcardno, "110105199003070017");
		click(a, R.id.btn_my_next);
		awaitToast("请填写您的微信号");
		type(a, R.id.et_car_wechatno, "wangwu_wx");
		// Filled so that the saved carno can be checked.
		type(a, R.id.et_car_carno, "粤B54321");

		click(a, R.id.iv_my_photo);
		Intent photo = shadowOf(a).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, photo.getAction());
		// The captured photo is a real JPEG, uploaded on RESULT_OK and saved under drivpic.
		Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90,
				new FileOutputStream(captured(photo)));
		shadowOf(a).receiveResult(photo, Activity.RESULT_OK, null);
		// The upload dialog closing marks the photo as stored.
		await(() -> !ShadowDialog.getLatestDialog().isShowing());

		click(a, R.id.iv_my_video);
		Intent video = shadowOf(a).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, video.getAction());
		// The clip is arbitrary bytes; the test only needs them back byte for byte from the blob
		// store.
		byte[] clip = "a recorded clip".getBytes("UTF-8");
		Files.write(captured(video).toPath(), clip);
		shadowOf(a).receiveResult(video, Activity.RESULT_OK, null);
		// A recorded video shows the player box as soon as the result is handled.
		assertEquals(View.VISIBLE, a.findViewById(R.id.app_video_box).getVisibility());
		// The screen's private mBucket turns non-null some time after the video result, so the
		// test waits for it before going on.
		await(() -> ReflectionHelpers.getField(a, "mBucket") != null);
		click(a, R.id.iv_my_video);
		// A cancelled second recording must keep the first clip, which the final byte comparison
		// shows.
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_CANCELED, null);

		click(a, R.id.btn_my_next);
		CarerInfo2Activity step2 = next(a, CarerInfo2Activity.class);
		// Step 1 passes sex to step 2 as an extra, and step 2 shows it.
		assertEquals("男", step2.getIntent().getStringExtra("sex"));
		assertEquals("男", text(step2, R.id.tv_my2_sex));
		// Step 1 has saved before step 2 opens, so the row already holds the text fields and the
		// blob URLs.
		JsonObject stored = backend.store().find("carowners", "carid", "601");
		assertEquals("小王", Store.get(stored, "nickname"));
		assertEquals("王五", Store.get(stored, "carname"));
		assertEquals("110105199003070017", Store.get(stored, "certno"));
		assertEquals("wangwu_wx", Store.get(stored, "wechatno"));
		assertEquals("粤B54321", Store.get(stored, "carno"));
		assertTrue(backend.store().blobs.containsKey(Uri.parse(Store.get(stored, "drivpic")).getPath()));
		assertArrayEquals(clip, backend.store().blobs.get(Uri.parse(Store.get(stored, "carvideo")).getPath()));
	}

	@Test
	public void profileStep1ShowsRecordedVideoWhenTheProfileIsNotFound() throws Exception {
		backend.store().table("users").add(row("{userid:'602',mobile:'13800000602',usertype:'1',password:'abc12345',state:'1',carid:'602'}"));
		backend.store().table("carowners").add(row("{carid:'602',state:'1'}"));
		// Answering 0016 with an error makes the profile load fail; the screen shows the message
		// and stays usable.
		backend.on("0016", r -> Backend.fail("0201", "未找到车主"));
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		MainActivity main = signIn("13800000602", PASSWORD, "1");
		tab(main, "我的");
		click(main, R.id.rl_myinfo);
		CarerInfoActivity a = next(main, CarerInfoActivity.class);
		awaitToast("未找到车主");
		// Recording still works after the failed load: the player box appears and mBucket gets
		// set.
		click(a, R.id.iv_my_video);
		Intent video = shadowOf(a).getNextStartedActivity();
		Files.write(captured(video).toPath(), "a recorded clip".getBytes("UTF-8"));
		shadowOf(a).receiveResult(video, Activity.RESULT_OK, null);
		assertEquals(View.VISIBLE, a.findViewById(R.id.app_video_box).getVisibility());
		await(() -> ReflectionHelpers.getField(a, "mBucket") != null);
	}

	@Test
	public void profileStep2PicksAddressCarBankPlaceAndSends0009() throws Exception {
		// A fix whose geocoded city is 上海市, while the stored address is in 深圳市, which is what
		// makes the first save fail.
		locatedIn("上海市", 31.19, 121.44);
		MainActivity main = signIn(CAR_OWNER, PASSWORD, "1");
		tab(main, "我的");
		click(main, R.id.rl_myinfo);
		SeeCarerInfoActivity see = next(main, SeeCarerInfoActivity.class);
		await(() -> "审核通过".equals(text(see, R.id.tv_state)));
		click(see, R.id.tv_right);
		CarerInfoActivity step1 = next(see, CarerInfoActivity.class);
		await(() -> "44030519900101123X".equals(text(step1, R.id.et_car_idcardno)));
		click(step1, R.id.btn_my_next);
		// Step 1 starts step 2 only after its save returns, so the test waits for the intent, then
		// builds step 2 itself and keeps the controller to destroy it at the end.
		await(() -> shadowOf(step1).peekNextStartedActivity() != null);
		assertEquals(CarerInfo2Activity.class.getName(), shadowOf(step1).peekNextStartedActivity().getComponent().getClassName());
		ActivityController<CarerInfo2Activity> step2 = Robolectric.buildActivity(CarerInfo2Activity.class, shadowOf(step1).getNextStartedActivity()).setup();
		CarerInfo2Activity a = step2.get();
		await(() -> "朗逸".equals(text(a, R.id.tv_my2_cartype)));
		assertEquals("广东省深圳市南山区", text(a, R.id.tv_my2_addr));
		assertEquals("大众", text(a, R.id.tv_my2_carname));
		assertEquals("中国工商银行", text(a, R.id.tv_my_cardname));

		// With the stored 深圳市 address the located city does not match, and this check comes before
		// the bank and address checks.
		click(a, R.id.btn_my2_ok);
		awaitToast("定位的城市跟选择的城市不符合");
		// Clearing the bank name reaches the bank-type prompt.
		type(a, R.id.tv_my_cardname, "");
		click(a, R.id.btn_my2_ok);
		awaitToast("请选择银行卡类别");
		click(a, R.id.tv_my_cardname);
		Intent bankRequest = shadowOf(a).getNextStartedActivity();
		// The bank list is built from the captured request, and its result is replayed into step 2
		// by hand; it loads three banks, and row 1's name fills tv_my_cardname.
		BankTypeListActivity banks = Robolectric.buildActivity(BankTypeListActivity.class, bankRequest).setup().get();
		ListView bankList = banks.findViewById(R.id.lv_mwc_listView);
		await(() -> bankList.getAdapter() != null && bankList.getAdapter().getCount() == 3);
		clickItem(bankList, 1);
		assertTrue(banks.isFinishing());
		shadowOf(a).receiveResult(bankRequest, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
		assertEquals("中国建设银行", text(a, R.id.tv_my_cardname));
		type(a, R.id.et_my_cardno, "");
		click(a, R.id.btn_my2_ok);
		awaitToast("请填写银行卡号");
		type(a, R.id.et_my_cardno, "6227000000000000009");
		type(a, R.id.tv_my2_addr, "");
		click(a, R.id.btn_my2_ok);
		awaitToast("请选择收货地址");
		// The locate button needs an area picked first.
		click(a, R.id.iv_location);
		awaitToast("请选择区域");

		pickCityWithoutDistricts(a, R.id.tv_my2_addr);
		click(a, R.id.tv_my2_addr);
		Dialog picker = ShadowDialog.getLatestDialog();
		WheelView provinces = picker.findViewById(R.id.wv1), cities = picker.findViewById(R.id.wv2), areas = picker.findViewById(R.id.wv3);
		await(() -> "南山区".equals(areas.getSelectedItem()));
		scroll(provinces, 2);
		// For the third province the city wheel shows 市辖区 and the area wheel 徐汇区, saved below as
		// cityname and areaname.
		await(() -> "市辖区".equals(cities.getSelectedItem()) && "徐汇区".equals(areas.getSelectedItem()));
		picker.findViewById(R.id.tv_ok).performClick();
		assertEquals("上海市市辖区徐汇区", text(a, R.id.tv_my2_addr));
		// Once 上海市 matches the located city, the save stops only at the missing detail address.
		click(a, R.id.btn_my2_ok);
		awaitToast("请填写详细地址");

		click(a, R.id.iv_location);
		Intent placeRequest = shadowOf(a).getNextStartedActivity();
		// The search is scoped by the city extra, which carries 上海市 from the picked address.
		assertEquals("上海市", placeRequest.getStringExtra("city"));
		LocationSearchActivity search = Robolectric.buildActivity(LocationSearchActivity.class, placeRequest).setup().get();
		((SearchView) search.findViewById(R.id.searchView)).setQuery("漕溪", false);
		ListView places = search.findViewById(R.id.listView);
		// locatedIn put one place, 漕溪北路, in 上海市, so searching 漕溪 gives one row.
		await(() -> places.getAdapter().getCount() == 1);
		clickItem(places, 0);
		shadowOf(a).receiveResult(placeRequest, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
		// The chosen place fills the detail address; 31.19 and 121.44, saved below as lastlatitude
		// and lastlongitude, are both the fix's and the place's coordinates.
		assertEquals("漕溪北路", text(a, R.id.et_my2_addrinfo));

		click(a, R.id.tv_my2_carname);
		AlertDialog brand = awaitDialog("车辆品牌");
		// One step from the first brand selects 丰田 and clears the model, which then has to be
		// picked again.
		scroll(brand.findViewById(R.id.wheel_view_wv), 1);
		brand.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("丰田", text(a, R.id.tv_my2_carname));
		assertEquals("", text(a, R.id.tv_my2_cartype));
		click(a, R.id.tv_my2_cartype);
		// Confirming the model dialog without scrolling takes its first entry.
		awaitDialog("车辆型号").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("卡罗拉", text(a, R.id.tv_my2_cartype));
		click(a, R.id.tv_my2_carname);
		brand = awaitDialog("车辆品牌");
		// Two steps select 比亚迪; changing brand clears the model again, so cmId is saved empty with
		// cbId 3.
		scroll(brand.findViewById(R.id.wheel_view_wv), 2);
		brand.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("比亚迪", text(a, R.id.tv_my2_carname));
		// Tapping the netcar control makes isnetcar save as 1.
		click(a, R.id.tv_my2_netcar);

		click(a, R.id.btn_my2_ok);
		awaitToast("添加成功");
		assertEquals("2", Settings.getState());
		assertTrue(a.isFinishing() && step1.isFinishing() && see.isFinishing());
		JsonObject stored = backend.store().find("carowners", "carid", "1");
		// The sex shown as 男 is saved as 1, and banktype 2 belongs to the second bank in the list.
		for (String[] kv : new String[][]{{"state", "2"}, {"sex", "1"}, {"provinceid", "310000"}, {"cityname", "市辖区"},
				{"areaname", "徐汇区"}, {"caraddress", "漕溪北路"}, {"lastlatitude", "31.19"}, {"lastlongitude", "121.44"},
				{"cbId", "3"}, {"cmId", ""}, {"isnetcar", "1"}, {"banktype", "2"}, {"bankname", "中国建设银行"},
				{"bankcard", "6227000000000000009"}}) {
			assertEquals(kv[0], kv[1], Store.get(stored, kv[0]));
		}
		assertEquals("2", Store.get(backend.store().find("users", "mobile", CAR_OWNER), "state"));
		// Destroying step 2 must leave no location listener registered.
		step2.pause().stop().destroy();
		assertFalse(locating());
	}

	@Test
	public void viewProfileShowsStoredFieldsAndReviewState() throws Exception {
		MainActivity main = signIn(CAR_OWNER, PASSWORD, "1");
		tab(main, "我的");
		JsonObject stored = backend.store().find("carowners", "carid", "1");
		SeeCarerInfoActivity see = null;
		// Each case is state, applyRemark and expected label; tv_right is hidden only for state 2.
		for (String[] c : new String[][]{{"2", "", "审核中"}, {"3", "", "审核通过"}, {"4", "照片不清晰", "审核失败,照片不清晰"}}) {
			stored.addProperty("state", c[0]);
			stored.addProperty("applyRemark", c[1]);
			click(main, R.id.rl_myinfo);
			SeeCarerInfoActivity s = see = next(main, SeeCarerInfoActivity.class);
			await(() -> c[2].equals(text(s, R.id.tv_state)));
			assertEquals(c[0], Settings.getState());
			assertEquals(c[0].equals("2") ? View.GONE : View.VISIBLE, s.findViewById(R.id.tv_right).getVisibility());
		}
		// A final copy of see for the lambda below.
		SeeCarerInfoActivity s = see;
		// The car model is awaited separately before the other fields are read.
		await(() -> "朗逸".equals(text(s, R.id.tv_my2_cartype)));
		for (Object[] kv : new Object[][]{{R.id.tv_car_tel, CAR_OWNER}, {R.id.et_car_username, "老张"}, {R.id.et_car_factname, "张三"},
				{R.id.et_car_carno, "粤B12345"}, {R.id.et_car_idcardno, "44030519900101123X"}, {R.id.et_car_wechatno, "zhangsan_wx"},
				{R.id.tv_my2_sex, "男"}, {R.id.tv_my2_carname, "大众"}, {R.id.tv_my2_addr, "广东省深圳市南山区"},
				{R.id.et_my2_addrinfo, "科技园路1号"}, {R.id.tv_my_cardname, "中国工商银行"}, {R.id.et_my_cardno, "6222020200000000001"}}) {
			assertEquals(kv[1], text(s, (Integer) kv[0]));
		}
		click(s, R.id.tv_right);
		next(s, CarerInfoActivity.class);
	}

	@Test
	public void mapCentresOnFixAndReturnsTappedPlace() throws Exception {
		Address place = new Address(Locale.CHINA);
		place.setFeatureName("深圳湾公园");
		// With no city, locatedIn leaves the Geocoder as set just above, so reverse lookups return
		// the park.
		locatedIn(null, 22.54, 113.93);
		shadowOf(GeocoderBridge.geocoder()).setFromLocation(Arrays.asList(place));
		ActivityController<MapActivity> controller = Robolectric.buildActivity(MapActivity.class, new Intent(RuntimeEnvironment.getApplication(), MapActivity.class)).setup();
		MapActivity map = controller.get();
		shadowOf(Looper.getMainLooper()).idle();
		// The address panel stays hidden until the map is tapped.
		assertEquals(View.GONE, map.findViewById(R.id.ll_map).getVisibility());
		// Each tap reverse-geocodes the current point; one result gives one row and shows the
		// panel.
		map.findViewById(R.id.bmapView).performClick();
		ListView rows = map.findViewById(R.id.lv_address);
		await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
		assertEquals(View.VISIBLE, map.findViewById(R.id.ll_map).getVisibility());
		// An empty lookup result removes the list adapter rather than leaving an empty list.
		shadowOf(GeocoderBridge.geocoder()).setFromLocation(Collections.emptyList());
		map.findViewById(R.id.bmapView).performClick();
		await(() -> rows.getAdapter() == null);
		shadowOf(GeocoderBridge.geocoder()).setFromLocation(Arrays.asList(place));
		map.findViewById(R.id.bmapView).performClick();
		await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
		// Picking a row returns RESULT_OK with the fix's longitude and latitude as strings and the
		// feature name under addressanme.
		clickItem(rows, 0);
		assertTrue(map.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
		Intent result = shadowOf(map).getResultIntent();
		assertEquals("113.93", result.getStringExtra("longitude"));
		assertEquals("22.54", result.getStringExtra("latitude"));
		assertEquals("深圳湾公园", result.getStringExtra("addressanme"));
		// Destroying the map must release its location listener.
		controller.pause().stop().destroy();
		assertFalse(locating());
	}

	@Test
	public void locationSearchListsPlacesOfTheCityAndReturnsOne() throws Exception {
		// Two places in 深圳市 and one in 广州市; 深圳湾 has its coordinates cleared.
		Address park = address("深圳市", "科技园", 22.54, 113.95), mall = address("广州市", "天河城", 23.13, 113.32),
				bay = address("深圳市", "深圳湾", 0, 0);
		bay.clearLatitude();
		bay.clearLongitude();
		shadowOf(GeocoderBridge.geocoder()).setFromLocation(Arrays.asList(park, mall, bay));
		LocationSearchActivity search = Robolectric.buildActivity(LocationSearchActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), LocationSearchActivity.class).putExtra("city", "深圳市")).setup().get();
		SearchView box = search.findViewById(R.id.searchView);
		ListView places = search.findViewById(R.id.listView);
		box.setQuery("园", false);
		// 园 gives two rows, the two places whose locality matches the city extra, although 深圳湾
		// does not contain 园.
		await(() -> places.getAdapter().getCount() == 2);
		// An empty query empties the list at once, with no wait.
		box.setQuery("", false);
		assertEquals(0, places.getAdapter().getCount());
		box.setQuery("园", false);
		await(() -> places.getAdapter().getCount() == 2);
		// Row 1 is 深圳湾, which has no coordinates, and picking it does not finish the screen.
		clickItem(places, 1);
		assertFalse(search.isFinishing());
		clickItem(places, 0);
		assertTrue(search.isFinishing());
		// The result code is 1, not RESULT_OK, and the coordinates come back as strings.
		assertEquals(1, shadowOf(search).getResultCode());
		Intent result = shadowOf(search).getResultIntent();
		assertEquals("科技园", result.getStringExtra("key"));
		assertEquals("深圳市", result.getStringExtra("city"));
		assertEquals("22.54", result.getStringExtra("latitude"));
		assertEquals("113.95", result.getStringExtra("longitude"));
	}

	/** Whether a screen still takes location updates from the device. */
	static boolean locating() {
		// Counts a listener registered with the shadow LocationManager by any screen.
		return !shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).getLocationUpdateListeners().isEmpty();
	}

	/**
	 * Builds a Chinese-locale Address with only locality, feature name and coordinates set.
	 */
	static Address address(String city, String name, double latitude, double longitude) {
		Address address = new Address(Locale.CHINA);
		address.setLocality(city);
		address.setFeatureName(name);
		address.setLatitude(latitude);
		address.setLongitude(longitude);
		return address;
	}

	/** The device's GPS fix (and the Geocoder's place there, when a city is given), with location permission. */
	static void locatedIn(String city, double latitude, double longitude) {
		// Both location permissions are granted so that screens reading the fix are not held up by
		// a permission request.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		LocationManager manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(latitude);
		fix.setLongitude(longitude);
		fix.setAccuracy(20);
		fix.setTime(System.currentTimeMillis());
		shadowOf(manager).simulateLocation(fix);
		// With a city given, the Geocoder returns one place named 漕溪北路 in that city at the fix's
		// own coordinates.
		if (city != null) {
			shadowOf(GeocoderBridge.geocoder()).setFromLocation(Arrays.asList(address(city, "漕溪北路", latitude, longitude)));
		}
	}
}
