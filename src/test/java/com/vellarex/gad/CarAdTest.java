/*
 * Walks the car owner's 日常 and 我的 screens end to end against the seeded backend. Each form is
 * submitted too early, once per required input, so every validation toast is seen before the final
 * success. The tests then check the rows the backend stored. Camera answers are faked by writing
 * bytes to the file the capture intent names. Picker answers run the real ImagePickerActivity with
 * a prepared file and a registered duration. A video screen asks for an upload slot asynchronously
 * and holds it in mObject, which is read by reflection. So each video test submits once before the
 * slot arrives, expecting the not-ready toast, and again after awaitField.
 */
package com.vellarex.gad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.GeocoderBridge;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.laojiang.imagepickers.ImagePickerActivity;
import com.vellarex.gad.activity.*;
import com.vellarex.gad.views.wheelview.WheelView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Collections;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import backend.Store;

/** Issue 10: the 日常 tab's ad photos, ad position report, resource ad, upload records, appeals and find. */
public class CarAdTest extends AppTest {
	/**
	 * Decoded once; every faked photo writes these same bytes.
	 */
	private static final byte[] PNG = Base64.getDecoder().decode(
			"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");
	/**
	 * Used to grant permissions, reach the location service and place files for the picker.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void camera() {
		// Granted in @Before, so every test starts with camera and storage access already allowed.
		shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	@Test
	public void carAdPhotosReportAPhotoAndAVideo() throws Exception {
		// Tile position 6 of the 日常 grid; the screen then fills in the seeded order data.
		CarAdPhotoActivity photo = tile(signIn(CAR_OWNER, PASSWORD, "1"), 6, CarAdPhotoActivity.class);
		await(() -> text(photo, R.id.tv_car_advposition).equals("CO2026120012(2)"));
		assertEquals("车牌号:粤B12345", text(photo, R.id.tv_carcode));
		assertEquals("(需要上传次数为3次,已上传为66%)", text(photo, R.id.tv_synum));
		assertEquals("(剩余拍照次数为1次,可以接下一单)", text(photo, R.id.tv_xynum));
		// Uploading before any photo is taken is refused with a toast.
		click(photo, R.id.btn_upload);
		awaitToast("请拍摄照片");
		click(photo, R.id.iv_ad_photo);
		// shoot idles the looper after answering, so whatever the screen does with the photo has
		// run before the next upload press.
		shoot(photo, PNG);
		click(photo, R.id.btn_upload);
		awaitToast("车贴上传成功");
		assertTrue(photo.isFinishing());
		// After this upload, the store holds three upload rows for car 1 on that order.
		assertEquals(3, backend.store().findAll("caruploads", "carid", "1", "carorderid", "CO2026120012").size());
		String img1 = Store.get(backend.store().find("caruploads", "corid", "1000"), "img1");
		// img1 is an absolute URL; cutting off backend.url() leaves the key under which the blob
		// is stored.
		assertTrue(backend.store().blobs.containsKey(img1.substring(backend.url().length())));

		// Built directly because the first screen finished after its upload.
		CarAdPhotoActivity video = Robolectric.buildActivity(CarAdPhotoActivity.class).setup().get();
		await(() -> text(video, R.id.tv_xynum).equals("上传次数达标，您已经可以接下一单了"));
		click(video, R.id.tv_car_advposition);
		// Turning the order wheel by one row selects the next order, as the following assertion
		// shows.
		scroll(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.wheel_view_wv), 1);
		confirm();
		assertEquals("CO2026120001(3)", text(video, R.id.tv_car_advposition));
		assertEquals("点击拍摄视频", text(video, R.id.tv_type));
		click(video, R.id.btn_upload);
		awaitToast("请拍摄视频");
		click(video, R.id.iv_ad_photo);
		// snap answers the camera without idling, so the slot request for the video is still
		// unanswered when upload is pressed.
		snap(video, new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
		click(video, R.id.btn_upload);
		awaitToast("视频上传未就绪，请稍候或重新拍摄"); // its upload slot is not answered yet
		// The video preview is already visible even though upload is refused.
		assertEquals(View.VISIBLE, video.findViewById(R.id.app_video_box).getVisibility());
		awaitField(video, "mObject");
		click(video, R.id.btn_upload);
		awaitToast("车贴上传成功");
		JsonObject clip = backend.store().find("caruploads", "carid", "1", "carorderid", "CO2026120001");
		assertEquals("2", Store.get(clip, "uptype"));
		// The stored URL and the blob key both end in "/gad/" followed by the slot's object name.
		String object = "/gad/" + field(video, "mObject");
		assertEquals("http://vod.example" + object, Store.get(clip, "img1"));
		assertTrue(backend.store().blobs.containsKey(object));
	}

	@Test
	public void newAdPositionReportThroughEveryCheck() throws Exception {
		signIn(CAR_OWNER, PASSWORD, "1");
		CarAdReportActivity report = Robolectric.buildActivity(CarAdReportActivity.class).setup().get();
		// With nothing filled in, the first check is the report type.
		submit(report, "请选择上报类型");
		click(report, R.id.tv_my_car_adtype);
		WheelView types = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.wheel_view_wv);
		// Waiting for the default type means the type list has arrived.
		await(() -> types.getSelectedItem().equals("门店招牌"));
		// One row down gives 户外广告牌, stored later as atid "22".
		scroll(types, 1);
		confirm();
		assertEquals("户外广告牌", text(report, R.id.tv_my_car_adtype));
		submit(report, "请选择收货地址");
		// The helper first checks that a city without districts gives a blank district; the dialog
		// is then reopened and confirmed on the default 南山区.
		pickCityWithoutDistricts(report, R.id.tv_my_adadr);
		click(report, R.id.tv_my_adadr);
		Dialog area = ShadowDialog.getLatestDialog();
		await(() -> ((WheelView) area.findViewById(R.id.wv3)).getSelectedItem().equals("南山区"));
		assertTrue(area.findViewById(R.id.tv_ok).performClick());
		assertEquals("广东省深圳市南山区", text(report, R.id.tv_my_adadr));
		submit(report, "请选择详细地址");
		type(report, R.id.et_my_adaddrinfo, "科技园路2号");
		submit(report, "请填写公司名称");
		type(report, R.id.et_car_adcomname, "老张便利店");
		submit(report, "请填写联系人");
		type(report, R.id.et_car_adlinker, "张三");
		submit(report, "请选择广告位个数");
		click(report, R.id.tv_car_adnum);
		// One row down on the count wheel gives posnum "2".
		scroll(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.wheel_view_wv), 1);
		confirm();
		submit(report, "店面照片未拍照");
		click(report, R.id.iv_my_store);
		shoot(report, PNG);
		// Waits until the dialog shown after the photo has closed before submitting again.
		await(() -> !ShadowDialog.getLatestDialog().isShowing());
		submit(report, "营业执照未拍照");
		click(report, R.id.iv_my_busiphoto);
		shoot(report, PNG);
		await(() -> !ShadowDialog.getLatestDialog().isShowing());
		submit(report, "添加成功");
		JsonObject adv = backend.store().find("resposadvs", "carid", "1");
		assertEquals("22", Store.get(adv, "atid"));
		assertEquals("户外广告牌", Store.get(adv, "tradename"));
		assertEquals("2", Store.get(adv, "posnum"));
		// A new report is stored with checkstate "1", which the view screen shows as 审批中.
		assertEquals("1", Store.get(adv, "checkstate"));
		assertTrue(Store.get(adv, "img2").startsWith(backend.url() + "/files/"));

		SeeCarAdReportActivity see = Robolectric.buildActivity(SeeCarAdReportActivity.class).setup().get();
		await(() -> text(see, R.id.tv_state).equals("审批中"));
		assertEquals("户外广告牌", text(see, R.id.tv_my_car_adtype));
		assertEquals("2", text(see, R.id.tv_car_adnum));
		// While the report is pending, the edit action stays hidden.
		assertEquals(View.GONE, see.findViewById(R.id.tv_right).getVisibility());
		// adv is the stored object itself, so removing the property changes what the backend
		// returns next.
		adv.remove("resposaddress"); // a record without a detail address
		SeeCarAdReportActivity bare = Robolectric.buildActivity(SeeCarAdReportActivity.class).setup().get();
		await(() -> text(bare, R.id.tv_state).equals("审批中"));
		// A record without resposaddress shows an empty field, both on the view screen and on the
		// report form.
		assertEquals("", text(bare, R.id.et_my_adaddrinfo));
		CarAdReportActivity shown = Robolectric.buildActivity(CarAdReportActivity.class).setup().get();
		await(() -> text(shown, R.id.et_car_adcomname).equals("老张便利店"));
		assertEquals("", text(shown, R.id.et_my_adaddrinfo));
	}

	@Test
	public void rejectedReportIsShownAndChanged() throws Exception {
		// A rejected record: checkstate "3", and its memo is joined to the state text on the view
		// screen.
		JsonObject adv = JsonParser.parseString("{carid:'1',resposid:'7',atid:'21',tradename:'门店招牌',provinceid:'440000',"
				+ "provincename:'广东省',cityid:'440300',cityname:'深圳市',areaid:'440305',areaname:'南山区',resposaddress:'科技园路1号',"
				+ "resposman:'张三',companyname:'老张便利店',posnum:'1',img1:'/files/a.png',img2:'/files/b.png',explain:'',"
				+ "checkstate:'3',memo:'照片不清晰'}").getAsJsonObject();
		backend.store().table("resposadvs").add(adv);
		signIn(CAR_OWNER, PASSWORD, "1");
		SeeCarAdReportActivity see = Robolectric.buildActivity(SeeCarAdReportActivity.class).setup().get();
		await(() -> text(see, R.id.tv_state).equals("审批不通过,照片不清晰"));
		assertEquals("修改", text(see, R.id.tv_right));
		click(see, R.id.tv_right);
		CarAdReportActivity report = next(see, CarAdReportActivity.class);
		await(() -> text(report, R.id.et_car_adcomname).equals("老张便利店"));
		// The rejected record opens editable on the report form.
		assertTrue(report.findViewById(R.id.et_car_adcomname).isEnabled());
		type(report, R.id.et_car_adcomname, "老张超市");
		submit(report, "修改成功");
		// The same stored object was updated in place: the new name, checkstate back to "1", and
		// memo removed.
		assertEquals("老张超市", Store.get(adv, "companyname"));
		assertEquals("1", Store.get(adv, "checkstate"));
		assertNull(Store.get(adv, "memo"));
	}

	@Test
	public void resourceAdPhotoIsReported() throws Exception {
		MainActivity main = signIn(CAR_OWNER, PASSWORD, "1");
		// Tile position 3 of the 日常 grid.
		ResourceAdActivity ad = tile(main, 3, ResourceAdActivity.class);
		await(() -> text(ad, R.id.tv_time).equals("可拍摄日期范围:2026-12-01至2030-12-31"));
		click(ad, R.id.iv_ad_photo);
		Intent camera = shadowOf(ad).getNextStartedActivityForResult().intent;
		// A cancelled camera result leaves no photo to upload.
		shadowOf(ad).receiveResult(camera, Activity.RESULT_CANCELED, null);
		click(ad, R.id.btn_upload);
		// No myDialog was created, so pressing upload started nothing.
		assertNull("a cancelled photo is not uploaded", field(ad, "myDialog"));
		click(ad, R.id.iv_ad_photo);
		shoot(ad, PNG);
		click(ad, R.id.btn_upload);
		awaitToast("添加资源位成功");
		JsonObject photo = backend.store().find("resadphotos", "carid", "1", "resorderid", "1", "resposid", "1");
		assertTrue(Store.get(photo, "img1").startsWith(backend.url() + "/files/"));

		// Changing the seeded ad's endtime makes a freshly opened screen refuse photos: a toast, a
		// disabled photo view and a hidden date range.
		backend.store().find("resads", "carid", "1").addProperty("endtime", "1796126400000");
		ResourceAdActivity closed = tile(main, 3, ResourceAdActivity.class);
		awaitToast("不允许拍摄");
		assertFalse(closed.findViewById(R.id.iv_ad_photo).isEnabled());
		assertEquals(View.GONE, closed.findViewById(R.id.tv_time).getVisibility());
	}

	@Test
	public void uploadRecordsOpenPhotoAndVideo() throws Exception {
		signIn(CAR_OWNER, PASSWORD, "1");
		// Opened directly with extras id "12" and flag "2".
		DayOrderDetailActivity order = Robolectric.buildActivity(DayOrderDetailActivity.class,
				new Intent().putExtra("id", "12").putExtra("flag", "2")).setup().get();
		// The upload-records link is shown only after the detail has loaded.
		await(() -> order.findViewById(R.id.tv_uploadrecoder).getVisibility() == View.VISIBLE);
		click(order, R.id.tv_uploadrecoder);
		AgentCarUploadActivity records = next(order, AgentCarUploadActivity.class);
		ListView list = records.findViewById(R.id.lv_upload);
		// Two data rows, plus whatever header and footer views the list carries.
		await(() -> list.getAdapter().getCount() == 2 + list.getHeaderViewsCount() + list.getFooterViewsCount());
		View first = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		assertEquals("粤B12345", ((TextView) first.findViewById(R.id.tv_upload_carno)).getText().toString());
		first.findViewById(R.id.tv_upload_see).performClick();
		// A photo row opens ImageActivity with the full image URL.
		assertEquals(backend.url() + "/files/upload-1.png", next(records, ImageActivity.class).getIntent().getStringExtra("img"));
		list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list).findViewById(R.id.tv_upload_see).performClick();
		// A video row opens FullScreenActivity with the video URL.
		assertEquals(backend.url() + "/gad/upload-2.mp4", next(records, FullScreenActivity.class).getIntent().getStringExtra("url"));
		pull(list);
		assertEquals("the old rows are gone while the list reloads", list.getHeaderViewsCount() + list.getFooterViewsCount(), list.getCount());
		// After the rows are cleared, the reload brings back the same two data rows.
		await(() -> rows(list) == 2);
	}

	@Test
	public void appealSendsTheChosenOrderWithPhotoAndVideo() throws Exception {
		MainActivity main = signIn(CAR_OWNER, PASSWORD, "1");
		tab(main, "我的");
		click(main, R.id.rl_myappeal);
		MyApprealActivity appeal = next(main, MyApprealActivity.class);
		await(() -> text(appeal, R.id.tv_car_advposition).equals("CO2026120012(2)"));
		assertEquals("车牌号:粤B12345", text(appeal, R.id.tv_carcode));
		// The note is checked before the appeal type and photos.
		submit(appeal, "请填写您的申诉意见");
		type(appeal, R.id.et_note, "车贴被刮坏");
		// Appeal type rb2 requires the received-ad photo.
		appeal.findViewById(R.id.rb2).performClick();
		submit(appeal, "请上传收到广告的图片");
		// a photo taken, its upload not answered yet
		click(appeal, R.id.iv_my_zphoto);
		// The photo is taken, but its upload is left unanswered because snap does not idle.
		snap(appeal, PNG);
		// Reset so that the next awaitToast waits for a new toast and not the identical one
		// already shown.
		ShadowToast.reset();
		submit(appeal, "请上传收到广告的图片");
		// Idling inside await lets the photo upload answer and its dialog close.
		await(() -> !ShadowDialog.getLatestDialog().isShowing());
		// Switching to rb6 demands the licence photo instead; the appeal is later sent with
		// appealtype "6" and an empty cerimg1.
		appeal.findViewById(R.id.rb6).performClick();
		submit(appeal, "请上传行驶证正面照片");
		click(appeal, R.id.tv_car_advposition);
		// Two rows down on the order wheel selects CO2026120002, the order the appeal is sent
		// with.
		scroll(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.wheel_view_wv), 2);
		confirm();
		assertEquals("CO2026120002(3)", text(appeal, R.id.tv_car_advposition));
		click(appeal, R.id.iv_my_xphoto);
		shoot(appeal, PNG);
		await(() -> !ShadowDialog.getLatestDialog().isShowing());
		submit(appeal, "请拍摄视频");
		click(appeal, R.id.iv_my_fixphoto);
		snap(appeal, new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
		submit(appeal, "视频上传未就绪，请稍候或重新拍摄");
		awaitField(appeal, "mObject");
		submit(appeal, "申诉成功");
		JsonObject sent = backend.store().find("appeals", "carid", "1");
		assertEquals("CO2026120002", Store.get(sent, "carorderid"));
		assertEquals("6", Store.get(sent, "appealtype"));
		assertEquals("车贴被刮坏", Store.get(sent, "appealnote"));
		assertEquals("", Store.get(sent, "cerimg1"));
		assertTrue(Store.get(sent, "cerimg2").startsWith(backend.url() + "/files/"));
		assertEquals("http://vod.adservice.example/gad/" + field(appeal, "mObject"), Store.get(sent, "cervideo"));
	}

	@Test
	public void findChecksCityPlacePickAndSendsAVideo() throws Exception {
		// A GPS fix at 22.54, 113.93 and a geocoder answer with locality 深圳市 make the located city
		// Shenzhen.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		LocationManager locations = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(22.54);
		fix.setLongitude(113.93);
		shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
		Address here = new Address(Locale.CHINA);
		here.setLocality("深圳市");
		shadowOf(GeocoderBridge.geocoder()).setFromLocation(Collections.singletonList(here));
		MainActivity main = signIn(CAR_OWNER, PASSWORD, "1");
		tab(main, "我的");
		click(main, R.id.tv_myfinddog);
		FindActivity find = next(main, FindActivity.class);

		// Turning the city wheel by one row picks Guangzhou, so submitting is refused because the
		// chosen city differs from the located one.
		area(find, 1, R.id.tv_ok);
		assertEquals("广东省广州市天河区", text(find, R.id.tv_find_addr));
		submit(find, "定位的城市跟选择的城市不符合");
		// Confirming the defaults restores Shenzhen; the wheel is then turned again but the dialog
		// is cancelled.
		area(find, 0, R.id.tv_ok);
		area(find, 1, R.id.tv_cancel);
		submit(find, "请先选择地理位置后再填入详细地址");
		click(find, R.id.iv_location);
		// The place search is opened with the located city and answered with result code 1 and a
		// place.
		Intent search = shadowOf(find).getNextStartedActivityForResult().intent;
		assertEquals("深圳市", search.getStringExtra("city"));
		shadowOf(find).receiveResult(search, 1, new Intent().putExtra("key", "科技园").putExtra("city", "深圳市")
				.putExtra("latitude", "22.54").putExtra("longitude", "113.93"));
		byte[] clip = {0, 0, 0, 24, 'f', 't', 'y', 'p'};
		// A photo with duration "0" followed by a cancelled pick still leaves the submit asking
		// for a photo.
		pick(find, "dog.png", PNG, "0");
		pick(find, null, null, null);
		submit(find, "请上传宠物照片");
		// A clip registered at 15000 ms is refused with the same toast; the one at 8000 ms is
		// accepted.
		pick(find, "long.mp4", clip, "15000");
		submit(find, "请上传宠物照片");
		pick(find, "dog.mp4", clip, "8000");
		// The slot for the accepted video arrives asynchronously; the stored notice carries its
		// URL.
		awaitField(find, "mObject");
		type(find, R.id.et_find_note, "走失的金毛");
		submit(find, "发起申请成功");
		JsonObject notice = backend.store().find("broworders", "bonote", "走失的金毛");
		assertEquals("2", Store.get(notice, "boimgtype"));
		assertEquals("http://vod.example/gad/" + field(find, "mObject"), Store.get(notice, "boimgurl"));
		assertEquals("深圳市", Store.get(notice, "cityname"));
		assertEquals("科技园", Store.get(notice, "address"));
		assertEquals("1", Store.get(notice, "matcheckstate"));
		assertNotNull(backend.store().blobs.get("/gad/" + field(find, "mObject")));

		// an area confirmed before its lists arrive names no city; leaving the screen stops the location updates
		int updates = shadowOf(locations).getLocationUpdateListeners().size();
		ActivityController<FindActivity> again = Robolectric.buildActivity(FindActivity.class).setup();
		// OK is pressed at once, before the area lists have loaded.
		assertTrue(again.get().findViewById(R.id.tv_find_addr).performClick());
		assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick());
		click(again.get(), R.id.iv_location);
		awaitToast("请选择区域");
		again.destroy();
		// Destroying the screen brings the count of location listeners back to where it was.
		assertEquals(updates, shadowOf(locations).getLocationUpdateListeners().size());
	}

	/** Opens the area dialog, turns the city wheel by `rows` once the districts are in, and closes it with `button`. */
	private static void area(Activity a, int rows, int button) {
		click(a, R.id.tv_find_addr);
		Dialog dialog = ShadowDialog.getLatestDialog();
		WheelView districts = dialog.findViewById(R.id.wv3);
		// The default district showing means the area lists have arrived; after the city wheel is
		// turned, 天河区 confirms that the districts were reloaded.
		await(() -> districts.getSelectedItem().equals("南山区"));
		if (rows > 0) {
			scroll(dialog.findViewById(R.id.wv2), rows);
			await(() -> districts.getSelectedItem().equals("天河区"));
		}
		assertTrue(dialog.findViewById(button).performClick());
	}

	/** Answers the picker the screen opened with a copy of this file of this duration (ms), or a cancel when name is null. */
	private void pick(Activity a, String name, byte[] content, String duration) throws Exception {
		click(a, R.id.iv_find_photo);
		// The screen's request is answered by a real ImagePickerActivity built with that same
		// intent.
		Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
		ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, request).setup().get();
		// The picker itself asks the system for a file; that request is answered next.
		Intent system = shadowOf(picker).getNextStartedActivityForResult().intent;
		if (name == null) {
			shadowOf(picker).receiveResult(system, Activity.RESULT_CANCELED, null);
		} else {
			File file = new File(app.getExternalFilesDir(null), name);
			// Written to the app's external files folder, which the picker reads from.
			Files.write(file.toPath(), content);
			shadowOf(picker).receiveResult(system, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
			// The picker copies the chosen file; its result lists the copy's path.
			String copy = shadowOf(picker).getResultIntent().<com.laojiang.imagepickers.data.MediaDataBean>getParcelableArrayListExtra(
					"ImageBeans").get(0).getImagePath();
			// Registers the duration for the copy's path, so a MediaMetadataRetriever opened on it
			// reports the given duration.
			ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(copy), MediaMetadataRetriever.METADATA_KEY_DURATION, duration);
		}
		// Forwards the picker's own result code and intent back to the screen, so a cancel reaches
		// it as a cancel.
		shadowOf(a).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Answers the camera the screen opened: writes the content where it asked and returns OK. */
	private static void shoot(Activity a, byte[] content) throws Exception {
		snap(a, content);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** As shoot, but runs nothing on the main looper: what the screen sent on the answer is not answered yet. */
	private static void snap(Activity a, byte[] content) throws Exception {
		Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
		// The result intent is left empty, since the screen reads the bytes from the file it named
		// as the capture output.
		Files.write(captured(camera).toPath(), content);
		shadowOf(a).receiveResult(camera, Activity.RESULT_OK, new Intent());
	}

	private static void submit(Activity a, String toast) {
		// Screens name their submit button either btn_my_ok or btn_my_next.
		int ok = a.findViewById(R.id.btn_my_ok) != null ? R.id.btn_my_ok : R.id.btn_my_next;
		click(a, ok);
		awaitToast(toast);
	}

	/** The NOS upload slot the screen asked for once a video is taken comes back asynchronously. */
	private static void awaitField(Activity a, String name) {
		await(() -> field(a, name) != null);
	}

	private static Object field(Activity a, String name) {
		try {
			// getDeclaredField looks only at the activity's own class, not its superclasses.
			Field f = a.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(a);
		} catch (ReflectiveOperationException e) {
			// A missing field fails the test as an assertion.
			throw new AssertionError(e);
		}
	}
}
