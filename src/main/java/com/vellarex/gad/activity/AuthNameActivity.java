/*
 * Collects the user's real name and ID card number for identity verification, tied to the mobile
 * number passed in by the previous screen. Both fields must be non-empty before the request is
 * sent, and no other check is made on them here. When the server answers with retCode "0000", the
 * user moves on to SoureFromActivity with the same mobile number, while this screen stays open
 * underneath.
 */
package com.vellarex.gad.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.vellarex.gad.R;
import com.vellarex.gad.bean.BaseActivity;
import com.vellarex.gad.bean.BaseResponseParams;
import com.vellarex.gad.common.MyApplication;
import com.vellarex.gad.https.HttpClient;
import com.vellarex.gad.https.MyJsonHttpResponseHandler;
import com.vellarex.gad.utils.RequestParamesUtil;
import com.vellarex.gad.utils.StringUtil;
import com.vellarex.gad.utils.ToastUtil;

public class AuthNameActivity extends BaseActivity implements View.OnClickListener {

	TextView tv_back;
	EditText et_reg_factname;
	EditText et_reg_idcardno;
	Button btn_soure;
	/**
	 * Read from the intent in initData and used twice: in the verification request and as the
	 * extra for the next screen.
	 */
	String mobileno;
	/**
	 * Defaults to "0", but initData replaces it with the "usertype" extra.
	 */
	String usertype = "0";

	@Override
	public void initContentView() {
		setContentView(R.layout.activity_auth);
		// Adds this screen to MyApplication's activity list so it can be finished from elsewhere
		// by class.
		MyApplication.getInstance().addAcitivty(this);
	}

	@Override
	public void initView() {
		tv_back = (TextView) findViewById(R.id.tv_back);
		et_reg_factname = (EditText) findViewById(R.id.et_reg_factname);
		et_reg_idcardno = (EditText) findViewById(R.id.et_reg_idcardno);
		btn_soure = (Button) findViewById(R.id.btn_soure);
	}

	@Override
	public void initListener() {
		tv_back.setOnClickListener(this);
		btn_soure.setOnClickListener(this);
	}

	@Override
	public void initData() {
		mobileno = getIntent().getStringExtra("mobileno").toString();
		usertype = getIntent().getStringExtra("usertype").toString();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
			finish();
			break;
		case R.id.btn_soure:
			// The name is checked before the ID number, so each tap reports only the first missing
			// field.
			if (StringUtil.isEmpty(et_reg_factname.getText().toString())) {
				ToastUtil.showShort(getApplicationContext(), "请填写您的真实姓名");
				return;
			}
			if (StringUtil.isEmpty(et_reg_idcardno.getText().toString())) {
				ToastUtil.showShort(getApplicationContext(), "请填写您的身份证号码");
				return;
			}
			// The raw field text goes into the request JSON built by RequestParamesUtil together
			// with the mobile number from the intent.
			doAuthName(RequestParamesUtil.getFuncAuthName(et_reg_factname
					.getText().toString(), et_reg_idcardno.getText().toString(),
					mobileno));

			break;
		default:
			break;
		}
	}

	public void doAuthName(String json) {

		RequestParams params = new RequestParams();
		params.put("reqJson", json);
		HttpClient.get("https://app.adplatform.example/advertisement-app/app/appbase", params,
				new MyJsonHttpResponseHandler<BaseResponseParams>(this) {

					@Override
					public void onSuccess(BaseResponseParams p) {
						if (p.getRetCode().equals("0000")) {

								// The next screen receives only the mobile number, not the name or
								// ID number entered here.
								Intent inte = new Intent(AuthNameActivity.this,
										SoureFromActivity.class);
								inte.putExtra("mobileno", mobileno);
								startActivity(inte);
						} else {
							ToastUtil.showShort(getApplicationContext(),
									p.getRetMsg());
						}
					}

					@Override
					public void onFailure() {
						ToastUtil.showShort(getApplicationContext(), "请求失败");
					}
				});

	}
}
