/*
 * Runs the appeal screen for a car advertising order: it loads the car's orders, lets the user
 * pick an order and an appeal reason, collects the photos or video that reason needs, then sends
 * the appeal. initData fetches the order list, and getCarAppealInfo fills ordertypes and
 * preselects carorderid. The radio listener sets flag and shows the matching capture panels.
 * Captures come back through onActivityResult, which uploads photos right away and requests video
 * upload credentials. Submitting checks what the chosen flag needs, uploads the video first for
 * flag 6, and always ends in doAppeal.
 */
package com.vellarex.gad.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dou361.ijkplayer.widget.PlayerView;
import com.loopj.android.http.RequestParams;
import com.netease.cloud.nos.android.core.CallRet;
import com.vellarex.gad.R;
import com.vellarex.gad.bean.BaseActivity;
import com.vellarex.gad.bean.BaseResponseParams;
import com.vellarex.gad.bean.ResponseParams4CarOrderApealList;
import com.vellarex.gad.bean.ResponseParams4Token;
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
import com.vellarex.gad.views.wheelview.WheelView;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * @desc   :申诉
 */
public class MyApprealActivity extends BaseActivity implements View.OnClickListener {

    TextView tv_back,tv_top_title;
    RadioGroup rg_other;
    LinearLayout ll_my_zphoto, ll_my_xphoto, ll_my_fixphoto;
    TextView tv_notemsg,tv_car_advposition, tv_carcode, tv_cardate, tv_carorder;
    LinearLayout ll_order;
    RadioButton rb1, rb2, rb3, rb4, rb5, rb6, rb7;
    RelativeLayout app_video_box;
    ImageView iv_my_zphoto, iv_my_xphoto, iv_my_fixphoto;
    EditText et_note;
    Button btn_my_ok;
    /**
     * imagePath is shared by both photo buttons: it is set just before the camera starts and read
     * back in onActivityResult, so it always refers to the latest capture request. imagePathStr1
     * and imagePathStr2 hold server URLs returned by doUpalodImage for request types "2" and "3";
     * videoPathstr holds the video URL built in initNosData.
     */
    private String imagePath, videoPath, imagePathStr, videoPathstr, imagePathStr1, imagePathStr2;
    private static final int REQUEST_PERMISSION_CODE = 101;
    /**
     * Capture directory under the application's sdCard path; initData creates it if absent, and
     * all photo and video files are written into it.
     */
    File dir = new File(MyApplication.getInstance().sdCard + "/guotie/");
    PlayerView playerView;
    /**
     * zmImage001 and xmImage001 are set from the photo results; video001 is set only after a
     * successful video capture, and the flag 6 submit path and the upload both depend on it being
     * non-null.
     */
    File zmImage001, xmImage001, video001;
    private MyApplication app;

    /**
     * Credentials from the upload init callback; they stay null until initNosData succeeds, and
     * the flag 6 submit refuses to proceed while mNosToken is null.
     */
    private String mNosToken, mBucket, mObject;
    /**
     * Order id sent with the appeal; set to the first order by getCarAppealInfo and replaced when
     * the user confirms a choice in the order picker.
     */
    String carorderid;
    private EncryptManager encryptMgr;
    /**
     * Handle for the running video upload; callbacks reset it to null when the upload ends in any
     * way.
     */
    private NOSUpload.UploadExecutor executor = null;
    /**
     * Shared progress dialog for both the photo upload and the video upload; each path dismisses
     * it in its own success and failure callbacks.
     */
    ProgressDialog myDialog = null;
    /**
     * Appeal reason code, 1 to 7 after a radio is checked and 0 before, sent as a decimal string
     * in the appeal request.
     */
    int flag = 0;
    /**
     * Picker entries in the form "carorderid ordertype", joined by one space; the picker splits on
     * that space to recover both parts.
     */
    ArrayList<String> ordertypes = new ArrayList<>();

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_my_appeal);
    }

    /**
     * Binds every view field from the layout; this must run before initListener, which attaches
     * handlers to these references.
     */
    @Override
    public void initView() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_top_title = (TextView) findViewById(R.id.tv_top_title);
        rg_other = (RadioGroup) findViewById(R.id.rg_other);
        ll_my_zphoto = (LinearLayout) findViewById(R.id.ll_my_zphoto);
        ll_my_xphoto = (LinearLayout) findViewById(R.id.ll_my_xphoto);
        ll_my_fixphoto = (LinearLayout) findViewById(R.id.ll_my_fixphoto);
        tv_notemsg = (TextView) findViewById(R.id.tv_notemsg);
        tv_car_advposition = (TextView) findViewById(R.id.tv_car_advposition);
        tv_carcode = (TextView) findViewById(R.id.tv_carcode);
        tv_cardate = (TextView) findViewById(R.id.tv_cardate);
        tv_carorder = (TextView) findViewById(R.id.tv_carorder);
        ll_order = (LinearLayout) findViewById(R.id.ll_order);
        rb1 = (RadioButton) findViewById(R.id.rb1);
        rb2 = (RadioButton) findViewById(R.id.rb2);
        rb3 = (RadioButton) findViewById(R.id.rb3);
        rb4 = (RadioButton) findViewById(R.id.rb4);
        rb5 = (RadioButton) findViewById(R.id.rb5);
        rb6 = (RadioButton) findViewById(R.id.rb6);
        rb7 = (RadioButton) findViewById(R.id.rb7);

        app_video_box = (RelativeLayout) findViewById(R.id.app_video_box);
        iv_my_zphoto = (ImageView) findViewById(R.id.iv_my_zphoto);
        iv_my_xphoto = (ImageView) findViewById(R.id.iv_my_xphoto);
        iv_my_fixphoto = (ImageView) findViewById(R.id.iv_my_fixphoto);

        btn_my_ok = (Button) findViewById(R.id.btn_my_ok);
        et_note = (EditText) findViewById(R.id.et_note);
    }

    /**
     * Attaches click handlers to the back, order picker, capture and submit views, and maps each
     * reason radio to a flag value plus the capture panels that reason needs.
     */
    @Override
    public void initListener() {
        tv_back.setOnClickListener(this);
        tv_car_advposition.setOnClickListener(this);
        tv_top_title.setText("申诉");
        iv_my_zphoto.setOnClickListener(this);
        iv_my_xphoto.setOnClickListener(this);
        iv_my_fixphoto.setOnClickListener(this);
        btn_my_ok.setOnClickListener(this);
        rg_other.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // All three panels are hidden first, so only the panels of the newly checked
                // reason end up visible.
                ll_my_zphoto.setVisibility(View.GONE);
                ll_my_xphoto.setVisibility(View.GONE);
                ll_my_fixphoto.setVisibility(View.GONE);
                // Reasons 2 and 4 show the single photo panel with their own hint text, reason 6
                // shows the second photo panel and the video panel, and the other reasons need no
                // attachment.
                switch (i) {
                    case R.id.rb1:
                        flag = 1;
                        break;
                    case R.id.rb2:
                        flag = 2;
                        ll_my_zphoto.setVisibility(View.VISIBLE);
                        tv_notemsg.setText("请上传收到广告的图片");
                        break;
                    case R.id.rb3:
                        flag = 3;
                        break;
                    case R.id.rb4:
                        flag = 4;
                        tv_notemsg.setText("请上传广告损坏的图片");
                        ll_my_zphoto.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rb5:
                        flag = 5;
                        break;
                    case R.id.rb6:
                        flag = 6;
                        ll_my_xphoto.setVisibility(View.VISIBLE);
                        ll_my_fixphoto.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rb7:
                        flag = 7;
                        break;
                }
            }
        });
    }

    /**
     * Prepares the capture folder, the player and the encryption adapter, then requests this car's
     * orders.
     */
    @Override
    public void initData() {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        app = (MyApplication) getApplication();
        encryptMgr = app.getAdapter(EncryptManager.class);
        playerView = new PlayerView(this);

        // A failure in encryption or accelerator setup is only logged, so the order request below
        // still runs.
        try {
            encryptMgr.initEncrypt();
            app.loadDefaultAcceleratorConf();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // The car id comes from Settings, and the response is handled in getCarAppealInfo.
        getCarAppealInfo(RequestParamesUtil.getFuncCarAppreal(Settings.getCarid()));
    }

    @Override
    public void onClick(View view) {
        // Reassigned before use in the capture branches; the other branches ignore it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.iv_my_zphoto:
                // Photo capture starts only on API 23 and above, and only after both camera and
                // storage permissions are held; otherwise permissions are requested, and the user
                // has to tap again once they are granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if(!checkPermission()) {
                        requestPermissions();
                    }else {
                        intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // A fixed file name means each new capture for this slot overwrites the
                        // previous one.
                        File file=new File(dir,"12311.png");
                        // From API 24 the camera app gets a content URI from the app's
                        // FileProvider, because a raw file URI cannot be passed to another app
                        // there; older versions use the file URI directly.
                        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                            imagePath = file.getPath();
                            Uri fileUri = FileProvider.getUriForFile(this, "com.vellarex.gad.provider",file);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                        }else{
                            imagePath = file.getPath();
                            Uri fileUri = Uri.fromFile(file);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                        }
                        // Request code 2 routes the result to the first photo slot and an upload
                        // of type "2".
                        startActivityForResult(intent,2);
                    }
                }
                break;
            case R.id.iv_my_xphoto:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if(!checkPermission()) {
                        requestPermissions();
                    }else {
                                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                // Uses a different fixed file than the first slot, so the two
                                // captures do not overwrite each other.
                                File file=new File(dir,"12312.png");
                                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                                    imagePath = file.getPath();
                                    Uri fileUri = FileProvider.getUriForFile(this, "com.vellarex.gad.provider",file);
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                                }else{
                                    imagePath = file.getPath();
                                    Uri fileUri = Uri.fromFile(file);
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                                }
                                // Request code 3 routes the result to the second photo slot and an
                                // upload of type "3".
                                startActivityForResult(intent,3);
                    }
                }
                break;
            case R.id.iv_my_fixphoto:
                openVideo();
                break;
            case R.id.btn_my_ok:
                // Every reason needs note text; this check runs before any attachment check.
                if (StringUtil.isEmpty(et_note.getText().toString())) {
                    ToastUtil.showShort(getApplicationContext(), "请填写您的申诉意见");
                    return;
                }
                // Reasons 2 and 4 need the first photo's server URL, which is set only after
                // doUpalodImage gets a "0000" reply, so a photo that failed to upload blocks
                // submission with the hint text as the message.
                if (flag == 2 || flag == 4) {
                    if (imagePathStr1 == null) {
                        ToastUtil.showShort(getApplicationContext(), tv_notemsg.getText().toString());
                        return;
                    }
                    doAppeal(RequestParamesUtil.getFuncCarApprealadd(Settings.getCarid(), carorderid, flag + "", et_note.getText().toString(), imagePathStr1, "", ""));
                } else if (flag == 6) {
                    if (imagePathStr2 == null) {
                        ToastUtil.showShort(getApplicationContext(), "请上传行驶证正面照片");
                        return;
                    }
                    if (video001 == null) {
                        ToastUtil.showShort(getApplicationContext(), "请拍摄视频");
                        return;
                    }
                    if (mNosToken == null) {
                        ToastUtil.showShort(getApplicationContext(), "视频上传未就绪，请稍候或重新拍摄");
                        return;
                    }
                    httpUpload();
                } else {
                    // Every other reason, including flag 0 when no radio is checked, is sent with
                    // empty image and video fields.
                    doAppeal(RequestParamesUtil.getFuncCarApprealadd(Settings.getCarid(), carorderid, flag + "", et_note.getText().toString(), "", "", ""));
                }
                break;
            case R.id.tv_car_advposition:
                LayoutInflater inflater = LayoutInflater.from(this);
                final View dialogView = inflater.inflate(R.layout.dialog_content_view, null);
                final WheelView wheelView = (WheelView) dialogView.findViewById(R.id.wheel_view_wv);
                // The picker lists the orders loaded by getCarAppealInfo, starting at index 0.
                wheelView.setItems(ordertypes, 0);
                AlertDialog.Builder builder =new AlertDialog.Builder(this)
                .setTitle("订单位置")
                .setView(dialogView)
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Splits the chosen entry on its space: for "A12 front", carorderid
                        // becomes "A12" and the label shows "A12(front)".
                        carorderid = ordertypes.get(wheelView.getSelectedPosition()).split(" ")[0];
                        tv_car_advposition.setText(ordertypes.get(wheelView.getSelectedPosition()).split(" ")[0]+"("+ordertypes.get(wheelView.getSelectedPosition()).split(" ")[1]+")");
                    }
                });
                builder.show();
                break;
        }
    }

    /**
     * True only when both camera and external storage write permission are granted, since a
     * capture needs both.
     */
    private boolean checkPermission(){
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int result2 = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED && result2 == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for the same two permissions that checkPermission tests, under REQUEST_PERMISSION_CODE.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestPermissions(){
        requestPermissions(new String[] {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},REQUEST_PERMISSION_CODE);
    }

    /**
     * The result only decides whether to show a denial toast; it does not restart the capture that
     * triggered the request.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_PERMISSION_CODE :
                // an empty result (request interrupted) counts as not granted
                boolean hasPermission = grantResults.length > 0;
                for(int ret : grantResults) {
                    if(ret != PackageManager.PERMISSION_GRANTED) {
                        hasPermission = false;
                        break;
                    }
                }
                // Any single denied permission counts as not granted, so the toast shows.
                if(!hasPermission) {
                    Toast.makeText(this, "该功能需要授权方可使用", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Starts video capture with request code 1, writing into a new file named from date digits
     * plus the current milliseconds, so captures do not overwrite each other. On API 23 and above
     * it needs the same permissions as the photo buttons.
     */
    public void openVideo() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(!checkPermission()) {
                requestPermissions();
            }else {
                String name = new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis()));
                File file = new File(dir, name + System.currentTimeMillis() + ".mp4");
                videoPath = file.getPath();
                Uri uri = FileProvider.getUriForFile(this, "com.vellarex.gad.provider", file);
                Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                // Per MediaStore, quality 1 requests high quality, the duration limit is in
                // seconds (8), and the size limit is in bytes: 1024 * 1024 * 15 = 15,728,640.
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 8);
                intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 1024 * 1024 * 15L);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(intent, 1);
            }
        } else {
            String name = new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis()));
            File file=new File(dir,name+System.currentTimeMillis()+".mp4");
            videoPath = file.getPath();
            Uri uri = Uri.fromFile(file);
            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 8);
            intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 1024 * 1024 * 15L);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, 1);
        }
    }

    /**
     * These lifecycle overrides forward to the player so playback pauses, resumes and is released
     * along with the activity.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (playerView != null)
            playerView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (playerView != null)
            playerView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (playerView != null)
            playerView.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (playerView != null)
            playerView.onConfigurationChanged(newConfig);
    }

    /**
     * If the player reports that it handled the back press, the activity stays open.
     */
    @Override
    public void onBackPressed() {
        if (playerView != null && playerView.onBackPressed())
            return;
        super.onBackPressed();
    }

    /**
     * Asks the upload service for a token, bucket and object name for the captured video; it runs
     * after each successful capture, so the values always match the latest video001.
     */
    public void initNosData() {
        // 初始化视频上传，取得上传凭证、桶名和对象名
        app.nosUpload.fileUploadInit(video001.getName(), null, -1, -1, null, null, -1, null, new NOSUploadHandler.UploadInitCallback() {
            @Override
            public void onSuccess(String token, String bucket, String object) {
                mNosToken = token;
                mBucket = bucket;
                mObject = object;
                // The playback URL is built from bucket and object now, before the upload, and
                // later sent in the appeal.
                videoPathstr = "http://vod.adservice.example/" + mBucket + "/" + mObject;
            }

            @Override
            public void onFail(int responseCode, String msg) {
                ToastUtil.showShort(getApplicationContext(), msg);
            }
        });
    }

    /**
     * Uploads video001 on a worker thread with the credentials from initNosData, then sends the
     * appeal from the success callback with the second photo URL and videoPathstr.
     */
    private void httpUpload() {
        myDialog = ProgressDialog.show(MyApprealActivity.this, "", "正在加载..", true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // An earlier upload context for this file lets the upload resume; a null or empty
                // value means a fresh upload.
                String uploadContext = app.nosUpload.getUploadContext(video001);
                if (uploadContext == null || uploadContext.equals("")) {
                    uploadContext = null;
                }
                try {
                    // The returned executor is joined so this worker thread waits until the upload
                    // finishes.
                    executor = app.nosUpload.putFileByHttp(video001, uploadContext, mBucket, mObject, mNosToken, new NOSUploadHandler.UploadCallback() {

                        @Override
                        public void onUploadContextCreate(String uploadKey, String uploadContext) {
                            // Saves the context as soon as it is created, so an interrupted upload
                            // of the same file can resume.
                            app.nosUpload.setUploadContext(video001, uploadContext);
                        }

                        @Override
                        public void onSuccess(CallRet ret) {
                            // The saved context is cleared to an empty string, which the check
                            // above treats as no context for the next upload of this file.
                            executor = null;
                            app.nosUpload.setUploadContext(video001, "");
                            myDialog.dismiss();
                            doAppeal(RequestParamesUtil.getFuncCarApprealadd(Settings.getCarid(), carorderid, flag + "", et_note.getText().toString(), "", imagePathStr2, videoPathstr));
                        }

                        @Override
                        public void onProcess(long current, long length) {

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
                    executor.join();
                } catch (Exception e) {
                    ToastUtil.showShort(getApplicationContext(), "上传异常");
                    myDialog.dismiss();
                }
            }
        }).start();
    }

    /**
     * Request code 1 handles video, and codes 2 and 3 handle the two photo slots set up in
     * onClick.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // The video counts as captured only when the result also carries data; the file
                // itself is the one named in videoPath.
                if (data != null) {
                    video001 = new File(videoPath);
                    app_video_box.setVisibility(View.VISIBLE);
                    playerView.setScaleType(0).
                            hideMenu(true).
                            hideRotation(true).
                            hideSteam(true).
                            hideBack(true).
                            hideCenterPlayer(true).autoPlay(videoPath);
                    // The full-screen button opens FullScreenActivity with the local file path
                    // under the "url" key.
                    playerView.getFullScreenView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(MyApprealActivity.this, FullScreenActivity.class);
                            intent.putExtra("url", videoPath);
                            startActivity(intent);
                        }
                    });
                    // Upload credentials are requested right away, so they are usually ready by
                    // the time the user submits.
                    initNosData();
                }
            } else {
                // A cancelled or failed capture clears videoPath but leaves any earlier video001
                // in place.
                videoPath = null;
            }
        } else if(requestCode==2){
            if(resultCode==RESULT_OK){
                zmImage001 = new File(imagePath);
                Bitmap bitmap1 = BitmapFactory.decodeFile(imagePath);
                bitmap1 = BitmapUtils.zoomImg(bitmap1, 400, 300);
                // The preview bitmap is decoded before saveImage rewrites the file, so the upload
                // below sends whatever saveImage leaves at that path.
                BitmapUtils.saveImage(imagePath, 500, 400);
                iv_my_zphoto.setImageBitmap(bitmap1);
                // Type "2" makes doUpalodImage store the URL in imagePathStr1.
                doUpalodImage(imagePath, "2");
            }
        }else if(requestCode==3){
            if(resultCode==RESULT_OK){
                xmImage001 = new File(imagePath);
                Bitmap bitmap1 = BitmapFactory.decodeFile(imagePath);
                bitmap1 = BitmapUtils.zoomImg(bitmap1, 400, 300);
                BitmapUtils.saveImage(imagePath, 500, 400);
                iv_my_xphoto.setImageBitmap(bitmap1);
                doUpalodImage(imagePath, "3");
            }
        }
    }

    /**
     * Posts the image file as multipart form data and stores the returned URL by type: "2" goes to
     * imagePathStr1 and any other type to imagePathStr2. The URL arrives asynchronously, so the
     * return value does not carry it.
     */
    public String doUpalodImage(final String img, final String type) {
        RequestParams params = new RequestParams();
        params.put("usertype", Settings.getUsertype());
        try {
            // If the file is missing, the error is only logged and the request is still sent
            // without the file part.
            params.put("file", new File(img));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        myDialog = ProgressDialog.show(MyApprealActivity.this, "", "正在上传图片..", true);
        HttpClient.post("https://app.adservice.example/advertisement-app/fileupload/uploadImg", params, new MyJsonHttpResponseHandler<ResponseParams4Token>(this) {
            @Override
            public void onSuccess(ResponseParams4Token responseParams) {
                myDialog.dismiss();
                // Only retCode "0000" counts as success; any other code shows the server's message
                // and leaves the stored URL unchanged.
                if (responseParams.getRetCode().equals("0000")) {
                    if(type.equals("2")){
                        imagePathStr1 = responseParams.getFileUrl();
                    }else{
                        imagePathStr2 = responseParams.getFileUrl();
                    }
                } else {
                    ToastUtil.showShort(getApplicationContext(), responseParams.getRetMsg());
                }
            }

            @Override
            public void onFailure() {
                myDialog.dismiss();
                ToastUtil.showShort(getApplicationContext(), "请求失败");
            }
        });
        return imagePathStr;
    }

    /**
     * Sends the appeal JSON built by RequestParamesUtil as the reqJson query parameter, and closes
     * the screen when retCode is "0000".
     */
    public void doAppeal(String str) {
        RequestParams params = new RequestParams();
        params.put("reqJson", str);
        HttpClient.get("https://app.adservice.example/advertisement-app/index/appindex", params, new MyJsonHttpResponseHandler<BaseResponseParams>(this) {
            @Override
            public void onSuccess(BaseResponseParams responseParams) {
                if (responseParams.getRetCode().equals("0000")) {
                    ToastUtil.showShort(getApplicationContext(), "申诉成功");
                    finish();
                } else {
                    ToastUtil.showShort(getApplicationContext(), responseParams.getRetMsg());
                }
            }

            @Override
            public void onFailure() {
                ToastUtil.showShort(getApplicationContext(), "请求失败");
            }
        });
    }

    /**
     * Loads the car's orders. On a non-empty list it shows the first order's plate and time range,
     * preselects that order and fills the picker entries.
     */
    public void getCarAppealInfo(String str) {
        RequestParams params = new RequestParams();
        params.put("reqJson", str);
        HttpClient.get("https://app.adservice.example/advertisement-app/index/appindex", params, new MyJsonHttpResponseHandler<ResponseParams4CarOrderApealList>(this) {
            @Override
            public void onSuccess(ResponseParams4CarOrderApealList responseParams) {
                if (responseParams.getRetCode().equals("0000")) {
                    if (responseParams.getDatalist().size() > 0) {
                        carorderid = responseParams.getDatalist().get(0).getCarorderid();
                        ll_order.setVisibility(View.VISIBLE);
                        tv_carcode.setText("车牌号:" +responseParams.getDatalist().get(0).getCarno());
                        tv_cardate.setText(responseParams.getDatalist().get(0).getLaunchsttime() + "至" + responseParams.getDatalist().get(0).getLaunchendtime());
                        // Entries are appended without clearing first, so each call adds to the
                        // existing list.
                        for (int i = 0; i < responseParams.getDatalist().size(); i++) {
                            ordertypes.add(responseParams.getDatalist().get(i).getCarorderid() + " " + responseParams.getDatalist().get(i).getOrdertype());
                        }
                        tv_car_advposition.setText(responseParams.getDatalist().get(0).getCarorderid()+"("+responseParams.getDatalist().get(0).getOrdertype()+")");
                    } else {
                        // With no orders, reasons 1 to 5 are disabled and only reasons 6 and 7
                        // stay selectable.
                        rb1.setEnabled(false);
                        rb2.setEnabled(false);
                        rb3.setEnabled(false);
                        rb4.setEnabled(false);
                        rb5.setEnabled(false);
                    }
                } else {
                    ToastUtil.showShort(getApplicationContext(), responseParams.getRetMsg());
                }
            }

            @Override
            public void onFailure() {
                ToastUtil.showShort(getApplicationContext(), "请求失败");
            }
        });
    }
}
