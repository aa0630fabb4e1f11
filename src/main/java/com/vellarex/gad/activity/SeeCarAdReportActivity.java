/*
 * Shows the ad resource record chosen by Settings.getCarid() as a read-only form and, depending on
 * its check state, offers a button that opens CarAdReportActivity. initData builds the request
 * through RequestParamesUtil.getAdInfo, and getAdInfo sends it with HttpClient.get. The callback
 * fills the views located in initView and then disables them. The title is set in initListener
 * rather than initData.
 */
package com.vellarex.gad.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.vellarex.gad.R;
import com.vellarex.gad.bean.BaseActivity;
import com.vellarex.gad.bean.ResponseParams4Adv;
import com.vellarex.gad.common.MyApplication;
import com.vellarex.gad.common.Settings;
import com.vellarex.gad.https.HttpClient;
import com.vellarex.gad.https.MyJsonHttpResponseHandler;
import com.vellarex.gad.utils.RequestParamesUtil;
import com.vellarex.gad.utils.ToastUtil;

public class SeeCarAdReportActivity extends BaseActivity implements View.OnClickListener {

	TextView tv_back,tv_right,tv_top_title;
	TextView tv_my_car_adtype,tv_my_adadr,tv_car_adnum;
	EditText et_my_adaddrinfo,et_my_adcontent,et_car_adlinker,et_car_adcomname;
	TextView tv_state;
	@Override
	public void initContentView() {
		setContentView(R.layout.activity_my_seeadreport);
		 MyApplication.getInstance().addAcitivty(this);
	}

	@Override
	public void initView() {
		tv_back=(TextView) findViewById(R.id.tv_back);
		tv_top_title=(TextView) findViewById(R.id.tv_top_title);
		tv_right=(TextView) findViewById(R.id.tv_right);//修改
		tv_my_car_adtype=(TextView) findViewById(R.id.tv_my_car_adtype);//广告类型
		tv_my_adadr=(TextView) findViewById(R.id.tv_my_adadr);//广告地址
		tv_car_adnum=(TextView) findViewById(R.id.tv_car_adnum);//车位数量
		et_my_adaddrinfo=(EditText) findViewById(R.id.et_my_adaddrinfo); //详细地址
		et_car_adcomname=(EditText) findViewById(R.id.et_car_adcomname);//公司名称
		et_car_adlinker=(EditText) findViewById(R.id.et_car_adlinker);//联系人
		et_my_adcontent=(EditText) findViewById(R.id.et_my_adcontent);//备注
		tv_state=(TextView) findViewById(R.id.tv_state);//状态
		
	}

	@Override
	public void initListener() {
		tv_back.setOnClickListener(this);
		tv_top_title.setText("查看资源位");
		tv_right.setOnClickListener(this);
		
	}

	@Override
	public void initData() {
		// The car id from Settings picks the record, and the built string becomes the reqJson
		// parameter.
		String params = RequestParamesUtil.getAdInfo(Settings.getCarid());
        getAdInfo(params);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
			finish();
			break;
		
		case R.id.tv_right:
			// The report form is started without extras, and this screen stays below it on the
			// back stack.
			Intent intent = new Intent();
			intent.setClass(this,CarAdReportActivity.class);
			startActivity(intent);
			
			break;

		default:
			break;
		}		
	}
	
	/**
	 * 广告申报信息获取
	 * */
	public void getAdInfo(String reqJson){
		RequestParams reParams = new RequestParams();
		reParams.put("reqJson", reqJson);
		String URL = "https://api.example/advertisement-app/index/appindex";
		HttpClient.get(URL, reParams, new MyJsonHttpResponseHandler<ResponseParams4Adv>(this) {
			@Override
			public void onSuccess(ResponseParams4Adv result) {
				// Only retCode "0000" is treated as data, and other codes show retMsg in a toast.
				if (result.getRetCode().equals("0000")) {
					if (result.getResposadv()!=null) {
						
						// The null check guards the equals call. A state of "3" reveals the modify
						// button, and other states leave tv_right as laid out.
						if (result.getResposadv().getCheckstate()!=null&&result.getResposadv().getCheckstate().equals("3")) {//审核失败
							tv_right.setVisibility(View.VISIBLE);
							tv_right.setText("修改");
							
						}
						tv_my_car_adtype.setText(result.getResposadv().getTradename());//广告类型
						tv_my_adadr.setText(result.getResposadv().getProvincename()+result.getResposadv().getCityname()+result.getResposadv().getAreaname());//广告地址
						et_my_adaddrinfo.setText(result.getResposadv().getResposaddress());//详细地址
						et_car_adcomname.setText(result.getResposadv().getCompanyname());//公司名称
						et_car_adlinker.setText(result.getResposadv().getResposman());//联系人
						tv_car_adnum.setText(result.getResposadv().getPosnum());//车位数量
						et_my_adcontent.setText(result.getResposadv().getExplain());//备注
						
						// Every field, the plain TextViews included, is disabled after filling, so
						// the values shown here cannot be edited in place.
						tv_my_car_adtype.setEnabled(false);
						tv_my_adadr.setEnabled(false);
						et_my_adaddrinfo.setEnabled(false);
						et_car_adcomname.setEnabled(false);
						et_car_adlinker.setEnabled(false);
						tv_car_adnum.setEnabled(false);
						et_my_adcontent.setEnabled(false);
						// The literal sits on the left of equals, so a null check state does not
						// throw and falls to the last branch. For example, null and "3" both show
						// the not-approved text followed by memo.
						if ("1".equals(result.getResposadv().getCheckstate())){
							tv_state.setText("审批中");
						}else if("2".equals(result.getResposadv().getCheckstate())){
							tv_state.setText("审批通过");
						}else {
							tv_state.setText("审批不通过,"+result.getResposadv().getMemo());
						}
						
						
					}else {
						// With no resposadv record, the modify button is shown so a report can be
						// entered, and the fields keep their layout state.
						tv_right.setVisibility(View.VISIBLE);
						tv_right.setText("修改");
					}
				} else {
					ToastUtil.showShort(SeeCarAdReportActivity.this.getApplicationContext(), result.getRetMsg());
				}

			}

			@Override
			public void onFailure() {
				// Failures reported by the handler show a fixed toast and change no views.
				ToastUtil.showShort(SeeCarAdReportActivity.this.getApplicationContext(), "请求失败");
			}
		});
	}
	

}
