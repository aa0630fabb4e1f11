/*
 * Login screen. It restores the saved account and role from Settings and fills a progress bar
 * under whichever field has focus. A non-empty field shows a clear icon, and tapping that icon
 * empties the field. The face image is hidden while the soft keyboard takes up space. The login
 * button checks the inputs and the chosen role, then shows a blocking dialog. It sends a request
 * string that RequestParamesUtil builds from the encrypt manager, the fields, the role and
 * Settings.getCid(). A successful reply is copied into Settings, then MainActivity starts and this
 * screen closes.
 */
package com.vellarex.gad.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.vellarex.gad.R;
import com.vellarex.gad.bean.BaseActivity;
import com.vellarex.gad.bean.ResponseParams4UserLogin;
import com.vellarex.gad.common.MyApplication;
import com.vellarex.gad.common.Settings;
import com.vellarex.gad.https.HttpClient;
import com.vellarex.gad.https.MyJsonHttpResponseHandler;
import com.vellarex.gad.utils.EncryptManager;
import com.vellarex.gad.utils.RequestParamesUtil;
import com.vellarex.gad.utils.StringUtil;
import com.vellarex.gad.utils.ToastUtil;

/**
 * <li>类介绍：登录界面</li><br>
 **/
public class LoginActivity extends BaseActivity implements
		View.OnClickListener {
	private MyApplication app;
	/**
	 * Taken from the application and initialized in initData, then handed to RequestParamesUtil
	 * each time a login request is built.
	 */
	private EncryptManager encryptMgr;
	ImageView iv_login_exit, iv_login_face;
	TextView tv_login_regist, tv_login_telmsg, tv_login_pwdmsg,
			tv_login_getpwd, tv_login_drop, tv_login_carer, tv_login_bussiness;
	EditText et_login_tel, et_login_pwd;
	ProgressBar pb_progress_bar1, pb_progress_bar2;
	/**
	 * Main-thread handler that drives both progress-bar runnables; onDestroy removes both so
	 * neither keeps posting after the screen is gone.
	 */
	private Handler mHandler = new Handler();
	Button btn_login;
	LinearLayout ll_main, ll_login_role;

	/** 声明dialog **/
	ProgressDialog myDialog = null;

	/**
	 * Right-hand arrows for the role selector, sized once in initData; the down arrow marks the
	 * role list closed and the up arrow marks it open.
	 */
	Drawable downdrawable, updrawable;

	/**
	 * Role code sent with the login: "1" and "2" come from the carer and business options or from
	 * the saved type, and "0" remains only when neither was chosen or restored.
	 */
	String usertype = "0";

	@Override
	public void initContentView() {
		setContentView(R.layout.activity_login);
	}

	@Override
	public void initView() {
		iv_login_exit = (ImageView) findViewById(R.id.iv_login_exit);
		tv_login_regist = (TextView) findViewById(R.id.tv_login_regist);
		et_login_tel = (EditText) findViewById(R.id.et_login_tel);
		et_login_pwd = (EditText) findViewById(R.id.et_login_pwd);
		pb_progress_bar1 = (ProgressBar) findViewById(R.id.pb_progress_bar1);
		pb_progress_bar2 = (ProgressBar) findViewById(R.id.pb_progress_bar2);
		btn_login = (Button) findViewById(R.id.btn_login);
		tv_login_getpwd = (TextView) findViewById(R.id.tv_login_getpwd);
		tv_login_drop = (TextView) findViewById(R.id.tv_login_drop);
		tv_login_carer = (TextView) findViewById(R.id.tv_login_carer);
		tv_login_bussiness = (TextView) findViewById(R.id.tv_login_bussiness);
		ll_login_role = (LinearLayout) findViewById(R.id.ll_login_role);

		tv_login_telmsg = (TextView) findViewById(R.id.tv_login_telmsg);
		tv_login_pwdmsg = (TextView) findViewById(R.id.tv_login_pwdmsg);

		ll_main = (LinearLayout) findViewById(R.id.main);
		iv_login_face = (ImageView) findViewById(R.id.iv_login_face);
	}

	@Override
	public void initListener() {
		// 监听正在输入的内容
		getEditaddchange(et_login_tel);
		getEditaddchange(et_login_pwd);
		// 输入框删除事件
		getOnTouch(et_login_tel);
		getOnTouch(et_login_pwd);

		tv_login_getpwd.setOnClickListener(this);
		btn_login.setOnClickListener(this);
		tv_login_regist.setOnClickListener(this);
		iv_login_exit.setOnClickListener(this);
		tv_login_drop.setOnClickListener(this);
		tv_login_carer.setOnClickListener(this);
		tv_login_bussiness.setOnClickListener(this);

		// Gaining focus starts the phone bar filling and turns the label orange. Losing focus
		// resets the bar, stops the runnable and drops the clear icon. An empty field then gets
		// its hint back and hides the label, while a filled field keeps a gray label.
		et_login_tel
				.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					public void onFocusChange(View arg0, boolean arg1) {
						if (arg1) {
							mHandler.post(mRunnable);
							// 根据EditText当前用户输入值的有无动态显示或隐藏EditText内的删除按钮
							if (!et_login_tel.getText().toString().equals("")) {
								Drawable drawable = getResources().getDrawable(
										R.drawable.icon_close);
								// 此处需要确定删除按钮的大小否则显示不出来
								drawable.setBounds(0, 0,
										drawable.getMinimumWidth(),
										drawable.getMinimumHeight());
								et_login_tel.setCompoundDrawables(null, null,
										drawable, null);
							}

							et_login_tel.setHint("");
							tv_login_telmsg.setVisibility(View.VISIBLE);
							tv_login_telmsg.setTextColor(getResources()
									.getColor(R.color.orange));
						} else {
							if (et_login_tel.getText().toString().equals("")) {
								tv_login_telmsg.setVisibility(View.INVISIBLE);
								et_login_tel.setHint("有效手机号");
							} else {
								tv_login_telmsg.setVisibility(View.VISIBLE);
								tv_login_telmsg.setTextColor(getResources()
										.getColor(R.color.gray_line));
							}
							// Resetting to 0 lets the next focus gain fill the bar from the start;
							// at 100 the runnable would add one capped step and stop at once.
							pb_progress_bar1.setProgress(0);
							mHandler.removeCallbacks(mRunnable);
							et_login_tel.setCompoundDrawables(null, null, null,
									null);
						}
					}
				});

		// Same focus handling as the phone field, but driving pb_progress_bar2 through mRunnable1
		// and the password label.
		et_login_pwd
				.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					public void onFocusChange(View arg0, boolean arg1) {
						if (arg1) {
							mHandler.post(mRunnable1);
							// 根据EditText当前用户输入值的有无动态显示或隐藏EditText内的删除按钮
							if (!et_login_pwd.getText().toString().equals("")) {
								Drawable drawable = getResources().getDrawable(
										R.drawable.icon_close);
								// 此处需要确定删除按钮的大小否则显示不出来
								drawable.setBounds(0, 0,
										drawable.getMinimumWidth(),
										drawable.getMinimumHeight());
								et_login_pwd.setCompoundDrawables(null, null,
										drawable, null);
							}

							et_login_pwd.setHint("");
							tv_login_pwdmsg.setVisibility(View.VISIBLE);
							tv_login_pwdmsg.setTextColor(getResources()
									.getColor(R.color.orange));
						} else {
							if (et_login_pwd.getText().toString().equals("")) {
								tv_login_pwdmsg.setVisibility(View.INVISIBLE);
								et_login_pwd.setHint("输入登录密码");
							} else {
								tv_login_pwdmsg.setVisibility(View.VISIBLE);
								tv_login_pwdmsg.setTextColor(getResources()
										.getColor(R.color.gray_line));
							}
							pb_progress_bar2.setProgress(0);
							mHandler.removeCallbacks(mRunnable1);
							et_login_pwd.setCompoundDrawables(null, null, null,
									null);
						}
					}
				});

	}

	/** 进度条rubbable **/
	private Runnable mRunnable = new Runnable() {
		public void run() {
			// Each run adds 1 and re-posts itself after 1 ms while progress is below 100, so a bar
			// starting at 0 fills in about 100 steps.
			pb_progress_bar1.incrementProgressBy(1);
			if (pb_progress_bar1.getProgress() < 100) {
				mHandler.postDelayed(this, 1);
			}
		}
	};

	/** 进度条rubbable1 **/
	private Runnable mRunnable1 = new Runnable() {
		public void run() {
			pb_progress_bar2.incrementProgressBy(1);
			if (pb_progress_bar2.getProgress() < 100) {
				mHandler.postDelayed(this, 1);
			}
		}
	};

	/** 实现监听正在输入的内容 **/
	public void getEditaddchange(final EditText et) {
		// Shared by both fields: after each edit, the login button background and this field's
		// clear icon follow whether this field alone is empty, so the button reflects the field
		// edited last.
		et.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void afterTextChanged(Editable s) {
				// 登录按钮颜色变化
				if (!s.toString().equals("")) {
					btn_login.setBackgroundResource(R.drawable.btn_login);
					Drawable drawable = getResources().getDrawable(
							R.drawable.icon_close);
					// 此处需要确定删除按钮的大小否则显示不出来
					drawable.setBounds(0, 0, drawable.getMinimumWidth(),
							drawable.getMinimumHeight());
					et.setCompoundDrawables(null, null, drawable, null);
				} else {
					btn_login.setBackgroundResource(R.drawable.btn_unlogin);
					et.setCompoundDrawables(null, null, null, null);
				}
			}
		});
	}

	/** EditText监听器 **/
	public void getOnTouch(final EditText et) {
		et.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				// Index 2 of the compound drawables is the right-hand one, where the clear icon is
				// placed.
				Drawable drawable = et.getCompoundDrawables()[2];
				// 如果没有设置drawableRight,直接返回
				if (drawable == null) {
					return false;
				}
				if (event.getAction() != MotionEvent.ACTION_UP) {
					return false;
				}
				// A release counts as a tap on the icon when it lands within one icon width left
				// of the right padding; with width 600, padding 20 and icon width 40, any x above
				// 540 empties the field.
				if (event.getX() > et.getWidth() - et.getPaddingRight()
						- drawable.getIntrinsicWidth()) {
					et.setText("");
				}
				// Returning false leaves the event to the EditText, so normal cursor and focus
				// handling still run.
				return false;
			}
		});
	}

	@Override
	public void initData() {
		et_login_tel.setCompoundDrawables(null, null, null, null);
		et_login_pwd.setCompoundDrawables(null, null, null, null);

		app = (MyApplication) getApplication();
		// The encrypt manager comes from the application and is initialized before any login is
		// possible; a failure here is only printed, and the screen carries on.
		encryptMgr = app.getAdapter(EncryptManager.class);
		try {
			encryptMgr.initEncrypt();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// setCompoundDrawables draws nothing without bounds, so both arrows get their minimum size
		// once here and are reused by every toggle of the role list.
		downdrawable = getResources().getDrawable(R.drawable.icon_dropdown);
		updrawable = getResources().getDrawable(R.drawable.icon_up);
		downdrawable.setBounds(0, 0, downdrawable.getMinimumWidth(),
				downdrawable.getMinimumHeight());
		updrawable.setBounds(0, 0, updrawable.getMinimumWidth(),
				updrawable.getMinimumHeight());
		et_login_tel.setText(Settings.getLoginUser());
		et_login_pwd.setText(Settings.getPwd());

		// 0-取消，1司机，2商户
		if (Settings.getUsertype().equals("1")) {
			usertype = "1";
			tv_login_drop.setText(tv_login_carer.getText().toString());
		} else if (Settings.getUsertype().equals("2")) {
			usertype = "2";
			tv_login_drop.setText(tv_login_bussiness.getText().toString());
		}
		addLayoutListener(ll_main, tv_login_getpwd);
	}

	// 监听软键盘的弹出，弹出时隐藏头像
	public void addLayoutListener(final View main, final View scroll) {
		main.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {
						Rect rect = new Rect();
						main.getWindowVisibleDisplayFrame(rect);
						// While the keyboard is up, the visible frame's bottom sits above the root
						// height. A gap over 150 pixels hides the face image: root 1920 with
						// bottom 1100 gives 820 and hides it, and bottom 1920 gives 0 and shows
						// it.
						if (main.getRootView().getHeight() - rect.bottom > 150) {
							iv_login_face.setVisibility(View.GONE);
						} else {
							iv_login_face.setVisibility(View.VISIBLE);
						}
					}
				});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both bar runnables re-post themselves, so they are removed here to stop callbacks after
		// the activity is destroyed.
		mHandler.removeCallbacks(mRunnable);
		mHandler.removeCallbacks(mRunnable1);
	}

	public void onClick(View arg0) {
		Intent intent = new Intent();
		switch (arg0.getId()) {
		case R.id.tv_login_getpwd:
			intent.setClass(this, ForgetPwd1Activity.class);
			startActivity(intent);
			break;
		case R.id.tv_login_regist:
			intent.setClass(this, RegisterActivity.class);
			startActivity(intent);
			break;
		case R.id.iv_login_exit:
			finish();
			break;
		case R.id.btn_login:
			// 登录事件
			if (StringUtil.isEmpty(et_login_tel.getText().toString())) {
				ToastUtil.showShort(getApplicationContext(), "登录账号不能为空");
				return;
			}
			if (StringUtil.isEmpty(et_login_pwd.getText().toString())) {
				ToastUtil.showShort(getApplicationContext(), "登录密码不能为空");
				return;
			}

			if (!StringUtil.isPassWord(et_login_pwd.getText().toString())) {
				ToastUtil.showShort(getApplicationContext(), "8-24位字母，数字或符号组合");
				return;
			}
			// 未选择登录身份时提示
			if (StringUtil.isEmpty(tv_login_drop.getText().toString())) {
				ToastUtil.showShort(getApplicationContext(), "请选择您登录的身份");
				return;
			}
			// The dialog stays up until one of the doLogin callbacks dismisses it.
			myDialog = ProgressDialog.show(LoginActivity.this, "", "正在加载..",
					true);
			doLogin(RequestParamesUtil.getUserLogin(encryptMgr, et_login_tel
					.getText().toString(), et_login_pwd.getText().toString(),
					usertype, Settings.getCid()));
			break;
		// 0-取消，1司机，2商户
		case R.id.tv_login_drop:
			// Toggles the role list and swaps the arrow to match: open shows the up arrow, closed
			// the down arrow.
			if (ll_login_role.getVisibility() == View.VISIBLE) {
				ll_login_role.setVisibility(View.INVISIBLE);
				tv_login_drop.setCompoundDrawables(null, null, downdrawable,
						null);
			} else {
				tv_login_drop
						.setCompoundDrawables(null, null, updrawable, null);
				ll_login_role.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.tv_login_carer:
			tv_login_drop.setCompoundDrawables(null, null, downdrawable, null);
			tv_login_drop.setText(tv_login_carer.getText().toString());
			// Picking a role hides the list with GONE, while the toggle above uses INVISIBLE; both
			// are not VISIBLE, so the next tap on the selector reopens it.
			ll_login_role.setVisibility(View.GONE);
			usertype = "1";
			break;
		case R.id.tv_login_bussiness:
			tv_login_drop.setCompoundDrawables(null, null, downdrawable, null);
			tv_login_drop.setText(tv_login_bussiness.getText().toString());
			ll_login_role.setVisibility(View.GONE);
			usertype = "2";
			break;
		}
	}

	/**
	 * 
	 * <li>描述：登录
	 * 
	 * @param reqJson
	 */
	public void doLogin(String reqJson) {
		// The request string goes out as the single reqJson parameter of a GET, and onSuccess
		// receives the reply as a ResponseParams4UserLogin.
		RequestParams params = new RequestParams();
		params.put("reqJson", reqJson);
		HttpClient.get("https://api.example/advertisement-app/app/appbase", params,
				new MyJsonHttpResponseHandler<ResponseParams4UserLogin>(this) {
					@SuppressWarnings("deprecation")
					@Override
					public void onSuccess(ResponseParams4UserLogin res) {
						myDialog.dismiss();
						// Only retCode "0000" counts as success; any other code shows the reply's
						// retMsg and leaves the screen open for another try.
						if (res.getRetCode().equals("0000")) {
							// 将用户信息存在本地
							if (res.getCarowner() != null) {
								Settings.setCartype(res.getCarowner()
										.getCartype());
								Settings.setCityid(res.getCarowner().getCityid());
								Settings.setLatitude(res.getCarowner()
										.getLastlatitude());
								Settings.setLongitude(res.getCarowner()
										.getLastlongitude());
								Settings.setBankno(res.getCarowner()
										.getBankcard());
								Settings.setAccountid(res.getCarowner()
										.getAccountid());
								Settings.setCarname(res.getCarowner()
										.getCarname());
							}
							Settings.setCarid(res.getCustomuser().getCarid());
							Settings.setAgentid(res.getCustomuser()
									.getAgentid());
							Settings.setUserid(res.getCustomuser().getUserid());
							// The saved account is the typed text, which initData puts back into
							// the phone field on the next visit.
							Settings.setLoginUser(et_login_tel.getText().toString());
							// The stored usertype comes from the reply and later decides
							// MainActivity's tabs and the role this screen preselects.
							Settings.setUsertype(res.getCustomuser()
									.getUsertype());
							Settings.setPwd(""); // 密码不存本地，下次启动不回填
							Settings.setState(res.getCustomuser().getState());
							Settings.setIslogin("true");

							// Starting MainActivity and then finishing removes the login screen
							// from the back stack.
							Intent intent = new Intent(LoginActivity.this,
									MainActivity.class);
							startActivity(intent);
							finish();
						} else {
							ToastUtil.showShort(getApplicationContext(),
									res.getRetMsg());
						}
					}

					@Override
					public void onFailure() {
						myDialog.dismiss();
						ToastUtil.showShort(getApplicationContext(), "请求失败");
					}
				});
	}
}
