/*
 * Shows and edits a driver's profile. On start it fetches the carowner record and fills the form,
 * the ID photo and a video player. Tapping the photo opens the camera, and the photo is compressed
 * and uploaded at once. Tapping the video records a short clip and asks for an upload token right
 * after. On submit the form is validated; if a new video was recorded it is uploaded through NOS
 * first, and then the profile request is sent. On success the screen opens CarerInfo2Activity with
 * a sex value taken from the ID number. imagePathStr and videoPathstr hold the remote URLs that
 * submit sends, while imagePath and videoPath hold the local capture files.
 */
package com.vellarex.gad.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dou361.ijkplayer.widget.PlayerView;
import com.loopj.android.http.RequestParams;
import com.netease.cloud.nos.android.core.CallRet;
import com.vellarex.gad.R;
import com.vellarex.gad.bean.BaseActivity;
import com.vellarex.gad.bean.BaseResponseParams;
import com.vellarex.gad.bean.ResponseParams4Token;
import com.vellarex.gad.bean.ResponseParams4UserLogin;
import com.vellarex.gad.common.MyApplication;
import com.vellarex.gad.common.Settings;
import com.vellarex.gad.https.HttpClient;
import com.vellarex.gad.https.MyJsonHttpResponseHandler;
import com.vellarex.gad.utils.BitmapUtils;
import com.vellarex.gad.utils.EncryptManager;
import com.vellarex.gad.utils.RequestParamesUtil;
import com.vellarex.gad.utils.StringUtil;
import com.vellarex.gad.utils.ToastUtil;
import com.vellarex.gad.vcloudnosupload.NOSUpload;
import com.vellarex.gad.vcloudnosupload.NOSUploadHandler;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 司机信息
 */

public class CarerInfoActivity extends BaseActivity implements View.OnClickListener {
    //获取APP密钥
    private EncryptManager encryptMgr;
    /**
     * Created when the carowner record arrives or after a recording, and null before that, so
     * every lifecycle forward checks it for null first.
     */
    PlayerView playerView;
    RelativeLayout app_video_box;
    TextView tv_back, tv_top_title;
    Button btn_my_next;
    ImageView iv_my_photo, iv_my_video;

    EditText et_car_carno, tv_car_tel, et_car_username, et_car_tuij, et_car_idcardno, et_car_factname, et_car_wechatno;
    /**
     * Local file the camera writes to; openImage chooses it before launching the camera, and
     * onActivityResult reads it back.
     */
    private String imagePath;//身份证正面图片路径
    /**
     * Non-null means a local recording exists in this session, which sends submit through the
     * upload path instead of submitting straight away.
     */
    private String videoPath = null;//司机视频路径

    /**
     * Folder under the application's sdCard path; initData creates it when it is missing.
     */
    File dir = new File(MyApplication.getInstance().sdCard + "/guotie/");
    /**
     * File handles for the photo and the video, built from either a local path or a server URL
     * string; httpUpload uploads video001.
     */
    File zmImage001, video001;
    /**
     * Remote URLs sent with the profile. They are filled from the carowner record, then replaced
     * by the image upload result and by the playback URL built in initNosData.
     */
    private String imagePathStr, videoPathstr;

    /**
     * Token, bucket and object returned by fileUploadInit; mNosToken is cleared before each new
     * init so that submit waits until a fresh token arrives.
     */
    private String mNosToken;
    private String mBucket;
    private String mObject;

    /**
     * Handle for the running video upload; every upload callback sets it back to null once the
     * upload ends.
     */
    private NOSUpload.UploadExecutor executor = null;

    /**
     * Shared by the image upload and the video upload; each path dismisses it in both its success
     * and its failure callbacks.
     */
    ProgressDialog myDialog = null;
    private MyApplication app;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_my_carerinfo);
        // The real permission request happens later, in onClick, when a capture view is tapped.
        checkPermission();
        MyApplication.getInstance().addAcitivty(this);
    }

    private static final int REQUEST_PERMISSION_CODE = 101;

    /**
     * 检查权限
     *
     * @return 相机和存储权限均已授予
     */
    private boolean checkPermission() {
        // Both are required because every capture file is written under external storage in
        // DCIM/Camera.
        boolean cameraGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        boolean storageGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        return cameraGranted && storageGranted;
    }

    /**
     * 获取权限
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestPermissions() {
        String[] permissions = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        // The answer comes back to onRequestPermissionsResult under REQUEST_PERMISSION_CODE.
        this.requestPermissions(permissions, REQUEST_PERMISSION_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION_CODE) {
            // Starts false, so an empty result array also counts as refused. Any single denial
            // breaks out as refused: [granted, denied] gives false. A grant does not relaunch the
            // capture; the user has to tap again.
            boolean granted = false;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
                granted = true;
            }
            if (!granted) {
                Toast.makeText(this, "该功能需要授权方可使用", Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }

    @Override
    public void initView() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        btn_my_next = (Button) findViewById(R.id.btn_my_next);
        iv_my_photo = (ImageView) findViewById(R.id.iv_my_photo);
        tv_top_title = (TextView) findViewById(R.id.tv_top_title);
        tv_car_tel = (EditText) findViewById(R.id.tv_car_tel);
        et_car_username = (EditText) findViewById(R.id.et_car_username);
        et_car_tuij = (EditText) findViewById(R.id.et_car_tuij);
        et_car_factname = (EditText) findViewById(R.id.et_car_factname);
        et_car_idcardno = (EditText) findViewById(R.id.et_car_idcardno);
        et_car_wechatno = (EditText) findViewById(R.id.et_car_wechatno);
        et_car_carno = (EditText) findViewById(R.id.et_car_carno);
        iv_my_video = (ImageView) findViewById(R.id.iv_my_video);
        app_video_box = (RelativeLayout) findViewById(R.id.app_video_box);
    }

    @Override
    public void initListener() {
        tv_back.setOnClickListener(this);
        iv_my_video.setOnClickListener(this);
        iv_my_photo.setOnClickListener(this);
        btn_my_next.setOnClickListener(this);
    }

    @Override
    public void initData() {
        tv_top_title.setText("我的资料");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        //获取保存SdKMgr
        app = (MyApplication) getApplication();
        // The application supplies this instance, and the same one is passed to the add-info
        // request builder at submit.
        encryptMgr = app.getAdapter(EncryptManager.class);
        //初始化拦截器和APP密钥
        try {
            // Failures here are only logged, so the screen still loads and the profile fetch still
            // runs.
            encryptMgr.initEncrypt();
            app.loadDefaultAcceleratorConf();
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        //获取APP用户信息
        getCarowner(RequestParamesUtil.getCarerInfo(Settings.getCarid()));

    }


    /**
     * Sends the profile add request. On retCode "0000" it opens CarerInfo2Activity with a sex
     * extra; otherwise it shows the server's message.
     */
    public void doCarerinfo(String reqJson) {
        RequestParams params = new RequestParams();
        params.put("reqJson", reqJson);
        HttpClient.get("https://api.example/advertisement-app/app/appbase", params, new MyJsonHttpResponseHandler<BaseResponseParams>(CarerInfoActivity.this) {
            @Override
            public void onSuccess(BaseResponseParams baseResponseParams) {
                if (baseResponseParams.getRetCode().equals("0000")) {
                    Intent intent = new Intent(CarerInfoActivity.this, CarerInfo2Activity.class);
                    // Reads the 17th character of the ID number (index 16). An odd digit gives 男
                    // and an even one gives 女: a 17th digit of 3 sends 男, a 4 sends 女. The text is
                    // read when the response arrives, and checkIdCard already passed it before
                    // submit.
                    if (Integer.parseInt(et_car_idcardno.getText().toString().substring(16, 17)) % 2 == 0) {
                        intent.putExtra("sex", "女");
                    } else {
                        intent.putExtra("sex", "男");
                    }
                    startActivity(intent);
                } else {
                    ToastUtil.showShort(getApplicationContext(), baseResponseParams.getRetMsg());
                }
            }

            @Override
            public void onFailure() {
                ToastUtil.showShort(getApplicationContext(), "请求失败");
            }
        });
    }

    /**
     * Loads the carowner record for the current car id and fills the form; nothing is filled when
     * the record is missing or the retCode is not "0000".
     */
    public void getCarowner(String reqJson) {
        RequestParams params = new RequestParams();
        params.put("reqJson", reqJson);
        HttpClient.get("https://api.example/advertisement-app/app/appbase", params, new MyJsonHttpResponseHandler<ResponseParams4UserLogin>(CarerInfoActivity.this) {
            @Override
            public void onSuccess(ResponseParams4UserLogin result) {
                if (result.getRetCode().equals("0000")) {
                    if (result.getCarowner() != null) {
                        // The phone field depends on the Settings state. State "3" shows the
                        // server number and locks it, and also locks the real name when
                        // applyRemark is empty. State "1" shows the login user and locks it. Any
                        // other state shows the server number and leaves it editable.
                        if (Settings.getState().equals("3")) {
                            tv_car_tel.setText(result.getCarowner().getCarmobileno() != null ? result.getCarowner().getCarmobileno().toString() : "");
                            tv_car_tel.setEnabled(false);
                            if (StringUtil.isEmpty(result.getCarowner().getApplyRemark())) {
                                et_car_factname.setEnabled(false);
                            }
                        } else {
                            if (Settings.getState().equals("1")) {
                                tv_car_tel.setText(Settings.getLoginUser());
                                tv_car_tel.setEnabled(false);
                            } else {
                                tv_car_tel.setText(result.getCarowner().getCarmobileno() != null ? result.getCarowner().getCarmobileno().toString() : "");
                            }
                        }
                        et_car_username.setText(result.getCarowner().getNickname() != null ? result.getCarowner().getNickname().toString() : "");
                        et_car_factname.setText(result.getCarowner().getCarname() != null ? result.getCarowner().getCarname().toString() : "");
                        et_car_carno.setText(result.getCarowner().getCarno() != null ? result.getCarowner().getCarno().toString() : "");
                        et_car_idcardno.setText(result.getCarowner().getCertno() != null ? result.getCarowner().getCertno().toString() : "");
                        et_car_wechatno.setText(result.getCarowner().getWechatno() != null ? result.getCarowner().getWechatno().toString() : "");

                        // Created whenever a record arrives, even without a video, so the
                        // lifecycle forwards have a player; onActivityResult reuses it instead of
                        // making another.
                        playerView = new PlayerView(CarerInfoActivity.this);
                        if (result.getCarowner().getCarvideo() != null) {
                            // The server URL stays in videoPathstr so a submit without a new
                            // recording resends the same video. video001 wraps that URL string,
                            // and the cancel branch in onActivityResult tests it with exists().
                            videoPathstr = result.getCarowner().getCarvideo();
                            video001 = new File(videoPathstr);
                            app_video_box.setVisibility(View.VISIBLE);
                            playerView.setScaleType(0)
                                    .setPlaySource(result.getCarowner().getCarvideo())
                                    .hideMenu(true)
                                    .hideRotation(true)
                                    .hideSteam(true)
                                    .hideBack(true)
                                    .hideCenterPlayer(true);
                            // Full screen playback happens in FullScreenActivity, which receives
                            // the video URL under the "url" extra.
                            playerView.getFullScreenView().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(CarerInfoActivity.this, FullScreenActivity.class);
                                    intent.putExtra("url", result.getCarowner().getCarvideo().toString());
                                    startActivity(intent);
                                }
                            });
                        }
                        if (result.getCarowner().getDrivpic() != null) {
                            // The photo is loaded at 600x300, and its URL is kept so a submit
                            // without a new photo resends it.
                            Glide.with(getApplicationContext()).load(result.getCarowner().getDrivpic().toString()).override(600, 300).into(iv_my_photo);
                            imagePathStr = result.getCarowner().getDrivpic();
                            zmImage001 = new File(imagePathStr);
                        }
                    }
                } else {
                    ToastUtil.showShort(getApplicationContext(), result.getRetMsg());
                }
            }

            @Override
            public void onFailure() {
                ToastUtil.showShort(getApplicationContext(), "请求失败");
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.iv_my_video://视频
                // On M and later the permissions are checked first; when they are missing they are
                // requested, and this tap starts no capture. Below M, install-time grants apply.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (this.checkPermission()) {
                        this.openVideo();
                    } else {
                        this.requestPermissions();
                    }
                } else {
                    this.openVideo();
                }

                break;
            case R.id.iv_my_photo://身份证正面拍照
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (this.checkPermission()) {
                        this.openImage();
                    } else {
                        this.requestPermissions();
                    }
                } else {
                    this.openImage();
                }
                break;
            case R.id.btn_my_next:
                // The checks run in order and stop at the first failing field; the phone and plate
                // number fields are not checked.
                if (StringUtil.isEmpty(et_car_username.getText().toString())) {
                    ToastUtil.showShort(getApplicationContext(), "请填写您的APP昵称");
                } else if (StringUtil.isEmpty(et_car_factname.getText().toString())) {
                    ToastUtil.showShort(getApplicationContext(), "请填写您的真实姓名");
                } else if (StringUtil.isEmpty(et_car_idcardno.getText().toString())) {
                    ToastUtil.showShort(getApplicationContext(), "请填写您的身份证号");
                } else if (!StringUtil.checkIdCard(et_car_idcardno.getText().toString())) {
                    ToastUtil.showShort(getApplicationContext(), "请填写正确的身份证号");
                } else if (StringUtil.isEmpty(et_car_wechatno.getText().toString())) {
                    ToastUtil.showShort(getApplicationContext(), "请填写您的微信号");
                } else if (videoPath == null) {
                    doCarerinfo(RequestParamesUtil.getAddCarerInfo(encryptMgr, et_car_username.getText().toString(),
                            tv_car_tel.getText().toString(), Settings.getCarid(), "", et_car_factname.getText().toString(),
                            et_car_carno.getText().toString(), et_car_idcardno.getText().toString(), et_car_wechatno.getText().toString(),
                            videoPathstr, imagePathStr));
                } else if (mNosToken == null) {
                    ToastUtil.showShort(getApplicationContext(), "视频上传未就绪，请稍候或重新拍摄");
                } else {
                    httpUpload();
                }
                break;
        }
    }

    private void openImage() {
        Intent intent;
        File file;
        Uri imageOutUri;

        intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A millisecond timestamp names the file, which keeps each capture distinct.
        file = new File(Environment.getExternalStorageDirectory(), "/DCIM/Camera/" + System.currentTimeMillis() + ".jpg");
        // 指定照片保存路径（SD卡）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imagePath = file.getPath();
            imageOutUri = FileProvider.getUriForFile(this, "com.vellarex.gad.provider", file);
        } else {
            imagePath = file.getPath();
            imageOutUri = Uri.fromFile(file);
        }

        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageOutUri);
        // Request code 2 marks a photo for onActivityResult.
        startActivityForResult(intent, 2);
    }

    /**
     * 拍摄视频
     */
    public void openVideo() {
        String videoName = new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis()));

        File file = new File(Environment.getExternalStorageDirectory(), "/DCIM/Camera/" + System.currentTimeMillis() + ".mp4");
        Uri imageOutUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            videoPath = file.getPath();
            imageOutUri = FileProvider.getUriForFile(this, "com.vellarex.gad.provider", file);
        } else {
            videoPath = file.getPath();
            imageOutUri = Uri.fromFile(file);
        }

        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // Quality 1 asks for high quality. The duration limit is in seconds, so 8 s. The size
        // limit is 15*1024*1024 = 15728640 bytes. Request code 1 marks a video.
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 8);
        intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 15 * 1024 * 1024L);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageOutUri);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The player's lifecycle follows the activity's lifecycle.
        if (null != playerView) {
            playerView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != playerView) {
            playerView.onResume();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != playerView) {
            playerView.onDestroy();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (this.playerView != null) {
            this.playerView.onConfigurationChanged(newConfig);
        }

    }

    @Override
    public void onBackPressed() {
        // The player gets the first chance to handle back; when it reports the event handled, the
        // activity stays open.
        if (this.playerView != null && this.playerView.onBackPressed()) {
            return;
        }

        super.onBackPressed();
    }

    /**
     * Must run after video001 points at the new recording, because its name is sent to the init
     * call. On success videoPathstr becomes the playback URL before the file is uploaded: bucket b
     * and object o give the host followed by /b/o.
     */
    public void initNosData() {
        app.nosUpload.fileUploadInit(video001.getName(), null, -1, -1, null, null, -1, null, new NOSUploadHandler.UploadInitCallback() {

            @Override
            public void onSuccess(String token, String bucket, String object) {
                mNosToken = token;
                mBucket = bucket;
                mObject = object;
                videoPathstr = "http://vod.example/" + mBucket + "/" + mObject;
            }

            @Override
            public void onFail(int resCode, String msg) {
                ToastUtil.showShort(getApplicationContext(), msg);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the video and 2 is the photo; any other code is ignored.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // The player is reconfigured to autoplay the local file, and the full screen click
                // now passes the local path.
                video001 = new File(videoPath);
                app_video_box.setVisibility(View.VISIBLE);
                if (playerView == null) {
                    playerView = new PlayerView(this);
                }
                playerView.setScaleType(0)
                        .hideMenu(true)
                        .hideRotation(true)
                        .hideSteam(true)
                        .hideBack(true)
                        .hideCenterPlayer(true)
                        .autoPlay(videoPath);
                playerView.getFullScreenView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(CarerInfoActivity.this, FullScreenActivity.class);
                        intent.putExtra("url", videoPath);
                        startActivity(intent);
                    }
                });

                // Clearing the token first makes submit refuse until this recording's init
                // returns, so an earlier token is never paired with the new file.
                mNosToken = null;
                initNosData();
            } else {
                // On cancel, videoPath goes back to the previous video only if that file exists
                // locally. A server video or no video gives null, so submit skips the upload.
                videoPath = video001 != null && video001.exists() ? video001.getPath() : null;
            }
        } else {
            if (requestCode == 2) {
                if (resultCode == RESULT_OK) {
                    // The camera wrote to imagePath. The bitmap is scaled to 400x300 for display,
                    // and the file itself is compressed in place before it is uploaded.
                    zmImage001 = new File(imagePath);
                    Bitmap bm = BitmapFactory.decodeFile(imagePath);
                    //将图片按照指定的高和宽进行等比缩小
                    Bitmap newBitmap = BitmapUtils.zoomImg(bm, 400, 300);
                    //将图片压缩到指定的大小
                    BitmapUtils.saveImage(imagePath, 400, 300);
                    iv_my_photo.setImageBitmap(newBitmap);

                    // Uploaded right away; imagePathStr changes only when the server returns
                    // success.
                    doUpalodImage(imagePath);
                }
            }
        }
    }

    /*******************
     * 网易视频服务
     ****************************/
    private void httpUpload() {
        // The dialog is shown on the UI thread before the worker starts, and every outcome below
        // dismisses it.
        myDialog = ProgressDialog.show(CarerInfoActivity.this, "", "正在加载..", true);

        new Thread(new Runnable() {
            @Override
            public void run() {
                // A stored context resumes an earlier partial upload; null or an empty string
                // starts a new upload.
                String ctx = app.nosUpload.getUploadContext(video001);
                if (ctx == null || ctx.equals("")) {
                    ctx = null;
                }
                try {
                    executor = app.nosUpload.putFileByHttp(video001, ctx, mBucket,
                            mObject, mNosToken, new NOSUploadHandler.UploadCallback() {

                                @Override
                                public void onUploadContextCreate(String key, String uploadContext) {
                                    // Stored per file, so a later attempt on the same video001
                                    // resumes from this point.
                                    app.nosUpload.setUploadContext(video001, uploadContext);
                                }

                                @Override
                                public void onProcess(long current, long total) {
                                }

                                @Override
                                public void onSuccess(CallRet ret) {
                                    executor = null;
                                    // 上传成功
                                    app.nosUpload.setUploadContext(video001, ""); // 清空断点续传的context
                                    myDialog.dismiss();
                                    // The profile goes out only after the upload completes, with
                                    // videoPathstr already set to the playback URL by initNosData.
                                    String reqJson = RequestParamesUtil.getAddCarerInfo(encryptMgr, et_car_username.getText().toString(),
                                            tv_car_tel.getText().toString(), Settings.getCarid(), "", et_car_factname.getText().toString(),
                                            et_car_carno.getText().toString(), et_car_idcardno.getText().toString(), et_car_wechatno.getText().toString(),
                                            videoPathstr, imagePathStr);
                                    doCarerinfo(reqJson);
                                }

                                @Override
                                public void onFailure(CallRet ret) {
                                    executor = null;
                                    myDialog.dismiss();
                                    ToastUtil.showShort(getApplicationContext(), "上传失败");
                                }

                                @Override
                                public void onCanceled(CallRet ret) {
                                    executor = null;
                                    myDialog.dismiss();
                                }
                            });
                    // join blocks this worker thread until the upload ends, which keeps the wait
                    // off the UI thread.
                    executor.join();
                } catch (Exception e) {
                    ToastUtil.showShort(getApplicationContext(), "上传异常");
                    myDialog.dismiss();
                }
            }
        }).start();
    }


    /*******************
     * 上传图片
     ****************************/

    public void doUpalodImage(String imagePath) {
        // Multipart post carrying the user type and the image file.
        RequestParams params = new RequestParams();
        params.put("usertype", Settings.getUsertype());
        try {
            File file = new File(imagePath);
            // If the file is missing, the exception is only logged and the request is sent without
            // a file part.
            params.put("file", file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        myDialog = ProgressDialog.show(CarerInfoActivity.this, "", "正在上传图片..", true);
        HttpClient.post("https://api.example/advertisement-app/fileupload/uploadImg", params, new MyJsonHttpResponseHandler<ResponseParams4Token>(CarerInfoActivity.this) {
            @Override
            public void onSuccess(ResponseParams4Token result) {
                myDialog.dismiss();
                if (result.getRetCode().equals("0000")) {
                    // The server URL replaces the earlier value and is what submit sends.
                    imagePathStr = result.getFileUrl();
                } else {
                    ToastUtil.showShort(getApplicationContext(), result.getRetMsg());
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
