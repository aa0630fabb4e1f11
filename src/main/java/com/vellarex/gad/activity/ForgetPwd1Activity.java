/*
 * First step of password recovery: the user enters a phone number and picks a role, then
 * doRegister posts them. If the reply carries a random number, it opens ForgetVerifyCodeActivity
 * with the phone, that number and the role. The phone field shows a clear icon only while it has
 * text: a TextWatcher adds or removes the icon, and a touch listener clears the field when the
 * icon is tapped. The role dropdown is a LinearLayout toggled by tv_register_drop, whose arrow
 * icons are built in initData and must exist before any click is handled.
 */
package com.vellarex.gad.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.vellarex.gad.R;
import com.vellarex.gad.bean.BaseActivity;
import com.vellarex.gad.bean.ResponseParams4UserRegister;
import com.vellarex.gad.common.MyApplication;
import com.vellarex.gad.https.HttpClient;
import com.vellarex.gad.https.MyJsonHttpResponseHandler;
import com.vellarex.gad.utils.RequestParamesUtil;
import com.vellarex.gad.utils.StringUtil;
import com.vellarex.gad.utils.ToastUtil;

/**
 * 忘记密码-获取验证码
 */
public class ForgetPwd1Activity extends BaseActivity implements View.OnClickListener {
	TextView tv_back;
	EditText et_register_tel;
	TextView tv_register_drop;
	LinearLayout ll_login_role;
	TextView tv_login_bussiness;
	TextView tv_login_carer;
	Button btn_register;
	/**
	 * Arrow drawables whose bounds are set in initData; setCompoundDrawables draws them at those
	 * bounds.
	 */
	Drawable downdrawable;
	Drawable updrawable;
	
	/**
	 * Stays "0" until a role is picked: "1" comes from the car owner row and "2" from the business
	 * row. While it is "0", onClick refuses to send the request.
	 */
	String usertype = "0";

	@Override
	public void initContentView() {
		setContentView(R.layout.activity_forgetpwd1);
		// Registers this activity with MyApplication's instance as soon as the layout is set.
		MyApplication.getInstance().addAcitivty(this);
	}

	@Override
	public void initView() {
		tv_back = (TextView) findViewById(R.id.tv_back);//返回
		et_register_tel = (EditText) findViewById(R.id.et_register_tel);//电话
		tv_register_drop = (TextView) findViewById(R.id.tv_register_drop);//下拉选择
		ll_login_role = (LinearLayout) findViewById(R.id.ll_login_role);//下拉框
		btn_register = (Button) findViewById(R.id.btn_register);//获取验证码按钮
		tv_login_carer = (TextView) findViewById(R.id.tv_login_carer);//车主下拉框
		tv_login_bussiness = (TextView) findViewById(R.id.tv_login_bussiness);//商家下拉框
	}

	@Override
	public void initListener() {
		tv_register_drop.setOnClickListener(this);
		tv_back.setOnClickListener(this);
		btn_register.setOnClickListener(this);
		tv_login_carer.setOnClickListener(this);
		tv_login_bussiness.setOnClickListener(this);
		getOnTouch(et_register_tel);
	}

	// 点击右侧清空图标时清空输入
	public void getOnTouch(final EditText editText) {
		editText.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// Index 2 of getCompoundDrawables is the right drawable, which the watcher removes
				// whenever the field is empty, so taps then pass through untouched.
				Drawable drawable = editText.getCompoundDrawables()[2];

				if (null == drawable) {
					return false;
				}
				if (event.getAction() != MotionEvent.ACTION_UP) {
					return false;
				}

				// A tap counts as hitting the icon when its x lies within the icon's width left of
				// the right padding. Example: width 600, right padding 20 and icon width 40 give a
				// threshold of 540, so x = 560 clears the text and x = 500 does not.
				if (event.getX() > editText.getWidth()
						- editText.getPaddingRight()
						- drawable.getIntrinsicWidth()) {
					editText.setText("");
				}

				// Returning false in every case lets the EditText still handle the touch itself,
				// so focus and cursor placement keep working.
				return false;
			}
		});
	}

	@Override
	public void initData() {
		// The icon starts hidden because the field starts empty; the watcher below takes over from
		// the first edit.
		et_register_tel.setCompoundDrawables(null, null, null, null);// 隐藏清空按钮

		et_register_tel.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (!s.toString().equals("")) {
					btn_register.setBackgroundResource(R.drawable.btn_login);
					// 显示清空按钮
					Drawable drawable = getResources().getDrawable(
							R.drawable.icon_close);
					// setCompoundDrawables needs explicit bounds, so the icon is sized to its
					// minimum width and height before it is attached.
					drawable.setBounds(0, 0, drawable.getMinimumWidth(),
							drawable.getMinimumHeight());
					et_register_tel.setCompoundDrawables(null, null, drawable,
							null);
				} else {
					btn_register.setBackgroundResource(R.drawable.btn_unlogin);
					et_register_tel.setCompoundDrawables(null, null, null, null);
				}
			}
		});
		
		// 下拉箭头图标
		downdrawable = getResources().getDrawable(R.drawable.icon_dropdown);
		updrawable = getResources().getDrawable(R.drawable.icon_up);
		downdrawable.setBounds(0, 0, downdrawable.getMinimumWidth(),
				downdrawable.getMinimumHeight());
		updrawable.setBounds(0, 0, updrawable.getMinimumWidth(),
				updrawable.getMinimumHeight());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back://返回
			finish();
			break;
			
		case R.id.tv_register_drop://下拉
			// The arrow points up while the role list is open and down while it is closed, so each
			// branch swaps both together.
			if (ll_login_role.getVisibility() == View.VISIBLE) {
				ll_login_role.setVisibility(View.GONE);				
				tv_register_drop.setCompoundDrawables(null, null, downdrawable,
						null);
			} else {				
				tv_register_drop.setCompoundDrawables(null, null, updrawable,
						null);
				ll_login_role.setVisibility(View.VISIBLE);
			}
			
			break;
		case R.id.tv_login_bussiness://商家下拉
			tv_register_drop.setText(tv_login_bussiness.getText().toString());
			ll_login_role.setVisibility(View.GONE);				
			tv_register_drop.setCompoundDrawables(null, null, downdrawable,
						null);
			usertype = "2";
			break;
		case R.id.tv_login_carer://车主下拉
			tv_register_drop.setText(tv_login_carer.getText().toString());
			ll_login_role.setVisibility(View.GONE);				
			tv_register_drop.setCompoundDrawables(null, null, downdrawable,
					null);
			usertype = "1";
			break;

		case R.id.btn_register://获取验证码
			// Checks run in order and stop at the first failure: empty phone, then a number
			// StringUtil.isMobleNumber rejects, then no role chosen. The request is sent only
			// after all three pass.
			if (StringUtil.isEmpty(et_register_tel.getText().toString())) {
				ToastUtil.showShort(getApplicationContext(),"请输入手机号");
				return;
			} else if (!StringUtil.isMobleNumber(et_register_tel.getText()
					.toString())) {
				ToastUtil.showShort(getApplicationContext(),"请输入正确的手机号");				
				return;
			} else if (usertype.equals("0")) {
				ToastUtil.showShort(getApplicationContext(),"请选择注册的身份");
				return;
			}
			doRegister(RequestParamesUtil.forgetpwd(et_register_tel
					.getText().toString(), usertype));
			break;
		default:
			break;
		}
	}


	public void doRegister(String reqJson) {
		RequestParams params = new RequestParams();
		params.put("reqJson", reqJson);
		HttpClient.post("https://app.example/advertisement-app/app/appbase", params,
				new MyJsonHttpResponseHandler<ResponseParams4UserRegister>(this) {
					@Override
					public void onSuccess(ResponseParams4UserRegister result) {
						if (result.getRetCode().equals("0000")) {
							// A "0000" reply without randnum opens nothing and shows no message.
							if (result.getRandnum() != null) {
								Intent mIntent = new Intent(ForgetPwd1Activity.this,
										ForgetVerifyCodeActivity.class);
								mIntent.putExtra("mobileno", et_register_tel
										.getText().toString());
								mIntent.putExtra("randnum", result.getRandnum());
								mIntent.putExtra("usertype", usertype);
								startActivity(mIntent);
							}
						}else {
							ToastUtil.showShort(getApplicationContext(),
									result.getRetMsg());
						}
					}
					@Override
					public void onFailure() {
						ToastUtil.showShort(getApplicationContext(), 
								"请求失败");
					}
				});
	}
}
