/*
 * Lets the user choose a new password twice for the phone number received in the intent, then
 * submits it. initView fills the view fields that initListener and initData use, so it must run
 * before them. Focus listeners start a Handler loop that fills each field's progress bar and reset
 * it on blur. Text watchers update the strength icon, hint text, button background and right-hand
 * clear icon, which the touch listener uses to empty the field. onClick validates both fields, and
 * getSetPass sends the encrypted request built with the encryptMgr prepared in initData.
 */
package com.vellarex.gad.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.vellarex.gad.R;
import com.vellarex.gad.bean.BaseActivity;
import com.vellarex.gad.bean.BaseResponseParams;
import com.vellarex.gad.common.MyApplication;
import com.vellarex.gad.https.HttpClient;
import com.vellarex.gad.https.MyJsonHttpResponseHandler;
import com.vellarex.gad.utils.EncryptManager;
import com.vellarex.gad.utils.RequestParamesUtil;
import com.vellarex.gad.utils.StringUtil;
import com.vellarex.gad.utils.ToastUtil;

public class ForgetSetPasswordActivity extends BaseActivity implements View.OnClickListener {

	TextView tv_back;
	Button btn_setpass;
	EditText et_setpass_pwd, et_setpass_againpwd;
	// 输入框获取焦点时显示的进度条
	ProgressBar pb_progress_bar1, pb_progress_bar2;
	// 设置密码界面手机号码
	String mobileno;

	TextView tv_setpass_msg, tv_setpass_againmsg;
	/**
	 * Shows the strength icon for the first field only; afterTextChanged picks low, mid or high
	 * from StringUtil.PasswordStrong, and icon_passno once that field is empty.
	 */
	ImageView iv_passno;
	/**
	 * Taken from the application in initData and passed to RequestParamesUtil.setPwd; if
	 * initEncrypt throws, the error is only printed and this same instance is still used on
	 * submit.
	 */
	private EncryptManager encryptMgr;
	private MyApplication app;
	ProgressDialog myDialog = null;

	/**
	 * Handler:在主线程执行进度条的Runnable
	 */
	private Handler mHandler = new Handler();

	@Override
	public void initContentView() {
		setContentView(R.layout.activity_setpwd);
		// Registering here lets the clearActivity call in getSetPass reach this screen along with
		// the others that registered.
		MyApplication.getInstance().addAcitivty(this);

	}

	@Override
	public void initView() {
		tv_back = (TextView) findViewById(R.id.tv_back);
		et_setpass_pwd = (EditText) findViewById(R.id.et_setpass_pwd);
		et_setpass_againpwd = (EditText) findViewById(R.id.et_setpass_againpwd);
		pb_progress_bar1 = (ProgressBar) findViewById(R.id.pb_progress_bar1);
		pb_progress_bar2 = (ProgressBar) findViewById(R.id.pb_progress_bar2);
		btn_setpass = (Button) findViewById(R.id.btn_setpass);
		tv_setpass_msg = (TextView) findViewById(R.id.tv_setpass_msg);
		tv_setpass_againmsg = (TextView) findViewById(R.id.tv_setpass_againmsg);
		iv_passno = (ImageView) findViewById(R.id.iv_passno);
	}

	@Override
	public void initListener() {
		getEditaddchange(et_setpass_pwd);
		getEditaddchange(et_setpass_againpwd);
		getOnTouch(et_setpass_pwd);
		getOnTouch(et_setpass_againpwd);
		btn_setpass.setOnClickListener(this);
		tv_back.setOnClickListener(this);
		// 设置密码
		et_setpass_pwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					// Starts filling pb_progress_bar1 from its current value; because blur resets
					// it to 0, each focus fills from 0 to 100 in 100 steps about 2 ms apart.
					mHandler.post(mRunnable);

					// The clear icon appears only when there is text to clear, which keeps it in
					// step with the text watcher.
					if (!et_setpass_pwd.getText().toString().equals("")) {
						Drawable icon_close = getResources().getDrawable(R.drawable.icon_close);
						// 必须设置图片大小，否则不显示
						icon_close.setBounds(0, 0, icon_close.getMinimumWidth(), icon_close.getMinimumHeight());
						et_setpass_pwd.setCompoundDrawables(null, null, icon_close, null);
					}
					// The hint is blanked on focus and is not restored anywhere in this class.
					et_setpass_pwd.setHint("");
					tv_setpass_msg.setVisibility(View.VISIBLE);
					tv_setpass_msg.setTextColor(getResources().getColor(R.color.orange));

				} else {
					if (et_setpass_pwd.getText().toString().equals("")) {
						// INVISIBLE keeps the message's space in the layout, while the confirm
						// field uses GONE and gives its space up.
						tv_setpass_msg.setVisibility(View.INVISIBLE);
					} else {
						tv_setpass_msg.setVisibility(View.VISIBLE);
						tv_setpass_msg.setTextColor(getResources().getColor(R.color.gray_line));

					}
					pb_progress_bar1.setProgress(0);
					// Without removing the callback, a fill that is still running would keep
					// stepping the bar after it was reset to 0.
					mHandler.removeCallbacks(mRunnable);
					// With the right drawable gone, getOnTouch returns early, so tapping the icon
					// area of an unfocused field clears nothing.
					et_setpass_pwd.setCompoundDrawables(null, null, null, null);
				}
			}
		});

		// Same focus behaviour for the confirm field, driven by mRunnable1 and pb_progress_bar2.
		et_setpass_againpwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					mHandler.post(mRunnable1);

					if (!et_setpass_againpwd.getText().toString().equals("")) {
						Drawable icon_close = getResources().getDrawable(R.drawable.icon_close);
						// 必须设置图片大小，否则不显示
						icon_close.setBounds(0, 0, icon_close.getMinimumWidth(), icon_close.getMinimumHeight());
						et_setpass_againpwd.setCompoundDrawables(null, null, icon_close, null);
					}
					et_setpass_againpwd.setHint("");
					tv_setpass_againmsg.setVisibility(View.VISIBLE);
					tv_setpass_againmsg.setTextColor(getResources().getColor(R.color.orange));
				} else {
					if (et_setpass_againpwd.getText().toString().equals("")) {
						tv_setpass_againmsg.setVisibility(View.GONE);
					} else {
						tv_setpass_againmsg.setVisibility(View.VISIBLE);
						tv_setpass_againmsg.setTextColor(getResources().getColor(R.color.gray_line));
					}

					pb_progress_bar2.setProgress(0);
					mHandler.removeCallbacks(mRunnable1);
					et_setpass_againpwd.setCompoundDrawables(null, null, null, null);
				}
			}
		});
	}

	/**
	 * 监听EditText变化
	 */
	public void getEditaddchange(final EditText editText) {
		editText.addTextChangedListener(new TextWatcher() {
			// 编辑字符串之后的一些处理操作
			@Override
			public void afterTextChanged(Editable s) {

				// Both fields share this watcher, so the id decides the branch: the first field
				// updates the strength icon, and the confirm field updates its message. An
				// unexpected strength value leaves the icon as it was.
				if (editText.getId() == R.id.et_setpass_pwd) {
					if (StringUtil.PasswordStrong(et_setpass_pwd.getText().toString()).equals("弱")) {
						iv_passno.setImageDrawable(getResources().getDrawable(R.drawable.icon_passlow));
					} else if (StringUtil.PasswordStrong(et_setpass_pwd.getText().toString()).equals("中")) {
						iv_passno.setImageDrawable(getResources().getDrawable(R.drawable.icon_passmid));
					} else if (StringUtil.PasswordStrong(et_setpass_pwd.getText().toString()).equals("强")) {
						iv_passno.setImageDrawable(getResources().getDrawable(R.drawable.icon_passhigh));
					}
				} else {
					// The message checks only the confirm field's format, not whether it matches
					// the first field; a mismatch is reported only on submit.
					if (!StringUtil.isPassWord(et_setpass_againpwd.getText().toString())) {
						tv_setpass_againmsg.setText("8-24位字母，数字或符号组合");
					} else {
						tv_setpass_againmsg.setText("有效密码");
					}
					
				}

				// Any non-empty text switches the button to the active background and shows the
				// clear icon, even if the change came from code while the field had no focus.
				if (!s.toString().equals("")) {
					btn_setpass.setBackgroundResource(R.drawable.btn_login);
					Drawable icon_close = getResources().getDrawable(R.drawable.icon_close);
					// 必须设置图片大小，否则不显示
					icon_close.setBounds(0, 0, icon_close.getMinimumWidth(), icon_close.getMinimumHeight());
					editText.setCompoundDrawables(null, null, icon_close, null);
				} else {
					// 两个输入框都为空时按钮才变灰，第一个输入框为空时强度图标才复位
					if (et_setpass_pwd.getText().toString().equals("") && et_setpass_againpwd.getText().toString().equals(""))
						btn_setpass.setBackgroundResource(R.drawable.btn_unlogin);
					editText.setCompoundDrawables(null, null, null, null);
					if (editText.getId() == R.id.et_setpass_pwd)
						iv_passno.setImageDrawable(getResources().getDrawable(R.drawable.icon_passno));
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}
		});
	}

	/**
	 * 点击右侧图标清除EditText内容
	 */
	public void getOnTouch(final EditText editText) {
		editText.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// Index 2 of getCompoundDrawables is the right-hand drawable, which is the clear
				// icon set by the focus and text listeners.
				Drawable icon_close = editText.getCompoundDrawables()[2];
				if (icon_close == null)
					return false;
				// Acting only on ACTION_UP clears the field once per tap. Returning false in every
				// case lets the EditText still move the cursor and take focus.
				if (event.getAction() != MotionEvent.ACTION_UP)
					return false;
				// 点击清除EditText内容
				if (event.getX() > editText.getWidth() - editText.getPaddingRight() - icon_close.getIntrinsicWidth()) {
					// Example: a width of 600, right padding of 20 and icon width of 48 give a hit
					// zone of x > 532. Emptying the text runs afterTextChanged's empty branch,
					// which removes the icon and may grey the button.
					editText.setText("");
				}
				return false;
			}
		});
	}

	@Override
	public void initData() {
		// Both fields start without a clear icon, whatever the layout sets, until they gain text
		// or focus.
		et_setpass_pwd.setCompoundDrawables(null, null, null, null);
		et_setpass_againpwd.setCompoundDrawables(null, null, null, null);
		// getStringExtra returns null when the extra is missing, so toString() would throw here.
		mobileno = getIntent().getStringExtra("mobileno").toString();
		app = (MyApplication) getApplication();
		encryptMgr = app.getAdapter(EncryptManager.class);
		try {
			encryptMgr.initEncrypt();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runnable:进度条变化
	 */
	private Runnable mRunnable = new Runnable() {
		// Each run adds 1 and reposts itself after 2 ms until the progress reaches 100. The focus
		// listener removes it early on blur.
		@SuppressWarnings("static-access")
		@Override
		public void run() {
			pb_progress_bar1.incrementProgressBy(1);
			if (pb_progress_bar1.getProgress() < 100) {
				mHandler.postDelayed(this, 2);
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 释放Runnable
		mHandler.removeCallbacks(mRunnable);
		mHandler.removeCallbacks(mRunnable1);
	}

	/**
	 * Runnable:进度条变化
	 */
	private Runnable mRunnable1 = new Runnable() {
		@Override
		public void run() {
			pb_progress_bar2.incrementProgressBy(1);
			if (pb_progress_bar2.getProgress() < 100) {
				mHandler.postDelayed(this, 2);
			}
		}
	};

	/**
	 * 提交新密码
	 */
	public void getSetPass(String reqJson) {
		RequestParams params = new RequestParams();
		params.put("reqJson", reqJson);
		// The whole request travels in one reqJson parameter. On return code "0000" every
		// registered activity is cleared; any other code shows the server's message.
		HttpClient.get("https://api.example/advertisement-app/app/appbase", params, new MyJsonHttpResponseHandler<BaseResponseParams>(this) {
			@Override
			public void onSuccess(BaseResponseParams t) {
				if (t.getRetCode().equals("0000")) {
					MyApplication.getInstance().clearActivity();
				} else {
					ToastUtil.showShort(getApplicationContext(), t.getRetMsg());
				}
			}

			@Override
			public void onFailure() {
				ToastUtil.showShort(getApplicationContext(), "请求失败");
			}
		});
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.tv_back:
			finish();
			break;
		case R.id.btn_setpass:
			// The checks run in order: first field empty, first format, confirm empty, confirm
			// format, then equality. Only the first failing check shows a toast, and nothing is
			// sent.
			if (StringUtil.isEmpty(et_setpass_pwd.getText().toString())) {
				ToastUtil.showShort(getApplicationContext(), "密码不能为空");
			} else if (!StringUtil.isPassWord(et_setpass_pwd.getText().toString())) {
				ToastUtil.showShort(getApplicationContext(), "8-24位字母，数字或符号组合");
			} else if (StringUtil.isEmpty(et_setpass_againpwd.getText().toString())) {
				ToastUtil.showShort(getApplicationContext(), "确认密码不能为空");
			} else if (!StringUtil.isPassWord(et_setpass_againpwd.getText().toString())) {
				ToastUtil.showShort(getApplicationContext(), "8-24位字母，数字或符号组合");
			} else if (!(et_setpass_pwd.getText().toString()).equals(et_setpass_againpwd.getText().toString())) {
				ToastUtil.showShort(getApplicationContext(), "两次密码不一致");
			} else {
				// By this point both texts are equal, so sending the confirm text is the same as
				// sending the first. A missing usertype extra makes toString() throw.
				getSetPass(RequestParamesUtil.setPwd(encryptMgr, mobileno, et_setpass_againpwd.getText().toString(), getIntent().getStringExtra("usertype").toString()));
			}
			break;
		}

	}
}
