/*
 * Shows one of three bundled HTML pages in a WebView with a matching title, chosen by the "flag"
 * intent extra; the back label closes the screen.
 */
package com.vellarex.gad.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.vellarex.gad.R;
import com.vellarex.gad.bean.BaseActivity;

/**
 * 协议与价格页面：flag "2" 商家服务协议，"3" 商家价格表，其余为个人服务协议
 */
public class WebViewActivity extends BaseActivity implements View.OnClickListener {

	TextView tv_back, tv_top_title;
	WebView webView;

	@Override
	public void initContentView() {
		setContentView(R.layout.activity_see_business);
	}

	@Override
	public void initView() {
		tv_back = (TextView) findViewById(R.id.tv_back);
		tv_top_title = (TextView) findViewById(R.id.tv_top_title);
		webView = (WebView) findViewById(R.id.webView);
	}

	@Override
	public void initListener() {
		tv_back.setOnClickListener(this);
	}

	@Override
	public void initData() {
		String flag = getIntent().getStringExtra("flag");
		String page;
		// A missing extra gives null, which matches neither constant and so falls through to the
		// personal agreement.
		if ("2".equals(flag)) {
			tv_top_title.setText("商家服务协议");
			page = "agreement_business.html";
		} else if ("3".equals(flag)) {
			tv_top_title.setText("价格表");
			page = "price.html";
		} else {
			tv_top_title.setText("个人服务协议");
			page = "agreement_person.html";
		}
		webView.loadUrl("file:///android_asset/" + page);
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
