/*
 * Checks a verification code for the phone number handed over by the previous screen. The number
 * and a server-issued randnum arrive as intent extras. Once VerifyCodeView reports a complete
 * entry, both values plus the typed code are sent, and success opens SetPasswordActivity. A
 * 60-second CountDownTimer keeps the resend link hidden until it finishes. Resending restarts the
 * timer and replaces randnum with the returned one, so later checks use the new value.
 */
package com.vellarex.gad.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.vellarex.gad.R;
import com.vellarex.gad.bean.BaseActivity;
import com.vellarex.gad.bean.BaseResponseParams;
import com.vellarex.gad.bean.ResponseParams4UserRegister;
import com.vellarex.gad.common.MyApplication;
import com.vellarex.gad.https.HttpClient;
import com.vellarex.gad.https.MyJsonHttpResponseHandler;
import com.vellarex.gad.utils.EncryptManager;
import com.vellarex.gad.utils.RequestParamesUtil;
import com.vellarex.gad.utils.ToastUtil;
import com.vellarex.gad.views.VerifyCodeView;

public class VerifyCodeActivity extends BaseActivity implements View.OnClickListener {

    TextView tv_back, tv_code_tel, tv_code_time, tv_again;

    VerifyCodeView verifycode = null;

    private CountDownTimer mCountDownTimer;
    /**
     * randnum goes out with every check; getAgainVerifyCode overwrites it after a successful
     * resend.
     */
    String randnum, mobileno;
    private MyApplication app;
    private EncryptManager encryptMgr;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_verifycode);
        MyApplication.getInstance().addAcitivty(this);
    }

    @Override
    public void initView() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        verifycode = (VerifyCodeView) findViewById(R.id.verify_code_view);
        tv_code_tel = (TextView) findViewById(R.id.tv_code_tel);
        tv_code_time = (TextView) findViewById(R.id.tv_code_time);
        tv_again = (TextView) findViewById(R.id.tv_again);
    }

    @Override
    public void initListener() {
        tv_back.setOnClickListener(this);
        tv_again.setOnClickListener(this);
        verifycode.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {

            @Override
            public void invalidContent() {
                //验证码不完整
            }

            // Fires once the view reports a complete entry. The request pairs the typed code with
            // whatever randnum is current at that moment.
            @Override
            public void inputComplete() {
                String reqJson = RequestParamesUtil.getUserRegisterVerifyCode(encryptMgr, mobileno, randnum, verifycode.getEditContent().toString());
                getVerifyCode(reqJson);
            }
        });
    }

    @Override
    public void initData() {
        // Both extras must be present, because toString() is called on each result directly.
        mobileno = getIntent().getStringExtra("mobileno").toString();
        tv_code_tel.setText(mobileno);
        randnum = getIntent().getStringExtra("randnum").toString();
        app = (MyApplication) getApplication();
        encryptMgr = app.getAdapter(EncryptManager.class);
        try {
            encryptMgr.initEncrypt();
        } catch (Exception e) {
            e.printStackTrace();
        }
        changeVerifyCodeBtnStatus();
    }

    private void changeVerifyCodeBtnStatus() {
        // Ticks every second for 60 seconds. The label shows whole seconds left by integer
        // division, so 45300 ms remaining shows 45s. The resend link is hidden on each tick and
        // shown by onFinish.
        mCountDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_code_time.setText(millisUntilFinished / 1000 + "s后 重发验证码");
                tv_again.setVisibility(View.GONE);
            }

            @Override
            public void onFinish() {
                tv_code_time.setText("0s后 ");
                tv_again.setVisibility(View.VISIBLE);
            }
        };
        mCountDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels only the most recent timer. An earlier one has already finished, since the
        // resend link that creates a new timer is visible only after onFinish.
        mCountDownTimer.cancel();
    }

    public void getVerifyCode(String reqJson) {
        RequestParams params = new RequestParams();
        params.put("reqJson", reqJson);
        HttpClient.get("https://app.example/advertisement-app/app/appbase", params, new MyJsonHttpResponseHandler<BaseResponseParams>(this) {
            @Override
            public void onSuccess(BaseResponseParams responseParams) {
                // Only "0000" moves on, and the phone number is forwarded under the same extra
                // name.
                if (responseParams.getRetCode().equals("0000")) {
                    Intent intent = new Intent(VerifyCodeActivity.this, SetPasswordActivity.class);
                    intent.putExtra("mobileno", mobileno);
                    startActivity(intent);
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

    /**
     * Asks for a new code. On success the returned randnum replaces the stored one; otherwise the
     * old value stays in use.
     */
    public void getAgainVerifyCode(String reqJson) {
        RequestParams params = new RequestParams();
        params.put("reqJson", reqJson);
        HttpClient.get("https://app.example/advertisement-app/app/appbase", params, new MyJsonHttpResponseHandler<ResponseParams4UserRegister>(this) {
            @Override
            public void onSuccess(ResponseParams4UserRegister responseParams) {
                if (responseParams.getRetCode().equals("0000")) {
                    randnum = responseParams.getRandnum();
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
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_again:
                // The timer restarts before the request is sent, so the link hides again whether
                // or not the request succeeds.
                changeVerifyCodeBtnStatus();
                String reqJson = RequestParamesUtil.getVerifyCode(encryptMgr, mobileno);
                getAgainVerifyCode(reqJson);
                break;
        }
    }
}
