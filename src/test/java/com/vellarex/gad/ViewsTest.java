/*
 * Checks the app's own widgets and upload paths under Robolectric against the backend of AppTest:
 * a drag on WheelView selects a row, VerifyCodeView reports completion on its sixth box,
 * MyVideoPlayer broadcasts each finished play with a count, and NOSUpload and HttpClient.post both
 * store a file that is fetched back byte for byte. Callback results land in one-element arrays or
 * lists so the lambdas and anonymous classes can write them. The test thread waits on them with
 * await.
 */
package com.vellarex.gad;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.EditText;

import com.loopj.android.http.RequestParams;
import com.netease.cloud.nos.android.core.CallRet;
import com.vellarex.gad.bean.ResponseParams4Token;
import com.vellarex.gad.https.HttpClient;
import com.vellarex.gad.https.MyJsonHttpResponseHandler;
import com.vellarex.gad.vcloudnosupload.NOSUpload;
import com.vellarex.gad.vcloudnosupload.NOSUploadHandler;
import com.vellarex.gad.views.MyVideoPlayer;
import com.vellarex.gad.views.VerifyCodeView;
import com.vellarex.gad.views.wheelview.WheelView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class ViewsTest extends AppTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void wheelSelectsTheRowItStopsAt() {
		WheelView wheel = new WheelView(app);
		// Index 1 is zero-based, so "2" starts selected.
		wheel.setItems(Arrays.asList("1", "2", "3", "4", "5"), 1);
		assertEquals("2", wheel.getSelectedItem());
		List<String> picked = new ArrayList<>();
		wheel.setOnItemSelectedListener((index, item) -> picked.add(index + ":" + item));
		// One row is taken as 40 dp in pixels; dragging up by 2.2 rows from index 1 is expected to
		// settle two rows on, at index 3, item "4", with one listener call.
		float row = 40 * app.getResources().getDisplayMetrics().density;
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 300, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 300 - 2.2f * row, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 300 - 2.2f * row, 0));
		assertEquals(Arrays.asList("3:4"), picked);
		assertEquals(3, wheel.getSelectedPosition());
	}

	@Test
	public void verifyCodeCompletesWithTheSixthDigit() {
		VerifyCodeView code = new VerifyCodeView(app);
		int[] complete = new int[1];
		code.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
			@Override
			public void inputComplete() {
				complete[0]++;
			}

			@Override
			public void invalidContent() {
			}
		});
		// The count is checked before each digit, so firing before the sixth box fails.
		for (int i = 0; i < 6; i++) {
			assertEquals(0, complete[0]);
			((EditText) code.getChildAt(i)).setText(String.valueOf(i + 1));
		}
		assertEquals(1, complete[0]);
		assertEquals("123456", code.getEditContent());
	}

	@Test
	public void videoPlayedToTheEndIsBroadcastWithItsCount() {
		String url = "http://vod.example/gad/ad.mp4";
		// A 1000 ms clip with no preparation delay, so idling for 2 s plays it to the end.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
		MyVideoPlayer player = new MyVideoPlayer(app);
		player.setUp(url, 0);
		// Broadcasts accumulate, so after play n there are n of them and the newest carries num n,
		// e.g. 2 after the second play.
		for (int n = 1; n <= 2; n++) {
			player.startVideo();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
			List<Intent> sent = shadowOf(app).getBroadcastIntents();
			assertEquals(n, sent.size());
			assertEquals("com.example.broadcast", sent.get(n - 1).getAction());
			assertEquals(n, sent.get(n - 1).getIntExtra("num", 0));
		}
	}

	@Test
	public void nosUploadPutsTheFileTheServerThenServes() throws Exception {
		File video = new File(app.getCacheDir(), "clip.mp4");
		byte[] bytes = bytes();
		Files.write(video.toPath(), bytes);
		NOSUpload nos = new NOSUpload();
		String[] target = new String[3];
		nos.fileUploadInit(video.getName(), null, -1, -1, null, null, -1, null, new NOSUploadHandler.UploadInitCallback() {
			@Override
			public void onSuccess(String token, String bucket, String object) {
				target[0] = token;
				target[1] = bucket;
				target[2] = object;
			}

			@Override
			public void onFail(int code, String msg) {
			}
		});
		await(() -> target[2] != null);
		assertTrue(target[2].endsWith(".mp4"));
		List<String> events = new ArrayList<>();
		// The upload runs on its own thread while the test thread awaits; an exception is recorded
		// as its text, so it shows up in the failed comparison with "success".
		new Thread(() -> {
			try {
				nos.putFileByHttp(video, null, target[1], target[2], target[0], new NOSUploadHandler.UploadCallback() {
					@Override
					public void onUploadContextCreate(String oldContext, String newContext) {
					}

					@Override
					public void onProcess(long current, long total) {
					}

					@Override
					public void onSuccess(CallRet ret) {
						events.add("success");
					}

					@Override
					public void onFailure(CallRet ret) {
						events.add("failure");
					}

					@Override
					public void onCanceled(CallRet ret) {
					}
				}).join();
			} catch (Exception e) {
				events.add(e.toString());
			}
		}).start();
		await(() -> !events.isEmpty());
		assertEquals(Arrays.asList("success"), events);
		// The object must be served under the bucket and object name the init callback gave.
		assertArrayEquals(bytes, fetch(HttpClient.url("http://vod.example/" + target[1] + "/" + target[2])));
	}

	@Test
	public void pictureUploadGivesAUrlServingIt() throws Exception {
		File photo = new File(app.getCacheDir(), "photo.jpg");
		byte[] bytes = bytes();
		Files.write(photo.toPath(), bytes);
		RequestParams params = new RequestParams();
		params.put("usertype", "1");
		params.put("file", photo);
		ResponseParams4Token[] reply = new ResponseParams4Token[1];
		HttpClient.post("http://api.example/advertisement-app/fileupload/uploadImg", params,
				new MyJsonHttpResponseHandler<ResponseParams4Token>(app) {
					@Override
					public void onSuccess(ResponseParams4Token result) {
						reply[0] = result;
					}

					@Override
					public void onFailure() {
					}
				});
		await(() -> reply[0] != null);
		// "0000" is the success code checked here; the url must serve the same bytes that were
		// posted.
		assertEquals("0000", reply[0].getRetCode());
		assertNotNull(reply[0].getFileUrl());
		assertArrayEquals(bytes, fetch(reply[0].getFileUrl()));
	}

	private static byte[] bytes() {
		byte[] b = new byte[20000];
		for (int i = 0; i < b.length; i++) {
			// i * 31 wraps to a byte, e.g. i = 9 gives 279, stored as 23, so the content varies
			// and a truncated or shifted copy fails the byte comparison.
			b[i] = (byte) (i * 31);
		}
		return b;
	}

	private static byte[] fetch(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			// Reads the whole response; a URL that cannot be read throws out of the test.
			return in.readAllBytes();
		}
	}
}
