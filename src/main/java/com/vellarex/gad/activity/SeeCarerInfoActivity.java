/*
 * Loads the current car owner's profile and shows it on one screen, then looks up the display
 * names of the owner's car brand and model. initData builds a request from the stored car id and
 * calls getCarowner, which fills the views and, when the profile has a brand id, starts getCarAll,
 * whose success starts doCarType, so the three requests always run in that order. cb_id and cm_id
 * are kept in fields so the later responses can find the matching names. The top-right button
 * opens an edit screen, and a third button opens an ad report screen.
 */
package com.vellarex.gad.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.vellarex.gad.R;
import com.vellarex.gad.bean.BaseActivity;
import com.vellarex.gad.bean.Car;
import com.vellarex.gad.bean.ResponseParams4CarList;
import com.vellarex.gad.bean.ResponseParams4UserLogin;
import com.vellarex.gad.common.MyApplication;
import com.vellarex.gad.common.Settings;
import com.vellarex.gad.https.HttpClient;
import com.vellarex.gad.https.MyJsonHttpResponseHandler;
import com.vellarex.gad.utils.RequestParamesUtil;
import com.vellarex.gad.utils.ToastUtil;

import java.util.ArrayList;

public class SeeCarerInfoActivity extends BaseActivity implements View.OnClickListener {
	TextView tv_back, tv_right;
	TextView tv_top_title;
	TextView tv_car_tel;
	EditText et_car_username;
	EditText et_car_tuij;
	EditText et_car_factname;
	EditText et_car_idcardno;
	EditText et_car_wechatno;
	EditText et_car_carno;
	TextView tv_my2_sex;
	TextView tv_my2_carname;
	TextView tv_my2_cartype;
	TextView tv_my2_netcar;
	EditText et_my2_addrinfo;


	EditText et_my2_alipay;
	EditText et_my2_inventcode;
	TextView tv_my2_addr;
	TextView tv_my_cardname;
	TextView et_my_cardno;
	TextView tv_seeAd;
	TextView tv_state;

	/**
	 * Only cleared by the two list handlers below; nothing here adds to it.
	 */
	ArrayList<String> carList = new ArrayList<String>();
	/**
	 * Replaced by the data list of each brand or model response, so it holds whichever list
	 * arrived last.
	 */
	ArrayList<Car> carbeanList = new ArrayList<Car>();
	/**
	 * Set to the numeric value of the profile's isnetcar code; stays 0 when that code is null.
	 */
	int flag = 0;
	/**
	 * Raw sex code from the profile, kept alongside the label shown in tv_my2_sex; stays "" when
	 * the profile has none.
	 */
	String sex = "";
	/**
	 * Brand and model ids from the profile, used to pick the matching names out of the lookup
	 * lists.
	 */
	String cb_id;
	String cm_id;
	/**
	 * Region names, each "" when absent, joined with no separator into tv_my2_addr, so "A", "B",
	 * "C" shows as "ABC".
	 */
	String pro_name,city_name,area_name;

	@Override
	public void initContentView() {
		this.setContentView(R.layout.activity_my_seecarerinfo);
		// Registers this screen with the application's activity list through addAcitivty.
		MyApplication.getInstance().addAcitivty(this);
	}

	@Override
	public void initView() {
		tv_back = (TextView) findViewById(R.id.tv_back);// 返回
		tv_right = (TextView) findViewById(R.id.tv_right);// 修改
		tv_top_title = (TextView) findViewById(R.id.tv_top_title);
		tv_car_tel = (TextView) findViewById(R.id.tv_car_tel);
		et_car_username = (EditText) findViewById(R.id.et_car_username);
		et_car_tuij = (EditText) findViewById(R.id.et_car_tuij);
		et_car_factname = (EditText) findViewById(R.id.et_car_factname);
		et_car_idcardno = (EditText) findViewById(R.id.et_car_idcardno);
		et_car_wechatno = (EditText) findViewById(R.id.et_car_wechatno);
		et_car_carno = (EditText) findViewById(R.id.et_car_carno);
		tv_my2_sex = (TextView) findViewById(R.id.tv_my2_sex);
		tv_my2_carname = (TextView) findViewById(R.id.tv_my2_carname);
		tv_my2_cartype = (TextView) findViewById(R.id.tv_my2_cartype);
		tv_my2_netcar = (TextView) findViewById(R.id.tv_my2_netcar);
		tv_my2_addr = (TextView) findViewById(R.id.tv_my2_addr);
		et_my2_addrinfo = (EditText) findViewById(R.id.et_my2_addrinfo);

		et_my2_alipay = (EditText) findViewById(R.id.et_my2_alipay);
		et_my2_inventcode = (EditText) findViewById(R.id.et_my2_inventcode);
		tv_state = (TextView) findViewById(R.id.tv_state);
		tv_my_cardname = (TextView) findViewById(R.id.tv_my_cardname);
		et_my_cardno =  (TextView) findViewById(R.id.et_my_cardno);
		tv_seeAd = (TextView) findViewById(R.id.tv_seeAd);
	}

	@Override
	public void initListener() {
		tv_back.setOnClickListener(this);
		tv_right.setOnClickListener(this);
		tv_seeAd.setOnClickListener(this);
	}

	@Override
	public void initData() {
		tv_top_title.setText("我的资料");
		tv_right.setText("修改");
		// The request JSON is built from the car id held in Settings, then sent as the single
		// "reqJson" parameter.
		String reqJson = RequestParamesUtil.getCarerInfo(Settings.getCarid());
		getCarowner(reqJson);
	}

	public void getCarowner(String reqJson) {
		RequestParams params = new RequestParams();
		params.put("reqJson", reqJson);
		HttpClient.get("https://app.service.example/advertisement-app/app/appbase", params,
				new MyJsonHttpResponseHandler<ResponseParams4UserLogin>(this) {

					@Override
					public void onSuccess(ResponseParams4UserLogin bean) {
						// Only retCode "0000" fills the screen; any other code shows the server's
						// retMsg as a toast and leaves the views as they were.
						if (bean.getRetCode().equals("0000")) {
							if (bean.getCarowner() != null) {
								// Each text field gets the value's toString, or "" when the value
								// is null, so a missing field clears the view instead of throwing.
								tv_car_tel
										.setText(bean.getCarowner()
												.getCarmobileno() != null ? bean
												.getCarowner().getCarmobileno()
												.toString() : "");
								et_car_username
										.setText(bean.getCarowner()
												.getNickname() != null ? bean
												.getCarowner().getNickname()
												.toString() : "");
								et_car_factname
										.setText(bean.getCarowner()
												.getCarname() != null ? bean
												.getCarowner().getCarname()
												.toString() : "");
								et_car_carno
										.setText(bean.getCarowner().getCarno() != null ? bean
												.getCarowner().getCarno()
												.toString() : "");

								et_car_idcardno.setText(bean.getCarowner()
										.getCertno() != null ? bean
										.getCarowner().getCertno().toString()
										: "");
								et_car_wechatno.setText(bean.getCarowner()
										.getWechatno() != null ? bean
										.getCarowner().getWechatno().toString()
										: "");
								// A code of "1" shows the first label; any other non-null code
								// shows the second, and a null code leaves both the label and sex
								// untouched.
								if (bean.getCarowner().getSex() != null) {
									if (bean.getCarowner().getSex().toString()
											.equals("1")) {
										tv_my2_sex.setText("男");
									} else {
										tv_my2_sex.setText("女");
									}
									
									sex = bean.getCarowner().getSex().toString();
								}
								// The state is written to Settings and read back, so the branches
								// below compare the stored value; a null state becomes "", which
								// matches none of them.
								Settings.setState(bean.getCarowner().getState() != null ? bean
										.getCarowner().getState().toString()
										: "");
								// States "4" and "3" reveal the edit button. "4" always shows the
								// failure text plus the remark, while "3" shows the failure text
								// only when the remark is non-empty and the passed text otherwise.
								// "2" shows the in-review text, and any other state leaves
								// tv_state and tv_right as the layout set them.
								if (Settings.getState().equals("4")) {
									tv_right.setVisibility(View.VISIBLE);
									tv_state.setText("审核失败,"
											+ (bean.getCarowner().getApplyRemark() != null ? bean
													.getCarowner().getApplyRemark() : ""));
								} else if (Settings.getState().equals("3")) {
									if (bean.getCarowner().getApplyRemark() != null
											&& !bean.getCarowner()
													.getApplyRemark()
													.equals("")) {
										tv_state.setText("审核失败,"
												+ bean.getCarowner()
														.getApplyRemark());
									} else {
										tv_state.setText("审核通过");
									}

									tv_right.setVisibility(View.VISIBLE);
								} else if (Settings.getState().equals("2")) {
									tv_state.setText("审核中");
								}
								et_my2_addrinfo
										.setText(bean.getCarowner()
												.getCaraddress() != null ? bean
												.getCarowner().getCaraddress()
												.toString() : "");

								et_my_cardno.setText(bean.getCarowner()
										.getBankcard() != null ? bean
										.getCarowner().getBankcard()
										.toString() : "");

								et_my2_inventcode.setText(bean.getCarowner()
										.getInvitecode() != null ? bean
										.getCarowner().getInvitecode()
										.toString() : "");
								tv_my_cardname.setText(bean.getCarowner()
										.getBankname() != null ? bean
										.getCarowner().getBankname()
										.toString() : "");
								// The brand lookup, and through it the model lookup, starts only
								// when the profile has a brand id.
								if (bean.getCarowner().getCbId() != null) {
									cb_id = bean.getCarowner().getCbId()
											.toString();
									getCarAll(RequestParamesUtil.getCarAll(),
											bean.getCarowner().getCbId());
								}
								// cm_id is stored here but only read once the brand response
								// arrives, in getCarAll's handler.
								if (bean.getCarowner().getCmId() != null) {
									cm_id = bean.getCarowner().getCmId()
											.toString();

								}

								pro_name = bean.getCarowner().getProvincename() != null ? bean
										.getCarowner().getProvincename()
										.toString() : "";

								city_name = bean.getCarowner().getCityname() != null ? bean
										.getCarowner().getCityname().toString()
										: "";
								area_name = bean.getCarowner().getAreaname() != null ? bean
										.getCarowner().getAreaname().toString()
										: "";
								tv_my2_addr.setText(pro_name+city_name+area_name);

								// Only "1" draws the checked icon. Bounds are set first because
								// setCompoundDrawables draws with the drawable's own bounds. A
								// non-numeric code makes parseInt throw NumberFormatException.
								if (bean.getCarowner().getIsnetcar() != null) {
									if (bean.getCarowner().getIsnetcar()
											.equals("1")) {
										Drawable drawable = getResources()
												.getDrawable(
														R.drawable.icon_my2_checked);
										drawable.setBounds(
												0,
												0,
												drawable.getMinimumWidth(),
												drawable.getMinimumHeight());
										tv_my2_netcar.setCompoundDrawables(
												drawable, null, null, null);
									}
									flag = Integer.parseInt(bean
											.getCarowner().getIsnetcar()
											.toString());

								}
							
							}
						} else {
							ToastUtil.showShort(getApplicationContext(),
									bean.getRetMsg());
						}
					}

					@Override
					public void onFailure() {
						// Any transport failure shows the same fixed request-failed toast.
						ToastUtil.showShort(getApplicationContext(), "请求失败");
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Back closes the screen, the top-right button opens the editor, and tv_seeAd opens the ad
		// report screen.
		case R.id.tv_back:
			finish();
			break;
		case R.id.tv_right:
			Intent intent = new Intent(this, CarerInfoActivity.class);
			startActivity(intent);

			break;
		case R.id.tv_seeAd:
			Intent intent2 = new Intent();
			intent2.setClass(this, SeeCarAdReportActivity.class);
			startActivity(intent2);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	/**
	 * Fetches the full brand list and shows the name whose cbId equals cb_id, then requests the
	 * models of that brand.
	 */
	public void getCarAll(String reqJson, final String cb_id) {
		RequestParams params = new RequestParams();
		params.put("reqJson", reqJson);
		HttpClient.get("https://app.service.example/advertisement-app/app/appbase", params,
				new MyJsonHttpResponseHandler<ResponseParams4CarList>(this) {

					@Override
					public void onSuccess(ResponseParams4CarList bean) {
						if (bean.getRetCode().equals("0000")) {
							carList.clear();
							// Every entry is compared, so when several share the id the last one's
							// name stays; with no match tv_my2_carname keeps its text.
							carbeanList = bean.getDatalist();
							for (int i = 0; i < carbeanList.size(); i++) {

								if (carbeanList.get(i).getCbId().equals(cb_id)) {

									tv_my2_carname.setText(carbeanList.get(i)
											.getCbName());

								}

							}
							// Passes the cm_id field as it stands when this response arrives, so a
							// profile without cmId matches with null.
							doCarType(RequestParamesUtil.getCarType(cb_id),
									cm_id);
						} else {
							ToastUtil.showShort(getApplicationContext(),
									bean.getRetMsg());

						}
					}

					@Override
					public void onFailure() {
						ToastUtil.showShort(getApplicationContext(), "请求失败");
					}
				});
	}

	/**
	 * Fetches the models for the brand and shows the name whose cmId equals cm_id.
	 */
	public void doCarType(String reqJson, final String cm_id) {
		RequestParams params = new RequestParams();
		params.put("reqJson", reqJson);
		HttpClient.get("https://app.service.example/advertisement-app/app/appbase", params,
				new MyJsonHttpResponseHandler<ResponseParams4CarList>(this) {

					@Override
					public void onSuccess(ResponseParams4CarList bean) {
						if (bean.getRetCode().equals("0000")) {
							carList.clear();
							// Clearing the list object taken from the brand response empties it
							// before the reference is replaced.
							carbeanList.clear();
							// An empty data list leaves tv_my2_cartype unchanged.
							if (bean.getDatalist().size() > 0) {
								carbeanList = bean.getDatalist();

								for (int i = 0; i < carbeanList.size(); i++) {

									if (carbeanList.get(i).getCmId()
											.equals(cm_id)) {
										tv_my2_cartype.setText(carbeanList
												.get(i).getCmName());

									}

								}
							}
						} else {
							ToastUtil.showShort(getApplicationContext(),
									bean.getRetMsg());

						}
					}

					@Override
					public void onFailure() {
						ToastUtil.showShort(getApplicationContext(), "请求失败");
					}
				});
	}
}
