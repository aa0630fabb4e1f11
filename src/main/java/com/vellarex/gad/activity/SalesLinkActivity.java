/*
 * Shows an agent's details for the current car and lets the user submit a share-income value.
 * initData reads "agentid" from the launching intent and calls getAgentInfo with a request built
 * by RequestParamesUtil.getSaoAgent using type "1" and an empty income. The reply fills the
 * company, salesperson, code, car and income fields, and disables either button whose flag is
 * "false". Both buttons, when enabled and the income field is not empty, send the same getSaoAgent
 * request with type "2" and the entered income through doReceipt. doReceipt closes the screen on
 * success.
 */
package com.vellarex.gad.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.vellarex.gad.R;
import com.vellarex.gad.bean.BaseActivity;
import com.vellarex.gad.bean.ResponseParams4SaoAgent;
import com.vellarex.gad.common.Settings;
import com.vellarex.gad.https.HttpClient;
import com.vellarex.gad.https.MyJsonHttpResponseHandler;
import com.vellarex.gad.utils.RequestParamesUtil;
import com.vellarex.gad.utils.StringUtil;
import com.vellarex.gad.utils.ToastUtil;

public class SalesLinkActivity extends BaseActivity implements View.OnClickListener {

	TextView tv_back, tv_top_title;// 顶部返回和标题
	TextView tv_sale_comp, tv_sale_person, tv_sale_invetcode, tv_car_tuijian;// 代理公司名称,业务员,推广码,车辆代码
	Button btn_update, btn_shared;// 提交按钮
	EditText tv_sale_income;// 输入收益

	/**
	 * Replaced in initData. If the intent has no "agentid" extra, getStringExtra returns null and
	 * the toString call throws before any request is sent.
	 */
	String agentid = "";// 代理商id

	@Override
	public void initContentView() {
		setContentView(R.layout.activity_day_saleslink);
	}

	@Override
	public void initView() {
		tv_back = (TextView) findViewById(R.id.tv_back);
		tv_top_title = (TextView) findViewById(R.id.tv_top_title);
		tv_sale_comp = (TextView) findViewById(R.id.tv_sale_comp);
		tv_sale_person = (TextView) findViewById(R.id.tv_sale_person);
		tv_sale_invetcode = (TextView) findViewById(R.id.tv_sale_invetcode);
		btn_update = (Button) findViewById(R.id.btn_update);
		btn_shared = (Button) findViewById(R.id.btn_shared);
		tv_car_tuijian = (TextView) findViewById(R.id.tv_car_tuijian);
		tv_sale_income = (EditText) findViewById(R.id.tv_sale_income);
	}

	@Override
	public void initListener() {
		tv_back.setOnClickListener(this);
		tv_top_title.setText("销售关联");
		btn_update.setOnClickListener(this);
		btn_shared.setOnClickListener(this);
	}

	@Override
	public void initData() {
		agentid = getIntent().getStringExtra("agentid").toString();
		getAgentInfo(RequestParamesUtil.getSaoAgent(agentid,
				Settings.getCarid(), "1", ""));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
			finish();
			break;
		case R.id.btn_update://绑定代理商
			// An empty income field stops the request and only shows a toast.
			if (StringUtil.isEmpty(tv_sale_income.getText().toString())) {
				ToastUtil.showShort(getApplicationContext(), "设置分享收益");
				return;
			}
			doReceipt(RequestParamesUtil.getSaoAgent(agentid,
					Settings.getCarid(), "2", tv_sale_income.getText().toString()));
			break;
		// Builds exactly the same request as btn_update: type "2" with the current income text.
		case R.id.btn_shared://修改分享收益
			if (StringUtil.isEmpty(tv_sale_income.getText().toString())) {
				ToastUtil.showShort(getApplicationContext(), "设置分享收益");
				return;
			}
			doReceipt(RequestParamesUtil.getSaoAgent(agentid,
					Settings.getCarid(), "2", tv_sale_income.getText().toString()));
			break;
		default:
			break;
		}
	}

	/**
	 * 获取代理商详情
	 * 
	 * @param reqJson
	 */
	public void getAgentInfo(String reqJson) {
		RequestParams params = new RequestParams();
		params.put("reqJson", reqJson);
		HttpClient.get("https://app.adservice.example/advertisement-app/sales/salesbase", params,
				new MyJsonHttpResponseHandler<ResponseParams4SaoAgent>(this) {

					@Override
					public void onSuccess(ResponseParams4SaoAgent params) {
						if (params.getRetCode().equals("0000")) {

							// 是否绑定 true:可以绑定 false:不可以绑定
							if (params.getIsbinding().equals("false")) {
								btn_update.setEnabled(false);
								btn_update.setBackgroundResource(R.drawable.btn_unlogin);
							}
							// 是否分成（收益） true:可以分成（收益） false:不可以分成（收益）
							if (params.getIsprofit().equals("false")) {
								btn_shared.setEnabled(false);
								btn_shared.setBackgroundResource(R.drawable.btn_unlogin);
							}

							tv_sale_comp.setText(params.getAgentname());
							// Null fields fall back to defaults: spname to "", sourcename to "0",
							// and oldshareprofit to "0" in the income box. agentname and carname
							// are set as returned.
							tv_sale_person.setText(params.getSpname() == null ? "": params.getSpname());
							tv_sale_invetcode.setText(params.getSourcename() == null ? "0": params.getSourcename());
							tv_car_tuijian.setText(params.getCarname());
							tv_sale_income.setText(params.getOldshareprofit() != null ? params.getOldshareprofit(): "0");
						} else {
							ToastUtil.showShort(getApplicationContext(),
									params.getRetMsg());
						}
					}

					@Override
					public void onFailure() {
						ToastUtil.showShort(getApplicationContext(), "请求失败");
					}
				});
	}

	/**
	 * 绑定
	 * 
	 * @param reqJson
	 */
	public void doReceipt(String reqJson) {
		// Uses the same endpoint as getAgentInfo. retCode "0000" shows a toast and finishes the
		// screen; any other code leaves the user on the page with the server's retMsg.
		RequestParams params = new RequestParams();
		params.put("reqJson", reqJson);
		HttpClient.get("https://app.adservice.example/advertisement-app/sales/salesbase", params,
				new MyJsonHttpResponseHandler<ResponseParams4SaoAgent>(this) {

					@Override
					public void onSuccess(ResponseParams4SaoAgent params) {
						if (params.getRetCode().equals("0000")) {
							ToastUtil.showShort(getApplicationContext(), "绑定成功");
							finish();
						} else {
							ToastUtil.showShort(getApplicationContext(),
									params.getRetMsg());
						}
					}

					@Override
					public void onFailure() {
						ToastUtil.showShort(getApplicationContext(), "请求失败");
					}
				});
	}

}
