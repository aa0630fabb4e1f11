/*
 * Shows one gift's details and lets the user claim it. initData reads the "giftid" extra and calls
 * doGiftInfo, whose success callback fills the views and stores agentUrl. The claim button calls
 * doGiftReceipt, which on success shows a dialog and reloads the details through doGiftInfo so the
 * counts and button state update. Both requests send a JSON string, built by RequestParamesUtil
 * from the gift id and the Settings values, as the "reqJson" parameter to the same endpoint. The
 * go-to-merchant button works only once a details response has set agentUrl.
 */
package com.vellarex.gad.activity;

import android.content.Intent;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.loopj.android.http.RequestParams;
import com.vellarex.gad.R;
import com.vellarex.gad.bean.BaseActivity;
import com.vellarex.gad.bean.ResponseParams4GiftInfo;
import com.vellarex.gad.common.Settings;
import com.vellarex.gad.https.HttpClient;
import com.vellarex.gad.https.MyJsonHttpResponseHandler;
import com.vellarex.gad.utils.RequestParamesUtil;
import com.vellarex.gad.utils.StringUtil;
import com.vellarex.gad.utils.ToastUtil;

public class TgylDetailInfoActivity extends BaseActivity implements View.OnClickListener {
	TextView tv_back;
	TextView tv_top_title;
	ImageView iv_giftPic;
	TextView tv_giftName;
	TextView tv_giftAmt;
	TextView tv_giftNum;
	TextView tv_giftRemainnum;
	TextView tv_giftCarnum;
	TextView tv_giftUsernum;
	TextView tv_giftNote;
	Button btn_free;
	Button btn_gobusiness;
	TextView tv_order_addr;
	TextView tv_carmsg;
	/**
	 * Set from the intent extra in initData and again after a successful claim; both requests use
	 * it.
	 */
	String giftid;
	/**
	 * Null until a details response succeeds; onClick refuses to open the merchant page while it
	 * is empty.
	 */
	String agentUrl;
	@Override
	public void initContentView() {

		setContentView(R.layout.activity_tgyl_detail);

	}

	@Override
	public void initView() {
		tv_back=(TextView)findViewById(R.id.tv_back);
		tv_top_title=(TextView)findViewById(R.id.tv_top_title);
		iv_giftPic =(ImageView)findViewById(R.id.iv_giftPic);
		tv_giftName =(TextView)findViewById(R.id.tv_giftName);
		tv_giftAmt=(TextView)findViewById(R.id.tv_giftAmt);
		tv_giftNum=(TextView)findViewById(R.id.tv_giftNum);
		tv_giftRemainnum=(TextView)findViewById(R.id.tv_giftRemainnum);
		tv_giftCarnum =(TextView)findViewById(R.id.tv_giftCarnum);
		tv_giftUsernum=(TextView)findViewById(R.id.tv_giftUsernum);
		tv_giftNote =(TextView)findViewById(R.id.tv_giftNote);
		btn_free=(Button)findViewById(R.id.btn_free);
		btn_gobusiness=(Button)findViewById(R.id.btn_gobusiness);
		tv_order_addr=(TextView)findViewById(R.id.tv_order_addr);
		tv_carmsg=(TextView)findViewById(R.id.tv_carmsg);
		// Lets a long gift note scroll inside its view instead of being cut off.
		tv_giftNote .setMovementMethod(ScrollingMovementMethod.getInstance());

	}

	@Override
	public void initListener() {
		// Needs initView to have run first, because these fields stay null until findViewById
		// assigns them.
		tv_back.setOnClickListener(this);
		tv_top_title.setText("礼品详情");
		btn_free.setOnClickListener(this);
		btn_gobusiness.setOnClickListener(this);

	}

	@Override
	public void initData() {
		// Calling toString on the extra throws a NullPointerException if the intent carries no
		// "giftid".
		giftid=getIntent().getStringExtra("giftid").toString();
		doGiftInfo(RequestParamesUtil.getGiftDetailInfo(giftid,Settings.getCarid(),Settings.getUserid(),Settings.getCartype()));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.tv_back :finish();
				break;
			case R.id.btn_free:
				// A cartype of "3" is stopped here before any request is sent, and a toast
				// explains that salespeople cannot claim.
				if(Settings.getCartype().equals("3")){
					ToastUtil.showShort(getApplicationContext(),"销售员不能领取");
					return;
				}
				doGiftReceipt(RequestParamesUtil.getGiftReceipt(giftid,Settings.getCarid(), Settings.getUserid(),Settings.getCartype())) ;
				break;
			case R.id.btn_gobusiness:
				// agentUrl is empty if the details request has not succeeded yet or returned no
				// URL, so the user gets a toast instead of navigation.
				if(StringUtil.isEmpty(agentUrl)){
					ToastUtil.showShort(getApplicationContext(),"商家未设置");
					return;
				}
				Intent intent=new Intent(this,SeeBusinessActivity.class);
				intent.putExtra("url",agentUrl);
				intent.putExtra("title","去商家看看");
				startActivity(intent);
				break;
		}

	}

	public void doGiftReceipt(String reqJson) {
		RequestParams params = new RequestParams() ;
		params.put("reqJson", reqJson);
		HttpClient.get("https://gad.example/advertisement-app/index/appindex", params, new MyJsonHttpResponseHandler<ResponseParams4GiftInfo>(this) {
			@Override
			public void onSuccess(ResponseParams4GiftInfo responseParams) {
				// Only "0000" counts as success; any other code shows the server's retMsg in a
				// dialog, and the details are not reloaded.
				if (responseParams.getRetCode().equals("0000")) {
					StringUtil.showDialog(TgylDetailInfoActivity.this, "领取成功，请等待收货......");
					// Refetches the details after the claim so the remaining count and the claim
					// button's state match the server.
					giftid=getIntent().getStringExtra("giftid").toString();
					doGiftInfo(RequestParamesUtil.getGiftDetailInfo(giftid,Settings.getCarid(),Settings.getUserid(),Settings.getCartype()));
				} else {
					StringUtil.showDialog(TgylDetailInfoActivity.this,responseParams.getRetMsg());

				}

			}

			@Override
			public void onFailure() {
				ToastUtil.showShort(getApplicationContext(), "请求失败");
			}

		});
	}
	public void doGiftInfo(String reqJson) {
				RequestParams params = new RequestParams() ;
				params.put("reqJson", reqJson);
				HttpClient.get("https://gad.example/advertisement-app/index/appindex", params, new MyJsonHttpResponseHandler<ResponseParams4GiftInfo>(this) {
					@Override
					public void onSuccess(ResponseParams4GiftInfo responseParams) {
						// On a non-"0000" code no view is changed, so any earlier values stay on
						// screen.
						if (responseParams.getRetCode().equals("0000")) {
							Glide.with(getApplicationContext()).load(responseParams.getGiftBase().getGiftPic()).into(iv_giftPic);
							tv_giftName.setText(responseParams.getGiftBase().getGiftName());
							tv_giftAmt.setText("礼品价值: ￥"+responseParams.getGiftBase().getGiftAmt());
							tv_giftNum.setText("赠送数量: "+responseParams.getGiftBase().getGiftNum()+"份");
							tv_giftRemainnum.setText("剩余数量: "+responseParams.getGiftBase().getGiftRemainnum()+"份");
							tv_giftCarnum.setText("您目前未使用推荐车主数量: "+responseParams.getUnauthusers());
							tv_giftUsernum.setText("普通用户数量: "+responseParams.getUnregusers());
							tv_giftNote.setText(responseParams.getGiftBase().getGiftNote());
							// Province and city names are joined directly, with no separator.
							tv_order_addr.setText(responseParams.getGiftBase().getProvinceName()+responseParams.getGiftBase().getCityName());
							agentUrl=responseParams.getGiftBase().getAgentUrl();
							tv_carmsg.setText("推荐车主"+responseParams.getGiftBase().getGiftCarnum()+"或者用户数"+responseParams.getGiftBase().getGiftUsernum());
							// An IsNolyshow of "2" greys out and disables the claim button. No
							// branch ever enables it again, so it stays disabled for the life of
							// this activity, even across reloads.
							if(responseParams.getGiftBase().getIsNolyshow().equals("2")){
								btn_free.setBackgroundResource(R.drawable.btn_grayshape);
								btn_free.setEnabled(false);
							}

							} else {
							StringUtil.showDialog(TgylDetailInfoActivity.this,responseParams.getRetMsg());
						}

					}

					@Override
					public void onFailure() {
						// Network or parse failures only show a toast and leave the current views
						// unchanged.
						ToastUtil.showShort(getApplicationContext(), "请求失败");
					}

				});
			}

}
