/*
 * Lets the user fill in the first page of merchant details and submit it. On start it loads the
 * stored record from the server and prefills the form. The user picks an industry from a wheel
 * dialog and a province, city and district from a three-wheel bottom sheet. Every request goes
 * through HttpClient.get with a single reqJson parameter built by RequestParamesUtil, and each
 * handler treats retCode "0000" as success. Picker choices are held in the v-prefixed fields and
 * copied into the committed fields only on confirm, and the committed fields are what the submit
 * sends.
 */
package com.vellarex.gad.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.vellarex.gad.R;
import com.vellarex.gad.bean.AdvertiseType;
import com.vellarex.gad.bean.Areas;
import com.vellarex.gad.bean.BaseActivity;
import com.vellarex.gad.bean.BaseResponseParams;
import com.vellarex.gad.bean.ResponseParams4AdTypeList;
import com.vellarex.gad.bean.ResponseParams4AreaList;
import com.vellarex.gad.bean.ResponseParams4UserLogin;
import com.vellarex.gad.common.MyApplication;
import com.vellarex.gad.common.Settings;
import com.vellarex.gad.https.HttpClient;
import com.vellarex.gad.https.MyJsonHttpResponseHandler;
import com.vellarex.gad.utils.EncryptManager;
import com.vellarex.gad.utils.RequestParamesUtil;
import com.vellarex.gad.utils.StringUtil;
import com.vellarex.gad.utils.ToastUtil;
import com.vellarex.gad.views.BottomDialog;
import com.vellarex.gad.views.wheelview.WheelView;

import java.util.ArrayList;
import java.util.Arrays;

/** 商户资料1 */
public class BusinessInfo1Activity extends BaseActivity implements View.OnClickListener {
	TextView tv_back, tv_top_title, tv_my_car_type, tv_business_addr;
	EditText et_my_busi1koul, et_my_busi1shuihao, et_my_busi1linkname, et_my_busi1tel, et_my_busi1comaddr, et_my_busi1comname;
	Button btn_busi1_ok;
	private MyApplication app;
	private EncryptManager encryptMgr;
	WheelView wv, wv1, wv2, wv3;
	/**
	 * One blank item shown by each wheel before its reply arrives, and by the city and district
	 * wheels when the server returns no entries.
	 */
	private static final String[] SS = new String[] {""};
	/**
	 * Bottom sheet holding the address wheels, kept so the confirm and cancel handlers can dismiss
	 * it and so a new sheet is not stacked over one already showing.
	 */
	private BottomDialog bottomDialog;
	/**
	 * Each name list is index-aligned with the bean list beside it. A wheel index from
	 * onItemSelected is used directly to fetch the matching bean, so both lists must be rebuilt
	 * from the same reply datalist.
	 */
	ArrayList<String> typeList = new ArrayList<String>();// 行业类型
	ArrayList<AdvertiseType> typebeanList = new ArrayList<AdvertiseType>();
	ArrayList<String> provinceList = new ArrayList<String>();// 省
	ArrayList<Areas> probeanList = new ArrayList<Areas>();
	ArrayList<String> cityList = new ArrayList<String>();// 市
	ArrayList<Areas> citybeanList = new ArrayList<Areas>();
	ArrayList<String> areaList = new ArrayList<String>();// 区
	ArrayList<Areas> areabeanList = new ArrayList<Areas>();
	/**
	 * Committed selection: loaded by getBusiness or copied from the v-fields when a picker is
	 * confirmed, and passed to getBusiness1Info on submit.
	 */
	String pro_id, pro_name, city_id, city_name, area_id, area_name,at_id;
	/**
	 * Pending selection that tracks the wheels while a picker is open. Cancelling a picker leaves
	 * the committed fields as they were.
	 */
	String vpro_id, vpro_name, vcity_id, vcity_name, varea_id, varea_name, vat_id;

	/**
	 * Inflates the layout and adds this activity to MyApplication's activity list.
	 */
	@Override
	public void initContentView() {
		setContentView(R.layout.activity_my_businessinfo1);
		MyApplication.getInstance().addAcitivty(this);

	}

	@Override
	public void initView() {
		tv_back = (TextView) findViewById(R.id.tv_back);
		btn_busi1_ok = (Button) findViewById(R.id.btn_busi1_ok);
		tv_top_title = (TextView) findViewById(R.id.tv_top_title);

		et_my_busi1comname = (EditText) findViewById(R.id.et_my_busi1comname);
		et_my_busi1comaddr = (EditText) findViewById(R.id.et_my_busi1comaddr);
		et_my_busi1tel = (EditText) findViewById(R.id.et_my_busi1tel);
		et_my_busi1linkname = (EditText) findViewById(R.id.et_my_busi1linkname);
		et_my_busi1shuihao = (EditText) findViewById(R.id.et_my_busi1shuihao);
		et_my_busi1koul = (EditText) findViewById(R.id.et_my_busi1koul);
		tv_my_car_type = (TextView) findViewById(R.id.tv_my_car_type);
		tv_business_addr = (TextView) findViewById(R.id.tv_business_addr);
	}

	@Override
	public void initListener() {
		tv_back.setOnClickListener(this);
		btn_busi1_ok.setOnClickListener(this);
		tv_my_car_type.setOnClickListener(this);
		tv_business_addr.setOnClickListener(this);
	}

	@Override
	public void initData() {
		tv_top_title.setText("商户资料");
		app = (MyApplication) getApplication();
		// The EncryptManager comes from the application, and the submit later passes it to
		// getBusiness1Info.
		encryptMgr = app.getAdapter(EncryptManager.class);
		// An encryption setup failure is only logged, so the screen still loads and the prefill
		// request still goes out.
		try {
			encryptMgr.initEncrypt();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Prefills the form with the stored record for the current agent id.
		getBusiness(RequestParamesUtil.getBusinessInfo(Settings.getAgentid()));

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
			finish();
			break;
		// Text fields are checked in screen order, and only the first empty one is reported. The
		// industry and address pickers are not checked here, so their committed fields are sent as
		// they stand.
		case R.id.btn_busi1_ok:
			if (StringUtil.isEmpty(et_my_busi1comname.getText().toString())) {
				ToastUtil.showShort(getApplicationContext(), "请填写公司名称");
			} else if (StringUtil.isEmpty(et_my_busi1comaddr.getText().toString())) {
				ToastUtil.showShort(getApplicationContext(), "请填写公司地址");
			} else if (StringUtil.isEmpty(et_my_busi1tel.getText().toString())) {
				ToastUtil.showShort(getApplicationContext(), "请填写公司电话号码");
			} else if (StringUtil.isEmpty(et_my_busi1linkname.getText().toString())) {
				ToastUtil.showShort(getApplicationContext(), "请填写公司联系人");
			} else if (StringUtil.isEmpty(et_my_busi1shuihao.getText().toString())) {
				ToastUtil.showShort(getApplicationContext(), "请填写公司税号");
			} else {
				// An empty field is set to "888" before the request is built, so the submitted
				// value and the visible field agree.
				if(StringUtil.isEmpty(et_my_busi1koul.getText().toString())) {
					et_my_busi1koul.setText("888");
				}
				doBusinessinfo(RequestParamesUtil.getBusiness1Info(encryptMgr, Settings.getAgentid(), et_my_busi1comname.getText().toString(),
						et_my_busi1comaddr.getText().toString(), et_my_busi1tel.getText().toString(), et_my_busi1linkname.getText().toString(),
						et_my_busi1shuihao.getText().toString(), et_my_busi1koul.getText().toString(), pro_id, pro_name, city_id, city_name,
						area_id, area_name, at_id));

			}

			break;
		case R.id.tv_my_car_type:
			
			// getTypes fills wv when its reply arrives, so the wheel starts with the blank item
			// and switches to the type names later.
			getTypes(RequestParamesUtil.getAdType("1"));
			View lp_car = LayoutInflater.from(this).inflate(R.layout.dialog_content_view, null);
			wv = (WheelView) lp_car.findViewById(R.id.wheel_view_wv);
			wv.setItems(Arrays.asList(SS), 0);
			wv.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(int selectedIndex, String item) {
					// The index maps straight into typebeanList, which getTypes replaces with the
					// same list it used to build the wheel items.
					vat_id = typebeanList.get(selectedIndex).getAtId().toString();

				}
			});
			new AlertDialog.Builder(this).setTitle("所属行业").setView(lp_car)
					.setPositiveButton("确认", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							// The pending id becomes the submitted one only on confirm. getTypes
							// presets vat_id to the first type, so confirming without scrolling
							// picks that type.
							at_id = vat_id;
							tv_my_car_type.setText(wv.getSelectedItem());

						}
					}).show();

			break;
		case R.id.tv_business_addr://选择省市区
			View lp_addr = LayoutInflater.from(this).inflate(R.layout.dialog_select_area, null);
			wv1 = (WheelView) lp_addr.findViewById(R.id.wv1);
			wv2 = (WheelView) lp_addr.findViewById(R.id.wv2);
			wv3 = (WheelView) lp_addr.findViewById(R.id.wv3);
			// Starts the province, then city, then district chain. Each reply puts the next wheel
			// on its first entry and requests the level below.
			doProvince(RequestParamesUtil.getAreaInfo(""), lp_addr);
			wv1.setItems(Arrays.asList(SS), 0);
			wv2.setItems(Arrays.asList(SS), 0);
			wv3.setItems(Arrays.asList(SS), 0);
			wv1.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(int selectedIndex, String item) {
					// Scrolling to a province immediately requests its cities. doCity remembers
					// vpro_id so that it can drop a reply for a province the user has since left.
					vpro_id = probeanList.get(selectedIndex).getAreaId();
					vpro_name = probeanList.get(selectedIndex).getAreaName();
					doCity(RequestParamesUtil.getAreaInfo(vpro_id));
				}
			});
			wv2.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(int selectedIndex, String item) {
					// Scrolling to a city requests its districts, under the same staleness rule
					// keyed on vcity_id.
					vcity_id = citybeanList.get(selectedIndex).getAreaId();
					vcity_name = citybeanList.get(selectedIndex).getAreaName();
					doArea(RequestParamesUtil.getAreaInfo(vcity_id));
				}
			});
			wv3.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(int selectedIndex, String item) {
					// Districts are the last level, so no further request is made.
					varea_id = areabeanList.get(selectedIndex).getAreaId();
					varea_name = areabeanList.get(selectedIndex).getAreaName();
				}
			});
			TextView confirmButton = (TextView) lp_addr.findViewById(R.id.tv_ok);
			TextView cancelButton = (TextView) lp_addr.findViewById(R.id.tv_cancel);
			confirmButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					bottomDialog.dismiss();
					// Copies the pending province, city and district together. For example, names
					// "A", "B" and "C" show as "ABC", since they are joined without separators.
					pro_id = vpro_id;
					pro_name = vpro_name;
					city_id = vcity_id;
					city_name = vcity_name;
					area_id = varea_id;
					area_name = varea_name;
					tv_business_addr.setText(pro_name + city_name + area_name);
				}
			});
			cancelButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					bottomDialog.dismiss();
				}
			});

			// The listeners above are wired every time, but a new sheet is created and shown only
			// when no earlier one is on screen.
			if (bottomDialog == null || !bottomDialog.isShowing()) {
				bottomDialog = new BottomDialog(this, R.style.ActionSheetDialogStyle);
				bottomDialog.setContentView(lp_addr);
				bottomDialog.show();
			}
			break;


		default:
			break;
		}

	}

	/** 行业类型 */
	public void getTypes(String reqJson) {
		// Loads the industry list. A non-empty reply replaces typebeanList, rebuilds typeList from
		// the same data so indices match, fills wv and presets vat_id to the first entry. An empty
		// list leaves the wheel and vat_id as they were.
		RequestParams params = new RequestParams();
		params.put("reqJson", reqJson);
		HttpClient.get("https://app.adserver.example/advertisement-app/index/appindex", params, new MyJsonHttpResponseHandler<ResponseParams4AdTypeList>(this) {

			@Override
			public void onSuccess(final ResponseParams4AdTypeList response) {
				if (response.getRetCode().equals("0000")) {
					typeList.clear();
					if (response.getDatalist().size() > 0) {
						typebeanList = response.getDatalist();
						for (int i = 0; i < response.getDatalist().size(); i++) {
							typeList.add(response.getDatalist().get(i).getAtName());
						}
						wv.setItems(typeList, 0);
						vat_id = typebeanList.get(0).getAtId();

					}
				} else {
					ToastUtil.showShort(getApplicationContext(), response.getRetMsg());
				}
			}

			// A transport failure only shows a toast and changes no field.
			public void onFailure() {
				ToastUtil.showShort(getApplicationContext(), "请求失败");
			};
		});
	}

	/** 省列表请求 */
	public void doProvince(String reqJson, final View lp_addr) {
		// Requests top-level areas, since the submitted parent id is empty.
		RequestParams params = new RequestParams();
		params.put("reqJson", reqJson);
		HttpClient.get("https://app.adserver.example/advertisement-app/app/appbase", params, new MyJsonHttpResponseHandler<ResponseParams4AreaList>(this) {

			@Override
			public void onSuccess(final ResponseParams4AreaList response) {
				if (response.getRetCode().equals("0000")) {
					provinceList.clear();
					if (response.getDatalist().size() > 0) {
						// The reply replaces probeanList, so index i on wv1 maps to entry i of
						// this list.
						probeanList = response.getDatalist();
						for (int i = 0; i < response.getDatalist().size(); i++) {
							provinceList.add(response.getDatalist().get(i).getAreaName());
						}
						wv1.setItems(provinceList, 0);
						// Presets the pending province to the wheel's starting index 0, then
						// chains into the city request for it.
						vpro_id = probeanList.get(0).getAreaId();
						vpro_name = probeanList.get(0).getAreaName();
						doCity(RequestParamesUtil.getAreaInfo(vpro_id));

					}
				} else {
					ToastUtil.showShort(getApplicationContext(), response.getRetMsg());
				}
			}

			public void onFailure() {
				ToastUtil.showShort(getApplicationContext(), "请求失败");
			};
		});
	}

	/** 城市列表请求 */
	public void doCity(String reqJson) {
		// Captures the province this request is for. For example, the user requests cities for P1
		// and then scrolls to P2. When P1's reply arrives it finds vpro_id equal to P2 and returns
		// without touching wv2.
		final String proId = vpro_id;
		RequestParams params = new RequestParams();
		params.put("reqJson", reqJson);
		HttpClient.get("https://app.adserver.example/advertisement-app/app/appbase", params, new MyJsonHttpResponseHandler<ResponseParams4AreaList>(this) {

			@Override
			public void onSuccess(final ResponseParams4AreaList response) {
				// the reply for a province left meanwhile is dropped
				if (!proId.equals(vpro_id)) {
					return;
				}
				if (response.getRetCode().equals("0000")) {
					// Both city lists are emptied before the reply list is stored, so a later
					// empty reply cannot leave old cities behind.
					cityList.clear();
					citybeanList.clear();
					if (response.getDatalist().size() > 0) {
						citybeanList = response.getDatalist();
						for (int i = 0; i < response.getDatalist().size(); i++) {
							cityList.add(response.getDatalist().get(i).getAreaName());
						}
						// Moving the city wheel back to index 0 and presetting the first city
						// keeps the pending city in step with what is shown, before the district
						// request chains on.
						wv2.setItems(cityList, 0);
						vcity_id = citybeanList.get(0).getAreaId();
						vcity_name = citybeanList.get(0).getAreaName();
						doArea(RequestParamesUtil.getAreaInfo(vcity_id));

					} else {
						// With no cities, the city and district wheels return to the blank item
						// and the pending city and district are blanked. A confirm then stores
						// empty ids rather than values from the previous province.
						wv2.setItems(Arrays.asList(SS), 0);
						vcity_id = "";
						vcity_name = "";
						varea_name = "";
						varea_id = "";
						wv3.setItems(Arrays.asList(SS), 0);
					}
				} else {
					// A non-success code shows the server's message and leaves the wheels
					// unchanged.
					ToastUtil.showShort(getApplicationContext(), response.getRetMsg());
				}
			}

			public void onFailure() {
				ToastUtil.showShort(getApplicationContext(), "请求失败");
			};
		});
	}

	/** 区列表请求 */
	public void doArea(String reqJson) {
		// Captures the city for the same kind of staleness check, compared with vcity_id when the
		// reply arrives.
		final String cityId = vcity_id;
		RequestParams params = new RequestParams();
		params.put("reqJson", reqJson);
		HttpClient.get("https://app.adserver.example/advertisement-app/app/appbase", params, new MyJsonHttpResponseHandler<ResponseParams4AreaList>(this) {

			@Override
			public void onSuccess(final ResponseParams4AreaList response) {
				// the reply for a city left meanwhile is dropped
				if (!cityId.equals(vcity_id)) {
					return;
				}
				if (response.getRetCode().equals("0000")) {
					areaList.clear();
					if (response.getDatalist().size() > 0) {
						areabeanList = response.getDatalist();
						for (int i = 0; i < response.getDatalist().size(); i++) {
							areaList.add(response.getDatalist().get(i).getAreaName());
						}
						// Districts start at index 0, and the pending district is preset to match.
						wv3.setItems(areaList, 0);
						varea_id = areabeanList.get(0).getAreaId();
						varea_name = areabeanList.get(0).getAreaName();

					} else {
						// With no districts, the district wheel returns to the blank item and the
						// pending district is blanked.
						wv3.setItems(Arrays.asList(SS), 0);
						varea_id = "";
						varea_name = "";
					}
				} else {
					ToastUtil.showShort(getApplicationContext(), response.getRetMsg());
				}
			}

			public void onFailure() {
				ToastUtil.showShort(getApplicationContext(), "请求失败");
			};
		});
	}

	/** 提交商户资料1 */
	public void doBusinessinfo(String reqJson) {
		// Submits the page. Only a "0000" reply opens BusinessInfo2Activity. This activity is not
		// finished, so it stays beneath it on the back stack.
		RequestParams params = new RequestParams();
		params.put("reqJson", reqJson);

		HttpClient.get("https://app.adserver.example/advertisement-app/app/appbase", params, new MyJsonHttpResponseHandler<BaseResponseParams>(this) {

			@Override
			public void onSuccess(final BaseResponseParams response) {

				if (response.getRetCode().equals("0000")) {
					Intent in = new Intent(BusinessInfo1Activity.this, BusinessInfo2Activity.class);
					startActivity(in);
				} else {
					ToastUtil.showShort(getApplicationContext(), response.getRetMsg());
				}
			}

			public void onFailure() {
				ToastUtil.showShort(getApplicationContext(), "请求失败");
			};
		});
	}

	/** 获取商户资料 */
	public void getBusiness(String reqJson) {
		// Fills the form from the agent record in the reply. A success reply without an agent
		// leaves the form as it was.
		RequestParams params = new RequestParams();
		params.put("reqJson", reqJson);
	
		HttpClient.get("https://app.adserver.example/advertisement-app/app/appbase", params, new MyJsonHttpResponseHandler<ResponseParams4UserLogin>(this) {

			@Override
			public void onSuccess(final ResponseParams4UserLogin response) {
				if (response.getRetCode().equals("0000")) {
					if (response.getAgent() != null) {
						// Each text field falls back to an empty string when the value is null,
						// except the last one, which falls back to "888" as the submit path does.
						et_my_busi1comname.setText(response.getAgent().getAgentName() != null ? response.getAgent().getAgentName().toString() : "");
						et_my_busi1comaddr.setText(response.getAgent().getAgentAddress() != null ? response.getAgent().getAgentAddress().toString()
								: "");
						et_my_busi1tel.setText(response.getAgent().getAgentTel() != null ? response.getAgent().getAgentTel().toString() : "");
						et_my_busi1linkname.setText((response.getAgent().getLegal() != null) ? response.getAgent().getLegal().toString() : "");
						et_my_busi1shuihao.setText((response.getAgent().getTinNo() != null) ? response.getAgent().getTinNo().toString() : "");
						et_my_busi1koul.setText((response.getAgent().getElecTicket() != null) ? response.getAgent().getElecTicket().toString() : "888");
						// Loaded ids become the committed selection directly, so submitting
						// without opening either picker sends them back unchanged.
						at_id=response.getAgent().getTradeid();
						tv_my_car_type.setText(response.getAgent().getTradename());
						pro_id = response.getAgent().getProvinceid() != null ? response.getAgent().getProvinceid().toString()
								: "";
						pro_name = response.getAgent().getProvincename() != null ? response.getAgent().getProvincename().toString()
								: "";
						city_id = response.getAgent().getCityid() != null ? response.getAgent().getCityid() : "";
						city_name = response.getAgent().getCityname() != null ? response.getAgent().getCityname().toString() : "";
						area_id = response.getAgent().getAreaid() != null ? response.getAgent().getAreaid().toString() : "";
						area_name = response.getAgent().getAreaname() != null ? response.getAgent().getAreaname().toString() : "";
						// The address text is the three names joined directly, matching what the
						// picker's confirm shows.
						tv_business_addr.setText(pro_name + city_name + area_name);

					}

				} else {
					ToastUtil.showShort(getApplicationContext(), response.getRetMsg());
				}

			}

			public void onFailure() {
				ToastUtil.showShort(getApplicationContext(), "请求失败");
			};
		});
	}
}
