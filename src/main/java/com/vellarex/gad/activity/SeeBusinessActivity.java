/*
 * Shows a web page whose URL and title come from the launching intent's "url" and "title" extras.
 * JavaScript, DOM storage and database storage are turned on before loading, and a progress dialog
 * stays up until loading reaches 100. The WebViewClient cancels loads with SSL errors, passes tel:
 * links to an ACTION_VIEW intent, and loads http and https links in the same view.
 */
package com.vellarex.gad.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.vellarex.gad.R;
import com.vellarex.gad.bean.BaseActivity;

public class SeeBusinessActivity extends BaseActivity implements View.OnClickListener {

	TextView tv_back, tv_top_title;// 顶部返回和标题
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
		// A missing "title" extra makes getStringExtra return null, and toString then throws.
		String title = getIntent().getStringExtra("title").toString();
		tv_back.setOnClickListener(this);
		tv_top_title.setText(title);
	}

	@Override
	public void initData() {
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// 设置水平和垂直滚动条不可见
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);

		String url = getIntent().getStringExtra("url").toString();
		webView.loadUrl(url);
		// Loading starts before this dialog and the clients below are set up. The dialog field is
		// assigned here, and onProgressChanged later dismisses it through that field.
		myDialog = ProgressDialog.show(this, "", "正在加载..", true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onReceivedSslError(WebView view,
					SslErrorHandler handler, SslError error) {
				// 证书无效时不继续加载
				handler.cancel();
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (url.startsWith("tel:")) {// 处理拨打电话
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri
							.parse(url));
					startActivity(intent);
					return true;
				} else if (url.startsWith("http:") || url.startsWith("https:") ) {
					// http and https links are loaded again in this same view instead of being
					// handed to another app.
					view.loadUrl(url);
				}
				// Other schemes are not intercepted; false is returned for every URL but tel:.
				return false;
			}
		});
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int progress) {
				// Only a progress value of exactly 100 dismisses the dialog; lower values leave it
				// showing.
				if (progress == 100) {
					myDialog.dismiss();
				}
			}

			@Override
			public boolean onJsAlert(WebView view, String url, String message,
					JsResult result) {
				// Passes alerts on to the default WebChromeClient handling without changing them.
				return super.onJsAlert(view, url, message, result);
			}
		});
	}

	/**
	 * Assigned in initData and dismissed by the WebChromeClient once progress reaches 100.
	 */
	ProgressDialog myDialog = null;// 进度条对话框

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
			finish();
			break;
		}
	}
	
}
