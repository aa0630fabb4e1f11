/*
 * Lets the user pay an order by WeChat, Alipay or account balance, using the order number and
 * amount that arrive as "out_trade_no" and "total_amount" extras. The radio group sets flag, and
 * the confirm button branches on it. The WeChat and Alipay branches first ask the accountbase
 * endpoint for payment data, using a request JSON built by RequestParamesUtil, and then hand that
 * data to the matching SDK. The balance branch calls a server endpoint directly. Alipay runs on a
 * worker thread and reports back through mHandler. On a successful Alipay or balance payment the
 * stored boid is cleared, and both this screen and AgentAddAdActivity are closed through
 * MyApplication.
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

public class AgentPayTypeActivity extends BaseActivity implements
		View.OnClickListener {

	TextView tv_back;

	TextView tv_orderid;
	TextView tv_ordermoney;
	TextView tv_top_title;
	String orderno;
	String orderamt;
	Button btn_ok;

	/**
	 * Selected payment method: 1 is WeChat, 2 is Alipay, 3 is balance. It starts at 1, so WeChat
	 * is used if the user never changes the radio group.
	 */
	int flag = 1;
	/**
	 * Created only after the server returns WeChat payment data; it stays null for the other
	 * methods.
	 */
	private IWXAPI api;

	RadioGroup rg_pay;

	@Override
	public void initContentView() {
		setContentView(R.layout.activity_agent_paytype);
		// Registers this screen with MyApplication so the success paths can later close it by
		// class.
		MyApplication.getInstance().addAcitivty(this);
	}

	@Override
	public void initView() {

		tv_back = (TextView) findViewById(R.id.tv_back);
		tv_orderid = (TextView) findViewById(R.id.tv_orderid);
		tv_ordermoney = (TextView) findViewById(R.id.tv_ordermoney);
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

				// A checked id matching none of the three buttons leaves flag unchanged.
				if (R.id.rb_wx == checkedId) {
					flag = 1;
				} else if (R.id.rb_alipay == checkedId) {
					flag = 2;
				} else if (R.id.rb_balance == checkedId) {
					flag = 3;
				}

			}
		});
	}

	@Override
	public void initData() {
		// The order number is reused later as the boid for balance payment.
		orderno = getIntent().getStringExtra("out_trade_no").toString();
		orderamt = getIntent().getStringExtra("total_amount").toString();
		tv_orderid.setText("订单号: "+orderno);
		tv_ordermoney.setText("订单金额: "+StringUtil.parseAmountStr(orderamt));
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_ok:
			if (flag == 2) {

				doGeorge(RequestParamesUtil.getFuncAlipay(orderno, orderamt,
						"2"));

			} else if (flag == 1) {

				doWexin(RequestParamesUtil.getFuncWeixin(orderno, orderamt, "2"));

			} else if (flag == 3) {

				doBalance(orderno);

			}
			break;
		case R.id.tv_back:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * payV2 is a blocking call, so it runs on a new thread. Its result map is posted to mHandler
	 * with what = 1, so the toast and finishing happen on the main thread.
	 */
	public void alipay(final String orderInfo) {
		Runnable payRunnable = new Runnable() {

			@Override
			public void run() {
				PayTask alipay = new PayTask(AgentPayTypeActivity.this);
				Map<String, String> result = alipay.payV2(orderInfo, true);

				Message msg = new Message();
				msg.what = 1;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};

		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	public void doGeorge(String json) {

		RequestParams params = new RequestParams();
		params.put("reqJson", json);
		HttpClient.get("https://app.adplatform.example/advertisement-app/account/accountbase", params,
				new MyJsonHttpResponseHandler<BaseResponseParams>(this) {

					@Override
					public void onSuccess(BaseResponseParams p) {
						// The response's state field is passed as the order info string that
						// alipay() gives to the SDK.
						if (p.getRetCode().equals("0000")) {

							alipay(p.getState());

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

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1: {
				// Only what = 1 is ever sent, and only from alipay().
				PayResult payResult = new PayResult((Map) msg.obj);
				payResult.getResult();
				String resultStatus = payResult.getResultStatus();
				// 判断resultStatus 为9000则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					ToastUtil.showShort(getApplicationContext(), "支付成功");

					// Clearing the stored boid and then finishing both screens ends the order
					// flow. The balance success path below repeats these same steps.
					Settings.setBoid("");
					MyApplication.getInstance().finishSingleActivityByClass(
							AgentPayTypeActivity.class);
					MyApplication.getInstance().finishSingleActivityByClass(
							AgentAddAdActivity.class);

				} else {
					// 判断resultStatus 为非"9000"则代表可能支付失败
					ToastUtil.showShort(getApplicationContext(), "支付失败");
				}
				break;
			}

			}
		};
	};

	public void doBalance(String boid) {

		RequestParams params = new RequestParams();
		params.put("boid", boid);
		// The order number is sent as the boid parameter; no request JSON is built for balance
		// payments.
		HttpClient.get("https://app.adplatform.example/advertisement-app/app/user/broworder/merchantBalancePay", params,
				new MyJsonHttpResponseHandler<BaseResponseParams>(this) {

					@Override
					public void onSuccess(BaseResponseParams p) {
						// As with the other endpoints here, only retCode "0000" counts as success;
						// any other code shows the server's retMsg.
						if (p.getRetCode().equals("0000")) {
							ToastUtil.showShort(getApplicationContext(), "支付成功");

							Settings.setBoid("");

							MyApplication.getInstance().finishSingleActivityByClass(AgentPayTypeActivity.class);
							MyApplication.getInstance().finishSingleActivityByClass(AgentAddAdActivity.class);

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

	public void doWexin(String json) {

		RequestParams params = new RequestParams();
		params.put("reqJson", json);
		HttpClient.get("https://app.adplatform.example/advertisement-app/account/accountbase", params,
				new MyJsonHttpResponseHandler<ResponseParams4WechatReq>(this) {

					@Override
					public void onSuccess(ResponseParams4WechatReq req) {
						if (req.getRetCode().equals("0000")) {
							// The WeChat app id comes from the server response, and the API is
							// registered with it before sendReq. Every PayReq field is copied
							// one-to-one from respData.
							api = WXAPIFactory.createWXAPI(
									getApplicationContext(), req.getRespData()
											.getAppid());
							api.registerApp(req.getRespData().getAppid());

							PayReq r = new PayReq();
							r.appId = req.getRespData().getAppid();
							r.partnerId = req.getRespData().getMch_id();
							r.prepayId = req.getRespData().getPrepay_id();
							r.packageValue = req.getRespData().getPackageValue();
							r.nonceStr = req.getRespData().getNonce_str();
							r.timeStamp = req.getRespData().getTimestamp();
							r.sign = req.getRespData().getSign();

							// This only starts the WeChat payment. Unlike the Alipay and balance
							// paths, no success handling in this class clears the boid or closes
							// the screens for WeChat.
							api.sendReq(r);

						} else {
							ToastUtil.showShort(getApplicationContext(),
									req.getRetMsg());
						}
					}

					@Override
					public void onFailure() {
						ToastUtil.showShort(getApplicationContext(), "请求失败");
					}
				});

	}

}
