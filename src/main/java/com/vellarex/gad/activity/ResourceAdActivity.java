/*
 * Lets the user photograph an advertisement at a resource position and report it for the current
 * car. On start, initData makes sure the photo folder exists and asks the server whether shooting
 * is allowed. If it is, the reply stores resorderid and resposid and shows the allowed date range;
 * otherwise the photo view is disabled. Tapping the photo opens the camera, which writes to a
 * fixed file whose path goes into imagePath, and the result is previewed. Upload posts that file,
 * then chains doAddReport with the returned file URL and the two stored ids, so it depends on
 * doAddAd having run first.
 */
package com.vellarex.gad.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.vellarex.gad.R;
import com.vellarex.gad.bean.BaseActivity;
import com.vellarex.gad.bean.BaseResponseParams;
import com.vellarex.gad.bean.ResponseParams4AddAdResource;
import com.vellarex.gad.bean.ResponseParams4Token;
import com.vellarex.gad.common.MyApplication;
import com.vellarex.gad.common.Settings;
import com.vellarex.gad.https.HttpClient;
import com.vellarex.gad.https.MyJsonHttpResponseHandler;
import com.vellarex.gad.utils.BitmapUtils;
import com.vellarex.gad.utils.RequestParamesUtil;
import com.vellarex.gad.utils.StringUtil;
import com.vellarex.gad.utils.ToastUtil;

import java.io.File;
import java.io.FileNotFoundException;

public class ResourceAdActivity extends BaseActivity implements View.OnClickListener{
	
	TextView tv_back,tv_top_title,tv_time;//顶部返回和标题
	Button btn_upload;//提交按钮
	ImageView iv_ad_photo;//照片展示
	/**
	 * Built at field initialisation from the application's sdCard path; initData creates the
	 * folder if it is missing.
	 */
	File dir = new File(MyApplication.getInstance().sdCard + "/guotie/");
	/**
	 * Set only when the camera is launched and set back to null when a capture returns without
	 * RESULT_OK; the upload button does nothing while it is empty.
	 */
	private String imagePath;//照片存储路径
	/**
	 * Filled only by a successful doAddAd reply whose isuse is "true"; otherwise they stay null
	 * and are passed unchanged into the report request.
	 */
	String resorderid,resposid;
	
	@Override
	public void initContentView() {
		setContentView(R.layout.activity_day_resource_ad);
	}

	@Override
	public void initView() {
		tv_back = (TextView) findViewById(R.id.tv_back);
		tv_top_title =  (TextView) findViewById(R.id.tv_top_title);
		btn_upload =  (Button) findViewById(R.id.btn_upload);
		iv_ad_photo = (ImageView) findViewById(R.id.iv_ad_photo);
		tv_time = (TextView) findViewById(R.id.tv_time);
	}

	@Override
	public void initListener() {
		tv_back.setOnClickListener(this);
		tv_top_title.setText("资源位广告拍照上传");
		btn_upload.setOnClickListener(this);
		iv_ad_photo.setOnClickListener(this);
	}

	@Override
	public void initData() {
		if (!dir.exists()) {
			dir.mkdirs();
		}
		doAddAd(RequestParamesUtil.getAddAdlocation(Settings.getCarid()));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back://返回
			finish();
			break;
		case R.id.iv_ad_photo://拍照
			Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// Every capture reuses the same file name in dir, so a new photo replaces the previous
			// one on disk.
			File file = new File(dir, "123.png");
			imagePath = file.getPath();
			Uri imageUri = Uri.fromFile(file);
			openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			// Request code 1 is the value onActivityResult checks for.
			startActivityForResult(openCameraIntent, 1);
			break;
		case R.id.btn_upload://上传
			if (!StringUtil.isEmpty(imagePath)) {
				doUpalodImage(imagePath);
			}
			break;
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled capture leaves the preview unchanged.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			// The preview bitmap is decoded from the camera's file before BitmapUtils.saveImage is
			// called on that same path, and is then scaled on its own with zoomImg for display.
			Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
			BitmapUtils.saveImage(imagePath, 400, 300);
			bitmap = BitmapUtils.zoomImg(bitmap, 1000, 1200);
			iv_ad_photo.setImageBitmap(bitmap);
		} else if (requestCode == 1) {
			imagePath = null;
		}
	}
	
	/**
	 * 资源位广告添加
	 * @param reqJson
	 */
	public void doAddReport(String reqJson){
		// Sends reqJson as the single "reqJson" parameter; retCode "0000" shows a success toast
		// and closes the screen, and any other code shows the server's retMsg.
		RequestParams params = new RequestParams();
		params.put("reqJson", reqJson);
		HttpClient.get("https://app.adservice.example/advertisement-app/index/appindex", params, new MyJsonHttpResponseHandler<BaseResponseParams>(this) {

			@Override
			public void onSuccess(BaseResponseParams params) {
				if (params.getRetCode().equals("0000")) {
					ToastUtil.showShort(getApplicationContext(), "添加资源位成功");
					finish();
				}else {
					ToastUtil.showShort(getApplicationContext(), params.getRetMsg());
				}
			}

			@Override
			public void onFailure() {
				ToastUtil.showShort(getApplicationContext(), "请求失败");
			}
			
		});
	}
	
	
	/**
	 * 资源位广告图片
	 * @param reqJson
	 */
	public void doAddAd(String reqJson){
		RequestParams params = new RequestParams();
		params.put("reqJson", reqJson);
		// The reply decides whether photos may be taken; a non-"0000" code or a network failure
		// also disables the photo view, so no capture can start.
		HttpClient.get("https://app.adservice.example/advertisement-app/index/appindex", params, new MyJsonHttpResponseHandler<ResponseParams4AddAdResource>(this) {

			@Override
			public void onSuccess(ResponseParams4AddAdResource params) {
				if (params.getRetCode().equals("0000")) {
					// Only the exact string "true" enables shooting; any other value disables the
					// photo view and hides the date text.
					if (params.getIsuse().equals("true")) {
						resorderid = params.getResorderid().toString();
						resposid = params.getResposid().toString();
						tv_time.setText("可拍摄日期范围:"+params.getSttime()+"至"+params.getEndtime());
					}else {
						ToastUtil.showShort(getApplicationContext(), "不允许拍摄");
						iv_ad_photo.setEnabled(false);
						tv_time.setVisibility(View.GONE);
					}
				}else {
					ToastUtil.showShort(getApplicationContext(), params.getRetMsg());
					iv_ad_photo.setEnabled(false);
				}
			}

			@Override
			public void onFailure() {
				ToastUtil.showShort(getApplicationContext(), "请求失败");
				iv_ad_photo.setEnabled(false);
			}
			
		});
	}
	
	/**
	 * Shared between doUpalodImage and its callbacks: created before the post and dismissed in
	 * both onSuccess and onFailure.
	 */
	ProgressDialog myDialog = null;// 进度条对话框
	/**
	 * 上传图片
	 * @param path
	 */
	public void doUpalodImage(String path) {
        RequestParams params = new RequestParams();
        params.put("usertype", Settings.getUsertype());
        try {
            File file = new File(path);
            // params.put with a File declares FileNotFoundException; if it is thrown, the trace is
            // printed and the post still goes out carrying only usertype.
            params.put("file", file);
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        }
        // The dialog is shown before the request starts so it covers the whole upload.
        myDialog = ProgressDialog.show(this, "", "正在上传图片..", true);
        HttpClient.post("https://app.adservice.example/advertisement-app/fileupload/uploadImg", params, new MyJsonHttpResponseHandler<ResponseParams4Token>(this) {

			@Override
			public void onSuccess(ResponseParams4Token model) {
				myDialog.dismiss();
				if (model.getRetCode().equals("0000")) {
					// Upload and report are chained: the report is only sent after the upload
					// returns "0000", using the fileUrl from that reply.
					doAddReport(RequestParamesUtil.getAddAdReport(Settings.getCarid(), resorderid, resposid, model.getFileUrl()));
				}else {
					ToastUtil.showShort(getApplicationContext(), model.getRetMsg());
				}
			}

			@Override
			public void onFailure() {
				myDialog.dismiss();
				ToastUtil.showShort(getApplicationContext(), "请求失败");
			}
		});
    }
	
}
