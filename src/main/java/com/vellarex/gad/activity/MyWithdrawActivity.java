/*
 * Lets the user request a withdrawal of account money to a bank card. initData copies the "money"
 * intent extra into the amount field's hint and loads the card number through getBankCard. The
 * all-withdrawal label fills the field from that hint minus 1.0. The confirm button opens a
 * progress dialog and then calls getwithDraw, whose handler always dismisses that dialog and, on
 * success, closes the screen. The dialog is shared state: it exists only after the confirm button
 * has been tapped.
 */
package com.vellarex.gad.activity;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.vellarex.gad.R;
import com.vellarex.gad.bean.BaseActivity;
import com.vellarex.gad.bean.BaseResponseParams;
import com.vellarex.gad.bean.ResponseParams4MyAccount;
import com.vellarex.gad.common.Settings;
import com.vellarex.gad.https.HttpClient;
import com.vellarex.gad.https.MyJsonHttpResponseHandler;
import com.vellarex.gad.utils.RequestParamesUtil;
import com.vellarex.gad.utils.StringUtil;
import com.vellarex.gad.utils.ToastUtil;

public class MyWithdrawActivity extends BaseActivity implements View.OnClickListener {
	
	TextView tv_back,tv_top_title,tv_mwb_allWithdrawal,tv_mwb_bankCard;
	EditText et_mwb_enterAmount;
	Button btn_mwf_sure;
	
	/**
	 * Stays null until the confirm button creates it, which is why getBankCard's failure path
	 * checks it before dismissing.
	 */
	ProgressDialog myDialog = null;

	@Override
	public void initContentView() {
		setContentView(R.layout.activity_my_withdraw);
	}

	@Override
	public void initView() {
		tv_back = (TextView) findViewById(R.id.tv_back);
		tv_top_title = (TextView) findViewById(R.id.tv_top_title);
		et_mwb_enterAmount = (EditText) findViewById(R.id.et_mwb_enterAmount);
		tv_mwb_allWithdrawal = (TextView) findViewById(R.id.tv_mwb_allWithdrawal);
		btn_mwf_sure = (Button) findViewById(R.id.btn_mwf_sure);
		tv_mwb_bankCard = (TextView) findViewById(R.id.tv_mwb_bankCard);
	}

	@Override
	public void initListener() {
		tv_back.setOnClickListener(this);
		tv_top_title.setText("提现");
		tv_mwb_allWithdrawal.setOnClickListener(this);
		btn_mwf_sure.setOnClickListener(this);
	}

	@Override
	public void initData() {
		// The balance is kept only in the hint, not the text, so the all-withdrawal case later
		// reads it back from getHint.
		et_mwb_enterAmount.setHint(getIntent().getStringExtra("money").toString());
		// The card lookup is keyed by Settings.getCarid, while the withdrawal itself is keyed by
		// the user id.
		String reqjson = RequestParamesUtil.getFuncCarBankCard(Settings.getCarid());
		getBankCard(reqjson);
	}
	
	
	// 提现页面加载
	public void getBankCard(String para){
		RequestParams params = new RequestParams();
		params.put("reqJson", para);
		HttpClient.get("https://app.example/advertisement-app/index/appindex", params, new MyJsonHttpResponseHandler<BaseResponseParams>(this) {
			@Override
			public void onSuccess(BaseResponseParams response) {
				if (response.getRetCode().equals("0000")) {
					
					// Only a successful response changes the card label; on an error code it keeps
					// its layout text.
					tv_mwb_bankCard.setText("银行卡号:"+response.getBankcard());
					
				} else {
					ToastUtil.showShort(MyWithdrawActivity.this.getApplicationContext(), response.getRetMsg());
				}

			}

			@Override
			public void onFailure() {
				// 加载时还未显示进度框
				if (myDialog != null) {
					myDialog.dismiss();
				}
				ToastUtil.showShort(MyWithdrawActivity.this.getApplicationContext(), "请求失败");
			}

		});
	}
	
	
	// 提现申请
	public void getwithDraw(String para){
		RequestParams params = new RequestParams();
		params.put("reqJson", para);
		HttpClient.get("https://app.example/advertisement-app/account/accountbase", params, new MyJsonHttpResponseHandler<ResponseParams4MyAccount>(this) {
			@Override
			public void onSuccess(ResponseParams4MyAccount response) {
				// Dismissed before the result check so that the dialog closes on both success and
				// error codes; this relies on onClick having created myDialog before calling this
				// method.
				myDialog.dismiss();
				if (response.getRetCode().equals("0000")) {
					
					ToastUtil.showShort(MyWithdrawActivity.this.getApplicationContext(), "已提现,等待受理");
					// A successful request closes the screen, returning the user to whatever
					// screen opened it.
					finish();
					
				} else {
					ToastUtil.showShort(MyWithdrawActivity.this.getApplicationContext(), response.getRetMsg());
				}

			}

			@Override
			public void onFailure() {
				myDialog.dismiss();
				ToastUtil.showShort(MyWithdrawActivity.this.getApplicationContext(), "请求失败");
			}

		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
			finish();	
			break;
		case R.id.tv_mwb_allWithdrawal:  //全部提现，金额减1
			// Parses the hint, so the hint must hold a plain number; for example, a hint of
			// "10.50" gives 9.5, which is rounded to 950 hundredths before formatting.
			Double oldPrice = Double.parseDouble(et_mwb_enterAmount.getHint().toString());
			Double newprice = oldPrice-1.0;
			// A balance below 1.0 makes newprice negative, so the field is left unchanged and a
			// message is shown instead.
			if(newprice<0){
				ToastUtil.showShort(MyWithdrawActivity.this.getApplicationContext(), "余额不足提现");
				return;
			}
			et_mwb_enterAmount.setText(StringUtil.parseAmountLong2Str(Math.round(newprice * 100)));
			break;
		case R.id.btn_mwf_sure:
			// The dialog is created before the request so that both callbacks of getwithDraw have
			// a dialog to dismiss.
			myDialog = ProgressDialog.show(this, "", "正在加载..", true);
			// The entered text is sent as it is, with no local check against the balance or for an
			// empty field.
			String reqjson = RequestParamesUtil.getFuncWithdraw(Settings.getUserid(), et_mwb_enterAmount.getText().toString());
			getwithDraw(reqjson);
			break;
		}
		
	}

}
