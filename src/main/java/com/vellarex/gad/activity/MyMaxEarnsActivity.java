/*
 * Fetches the user's earnings breakdown with a single request keyed by user id, not by car id.
 * When the reply carries a promouserPoJo, six amounts are formatted by StringUtil.parseAmountStr
 * and written into their TextViews. The views must already be found in initView before initData
 * sends the request.
 */
package com.vellarex.gad.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.vellarex.gad.R;
import com.vellarex.gad.bean.BaseActivity;
import com.vellarex.gad.bean.ResponseParams4CarMaxEarns;
import com.vellarex.gad.common.Settings;
import com.vellarex.gad.https.HttpClient;
import com.vellarex.gad.https.MyJsonHttpResponseHandler;
import com.vellarex.gad.utils.RequestParamesUtil;
import com.vellarex.gad.utils.StringUtil;
import com.vellarex.gad.utils.ToastUtil;

/**
 * 我的收益
 *
 * @package_name: com.vellarex.gad.activity
 */
public class MyMaxEarnsActivity extends BaseActivity implements OnClickListener {

	TextView tv_back, tv_top_title;
	TextView tv_max_carad, tv_max_dierectad;
	TextView tv_max_shareadearns, tv_max_teamsharecarad;
	TextView tv_max_teamsharetuijad, tv_max_tuijad;

	@Override
	public void initContentView() {
		setContentView(R.layout.activity_my_maxearns);
	}

	@Override
	public void initView() {
		tv_back = (TextView) findViewById(R.id.tv_back);
		tv_top_title = (TextView) findViewById(R.id.tv_top_title);

		tv_max_carad = (TextView) findViewById(R.id.tv_max_carad);
		tv_max_dierectad = (TextView) findViewById(R.id.tv_max_dierectad);
		tv_max_shareadearns = (TextView) findViewById(R.id.tv_max_shareadearns);
		tv_max_teamsharecarad = (TextView) findViewById(R.id.tv_max_teamsharecarad);
		tv_max_teamsharetuijad = (TextView) findViewById(R.id.tv_max_teamsharetuijad);
		tv_max_tuijad = (TextView) findViewById(R.id.tv_max_tuijad);
	}

	@Override
	public void initListener() {
		tv_back.setOnClickListener(this);
		tv_top_title.setText("收益详情");
	}

	@Override
	public void initData() {
		// Unlike the order screens, this request is built from the user id.
		getEarns(RequestParamesUtil.getFuncCarMaxearns(Settings.getUserid()));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_back:
				finish();
				break;
			default:
				break;
		}
	}

	public void getEarns(String json) {
		RequestParams requestParams = new RequestParams();
		requestParams.put("reqJson", json);
		HttpClient.get("https://app.adhost.example/advertisement-app/index/appindex", requestParams,
				new MyJsonHttpResponseHandler<ResponseParams4CarMaxEarns>(this) {
					@Override
					public void onSuccess(ResponseParams4CarMaxEarns responseParams4CarMaxEarns) {
						if (responseParams4CarMaxEarns.getRetCode().equals("0000")) {
							// If the object is null, no field changes and no message is shown, so
							// the views keep their layout text.
							if (responseParams4CarMaxEarns.getPromouserPoJo() != null) {
								tv_max_carad.setText(StringUtil.parseAmountStr(
										responseParams4CarMaxEarns.getPromouserPoJo().getCaradvprofit()));

								tv_max_dierectad.setText(StringUtil.parseAmountStr(
										responseParams4CarMaxEarns.getPromouserPoJo().getBrowadvprofit()));

								tv_max_shareadearns.setText(StringUtil.parseAmountStr(
										responseParams4CarMaxEarns.getPromouserPoJo().getTermbrowadvprofit()));

								tv_max_teamsharecarad.setText(StringUtil.parseAmountStr(
										responseParams4CarMaxEarns.getPromouserPoJo().getTermcaradvprofit()));

								// tv_max_tuijad shows recadvturnroy and tv_max_teamsharetuijad
								// shows termrecadvturnroy, which is not the order the fields are
								// declared in.
								tv_max_tuijad.setText(StringUtil.parseAmountStr(
										responseParams4CarMaxEarns.getPromouserPoJo().getRecadvturnroy()));

								tv_max_teamsharetuijad.setText(StringUtil.parseAmountStr(
										responseParams4CarMaxEarns.getPromouserPoJo().getTermrecadvturnroy()));
							}
						} else {
							// Any code other than "0000" leaves every field unchanged and shows
							// the server's retMsg.
							ToastUtil.showShort(getApplicationContext(), responseParams4CarMaxEarns.getRetMsg());
						}
					}

					@Override
					public void onFailure() {
						// On failure only a toast appears and the fields keep their current text.
						ToastUtil.showShort(getApplicationContext(), "请求失败");
					}
				});
	}
}
