/*
 * Lets the user pay an amount by WeChat or Alipay, showing the account balance and the amount
 * passed in the intent. The radio group sets flag, and the confirm button sends a request built
 * from the amount, account id and flag to the server. On success, the Alipay path hands the
 * returned state string to PayTask on a worker thread and posts the outcome to mHandler on the
 * main thread. The WeChat path builds a PayReq from the response fields and sends it through
 * IWXAPI. Only the Alipay path reports the outcome here and closes activities.
 */
package com.vellarex.gad.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.loopj.android.http.RequestParams;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vellarex.gad.R;
import com.vellarex.gad.bean.BaseActivity;
import com.vellarex.gad.bean.BaseResponseParams;
import com.vellarex.gad.bean.ResponseParams4WechatReq;
import com.vellarex.gad.common.MyApplication;
import com.vellarex.gad.common.Settings;
import com.vellarex.gad.https.HttpClient;
import com.vellarex.gad.https.MyJsonHttpResponseHandler;
import com.vellarex.gad.utils.PayResult;
import com.vellarex.gad.utils.RequestParamesUtil;
import com.vellarex.gad.utils.StringUtil;
import com.vellarex.gad.utils.ToastUtil;

import java.util.Map;

public class MyBailPayTypeActivity extends BaseActivity implements
        View.OnClickListener {

    TextView tv_back;
    TextView tv_balance;
    TextView tv_chargemoney;
    TextView tv_top_title;
    Button btn_ok;
    RadioGroup rg_pay;
    String orderamt;
    String balance;
    String orderno;
    
    /**
     * Starts at 2, the WeChat branch, until the radio group reports a change; 1 picks Alipay. The
     * same value is sent in the request as a string.
     */
    int flag = 2;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_bail_paytype);
        // Registers this activity with MyApplication, which the Alipay success path later asks to
        // finish activities by class.
        MyApplication.getInstance().addAcitivty(this);
    }

    @Override
    public void initView() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_balance = (TextView) findViewById(R.id.tv_balance);
        tv_chargemoney = (TextView) findViewById(R.id.tv_chargemoney);
        tv_top_title = (TextView) findViewById(R.id.tv_top_title);
        tv_top_title.setText("支付方式");
        btn_ok = (Button) findViewById(R.id.btn_ok);
        rg_pay = (RadioGroup) findViewById(R.id.rg_pay);

    }

    @Override
    public void initListener() {
        tv_back.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
        rg_pay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (R.id.rb_wx == checkedId) {
                    flag = 2;

                } else if (R.id.rb_alipay == checkedId) {
                    flag = 1;
                }

            }
        });

    }

    @Override
    public void initData() {
        // Both "amt" and "balance" extras must be present; calling toString on a missing extra
        // throws a NullPointerException.
        orderamt = getIntent().getStringExtra("amt").toString();
        balance = getIntent().getStringExtra("balance").toString();
        tv_balance.setText("账户余额: " + balance);
        tv_chargemoney.setText("充值金额: " + orderamt);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.tv_back:
            finish();
            break;
        case R.id.btn_ok:
            // Both branches build the same request and differ only in the flag digit and in which
            // method handles the response.
            if (flag == 1) {
                // The amount string is passed through parseAmountStr2Long and sent back as a
                // string.
                String request9 = RequestParamesUtil.getFuncBail(StringUtil
                        .parseAmountStr2Long(orderamt) + "", Settings.getAccountid(), flag + "");
                doPay(request9);
            } else if (flag == 2) {
                String wexincharge = RequestParamesUtil.getFuncBail(
                        StringUtil.parseAmountStr2Long(orderamt) + "",
                        Settings.getAccountid(), flag + "");
                doWexin(wexincharge);
            }
            break;
        }

    }

    // 1:支付
    public void doPay(String reqJson) {
        RequestParams params = new RequestParams();
        params.put("reqJson", reqJson);
        HttpClient.get("https://api.example/advertisement-app/account/accountbase", params,
                new MyJsonHttpResponseHandler<BaseResponseParams>(this) {
                    @Override
                    public void onSuccess(BaseResponseParams response) {
                        if (response.getRetCode().equals("0000")) {
                            // The response's state field is passed to PayTask as the order string.
                            alipay(response.getState());

                        } else {
                            ToastUtil.showShort(getApplicationContext(),
                                    response.getRetMsg());

                        }
                    }

                    @Override
                    public void onFailure() {
                        ToastUtil.showShort(getApplicationContext(), "请求失败");
                    }
                });
    }

    public void alipay(final String orderInfo) {

        // payV2 blocks until the payment screen returns, so it runs on its own thread and posts
        // the result map to mHandler with what = 1.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(MyBailPayTypeActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created as a field of an activity, which is built on the main thread, so handleMessage runs
     * on the main thread and can show toasts.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
            case 1: {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult(
                        (Map<String, String>) msg.obj);

                // The value returned here is discarded.
                payResult.getResult();// 同步返回需要验证的信息

                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                    ToastUtil.showShort(getApplicationContext(), "支付成功");
                    // After success, an empty boid is written, and both this activity and
                    // AgentAddAdActivity are asked to finish.
                    Settings.setBoid("");
                    MyApplication.getInstance().finishSingleActivityByClass(
                            MyBailPayTypeActivity.class);
                    MyApplication.getInstance().finishSingleActivityByClass(
                            AgentAddAdActivity.class);
                } else {
                    ToastUtil.showShort(getApplicationContext(), "支付失败");
                }
            }
            }
        }
    };

    /**
     * Created anew for each successful WeChat response.
     */
    private IWXAPI api;

    public void doWexin(String reqJson) {
        RequestParams params = new RequestParams();
        params.put("reqJson", reqJson);
        HttpClient.get("https://api.example/advertisement-app/account/accountbase", params,
                new MyJsonHttpResponseHandler<ResponseParams4WechatReq>(this) {
                    @Override
                    public void onSuccess(ResponseParams4WechatReq response) {

                        if (response.getRetCode().equals("0000")) {
                            // The appid from the response is used to create the API, to register
                            // the app and again in the PayReq.
                            api = WXAPIFactory.createWXAPI(
                                    getApplicationContext(), response
                                            .getRespData().getAppid());
                            // 将该app注册到微信
                            api.registerApp(response.getRespData().getAppid());

                            PayReq payReq = new PayReq();

                            payReq.appId = response.getRespData().getAppid();
                            payReq.partnerId = response.getRespData()
                                    .getMch_id();
                            payReq.prepayId = response.getRespData()
                                    .getPrepay_id();
                            payReq.packageValue = response.getRespData()
                                    .getPackageValue();
                            payReq.nonceStr = response.getRespData()
                                    .getNonce_str();
                            payReq.timeStamp = response.getRespData()
                                    .getTimestamp();
                            payReq.sign = response.getRespData().getSign();

                            // Hands the request to WeChat; this class does not handle the payment
                            // result.
                            api.sendReq(payReq);

                        } else {
                            ToastUtil.showShort(getApplicationContext(),
                                    response.getRetMsg());

                        }
                    }

                    @Override
                    public void onFailure() {
                        ToastUtil.showShort(getApplicationContext(), "请求失败");
                    }
                });
    }

}
