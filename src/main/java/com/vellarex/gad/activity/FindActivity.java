/*
 * Collects a lost-pet notice (a picture or short video, a province/city/district, a point from a
 * location search and a note) and submits it to the server. Three chained requests fill the region
 * wheels. Each reply preselects its first entry and requests the next level, and replies for a
 * level the user has already left are dropped. Wheel choices stay in the v-prefixed temporaries
 * until the dialog's confirm copies them to the confirmed fields. A picture is uploaded by
 * multipart POST and its returned URL is submitted. A video first gets an upload slot, goes
 * through the NOS uploader, and the address built from that slot is submitted.
 */
package com.vellarex.gad.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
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
import com.vellarex.gad.bean.ResponseParams4AreaList;
import com.vellarex.gad.bean.ResponseParams4GiftInfo;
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
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * @类描述：寻宠启事 信息填写页
 */

public class FindActivity extends BaseActivity implements View.OnClickListener {
    TextView tv_back,tv_top_title;
    ImageView iv_find_photo,iv_location;
    EditText et_find_addrinfo,et_find_note;
    Button btn_my_next;
    TextView tv_find_addr;
    /**
     * Coordinates of the point chosen in LocationSearchActivity. Each region confirm resets them
     * to empty, and next refuses an empty longitude, so after a region change the point must be
     * picked again.
     */
    String lastlatitude,lastlongitude;
    /**
     * Picked media file. It is always set and cleared together with imagePath, so its null check
     * on next also keeps imagePath.contains from running on null.
     */
    File zmImage001;
    private BottomDialog bottomDialog;
    /**
     * Created and started in getNetworkLocation and stopped in onDestroy. myListener is built at
     * field initialisation so it exists before it is registered.
     */
    public LocationClient mLocationClient = null;
    public BDLocationListener myListener = new MyLocationListener();
    WheelView wv1, wv2, wv3;
    /**
     * Single empty entry that a wheel shows before its data arrives, or when a level has no
     * children.
     */
    private static final String[] SS = {""};
    /**
     * Confirmed region, written only by the dialog's confirm button and sent with the notice.
     * city_name is also compared with the located city on next.
     */
    String pro_id, pro_name, city_name, city_id, area_name, area_id;
    //临时省市区id值,方便点击确定后取值
    String vpro_id, vpro_name,vcity_name,vcity_id,varea_name,varea_id;
    /**
     * Each name list feeds a wheel, and its bean list shares the same indexes, so wheel index i
     * reads the id and name from the bean list at i. The bean lists are replaced by the list each
     * reply returns.
     */
    ArrayList<String> provinceList = new ArrayList<>();
    ArrayList<Areas> probeanList = new ArrayList<>();
    ArrayList<String> cityList = new ArrayList<>();
    ArrayList<Areas> citybeanList = new ArrayList<>();
    ArrayList<String> areaList = new ArrayList<>();
    ArrayList<Areas> areabeanList = new ArrayList<>();
    /**
     * iscity is overwritten by every location fix. city is set from the location search result.
     */
    String iscity,city;
    private MyApplication app;
    File dir = new File(MyApplication.getInstance().sdCard+"/guotie/");
    /**
     * Progress dialog shared by the picture and video upload paths, and dismissed in every result
     * callback.
     */
    ProgressDialog myDialog = null;
    /**
     * mBucket, mObject and mNosToken form the upload slot filled by initNosData and read by
     * httpUpload. A null mNosToken means no slot has been answered yet for the current clip.
     */
    private String mBucket;
    private String mObject;
    private String mNosToken;
    private String imagePath;
    /**
     * Running NOS upload. Each end callback sets it back to null.
     */
    private NOSUpload.UploadExecutor executor = null;
    @Override
    public void initContentView() {
        setContentView(R.layout.activity_my_finddog);
    }

    @Override
    public void initView() {
        tv_back = (TextView) findViewById(R.id.tv_back); //返回键
        tv_top_title = (TextView) findViewById(R.id.tv_top_title); //标题
        iv_find_photo = (ImageView) findViewById(R.id.iv_find_photo);  //宠物照片
        et_find_addrinfo = (EditText) findViewById(R.id.et_find_addrinfo);  //详细地址
        tv_find_addr = (TextView) findViewById(R.id.tv_find_addr);  //选择地区
        et_find_note = (EditText) findViewById(R.id.et_find_note);   //  温馨提示
        btn_my_next= (Button) findViewById(R.id.btn_my_next);
        iv_location= (ImageView) findViewById(R.id.iv_location);   //百度地图地址
    }

    @Override
    public void initListener() {
        tv_back.setOnClickListener(this);
        tv_top_title.setText("寻宠启示");
        iv_find_photo.setOnClickListener(this);
        btn_my_next.setOnClickListener(this);
        tv_find_addr.setOnClickListener(this);
        iv_location.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Location updates start here, so iscity can fill while the form is being completed. app
        // is cached for the NOS uploader used by both video methods.
        getNetworkLocation();
        app = (MyApplication) getApplication();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.btn_my_next:
                // iscity stays null until the first location fix arrives, and then this check is
                // skipped. It compares against the confirmed city_name.
                if (iscity!=null&&!iscity.equals(city_name)){
                    ToastUtil.showShort(getApplicationContext(),"定位的城市跟选择的城市不符合");
                    return;
                }
                if (lastlongitude == null || lastlongitude.equals("")) {
                    ToastUtil.showShort(getApplicationContext(), "请先选择地理位置后再填入详细地址");
                    return;
                }
                if (zmImage001 == null) {
                    ToastUtil.showShort(getApplicationContext(), "请上传宠物照片");
                    return;
                }
                // imagePath holds the local path for a picture. For a video, initNosData replaces
                // it with the remote vod address once the upload slot is answered; until then next
                // is refused, and httpUpload passes that address to doFind.
                if (imagePath.contains(".mp4")){
                    if (mNosToken == null) {
                        ToastUtil.showShort(getApplicationContext(), "视频上传未就绪，请稍候或重新选择");
                        return;
                    }
                    httpUpload();
                }else {
                    doUpalodImage(imagePath);
                    return;
                }
                break;
            case R.id.iv_location:
                Intent intent = new Intent(FindActivity.this, LocationSearchActivity.class);
                // The search needs a city. When the confirmed city level is 市辖区, the province name
                // is sent as the city instead.
                if (StringUtil.isEmpty(tv_find_addr.getText().toString()) || city_name == null) {
                    ToastUtil.showShort(getApplicationContext(), "请选择区域");
                    return;
                } else {
                    if (city_name.equals("市辖区")){
                        intent.putExtra("city", pro_name);
                    }else {
                        intent.putExtra("city", city_name);
                    }
                }
                // Request code 2 is handled in onActivityResult, which fills the address text and
                // the coordinates.
                startActivityForResult(intent, 2);
                break;
            case R.id.tv_find_addr:   //选择区域
                // A fresh view with new wheel listeners is built on every tap. The temporaries it
                // writes only reach the confirmed fields through tv_ok.
                View contentView = LayoutInflater.from(FindActivity.this).inflate(R.layout.dialog_select_area, null);
                wv1 = (WheelView) contentView.findViewById(R.id.wv1);
                wv2 = (WheelView) contentView.findViewById(R.id.wv2);
                wv3 = (WheelView) contentView.findViewById(R.id.wv3);
                // Starts the province, city, district chain. The placeholders set below fill the
                // wheels until replies replace them.
                doProvince(RequestParamesUtil.getAreaInfo(""),contentView);
                wv1.setItems(Arrays.asList(SS), 0);
                wv2.setItems(Arrays.asList(SS), 0);
                wv3.setItems(Arrays.asList(SS), 0);
                wv1.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int selectedIndex, String item) {
                        // Selecting a province sets only the temporaries and reloads cities.
                        // doCity captures this id so it can ignore a reply that arrives after
                        // another province is chosen.
                        vpro_id = probeanList.get(selectedIndex).getAreaId();
                        vpro_name = probeanList.get(selectedIndex).getAreaName();
                        doCity(RequestParamesUtil.getAreaInfo(vpro_id));
                    }
                });
                wv2.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int selectedIndex, String item) {
                        // Selecting a city likewise reloads districts. doArea captures vcity_id to
                        // drop a reply for a city that is no longer selected.
                        vcity_id = citybeanList.get(selectedIndex).getAreaId();
                        vcity_name = citybeanList.get(selectedIndex).getAreaName();
                        doArea(RequestParamesUtil.getAreaInfo(vcity_id));
                    }
                });
                wv3.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int selectedIndex, String item) {
                        // Last level: it only records the district and sends no request.
                        varea_id = areabeanList.get(selectedIndex).getAreaId();
                        varea_name = areabeanList.get(selectedIndex).getAreaName();;
                    }
                });
                TextView tv_ok = (TextView) contentView.findViewById(R.id.tv_ok);
                TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
                tv_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Confirm copies all six temporaries at once. Until then the notice still
                        // uses the previous region.
                        bottomDialog.dismiss();
                        pro_id=vpro_id;
                        pro_name=vpro_name;
                        city_name=vcity_name;
                        city_id=vcity_id;
                        area_id=varea_id;
                        area_name=varea_name;
                        // For example, 广东省, 深圳市 and 南山区 show as 广东省深圳市南山区.
                        tv_find_addr.setText(pro_name+city_name+area_name);
                       // A new region invalidates the earlier searched point and detailed address,
                       // so both are cleared. Next then asks for a location again.
                       lastlatitude="";
                       lastlongitude="";
                       et_find_addrinfo.setText("");
                    }
                });
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        bottomDialog.dismiss();
                    }
                });

                // A new dialog is created and shown only when none is currently showing.
                if (bottomDialog == null || !bottomDialog.isShowing()) {
                    bottomDialog = new BottomDialog(FindActivity.this, R.style.ActionSheetDialogStyle);
                    bottomDialog.setContentView(contentView);
                    bottomDialog.show();
                }
                break;
            case R.id.iv_find_photo:
                ImagePicker instance = new ImagePicker.Builder()
                        .pickType(ImagePickType.SINGLE)//设置选取类型
                        .needCamera(false)//是否需要在界面中显示相机入口
                        .cachePath(MyApplication.getInstance().sdCard + "/guotie/")//自定义缓存路径
                        .needVideo(true)
                        .displayer(new GlideImagePickerDisplayer())//自定义图片加载器
                        .build();
                // The picker reply arrives in onActivityResult with request code 1 and result code
                // 1. Single pick, with videos allowed.
                instance.start(FindActivity.this, 1, 1);
                break;
        }
    }

    /**
     * Requests a NOS upload slot named after the picked file. On success it stores the token,
     * bucket and object for httpUpload, and points imagePath at the vod address built from bucket
     * and object, which doFind later submits. On failure it only shows the message, so mNosToken
     * stays null and next keeps refusing the video.
     */
    public void initNosData() {
        app.nosUpload.fileUploadInit(zmImage001.getName(),
                null, -1, -1, null, null, -1, null,
                new NOSUploadHandler.UploadInitCallback() {
                    @Override
                    public void onSuccess(String token, String bucket, String objectName){
                        mNosToken = token;
                        mBucket = bucket;
                        mObject = objectName;
                        imagePath="http://vod.example/"+mBucket+"/"+mObject;
                    }
                    @Override
                    public void onFail(int errCode, String msg) {
                        ToastUtil.showShort(getApplicationContext(), msg);
                    }
                });
    }

    /**
     * Runs the video upload on a new thread. It reads any upload context saved for this file,
     * passes it with the slot from initNosData to putFileByHttp, and blocks on the executor until
     * the upload ends. The context is saved as soon as it is created and reset to empty on
     * success. Only success goes on to doFind, with image type 2 and the vod address in imagePath.
     */
    private void httpUpload() {
        myDialog = ProgressDialog.show(FindActivity.this, "", "正在加载..", true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                String uploadContext = app.nosUpload.getUploadContext(zmImage001);
                // An empty stored context, as left after a successful upload, is passed as null.
                if (uploadContext == null || uploadContext.equals("")) {
                    uploadContext = null;
                }
                try {
                    executor = app.nosUpload.putFileByHttp(zmImage001,
                            uploadContext, mBucket, mObject, mNosToken, new NOSUploadHandler.UploadCallback() {
                                @Override
                                public void onUploadContextCreate(String requestId, String uploadContext) {
                                    app.nosUpload.setUploadContext(zmImage001, uploadContext);
                                }

                                @Override
                                public void onProcess(long current, long size) {
                                }

                                @Override
                                public void onSuccess(CallRet callRet) {
                                    executor = null;
                                    app.nosUpload.setUploadContext(zmImage001, "");
                                    myDialog.dismiss();
                                    doFind(lastlongitude,lastlatitude,"3000",et_find_note.getText().toString(),imagePath,
                                            et_find_addrinfo.getText().toString(),pro_id,pro_name,city_id,city_name,area_id,
                                            area_name,"2","2");
                                }

                                @Override
                                public void onFailure(final CallRet ret) {
                                    executor = null;
                                    myDialog.dismiss();
                                    ToastUtil.showShort(getApplicationContext(), "上传失败");
                                }

                                @Override
                                public void onCanceled(CallRet callRet) {
                                    executor = null;
                                    myDialog.dismiss();
                                }
                            });
                    // Keeps this worker thread alive until one of the callbacks above has run.
                    executor.join();
                } catch (final Exception e) {
                        ToastUtil.showShort(getApplicationContext(), "上传异常");
                        myDialog.dismiss();
                }
            }
        }).start();
    }

    /**
     * 寻宠启示
     */
    public void doFind(String longitude, String latitude, String orderrange, String bonote, String boimgurl, String address, String provinceid, String provincename, String cityid,String cityname, String areaid, String areaname,String imgtype,String cartype) {
        // Sends the notice as parameters of a GET. Both callers pass orderrange 3000 and cartype
        // 2, with boimgtype 1 for an uploaded picture and 2 for a video. sex, totalnumbertype and
        // acceptcontact are fixed at 0, 1 and 1.
        RequestParams params = new RequestParams();
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("orderrange", orderrange);
        params.put("boimgurl", boimgurl);
        params.put("bonote", bonote);
        params.put("address", address);
        params.put("provinceid", provinceid);
        params.put("provincename", provincename);
        params.put("cityname", cityname);
        params.put("areaid", areaid);
        params.put("areaname", areaname);
        params.put("cityid", cityid);
        params.put("boimgtype", imgtype);
        params.put("cartype", cartype);
        params.put("sex", "0");
        params.put("totalnumbertype", "1");
        params.put("acceptcontact", "1");

        HttpClient.get("https://api.example/advertisement-app/app/user/broworder/addBroworder", params, new MyJsonHttpResponseHandler<ResponseParams4GiftInfo>(this) {
            @Override
            public void onSuccess(ResponseParams4GiftInfo responseParams) {
                // Code 0000 closes the form. Any other code shows the server message and keeps the
                // form open for another try.
                if (responseParams.getRetCode().equals("0000")) {
                    ToastUtil.showShort(getApplicationContext(), "发起申请成功");
                    finish();
                } else {
                    ToastUtil.showShort(getApplicationContext(), responseParams.getRetMsg());
                }
            }

            @Override
            public void onFailure() {
                ToastUtil.showShort(getApplicationContext(), "请求失败");
            }
        });
    }

    /**
     * Configures a location client that requests a fix every 1000 ms with address data, and
     * delivers each fix to MyLocationListener, which records only the city.
     */
    private void getNetworkLocation() {
        mLocationClient = new LocationClient(this.getApplicationContext());
        // 声明LocationClient类
        mLocationClient.registerLocationListener(myListener);
        // 注册监听函数
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
// 设置定位模式：低功耗
        option.setCoorType("bd09ll");
// 设置返回经纬度坐标类型：百度经纬度坐标
        option.setScanSpan(1000);
// 设置发起定位请求的间隔，单位ms
        option.setIsNeedAddress(true);
// 设置是否需要地址信息
        option.setOpenGps(true);
// 设置是否使用gps
        option.setLocationNotify(true);
// 设置是否当GPS有效时按照1S/1次频率输出GPS结果
        option.setIsNeedLocationDescribe(true);
// 设置是否需要位置语义化结果
        option.setIsNeedLocationPoiList(true);
// 设置是否需要POI结果
        option.setIgnoreKillProcess(false);
// 设置是否在stop的时候杀死定位进程
        option.SetIgnoreCacheException(false);
// 设置是否收集CRASH信息
        option.setEnableSimulateGps(false);
// 设置是否需要过滤GPS仿真结果
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client started in initData keeps reporting until it is stopped here.
        mLocationClient.stop();
    }

    /*
 * 获取省接口
 */
    public void doProvince(String areaInfo, final View view) {
        // Loads the provinces. On code 0000 the name list is rebuilt, and when the reply is
        // non-empty the wheel is filled, the first province is preselected and its cities are
        // requested.
        RequestParams params = new RequestParams();
        params.put("reqJson", areaInfo);
        HttpClient.get("https://api.example/advertisement-app/app/appbase", params, new MyJsonHttpResponseHandler<ResponseParams4AreaList>(this) {

            @Override
            public void onSuccess(ResponseParams4AreaList areaResponseParams) {

                if (areaResponseParams.getRetCode().equals("0000")) {
                    provinceList.clear();
                    //请求成功，然后要判断一下返回的数据是否正确
                    if (areaResponseParams.getDatalist().size() > 0) {
                        probeanList = areaResponseParams.getDatalist();
                        for (int i = 0; i < areaResponseParams.getDatalist().size(); i++) {
                            provinceList.add(areaResponseParams.getDatalist().get(i).getAreaName());
                        }
                        wv1.setItems(provinceList, 0);
                        // Wheel index 0 is shown, so its province becomes the temporary choice
                        // without any user input.
                        vpro_id = probeanList.get(0).getAreaId();
                        vpro_name = probeanList.get(0).getAreaName();
                        doCity(RequestParamesUtil.getAreaInfo(vpro_id));
                    }
                } else {
                    ToastUtil.showShort(getApplicationContext(), areaResponseParams.getRetMsg());
                }
            }

            @Override
            public void onFailure() {
                ToastUtil.showShort(getApplicationContext(), "请求失败");
            }
        });
    }


    /*
     * 获取市接口
     */
    public void doCity(String areaInfo) {
        // Captures the province this request was made for. vpro_id is always set just before
        // doCity is called.
        final String proId = vpro_id;
        RequestParams params = new RequestParams();
        params.put("reqJson", areaInfo);
        HttpClient.get("https://api.example/advertisement-app/app/appbase", params, new MyJsonHttpResponseHandler<ResponseParams4AreaList>(this) {

            @Override
            public void onSuccess(ResponseParams4AreaList areaResponseParams) {
                // the reply for a province left meanwhile is dropped
                if (!proId.equals(vpro_id)) {
                    return;
                }

                if (areaResponseParams.getRetCode().equals("0000")) {
                    cityList.clear();
                    citybeanList.clear();
                   //请求成功，然后要判断一下返回的数据是否正确
                    if (areaResponseParams.getDatalist().size() > 0) {
                        // The city bean list is cleared and then replaced by the reply's list.
                        // Index 0 becomes the temporary city, and its districts are requested.
                        citybeanList = areaResponseParams.getDatalist();
                        for (int i = 0; i < areaResponseParams.getDatalist().size(); i++) {
                            cityList.add(areaResponseParams.getDatalist().get(i).getAreaName());
                        }
                        wv2.setItems(cityList, 0);
                        vcity_id = citybeanList.get(0).getAreaId();
                        vcity_name = citybeanList.get(0).getAreaName();
                        doArea(RequestParamesUtil.getAreaInfo(vcity_id));
                    }else {
                        // No cities: both lower wheels show the placeholder, and the city and
                        // district temporaries become empty strings. A confirm at this point would
                        // store empty names and ids.
                        wv2.setItems(Arrays.asList(SS), 0);
                        vcity_id = "";
                        vcity_name = "";
                        varea_name="";
                        varea_id="";
                        wv3.setItems(Arrays.asList(SS), 0);
                    }
                } else {
                    ToastUtil.showShort(getApplicationContext(), areaResponseParams.getRetMsg());
                }
            }

            @Override
            public void onFailure() {
                ToastUtil.showShort(getApplicationContext(), "请求失败");
            }
        });
    }



    /*
      * 获取县接口
      */
    public void doArea(String areaInfo) {
        // Captures the city this request was made for, so a reply for a city already left is
        // ignored.
        final String cityId = vcity_id;
        RequestParams params = new RequestParams();
        params.put("reqJson", areaInfo);
        HttpClient.get("https://api.example/advertisement-app/app/appbase", params, new MyJsonHttpResponseHandler<ResponseParams4AreaList>(this) {
            @Override
            public void onSuccess(ResponseParams4AreaList areaResponseParams) {
                // the reply for a city left meanwhile is dropped
                if (!cityId.equals(vcity_id)) {
                    return;
                }
                if (areaResponseParams.getRetCode().equals("0000")) {
                     areaList.clear();
                     //请求成功，然后要判断一下返回的数据是否正确
                    if (areaResponseParams.getDatalist().size() > 0) {
                        areabeanList = areaResponseParams.getDatalist();
                        for (int i = 0; i < areaResponseParams.getDatalist().size(); i++) {
                            areaList.add(areaResponseParams.getDatalist().get(i).getAreaName());
                        }
                        wv3.setItems(areaList, 0);
                        // The first district becomes the temporary choice, matching the wheel's
                        // index 0.
                        varea_id = areabeanList.get(0).getAreaId();
                        varea_name = areabeanList.get(0).getAreaName();
                    }else {
                        // No districts: the wheel shows the placeholder and the district
                        // temporaries become empty.
                        wv3.setItems(Arrays.asList(SS), 0);
                        varea_id="";
                        varea_name="";
                    }
                } else {
                    ToastUtil.showShort(getApplicationContext(), areaResponseParams.getRetMsg());
                }
            }

            @Override
            public void onFailure() {
                ToastUtil.showShort(getApplicationContext(), "请求失败");
            }
        });
    }


    /**
     * 实现BDLocationLister接口，就是监听定位的响应
     */
    private class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
                // Each fix replaces the previous city. Next compares it with the confirmed
                // city_name.
                iscity=location.getCity();
        }
    }


    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker reply. Result code 1 carries the chosen media under ImageBeans, and only the
        // first entry is used.
        if (requestCode == 1) {
            if (resultCode == 1) {
                ArrayList<MediaDataBean> ImageBeans = data.getParcelableArrayListExtra("ImageBeans");
                imagePath = ImageBeans.get(0).getImagePath();
                zmImage001 = new File(ImageBeans.get(0).getImagePath());
                    if (imagePath.contains(".mp4")){
                           //判断 小于10秒
                           MediaMetadataRetriever retr = new MediaMetadataRetriever();
                           retr.setDataSource(zmImage001.getAbsolutePath());
                           // Duration comes back as a string of milliseconds. It is parsed after
                           // the retriever is released.
                           String duration = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                           try {
                               retr.release();
                           } catch (IOException e) {
                               e.printStackTrace();
                           }
                           int time = Integer.parseInt(duration);
                          // The limit is 11000 ms against a message of 10 seconds, so a 10500 ms
                          // clip is accepted and an 11500 ms clip is refused. On refusal the path
                          // and file are cleared.
                          if (time>11000){
                           ToastUtil.showShort(getApplicationContext(),"视频时长已超过10秒，请重新选择");
                           imagePath=null;
                           zmImage001=null;
                           return;
                          }
                          Glide.with(FindActivity.this).load(Uri.fromFile(zmImage001)).override(400,600).into(iv_find_photo);
                          // The upload slot is requested as soon as the video is accepted; next
                          // waits for this clip's token.
                          mNosToken=null;
                          initNosData();
                   }else {
                        // A picture is passed to BitmapUtils.saveImage with 400 and 600 before it
                        // is previewed. It is uploaded only when next is pressed.
                        BitmapUtils.saveImage(imagePath,400,600);
                        Glide.with(FindActivity.this).load(Uri.fromFile(zmImage001)).override(400,600).into(iv_find_photo);
                   }

            }else{
                // Any other result clears the path and the file.
                imagePath=null;
                zmImage001=null;
            }
        } else if (requestCode == 2) {
            // data is null when the search screen closes without a result, and the earlier point
            // is then kept.
            if (data!=null){
                et_find_addrinfo.setText(data.getStringExtra("key").toString());
                lastlatitude = data.getStringExtra("latitude");
                lastlongitude = data.getStringExtra("longitude");
                city = data.getStringExtra("city").toString();
                // Puts the cursor after the filled-in address so the user can keep typing.
                et_find_addrinfo.setSelection(data.getStringExtra("key").toString().length());
            }
        }
    }
    public void doUpalodImage(String url){
        // Posts usertype and the picture file as a multipart upload. On code 0000, the returned
        // file URL is submitted through doFind with image type 1. The progress dialog is dismissed
        // on both success and failure.
        RequestParams params = new RequestParams();
        params.put("usertype", Settings.getUsertype());
        try {
            params.put("file", new File(url));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        myDialog = ProgressDialog.show(FindActivity.this, "", "正在上传图片..", true);
        HttpClient.post("https://api.example/advertisement-app/fileupload/uploadImg", params, new MyJsonHttpResponseHandler<ResponseParams4Token>(this) {
            @Override
            public void onSuccess(ResponseParams4Token responseParams) {
              myDialog.dismiss();
              if (responseParams.getRetCode().equals("0000")) {
                   doFind(lastlongitude,lastlatitude,"3000",et_find_note.getText().toString(),responseParams.getFileUrl(),et_find_addrinfo.getText().toString(),pro_id,pro_name,city_id,city_name,area_id,area_name,"1","2");
              } else {
                  ToastUtil.showShort(getApplicationContext(), responseParams.getRetMsg());
              }
            }

            @Override
            public void onFailure() {
                myDialog.dismiss();
                ToastUtil.showShort(getApplicationContext(), "请求失败");
            }
        });
    }
}
