/*
 * Shows the current agent's merchant profile as a filled-in form and lets the user open
 * BusinessInfo1Activity to edit it. initData builds a request from Settings.getAgentid() through
 * RequestParamesUtil and passes it to getBusiness. getBusiness sends it with HttpClient.get and
 * fills the views found in initView from the response's agent record, so initView must have run
 * before a response arrives. The review state from the response is also stored through Settings.
 */
package com.vellarex.gad.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.vellarex.gad.utils.ToastUtil;

public class SeeBusinessInfoActivity extends BaseActivity implements View.OnClickListener {

	private MyApplication app;
	TextView tv_back,tv_top_title;
	EditText et_my_busi1comname,et_my_busi1comaddr,et_my_busi1tel,et_my_busi1linkname,et_my_busi1shuihao,et_my_busi1koul,
	et_my_busicardname,et_my_busicardno,et_my_busiwechat,et_my_busiycode;
	TextView tv_my_car_type;
	TextView tv_business_addr,tv_right;
	private EncryptManager encryptMgr;
	String adtype="",types;
	TextView tv_busi_type,tv_state;//商家类型
	private LinearLayout ll_typepublic;//对公的显示的layout
	@Override
	public void initContentView() {
		setContentView(R.layout.activity_my_seebusinessinfo);
		 MyApplication.getInstance().addAcitivty(this);
	}

	@Override
	public void initView() {
		tv_back=(TextView) findViewById(R.id.tv_back);
		tv_right=(TextView) findViewById(R.id.tv_right);
		tv_top_title=(TextView) findViewById(R.id.tv_top_title);
		 et_my_busi1comname=(EditText) findViewById(R.id.et_my_busi1comname);//商户名称
		 et_my_busi1comaddr=(EditText) findViewById(R.id.et_my_busi1comaddr);//商户地址
		 et_my_busi1tel=(EditText) findViewById(R.id.et_my_busi1tel);//电话
		 et_my_busi1linkname=(EditText) findViewById(R.id.et_my_busi1linkname);//联系人
		 et_my_busi1shuihao=(EditText) findViewById(R.id.et_my_busi1shuihao);//税号
		 et_my_busi1koul=(EditText) findViewById(R.id.et_my_busi1koul);//套餐口令
		 tv_busi_type=(TextView) findViewById(R.id.tv_busi_type);//商户对公类型
		 et_my_busicardname=(EditText) findViewById(R.id.et_my_busicardname);//开户银行
		 et_my_busicardno=(EditText) findViewById(R.id.et_my_busicardno);//银行卡号
		 et_my_busiwechat=(EditText) findViewById(R.id.et_my_busiwechat);//微信号
		 et_my_busiycode=(EditText) findViewById(R.id.et_my_busiycode);//邀请码
		 ll_typepublic=(LinearLayout) findViewById(R.id.ll_typepublic);//对公整个布局
		 tv_state=(TextView) findViewById(R.id.tv_state);//审核状态
		 tv_my_car_type=(TextView)findViewById(R.id.tv_my_car_type);
		tv_business_addr=(TextView)findViewById(R.id.tv_business_addr);
	}

	@Override
	public void initListener() {
		tv_back.setOnClickListener(this);
		tv_right.setOnClickListener(this);
		tv_my_car_type.setOnClickListener(this);
		tv_business_addr.setOnClickListener(this);
	}

	@Override
	public void initData() {
		tv_top_title.setText("商户资料");
		tv_right.setText("修改");
		// The agent id kept in Settings selects which merchant record is loaded, and the returned
		// string is sent unchanged as the reqJson parameter.
		String params=RequestParamesUtil.getBusinessInfo(Settings.getAgentid());
		getBusiness(params);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
			finish();
			break;
		
		case R.id.tv_right:

			// The editor is started without extras and without finish(), so pressing back returns
			// to this screen.
			Intent intent=new Intent(SeeBusinessInfoActivity.this,BusinessInfo1Activity.class);
			startActivity(intent);
			break;
		
		
			default:break;
		}
		
	}
	
	/**
	 * 我的联盟商界面信息获取
	 * */
	public void getBusiness(String reqJson){
		RequestParams reParams = new RequestParams();
		// The whole request travels as one query parameter named reqJson on a GET.
		reParams.put("reqJson", reqJson);
		String URL = "https://api.example/advertisement-app/app/appbase";
		HttpClient.get(URL, reParams, new MyJsonHttpResponseHandler<ResponseParams4UserLogin>(this) {
			@Override
			public void onSuccess(ResponseParams4UserLogin result) {
				// Only a retCode of "0000" fills the form, and any other code shows the server's
				// retMsg as a toast. A "0000" reply with a null agent changes nothing on screen.
				if (result.getRetCode().equals("0000")) {
					if (result.getAgent()!=null) {
						// Each text field falls back to an empty string when its agent value is
						// null, so a missing value clears the field.
						et_my_busi1comname.setText(result.getAgent().getAgentName()!=null?result.getAgent().getAgentName().toString():"");
						et_my_busi1comaddr.setText(result.getAgent().getAgentAddress()!=null?result.getAgent().getAgentAddress().toString():"");
						et_my_busi1tel.setText(result.getAgent().getAgentTel()!=null?result.getAgent().getAgentTel().toString():"");
						et_my_busi1linkname.setText(result.getAgent().getLegal()!=null?result.getAgent().getLegal().toString():"");
						et_my_busi1shuihao.setText(result.getAgent().getTinNo()!=null?result.getAgent().getTinNo().toString():"");
						// Unlike the other fields, a null elecTicket is shown as the literal "888"
						// rather than left blank.
						et_my_busi1koul.setText(result.getAgent().getElecTicket()!=null?result.getAgent().getElecTicket().toString():"888");
						// A null account type is treated as "1", so a missing type shows the
						// public label and the ll_typepublic block. A value such as "2" shows the
						// private label and hides that block with GONE, so it takes no space.
						types=result.getAgent().getAccountType()!=null?result.getAgent().getAccountType().toString():"1";//1对公  其他对私
						if (types.equals("1")) {//对公
							tv_busi_type.setText("对公");
							ll_typepublic.setVisibility(View.VISIBLE);
						}else {//对私
							tv_busi_type.setText("对私");
							ll_typepublic.setVisibility(View.GONE);
						}
						// The state is stored in Settings and then read back from there for the
						// branches below, with null stored as an empty string. Only "4" and "3"
						// make the edit button visible, and "4" also appends applyRemark to the
						// failure text. "2" only sets the in-review text, and any other value
						// leaves tv_state and tv_right as they were.
						Settings.setState(result.getAgent().getState()!=null?result.getAgent().getState().toString():"");
						if (Settings.getState().equals("4")) {//审核失败
							tv_right.setVisibility(View.VISIBLE);
							tv_state.setText("审核失败,"+result.getAgent().getApplyRemark());
							
						}else if(Settings.getState().equals("3")){//审核通过
							tv_right.setVisibility(View.VISIBLE);
							tv_state.setText("审核通过");
						}else if(Settings.getState().equals("2")){//待审核
							tv_state.setText("审核中");
						}
						et_my_busicardname.setText(result.getAgent().getBank()!=null?result.getAgent().getBank().toString():"");
						et_my_busicardno.setText(result.getAgent().getBankaccount()!=null?result.getAgent().getBankaccount().toString():"");
						et_my_busiwechat.setText(result.getAgent().getWechatno()!=null?result.getAgent().getWechatno().toString():"");
						et_my_busiycode.setText(result.getAgent().getInvitecode()!=null?result.getAgent().getInvitecode().toString():"");
						
						//商户地址
						tv_business_addr.setText(result.getAgent().getProvincename()+result.getAgent().getCityname()+result.getAgent().getAreaname());
						tv_my_car_type.setText(result.getAgent().getTradename());
					}
				}else {
					ToastUtil.showShort(SeeBusinessInfoActivity.this.getApplicationContext(), result.getRetMsg());
				}

			}
			@Override
			public void onFailure() {
				// Failures reported by the handler get a fixed toast and leave the form untouched.
				ToastUtil.showShort(SeeBusinessInfoActivity.this.getApplicationContext(), "请求失败");
			}
		});
	}
	

}
