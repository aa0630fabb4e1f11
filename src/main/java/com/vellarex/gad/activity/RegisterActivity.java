/*
 * Runs the first registration step: the user enters a phone number, picks a role (personal or
 * business) from a drop-down and ticks the agreement box. Three fields hold the choices: usertype
 * starts at "0" until a role is picked, and flag follows the checkbox. On register, onClick checks
 * the number, the role and the agreement in that order, then builds an encrypted request through
 * encryptMgr and posts it in doRegister. A success response that carries a randnum opens
 * VerifyCodeActivity with the phone number and that randnum. initData sets up the clear icon on
 * the phone field, the encryption manager and the two arrow drawables that onClick swaps.
 */
package com.vellarex.gad.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.vellarex.gad.utils.EncryptManager;
import com.vellarex.gad.utils.RequestParamesUtil;
import com.vellarex.gad.utils.StringUtil;
import com.vellarex.gad.utils.ToastUtil;

/**
 * 注册页面
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * The activity listens to clicks on all of these labels and tells them apart by id in onClick.
	 */
	TextView tv_back,tv_register_drop,tv_login_carer,tv_login_bussiness,tv_register_xieyi;
	LinearLayout ll_login_role;
	Button btn_register;
	CheckBox checkbox_register_xieyi;
	EditText et_register_tel;
	/**
	 * Both arrows get their bounds once in initData, because setCompoundDrawables draws a drawable
	 * only within the bounds it already has.
	 */
	Drawable downdrawable,updrawable;
	private MyApplication app;
    private EncryptManager encryptMgr;
    /**
     * "0" means no role has been chosen yet, and the register button refuses to continue while it
     * stays "0"; the role rows set it to "1" or "2".
     */
    String usertype = "0";
    /**
     * Mirrors the agreement checkbox, with 1 for checked and 0 for unchecked; register is blocked
     * while it is 0.
     */
    int flag = 0;
	
	@Override
	public void initContentView() {
		setContentView(R.layout.activity_register);
		// The activity registers itself with MyApplication as soon as its layout is set.
		MyApplication.getInstance().addAcitivty(this);
	}
	
	@Override
	public void initView() {
		tv_back = (TextView) findViewById(R.id.tv_back);
		et_register_tel = (EditText) findViewById(R.id.et_register_tel);
		tv_register_drop = (TextView) findViewById(R.id.tv_register_drop);
		ll_login_role = (LinearLayout) findViewById(R.id.ll_login_role);
		btn_register = (Button) findViewById(R.id.btn_register);
		
		tv_login_carer = (TextView) findViewById(R.id.tv_login_carer);
		tv_login_bussiness = (TextView) findViewById(R.id.tv_login_bussiness);
		tv_register_xieyi = (TextView) findViewById(R.id.tv_register_xieyi);
		
		checkbox_register_xieyi = (CheckBox) findViewById(R.id.checkbox_register_xieyi);
		
	}

	@Override
	public void initListener() {
		tv_register_drop.setOnClickListener(this);
		tv_back.setOnClickListener(this);
		btn_register.setOnClickListener(this);
		tv_login_carer.setOnClickListener(this);
		tv_login_bussiness.setOnClickListener(this);
		tv_register_xieyi.setOnClickListener(this);
		
		checkbox_register_xieyi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					flag = 1;
				}else{
					flag = 0;
				}
			}
		});
		
		getOnTouch(et_register_tel);
	}
	
	
		// 清空输入框
		public void getOnTouch(final EditText editText){
			editText.setOnTouchListener(new View.OnTouchListener() {
				// 当出现叉时，进行清空处理  按压清空
				@Override
				public boolean onTouch(View view, MotionEvent event) {
					// Index 2 of getCompoundDrawables is the right-hand drawable, which initData
					// sets only while the field holds text.
					Drawable drawable = editText.getCompoundDrawables()[2];
					// 若没有图标，返回false
					if (drawable == null) {
						return false;						// 不进行任何操作
					}
					if (event.getAction() != MotionEvent.ACTION_UP) {
						return false;                      // 不进行任何操作
					}
					// The tap counts only inside the icon's strip at the right edge; for example,
					// with a width of 600, right padding of 20 and an icon 48 wide, any x above
					// 532 clears the field.
					if (event.getX() > editText.getWidth()
							- editText.getPaddingRight()
							- drawable.getIntrinsicWidth()) {
						editText.setText("");       // 清空数据
					}
					// The handler always returns false, so the EditText still handles the touch
					// itself, including focus and cursor placement.
					return false;
				}
			});
		}

	@Override
	public void initData() {
		// The field starts without the clear icon, so the touch handler ignores taps until text is
		// entered.
		et_register_tel.setCompoundDrawables(null, null, null, null); // 开始时不显示图标
		et_register_tel.addTextChangedListener(new TextWatcher() {    // 监听电话号码
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {				
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Empty text switches the button to its inactive background and removes the icon,
				// while any text restores both; this changes appearance only, and the empty check
				// in onClick still applies.
				if(!s.toString().equals("")){
					btn_register.setBackgroundResource(R.drawable.btn_login);
					// 输入电话后显示清空图标
					Drawable drawable = getResources().getDrawable(R.drawable.icon_close);
					/// 这一步必须要做,否则不会显示.
					drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
					et_register_tel.setCompoundDrawables(null, null,drawable, null); // 显示
				}else{
					btn_register.setBackgroundResource(R.drawable.btn_unlogin);	
					et_register_tel.setCompoundDrawables(null, null, null, null);
				}
			}
		});
		
		app = (MyApplication) getApplication();
		// encryptMgr is fetched from the application, and getUserRegister needs it when the
		// register button builds its request.
		encryptMgr = app.getAdapter(EncryptManager.class);
		try {
			// A failure here is only printed, so initData goes on to prepare the arrow drawables.
			encryptMgr.initEncrypt();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		downdrawable = getResources().getDrawable(R.drawable.icon_dropdown);
		updrawable = getResources().getDrawable(R.drawable.icon_up);
		/// 这一步必须要做,否则不会显示.
		downdrawable.setBounds(0, 0, downdrawable.getMinimumWidth(),downdrawable.getMinimumHeight());
		updrawable.setBounds(0, 0, updrawable.getMinimumWidth(),updrawable.getMinimumHeight());
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_register:  //  注册    电话号码判断
			// The checks run in a fixed order: phone number, then role, then agreement, and only
			// the first failing one shows a message.
			if(StringUtil.isEmpty(et_register_tel.getText().toString())){
				ToastUtil.showShort(this.getApplicationContext(), "请输入手机号");
				return;
			}
			if(usertype.equals("0")){
				ToastUtil.showShort(this.getApplicationContext(), "请选择注册的身份");
				return;
			}
			if(flag==0){
				ToastUtil.showShort(this.getApplicationContext(), "请阅读服务协议和隐私政策");
				return;
			}
			// The raw phone text and the role code go into the request together with encryptMgr;
			// the phone number is not checked beyond being non-empty.
			String reqjson = RequestParamesUtil.getUserRegister(encryptMgr,et_register_tel.getText().toString(),usertype);
			doRegister(reqjson);
			break;
		case R.id.tv_back:
			finish();
			break;
		case R.id.tv_register_drop:   //下拉
			// The arrow drawable shows the list's state: up while the role list is open, down
			// while it is closed.
			if(ll_login_role.getVisibility()==View.VISIBLE){  //如果可见，就设置不可见
				ll_login_role.setVisibility(View.GONE);
				tv_register_drop.setCompoundDrawables(null, null, downdrawable, null);
			}else{
				tv_register_drop.setCompoundDrawables(null, null, updrawable, null);
				ll_login_role.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.tv_login_carer: // 个人
			// Picking a role copies that row's label into the drop-down, closes the list, resets
			// the arrow and changes the agreement text to match the role.
			tv_register_drop.setText(tv_login_carer.getText().toString());
			ll_login_role.setVisibility(View.GONE);
			tv_register_drop.setCompoundDrawables(null, null, downdrawable, null);
			usertype="1";
			tv_register_xieyi.setText("同意个人《服务协议》");
			break;		
		case R.id.tv_login_bussiness:   // 商家
			tv_register_drop.setText(tv_login_bussiness.getText().toString());
			ll_login_role.setVisibility(View.GONE);
			tv_register_drop.setCompoundDrawables(null, null, downdrawable, null);
			usertype="2";
			tv_register_xieyi.setText("同意商家《服务协议》");
			break;
		case R.id.tv_register_xieyi:
			Intent intent = new Intent(this,WebViewActivity.class);
			// The current usertype is passed on, so opening the agreement before choosing a role
			// sends "0".
			intent.putExtra("flag", usertype);
			startActivity(intent);
			
			break;
			
		default:
			break;
		}
		
	}
	
	
	

	// 立即注册
	public void doRegister(String para) {
		RequestParams params = new RequestParams();
		params.put("reqJson", para);
		// Registration is posted, while the share and withdraw screens use GET; the body is still
		// the single reqJson parameter.
		HttpClient.post("https://app.example/advertisement-app/app/appbase", params, new MyJsonHttpResponseHandler<ResponseParams4UserRegister>(this) {
			@Override
			public void onSuccess(ResponseParams4UserRegister response) {
				if (response.getRetCode().equals("0000")) {
					// If a success response has no randnum, nothing happens and the user stays on
					// this screen without a message.
					if(response.getRandnum()!=null){
						Intent intent = new Intent(RegisterActivity.this,VerifyCodeActivity.class);
						// The number is read from the field when the response arrives, not when
						// the request was sent, so an edit made in between is what gets passed on.
						intent.putExtra("mobileno", et_register_tel.getText().toString());
						intent.putExtra("randnum", response.getRandnum());
						startActivity(intent);
					}

				} else {
					ToastUtil.showShort(RegisterActivity.this.getApplicationContext(), response.getRetMsg());
				}

			}

			@Override
			public void onFailure() {
				ToastUtil.showShort(RegisterActivity.this.getApplicationContext(), "请求失败");
			}

		});
	}
	

	
}
