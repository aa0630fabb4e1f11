/*
 * Lets the user pick a place on a map and hands its coordinates and name back to the calling
 * activity. initData starts a location client that reports a fix every second, and the first fix
 * centres and zooms the map on the user. Tapping the map or a map POI moves a single marker there
 * and starts a reverse geocode with a 500 m radius. The geocode result fills the list with nearby
 * POIs and recentres the map, and picking a row returns that POI through setResult. Map taps call
 * mSearch, which is created only in initData, and the lifecycle overrides pass each activity state
 * on to the MapView.
 */
package com.vellarex.gad.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.vellarex.gad.R;
import com.vellarex.gad.adpater.MapPoiAdapter;
import com.vellarex.gad.bean.BaseActivity;

import java.util.List;

public class MapActivity extends BaseActivity implements View.OnClickListener {
    private MapView mMapView;
    BaiduMap mBaiduMap;
    /**
     * Only the first fix moves the camera; later fixes just update the location dot, so they never
     * undo the user's panning.
     */
    boolean isFirstLoc = true;// 是否首次定位
    private MyLocationData locData;
    /**
     * Registered with mLocClient in initData and called on every scan.
     */
    public MyLocationListenner myListener = new MyLocationListenner();
    LocationClient mLocClient;

    TextView tv_back;
    TextView tv_top_title;
    LinearLayout ll_map;
    GeoCoder mSearch = null;
    /**
     * Replaced by every reverse-geocode result and read by list clicks by row; it can be null when
     * a result carries no POI list.
     */
    List<PoiInfo> poiInfos;
    MapPoiAdapter mapPoiAdapter;
    ListView lv_address;
    /**
     * One icon instance shared by every marker placed on a tap.
     */
    BitmapDescriptor bdA = BitmapDescriptorFactory
            .fromResource(R.drawable.icon_map_mark);
    /**
     * Last tapped point, from either a blank-map tap or a POI tap.
     */
    private LatLng currentPt;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_map);

    }

    @Override
    public void initView() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_top_title = (TextView) findViewById(R.id.tv_top_title);
        lv_address = (ListView) findViewById(R.id.lv_address);
        ll_map = (LinearLayout) findViewById(R.id.ll_map);
        // 地图初始化
        mMapView = (MapView) findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();

    }

    @Override
    public void initListener() {
        tv_back.setOnClickListener(this);
        tv_top_title.setText("地图位置");
        lv_address.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                Intent intent = new Intent();
                // Coordinates go back as strings by appending "", e.g. a longitude of 116.4
                // becomes "116.4"; the key names are what the caller must read.
                intent.putExtra("longitude", poiInfos.get((int) id)
                        .getLocation().longitude + "");
                intent.putExtra("latitude", poiInfos.get((int) id)
                        .getLocation().latitude + "");
                intent.putExtra("addressanme", poiInfos.get((int) id)
                        .getName());
                // This is the only path that sets RESULT_OK; the back button finishes without a
                // result.
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            /**
             * 地图单击事件回调函数
             * 
             * @param point
             *            点击的地理坐标
             */
            public void onMapClick(LatLng point) {
                currentPt = point;
                MarkerOptions ooA = new MarkerOptions().position(currentPt)
                        .icon(bdA);
                // Clearing before adding keeps exactly one marker on the map, but it also removes
                // any other overlays.
                mBaiduMap.clear();
                mBaiduMap.addOverlay(ooA);

                // Plain map taps request newVersion(1), while POI taps omit it; both use the same
                // 500 m radius.
                mSearch.reverseGeoCode(new ReverseGeoCodeOption()
                        .location(currentPt).newVersion(1).radius(500));
            }

            /**
             * 地图内 Poi 单击事件回调函数
             * 
             * @param poi
             *            点击的 poi 信息
             */
            public boolean onMapPoiClick(MapPoi poi) {
                currentPt = poi.getPosition();
                MarkerOptions ooA = new MarkerOptions().position(currentPt)
                        .icon(bdA);
                mBaiduMap.clear();
                mBaiduMap.addOverlay(ooA);

                mSearch.reverseGeoCode(new ReverseGeoCodeOption()
                        .location(currentPt).radius(500));

                return false;
            }
        });
    }

    @Override
    public void initData() {
        // 地图初始化
        mMapView = (MapView) findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // 定位初始化
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Asks for a fix every 1000 ms; each one arrives in MyLocationListenner.onReceiveLocation.
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        mLocClient.start();

        // 初始化搜索模块，注册事件监听
        mSearch = GeoCoder.newInstance();
        OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
            public void onGetGeoCodeResult(GeoCodeResult result) {

            }

            // The list panel is shown even when there are no POIs, and in that case the adapter is
            // cleared so rows from an earlier tap do not stay visible.
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                poiInfos = result.getPoiList();
                ll_map.setVisibility(View.VISIBLE);
                if (poiInfos != null) {
                    mapPoiAdapter = new MapPoiAdapter(getApplicationContext(),
                            poiInfos);
                    lv_address.setAdapter(mapPoiAdapter);

                    // Recentres on the geocoded location and keeps the current zoom.
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory
                            .newLatLng(result.getLocation()));

                } else {
                    lv_address.setAdapter(null);
                }

                // Every result is logged at error level, whether or not it had POIs.
                Log.e("GeoCodeDemo", "ReverseGeoCodeResult = " + result.toString());
                
            }
        };
        mSearch.setOnGetGeoCodeResultListener(listener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 在activity执行onResume时必须调用mMapView. onResume ()，实现地图生命周期管理
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 在activity执行onPause时必须调用mMapView. onPause ()，实现地图生命周期管理
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops location updates and the geocoder before the map view is destroyed last, as the
        // existing comment requires.
        mLocClient.stop();
        mBaiduMap.setMyLocationEnabled(false);
        mSearch.destroy();
        // 在activity执行onDestroy时必须调用mMapView.onDestroy()，实现地图生命周期管理
        mMapView.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.tv_back:
            finish();
            break;
        }

    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {// 接收位置的回调函数

        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null)
                return;
            // The accuracy radius from the fix sets the size of the accuracy circle drawn around
            // the location dot.
            locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);

            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                // Zoom 18 is applied only on this first fix.
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory
                        .newMapStatus(builder.build()));
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {

        }
    }

}
