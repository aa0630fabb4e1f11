/*
 * Shows the user's account balance and profit breakdown, and routes to account settings,
 * withdrawal and deposit payment. Each onResume calls getAccountMoney, and only when that returns
 * retCode "0000" with an account does it call getMyEarns, so profit figures refresh only after a
 * balance has been shown. tv_money doubles as state: the withdraw and deposit handlers read the
 * balance back from its displayed text rather than from a field. They therefore depend on the last
 * successful balance query.
 */
package com.vellarex.gad.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.vellarex.gad.R;
import com.vellarex.gad.bean.BaseActivity;
import com.vellarex.gad.bean.ResponseParams4MyAccount;
import com.vellarex.gad.bean.ResponseParams4MyProfit;
import com.vellarex.gad.common.Settings;
import com.vellarex.gad.https.HttpClient;
import com.vellarex.gad.https.MyJsonHttpResponseHandler;
import com.vellarex.gad.utils.RequestParamesUtil;
import com.vellarex.gad.utils.StringUtil;
import com.vellarex.gad.utils.ToastUtil;

/**
 * 我的收益
 */
public class EarnsActivity extends BaseActivity implements View.OnClickListener {
	TextView tv_back;
	TextView tv_earns_money;//收益
	TextView tv_account;//账户设置
	TextView tv_money;//账户余额
	Button btn_withraw;//提现
	TextView tv_month_seeAd;//本月广告
	TextView tv_all_seeAd;//累计广告
	TextView tv_month_carorder;//本月车单
	TextView tv_all_carorder;//累计车单
	TextView tv_month_share;//本月分享
	TextView tv_all_share;//累计分享
	TextView tv_month_carall;//本月车主
	TextView tv_all_carall;//累计车主
	Button btn_bail;//缴纳保证金

	@Override
	public void initContentView() {
		setContentView(R.layout.activity_my_incom);
	}

	@Override
	public void initView() {
		tv_back=(TextView) findViewById(R.id.tv_back);//返回
		tv_earns_money=(TextView) findViewById(R.id.tv_earns_money);//收益
		tv_account=(TextView) findViewById(R.id.tv_account);//账户设置
		tv_money=(TextView) findViewById(R.id.tv_money);//账户余额
		btn_withraw=(Button) findViewById(R.id.btn_withraw);//提现
		
		tv_month_seeAd=(TextView) findViewById(R.id.tv_month_seeAd);//本月广告
		tv_all_seeAd=(TextView) findViewById(R.id.tv_all_seeAd);//累计广告
		tv_month_carorder=(TextView) findViewById(R.id.tv_month_carorder);//本月车单
		tv_all_carorder=(TextView) findViewById(R.id.tv_all_carorder);//累计车单
		tv_month_share=(TextView) findViewById(R.id.tv_month_share);//本月分享
		tv_all_share=(TextView) findViewById(R.id.tv_all_share);//累计分享
		tv_month_carall=(TextView) findViewById(R.id.tv_month_carall);//本月车主
		tv_all_carall=(TextView) findViewById(R.id.tv_all_carall);//累计车主
		btn_bail=(Button) findViewById(R.id.btn_bail);//缴纳保证金
		
	}

	@Override
	public void initListener() {
		tv_back.setOnClickListener(this);
		tv_account.setOnClickListener(this);
		btn_withraw.setOnClickListener(this);
		btn_bail.setOnClickListener(this);
	}

	@Override
	public void initData() {
		
		// Users whose Settings cartype is "3" get no withdraw button. INVISIBLE keeps its space in
		// the layout, so the rest of the screen does not shift.
		if(Settings.getCartype().equals("3")){//不显示提现
			btn_withraw.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		// The shared intent is filled per case; the withdraw case replaces it with a new explicit
		// one.
		Intent intent=new Intent();
		switch (v.getId()) {
		case R.id.tv_back://返回
			finish();
			break;
		case R.id.tv_account://账户设置
			intent.setClass(this, MyAccountInfoActivity.class);
			startActivity(intent);
			break;
		case R.id.btn_withraw://提现
			intent=new Intent(this,MyWithdrawActivity.class);
			// Sends the displayed balance text as "money", mapping the exact string "0.00" to "0";
			// any other text, e.g. "12.50", is passed as is.
			intent.putExtra("money",tv_money.getText().toString().equals("0.00")?"0":tv_money.getText().toString());
			startActivity(intent);
			break;
		case R.id.btn_bail://缴纳保证金
			// The deposit page opens only when the balance, converted by
			// StringUtil.parseAmountStr2Long, is at most 5000, and the shortfall up to 5000
			// becomes amt. Example: a balance converting to 3000 gives amt =
			// parseAmountStr("2000") and balance = parseAmountStr("3000"). A balance of exactly
			// 5000 still opens the page, with a zero shortfall.
			if(StringUtil.parseAmountStr2Long(tv_money.getText().toString())<=Long.parseLong("5000")){
				intent.setClass(this, MyBailPayTypeActivity.class);
				long balance=StringUtil.parseAmountStr2Long(tv_money.getText().toString());
				String amt=StringUtil.parseAmountStr(""+(Long.parseLong("5000")-balance));
				intent.putExtra("amt", amt);//缴纳金额
				intent.putExtra("balance", StringUtil.parseAmountStr(""+balance));//账户余额
				startActivity(intent);
			}else{
				ToastUtil.showShort(getApplicationContext(), "账户余额大于50元，无需缴纳保证金");
			}
			break;
		default:
			break;
		}
	}
	@Override
	protected void onResume() {
		// Querying here rather than once in initData refreshes balance and profits whenever the
		// user returns from the withdraw or deposit screens.
		super.onResume();
		getAccountMoney(RequestParamesUtil.getFuncQuerymoney(Settings.getUserid()));//查询账户余额
	}

	//查询账户余额
	public void getAccountMoney(String reqJson){
		RequestParams params = new RequestParams();
		params.put("reqJson", reqJson);
		HttpClient.get("https://app.example/advertisement-app/account/accountbase", params,
				new MyJsonHttpResponseHandler<ResponseParams4MyAccount>(this) {
					@Override
					public void onSuccess(ResponseParams4MyAccount result) {
						if (result.getRetCode().equals("0000")) {
							// A null account skips both the balance update and the profit query,
							// so the screen keeps its earlier values and shows no message.
							if (result.getAccount() != null) {
								tv_money
										.setText(StringUtil
												.parseAmountLong2Str(Long
														.parseLong(result
																.getAccount()
																.getBalance())));
								// The profit query is chained here so it runs only after a
								// successful balance query.
								getMyEarns(RequestParamesUtil.getFuncCarEarns(Settings.getUserid()));//我的收益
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
	//查询我的收益
	public void getMyEarns(String reqJson){
		RequestParams params = new RequestParams();
		params.put("reqJson", reqJson);
		HttpClient.get("https://app.example/advertisement-app/index/appindex", params,
				new MyJsonHttpResponseHandler<ResponseParams4MyProfit>(this) {
					@Override
					public void onSuccess(ResponseParams4MyProfit result) {
						if (result.getRetCode().equals("0000")) {
							if (result.getMyProfitPoJo() != null) {
								// Each profit value arrives as a numeric string and is parsed to
								// long before StringUtil.parseAmountLong2Str formats it, the same
								// conversion used for the balance.
								tv_earns_money
										.setText(StringUtil
												.parseAmountLong2Str(Long
														.parseLong(result.getMyProfitPoJo().getProfitsum())));
								tv_month_seeAd.setText(StringUtil.parseAmountLong2Str(Long
														.parseLong(result.getMyProfitPoJo().getBroworderprofit().toString())));
								tv_all_seeAd.setText(StringUtil.parseAmountLong2Str(Long
														.parseLong(result.getMyProfitPoJo().getBroworderprofitsum().toString())));
								tv_month_carorder.setText(StringUtil.parseAmountLong2Str(Long
														.parseLong(result.getMyProfitPoJo().getCarorderprofit().toString())));
								tv_all_carorder.setText(StringUtil.parseAmountLong2Str(Long
														.parseLong(result.getMyProfitPoJo().getCarorderprofitsum().toString())));
								tv_month_share.setText(StringUtil.parseAmountLong2Str(Long
														.parseLong(result.getMyProfitPoJo().getTermprofit().toString())));
								tv_all_share.setText(StringUtil.parseAmountLong2Str(Long
														.parseLong(result.getMyProfitPoJo().getTermprofitsum().toString())));
				
								// The two user counts are shown as raw strings rather than
								// formatted amounts, and a null count displays as "0".
								tv_month_carall.setText(result.getMyProfitPoJo().getAuthusers()==null?"0":result.getMyProfitPoJo().getAuthusers());
								tv_all_carall.setText(result.getMyProfitPoJo().getAuthuserssum()!=null?result.getMyProfitPoJo().getAuthuserssum():"0");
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
