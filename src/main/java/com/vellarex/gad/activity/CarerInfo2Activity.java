/*
 * Edits a car owner's profile: address, bank card, car brand and model, and the ride-hailing flag.
 * initData loads the saved profile through getCarowner, which fills the fields and chains
 * getCarAll and then the two-argument doCarType to turn the stored brand and model ids into names.
 * The address picker is a bottom dialog with three wheels. Its cascading doProvince, doCity and
 * doArea requests write only to the v-prefixed staging fields, and only the dialog's OK button
 * copies them into the committed fields. A Baidu location client keeps iscity current so
 * submission can compare the located city with the chosen one. Two child screens return a bank
 * type and a searched position through onActivityResult, and doOk submits everything.
 */
package com.vellarex.gad.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.loopj.android.http.RequestParams;
import com.vellarex.gad.R;
import com.vellarex.gad.bean.Areas;
import com.vellarex.gad.bean.BaseActivity;
import com.vellarex.gad.bean.BaseResponseParams;
import com.vellarex.gad.bean.Car;
import com.vellarex.gad.bean.ResponseParams4AreaList;
import com.vellarex.gad.bean.ResponseParams4CarList;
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

/**
 * 车主个人信息2
 */
public class CarerInfo2Activity extends BaseActivity implements View.OnClickListener {
    TextView tv_back;
    Button btn_my2_ok;
    TextView tv_my2_ad;
    TextView tv_my2_sex;
    TextView tv_my2_addr;
    TextView tv_my2_carname;
    TextView tv_my2_cartype;
    TextView tv_my2_netcar;//是否网约车
    EditText et_my2_addrinfo;
    EditText et_my2_alipay;
    EditText et_my2_inventcode;
    EditText et_my_cardno;//银行卡号
    /**
     * Each name list feeds a wheel, and the bean list filled from the same response holds the
     * matching ids at the same index. The wheel listeners read the bean list using the wheel
     * position, so both lists of a pair must always come from one reply.
     */
    ArrayList<String> provinceList = new ArrayList<>();
    ArrayList<Areas> probeanList = new ArrayList<>();
    ArrayList<String> cityList = new ArrayList<>();
    ArrayList<Areas> citybeanList = new ArrayList<>();
    ArrayList<String> areaList = new ArrayList<>();
    ArrayList<Areas> areabeanList = new ArrayList<>();
    /**
     * Both the brand flow and the model flow reuse this pair. Each car response replaces
     * carbeanList, so its contents belong to whichever lookup answered last.
     */
    ArrayList<String> carList = new ArrayList<>();
    ArrayList<Car> carbeanList = new ArrayList<>();
    WheelView wv1, wv2, wv3;
    private BottomDialog bottomDialog;
    TextView tv_my_cardname;
    /**
     * Wheel order for the sex picker. "男" is sent as code "1", and every other choice is sent as
     * "2".
     */
    private static final String[] SEXS = {"男", "女"};
    TextView tv_top_title;
    /**
     * A single blank entry shown on a wheel while its level has no data, either before a reply
     * arrives or when the server returns an empty list.
     */
    private static final String[] SS = {""};
    /**
     * The committed address. It is set from the profile or by the address dialog's OK button, and
     * it is the address the submit request sends.
     */
    String pro_id, pro_name, city_id, city_name, area_id, area_name;
    /**
     * Staged address values written by the wheel listeners and the cascading replies. They reach
     * the committed fields only when OK is pressed, so cancelling leaves the committed address
     * untouched.
     */
    String vpro_id, vpro_name, vcity_id, vcity_name, varea_id, varea_name;
    /**
     * cb_id is the committed brand id and cm_id the committed model id. vcb_id and vcm_id hold the
     * wheel choice until the matching dialog is confirmed.
     */
    String cb_id, cm_id, vcb_id, vcm_id;
    ImageView iv_location;
    /**
     * Ride-hailing flag, always 0 or 1 after a click. It is sent as the string "0" or "1" and
     * mirrored by the check icon on tv_my2_netcar.
     */
    int flag = 0;//是否网约车
    private EncryptManager encryptMgr;
    private MyApplication app;
    /**
     * Sex code sent on submit. It starts from the intent extra and changes when the sex dialog is
     * confirmed.
     */
    String sex = "";
    /**
     * Bank type id sent on submit. It is filled from the saved profile and replaced by the bank
     * type list result under request code 1.
     */
    String bankid = "";
    String bankname = "";
    //百度地图定位相关
    public LocationClient mLocationClient = null;
    /**
     * Registered on the location client in getNetworkLocation, so every fix updates iscity.
     */
    public BDLocationListener myListener = new MyLocationListener();
    /**
     * iscity is the city name from the latest location fix. While it is still null, the city match
     * check on submit is skipped. city is filled from the location search result.
     */
    String iscity, city;
    /**
     * Coordinates come from the saved profile or from the location search. Committing a new area
     * clears them to "", and submission treats "" as "no position chosen yet".
     */
    String lastlongitude;
    String lastlatitude;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_my_carerinfo2);
        // Adds this screen to the application's activity list.
        MyApplication.getInstance().addAcitivty(this);
    }

    @Override
    public void initView() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        btn_my2_ok = (Button) findViewById(R.id.btn_my2_ok);
        tv_my2_ad = (TextView) findViewById(R.id.tv_my2_ad);
        tv_top_title = (TextView) findViewById(R.id.tv_top_title);
        tv_my2_sex = (TextView) findViewById(R.id.tv_my2_sex);
        tv_my2_addr = (TextView) findViewById(R.id.tv_my2_addr);
        tv_my2_carname = (TextView) findViewById(R.id.tv_my2_carname);
        tv_my2_cartype = (TextView) findViewById(R.id.tv_my2_cartype);
        tv_my2_netcar = (TextView) findViewById(R.id.tv_my2_netcar);
        et_my2_addrinfo = (EditText) findViewById(R.id.et_my2_addrinfo);
        et_my2_alipay = (EditText) findViewById(R.id.et_my2_alipay);
        et_my2_inventcode = (EditText) findViewById(R.id.et_my2_inventcode);

        tv_my_cardname = (TextView) findViewById(R.id.tv_my_cardname);
        et_my_cardno = (EditText) findViewById(R.id.et_my_cardno);
        iv_location = (ImageView) findViewById(R.id.iv_location);
    }

    @Override
    public void initListener() {
        // Every clickable view routes to the single onClick switch below.
        tv_back.setOnClickListener(this);
        btn_my2_ok.setOnClickListener(this);
        tv_my2_sex.setOnClickListener(this);
        tv_my2_addr.setOnClickListener(this);
        tv_my2_carname.setOnClickListener(this);
        tv_my2_cartype.setOnClickListener(this);
        tv_my2_netcar.setOnClickListener(this);
        tv_my2_ad.setOnClickListener(this);
        tv_my_cardname.setOnClickListener(this);
        iv_location.setOnClickListener(this);
    }

    @Override
    public void initData() {
        tv_top_title.setText("我的资料");

        // The EncryptManager comes from the application's adapter lookup. An initEncrypt failure
        // is only printed, and the screen keeps loading.
        app = (MyApplication) this.getApplication();
        encryptMgr = app.getAdapter(EncryptManager.class);
        try {
            encryptMgr.initEncrypt();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The caller supplies the current sex as the "sex" extra. "男" maps to "1" and any other
        // value to "2", while the label shows the extra unchanged.
        if (getIntent().getStringExtra("sex").toString().equals("男")) {
            sex = "1";
        } else {
            sex = "2";
        }
        tv_my2_sex.setText(getIntent().getStringExtra("sex").toString());
        // Location updates start before the profile request, so a fix may already be available by
        // the time the user submits.
        getNetworkLocation();
        // Loads the saved profile for the current car id. The reply fills every field
        // asynchronously.
        getCarowner(RequestParamesUtil.getCarerInfo(Settings.getCarid()));
    }

    /*开启定位*/
    private void getNetworkLocation() {
        // A new client is created on the application context. The listener is registered before
        // start, so the first fix already reaches iscity.
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
        option.setCoorType("bd09ll");//返回的定位结果是百度经纬度

        option.setScanSpan(1000);//设置发起定位请求的间隔时间为1000ms

        // Address results are requested so that each fix carries the city name MyLocationListener
        // reads.
        option.setIsNeedAddress(true);
        option.setOpenGps(true);//使用gps
        option.setLocationNotify(true);//当gps有效时按照1S/1次频率输出GPS结果
        option.setIsNeedLocationDescribe(true);//需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到
        option.setIsNeedLocationPoiList(true);//需要POI结果，可以在BDLocation.getPoiList里得到
        option.setIgnoreKillProcess(false);//stop的时候杀死定位服务进程
        option.SetIgnoreCacheException(false);//收集CRASH信息
        option.setEnableSimulateGps(false);//过滤GPS仿真结果
        mLocationClient.setLocOption(option);
        mLocationClient.start();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the periodic location requests started in getNetworkLocation.
        mLocationClient.stop();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.btn_my2_ok:     //确定按钮
                // Checks run in a fixed order: area, detail address, bank type, then card number.
                // The first empty one shows a toast and submission stops.
                if (StringUtil.isEmpty(tv_my2_addr.getText().toString())) {
                    ToastUtil.showShort(getApplicationContext(), "请选择收货地址");
                    return;
                }
                if (StringUtil.isEmpty(et_my2_addrinfo.getText().toString())) {
                    ToastUtil.showShort(getApplicationContext(), "请填写详细地址");
                    return;
                }
                if (StringUtil.isEmpty(tv_my_cardname.getText().toString())) {
                    ToastUtil.showShort(getApplicationContext(), "请选择银行卡类别");
                    return;
                }
                if (StringUtil.isEmpty(et_my_cardno.getText().toString())) {
                    ToastUtil.showShort(getApplicationContext(), "请填写银行卡号");
                    return;
                }

                // When a fix exists, the located city must equal the chosen city. If the chosen
                // city level is "市辖区", the province name is compared instead. For example,
                // province "A" with city "市辖区" is checked against "A", the same rule the location
                // button uses when it passes a city.
                if (iscity != null && !iscity.equals(city_name.equals("市辖区") ? pro_name : city_name)) {
                    ToastUtil.showShort(getApplicationContext(), "定位的城市跟选择的城市不符合");
                    return;
                }
                // OK on the address dialog clears both the coordinates and the detail text.
                // Non-empty detail with an empty longitude therefore means the detail was typed
                // after a new area was committed, without a location search, so a position must be
                // picked first.
                if (!et_my2_addrinfo.getText().toString().equals("") && lastlongitude.equals("")) {
                    ToastUtil.showShort(getApplicationContext(), "请先选择地理位置后再填入详细地址");
                    return;
                }
                // Sends the committed values, not the staged ones. flag + "" turns the toggle into
                // "0" or "1", and encryptMgr is handed to the request builder together with the
                // fields.
                doOk(RequestParamesUtil.getAddCarerInfo2(encryptMgr, Settings.getCarid(), sex, pro_id, pro_name, city_id, city_name, area_id, area_name, et_my2_addrinfo.getText().toString(), cb_id, cm_id, et_my2_inventcode.getText().toString(), flag + "", bankid, et_my_cardno.getText().toString(),lastlongitude,lastlatitude));
                break;
            case R.id.tv_my2_ad:      //广告
                startActivity(new Intent(this, CarAdReportActivity.class));
                break;
            case R.id.tv_my2_sex:     //性别
                // The wheel starts at index 0 ("男") and its listener does nothing. The choice is
                // read from getSelectedItem only when the dialog is confirmed, which also updates
                // the label.
                final View v1 = LayoutInflater.from(this).inflate(R.layout.dialog_content_view, null);
                final WheelView wv = (WheelView) v1.findViewById(R.id.wheel_view_wv);
                wv.setItems(Arrays.asList(SEXS), 0);
                wv.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index, String item) {
                    }
                });
                new AlertDialog.Builder(this)
                        .setTitle("性别")
                        .setView(v1)
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                if (wv.getSelectedItem().equals("男")) {
                                    sex = "1";
                                } else {
                                    sex = "2";
                                }
                                tv_my2_sex.setText(wv.getSelectedItem());
                            }
                        })
                        .show();
                break;
            case R.id.tv_my2_addr:     //地址
                // Each opening inflates a fresh view and re-fetches the province list. Blank
                // placeholders give all three wheels content until the replies replace them.
                View content_view = LayoutInflater.from(this).inflate(R.layout.dialog_select_area, null);
                wv1 = (WheelView) content_view.findViewById(R.id.wv1);
                wv2 = (WheelView) content_view.findViewById(R.id.wv2);

                wv3 = (WheelView) content_view.findViewById(R.id.wv3);
                doProvince(RequestParamesUtil.getAreaInfo(""), content_view);
                wv1.setItems(Arrays.asList(SS), 0);
                wv2.setItems(Arrays.asList(SS), 0);
                wv3.setItems(Arrays.asList(SS), 0);
                // Picking a province stages it and fetches its cities. That reply in turn stages
                // the first city and fetches its areas, so the lower wheels always follow the
                // upper one.
                wv1.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index, String item) {
                        vpro_id = probeanList.get(index).getAreaId();
                        vpro_name = probeanList.get(index).getAreaName();
                        doCity(RequestParamesUtil.getAreaInfo(vpro_id));
                    }
                });
                // Picking a city stages it and fetches its areas. The area wheel is refilled by
                // doArea's reply.
                wv2.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index, String item) {
                        vcity_id = citybeanList.get(index).getAreaId();
                        vcity_name = citybeanList.get(index).getAreaName();
                        doArea(RequestParamesUtil.getAreaInfo(vcity_id));
                    }
                });
                // The area wheel is the last level, so it only stages its pick.
                wv3.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index, String item) {
                        varea_id = areabeanList.get(index).getAreaId();
                        varea_name = areabeanList.get(index).getAreaName();
                    }
                });
                TextView tv_ok = (TextView) content_view.findViewById(R.id.tv_ok);
                TextView tv_cancel = (TextView) content_view.findViewById(R.id.tv_cancel);

                // Commits the staged values and shows them joined without separators. For example,
                // "A" + "B" + "C" gives "ABC". The old coordinates and detail belonged to the
                // previous area, so both are cleared.
                tv_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomDialog.dismiss();
                        pro_id = vpro_id;
                        pro_name = vpro_name;
                        city_name = vcity_name;
                        city_id = vcity_id;
                        area_id = varea_id;
                        area_name = varea_name;
                        tv_my2_addr.setText(pro_name + city_name + area_name);
                        lastlongitude = "";   //清除百度定位成功得到的坐标
                        lastlatitude = "";
                        et_my2_addrinfo.setText("");
                    }
                });
                // Cancel discards the staged values, because only OK copies them.
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomDialog.dismiss();
                    }
                });
                // If a dialog is already on screen, it stays, and the view inflated above is not
                // shown.
                if (bottomDialog != null && bottomDialog.isShowing()) {
                    return;
                }
                bottomDialog = new BottomDialog(this, R.style.ActionSheetDialogStyle);
                bottomDialog.setContentView(content_view);
                bottomDialog.show();
                break;
            case R.id.tv_my2_carname:     //车名
                doCarAll(RequestParamesUtil.getCarAll());
                break;
            case R.id.tv_my2_cartype:     //车型号
                // Model lookup uses the committed brand id, so it lists models of the brand last
                // confirmed or loaded.
                doCarType(RequestParamesUtil.getCarType(cb_id));
                break;
            case R.id.tv_my2_netcar://网约车
                Drawable drawable;
                // Toggles flag between 0 and 1 and swaps the icon. setBounds is needed because
                // setCompoundDrawables draws a drawable using its own bounds.
                if (flag == 0) {
                    drawable = getResources().getDrawable(R.drawable.icon_my2_checked);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    flag = 1;
                } else {
                    drawable = getResources().getDrawable(R.drawable.icon_my2_uncheck);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    flag = 0;
                }
                tv_my2_netcar.setCompoundDrawables(drawable, null, null, null);
                break;
            case R.id.tv_my_cardname://银行类别
                // Request code 1 returns "bankname" and "bankid" to onActivityResult.
                Intent intent = new Intent(this, BankTypeListActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.iv_location: //定位
                Intent i = new Intent(this, LocationSearchActivity.class);
                // A location search needs an area first. The city it passes uses the same "市辖区"
                // rule as submission, and request code 2 brings back the position.
                if (StringUtil.isEmpty(tv_my2_addr.getText().toString())) {
                    ToastUtil.showShort(getApplicationContext(), "请选择区域");
                    return;
                }
                if (city_name.equals("市辖区")) {
                    i.putExtra("city", pro_name);
                } else {
                    i.putExtra("city", city_name);
                }
                startActivityForResult(i, 2);
                break;
        }
    }

    /*获取个人信息*/
    public void getCarowner(String reqJson) {
        RequestParams params = new RequestParams();
        // Every request below sends its payload as a single "reqJson" query parameter.
        params.put("reqJson", reqJson);
        HttpClient.get("https://app.example/advertisement-app/app/appbase", params, new MyJsonHttpResponseHandler<ResponseParams4UserLogin>(this) {

            @Override
            public void onSuccess(ResponseParams4UserLogin response) {
                // Only retCode "0000" counts as success. Any other code shows the server's retMsg,
                // and with no carowner nothing is filled.
                if (response.getRetCode().equals("0000")) {
                    if (response.getCarowner() != null) {
                        // Each profile value falls back to "" when absent, so later string
                        // compares and concatenation see empty text rather than null.
                        bankid = response.getCarowner().getBanktype() != null ? response.getCarowner().getBanktype().toString() : "";
                        tv_my_cardname.setText(response.getCarowner().getBankname() != null ? response.getCarowner().getBankname().toString() : "");
                        et_my2_addrinfo.setText(response.getCarowner().getCaraddress() != null ? response.getCarowner().getCaraddress().toString() : "");
                        if (response.getCarowner().getCaraddress() != null) {
                            // Moves the cursor to the end of the loaded address.
                            et_my2_addrinfo.setSelection(response.getCarowner().getCaraddress().length());
                        }
                        et_my_cardno.setText(response.getCarowner().getBankcard() != null ? response.getCarowner().getBankcard().toString() : "");
                        et_my2_inventcode.setText(response.getCarowner().getInvitecode() != null ? response.getCarowner().getInvitecode().toString() : "");
                        // The invite code is shown but locked against editing. Its text is still
                        // sent on submit.
                        et_my2_inventcode.setEnabled(false);
                        // A known brand id triggers getCarAll, which finds the brand name and then
                        // the model name for display.
                        if (response.getCarowner().getCbId() != null) {
                            cb_id = response.getCarowner().getCbId().toString();
                            getCarAll(RequestParamesUtil.getCarAll(), response.getCarowner().getCbId());
                        }
                        if (response.getCarowner().getCmId() != null) {
                            cm_id = response.getCarowner().getCmId().toString();
                        }
                        pro_id = response.getCarowner().getProvinceid() != null ? response.getCarowner().getProvinceid().toString() : "";
                        pro_name = response.getCarowner().getProvincename() != null ? response.getCarowner().getProvincename().toString() : "";
                        city_id = response.getCarowner().getCityid() != null ? response.getCarowner().getCityid() : "";
                        city_name = response.getCarowner().getCityname() != null ? response.getCarowner().getCityname().toString() : "";
                        area_id = response.getCarowner().getAreaid() != null ? response.getCarowner().getAreaid().toString() : "";
                        area_name = response.getCarowner().getAreaname() != null ? response.getCarowner().getAreaname().toString() : "";
                        // Builds the same joined label the address dialog's OK button produces.
                        tv_my2_addr.setText(pro_name + city_name + area_name);
                        lastlongitude = response.getCarowner().getLastlongitude()!=null?response.getCarowner().getLastlongitude():"";
                        lastlatitude = response.getCarowner().getLastlatitude()!=null?response.getCarowner().getLastlatitude():"";
                        // Only "1" switches the icon to checked. flag takes the numeric value of
                        // the same string so the next click toggles from the right state.
                        if (response.getCarowner().getIsnetcar() != null) {
                            if (response.getCarowner().getIsnetcar().equals("1")) {
                                Drawable drawable = getResources().getDrawable(R.drawable.icon_my2_checked);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                tv_my2_netcar.setCompoundDrawables(drawable, null, null, null);
                            }
                            flag = Integer.parseInt(response.getCarowner().getIsnetcar().toString());
                        }
                    }
                } else {
                    ToastUtil.showShort(getApplicationContext(), response.getRetMsg());
                }
            }

            @Override
            public void onFailure() {
                ToastUtil.showShort(getApplicationContext(), "请求失败");

            }
        });
    }

    /*获取省*/
    public void doProvince(String reqJson, final View view) {
        RequestParams params = new RequestParams();
        params.put("reqJson", reqJson);
        HttpClient.get("https://app.example/advertisement-app/app/appbase", params, new MyJsonHttpResponseHandler<ResponseParams4AreaList>(this) {

            @Override
            public void onSuccess(ResponseParams4AreaList response) {
                // On success, the province wheel is refilled and the first province is staged and
                // its cities fetched. That way all three wheels start at their first entries. An
                // empty list leaves the placeholders and staged values unchanged.
                if (response.getRetCode().equals("0000")) {
                    provinceList.clear();
                    if (response.getDatalist().size() > 0) {
                        probeanList = response.getDatalist();
                        for (int i = 0; i < response.getDatalist().size(); i++) {
                            provinceList.add(response.getDatalist().get(i).getAreaName());
                        }
                        wv1.setItems(provinceList, 0);
                        vpro_id = probeanList.get(0).getAreaId();
                        vpro_name = probeanList.get(0).getAreaName();
                        doCity(RequestParamesUtil.getAreaInfo(vpro_id));
                    }
                } else {
                    ToastUtil.showShort(getApplicationContext(), response.getRetMsg());
                }
            }

            @Override
            public void onFailure() {
                ToastUtil.showShort(getApplicationContext(), "请求失败");

            }
        });
    }

    /*获取市*/
    public void doCity(String reqJson) {
        // Records which province this request belongs to. For example, a user scrolls from
        // province "A" to "B", and A's reply arrives after vpro_id became "B". Because "A" differs
        // from "B", that reply is ignored.
        final String proId = vpro_id;
        RequestParams params = new RequestParams();
        params.put("reqJson", reqJson);
        HttpClient.get("https://app.example/advertisement-app/app/appbase", params, new MyJsonHttpResponseHandler<ResponseParams4AreaList>(this) {

            @Override
            public void onSuccess(ResponseParams4AreaList response) {
                // the reply for a province left meanwhile is dropped
                if (!proId.equals(vpro_id)) {
                    return;
                }
                if (response.getRetCode().equals("0000")) {
                    cityList.clear();
                    citybeanList.clear();
                    // The first city is staged and its areas fetched, continuing the cascade.
                    if (response.getDatalist().size() > 0) {
                        citybeanList = response.getDatalist();
                        for (int i = 0; i < response.getDatalist().size(); i++) {
                            cityList.add(response.getDatalist().get(i).getAreaName());
                        }
                        wv2.setItems(cityList, 0);
                        vcity_id = citybeanList.get(0).getAreaId();
                        vcity_name = citybeanList.get(0).getAreaName();
                        doArea(RequestParamesUtil.getAreaInfo(vcity_id));
                    } else {//如果没有市，县 把值赋空
                        wv2.setItems(Arrays.asList(SS), 0);
                        vcity_id = "";
                        vcity_name = "";
                        varea_name = "";
                        varea_id = "";
                        wv3.setItems(Arrays.asList(SS), 0);
                    }
                } else {
                    ToastUtil.showShort(getApplicationContext(), response.getRetMsg());
                }
            }

            @Override
            public void onFailure() {
                ToastUtil.showShort(getApplicationContext(), "请求失败");

            }
        });
    }

    /*获取区*/
    public void doArea(String reqJson) {
        // Records the city this request belongs to, so a reply for a city the user has already
        // scrolled past is ignored.
        final String cityId = vcity_id;
        RequestParams params = new RequestParams();
        params.put("reqJson", reqJson);
        HttpClient.get("https://app.example/advertisement-app/app/appbase", params, new MyJsonHttpResponseHandler<ResponseParams4AreaList>(this) {

            @Override
            public void onSuccess(ResponseParams4AreaList response) {
                // the reply for a city left meanwhile is dropped
                if (!cityId.equals(vcity_id)) {
                    return;
                }
                if (response.getRetCode().equals("0000")) {
                    areaList.clear();
                    // The first area is staged. An empty reply clears the staged area so no name
                    // from the previous city remains.
                    if (response.getDatalist().size() > 0) {
                        areabeanList = response.getDatalist();
                        for (int i = 0; i < response.getDatalist().size(); i++) {
                            areaList.add(response.getDatalist().get(i).getAreaName());
                        }
                        wv3.setItems(areaList, 0);
                        varea_id = areabeanList.get(0).getAreaId();
                        varea_name = areabeanList.get(0).getAreaName();
                    } else {//如果没有区 把值赋空
                        wv3.setItems(Arrays.asList(SS), 0);
                        varea_id = "";
                        varea_name = "";
                    }
                } else {
                    ToastUtil.showShort(getApplicationContext(), response.getRetMsg());
                }
            }

            @Override
            public void onFailure() {
                ToastUtil.showShort(getApplicationContext(), "请求失败");

            }
        });
    }

    /*获取车辆品牌并显示已选品牌*/
    public void getCarAll(String reqJson, final String cb_id) {
        // The parameter cb_id hides the field of the same name. The brand label is set to the
        // entry whose id matches it.
        RequestParams params = new RequestParams();
        params.put("reqJson", reqJson);
        HttpClient.get("https://app.example/advertisement-app/app/appbase", params, new MyJsonHttpResponseHandler<ResponseParams4CarList>(this) {

            @Override
            public void onSuccess(ResponseParams4CarList response) {
                if (response.getRetCode().equals("0000")) {
                    carList.clear();
                    carbeanList = response.getDatalist();
                    for (int i = 0; i < carbeanList.size(); i++) {
                        if (carbeanList.get(i).getCbId().equals(cb_id)) {
                            tv_my2_carname.setText(carbeanList.get(i).getCbName());
                        }
                    }
                    // Passes the cm_id field as it stands when this reply is handled, so the model
                    // label can be resolved for the loaded profile.
                    doCarType(RequestParamesUtil.getCarType(cb_id), cm_id);
                } else {
                    ToastUtil.showShort(getApplicationContext(), response.getRetMsg());
                }
            }

            @Override
            public void onFailure() {
                ToastUtil.showShort(getApplicationContext(), "请求失败");

            }
        });
    }

    /*获取车辆品牌*/
    public void doCarAll(String reqJson) {
        // Lists all brands in a wheel dialog. Until the wheel moves, the first brand is staged.
        RequestParams params = new RequestParams();
        params.put("reqJson", reqJson);
        HttpClient.get("https://app.example/advertisement-app/app/appbase", params, new MyJsonHttpResponseHandler<ResponseParams4CarList>(this) {

            @Override
            public void onSuccess(ResponseParams4CarList response) {
                if (response.getRetCode().equals("0000")) {
                    carList.clear();
                    carbeanList = response.getDatalist();
                    for (int i = 0; i < carbeanList.size(); i++) {
                        carList.add(carbeanList.get(i).getCbName());
                    }
                    final View v1 = LayoutInflater.from(CarerInfo2Activity.this).inflate(R.layout.dialog_content_view, null);
                    final WheelView wv = (WheelView) v1.findViewById(R.id.wheel_view_wv);
                    wv.setItems(carList, 0);
                    vcb_id = carbeanList.get(0).getCbId();
                    wv.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(int index, String item) {
                            vcb_id = carbeanList.get(index).getCbId();
                        }
                    });
                    new AlertDialog.Builder(CarerInfo2Activity.this)
                            .setTitle("车辆品牌")
                            .setView(v1)
                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // Confirming a brand clears the model id and label, because a
                                    // model belongs to one brand and must be chosen again.
                                    cb_id = vcb_id;
                                    tv_my2_carname.setText(wv.getSelectedItem());
                                    tv_my2_cartype.setText("");
                                    cm_id = "";
                                }
                            })
                            .show();
                } else {
                    ToastUtil.showShort(getApplicationContext(), response.getRetMsg());
                }
            }

            @Override
            public void onFailure() {
                ToastUtil.showShort(getApplicationContext(), "请求失败");

            }
        });
    }

    /*获取车型号*/
    public void doCarType(String reqJson, final String cm_id) {
        // Display-only variant: no dialog is shown. It sets the model label to the entry whose id
        // matches the given cm_id.
        RequestParams params = new RequestParams();
        params.put("reqJson", reqJson);
        HttpClient.get("https://app.example/advertisement-app/app/appbase", params, new MyJsonHttpResponseHandler<ResponseParams4CarList>(this) {

            @Override
            public void onSuccess(ResponseParams4CarList response) {
                if (response.getRetCode().equals("0000")) {
                    carList.clear();
                    carbeanList.clear();
                    if (response.getDatalist().size() > 0) {
                        carbeanList = response.getDatalist();
                        for(int i=0;i<carbeanList.size();i++){
                            if(carbeanList.get(i).getCmId().equals(cm_id)){
                                tv_my2_cartype.setText(carbeanList.get(i).getCmName());
                            }
                        }
                    }
                } else {
                    ToastUtil.showShort(getApplicationContext(), response.getRetMsg());
                }
            }

            @Override
            public void onFailure() {
                ToastUtil.showShort(getApplicationContext(), "请求失败");

            }
        });
    }

    /*获取车型号*/
    public void doCarType(String reqJson) {
        // Interactive variant: lists the models of the requested brand in a wheel dialog. An empty
        // list shows no dialog.
        RequestParams params = new RequestParams();
        params.put("reqJson", reqJson);
        HttpClient.get("https://app.example/advertisement-app/app/appbase", params, new MyJsonHttpResponseHandler<ResponseParams4CarList>(this) {

            @Override
            public void onSuccess(ResponseParams4CarList response) {
                if (response.getRetCode().equals("0000")) {
                    carList.clear();
                    carbeanList.clear();
                    if (response.getDatalist().size() > 0) {
                        carbeanList = response.getDatalist();
                        for (int i = 0; i < carbeanList.size(); i++) {
                            carList.add(carbeanList.get(i).getCmName());
                        }
                        final View v1 = LayoutInflater.from(CarerInfo2Activity.this).inflate(R.layout.dialog_content_view, null);
                        final WheelView wv = (WheelView) v1.findViewById(R.id.wheel_view_wv);
                        wv.setItems(carList, 0);
                        // The first model is staged until the wheel moves. Confirming copies it
                        // into cm_id.
                        vcm_id = carbeanList.get(0).getCmId();
                        wv.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(int index, String item) {
                                vcm_id = carbeanList.get(index).getCmId();
                            }
                        });
                        new AlertDialog.Builder(CarerInfo2Activity.this)
                                .setTitle("车辆型号")
                                .setView(v1)
                                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        cm_id = vcm_id;
                                        tv_my2_cartype.setText(wv.getSelectedItem());
                                    }
                                })
                                .show();
                    }
                } else {
                    ToastUtil.showShort(getApplicationContext(), response.getRetMsg());
                }
            }

            @Override
            public void onFailure() {
                ToastUtil.showShort(getApplicationContext(), "请求失败");

            }
        });
    }

    /*添加认证*/
    public void doOk(String reqJson) {
        // Submits the profile. On success it stores the returned state, closes CarerInfoActivity
        // and SeeCarerInfoActivity, then this screen. On any other result the screen stays open so
        // the user can retry.
        RequestParams params = new RequestParams();
        params.put("reqJson", reqJson);
        HttpClient.get("https://app.example/advertisement-app/app/appbase", params, new MyJsonHttpResponseHandler<BaseResponseParams>(this) {

            @Override
            public void onSuccess(BaseResponseParams response) {
                if (response.getRetCode().equals("0000")) {
                    Settings.setState(response.getState());
                    ToastUtil.showShort(getApplicationContext(), "添加成功");
                    MyApplication.getInstance().finishSingleActivityByClass(CarerInfoActivity.class);
                    MyApplication.getInstance().finishSingleActivityByClass(SeeCarerInfoActivity.class);
                    finish();
                } else {
                    ToastUtil.showShort(getApplicationContext(), response.getRetMsg());
                }
            }

            @Override
            public void onFailure() {
                ToastUtil.showShort(getApplicationContext(), "请求失败");

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the bank type list. A null intent, as when the child finishes without
        // a result, changes nothing.
        if (requestCode == 1) {
            if (data != null) {
                bankname = data.getStringExtra("bankname").toString();
                bankid = data.getStringExtra("bankid").toString();
                tv_my_cardname.setText(bankname);
            }
        }
        // Request code 2 is the location search. It fills the detail address, coordinates and
        // city, then puts the cursor at the end of the text.
        if (requestCode == 2) {
            if (data != null) {
                et_my2_addrinfo.setText(data.getStringExtra("key").toString());
                lastlatitude = data.getStringExtra("latitude");
                lastlongitude = data.getStringExtra("longitude");
                city = data.getStringExtra("city").toString();
                et_my2_addrinfo.setSelection(data.getStringExtra("key").toString().length());
            }
        }
    }

    /**
     * 实现实时位置回调监听
     */
    private class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            iscity = location.getCity();
        }
    }

}
