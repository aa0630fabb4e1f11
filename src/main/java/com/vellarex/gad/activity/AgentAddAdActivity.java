/*
 * Collects a location-targeted ad order on one screen, uploads the chosen image or video, submits
 * the order and then opens the payment screen with the order number and amount from the reply.
 * Wheel dialogs fill the form: province, city and district, range, sex, user type and click limit.
 * Each change of location, range, sex or user type calls getAreaCar, which puts the server's
 * matching vehicle count into et_agent_areacar. The submit button checks the fields in a fixed
 * order. Images go through doUpalodImage; videos get upload credentials from initNosData when
 * picked and are sent by httpUpload. Both paths finish in doAddAgentAd, which reads the shared
 * form fields and the order number kept in Settings.
 */
package com.vellarex.gad.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.laojiang.imagepickers.ImagePicker;
import com.laojiang.imagepickers.data.ImagePickType;
import com.laojiang.imagepickers.data.MediaDataBean;
import com.laojiang.imagepickers.utils.GlideImagePickerDisplayer;
import com.loopj.android.http.RequestParams;
import com.netease.cloud.nos.android.core.CallRet;
import com.vellarex.gad.R;
import com.vellarex.gad.bean.Areas;
import com.vellarex.gad.bean.BaseActivity;
import com.vellarex.gad.bean.BaseResponseParams;
import com.vellarex.gad.bean.ResponseParams4AgentPayOrder;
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
import com.vellarex.gad.vcloudnosupload.NOSUpload;
import com.vellarex.gad.vcloudnosupload.NOSUploadHandler;
import com.vellarex.gad.views.BottomDialog;
import com.vellarex.gad.views.wheelview.WheelView;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

public class AgentAddAdActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Range labels in the order shown by the range wheel; the confirm handler matches these exact
     * strings to pick "1000", "5000" or "10000", so renaming a label without changing that handler
     * leaves range unchanged.
     */
    private static final String[] ranges = { "一公里", "五公里", "十公里" };
    private static final String[] SS = {""};
    /**
     * Sex labels at positions 0, 1 and 2; the confirm handler turns them into "0", "1" and "2" by
     * comparing the text, with any other text giving "0".
     */
    private static final String[] Sex = { "全部", "男", "女" };
    /**
     * Click-limit labels; the chosen index plus one becomes xz, so the first label sends "1" and
     * the second sends "2" as totalnumbertype.
     */
    private static final String[] XZ = { "每日可点击一次", "只能点击一次" };
    /**
     * User-type labels; position 0 becomes cartype "2" and any other position becomes "1", so
     * these codes are not the index plus one.
     */
    private static final String[] USERTYPE = { "全部", "仅车主" };
    TextView tv_back, tv_top_title, tv_agent_stime, tv_agent_etime, tv_right,
            tv_agent_addr, tv_agent_range, tv_agent_sex, tv_ad_addr, tv_agent_xz, tv_agent_cartype;
    /**
     * The defaults match what position 0 of each wheel would produce, so an order sent without
     * opening these dialogs still carries range "1000", sex "0" and xz "1".
     */
    String range = "1000", sex = "0", xz = "1";
    EditText et_ad_note, et_agent_tfcar, et_agent_areacar, et_agent_agentgo,
            et_agent_member;
    CheckBox cbx_check;
    Button btn_my2_ok;
    /**
     * zmImage001 is the picked media file; submit treats null as nothing picked, and it is reset
     * to null when a pick is cancelled or a video is too long.
     */
    File dir = new File(MyApplication.getInstance().sdCard + "/guotie/"), zmImage001;
    /**
     * imagePath first holds the local path of the picked file, and its ".mp4" test chooses between
     * the video and image upload; for videos, initNosData later replaces it with the remote
     * address built from bucket and object.
     */
    String longitude, latitude, addressanme, dateStr, imagePath;
    ImageView iv_my_photo;
    private BottomDialog bottomDialog;
    ProgressDialog myDialog = null;
    private MyApplication app;
    /**
     * Token, bucket and object come from initNosData's callback and are used later by httpUpload,
     * so a video must be initialised before it is submitted.
     */
    private String mNosToken;
    private String mBucket, mObject;
    //选择区域
    WheelView wv1, wv2, wv3;
    ArrayList<String> provinceList = new ArrayList<>();
    ArrayList<Areas> probeanList = new ArrayList<>();
    ArrayList<String> cityList = new ArrayList<>();
    ArrayList<Areas> citybeanList = new ArrayList<>();
    ArrayList<String> areaList = new ArrayList<>();
    ArrayList<Areas> areabeanList = new ArrayList<>();
    /**
     * Committed selection, written only by the area dialog's OK button and read by the two submit
     * paths.
     */
    String pro_id, city_id, area_id;
    String pro_name, city_name, area_name;
    /**
     * Pending selection that follows the wheels and the cascading requests while the area dialog
     * is open; cancel leaves the committed fields as they were.
     */
    String vpro_id, vcity_id, varea_id;
    String vpro_name, vcity_name, varea_name;
    /**
     * cartype "2" matches user-type position 0; flag is sent as acceptcontact and is switched
     * between "1" and "2" by the checkbox.
     */
    String cartype = "2", flag = "1";
    /**
     * Starts null and takes the id from a successful doAddAgentAd reply, so a later submit from
     * this screen sends that id back.
     */
    String id;
    /**
     * Holds the running video upload; each upload callback sets it back to null when it finishes.
     */
    private NOSUpload.UploadExecutor executor = null;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_agent_addad);
        MyApplication.getInstance().addAcitivty(this);
    }

    @Override
    public void initView() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_top_title = (TextView) findViewById(R.id.tv_top_title);
        tv_agent_stime = (TextView) findViewById(R.id.tv_agent_stime);
        tv_agent_etime = (TextView) findViewById(R.id.tv_agent_etime);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_agent_addr = (TextView) findViewById(R.id.tv_agent_addr);
        tv_agent_range = (TextView) findViewById(R.id.tv_agent_range);
        iv_my_photo = (ImageView) findViewById(R.id.iv_my_photo);
        et_ad_note = (EditText) findViewById(R.id.et_ad_note);
        et_agent_tfcar = (EditText) findViewById(R.id.et_agent_tfcar);
        tv_agent_sex = (TextView) findViewById(R.id.tv_agent_sex);
        et_agent_areacar = (EditText) findViewById(R.id.et_agent_areacar);
        tv_ad_addr = (TextView) findViewById(R.id.tv_ad_addr);
        et_agent_agentgo = (EditText) findViewById(R.id.et_agent_agentgo);
        et_agent_member = (EditText) findViewById(R.id.et_agent_member);
        btn_my2_ok = (Button) findViewById(R.id.btn_my2_ok);
        tv_agent_xz = (TextView) findViewById(R.id.tv_agent_xz);
        cbx_check = (CheckBox) findViewById(R.id.cbx_check);
        tv_agent_cartype = (TextView) findViewById(R.id.tv_agent_cartype);
    }

    @Override
    public void initListener() {
        tv_back.setOnClickListener(this);
        tv_top_title.setText("新增直达广告");
        tv_agent_stime.setOnClickListener(this);
        tv_agent_etime.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        tv_right.setVisibility(View.VISIBLE);
        tv_agent_addr.setOnClickListener(this);
        tv_agent_range.setOnClickListener(this);
        iv_my_photo.setOnClickListener(this);
        tv_agent_sex.setOnClickListener(this);
        tv_ad_addr.setOnClickListener(this);
        btn_my2_ok.setOnClickListener(this);
        tv_agent_xz.setOnClickListener(this);
        tv_agent_cartype.setOnClickListener(this);
        // Stops the parent view from taking over touch moves while the note field is touched, so a
        // long note can scroll inside the field; returning false lets the field still handle the
        // event itself.
        et_ad_note.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        // Checked gives acceptcontact "1" and unchecked gives "2"; the value is read only when
        // doAddAgentAd builds its request.
        cbx_check
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                            boolean isChecked) {
                        if (isChecked) {
                            flag = "1";
                        } else {
                            flag = "2";
                        }
                    }
                });
    }

    @Override
    public void initData() {
        // Both date fields start as today in yyyy-MM-dd form, so the date checks on submit pass
        // unless a date is changed.
        dateStr = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        tv_agent_etime.setText(dateStr);
        tv_agent_stime.setText(dateStr);
        tv_right.setText("添加电子券");
        tv_agent_sex.setText(Sex[0]);
        app = (MyApplication) getApplication();
        // Clears any stored order number, so the first submit from this screen always makes a new
        // one.
        Settings.setBoid("");
        // Shows the label for position 0, which matches the default cartype "2".
        tv_agent_cartype.setText(USERTYPE[0]);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.btn_my2_ok:
                // Checks run in this order and only the first empty field is reported; every field
                // must be filled before anything is uploaded.
                if (StringUtil.isEmpty(tv_ad_addr.getText().toString())) {
                    ToastUtil.showShort(getApplicationContext(), "请选择投放区域");
                } else if (StringUtil.isEmpty(tv_agent_addr.getText().toString())) {
                    ToastUtil.showShort(getApplicationContext(), "请选择投放位置");
                } else if (StringUtil.isEmpty(tv_agent_range.getText().toString())) {
                    ToastUtil.showShort(getApplicationContext(), "请选择投放范围");
                } else if (StringUtil.isEmpty(tv_agent_xz.getText().toString())) {
                    ToastUtil.showShort(getApplicationContext(), "请选择点击限制");
                } else if (StringUtil.isEmpty(et_agent_tfcar.getText().toString())) {
                    ToastUtil.showShort(getApplicationContext(), "请填写您投放的车辆数");
                } else if (StringUtil.isEmpty(tv_agent_sex.getText().toString())) {
                    ToastUtil.showShort(getApplicationContext(), "请填写您的性别");
                }else if (zmImage001 == null) {
                    ToastUtil.showShort(getApplicationContext(), "请上传照片或视频");
                } else if (StringUtil.isEmpty(tv_agent_stime.getText().toString())) {
                    ToastUtil.showShort(getApplicationContext(), "请选择开始时间");
                } else if (StringUtil.isEmpty(tv_agent_etime.getText().toString())) {
                    ToastUtil.showShort(getApplicationContext(), "请选择结束时间");
                } else if (StringUtil.isEmpty(et_ad_note.getText().toString())) {
                    ToastUtil.showShort(getApplicationContext(), "请填写文字说明");
                } else {

                    // Both branches upload in the same way; they differ only in that an empty
                    // stored order number is first replaced by "a" plus the current time in
                    // milliseconds. A number kept from an earlier attempt is reused; the failure
                    // handlers clear it.
                    if (!Settings.getBoid().equals("")) {
                        // A path containing ".mp4" goes to the resumable video upload and anything
                        // else goes to the multipart image upload.
                        if (imagePath.contains(".mp4")) {
                            httpUpload();
                        } else {
                            doUpalodImage(imagePath);
                        }
                    } else {
                        Settings.setBoid("a"+ System.currentTimeMillis());
                        if (imagePath.contains(".mp4")) {
                            httpUpload();
                        } else {
                            doUpalodImage(imagePath);
                        }
                    }
                }
                break;
            case R.id.iv_my_photo:
                // The 2 and 1 passed to start match the requestCode 2 and resultCode 1 that
                // onActivityResult checks; a single item, image or video, is picked without the
                // camera.
                new ImagePicker.Builder().pickType(ImagePickType.SINGLE).needCamera(false).cachePath(MyApplication.getInstance().sdCard + "/guotie/").needVideo(true).displayer(new GlideImagePickerDisplayer()) .build().start(this, 2, 1);
                break;
            case R.id.tv_ad_addr:
                View view1 = LayoutInflater.from(this).inflate( R.layout.dialog_select_area, null);
                wv1 = (WheelView) view1.findViewById(R.id.wv1);
                wv2 = (WheelView) view1.findViewById(R.id.wv2);
                wv3 = (WheelView) view1.findViewById(R.id.wv3);
                // Starts the cascade: the province reply fills wv1 and then calls doCity for the
                // first province, whose reply calls doArea for the first city.
                doProvince(RequestParamesUtil.getAreaInfo(""), view1);
                // Each wheel shows the single SS entry until the matching reply calls setItems
                // again.
                wv1.setItems(Arrays.asList(SS), 0);
                wv2.setItems(Arrays.asList(SS), 0);
                wv3.setItems(Arrays.asList(SS), 0);
                wv1.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index, String item) {
                        // Scrolling a wheel updates only the pending fields and requests the next
                        // level down; the index refers to the list set by the latest reply for
                        // that wheel.
                        vpro_id = probeanList.get(index).getAreaId();
                        vpro_name = probeanList.get(index).getAreaName();
                        doCity(RequestParamesUtil.getAreaInfo(vpro_id));
                    }
                });
                wv2.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index, String item) {
                        vcity_id = citybeanList.get(index).getAreaId();
                        vcity_name = citybeanList.get(index).getAreaName();
                        doArea(RequestParamesUtil.getAreaInfo(vcity_id));
                    }
                });
                wv3.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index, String item) {
                        varea_id = areabeanList.get(index).getAreaId();
                        varea_name = areabeanList.get(index).getAreaName();
                    }
                });
                TextView tv_ok = (TextView) view1.findViewById(R.id.tv_ok), tv_cancel = (TextView) view1
                        .findViewById(R.id.tv_cancel);
                // OK copies all six pending values into the committed fields at once and shows the
                // joined names; the text view being non-empty is what the submit check tests.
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
                        tv_ad_addr.setText(pro_name + city_name + area_name);
                    }
                });
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomDialog.dismiss();
                    }
                });
                // A tap while the dialog is already open returns here, so no second dialog is
                // made.
                if (bottomDialog != null && bottomDialog.isShowing()) {
                    return;
                } else {
                    bottomDialog = new BottomDialog(this, R.style.ActionSheetDialogStyle);
                    bottomDialog.setContentView(view1);
                    bottomDialog.show();
                }
                break;
            case R.id.tv_agent_addr:
                intent.setClass(this, MapActivity.class);
                // Request code 1 brings the map result back to the first branch of
                // onActivityResult, which sets the coordinates and address.
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_agent_cartype:
                View view2 = LayoutInflater.from(this).inflate(R.layout.dialog_content_view, null);
                final WheelView carwv = (WheelView) view2.findViewById(R.id.wheel_view_wv);
                carwv.setItems(Arrays.asList(USERTYPE), 0);
                new AlertDialog.Builder(this).setTitle("用户身份").setView(view2)
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The position, not the label text, decides cartype here: 0 gives
                                // "2" and any other gives "1".
                                if (carwv.getSelectedPosition() == 0) {
                                    cartype = "2";
                                } else {
                                    cartype = "1";
                                }
                                tv_agent_cartype.setText(carwv.getSelectedItem());
                                // Refreshes the vehicle count with the current coordinates, range
                                // and sex, so the count follows the new user type.
                                getAreaCar(longitude, latitude, range, sex,cartype);
                            }
                        }).show();
                break;
            case R.id.tv_agent_etime:
                showDate(tv_agent_etime);
                break;
            case R.id.tv_agent_range:
                // Range needs a location first, because confirming a range asks for the vehicle
                // count around the chosen coordinates.
                if (StringUtil.isEmpty(tv_agent_addr.getText().toString())) {
                    ToastUtil.showShort(getApplicationContext(), "请选择投放位置");
                } else {
                    View view = LayoutInflater.from(this).inflate(R.layout.dialog_content_view, null);
                    final WheelView wv4 = (WheelView) view.findViewById(R.id.wheel_view_wv);
                    wv4.setItems(Arrays.asList(ranges), 0);
                    wv4.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(int index, String item) {
                        }
                    });
                    new AlertDialog.Builder(this).setTitle("选择范围").setView(view)
                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                        int which) {
                                    // Example: picking the second label sets range to "5000",
                                    // which is sent as orderrange both by getAreaCar and later by
                                    // doAddAgentAd.
                                    if (wv4.getSelectedItem().equals("一公里")) {
                                        range = "1000";
                                    } else if (wv4.getSelectedItem().equals("五公里")) {
                                        range = "5000";
                                    } else if (wv4.getSelectedItem().equals("十公里")) {
                                        range = "10000";
                                    }
                                    tv_agent_range.setText(wv4.getSelectedItem());
                                    getAreaCar(longitude, latitude, range, sex,cartype);
                                }
                            }).show();
                }
                break;
            case R.id.tv_agent_sex:
                View view4 = LayoutInflater.from(this).inflate(R.layout.dialog_content_view, null);
                final WheelView wv = (WheelView) view4.findViewById(R.id.wheel_view_wv);
                wv.setItems(Arrays.asList(Sex), 0);
                wv.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index, String item) {
                    }
                });
                new AlertDialog.Builder(this).setTitle("性别").setView(view4)
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                    int which) {
                                // Any label other than the two matched here, including the first
                                // one, gives sex "0".
                                if (wv.getSelectedItem().equals("男")) {
                                    sex = "1";
                                } else if (wv.getSelectedItem().equals("女")) {
                                    sex="2";
                                } else {
                                    sex = "0";
                                }
                                tv_agent_sex.setText(wv.getSelectedItem());
                                getAreaCar(longitude, latitude, range, sex,cartype);
                            }
                        }).show();
                break;
            case R.id.tv_agent_stime:
                showDate(tv_agent_stime);
                break;
            case R.id.tv_agent_xz:
                View view3 = LayoutInflater.from(this).inflate(R.layout.dialog_content_view, null);
                final WheelView xzwv = (WheelView) view3.findViewById(R.id.wheel_view_wv);
                xzwv.setItems(Arrays.asList(XZ), 0);
                xzwv.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index, String item) {
                        // Scrolling alone already sets xz, for example index 1 gives "2".
                        xz = "" + (index + 1);
                    }
                });
                new AlertDialog.Builder(this).setTitle("限制次数").setView(view3)
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                    int which) {
                                // Confirming sets xz again from the wheel's selected position, so
                                // the stored value and the shown label match.
                                xz = "" + (xzwv.getSelectedPosition() + 1);
                                tv_agent_xz.setText(xzwv.getSelectedItem());
                            }
                        }).show();
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_right:
                // Opens the ticket screen without any extras or a result code; this screen does
                // not read anything back from it.
                intent.setClass(this, AgentAddTicketActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }

    }

    /**
     * 初始化 nos
     */
    public void initNosData() {
        // Asks for upload credentials using the file name; onSuccess keeps token, bucket and
        // object for httpUpload, and onFail only shows the message, which leaves them unset.
        app.nosUpload.fileUploadInit(zmImage001.getName(), null, -1, -1,
                null, null, -1, null, new NOSUploadHandler.UploadInitCallback() {
                    @Override
                    public void onSuccess(String token, String bucket,
                            String object) {
                        mNosToken = token;
                        mBucket = bucket;
                        mObject = object;
                        // imagePath becomes the remote address of the object, and this is what
                        // httpUpload later sends as boimgurl for the video.
                        imagePath = "http://vod.example/" + mBucket + "/" + mObject;
                    }
                    @Override
                    public void onFail(int ret, String message) {
                        ToastUtil.showShort( getApplicationContext(), message);
                    }
                });
    }

    /**
     * The reply replaces probeanList with the server list and rebuilds provinceList from its
     * names; if the list is empty, or the code is not "0000", the wheels and pending fields stay
     * as they were.
     */
    public void doProvince(String reqJson, final View view1) {
        RequestParams params = new RequestParams();
        params.put("reqJson", reqJson);
        HttpClient.get("https://app.example/advertisement-app/app/appbase", params,new MyJsonHttpResponseHandler<ResponseParams4AreaList>(this) {
            @Override
            public void onSuccess(ResponseParams4AreaList object) {
                if (object.getRetCode().equals("0000")) {
                    provinceList.clear();
                    if (object.getDatalist().size() > 0) {
                        probeanList = object.getDatalist();
                        for (int i = 0; i < object.getDatalist().size(); i++) {
                            provinceList.add(object.getDatalist().get(i).getAreaName());
                        }
                        // The wheel starts at 0, so the pending province is set to the first entry
                        // and its cities are requested without waiting for the user to scroll.
                        wv1.setItems(provinceList, 0);
                        vpro_id = probeanList.get(0).getAreaId();
                        vpro_name = probeanList.get(0).getAreaName();
                        doCity(RequestParamesUtil.getAreaInfo(vpro_id));
                    }
                } else {
                    ToastUtil.showShort(
                            getApplicationContext(),
                            object.getRetMsg());
                }
            }

            @Override
            public void onFailure() {
                ToastUtil
                        .showShort(getApplicationContext(), "请求失败");
            }
        });
    }

    /**
     * 区域市
     * @param reqJson
     */
    public void doCity(String reqJson) {
        // The province id is captured before the request so the reply can be compared with vpro_id
        // as it stands when the reply arrives.
        final String proId = vpro_id;
        RequestParams params = new RequestParams();
        params.put("reqJson", reqJson);
        HttpClient.get("https://app.example/advertisement-app/app/appbase", params,new MyJsonHttpResponseHandler<ResponseParams4AreaList>(this) {
            @Override
            public void onSuccess(ResponseParams4AreaList object) {
                // the reply for a province left meanwhile is dropped
                if (!proId.equals(vpro_id)) {
                    return;
                }
                if (object.getRetCode().equals("0000")) {
                    cityList.clear();
                    citybeanList.clear();
                    // A province with cities selects the first one and asks for its districts.
                    if (object.getDatalist().size() > 0) {
                        citybeanList = object.getDatalist();
                        for (int i = 0; i < object.getDatalist().size(); i++) {
                            cityList.add(object.getDatalist().get(i).getAreaName());
                        }
                        wv2.setItems(cityList,0);
                        vcity_id = citybeanList.get(0).getAreaId();
                        vcity_name = citybeanList.get(0).getAreaName();
                        doArea(RequestParamesUtil.getAreaInfo(vcity_id));
                    } else {
                        // With no cities, both lower wheels go back to the SS entry and the
                        // pending city and district are cleared, so OK would commit blank values
                        // for them.
                        wv2.setItems(Arrays.asList(SS), 0);
                        vcity_id = "";
                        vcity_name = "";
                        varea_name = "";
                        varea_id = "";
                        wv3.setItems(Arrays.asList(SS), 0);
                    }
                } else {
                    ToastUtil.showShort(getApplicationContext(),object.getRetMsg());
                }
            }

            @Override
            public void onFailure() {
                ToastUtil.showShort(getApplicationContext(), "请求失败");
            }
        });
    }

    /**
     * 区域区
     * @param reqJson
     */
    public void doArea(String reqJson) {
        // The city id is captured before the request so the reply can be compared with vcity_id as
        // it stands when the reply arrives.
        final String cityId = vcity_id;
    RequestParams params = new RequestParams();
        params.put("reqJson", reqJson);
        HttpClient.get("https://app.example/advertisement-app/app/appbase", params,new MyJsonHttpResponseHandler<ResponseParams4AreaList>(this) {
            @Override
            public void onSuccess(ResponseParams4AreaList object) {
                // the reply for a city left meanwhile is dropped
                if (!cityId.equals(vcity_id)) {
                    return;
                }
                if (object.getRetCode().equals("0000")) {
                    areaList.clear();
                    // The first district becomes pending because the wheel is reset to position 0;
                    // an empty list clears the pending district instead.
                    if (object.getDatalist().size() > 0) {
                        areabeanList = object.getDatalist();
                        for (int i = 0; i < object.getDatalist().size(); i++) {
                            areaList.add(object.getDatalist().get(i).getAreaName());
                        }
                        wv3.setItems(areaList,0);
                        varea_id = areabeanList.get(0).getAreaId();
                        varea_name = areabeanList.get(0).getAreaName();
                    } else {
                        wv3.setItems(Arrays.asList(SS), 0);
                        varea_id = "";
                        varea_name = "";
                    }
                } else {
                    ToastUtil.showShort(getApplicationContext(),object.getRetMsg());
                }
            }

            @Override
            public void onFailure() {
                ToastUtil.showShort(getApplicationContext(),"请求失败");
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the map screen: its three extras set the location, and the vehicle
        // count is refreshed with the current range, sex and user type.
        if (requestCode == 1) {
            if (data!=null) {
                longitude = data.getStringExtra("longitude").toString();
                latitude = data.getStringExtra("latitude").toString();
                addressanme = data.getStringExtra("addressanme").toString();
                tv_agent_addr.setText(addressanme);
                getAreaCar(longitude, latitude, range,sex,cartype);
            }

        } else if (requestCode == 2) {
            // A result code of 1 means a pick was made; any other result clears the media fields,
            // so submit asks for a file again.
            if (resultCode == 1) {
                ArrayList<MediaDataBean> imageList = data.getParcelableArrayListExtra("ImageBeans");
                // Only the first picked item is used; the picker runs in single mode.
                imagePath = imageList.get(0).getImagePath();
                zmImage001 = new File(imageList.get(0).getImagePath());
                // The ".mp4" test is the only thing that tells videos from images, both here and
                // on submit.
                if (imagePath.contains(".mp4")) {
                    MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                    mmr.setDataSource(zmImage001.getAbsolutePath());
                    String duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION); // 播放时长单位为毫秒  
                    // The duration is read in milliseconds; for example 15500 passes and 17000 is
                    // rejected. A rejected video clears both media fields and returns before any
                    // preview or upload set-up.
                    if (Integer.parseInt(duration)>16*1000) {
                        ToastUtil.showShort(getApplicationContext(), "视频时长已超过15秒，请重新选择");
                        imagePath = null;
                        zmImage001 = null;
                        return;
                    }
                    Glide.with(this)
                            .load(Uri.fromFile(zmImage001))
                            .override(400, 600)
                            .into(iv_my_photo);
                    // Credentials are fetched as soon as the video is accepted, so they are
                    // normally ready by the time the user submits.
                    initNosData();
                }else {
                    // The image at imagePath is passed to BitmapUtils.saveImage with 400 by 600
                    // before the preview is loaded from the same file.
                    BitmapUtils.saveImage(imagePath, 400, 600);
                    Glide.with(this)
                            .load(Uri.fromFile(zmImage001))
                            .override(400, 600)
                            .into(iv_my_photo);
                }
            } else {
                imagePath = null;
                zmImage001 = null;
            }
        }
    }

    /**
     * 上传图片
     * @param fileName
     */
    public void doUpalodImage(String fileName) {
        // The user type from Settings and the file go up as a multipart form; the reply carries
        // the URL that becomes boimgurl.
        RequestParams params = new RequestParams();
        params.put("usertype", Settings.getUsertype());
        File file = null;
        try {
            file = new File(fileName);
            // If adding the file throws FileNotFoundException, the trace is printed and the
            // request is still sent without the file.
            params.put("file", file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // The progress dialog is dismissed in both callbacks before anything else happens.
        myDialog = ProgressDialog.show(AgentAddAdActivity.this, "",
                "正在上传图片.." , true);
        HttpClient.post("https://app.example/advertisement-app/fileupload/uploadImg", params,new MyJsonHttpResponseHandler<ResponseParams4Token>(this) {
                    @Override
                    public void onSuccess(ResponseParams4Token object) {
                        myDialog.dismiss();
                        if (object.getRetCode().equals("0000")) {
                            // Type "1" marks an image order; the reply's file URL and the
                            // committed area and form values are passed on, together with the
                            // stored order number and agent id.
                            doAddAgentAd(Settings.getBoid(),Settings.getAgentid(), et_ad_note.getText().toString(), "1",
                                    object.getFileUrl(),pro_id, city_id, city_name,et_agent_tfcar.getText().toString(),
                                    tv_agent_stime.getText().toString(), tv_agent_etime.getText().toString(), sex,
                                    et_agent_areacar.getText().toString(),et_agent_agentgo.getText().toString(),
                                    et_agent_member.getText().toString(),longitude, latitude, range,cartype);
                        } else {
                            ToastUtil.showShort(
                                    getApplicationContext(),
                                    object.getRetMsg());
                        }
                    }
                    @Override
                    public void onFailure() {
                        myDialog.dismiss();
                        ToastUtil.showShort(getApplicationContext(), "请求失败");
                        // Clearing the order number makes the next submit create a new one.
                        Settings.setBoid("");
                    }
                });
    }

    /**
     * 选择日期
     */
    public void showDate(final TextView tv_time) {
        // The picker opens on today, not on the date already shown in the field.
        dateStr = "";
        Calendar calendar = Calendar.getInstance();
        // The listener is null because the positive button below reads the picker directly when it
        // is pressed.
        final DatePickerDialog mDialog = new DatePickerDialog(this,
                AlertDialog.THEME_HOLO_LIGHT, null, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        mDialog.setButton(DialogInterface.BUTTON_POSITIVE, "完成",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DatePicker datePicker = mDialog.getDatePicker();
                        int year = datePicker.getYear(), day, month;
                        // DatePicker months start at 0, so one is added; for example month index 2
                        // is written as 3.
                        month = 1 + datePicker.getMonth();
                        day = datePicker.getDayOfMonth();
                        // The text is written without zero padding, so a picked date may not match
                        // the yyyy-MM-dd form set in initData; it is sent as is for sttime or
                        // endtime.
                        tv_time.setText(year + "-" + month + "-" + day);
                    }
                });
        mDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        mDialog.show();
    }

    /**
     * 添加直达广告
     * @param boid    订单号
     * @param agentid        代替人id
     * @param bonote        广告名称/文字说明
     * @param boimgtype        广告类型 图片/视频
     * @param boimgurl        广告url
     * @param provinceid        省id
     * @param cityid        城市id
     * @param cityname        城市name
     * @param ordernum        投放车辆数
     * @param sttime        投放开始时间
     * @param endtime        投放结束时间
     * @param sex        投放性别
     * @param areanumcar        投放区域内多少辆车满足要求
     * @param agenturl        代理人url/代理人广告主联系地址
     * @param leaguerurl    加盟商联系地址
     * @param longitude        加盟商经度
     * @param latitude        加盟商纬度
     * @param orderrange        投放距离
     */
    public void doAddAgentAd(String boid, String agentid, String bonote, String boimgtype, String boimgurl,
                                               String provinceid, String cityid, String cityname, String ordernum,
                                               String sttime, String endtime, String sex, String areanumcar, String agenturl,
                                               String leaguerurl, String longitude, String latitude, String orderrange,String cartype) {
        // totalnumbertype and acceptcontact come from the xz and flag fields, not from the
        // parameters; cartype and sex come from the parameters, which hide the fields of the same
        // name.
        RequestParams params = new RequestParams();
        // id is null on the first submit and holds the server id after a success, so a repeat
        // submit from this screen refers to the same record.
        params.put("id",id);
        params.put("boid", boid);
        params.put("agentid", agentid);
        params.put("bonote", bonote);
        params.put("boimgtype", boimgtype);
        params.put("boimgurl", boimgurl);
        params.put("provinceid", provinceid);
        params.put("cityid", cityid);
        params.put("cityname", cityname);
        params.put("ordernum", ordernum);
        params.put("sttime", sttime);
        params.put("endtime", endtime);
        params.put("sex", sex);
        params.put("areanumcar", areanumcar);
        params.put("agenturl", agenturl);
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        params.put("leaguerurl", leaguerurl);
        params.put("orderrange", orderrange);
        params.put("totalnumbertype", xz);
        params.put("cartype",cartype);
        params.put("acceptcontact", flag);
        HttpClient.get("https://app.example/advertisement-app/app/agent/broworder/addBroworder", params,new MyJsonHttpResponseHandler<ResponseParams4AgentPayOrder>(this) {
            @Override
            public void onSuccess(ResponseParams4AgentPayOrder object) {
                if (object.getRetCode().equals("0000")) {
                    // The returned id is kept for later submits, and the reply's order number and
                    // total amount are passed to the payment screen as out_trade_no and
                    // total_amount.
                    id=object.getData().getId();
                    Intent intent = new Intent(AgentAddAdActivity.this,AgentPayTypeActivity.class);
                    intent.putExtra("out_trade_no", object.getData().getBoid());
                    intent.putExtra("total_amount", object.getData().getOrdersumatm());
                    startActivity(intent);
                } else {
                    ToastUtil.showShort(
                            getApplicationContext(),
                            object.getRetMsg());
                }
            }

            @Override
            public void onFailure() {
                // Only a failed request clears the order number; a reply with a non-"0000" code
                // shows its message and keeps it.
                Settings.setBoid("");
                ToastUtil
                        .showShort(getApplicationContext(), "请求失败");
            }
        });
    }

    /**
     * 根据经纬度获取区域内车辆数
     * @param longitude
     * @param latitude
     * @param orderrange
     */
    public void getAreaCar(String longitude, String latitude, String orderrange,String sex,String cartype) {
        // Sends the current coordinates, range, sex and user type with lcType "2"; the reply's
        // count goes into et_agent_areacar.
        RequestParams params = new RequestParams();
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("orderrange", orderrange);
        params.put("sex", sex);
        params.put("lcType", "2");
        params.put("cartype",cartype);

        HttpClient.get("https://app.example/advertisement-app/app/agent/broworder/getLonglatitude", params,new MyJsonHttpResponseHandler<BaseResponseParams>(this) {
            @Override
            public void onSuccess(BaseResponseParams object) {
                if (object.getRetCode().equals("0000")) {
                    // A successful reply without a count leaves the field's previous number in
                    // place.
                    if (object.getAreanumcar()!=null) {
                        et_agent_areacar.setText(object.getAreanumcar().toString());
                    }
                } else {
                    ToastUtil.showShort(
                            getApplicationContext(),
                            object.getRetMsg());
                }
            }

            @Override
            public void onFailure() {
                ToastUtil
                        .showShort(getApplicationContext(), "请求失败");
            }
        });
    }

    /**
     * 视频上传处理
     *
     */
    private void httpUpload() {
        // The progress dialog is shown before the worker thread starts and is closed by each
        // upload callback or by the exception handler.
        myDialog = ProgressDialog.show(this, "","正在加载..", true);
        // The upload runs on a new thread because executor.join below waits for the upload to
        // finish.
        new Thread(new Runnable() {

            @Override
            public void run() {
                // Looks up a saved upload context for this file so an interrupted upload can
                // continue; empty is treated as none.
                String mUploadContext = app.nosUpload.getUploadContext(zmImage001);
                if (mUploadContext == null || mUploadContext.equals("")) {
                    mUploadContext = null;
                }
                try {
                    // Uses the bucket, object and token kept by initNosData; the returned executor
                    // is stored so the callbacks can clear it.
                    executor = app.nosUpload.putFileByHttp(zmImage001,
                            mUploadContext, mBucket, mObject, mNosToken, new NOSUploadHandler.UploadCallback() {
                                @Override
                                public void onUploadContextCreate(String s, String s1) {
                                    // Saves the new upload context for the file, which
                                    // getUploadContext returns on a later attempt.
                                    app.nosUpload.setUploadContext(zmImage001, s1);
                                }

                                @Override
                                public void onProcess(long current, long total) {
                                }

                                @Override
                                public void onSuccess(CallRet ret) {
                                    executor = null;
                                    // Clearing the saved context after success makes the next
                                    // upload of the same file start from the beginning.
                                    app.nosUpload.setUploadContext(zmImage001, "");
                                    myDialog.dismiss();
                                    // Type "2" marks a video order, and imagePath now holds the
                                    // remote address set by initNosData.
                                    doAddAgentAd(Settings.getBoid(),Settings.getAgentid(), et_ad_note.getText().toString(), "2",
                                            imagePath,pro_id, city_id, city_name,et_agent_tfcar.getText().toString(),
                                            tv_agent_stime.getText().toString(), tv_agent_etime.getText().toString(), sex,
                                            et_agent_areacar.getText().toString(),et_agent_agentgo.getText().toString(),
                                            et_agent_member.getText().toString(),longitude, latitude, range,cartype);
                                }

                                @Override
                                public void onFailure(CallRet ret) {
                                    // Failure keeps the saved upload context, so a retry with the
                                    // same file can resume from it.
                                    executor = null;
                                    myDialog.dismiss();
                                    ToastUtil.showShort(getApplicationContext(),"上传失败");
                                }
                                @Override
                                public void onCanceled(CallRet ret) {
                                    executor = null;
                                    myDialog.dismiss();
                                }
                            });

                    // Blocks this worker thread until the upload ends; the callbacks above have
                    // already handled the result.
                    executor.join();

                } catch (Exception e) {
                    // Any exception from starting or waiting on the upload shows a message and
                    // closes the progress dialog.
                    ToastUtil.showShort(getApplicationContext(),"上传异常");
                    myDialog.dismiss();
                }
            }
        }

        ).start();
    }

}
