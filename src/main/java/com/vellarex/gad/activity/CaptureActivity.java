/*
 * Turns a camera photo into a QR payload. initData makes sure the camera permission is held,
 * requesting it when missing, and openCamera then has a camera app write the photo to a fixed file
 * in app storage. onActivityResult reads that file back and decode extracts the QR text. A
 * non-null result goes to SalesLinkActivity as the "agentid" extra. Denial, cancel, an unreadable
 * photo and success all end in finish().
 */
package com.vellarex.gad.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.vellarex.gad.bean.BaseActivity;
import com.vellarex.gad.utils.ToastUtil;

import java.io.File;

/**
 * 扫描客户二维码：拍照后识别照片中的二维码（商户ID），再进入销售关联
 */
public class CaptureActivity extends BaseActivity {

	/**
	 * The callbacks below never compare these codes, so any result that reaches them is handled as
	 * the camera or permission result.
	 */
	private static final int REQUEST_CAPTURE = 1;
	private static final int REQUEST_PERMISSION_CODE = 2;
	/**
	 * Same path on every run, so each capture replaces the previous photo; initData sets it before
	 * openCamera or onActivityResult reads it.
	 */
	File file;

	@Override
	public void initData() {
		file = new File(getFilesDir(), "capture.jpg");
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
			openCamera();
		} else {
			requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION_CODE);
		}
	}

	private void openCamera() {
		// getUriForFile throws IllegalArgumentException when this authority is not a configured
		// provider or the file lies outside its shared paths. The content URI is what lets an
		// outside camera app reach the private files directory.
		Uri uri = FileProvider.getUriForFile(this, "com.vellarex.gad.provider", file);
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		// Without this grant the camera app cannot open the URI for writing.
		intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		startActivityForResult(intent, REQUEST_CAPTURE);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// The platform delivers an empty grantResults when the request is interrupted; that case
		// falls into the denial branch, which shows a toast and closes the screen.
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			openCamera();
		} else {
			ToastUtil.showShort(getApplicationContext(), "该功能需要授权方可使用");
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled camera lands here, and the file is not read.
		if (resultCode != RESULT_OK) {
			finish();
			return;
		}
		// decodeFile returns null when the file is missing or is not an image, and decode turns
		// that into the not-found toast.
		String agentid = decode(BitmapFactory.decodeFile(file.getPath()));
		if (agentid == null) {
			ToastUtil.showShort(getApplicationContext(), "未识别到二维码");
		} else {
			Intent intent = new Intent(this, SalesLinkActivity.class);
			intent.putExtra("agentid", agentid);
			startActivity(intent);
		}
		finish();
	}

	private String decode(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// Holds one ARGB int per pixel, row by row with stride width; a 640×480 photo gives
		// 307,200 entries.
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		// ReaderException covers the reader's not-found, checksum and format failures, and all of
		// them become null.
		try {
			return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
					new RGBLuminanceSource(width, height, pixels)))).getText();
		} catch (ReaderException e) {
			return null;
		}
	}
}
