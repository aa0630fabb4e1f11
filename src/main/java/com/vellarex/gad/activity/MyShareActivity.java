/*
 * Shows the signed-in user's sharing figures in seven rows (team cars, team orders, direct ads,
 * direct orders and three more), each with a bbmonth, a bmonth and an up cell. initData builds a
 * request from Settings.getUserid() and passes it to getShareearns. getShareearns sends it as the
 * reqJson parameter of a GET and fills the cells from the response's ShareprofitPoJo once the
 * request finishes. The back label closes the screen, and btn_my_ok opens MyMaxEarnsActivity.
 */
package com.vellarex.gad.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.vellarex.gad.R;
import com.vellarex.gad.bean.BaseActivity;
import com.vellarex.gad.bean.ResponseParams4CarShareEarns;
import com.vellarex.gad.common.Settings;
import com.vellarex.gad.https.HttpClient;
import com.vellarex.gad.https.MyJsonHttpResponseHandler;
import com.vellarex.gad.utils.RequestParamesUtil;
import com.vellarex.gad.utils.StringUtil;
import com.vellarex.gad.utils.ToastUtil;

public class MyShareActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * These views are only set in initView, so initListener and the response handler rely on
	 * initView having run first.
	 */
	TextView tv_back, tv_top_title;
	Button btn_my_ok;
	/**
	 * Each row has three cells: the bbmonth and bmonth cells take a pair of values from the
	 * response, and the up cell is always cleared to an empty string.
	 */
	TextView tv_teamcarall_bbmonth, tv_teamcarall_bmonth, tv_teamcarall_up;
	TextView tv_teamallorder_bbmonth, tv_teamallorder_bmonth, tv_teamallorder_up;
	TextView tv_directad_bbmonth, tv_directad_bmonth, tv_directad_up;
	TextView tv_directorder_bbmonth, tv_directorder_bmonth, tv_directorder_up;
	TextView tv_tjad_bbmonth, tv_tjad_bmonth, tv_tjad_up;
	TextView tv_teamtjad_bbmonth, tv_teamtjad_bmonth, tv_teamtjad_up;
	TextView tv_tjadbusiness_bbmonth, tv_tjadbusiness_bmonth, tv_tjadbusiness_up;

	@Override
	public void initContentView() {
		setContentView(R.layout.activity_my_share);
	}

	@Override
	public void initView() {
		tv_back = (TextView) findViewById(R.id.tv_back);
		tv_top_title = (TextView) findViewById(R.id.tv_top_title);
		btn_my_ok = (Button) findViewById(R.id.btn_my_ok);
		tv_teamcarall_bbmonth = (TextView) findViewById(R.id.tv_teamcarall_bbmonth);
		tv_teamcarall_bmonth = (TextView) findViewById(R.id.tv_teamcarall_bmonth);
		tv_teamcarall_up = (TextView) findViewById(R.id.tv_teamcarall_up);
		tv_teamallorder_bbmonth = (TextView) findViewById(R.id.tv_teamallorder_bbmonth);
		tv_teamallorder_bmonth = (TextView) findViewById(R.id.tv_teamallorder_bmonth);
		tv_teamallorder_up = (TextView) findViewById(R.id.tv_teamallorder_up);
		tv_directad_bbmonth = (TextView) findViewById(R.id.tv_directad_bbmonth);
		tv_directad_bmonth = (TextView) findViewById(R.id.tv_directad_bmonth);
		tv_directad_up = (TextView) findViewById(R.id.tv_directad_up);
		tv_directorder_bbmonth = (TextView) findViewById(R.id.tv_directorder_bbmonth);
		tv_directorder_bmonth = (TextView) findViewById(R.id.tv_directorder_bmonth);
		tv_directorder_up = (TextView) findViewById(R.id.tv_directorder_up);
		tv_tjad_bbmonth = (TextView) findViewById(R.id.tv_tjad_bbmonth);
		tv_tjad_bmonth = (TextView) findViewById(R.id.tv_tjad_bmonth);
		tv_tjad_up = (TextView) findViewById(R.id.tv_tjad_up);
		tv_teamtjad_bbmonth = (TextView) findViewById(R.id.tv_teamtjad_bbmonth);
		tv_teamtjad_bmonth = (TextView) findViewById(R.id.tv_teamtjad_bmonth);
		tv_teamtjad_up = (TextView) findViewById(R.id.tv_teamtjad_up);
		tv_tjadbusiness_bbmonth = (TextView) findViewById(R.id.tv_tjadbusiness_bbmonth);
		tv_tjadbusiness_bmonth = (TextView) findViewById(R.id.tv_tjadbusiness_bmonth);
		tv_tjadbusiness_up = (TextView) findViewById(R.id.tv_tjadbusiness_up);
	}

	@Override
	public void initListener() {
		// The activity is the one click listener for both views, and onClick tells them apart by
		// view id.
		tv_back.setOnClickListener(this);
		tv_top_title.setText("我的分享");
		btn_my_ok.setOnClickListener(this);
	}

	@Override
	public void initData() {
		// The request body is built only from the stored user id, so every visit loads the figures
		// for whoever Settings currently holds.
		String reqjson = RequestParamesUtil.getFuncCarShareEarns(Settings.getUserid());
		getShareearns(reqjson);
		
	}
	
	// 我的分享
	public void getShareearns(String para){
		RequestParams params = new RequestParams();
		// The whole request travels as one string under the reqJson key, which is the same shape
		// the other screens use.
		params.put("reqJson", para);
		HttpClient.get("https://app.example/advertisement-app/index/appindex", params, new MyJsonHttpResponseHandler<ResponseParams4CarShareEarns>(this) {
			@Override
			public void onSuccess(ResponseParams4CarShareEarns response) {
				// Only retCode "0000" fills the table; any other code leaves the cells as they are
				// and shows the server's retMsg instead.
				if (response.getRetCode().equals("0000")) {
					
					// Count fields such as Steruser and Termuser are set as returned, while money
					// fields go through StringUtil.parseAmountStr first, so the two kinds can be
					// formatted differently.
					tv_teamcarall_bbmonth.setText(response.getShareprofitPoJo().getSteruser());
					tv_teamcarall_bmonth.setText(response.getShareprofitPoJo().getTermuser());
					// The up cell of every row is blanked on each successful load rather than
					// being computed from the two values.
					tv_teamcarall_up.setText("");
					tv_teamallorder_bbmonth.setText(StringUtil.parseAmountStr(response.getShareprofitPoJo().getStermprofit()));
					tv_teamallorder_bmonth.setText(StringUtil.parseAmountStr(response.getShareprofitPoJo().getTermprofit()));
					tv_teamallorder_up.setText("");
					tv_directad_bbmonth.setText(response.getShareprofitPoJo().getSpushuser());
					tv_directad_bmonth.setText(response.getShareprofitPoJo().getPushuser());
					tv_directad_up.setText("");
					tv_directorder_bbmonth.setText(StringUtil.parseAmountStr(response.getShareprofitPoJo().getSprofit()));
					tv_directorder_bmonth.setText(StringUtil.parseAmountStr(response.getShareprofitPoJo().getProfit()));
					tv_directorder_up.setText("");
					tv_tjad_bbmonth.setText(StringUtil.parseAmountStr(response.getShareprofitPoJo().getSrecadvtotal()));
					tv_tjad_bmonth.setText(StringUtil.parseAmountStr(response.getShareprofitPoJo().getRecadvtotal()));
					tv_tjad_up.setText("");
					tv_teamtjad_bbmonth.setText(StringUtil.parseAmountStr(response.getShareprofitPoJo().getStermrecadvtotal()));
					tv_teamtjad_bmonth.setText(StringUtil.parseAmountStr(response.getShareprofitPoJo().getTermrecadvtotal()));
					tv_teamtjad_up.setText("");	
					tv_tjadbusiness_bbmonth.setText(response.getShareprofitPoJo().getSrecagent());
					tv_tjadbusiness_bmonth.setText(response.getShareprofitPoJo().getRecagent());
					tv_tjadbusiness_up.setText("");
				} else {
					// The application context is used for the toast so that it does not depend on
					// this activity still being shown.
					ToastUtil.showShort(MyShareActivity.this.getApplicationContext(), response.getRetMsg());
				}

			}

			@Override
			public void onFailure() {
				// A transport failure shows a fixed message and leaves any previously shown values
				// in place.
				ToastUtil.showShort(MyShareActivity.this.getApplicationContext(), "请求失败");
			}

		});
	}


	@Override
	public void onClick(View v) {
		// Ids not listed here fall through the switch and do nothing.
		switch (v.getId()) {
		case R.id.tv_back:
			finish();
			break;
		case R.id.btn_my_ok:
			// MyMaxEarnsActivity is started on top of this screen without finishing it, so back
			// returns here.
			startActivity(new Intent(this, MyMaxEarnsActivity.class));
			break;
		
		}
		
	}

}
