/*
 * Lets a merchant view and edit business details: a licence photo, an account type, a bank name
 * and number, a chat ID and an invite code. On start, initData loads the saved record and fills
 * the form. Tapping the photo takes a camera picture into a fixed file, which is scaled, shown and
 * uploaded at once; a successful upload replaces imagePath with the server's file URL. The confirm
 * button checks zmImage001, the type and, for type "1", the bank fields, then sends everything,
 * including imagePath, in one request.
 */
package com.vellarex.gad.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.loopj.android.http.RequestParams;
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
import com.vellarex.gad.views.wheelview.WheelView;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Arrays;

public class BusinessInfo2Activity extends BaseActivity implements View.OnClickListener {

    TextView tv_back;
    Button btn_busi_ok;
    TextView tv_top_title;
    ImageView iv_my_businessphoto;

    /**
     * Shows the chosen entry from Types; if its text is empty, submit is blocked.
     */
    TextView tv_busi_type;//账号属性
    EditText et_my_busicardname;//开户行
    EditText et_my_busicardno;//银行账号
    EditText et_my_busiwechat;//微信号
    EditText et_my_busiycode;//邀请码

    /**
     * Holds the local camera path right after a photo, then the server URL once the upload
     * succeeds or a record loads; whatever it holds at submit time is sent.
     */
    private String imagePath;

    /**
     * Account-type code: "1" for the first entry of Types and "2" for the second, set by the
     * picker or by the loaded record.
     */
    String types;
    /**
     * Holds the bank fields; it is visible only while types is "1".
     */
    private LinearLayout ll_typepublic;

    /**
     * The order matters: the picker opens at index 0, and the confirm handler compares against the
     * first entry.
     */
    private static final String[] Types = {"对公", "对私"};

    private static final int REQUEST_PERMISSION_CODE = 101;

    /**
     * Working directory under the app's sdCard path; the camera always writes to the same file,
     * 111.png, inside it.
     */
    File dir = new File(MyApplication.getInstance().sdCard+ "/guotie/");
    private MyApplication app;
    private EncryptManager encryptMgr;
    /**
     * Kept as a field so the upload callbacks can dismiss it.
     */
    ProgressDialog myDialog = null;


    @Override
    public void initContentView() {
        setContentView(R.layout.activity_my_businessinfo2);

        checkPermission();
    }

    /**
     * 检查权限
     */
    private boolean checkPermission() {
        //Android6.0判断是否获取了权限
        int isOpenCamera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);//相机
        int isWritte = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);//文件读取

        // Both permissions are needed because the picture is first created as a file in dir and
        // then filled by the camera.
        if (isOpenCamera == PackageManager.PERMISSION_GRANTED && isWritte == PackageManager.PERMISSION_GRANTED) {//已经有了相机权限和文件读写权限
            return true;
        }
        return false;
    }

    /**
     * 动态申请摄像头权限
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestPermissions() {
        // Results arrive in onRequestPermissionsResult under REQUEST_PERMISSION_CODE; after
        // granting, the user must tap the photo again, since nothing restarts the capture.
        requestPermissions(new String[]{Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case REQUEST_PERMISSION_CODE:

                // An empty result array counts as denied, and any single denial clears the flag;
                // for example, {GRANTED, DENIED} gives false and the toast.
                boolean isPermission = grantResults.length > 0;
                for (int i = 0; i < grantResults.length; i++) {
                    if(grantResults[i]!=PackageManager.PERMISSION_GRANTED){
                        isPermission=false;
                        break;
                    }
                }
                if (!isPermission) {
                    Toast.makeText(this, "该功能需要授权方可使用", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void initView() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        btn_busi_ok = (Button) findViewById(R.id.btn_busi_ok);
        tv_top_title = (TextView) findViewById(R.id.tv_top_title);
        iv_my_businessphoto = (ImageView) findViewById(R.id.iv_my_businessphoto);
        tv_busi_type = (TextView) findViewById(R.id.tv_busi_type);
        et_my_busicardname = (EditText) findViewById(R.id.et_my_busicardname);
        et_my_busicardno = (EditText) findViewById(R.id.et_my_busicardno);
        et_my_busiwechat = (EditText) findViewById(R.id.et_my_busiwechat);
        et_my_busiycode = (EditText) findViewById(R.id.et_my_busiycode);
        ll_typepublic = (LinearLayout) findViewById(R.id.ll_typepublic);
    }

    @Override
    public void initListener() {
        tv_back.setOnClickListener(this);
        btn_busi_ok.setOnClickListener(this);
        tv_busi_type.setOnClickListener(this);
        iv_my_businessphoto.setOnClickListener(this);
    }

    @Override
    public void initData() {
        tv_top_title.setText("商户资料");

        //先自动创建一个guotie目录
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // The encryption manager is initialised before the first request; a failure is only
        // printed and the screen carries on.
        app = (MyApplication) getApplication();
        encryptMgr=app.getAdapter(EncryptManager.class);
        try {
            encryptMgr.initEncrypt();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Loads the saved record for the current agent id; its callback fills every field.
        getBusiness(RequestParamesUtil.getBusinessInfo(Settings.getAgentid()));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.btn_busi_ok:
                // zmImage001 is non-null once a photo is taken or loaded; a failed upload resets
                // it, so the user must take the photo again.
                if(zmImage001==null){
                    ToastUtil.showShort(getApplicationContext(),"请上传营业执照照片");
                    return;
                }
                if(StringUtil.isEmpty(tv_busi_type.getText().toString())){
                    ToastUtil.showShort(getApplicationContext(),"请选择账号属性");
                    return;
                }
                // Bank name and number are mandatory only for type "1"; for "2" the hidden fields
                // are still sent with their current text.
                if(types.equals("1")){
                    if(StringUtil.isEmpty(et_my_busicardname.getText().toString())){
                        ToastUtil.showShort(getApplicationContext(),"请填写开户行");
                        return;
                    }if(StringUtil.isEmpty(et_my_busicardno.getText().toString())){
                        ToastUtil.showShort(getApplicationContext(),"请填写银行账号");
                        return;
                    }
                }

                // The arguments go in this order: agent id, imagePath, types, bank, account, an
                // empty string, chat ID, invite code; RequestParamesUtil builds the payload with
                // encryptMgr.
                doBusinessinfo(RequestParamesUtil.getBusiness2Info(encryptMgr,Settings.getAgentid(),imagePath,types,et_my_busicardname.getText().toString(),et_my_busicardno.getText().toString(),"",et_my_busiwechat.getText().toString(),et_my_busiycode.getText().toString()));


                break;
            case R.id.tv_busi_type:
                View outerView = LayoutInflater.from(this).inflate(R.layout.dialog_content_view, null);
                final WheelView wv = (WheelView) outerView.findViewById(R.id.wheel_view_wv);
                // The picker always opens on index 0, so it does not show the current type.
                wv.setItems(Arrays.asList(Types), 0);
                wv.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
                    @Override public void onItemSelected(int position, String item) {
                    }
                });

                new AlertDialog.Builder(this)
                        .setTitle("账户属性")
                        .setView(outerView)
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override public void onClick(DialogInterface dialog, int which) {
                                // Only the confirm button applies the choice; dismissing the
                                // dialog leaves types, the label and the bank section unchanged.
                                if(wv.getSelectedItem().equals("对公")){
                                    types="1";
                                    ll_typepublic.setVisibility(View.VISIBLE);
                                }else {
                                    types="2";
                                    ll_typepublic.setVisibility(View.GONE);
                                }
                                tv_busi_type.setText(wv.getSelectedItem());
                            }
                        })
                        .show();
                break;
            case R.id.iv_my_businessphoto:
                // The capture flow runs only from API M up; on older versions the tap has no
                // effect.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!checkPermission()) {
                        requestPermissions();
                    } else { //已有权限，执行打开相机操作
                        // The old file is deleted and recreated empty, so the camera writes to a
                        // fresh file at the known path that onActivityResult rebuilds.
                        File pp = new File(dir, "111.png");
                        try {
                            if (pp.exists()) {
                                pp.delete();
                            }
                            pp.createNewFile();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        Uri uri;
                        // Below N a file Uri is passed directly; from N on, the file is exposed
                        // through the FileProvider authority, because plain file Uris may not be
                        // handed to other apps there.
                        if(Build.VERSION.SDK_INT< Build.VERSION_CODES.N){//7.0之前
                            uri = Uri.fromFile(pp);

                        }else {
                            uri = FileProvider.getUriForFile(this,"com.vellarex.gad.provider", pp);

                        }
                        //拍照intent
                        Intent intent1 = new Intent("android.media.action.IMAGE_CAPTURE");
                        intent1.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        // Request code 1 is matched in onActivityResult.
                        startActivityForResult(intent1, 1);
                    }
                }

                break;
        }
    }

    File zmImage001;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    if (resultCode == RESULT_OK) {
                        // The camera returns no path here, so the path is rebuilt from dir and the
                        // fixed file name used at launch.
                        imagePath = new File(dir, "111.png").getPath();
                        zmImage001 = new File(imagePath);
                        //压缩
                        Bitmap map = BitmapFactory.decodeFile(imagePath);
                        BitmapUtils.saveImage(imagePath, 400, 300);
                        Bitmap zoombitmap = BitmapUtils.zoomImg(map, 400, 300);
                        iv_my_businessphoto.setImageBitmap(zoombitmap);

                        // The upload starts right after capture; until it succeeds, imagePath is
                        // still the local path.
                        doUpalodImage(imagePath);
                    }

                }
                break;
            default:
                break;
        }
    }

    //获取商户资料信息
    public void getBusiness(String data) {
        RequestParams params = new RequestParams();
        params.put("reqJson", data);
        // A GET with a single reqJson parameter that carries the prepared payload; doBusinessinfo
        // uses the same endpoint.
        HttpClient.get("https://app.host.example/advertisement-app/app/appbase", params, new MyJsonHttpResponseHandler<ResponseParams4UserLogin>(this) {
            @Override
            public void onSuccess(ResponseParams4UserLogin responseParams4UserLogin) {

                // Any retCode other than "0000" shows the server's retMsg, and the form stays
                // unfilled.
                if (responseParams4UserLogin.getRetCode().equals("0000")) {//请求成功
                    if (responseParams4UserLogin.getAgent() != null) {

                        if (responseParams4UserLogin.getAgent().getBusinessPic() != null) {
                            // The stored picture is a URL; it becomes imagePath, so resubmitting
                            // without a new photo sends the same value, and setting zmImage001
                            // lets the photo check pass.
                            imagePath = responseParams4UserLogin.getAgent().getBusinessPic().toString();
                            zmImage001 = new File(imagePath);

                            Glide.with(getApplicationContext()).load(responseParams4UserLogin.getAgent().getBusinessPic().toString()).override(600, 300).into(iv_my_businessphoto);
                        }

                        // A missing account type becomes "1", which also shows the bank fields.
                        types=responseParams4UserLogin.getAgent().getAccountType()!=null?responseParams4UserLogin.getAgent().getAccountType().toString():"1";
                        if(types.equals("1")){
                            tv_busi_type.setText("对公");
                            ll_typepublic.setVisibility(View.VISIBLE);
                        }else {
                            tv_busi_type.setText("对私");
                            ll_typepublic.setVisibility(View.GONE);
                        }
                        // Each null field is shown as an empty string.
                        et_my_busicardname.setText(responseParams4UserLogin.getAgent().getBank()!=null?responseParams4UserLogin.getAgent().getBank().toString():"");
                        et_my_busicardno.setText(responseParams4UserLogin.getAgent().getBankaccount()!=null?responseParams4UserLogin.getAgent().getBankaccount().toString():"");
                        et_my_busiwechat.setText(responseParams4UserLogin.getAgent().getWechatno()!=null?responseParams4UserLogin.getAgent().getWechatno().toString():"");
                        et_my_busiycode.setText(responseParams4UserLogin.getAgent().getInvitecode()!=null?responseParams4UserLogin.getAgent().getInvitecode().toString():"");
                    }

                } else {
                    ToastUtil.showShort(getApplicationContext(), responseParams4UserLogin.getRetMsg());
                }

            }

            @Override
            public void onFailure() {
                ToastUtil.showShort(getApplicationContext(), "请求失败");
            }
        });
    }

    //保存商户资料
    public void doBusinessinfo(String data) {
        RequestParams params = new RequestParams();
        params.put("reqJson", data);
        HttpClient.get("https://app.host.example/advertisement-app/app/appbase", params, new MyJsonHttpResponseHandler<BaseResponseParams>(this) {
            @Override
            public void onSuccess(BaseResponseParams responseParams) {

                if (responseParams.getRetCode().equals("0000")) {//请求成功
                    // Stores the state returned by the server, then closes this screen and the two
                    // related screens, so the user returns past all of them.
                    Settings.setState(responseParams.getState());
                    ToastUtil.showShort(getApplicationContext(), "添加商户资料成功");
                    MyApplication.getInstance().finishSingleActivityByClass(BusinessInfo1Activity.class);
                    MyApplication.getInstance().finishSingleActivityByClass(SeeBusinessInfoActivity.class);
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

    //上传图片
    public void doUpalodImage(String imgPath) {
        RequestParams params = new RequestParams();
        // Multipart POST with the user type and the image file.
        params.put("usertype", Settings.getUsertype());
        try {
            // If the file is missing, the exception is only printed and the request is still sent
            // without a file part.
            params.put("file", new File(imgPath));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // An indeterminate progress dialog is shown before the request, and both callbacks dismiss
        // it.
        myDialog = ProgressDialog.show(this, "", "正在上传图片..", true);
        HttpClient.post("https://app.host.example/advertisement-app/fileupload/uploadImg", params, new MyJsonHttpResponseHandler<ResponseParams4Token>(this) {
            @Override
            public void onSuccess(ResponseParams4Token responseParams) {
                myDialog.dismiss();

                if (responseParams.getRetCode().equals("0000")) {//请求成功
                    // Replaces the local path with the server URL, which is what submit then
                    // sends.
                    imagePath=responseParams.getFileUrl();
                } else {
                    // Clearing zmImage001 makes submit refuse until a new photo is taken, although
                    // the preview still shows the old image.
                    zmImage001 = null;
                    ToastUtil.showShort(getApplicationContext(), responseParams.getRetMsg());
                }

            }

            @Override
            public void onFailure() {
                myDialog.dismiss();
                zmImage001 = null;
                ToastUtil.showShort(getApplicationContext(), "请求失败");
            }
        });
    }
}
