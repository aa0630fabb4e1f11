/*
 * Shows one image full-screen. initData has Glide load whatever the "img" string extra points to
 * into iv_all, and the back button closes the screen. The starting Intent must carry that extra.
 */
package com.vellarex.gad.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.vellarex.gad.R;
import com.vellarex.gad.bean.BaseActivity;

public class ImageActivity extends BaseActivity implements View.OnClickListener{


    TextView tv_back;
    TextView tv_top_title;

    ImageView iv_all;
    @Override
    public void initContentView() {
        setContentView(R.layout.activity_image);
    }

    @Override
    public void initView() {
        tv_back=(TextView)findViewById(R.id.tv_back);
        tv_top_title = (TextView)findViewById(R.id.tv_top_title);
        iv_all = (ImageView)findViewById(R.id.iv_all);
    }

    @Override
    public void initListener() {
        tv_back.setOnClickListener(this);
        tv_top_title.setText("查看图片");
    }

    @Override
    public void initData() {
        // If the extra is missing, getStringExtra returns null and the toString call throws before
        // Glide runs.
        Glide.with(getApplicationContext()).load(getIntent().getStringExtra("img").toString()).into(iv_all);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_back:
                finish();
                break;
        }
    }
}
