/*
 * Builds a form that loads, shows and submits one report record for the ID returned by
 * Settings.getCarid(). The record holds a type, a province/city/area address, a detail address, a
 * company, a contact, a position count, a note and two camera photos. initData first asks the
 * server for an existing record; if one exists the form is filled from it and, unless its
 * checkstate is "3", locked read-only. Picker dialogs get their wheel lists asynchronously, keep
 * the choice in v-prefixed fields, and copy it into the committed fields that onClick submits only
 * when confirmed. Each photo is captured to a file, shrunk, uploaded, and the returned URL is what
 * gets submitted; a successful add or update closes the activity.
 */
package com.vellarex.gad.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.loopj.android.http.RequestParams;
import com.vellarex.gad.R;
import com.vellarex.gad.bean.AdvertiseType;
import com.vellarex.gad.bean.Areas;
import com.vellarex.gad.bean.BaseActivity;
import com.vellarex.gad.bean.BaseResponseParams;
import com.vellarex.gad.bean.ResponseParams4AdTypeList;
import com.vellarex.gad.bean.ResponseParams4Adv;
import com.vellarex.gad.bean.ResponseParams4AreaList;
import com.vellarex.gad.bean.ResponseParams4Token;
import com.vellarex.gad.common.MyApplication;
import com.vellarex.gad.common.Settings;
import com.vellarex.gad.https.HttpClient;
import com.vellarex.gad.https.MyJsonHttpResponseHandler;
import com.vellarex.gad.utils.BitmapUtils;
import com.vellarex.gad.utils.RequestParamesUtil;
import com.vellarex.gad.utils.StringUtil;
import com.vellarex.gad.utils.ToastUtil;
import com.vellarex.gad.views.BottomDialog;
import com.vellarex.gad.views.wheelview.WheelView;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * 车子资源申报
 */
public class CarAdReportActivity extends BaseActivity implements View.OnClickListener{

    TextView tv_back;
    TextView tv_top_title;
    TextView tv_my_car_adtype;
    TextView tv_my_adadr;
    TextView tv_car_adnum;

    EditText et_my_adaddrinfo;
    EditText et_car_adcomname;
    EditText et_car_adlinker;
    EditText et_my_adcontent;

    ImageView iv_my_store;
    ImageView iv_my_busiphoto;

    Button btn_my_ok;

    /**
     * Each name list runs parallel to the bean list below it: a wheel shows the names, and the
     * selected index reads the id and name from the bean list at the same position.
     */
    ArrayList<String> provinceList = new ArrayList<String>();
    ArrayList<Areas> probeanList = new ArrayList<Areas>();
    ArrayList<String> cityList = new ArrayList<String>();
    ArrayList<Areas> citybeanList = new ArrayList<Areas>();
    ArrayList<String> areaList = new ArrayList<String>();
    ArrayList<Areas> areabeanList = new ArrayList<Areas>();
    ArrayList<String> typeList = new ArrayList<String>();
    ArrayList<AdvertiseType> typebeanList = new ArrayList<AdvertiseType>();
    /**
     * Fixed choices offered by the position-count wheel.
     */
    private static final String[] Numbs = new String[]{"1", "2"};

    /**
     * Committed region selection that submit sends; it is set from the loaded record or when the
     * address sheet is confirmed.
     */
    String pro_id;
    String pro_name;
    String city_id;
    String city_name;
    String area_id;
    String area_name;

    /**
     * Pending region and type selection while a picker is open. Wheel listeners and the first-item
     * defaults applied when a list arrives update these. Only confirm copies them into the
     * committed fields, so cancelling leaves the committed address unchanged.
     */
    String vpro_id;
    String vpro_name;
    String vcity_id;
    String vcity_name;
    String varea_id;
    String varea_name;
    String vat_id;

    /**
     * Committed type id sent on submit; it comes from the loaded record or from confirming the
     * type dialog.
     */
    String at_id;

    /**
     * Directory the camera writes into; takePhoto places a fixed file name under it.
     */
    File dir = new File(MyApplication.getInstance().sdCard + "/guotie/");

    /**
     * File most recently handed to the camera; onActivityResult reads it back because the result
     * intent itself is not used.
     */
    private String imagePath;
    /**
     * Chooses which URL field the next upload reply fills: 1 for iv_my_store, 2 for
     * iv_my_busiphoto.
     */
    int flag = 0;
    /**
     * Server URLs of the two photos, both required by submit; set from upload replies or from the
     * loaded record.
     */
    private String imagePathStr1;
    private String imagePathStr2;
    /**
     * Progress dialog kept so the upload callbacks can dismiss it.
     */
    ProgressDialog myDialog = null;
    /**
     * wv is shared by the type dialog and the count dialog; wv1 to wv3 are the province, city and
     * area wheels of the address sheet.
     */
    WheelView wv;
    WheelView wv1;
    WheelView wv2;
    WheelView wv3;
    private BottomDialog bottomDialog;

    /**
     * Check state and id of the loaded record; both stay at their defaults when no record exists.
     * With checkstate "3", submit sends an update keyed by resposid instead of an add.
     */
    String checkstate = "";
    String resposid="";

    /**
     * One-entry placeholder list put on wheels before the real list arrives, or when a level has
     * no entries.
     */
    private static final String[] SS = new String[]{""};

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_my_adreport);
    }

    @Override
    public void initView() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_top_title = (TextView) findViewById(R.id.tv_top_title);
        tv_my_car_adtype = (TextView) findViewById(R.id.tv_my_car_adtype);
        tv_my_adadr = (TextView) findViewById(R.id.tv_my_adadr);
        tv_car_adnum = (TextView) findViewById(R.id.tv_car_adnum);

        et_my_adaddrinfo = (EditText) findViewById(R.id.et_my_adaddrinfo);
        et_car_adcomname = (EditText) findViewById(R.id.et_car_adcomname);
        et_car_adlinker = (EditText) findViewById(R.id.et_car_adlinker);
        et_my_adcontent = (EditText) findViewById(R.id.et_my_adcontent);

        iv_my_store = (ImageView) findViewById(R.id.iv_my_store);
        iv_my_busiphoto = (ImageView) findViewById(R.id.iv_my_busiphoto);

        btn_my_ok = (Button)findViewById(R.id.btn_my_ok);
    }

    @Override
    public void initListener() {
        tv_back.setOnClickListener(this);
        tv_top_title.setText("资源位上报");
        tv_my_car_adtype.setOnClickListener(this);
        tv_my_adadr.setOnClickListener(this);
        tv_car_adnum.setOnClickListener(this);

        iv_my_store.setOnClickListener(this);
        iv_my_busiphoto.setOnClickListener(this);

        btn_my_ok.setOnClickListener(this);

    }

    @Override
    public void initData() {
        // Starts loading any existing record for this ID; getAdInfo fills and possibly locks the
        // form when the reply comes.
        String json = RequestParamesUtil.getAdInfo(Settings.getCarid());
        getAdInfo(json);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_my_ok:
                // Fields are checked in screen order, and the first empty one shows a toast and
                // aborts. Nothing is sent until every required value, including both photo URLs,
                // is present.
                if (StringUtil.isEmpty(tv_my_car_adtype.getText().toString())) {
                    ToastUtil.showShort(getApplicationContext(), "请选择上报类型");
                    return;
                }
                if (StringUtil.isEmpty(tv_my_adadr.getText().toString())) {
                    ToastUtil.showShort(getApplicationContext(), "请选择收货地址");
                    return;
                }
                if (StringUtil.isEmpty(et_my_adaddrinfo.getText().toString())) {
                    ToastUtil.showShort(getApplicationContext(), "请选择详细地址");
                    return;
                }
                if (StringUtil.isEmpty(et_car_adcomname.getText().toString())) {
                    ToastUtil.showShort(getApplicationContext(), "请填写公司名称");
                    return;
                }
                if (StringUtil.isEmpty(et_car_adlinker.getText().toString())) {
                    ToastUtil.showShort(getApplicationContext(), "请填写联系人");
                    return;
                }
                if (StringUtil.isEmpty(tv_car_adnum.getText().toString())) {
                    ToastUtil.showShort(getApplicationContext(), "请选择广告位个数");
                    return;
                }
                // These hold upload URLs, not local paths, so a photo whose upload failed or is
                // still running blocks submission.
                if (StringUtil.isEmpty(imagePathStr1)) {
                    ToastUtil.showShort(getApplicationContext(), "店面照片未拍照");
                    return;
                }
                if (StringUtil.isEmpty(imagePathStr2)) {
                    ToastUtil.showShort(getApplicationContext(), "营业执照未拍照");
                    return;
                }
                // With checkstate "3" the loaded record is sent as an update carrying resposid.
                // Any other value, including the empty default when no record was loaded, sends a
                // new add.
                if (checkstate.equals("3")){
                    String resopsinfo = RequestParamesUtil.getUpadteAd(resposid, Settings.getCarid(), at_id, pro_id,
                            pro_name, city_id, city_name, area_id, area_name, et_my_adaddrinfo.getText()
                                    .toString(), et_car_adlinker.getText().toString(), et_car_adcomname.getText()
                                    .toString(), tv_car_adnum.getText().toString(), imagePathStr1,
                            imagePathStr2, et_my_adcontent.getText().toString());
                    doAddAdInfo(resopsinfo);
                }else {
                    String resopsinfo = RequestParamesUtil.getAddAd(Settings.getCarid(), at_id, pro_id,
                            pro_name, city_id, city_name, area_id, area_name, et_my_adaddrinfo.getText()
                                    .toString(), et_car_adlinker.getText().toString(), et_car_adcomname.getText()
                                    .toString(), tv_car_adnum.getText().toString(), imagePathStr1,
                            imagePathStr2, et_my_adcontent.getText().toString());
                    doAddAdInfo(resopsinfo);
                }

                break;
            case R.id.iv_my_store:
                // flag must be set before the camera opens, because the upload reply uses it to
                // pick the URL field; request code 1 routes the camera result to the iv_my_store
                // branch.
                flag = 1;
                takePhoto("123.png", 1);
                break;
            case R.id.iv_my_busiphoto:
                // Same for the second photo, using request code 2 and its own file name.
                flag = 2;
                takePhoto("456.png", 2);
                break;
            case R.id.tv_my_car_adtype:
                // The dialog opens at once with the placeholder item. When the reply arrives,
                // getTypes replaces the wheel items and defaults vat_id to the first type.
                getTypes(RequestParamesUtil.getAdType("2"));
                LayoutInflater factory2 = LayoutInflater.from(this);
                View type = factory2.inflate(R.layout.dialog_content_view, null);
                wv = (WheelView) type.findViewById(R.id.wheel_view_wv);
                wv.setItems(Arrays.asList(SS), 0);
                wv.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int selectedIndex, String item) {
                        // The wheel's items are typeList, built in the same order as typebeanList,
                        // so the index maps to the matching type.
                        vat_id = typebeanList.get(selectedIndex).getAtId().toString();
                    }
                });

                new AlertDialog.Builder(this)
                        .setTitle("行业类型")
                        .setView(type)
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only here does the pending type become the one submitted,
                                // together with the shown name.
                                at_id = vat_id;
                                tv_my_car_adtype.setText(wv.getSelectedItem());
                            }
                        }).show();
                break;
            case R.id.tv_car_adnum:
                LayoutInflater views = LayoutInflater.from(this);
                View num = views.inflate(R.layout.dialog_content_view, null);
                // Assigned to the shared wv field so the confirm callback reads this dialog's
                // wheel.
                wv = (WheelView) num.findViewById(R.id.wheel_view_wv);
                wv.setItems(Arrays.asList(Numbs), 0);
                new AlertDialog.Builder(this)
                        .setTitle("广告位数量")
                        .setView(num)
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The submitted count is the wheel's selected text, one of the
                                // Numbs entries.
                                tv_car_adnum.setText(wv.getSelectedItem());
                            }
                        }).show();
                break;
            case R.id.tv_my_adadr:
                LayoutInflater factory = LayoutInflater.from(this);
                View diolagView = factory.inflate(
                        R.layout.dialog_select_area, null);
                wv1 = (WheelView) diolagView.findViewById(R.id.wv1);
                wv2 = (WheelView) diolagView.findViewById(R.id.wv2);
                wv3 = (WheelView) diolagView.findViewById(R.id.wv3);


                // The province request is sent before the wheels get placeholders. Its reply
                // arrives later, fills wv1, defaults to the first province and chains doCity,
                // which chains doArea, so the three wheels fill in cascade.
                String json = RequestParamesUtil.getAreaInfo("");
                doProvince(json, diolagView);
                wv1.setItems(Arrays.asList(SS), 0);
                wv2.setItems(Arrays.asList(SS), 0);
                wv3.setItems(Arrays.asList(SS), 0);

                wv1.setOnItemSelectedListener(new com.vellarex.gad.views.wheelview.WheelView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int selectedIndex, String item) {
                        // Changing province reloads cities and, through doArea, areas. Each lower
                        // level defaults to its first entry, so the pending city and area always
                        // follow the new province.
                        vpro_id = probeanList.get(selectedIndex).getAreaId();
                        vpro_name = probeanList.get(selectedIndex).getAreaName();
                        String json = RequestParamesUtil.getAreaInfo(vpro_id);
                        doCity(json);
                    }
                });
                wv2.setOnItemSelectedListener(new com.vellarex.gad.views.wheelview.WheelView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int selectedIndex, String item) {
                        // Changing city reloads only the area wheel; the pending area becomes that
                        // city's first area.
                        vcity_id = citybeanList.get(selectedIndex).getAreaId();
                        vcity_name = citybeanList.get(selectedIndex).getAreaName();
                        String json = RequestParamesUtil.getAreaInfo(vcity_id);
                        doArea(json);
                    }
                });
                wv3.setOnItemSelectedListener(new com.vellarex.gad.views.wheelview.WheelView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int selectedIndex, String item) {
                        // Area is the last level, so only the pending area fields change here.
                        varea_id = areabeanList.get(selectedIndex).getAreaId();
                        varea_name = areabeanList.get(selectedIndex).getAreaName();

                    }
                });

                TextView tv_ok = (TextView) diolagView.findViewById(R.id.tv_ok);
                TextView tv_cancel = (TextView) diolagView.findViewById(R.id.tv_cancel);

                tv_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Commits all six pending values at once. The shown text joins the names
                        // without a separator, for example "A" + "B" + "C" gives "ABC".
                        bottomDialog.dismiss();
                        pro_id = vpro_id;
                        pro_name = vpro_name;
                        city_name = vcity_name;
                        city_id = vcity_id;
                        area_id = varea_id;
                        area_name = varea_name;
                        tv_my_adadr.setText(pro_name + city_name + area_name);
                    }
                });
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomDialog.dismiss();
                    }
                });


                // Keeps a second sheet from stacking on one already showing; the view inflated
                // above is then not shown.
                if (bottomDialog != null && bottomDialog.isShowing()) {
                    return;
                }
                // A new BottomDialog is built on each opening, so the tv_ok and tv_cancel
                // listeners above belong to its content view.
                bottomDialog = new BottomDialog(this, R.style.ActionSheetDialogStyle);
                bottomDialog.setContentView(diolagView);
                bottomDialog.show();

                break;

            case R.id.tv_back:
                finish();
                break;
        }
    }

    /**
     * Opens the system camera with output set to a file under dir and records that path in
     * imagePath. Because the file names are fixed, retaking a photo overwrites the previous file.
     */
    public void takePhoto(String photoPath, int requestCode) {
        //启动系统相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File path = new File(dir, photoPath);
        imagePath = path.getPath();
        Uri uri = Uri.fromFile(path);
        //设置拍照后的输出路径
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        //打开相机，并等待获取返回结果
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes match those from onClick. Cancelled captures and other codes do nothing,
        // so the previous image and URL stay in place.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // The full capture is decoded and scaled to 450x300 for display. The file is then
                // rewritten smaller, so the upload sends the reduced file, not the original.
                Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                Bitmap bitmap2 = BitmapUtils.zoomImg(bitmap, 450, 300);
                BitmapUtils.saveImage(imagePath, 400, 300);
                iv_my_store.setImageBitmap(bitmap2);
                doUpalodImage(imagePath);
            }
        } else if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                // Decoding happens before the file is rewritten, so the displayed bitmap is scaled
                // from the original capture.
                Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                //调用照片压缩函数，把 path 地址的照片压缩到 400 x 300，并将其存入 path 地址
                BitmapUtils.saveImage(imagePath, 400, 300);

                Bitmap bitmap2 = BitmapUtils.zoomImg(bitmap, 450, 300);
                iv_busiphoto_set(bitmap2);
                // The upload reply stores its URL in imagePathStr2, since flag was set to 2 before
                // this capture.
                doUpalodImage(imagePath);
            }
        }
    }

    private void iv_busiphoto_set(Bitmap bitmap) {
        iv_my_busiphoto.setImageBitmap(bitmap);
    }

    //请求所有省份
    public void doProvince(String reqJson, final View diolagView) {
        // Sends reqJson as the single request parameter. When retCode is "0000" and the list is
        // non-empty, it replaces the province beans, shows their names in wv1, defaults the
        // pending province to the first and chains doCity. An empty list leaves the wheel
        // unchanged.
        RequestParams params = new RequestParams();
        params.put("reqJson", reqJson);
        String path = "https://app.example/advertisement-app/app/appbase";
        HttpClient.get(path, params, new MyJsonHttpResponseHandler<ResponseParams4AreaList>(this) {
            public void onSuccess(ResponseParams4AreaList responseParams4AreaList) {
                if (responseParams4AreaList.getRetCode().equals("0000")) {
                    provinceList.clear();
                    if (responseParams4AreaList.getDatalist().size() > 0) {

                        probeanList = responseParams4AreaList.getDatalist();
                        for (int i = 0; i < responseParams4AreaList.getDatalist().size(); i++) {
                            provinceList.add(responseParams4AreaList.getDatalist().get(i).getAreaName());
                        }

                        wv1.setItems(provinceList, 0);
                        vpro_id = probeanList.get(0).getAreaId();
                        vpro_name = probeanList.get(0).getAreaName();
                        String json = RequestParamesUtil.getAreaInfo(vpro_id);
                        doCity(json);
                    }

                } else {
                    ToastUtil.showShort(getApplicationContext(), responseParams4AreaList.getRetMsg());
                }
            }

            public void onFailure() {
                ToastUtil.showShort(getApplicationContext(), "请求失败");
            }
        });
    }

    //请求所有City
    public void doCity(String reqJson) {
        // Captured at send time and compared with the current pending province when the reply
        // comes. Example: the user moves from A to B, and A's reply arrives after B's request was
        // sent; "A" differs from "B", so A's cities are ignored and B's reply fills wv2.
        final String proId = vpro_id;
        RequestParams params = new RequestParams();
        params.put("reqJson", reqJson);
        String path = "https://app.example/advertisement-app/app/appbase";
        HttpClient.get(path, params, new MyJsonHttpResponseHandler<ResponseParams4AreaList>(this) {
            public void onSuccess(ResponseParams4AreaList responseParams4AreaList) {
                // the reply for a province left meanwhile is dropped
                if (!proId.equals(vpro_id)) {
                    return;
                }
                if (responseParams4AreaList.getRetCode().equals("0000")) {
                    cityList.clear();
                    citybeanList.clear();
                    // A non-empty list fills wv2, defaults the pending city to its first entry and
                    // chains doArea for that city.
                    if (responseParams4AreaList.getDatalist().size() > 0) {

                        citybeanList = responseParams4AreaList.getDatalist();
                        for (int i = 0; i < responseParams4AreaList.getDatalist().size(); i++) {
                            cityList.add(responseParams4AreaList.getDatalist().get(i).getAreaName());
                        }
                        wv2.setItems(cityList, 0);

                        vcity_id = citybeanList.get(0).getAreaId();
                        vcity_name = citybeanList.get(0).getAreaName();

                        String json = RequestParamesUtil.getAreaInfo(vcity_id);
                        doArea(json);

                    } else {
                        // A province with no cities clears both pending city and area and shows
                        // placeholders. Confirming then cannot keep a city or area from the
                        // previous province.
                        wv2.setItems(Arrays.asList(SS), 0);
                        vcity_id = "";
                        vcity_name = "";
                        varea_id = "";
                        varea_name = "";
                        wv3.setItems(Arrays.asList(SS), 0);
                    }
                } else {
                    ToastUtil.showShort(getApplicationContext(), responseParams4AreaList.getRetMsg());
                }
            }

            public void onFailure() {
                ToastUtil.showShort(getApplicationContext(), "请求失败");
            }
        });
    }

    //请求所有Area
    public void doArea(String reqJson) {
        // The same guard one level down. If the user scrolls from city X to Y before X's areas
        // return, X's reply is dropped because vcity_id is now Y.
        final String cityId = vcity_id;
        RequestParams params = new RequestParams();
        params.put("reqJson", reqJson);
        String path = "https://app.example/advertisement-app/app/appbase";
        HttpClient.get(path, params, new MyJsonHttpResponseHandler<ResponseParams4AreaList>(this) {
            public void onSuccess(ResponseParams4AreaList responseParams4AreaList) {
                // the reply for a city left meanwhile is dropped
                if (!cityId.equals(vcity_id)) {
                    return;
                }
                if (responseParams4AreaList.getRetCode().equals("0000")) {
                    areaList.clear();
                    if (responseParams4AreaList.getDatalist().size() > 0) {
                        areabeanList = responseParams4AreaList.getDatalist();
                        for (int i = 0; i < responseParams4AreaList.getDatalist().size(); i++) {
                            areaList.add(responseParams4AreaList.getDatalist().get(i).getAreaName());
                        }
                        wv3.setItems(areaList, 0);
                        varea_id = areabeanList.get(0).getAreaId();
                        varea_name = areabeanList.get(0).getAreaName();
                    } else {
                        // A city with no areas clears only the pending area; the pending city
                        // stays.
                        wv3.setItems(Arrays.asList(SS), 0);
                        varea_id = "";
                        varea_name = "";
                    }
                } else {
                    ToastUtil.showShort(getApplicationContext(), responseParams4AreaList.getRetMsg());
                }
            }

            public void onFailure() {
                ToastUtil.showShort(getApplicationContext(), "请求失败");
            }
        });
    }

    //获取所有广告类型
    public void getTypes(String reqJson) {
        // On retCode "0000" with a non-empty list, replaces the type beans, refills wv and
        // defaults vat_id to the first type. An empty list leaves the placeholder and the previous
        // vat_id.
        RequestParams params = new RequestParams();
        params.put("reqJson", reqJson);
        String path = "https://app.example/advertisement-app/index/appindex";
        HttpClient.get(path, params, new MyJsonHttpResponseHandler<ResponseParams4AdTypeList>(this) {
            public void onSuccess(ResponseParams4AdTypeList responseParams4AdvTypeList) {
                if (responseParams4AdvTypeList.getRetCode().equals("0000")) {
                    typeList.clear();
                    if (responseParams4AdvTypeList.getDatalist().size() > 0) {
                        typebeanList = responseParams4AdvTypeList.getDatalist();
                        for (int i = 0; i < responseParams4AdvTypeList.getDatalist().size(); i++) {
                            typeList.add(responseParams4AdvTypeList.getDatalist().get(i).getAtName());
                        }
                        wv.setItems(typeList, 0);
                        vat_id = typebeanList.get(0).getAtId();
                    }
                } else {
                    ToastUtil.showShort(getApplicationContext(), responseParams4AdvTypeList.getRetMsg());
                }
            }

            public void onFailure() {
                ToastUtil.showShort(getApplicationContext(), "请求失败");
            }
        });
    }

    //新增或修改广告位
    public void doAddAdInfo(String reqJson) {
        // Sends the add or update payload built in onClick. On success the toast text depends on
        // checkstate and finish closes the form. An error shows the server's retMsg and keeps the
        // form open for another try.
        RequestParams params = new RequestParams();
        params.put("reqJson", reqJson);
        String path = "https://app.example/advertisement-app/index/appindex";
        HttpClient.get(path, params, new MyJsonHttpResponseHandler<BaseResponseParams>(this) {
            public void onSuccess(BaseResponseParams responseParams) {
                if (responseParams.getRetCode().equals("0000")) {
                    if (checkstate.equals("3")){
                        ToastUtil.showShort(getApplicationContext(), "修改成功");
                    }else {
                        ToastUtil.showShort(getApplicationContext(), "添加成功");
                    }
                    finish();
                } else {
                    ToastUtil.showShort(getApplicationContext(), responseParams.getRetMsg());
                }
            }

            public void onFailure() {
                ToastUtil.showShort(getApplicationContext(), "请求失败");
            }
        });
    }

    //获取广告位信息
    public void getAdInfo(String reqJson) {
        RequestParams params = new RequestParams();
        params.put("reqJson", reqJson);
        String path = "https://app.example/advertisement-app/index/appindex";
        HttpClient.get(path, params, new MyJsonHttpResponseHandler<ResponseParams4Adv>(this) {
            public void onSuccess(ResponseParams4Adv responseParams4Adv) {
                if (responseParams4Adv.getRetCode().equals("0000")) {
                    // A null record means nothing exists yet: the form stays empty and editable,
                    // and checkstate keeps its empty default, so submit adds.
                    if (responseParams4Adv.getResposadv() != null){
                        checkstate = responseParams4Adv.getResposadv().getCheckstate();
                        resposid = responseParams4Adv.getResposadv().getResposid();

                        // Any checkstate other than "3" makes the loaded record read-only: every
                        // input is disabled and the submit button is removed from layout.
                        if (!responseParams4Adv.getResposadv().getCheckstate().equals("3")){
                            iv_my_store.setEnabled(false);
                            iv_my_busiphoto.setEnabled(false);
                            tv_my_car_adtype.setEnabled(false);
                            tv_my_adadr.setEnabled(false);
                            et_my_adaddrinfo.setEnabled(false);
                            et_car_adcomname.setEnabled(false);
                            et_car_adlinker.setEnabled(false);
                            tv_car_adnum.setEnabled(false);
                            et_my_adcontent.setEnabled(false);
                            btn_my_ok.setVisibility(View.GONE);
                        }

                        tv_my_car_adtype.setText(responseParams4Adv.getResposadv().getTradename());
                        // Filling the committed ids and names lets a resubmission send the loaded
                        // region and type without reopening the pickers.
                        pro_id = responseParams4Adv.getResposadv().getProvinceid();
                        city_id = responseParams4Adv.getResposadv().getCityid();
                        area_id = responseParams4Adv.getResposadv().getAreaid();
                        pro_name = responseParams4Adv.getResposadv().getProvincename();
                        city_name = responseParams4Adv.getResposadv().getCityname();
                        area_name = responseParams4Adv.getResposadv().getAreaname();
                        at_id = responseParams4Adv.getResposadv().getAtid();
                        tv_my_adadr.setText(responseParams4Adv.getResposadv().getProvincename() + responseParams4Adv.getResposadv().getCityname() + responseParams4Adv.getResposadv().getAreaname());
                        et_my_adaddrinfo.setText(responseParams4Adv.getResposadv().getResposaddress());
                        et_car_adcomname.setText(responseParams4Adv.getResposadv().getCompanyname());
                        et_car_adlinker.setText(responseParams4Adv.getResposadv().getResposman());
                        tv_car_adnum.setText(responseParams4Adv.getResposadv().getPosnum());
                        et_my_adcontent.setText(responseParams4Adv.getResposadv().getExplain());


                        Glide.with(getApplicationContext()).load(responseParams4Adv.getResposadv().getImg1().toString()).override(400,300).into(iv_my_store);
                        Glide.with(getApplicationContext()).load(responseParams4Adv.getResposadv().getImg2().toString()).override(400,300).into(iv_my_busiphoto);

                        // The stored URLs pass the photo checks in onClick, so an update needs no
                        // new photos. A later upload replaces the matching one.
                        imagePathStr1 = responseParams4Adv.getResposadv().getImg1().toString();
                        imagePathStr2 = responseParams4Adv.getResposadv().getImg2().toString();
                    }

                } else {
                    ToastUtil.showShort(getApplicationContext(), responseParams4Adv.getRetMsg());
                }
            }

            public void onFailure() {
                ToastUtil.showShort(getApplicationContext(), "请求失败");
            }
        });
    }

    //广告上报图片上传
    public void doUpalodImage(String imagePath) {
        // Posts usertype and the photo file; the reply carries the stored file's URL.
        RequestParams params = new RequestParams();
        params.put("usertype", Settings.getUsertype());
        try {
            File file = new File(imagePath);
            params.put("file", file);
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        }
        // The indeterminate progress dialog stays until either callback dismisses it.
        myDialog = ProgressDialog.show(CarAdReportActivity.this, "", "正在上传图片..", true);
        String path = "https://app.example/advertisement-app/fileupload/uploadImg";
        HttpClient.post(path, params, new MyJsonHttpResponseHandler<ResponseParams4Token>(this) {
            public void onSuccess(ResponseParams4Token responseParams4TokenBean) {
                myDialog.dismiss();
                if (responseParams4TokenBean.getRetCode().equals("0000")) {

                    // flag still holds the value set when the camera was opened, so the URL lands
                    // in the field for the photo just taken.
                    if (flag == 1) {
                        imagePathStr1 = responseParams4TokenBean.getFileUrl();
                    } else if (flag == 2) {
                        imagePathStr2 = responseParams4TokenBean.getFileUrl();
                    }
                } else {
                    ToastUtil.showShort(getApplicationContext(), responseParams4TokenBean.getRetMsg());
                }

            }

            public void onFailure() {
                myDialog.dismiss();
                ToastUtil.showShort(getApplicationContext(), "请求失败");
            }
        });

    }
}
