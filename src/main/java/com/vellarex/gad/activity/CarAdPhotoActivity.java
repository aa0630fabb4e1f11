/*
 * Lets a driver pick one of their car-sticker ad orders, capture a photo or a short video with the
 * system camera, and report it against that order. initData loads the orders through getCarInfo,
 * which fills datalist and ordertypes and makes the first order current by setting uptype and
 * carorderid; the wheel dialog on tv_car_advposition switches to another order. Tapping
 * iv_ad_photo starts the capture and onActivityResult shows the preview; for video it also calls
 * initNosData to fetch an upload token, bucket and object. btn_upload then posts the image through
 * doUpalodImage or starts the resumable video upload in httpUpload, and both paths end in
 * doAddReport, which closes the activity on success.
 */
package com.vellarex.gad.activity;

import android.Manifest;
import android.app.Activity;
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
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dou361.ijkplayer.widget.PlayerView;
import com.loopj.android.http.RequestParams;
import com.netease.cloud.nos.android.core.CallRet;
import com.vellarex.gad.R;
import com.vellarex.gad.bean.BaseActivity;
import com.vellarex.gad.bean.BaseResponseParams;
import com.vellarex.gad.bean.CarOrderItems;
import com.vellarex.gad.bean.ResponseParams4CarOrderItems;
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

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CarAdPhotoActivity extends BaseActivity implements View.OnClickListener {
    TextView tv_back, tv_top_title, tv_car_advposition, tv_carcode, tv_cardate, tv_carorder, tv_synum, tv_xynum,tv_type;
    ImageView iv_ad_photo;
    Button btn_upload;
    WheelView wv;
    /**
     * Directory under the application's sdCard path, created in initData if it is missing; the
     * captured files themselves are written under DCIM/Camera on external storage instead.
     */
    File dir = new File(MyApplication.getInstance().sdCard+ "/guotie/");
    //相机返回码
    private static final int REQUEST_CAPTURE_IMAGE = 1;
    /**
     * Request code that onActivityResult uses to tell a finished video recording apart from a
     * photo.
     */
    private static final int REQUEST_CAPTURE_VIDEO = 2;

    ProgressDialog myDialog = null;//进度框
    /**
     * advposition is set to "1" in initData and to "1" or "2" by the order dialog; carorderid is
     * the order the next report is filed against, first from the first loaded order and later from
     * the dialog selection.
     */
    String advposition = "", carorderid = "";
    /**
     * Wheel labels of the form "carorderid ordertype", appended in datalist order so that a wheel
     * position is also an index into datalist.
     */
    ArrayList<String> ordertypes=new ArrayList<>();
    LinearLayout ll_noorder,ll_main;
    /**
     * Stays null until getCarInfo succeeds with a non-empty list.
     */
    ArrayList<CarOrderItems> datalist;
    /**
     * "1" selects photo mode and any other value selects video mode; while it is null, both the
     * capture tap and the upload button do nothing.
     */
    String uptype;

    RelativeLayout app_video_box;
    PlayerView playerView;


    /**
     * Matched in onRequestPermissionsResult to recognise the answer to requestCameraPermission.
     */
    private static final int REQUEST_PERMISSION_CODE = 101;
    public static final int PERMISSION_GRANTED = PackageManager.PERMISSION_GRANTED;
    public static final int PERMISSION_DENIED = PackageManager.PERMISSION_DENIED;

    /**
     * File paths of the current capture targets; onActivityResult sets the matching one back to
     * null when the camera returns without RESULT_OK.
     */
    private String videoPath,imagePath;
    Uri imageUri;

    /**
     * Filled asynchronously by initNosData together with mBucket and mObject; btn_upload refuses a
     * video upload while it is still null.
     */
    private String mNosToken;

    private String mBucket;

    private EncryptManager encryptMgr;

    private MyApplication app;
    private String mObject;
    /**
     * Playback address built from bucket and object, sent as the file address in the report after
     * a successful video upload.
     */
    private String videoPathstr;
    /**
     * Set only when a video recording returns RESULT_OK with a non-null result Intent; btn_upload
     * treats null as no video taken.
     */
    File video001;

    /**
     * Handle of the running upload, set back to null by the success, failure and cancel callbacks.
     */
    private NOSUpload.UploadExecutor executor = null;




    @Override
    public void initContentView() {
        setContentView(R.layout.activity_day_car_ad);
        checkPermission();
    }

    @Override
    public void initView() {
        tv_back = (TextView)findViewById(R.id.tv_back);
        tv_top_title = (TextView)findViewById(R.id.tv_top_title);
        tv_car_advposition = (TextView)findViewById(R.id.tv_car_advposition);
        tv_carcode = (TextView)findViewById(R.id.tv_carcode);
        tv_cardate = (TextView)findViewById(R.id.tv_cardate);
        tv_carorder = (TextView)findViewById(R.id.tv_carorder);
        btn_upload = (Button)findViewById(R.id.btn_upload);
        iv_ad_photo = (ImageView)findViewById(R.id.iv_ad_photo);
        tv_synum = (TextView)findViewById(R.id.tv_synum);
        tv_xynum=(TextView)findViewById(R.id.tv_xynum);
        ll_main=(LinearLayout)findViewById(R.id.ll_main);
        ll_noorder=(LinearLayout)findViewById(R.id.ll_noorder);

        app_video_box=(RelativeLayout) findViewById(R.id.app_video_box);
        tv_type=(TextView) findViewById(R.id.tv_type);

    }

    @Override
    public void initListener() {
        tv_back.setOnClickListener(this);
        tv_top_title.setText("车贴广告拍照上传");
        tv_car_advposition.setOnClickListener(this);
        iv_ad_photo.setOnClickListener(this);
        btn_upload.setOnClickListener(this);

    }

    @Override
    public void initData() {
        // The first order query always asks with position "1" for the stored car id.
        advposition = "1";

        getCarInfo(RequestParamesUtil.getCarAdInfo(Settings.getCarid(),advposition));

        //初始化上传配置
        try{
            // Any exception in the upload setup is only printed, so initData continues and the
            // order list and player are still prepared.
            app = (MyApplication)getApplication();
            encryptMgr = app.getAdapter(EncryptManager.class);
            encryptMgr.initEncrypt();
            app.loadDefaultAcceleratorConf();
        }catch (Exception e){
            e.printStackTrace();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Created up front so the lifecycle forwarding methods below always have a player; it is
        // configured for playback only after a video is recorded.
        playerView =new PlayerView(this);
    }

    /**
     * Must run after video001 is set, because the file name is sent to the upload service; the
     * success callback stores the token, bucket and object that httpUpload passes on, and a
     * failure only shows the returned message.
     */
    public void initNosData(){
                            /* 获取初始化的token以及bucket和object信息 */
        app.nosUpload.fileUploadInit(video001.getName(), null, -1, -1, null, null, -1, null, new NOSUploadHandler.UploadInitCallback() {
            @Override
            public void onSuccess(String token, String bucket, String object) {
                mNosToken = token;
                mBucket = bucket;
                mObject = object;
                // For example, bucket "b" and object "o" give the fixed prefix followed by "b/o".
                videoPathstr="http://vod.example/"+mBucket+"/"+mObject;
            }
            @Override
            public void onFail(int ret, String errorMsg) {
                ToastUtil.showShort(getApplicationContext(),errorMsg);
            }
        });
    }

    /**
     * 断点续传上传视频, 在子线程中运行
     * 先取已保存的上传 context, 再传入 putFileByHttp 继续上传
     */
    private void httpUpload() {
        //显示加载窗口
        myDialog = ProgressDialog.show(CarAdPhotoActivity.this, "", "正在加载..", true);
        // Runs on a worker thread because executor.join below blocks until the upload reaches a
        // terminal callback.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A saved non-empty context makes putFileByHttp resume a previously interrupted
                // upload of the same file.
                String context = app.nosUpload.getUploadContext(video001);
                // An empty string is what onSuccess stores after a finished upload, so it is
                // treated like no context and the upload starts from the beginning.
                if(context != null && context.equals("")) {
                    context = null;
                }


                try {
                /* 上传文件
                 * 将之前进行初始化拿到的 文件, token, bucket和object值传入
                 */
                     executor = app.nosUpload.putFileByHttp(video001, context, mBucket, mObject, mNosToken,
                            new NOSUploadHandler.UploadCallback() {
                        @Override
                        public void onUploadContextCreate(String requestId, String context) {
                            // Persists each new context immediately, so that if the upload stops
                            // part way the next httpUpload call for this file can resume.
                            app.nosUpload.setUploadContext(video001, context);


                        }
                        @Override
                        public void onSuccess(CallRet ret) {
                            // 上传成功将之前保存的 context 删除
                            executor = null;
                            // The report is filed with videoPathstr from initNosData, so a video
                            // report is only sent after the upload has completed.
                            doAddReport(RequestParamesUtil.getCarAdReport(Settings.getCarid(),carorderid,videoPathstr,uptype));
                            // Clearing the context to "" marks the upload as finished for this
                            // file, so it is not resumed again.
                            app.nosUpload.setUploadContext(video001, "");
                            myDialog.dismiss();
                        }

                        @Override
                        public void onProcess(long current, long total) {
                        }

                        @Override
                        public void onFailure(CallRet ret) {
                            executor = null;
                            myDialog.dismiss();
                            ToastUtil.showShort(getApplicationContext(),"上传失败");


                        }

                        @Override
                        public void onCanceled(CallRet ret) {
                            executor = null;
                            myDialog.dismiss();
                        }
                    });
                    //等待上传结束
                    executor.join();
                } catch (Exception e) {
                    ToastUtil.showShort(getApplicationContext(),"上传异常");
                    myDialog.dismiss();
                }

            }
        }).start();
    }


    /**
     * 检查权限
     * @return 是否得到了权限 true: 已经得到。 false: 未得到
     */
    private boolean checkPermission() {
        //检查摄像头权限
        boolean isCamera = ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) == PERMISSION_GRANTED;

        //检查写入sdcard权限
        boolean isWrite = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PERMISSION_GRANTED;
        // True only when both the camera and the external-storage write permission are granted;
        // either one missing makes it false.
        if (isCamera && isWrite) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 动态请求权限
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestCameraPermission() {
        String[] permissions = new String[]{Manifest.permission.CAMERA
                , Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        // Activity.requestPermissions exists only from API 23, which is why this method is marked
        // RequiresApi and is only called from the SDK_INT >= M branch of onClick.
        requestPermissions(permissions, REQUEST_PERMISSION_CODE);
    }

    /**
     * 请求权限的回调
     *
     * @param requestCode  请求码
     * @param permissions  权限
     * @param grantResults 结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION_CODE) {
            //所有权限都已授予才算成功
            boolean isSuccess = grantResults.length > 0;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PERMISSION_GRANTED) {
                    isSuccess = false;
                    break;
                }
            }
            // A refusal only shows a toast; the user has to tap the capture view again, which
            // repeats the check and the request.
            if (!isSuccess) {
                Toast.makeText(this, "该功能需要授权方可使用", Toast.LENGTH_SHORT).show();
            }

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_car_advposition:
                // The wheel is rebuilt from ordertypes every time the dialog opens, so it always
                // starts at index 0 regardless of the current selection.
                View layout_wv = LayoutInflater.from(this).inflate(
                        R.layout.dialog_content_view, null);
                wv = (WheelView) layout_wv.findViewById(R.id.wheel_view_wv);
                wv.setItems(ordertypes, 0);
                new AlertDialog.Builder(this)
                        .setTitle("拍摄位置")
                        .setView(layout_wv)
                        .setPositiveButton(
                                "确认",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface arg0, int arg1) {

                                        if (wv.getSelectedItem().equals(ordertypes.get(0))) {
                                            advposition = "1";
                                        } else if (wv.getSelectedItem().equals(ordertypes.get(1))) {
                                            advposition = "2";
                                        }
                                        // The selected wheel position indexes datalist directly;
                                        // this holds because getCarInfo built ordertypes in the
                                        // same order as datalist.
                                        uptype=datalist.get(wv.getSelectedPosition()).getUptype();
                                        if(uptype.equals("1")){
                                            tv_type.setText("点击拍摄照片");
                                        }else{
                                            tv_type.setText("点击拍摄视频");
                                        }
                                        // Switching orders brings back the image view and hides
                                        // the video box, so a preview from the previous order is
                                        // no longer shown.
                                        iv_ad_photo.setVisibility(View.VISIBLE);
                                        app_video_box.setVisibility(View.GONE);
                                        tv_carcode.setText("车牌号:"+datalist.get(wv.getSelectedPosition()).getCarno());
                                        tv_cardate.setText(datalist.get(wv.getSelectedPosition()).getStart()+"至"+datalist.get(wv.getSelectedPosition()).getEnd());
                                        tv_car_advposition.setText(datalist.get(wv.getSelectedPosition()).getCarorderid()+"("+datalist.get(wv.getSelectedPosition()).getOrdertype()+")");
                                        tv_synum.setText("(需要上传次数为"+datalist.get(wv.getSelectedPosition()).getXynum()+"次,已上传为"+datalist.get(wv.getSelectedPosition()).getYjnumtage()+"%)");
                                        // synum is parsed as an integer: for example "0" gives 0,
                                        // which is below 1 and shows the target-reached message,
                                        // while "3" shows three remaining uploads.
                                        if(Integer.parseInt(datalist.get(wv.getSelectedPosition()).getSynum())<1){
                                            tv_xynum.setText("上传次数达标，您已经可以接下一单了");
                                        }else{
                                            tv_xynum.setText("(剩余拍照次数为"+datalist.get(wv.getSelectedPosition()).getSynum()+"次,可以接下一单)");
                                        }


                                        // Only this assignment changes which order the next report
                                        // is filed against; the wheel selection itself is not
                                        // kept.
                                        carorderid=datalist.get(wv.getSelectedPosition()).getCarorderid();

                                    }
                                }
                        )
                        .show();
                break;
            //调用系统照相机拍摄照片
            case R.id.iv_ad_photo:
                // From Android 6.0 the permissions are checked at run time; when they are missing
                // this tap only asks for them and the capture needs another tap.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//Android6.0以上需要动态权限, 7.0以上使用FileProvider获取Uri
                    if (!checkPermission()) {
                        requestCameraPermission();
                    } else {
                    if(uptype!=null){
                        if(uptype.equals("1")){
                            // The millisecond timestamp gives each photo a new file name under
                            // DCIM/Camera.
                            File file = new File(Environment.getExternalStorageDirectory(),"/DCIM/Camera/" + System.currentTimeMillis()+".jpg");
                            try {
                                if (file.exists()) {
                                    file.delete();
                                }
                                // Any failure to create the file is only printed; the camera is
                                // started either way.
                                file.createNewFile();
                            }catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                                // Because EXTRA_OUTPUT is set, the camera writes to this file and
                                // returns no bitmap, so onActivityResult reads the photo back from
                                // imagePath.
                                imagePath=file.getPath();
                                imageUri = FileProvider.getUriForFile(this,"com.vellarex.gad.provider", file);
                            }else{
                                imagePath=file.getPath();
                                imageUri = Uri.fromFile(file);

                            }
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                            startActivityForResult(intent, REQUEST_CAPTURE_IMAGE);
                        }else{
                            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                            Uri uri;
                            long curTime = System.currentTimeMillis();
                            Date date = new Date(curTime);
                            format.format(date);
                            File file = new File(Environment.getExternalStorageDirectory(),"/DCIM/Camera/" +  System.currentTimeMillis()+".mp4");
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                videoPath=file.getPath();
                                uri = FileProvider.getUriForFile(this, "com.vellarex.gad.provider", file);
                            }else{
                                videoPath=file.getPath();
                                uri = Uri.fromFile(file);
                            }
                            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                            // Quality 1 asks the camera app for its high-quality recording.
                            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);

                            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 8);// 限制录像长度 8秒
                            // 15728640 bytes is 15 × 1024 × 1024, that is 15 MB.
                            intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT,15728640L);// 限制录像大小 15MB

                            // onActivityResult later opens videoPath, so the recording has to go
                            // to exactly this Uri.
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                            startActivityForResult(intent, REQUEST_CAPTURE_VIDEO);
                        }

                    }
                    }
                } else {
                    if(uptype!=null){
                        if(uptype.equals("1")){
                        Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        File  file = new File(Environment.getExternalStorageDirectory(),"/DCIM/Camera/" + System.currentTimeMillis()+".jpg");

                        if(!file.exists()){
                            file.mkdirs();
                        }
                        file = new File(file, "222.jpeg");
                        //给新照的照片文件命名
                        imagePath=file.getAbsolutePath();
                        imageUri = Uri.fromFile(file);
                        intent1.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        startActivityForResult(intent1, REQUEST_CAPTURE_IMAGE);
                        }else{
                            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                            long curTime = System.currentTimeMillis();
                            Date date = new Date(curTime);
                            format.format(date);
                            File file = new File(Environment.getExternalStorageDirectory(),"/DCIM/Camera/" +  System.currentTimeMillis()+".mp4");

                            videoPath=file.getPath();
                            Uri uri = Uri.fromFile(file);
                            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);

                            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 8);// 限制录像长度 8秒
                            intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT,15728640L);// 限制录像大小 15MB

                            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                            startActivityForResult(intent, REQUEST_CAPTURE_VIDEO);
                        }
                    }


                }

                break;

            case R.id.btn_upload:

                // Photo mode uploads the file from imagePath; video mode needs both a recorded
                // file and the token from initNosData before the upload can start.
                if(uptype!=null){
                    if(uptype.equals("1")){
                        if (StringUtil.isEmpty(imagePath)) {
                            ToastUtil.showShort(getApplicationContext(), "请拍摄照片");
                            return;
                        }
                        doUpalodImage(imagePath);
                    }else{
                        // A video that was recorded but whose token request has not returned yet
                        // stops at the second check with a wait message.
                        if (video001==null) {
                            ToastUtil.showShort(getApplicationContext(), "请拍摄视频");
                            return;
                        }
                        if (mNosToken==null) {
                            ToastUtil.showShort(getApplicationContext(), "视频上传未就绪，请稍候或重新拍摄");
                            return;
                        }
                        httpUpload();
                    }

                }


                break;

            default:
                break;
        }
    }

    /**
     * The PlayerView follows the activity lifecycle; these methods only forward each event when a
     * player exists.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (playerView != null) {
            playerView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (playerView != null) {
            playerView.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (playerView != null) {
            playerView.onDestroy();
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (playerView != null) {
            playerView.onConfigurationChanged(newConfig);
        }

    }

    @Override
    public void onBackPressed() {
        // When the player reports that it handled the back key, the activity stays open.
        if (this.playerView != null && this.playerView.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CAPTURE_IMAGE) {
            if (resultCode == Activity.RESULT_OK) {// ----------拍照
                // The preview is decoded from the file the camera wrote and scaled by
                // BitmapUtils.zoomImg; the file at imagePath is what doUpalodImage later sends.
                Bitmap source = BitmapFactory.decodeFile(imagePath);
                BitmapUtils.saveImage(imagePath, 400, 300);
                source = BitmapUtils.zoomImg(source, 1000, 1200);
                iv_ad_photo.setImageBitmap(source);


            } else {
                // Clearing imagePath on a cancelled photo makes the upload button ask for a new
                // photo.
                imagePath = null;
            }

        } else if (requestCode == REQUEST_CAPTURE_VIDEO) {

            if (resultCode == Activity.RESULT_OK) {// ----------录像
                // A recording is only accepted when the camera also returned a result Intent, even
                // though the file itself is read from videoPath.
                if(data!=null){
                    video001 = new File(videoPath);
                    app_video_box.setVisibility(View.VISIBLE);
                    iv_ad_photo.setVisibility(View.GONE);
                    // Plays the recorded file in place with the player's menu, rotation, stream,
                    // back and centre-play controls hidden.
                    playerView.setScaleType(0).hideMenu(true).hideRotation(true).hideSteam(true).hideBack(true).hideCenterPlayer(true).autoPlay(videoPath);
                    playerView.getFullScreenView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The full-screen view opens FullScreenActivity with the local video
                            // path under the "url" extra.
                            Intent intent=new Intent(CarAdPhotoActivity.this,FullScreenActivity.class);
                            intent.putExtra("url",videoPath);
                            startActivity(intent);
                        }
                    });
                    // Called only after video001 is set, because initNosData needs the file name;
                    // until its callback arrives the upload button reports that the upload is not
                    // ready.
                    initNosData();
                }
            } else {
                videoPath = null;
            }
        }
    }



    /**
     * 处理缩略图
     * @param uri
     * @return
     */
    public Bitmap getBitmapFormUri(Uri uri) throws FileNotFoundException, IOException {
        // Two passes over the same Uri: the first decodes only the bounds to read the size, the
        // second decodes with a sample size derived from it.
        InputStream input = getContentResolver().openInputStream(uri);
        BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
        onlyBoundsOptions.inJustDecodeBounds = true;
        onlyBoundsOptions.inDither = true;// optional
        onlyBoundsOptions.inPreferredConfig = Bitmap.Config.RGB_565;// optional
        BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
        input.close();
        int originalWidth = onlyBoundsOptions.outWidth;
        int originalHeight = onlyBoundsOptions.outHeight;
        // A size of -1 means the stream could not be decoded as an image, so no bitmap is
        // returned.
        if ((originalWidth == -1) || (originalHeight == -1))
            return null;
        //图片分辨率以300x400为标准
        float hh = 400f;//这里设置高度为400f
        float ww = 300f;//这里设置宽度为300f
        //缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;//be=1表示不缩放
        // A landscape 3000x2000 image gives 3000 / 300 = 10, and a portrait 2000x3000 gives 3000 /
        // 400 = 7; a square image matches neither strict comparison and keeps 1.
        if (originalWidth > originalHeight && originalWidth > ww) {//如果宽度大的话根据宽度固定大小缩放
            be = (int) (originalWidth / ww);
        } else if (originalWidth < originalHeight && originalHeight > hh) {//如果高度高的话根据高度固定大小缩放
            be = (int) (originalHeight / hh);
        }
        // Keeps the sample size at least 1, which means the image is not reduced.
        if (be <= 0)
            be = 1;
        //比例压缩
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        // The decoder may round the sample size down to a power of two, so the result can be
        // somewhat larger than 300x400.
        bitmapOptions.inSampleSize = be;//设置缩放比例
        bitmapOptions.inDither = true;// optional
        bitmapOptions.inPreferredConfig = Bitmap.Config.RGB_565;// optional
        input = getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
        input.close();
        //再进行质量压缩
        return compressImage(bitmap);
    }

    public Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        int options = 100;
        // The first pass repeats quality 100, then 90, 80 and so on down to 10; after the pass at
        // 10, options reaches 0 and the loop stops even if the data is still over 100 KB.
        while (baos.toByteArray().length / 1024 > 100) {  //循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();//重置baos即清空baos
            //第一个参数 ：图片格式 ，第二个参数： 图片质量，100为最高，0为最差  ，第三个参数：保存压缩后的数据的流
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;//每次都减少10
            if(options<=0){
                break;
            }
        }
        // The returned bitmap is decoded from the compressed JPEG bytes, so it carries the quality
        // loss of the last pass.
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
        return bitmap;
    }

/**
 * Sends the request JSON in the reqJson parameter; the response is parsed as a list of order
 * items.
 */
public void getCarInfo(String requestparams){
    RequestParams rPar = new RequestParams();
    rPar.put("reqJson",requestparams);
    HttpClient.get("https://app.example/advertisement-app/index/appindex", rPar, new MyJsonHttpResponseHandler<ResponseParams4CarOrderItems>(CarAdPhotoActivity.this) {

        @Override
        public void onSuccess(ResponseParams4CarOrderItems obj) {
            // "0000" is the success code that the handlers here check before reading a response.
            if(obj.getRetCode().equals("0000")){
                if(obj.getDatalist().size()>0){
                    datalist=obj.getDatalist();
                    ll_main.setVisibility(View.VISIBLE);
                    ll_noorder.setVisibility(View.GONE);
                    // ordertypes is appended to without being cleared, and initData makes the only
                    // call here.
                    for(int i=0;i<obj.getDatalist().size();i++){
                        ordertypes.add(obj.getDatalist().get(i).getCarorderid()+" "+obj.getDatalist().get(i).getOrdertype());
                    }

                    // The first order becomes the current one, with the same screen updates as
                    // choosing index 0 in the order dialog.
                    uptype=obj.getDatalist().get(0).getUptype();
                    if(uptype.equals("1")){
                        tv_type.setText("点击拍摄照片");
                    }else{
                        tv_type.setText("点击拍摄视频");
                    }
                    tv_carcode.setText("车牌号:"+obj.getDatalist().get(0).getCarno());
                    tv_cardate.setText(obj.getDatalist().get(0).getStart()+"至"+obj.getDatalist().get(0).getEnd());
                    tv_car_advposition.setText(obj.getDatalist().get(0).getCarorderid()+"("+obj.getDatalist().get(0).getOrdertype()+")");
                    tv_synum.setText("(需要上传次数为"+obj.getDatalist().get(0).getXynum()+"次,已上传为"+obj.getDatalist().get(0).getYjnumtage()+"%)");
                    carorderid=obj.getDatalist().get(0).getCarorderid();
                    if(Integer.parseInt(obj.getDatalist().get(0).getSynum())<1){
                        tv_xynum.setText("上传次数达标，您已经可以接下一单了");
                    }else{
                        tv_xynum.setText("(剩余拍照次数为"+obj.getDatalist().get(0).getSynum()+"次,可以接下一单)");
                    }
                }else{
                    // An empty order list swaps the main layout for the no-order layout, and
                    // uptype stays null, so capture and upload do nothing.
                    ll_noorder.setVisibility(View.VISIBLE);
                    ll_main.setVisibility(View.GONE);
                }
            }else{
                ToastUtil.showShort(getApplicationContext(), obj.getRetMsg());
            }

        }

        @Override
        public void onFailure() {
            ToastUtil.showShort(getApplicationContext(), "请求失败");
        }
    });

}

    public void doUpalodImage(String picpath) {
        RequestParams rPar = new RequestParams();
        rPar.put("usertype", Settings.getUsertype());
        try {
            // A missing file is only printed, and the request is still posted.
            rPar.put("file", new File(picpath));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        myDialog = ProgressDialog.show(CarAdPhotoActivity.this, "", "正在上传图片..", true);

        HttpClient.post("https://app.example/advertisement-app/fileupload/uploadImg", rPar, new MyJsonHttpResponseHandler<ResponseParams4Token>(CarAdPhotoActivity.this) {

            @Override
            public void onSuccess(ResponseParams4Token obj) {
                myDialog.dismiss();
                if(obj.getRetCode().equals("0000")){
                    // The address returned by the server for the image is filed in the report
                    // together with the current order and uptype.
                    doAddReport(RequestParamesUtil.getCarAdReport(Settings.getCarid(),carorderid,obj.getFileUrl(),uptype));
                }else{
                    ToastUtil.showShort(getApplicationContext(), obj.getRetMsg());

                }
            }

            @Override
            public void onFailure() {
                myDialog.dismiss();
                ToastUtil.showShort(getApplicationContext(), "请求失败");
            }
        });
    }

    /**
     * Uses the same endpoint and reqJson parameter as getCarInfo; the content of the request
     * string decides which action the server performs.
     */
    public void doAddReport(String reqJson) {
        RequestParams rPar = new RequestParams();
        rPar.put("reqJson", reqJson);

        HttpClient.get("https://app.example/advertisement-app/index/appindex", rPar, new MyJsonHttpResponseHandler<BaseResponseParams>(CarAdPhotoActivity.this) {

            @Override
            public void onSuccess(BaseResponseParams obj) {
                if(obj.getRetCode().equals("0000")){
                    ToastUtil.showShort(getApplicationContext(), "车贴上传成功");
                    // A successful report closes the activity, so another upload needs a new visit
                    // to this screen.
                    finish();
                }else{
                    ToastUtil.showShort(getApplicationContext(), obj.getRetMsg());

                }
            }

            @Override
            public void onFailure() {
                ToastUtil.showShort(getApplicationContext(), "请求失败");
            }
        });
    }


}
