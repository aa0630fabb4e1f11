/*
 * Shows one of two demonstrations chosen by the "flag" intent extra: a drawable image loaded
 * through Glide, or a bundled HTML page in a WebView. Only the back button is wired.
 */
package com.vellarex.gad.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.vellarex.gad.R;
import com.vellarex.gad.bean.BaseActivity;

public class YanshiActivity extends BaseActivity implements View.OnClickListener {

    TextView tv_back, tv_top_title;
    WebView webView;
    ImageView iv_image;
    String flag = "";
    ScrollView scrollable;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_my_imageshow);
    }

    @Override
    public void initView() {
        tv_back = findViewById(R.id.tv_back);
        tv_top_title = findViewById(R.id.tv_top_title);
        iv_image = findViewById(R.id.iv_image);
        webView = findViewById(R.id.webView);
        scrollable = findViewById(R.id.scrollable);
    }

    @Override
    public void initListener() {
        tv_back.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The extra must be present, because toString() is called on it directly. "1" shows the
        // image and hides the WebView. Any other value shows the WebView with a local asset page
        // and hides the scroll container.
        flag = getIntent().getStringExtra("flag").toString();
        if (flag.equals("1")) {
            tv_top_title.setText("车贴粘贴演示");
            // asBitmap makes Glide decode the drawable as a static bitmap before placing it in
            // iv_image.
            Glide.with(getApplicationContext()).load(R.drawable.icon_chetie).asBitmap().into(iv_image);
            webView.setVisibility(View.GONE);
        } else {
            tv_top_title.setText("看广告抢红包演示");
            webView.setVisibility(View.VISIBLE);
            scrollable.setVisibility(View.GONE);
            webView.loadUrl("file:///android_asset/imageshow.html");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }
}
