/*
 * Shows a QR code for the "url" extra and, unless the "flag" extra is "1", lets the user save a
 * copy of it as a PNG on external storage. initListener reads flag to choose the header text and
 * whether the save button is shown and wired. initData draws the display code into the image view.
 * onClick regenerates the code at a smaller size, writes the file and asks the media scanner to
 * index it.
 */
package com.vellarex.gad.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellarex.gad.R;
import com.vellarex.gad.bean.BaseActivity;
import com.vellarex.gad.utils.ToastUtil;
import com.vellarex.gad.utils.ZXingUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 *  我的商户号
 */

public class ShareQrCodeActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Only "1" hides saving; any other value shows and wires the save button.
     */
    String flag="";
    Button btn_save;
    ImageView iv_erwecode;
    TextView tv_back;
    String url="";
    TextView tv_top_title,tv_mysharecode;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_day_qrcode);
    }

    @Override
    public void initView() {
        tv_back=(TextView)findViewById(R.id.tv_back);
        iv_erwecode=(ImageView)findViewById(R.id.iv_erwecode);
        btn_save=(Button)findViewById(R.id.btn_save);
        tv_mysharecode=(TextView)findViewById(R.id.tv_mysharecode);
    }

    @Override
    public void initListener() {
        tv_back.setOnClickListener(this);
        flag=getIntent().getStringExtra("flag").toString();
        //1为我的商户ID,其余为二维码分享
        if(flag.equals("1")){
            tv_back.setText("我的商户ID");
            btn_save.setVisibility(View.INVISIBLE);
        }else{
            tv_back.setText("二维码分享");
            btn_save.setVisibility(View.VISIBLE);
            btn_save.setOnClickListener(this);
            tv_mysharecode.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void initData() {
        // The display copy uses the sizes 1000 and 900, separate from the 220 pair used when
        // saving.
        url=getIntent().getStringExtra("url").toString();
        //生成二维码
        Bitmap bitmap= ZXingUtils.createQRImage(url,1000,900);
        //设置二位码
        iv_erwecode.setImageBitmap(bitmap);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_save:
                // The code is regenerated from url instead of being read from the ImageView, so
                // the saved file does not depend on the on-screen bitmap.
                Bitmap bitmap=ZXingUtils.createQRImage(url,220,220);
                File file=new File(Environment.getExternalStorageDirectory()+"/guotie/qrcode.png");
                // mkdirs creates the folder on the first save. Its result is ignored, so a failure
                // surfaces as the IOException below.
                file.getParentFile().mkdirs();
                try {
                    FileOutputStream fileOutputStream=new FileOutputStream(file);
                    // PNG is lossless, so the quality value has no effect. An IOException ends the
                    // save with a failure toast before any scan is requested.
                    bitmap.compress(Bitmap.CompressFormat.PNG,100,fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    ToastUtil.showShort(getApplicationContext(),"保存失败");
                    return;
                }

                try {
                    // On KITKAT and above the scan names the exact file; older releases get a
                    // mounted broadcast for the whole folder. Errors here are swallowed, so
                    // success is reported whenever the file was written.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        Intent media = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        File file1 = new File(Environment.getExternalStorageDirectory()+ "/guotie/qrcode.png");
                        Uri contentUri = Uri.fromFile(file1);
                        media.setData(contentUri);
                        this.sendBroadcast(media);
                    } else {
                        this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory() + "/guotie")));
                    }
                } catch (Exception e) {
                    e.getMessage();
                }
                ToastUtil.showShort(getApplicationContext(),"保存成功");
                break;
            case R.id.tv_back:
                finish();
                break;
        }
    }
}
