/*
 * Lets a logged-in user change their password through three fields: old, new and confirmation.
 * Each field gets a floating label, a right-hand clear icon and a progress bar that animates while
 * the field has focus. Focus listeners start and stop the three Runnables on the shared mHandler.
 * Text watchers refresh the validity labels and the clear icon, and touch listeners empty a field
 * when its icon is tapped. The submit click validates the fields in a fixed order, builds a
 * request through encryptMgr (which initData must prepare first) and sends it. On success the app
 * goes back to the login screen with the stored password and login flag blanked.
 */
package com.vellarex.gad.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.vellarex.gad.R;
import com.vellarex.gad.bean.BaseActivity;
import com.vellarex.gad.bean.BaseResponseParams;
import com.vellarex.gad.common.MyApplication;
import com.vellarex.gad.common.Settings;
import com.vellarex.gad.https.HttpClient;
import com.vellarex.gad.https.MyJsonHttpResponseHandler;
import com.vellarex.gad.utils.EncryptManager;
import com.vellarex.gad.utils.RequestParamesUtil;
import com.vellarex.gad.utils.StringUtil;
import com.vellarex.gad.utils.ToastUtil;

public class UpdatePasswordActivity extends BaseActivity implements View.OnClickListener {
    TextView tv_back;
    EditText et_setpass_old, et_setpass_pwd, et_setpass_againpwd;

    ProgressBar pb_progress_bar1, pb_progress_bar2, pb_progress_bar3;

    /**
     * Shared by all three progress runnables and the focus listeners, so one removeCallbacks per
     * runnable in onDestroy stops every pending animation step.
     */
    private Handler mHandler = new Handler();

    //设置第一个进度条
    private Runnable mRunnable = new Runnable() {

        // Fills the new-password bar one step per run. Starting from 0 it takes 100 runs, at least
        // about 200 ms, to reach 100, and then it stops re-posting itself. The new-password focus
        // listener starts it and resets the bar to 0 when focus leaves.
        public void run() {
            //每次执行,进度条增加1,未满则2毫秒后再执行
            pb_progress_bar1.incrementProgressBy(1);
            if (pb_progress_bar1.getProgress() < 100) {
                mHandler.postDelayed(this, 2);
            }
        }
    };

    //设置第二个进度条
    private Runnable mRunnable1 = new Runnable() {
        // The same animation for the confirmation field's bar, started and stopped by that field's
        // focus listener.
        public void run() {
            //每次执行,进度条增加1,未满则2毫秒后再执行
            pb_progress_bar2.incrementProgressBy(1);
            if (pb_progress_bar2.getProgress() < 100) {
                mHandler.postDelayed(this, 2);
            }
        }
    };

    //设置第三个进度条
    private Runnable mRunnable2 = new Runnable() {
        // The same animation for the old-password field's bar.
        public void run() {
            //每次执行,进度条增加1,未满则2毫秒后再执行
            pb_progress_bar3.incrementProgressBy(1);
            if (pb_progress_bar3.getProgress() < 100) {
                mHandler.postDelayed(this, 2);
            }
        }
    };

    Button btn_setpass;
    private MyApplication app;
    private EncryptManager encryptMgr;


    TextView tv_setpass_msg, tv_setpass_againmsg, tv_setpass_old;

    /**
     * Pending runnables are removed so that a half-filled bar does not keep re-posting itself and
     * touching views after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacks(mRunnable);
        mHandler.removeCallbacks(mRunnable1);
        mHandler.removeCallbacks(mRunnable2);
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_updatepwd);
        // Registering here lets clearActivity in getSetPass close this screen along with the
        // others before the login screen opens.
        MyApplication.getInstance().addAcitivty(this);
    }

    @Override
    public void initView() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        et_setpass_pwd = (EditText) findViewById(R.id.et_setpass_pwd);
        et_setpass_againpwd = (EditText) findViewById(R.id.et_setpass_againpwd);
        et_setpass_old = (EditText) findViewById(R.id.et_setpass_old);

        pb_progress_bar1 = (ProgressBar) findViewById(R.id.pb_progress_bar1);
        pb_progress_bar2 = (ProgressBar) findViewById(R.id.pb_progress_bar2);
        pb_progress_bar3 = (ProgressBar) findViewById(R.id.pb_progress_bar3);

        btn_setpass = (Button) findViewById(R.id.btn_setpass);

        tv_setpass_msg = (TextView) findViewById(R.id.tv_setpass_msg);
        tv_setpass_againmsg = (TextView) findViewById(R.id.tv_setpass_againmsg);
        tv_setpass_old = (TextView) findViewById(R.id.tv_setpass_old);
    }

    @Override
    public void initListener() {
        getEditaddchange(et_setpass_pwd);
        getEditaddchange(et_setpass_againpwd);
        getEditaddchange(et_setpass_old);

        getOnTouch(et_setpass_pwd);
        getOnTouch(et_setpass_againpwd);
        getOnTouch(et_setpass_old);
        btn_setpass.setOnClickListener(this);
        tv_back.setOnClickListener(this);
        // On focus, the bar starts animating, the hint is cleared and the label turns orange; the
        // clear icon appears only if the field already holds text. On losing focus, the label
        // stays visible, in grey, only while text remains. The bar is reset to 0 and its runnable
        // is removed so it cannot keep filling. As a result, each new focus animates from empty.
        et_setpass_old.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mHandler.post(mRunnable2);
                    if (!et_setpass_old.getText().toString().equals("")) {
                        Drawable drawable = getResources().getDrawable(R.drawable.icon_close);
                        //这一步必须要做,否则不会显示.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        et_setpass_old.setCompoundDrawables(null, null, drawable, null);//只放右边
                    }
                    et_setpass_old.setHint("");

                    tv_setpass_old.setVisibility(View.VISIBLE);
                    tv_setpass_old.setTextColor(getResources().getColor(R.color.orange));
                } else {
                    if (et_setpass_old.getText().toString().equals("")) {
                        tv_setpass_old.setVisibility(View.INVISIBLE);
                    } else {
                        tv_setpass_old.setVisibility(View.VISIBLE);
                        tv_setpass_old.setTextColor(getResources().getColor(R.color.gray_line));
                    }
                    pb_progress_bar3.setProgress(0);
                    mHandler.removeCallbacks(mRunnable2);
                    et_setpass_old.setCompoundDrawables(null, null, null, null);
                }
            }
        });
        // The same focus behaviour for the new-password field, paired with mRunnable,
        // pb_progress_bar1 and tv_setpass_msg.
        et_setpass_pwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mHandler.post(mRunnable);
                    if (!et_setpass_pwd.getText().toString().equals("")) {
                        Drawable drawable = getResources().getDrawable(R.drawable.icon_close);
                        //这一步必须要做,否则不会显示.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        et_setpass_pwd.setCompoundDrawables(null, null, drawable, null);//只放右边
                    }
                    et_setpass_pwd.setHint("");

                    tv_setpass_msg.setVisibility(View.VISIBLE);
                    tv_setpass_msg.setTextColor(getResources().getColor(R.color.orange));
                } else {
                    if (et_setpass_pwd.getText().toString().equals("")) {
                        tv_setpass_msg.setVisibility(View.INVISIBLE);
                    } else {
                        tv_setpass_msg.setVisibility(View.VISIBLE);
                        tv_setpass_msg.setTextColor(getResources().getColor(R.color.gray_line));
                    }
                    pb_progress_bar1.setProgress(0);
                    mHandler.removeCallbacks(mRunnable);
                    et_setpass_pwd.setCompoundDrawables(null, null, null, null);
                }
            }
        });
        // The same again for the confirmation field, paired with mRunnable1, pb_progress_bar2 and
        // tv_setpass_againmsg.
        et_setpass_againpwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mHandler.post(mRunnable1);
                    if (!et_setpass_againpwd.getText().toString().equals("")) {
                        Drawable drawable = getResources().getDrawable(R.drawable.icon_close);
                        //这一步必须要做,否则不会显示.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        et_setpass_againpwd.setCompoundDrawables(null, null, drawable, null);//只放右边
                    }
                    et_setpass_againpwd.setHint("");

                    tv_setpass_againmsg.setVisibility(View.VISIBLE);
                    tv_setpass_againmsg.setTextColor(getResources().getColor(R.color.orange));
                } else {
                    if (et_setpass_againpwd.getText().toString().equals("")) {
                        tv_setpass_againmsg.setVisibility(View.INVISIBLE);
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
     * Attaches one watcher per field. Whichever field changed, both the new and the confirmation
     * labels are re-checked with StringUtil.isPassWord, so each label follows its own field's
     * current text. The old-password label text is never changed here.
     */
    public void getEditaddchange(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The hint text describes 8 to 24 letters, digits or symbols; the actual rule is
                // whatever isPassWord applies.
                if (!StringUtil.isPassWord(et_setpass_againpwd.getText().toString())) {
                    tv_setpass_againmsg.setText("8-24位字母，数字或符号组合");
                } else {
                    tv_setpass_againmsg.setText("有效密码");
                }
                if (!StringUtil.isPassWord(et_setpass_pwd.getText().toString())) {
                    tv_setpass_msg.setText("8-24位字母，数字或符号组合");
                } else {
                    tv_setpass_msg.setText("有效密码");
                }

                // The button background and the clear icon follow only the field just edited.
                // Typing in any field makes the button look active, and emptying that field greys
                // it out even if the other fields still hold text. The button stays clickable
                // either way, because onClick does its own checks.
                if (!s.toString().equals("")) {
                    btn_setpass.setBackgroundResource(R.drawable.btn_login);
                    // setCompoundDrawables draws the drawable at its current bounds, and a freshly
                    // loaded drawable has none, hence the setBounds call that follows.
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_close);
                    //这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    editText.setCompoundDrawables(null, null, drawable, null);//只放右边
                } else {
                    btn_setpass.setBackgroundResource(R.drawable.btn_unlogin);
                    editText.setCompoundDrawables(null, null, null, null);
                }
            }
        });
    }


    /**
     * Treats a tap on the right-hand icon as a request to clear the field. Index 2 of
     * getCompoundDrawables is the right drawable, so fields without the icon are ignored. The hit
     * zone starts at the width minus the right padding minus the icon's intrinsic width. For
     * example, 600 - 20 - 48 = 532, so an up event at x 540 clears the text and one at x 500 does
     * not.
     */
    public void getOnTouch(final EditText editText) {
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Drawable drawable = editText.getCompoundDrawables()[2];
                //如果右边没有图片，不再处理
                if (drawable == null)
                    return false;
                //如果不是抬起事件，不再处理
                if (event.getAction() != MotionEvent.ACTION_UP)
                    return false;
                if (event.getX() > editText.getWidth()
                        - editText.getPaddingRight()
                        - drawable.getIntrinsicWidth()) {
                    // Setting empty text fires the watcher above, which removes the icon and gives
                    // the button its inactive background.
                    editText.setText("");
                }
                // Returning false always leaves the event to the EditText, so focus and cursor
                // handling still happen, including on the tap that clears.
                return false;
            }
        });
    }

    /**
     * Fields start without a clear icon; the watchers and focus listeners add it later. encryptMgr
     * is taken from the application and initialised here. A failure is only printed, and the
     * submit path still uses the same instance.
     */
    @Override
    public void initData() {
        et_setpass_pwd.setCompoundDrawables(null, null, null, null);
        et_setpass_old.setCompoundDrawables(null, null, null, null);
        et_setpass_againpwd.setCompoundDrawables(null, null, null, null);
        app = (MyApplication) getApplication();
        encryptMgr = app.getAdapter(EncryptManager.class);
        try {
            encryptMgr.initEncrypt();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the prepared string as the single reqJson parameter. A retCode of "0000" is the only
     * branch treated as success: the registered activities are closed, the login screen is
     * started, and the stored password and login flag are set to empty strings. Any other code
     * shows the server's retMsg, and a transport failure shows a generic toast.
     */
    public void getSetPass(String reqJson) {
        RequestParams params = new RequestParams();
        params.put("reqJson", reqJson);
        HttpClient.get("https://app.example/advertisement-app/app/appbase", params, new MyJsonHttpResponseHandler<BaseResponseParams>(this) {
            @Override
            public void onSuccess(BaseResponseParams responseParams) {
                if (responseParams.getRetCode().equals("0000")) {
                    MyApplication.getInstance().clearActivity();
                    Intent intent = new Intent(UpdatePasswordActivity.this, LoginActivity.class);
                    startActivity(intent);
                    Settings.setPwd("");
                    Settings.setIslogin("");
                } else {
                    ToastUtil.showShort(getApplicationContext(), responseParams.getRetMsg());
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
            case R.id.btn_setpass:
                // Checks stop at the first problem, in this order: old password empty, new
                // password empty or rejected by isPassWord, confirmation empty or rejected, then
                // the two new entries differing. The old password is only checked for being empty.
                if (StringUtil.isEmpty(et_setpass_old.getText().toString())) {
                    ToastUtil.showShort(getApplicationContext(), "密码不能为空");
                } else if (StringUtil.isEmpty(et_setpass_pwd.getText().toString())) {
                    ToastUtil.showShort(getApplicationContext(), "密码不能为空");
                } else if (!StringUtil.isPassWord(et_setpass_pwd.getText().toString())) {
                    ToastUtil.showShort(getApplicationContext(), "8-24位字母，数字或符号组合");
                } else if (StringUtil.isEmpty(et_setpass_againpwd.getText().toString())) {
                    ToastUtil.showShort(getApplicationContext(), "确认密码不能为空");
                } else if (!StringUtil.isPassWord(et_setpass_againpwd.getText().toString())) {
                    ToastUtil.showShort(getApplicationContext(), "8-24位字母，数字或符号组合");
                } else if (!et_setpass_pwd.getText().toString().equals(et_setpass_againpwd.getText().toString())) {
                    ToastUtil.showShort(getApplicationContext(), "两次密码不一致");
                } else {
                    // Reached only when both new entries are equal, so passing the confirmation
                    // text sends the same value as the new-password field. The login user and user
                    // type come from Settings.
                    String reqJson = RequestParamesUtil.upadatePwd(encryptMgr, Settings.getLoginUser(), et_setpass_old.getText().toString(), Settings.getUsertype(), et_setpass_againpwd.getText().toString());
                    getSetPass(reqJson);
                }
                break;
            case R.id.tv_back:
                finish();
                break;
        }
    }
}
