/*
 * Shows a screen with a fixed title and a back button that finishes the activity; initData loads
 * nothing. doGiftInfo wraps the given JSON string in the reqJson parameter for a GET, and its
 * callback decodes a ResponseParams4GiftInfo. The callback reacts only to problems: a retCode
 * other than "0000" toasts the server's retMsg, and a failed request toasts a fixed message.
 */
package com.vellarex.gad.activity;

import android.view.View;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.vellarex.gad.R;
import com.vellarex.gad.bean.BaseActivity;
import com.vellarex.gad.bean.ResponseParams4GiftInfo;
import com.vellarex.gad.https.HttpClient;
import com.vellarex.gad.https.MyJsonHttpResponseHandler;
import com.vellarex.gad.utils.ToastUtil;

public class CustomerHistoryActivity extends BaseActivity implements View.OnClickListener {
	
	TextView tv_back,tv_top_title;

	@Override
	public void initContentView() {
		setContentView(R.layout.activity_customer_history);
	}

	@Override
	public void initView() {
		tv_back = (TextView)findViewById(R.id.tv_back);
		tv_top_title = (TextView)findViewById(R.id.tv_top_title);
	}

	@Override
	public void initListener() {
		tv_back.setOnClickListener(this);
		tv_top_title.setText("历史订单");
	}

	@Override
	public void initData() {

	}

	@Override
	public void onClick(View v) {

		// Only the back button is registered with this listener, so every other id falls through
		// to the empty default.
		switch (v.getId()) {
		case R.id.tv_back:
			this.finish();
			break;

		default:
			break;
		}
	
	}
	
	/**
	 * json must already be the complete request JSON, because it is sent unchanged as the reqJson
	 * parameter.
	 */
	public void doGiftInfo(String json){
		RequestParams requestParams = new RequestParams();
		requestParams.put("reqJson", json);
		HttpClient.get("https://app.example/advertisement-app/index/appindex", requestParams, new MyJsonHttpResponseHandler<ResponseParams4GiftInfo>(this) {
			@Override
			public void onSuccess(ResponseParams4GiftInfo paramT) {
				if (paramT.getRetCode().equals("0000")) {
					
				}
				else {
					ToastUtil.showShort(getApplicationContext(), paramT.getRetMsg());
				}
			}
			
			@Override
			public void onFailure() {
				ToastUtil.showShort(getApplicationContext(), "请求失败");
			}
		});
	}

}
