/*
 * Shows a home screen that switches between a category-tabbed gift list and two paged record lists
 * of one kind, all loaded from one remote endpoint. Each request is a JSON string built by
 * RequestParamesUtil and sent as the "reqJson" parameter; the typed callbacks then fill the shared
 * lists and notify their adapters. The flag field records which list is showing, and pageNumber
 * holds the page to request; the tab, refresh and load-more handlers read both of them. A Baidu
 * location client also starts on creation and writes the first fix it gets into Settings.
 */
package com.vellarex.gad.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.loopj.android.http.RequestParams;
import com.vellarex.gad.R;
import com.vellarex.gad.activity.CarerInfoActivity;
import com.vellarex.gad.activity.TgylDetailInfoActivity;
import com.vellarex.gad.adpater.TgylAdapter;
import com.vellarex.gad.adpater.YqxAdapter;
import com.vellarex.gad.bean.Cate;
import com.vellarex.gad.bean.GiftInfo;
import com.vellarex.gad.bean.ResponseParams4CateList;
import com.vellarex.gad.bean.ResponseParams4GiftInfo;
import com.vellarex.gad.bean.ResponseParams4GiftList;
import com.vellarex.gad.bean.ResponseParams4YqxInfoList;
import com.vellarex.gad.bean.YqxInfo;
import com.vellarex.gad.common.Settings;
import com.vellarex.gad.https.HttpClient;
import com.vellarex.gad.https.MyJsonHttpResponseHandler;
import com.vellarex.gad.utils.RequestParamesUtil;
import com.vellarex.gad.utils.StringUtil;
import com.vellarex.gad.utils.ToastUtil;
import com.vellarex.gad.views.XListView;

import java.util.ArrayList;
import java.util.Date;

public class IndexFragment extends Fragment implements View.OnClickListener, XListView.IXListViewListener{
    private View view;
    TextView tv_tgyl,tv_yqx,tv_xtxx;
    XListView lv_index,lv_yqx;
    LinearLayout emptyView;
    TgylAdapter tgylAdapter;
    YqxAdapter yqxAdapter;
    /**
     * Backs TgylAdapter; emptied before page 1 is fetched and appended to by each later page.
     */
    ArrayList<GiftInfo> giftInfos = new ArrayList<>();
    /**
     * Stays null until getCate gets a non-empty list; tabs are only ever added after it is set, so
     * the tab handler can index into it.
     */
    ArrayList<Cate> cates = null;
    /**
     * Shared by the "2" and "3" modes through one YqxAdapter, which is why every switch between
     * them clears it first.
     */
    ArrayList<YqxInfo> yqxInfos = new ArrayList<>();
    /**
     * One page counter shared by all three lists; each mode switch or refresh resets it to 1, and
     * load-more raises it.
     */
    int pageNumber = 1;
    int pageSize = 10;
    /**
     * Created with the fragment and used only to delay load-more requests by two seconds.
     */
    Handler mHandler = new Handler();
    /**
     * Starts at "0", which matches no branch in onRefresh or onLoadMore until a tab is selected or
     * a header text is clicked.
     */
    String flag = "0";//当前显示的列表 1：礼品列表   2：getYqxList 类型1   3：getYqxList 类型2（消息）
    /**
     * Category of the selected tab; refresh and load-more in gift mode reuse it.
     */
    String cateId = "";
    LocationClient mLocClient;
    TabLayout tabLayout;
    public MyLocationListenner myListener = new MyLocationListenner();
    /**
     * Holds the index of the record being deleted, because the list is only changed later in
     * doDelete's response callback.
     */
    int pid;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // View.VISIBLE is 0, so this clears any system UI visibility flags set earlier on the
        // window.
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.VISIBLE);
        view = inflater.inflate(R.layout.fragment_index, container, false);
        // Order matters: initListener needs the views found here, and initData's callbacks use the
        // adapters it creates.
        initView();
        initListener();
        initData();
        return view;
    }
    public void initView() {
        tv_tgyl = (TextView) view.findViewById(R.id.tv_tgyl);
        tv_yqx = (TextView) view.findViewById(R.id.tv_yqx);
        tv_xtxx = (TextView) view.findViewById(R.id.tv_xtxx);
        lv_index = (XListView) view.findViewById(R.id.lv_index);
        lv_yqx = (XListView) view.findViewById(R.id.lv_yqx);
        emptyView = (LinearLayout) view.findViewById(R.id.empty_view);
        tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
    }

    public void initListener() {
        tv_tgyl.setOnClickListener(this);
        tv_yqx.setOnClickListener(this);
        tv_xtxx.setOnClickListener(this);
        lv_index.setXListViewListener(this);
        lv_yqx.setXListViewListener(this);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Adding the first tab in getCate selects it, so this handler also runs the first
                // gift-list load; it resets paging and clears the list so the new category starts
                // at page 1.
                flag = "1";
                pageNumber = 1;
                giftInfos.clear();
                tgylAdapter.notifyDataSetChanged();
                cateId = cates.get(tab.getPosition()).getCateId();
                getGiftList(RequestParamesUtil.getGiftList(cateId,Settings.getCarid(),""+pageNumber,""+pageSize));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        lv_index.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Indexes giftInfos with the id argument rather than position, so this relies on
                // the adapter's item ids matching list indices.
                doGiftInfo(RequestParamesUtil.getGiftDetailInfo(giftInfos.get((int)id).getGiftId(),Settings.getCarid(),Settings.getUserid(),Settings.getCartype()));

            }
        });
        lv_yqx.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Only records in mode "3" react to a tap, and only when contactType is "4"; other
                // taps build an Intent and drop it.
                if (flag.equals("3")) {
                    if (yqxInfos.get((int)id).getContactType() != null && yqxInfos.get((int)id).getContactType().equals("4")) {
                        intent.setClass(getActivity(), CarerInfoActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
        lv_yqx.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, final long id) {
                if (flag.equals("3")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("提示");
                    builder.setMessage("删除此消息");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The captured id is saved to pid for doDelete's callback and also
                            // picks the recordId to send.
                            pid = (int)id;
                            doDelete(RequestParamesUtil.delMsg(yqxInfos.get((int)id).getRecordId()));
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    builder.show();
                }
            // Returns true in every mode so the long press is consumed and no item click follows
            // it.
            return true;
            }
        });
    }

    public void initData() {
        //获取分类并生成标签
        getCate(RequestParamesUtil.getCateType("1", ""+pageSize));
        tgylAdapter = new TgylAdapter(getActivity(),giftInfos);
        lv_index.setAdapter(tgylAdapter);

        yqxAdapter= new YqxAdapter(getActivity(),yqxInfos);
        lv_yqx.setAdapter(yqxAdapter);
        // Pull-to-load stays off until a response returns a full page.
        lv_index.setPullLoadEnable(false);
        lv_yqx.setPullLoadEnable(false);
        //定位并保存位置信息
        mLocClient = new LocationClient(getContext());
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // Asks for a fix every 1000 ms; the listener stops the client after the first non-null
        // result.
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Sends a delete request; if retCode is "0000", removes the entry at pid from yqxInfos and
     * refreshes the list, otherwise shows the server's message.
     */
    public void doDelete(String reqJson) {
        RequestParams params = new RequestParams();
        params.put("reqJson", reqJson);
        HttpClient.get("https://app.example/advertisement-app/index/appindex", params, new MyJsonHttpResponseHandler<ResponseParams4CateList>(getActivity()) {
            @Override
            public void onSuccess(ResponseParams4CateList responseParams4CateList) {
                if (responseParams4CateList.getRetCode().equals("0000")) {
                    // Removes by the index saved at confirmation time, so this assumes yqxInfos
                    // did not change while the request was in flight.
                    yqxInfos.remove(pid);
                    yqxAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showShort(getActivity(),responseParams4CateList.getRetMsg());
                }
            }

            @Override
            public void onFailure() {
                ToastUtil.showShort(getActivity(),"请求失败");
            }
        });
    }
    //获取礼品详情，成功后进入详情页
    public void doGiftInfo(String reqJson) {
        RequestParams params = new RequestParams();
        params.put("reqJson", reqJson);
        HttpClient.get("https://app.example/advertisement-app/index/appindex", params, new MyJsonHttpResponseHandler<ResponseParams4GiftInfo>(getActivity()) {
            @Override
            public void onSuccess(ResponseParams4GiftInfo info) {
                // Opens the detail screen with the giftId taken from the response rather than from
                // the tapped list item.
                if (info.getRetCode().equals("0000")) {
                    Intent intent = new Intent(getActivity(),TgylDetailInfoActivity.class);
                    intent.putExtra("giftid",info.getGiftBase().getGiftId());
                    startActivity(intent);
                } else if (info.getRetCode().equals("0060")){
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("提示");
                    builder.setMessage(info.getRetMsg());
                    builder.setPositiveButton("去完善", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(getActivity(),CarerInfoActivity.class);
                            startActivity(intent);
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                } else {
                    StringUtil.showDialog(getActivity(),info.getRetMsg());
                }

            }

            @Override
            public void onFailure() {
                ToastUtil.showShort(getActivity(),"请求失败");
            }
        });
    }

    /**
     * Fetches the categories and adds one tab per entry; an empty list adds no tabs and leaves
     * cates null, so no gift list is requested.
     */
    public void getCate(String reqJson) {
        RequestParams params = new RequestParams();
        params.put("reqJson", reqJson);
        HttpClient.get("https://app.example/advertisement-app/index/appindex", params, new MyJsonHttpResponseHandler<ResponseParams4CateList>(getActivity()) {
            @Override
            public void onSuccess(ResponseParams4CateList responseParams4CateList) {
                if (responseParams4CateList.getRetCode().equals("0000")) {
                    if (responseParams4CateList.getDatalist().size() > 0) {
                        // Assigned before any tab is added, because adding the first tab triggers
                        // onTabSelected, which reads cates at once.
                        cates = responseParams4CateList.getDatalist();
                        for (int i = 0; i < responseParams4CateList.getDatalist().size(); i++) {
                            tabLayout.addTab(tabLayout.newTab().setText(responseParams4CateList.getDatalist().get(i).getCateName()));
                        }
                    }
                } else {
                    ToastUtil.showShort(getActivity(),responseParams4CateList.getRetMsg());
                }
            }

            @Override
            public void onFailure() {
                ToastUtil.showShort(getActivity(),"请求失败");
            }
        });
    }

    /**
     * Appends one page of gifts to giftInfos; callers must clear the list first when they ask for
     * page 1.
     */
    public void getGiftList(String reqJson) {
        RequestParams params = new RequestParams();
        params.put("reqJson", reqJson);
        HttpClient.get("https://app.example/advertisement-app/index/appindex", params, new MyJsonHttpResponseHandler<ResponseParams4GiftList>(getActivity()) {
            @Override
            public void onSuccess(ResponseParams4GiftList responseParams4GiftList) {
                if (responseParams4GiftList.getRetCode().equals("0000")) {
                    if (responseParams4GiftList.getDatalist().size() > 0) {
                        // A short page means the last page: with pageSize 10, a reply of 7 items
                        // turns load-more off, while 10 items leave it on.
                        if (responseParams4GiftList.getDatalist().size() < pageSize) {
                            lv_index.setPullLoadEnable(false);
                        } else {
                            lv_index.setPullLoadEnable(true);
                        }
                        giftInfos.addAll(responseParams4GiftList.getDatalist());
                        tgylAdapter.notifyDataSetChanged();
                    } else {
                        // An empty page shows the shared emptyView and sets it as this list's
                        // empty view; on a later page this only happens when the previous page was
                        // exactly full.
                        emptyView.setVisibility(View.VISIBLE);
                        lv_index.setEmptyView(emptyView);
                    }
                } else {
                    ToastUtil.showShort(getActivity(),responseParams4GiftList.getRetMsg());
                }
            }

            @Override
            public void onFailure() {
                ToastUtil.showShort(getActivity(),"请求失败");
            }
        });
    }

    /**
     * Same paging rules as getGiftList, but it fills yqxInfos for lv_yqx; type "1" or "2" in the
     * request picks mode "2" or "3".
     */
    public void getQytList(String reqJson) {
        RequestParams params = new RequestParams();
        params.put("reqJson", reqJson);
        HttpClient.get("https://app.example/advertisement-app/index/appindex", params, new MyJsonHttpResponseHandler<ResponseParams4YqxInfoList>(getActivity()) {
            @Override
            public void onSuccess(ResponseParams4YqxInfoList responseParams4YqxInfoList) {
                if (responseParams4YqxInfoList.getRetCode().equals("0000")) {
                    if (responseParams4YqxInfoList.getDatalist().size() > 0) {
                        // With pageSize 10, fewer than 10 records means no further page is
                        // offered.
                        if (responseParams4YqxInfoList.getDatalist().size() < pageSize) {
                            lv_yqx.setPullLoadEnable(false);
                        } else {
                            lv_yqx.setPullLoadEnable(true);
                        }
                        yqxInfos.addAll(responseParams4YqxInfoList.getDatalist());
                        yqxAdapter.notifyDataSetChanged();
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                        lv_yqx.setEmptyView(emptyView);
                    }
                } else {
                    ToastUtil.showShort(getActivity(), responseParams4YqxInfoList.getRetMsg());
                }
            }

            @Override
            public void onFailure() {
                ToastUtil.showShort(getActivity(), "请求失败");
            }
        });
    }

    /**
     * Each header text enlarges itself to 18sp and sets the other two to 14sp, then swaps which
     * list and tab bar are visible.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tgyl:
                tv_tgyl.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
                tv_yqx.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                tv_xtxx.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                tabLayout.setVisibility(View.VISIBLE);
                // Switching to gifts does not refetch; giftInfos keeps whatever the last selected
                // category loaded.
                yqxInfos.clear();
                yqxAdapter.notifyDataSetChanged();
                // Only this branch hides emptyView; the other two leave it as the last response
                // set it.
                emptyView.setVisibility(View.GONE);
                lv_yqx.setVisibility(View.GONE);
                lv_index.setVisibility(View.VISIBLE);
                flag = "1";
                break;
            case R.id.tv_yqx:
                tv_yqx.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
                tv_tgyl.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                tv_xtxx.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                tabLayout.setVisibility(View.GONE);
                yqxInfos.clear();
                yqxAdapter.notifyDataSetChanged();
                lv_yqx.setVisibility(View.VISIBLE);
                lv_index.setVisibility(View.GONE);
                flag = "2";
                // Resets paging before the request so the new mode starts from page 1.
                pageNumber = 1;
                getQytList(RequestParamesUtil.getYqxList(Settings.getUserid(),"1",""+pageNumber,""+pageSize));
                break;
            case R.id.tv_xtxx:
                tv_xtxx.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
                tv_yqx.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                tv_tgyl.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                tabLayout.setVisibility(View.GONE);
                yqxInfos.clear();
                yqxAdapter.notifyDataSetChanged();
                lv_yqx.setVisibility(View.VISIBLE);
                lv_index.setVisibility(View.GONE);
                flag = "3";
                pageNumber = 1;
                getQytList(RequestParamesUtil.getYqxList(Settings.getUserid(),"2",""+pageNumber,""+pageSize));
                break;
        }
    }

    @Override
    public void onRefresh() {
        pageNumber = 1;
        if (flag.equals("1")) {
            giftInfos.clear();
            tgylAdapter.notifyDataSetChanged();
            // stopRefresh only ends the pull animation; the gift request is still asynchronous
            // whether it is stopped before or after the call.
            lv_index.stopRefresh();
            lv_index.setRefreshTime(StringUtil.dateToString(new Date(), "HH:mm"));
            getGiftList(RequestParamesUtil.getGiftList(cateId,Settings.getCarid(),""+pageNumber,""+pageSize));
        } else if (flag.equals("2")) {
            yqxInfos.clear();
            yqxAdapter.notifyDataSetChanged();
            lv_yqx.setRefreshTime(StringUtil.dateToString(new Date(), "HH:mm"));
            getQytList(RequestParamesUtil.getYqxList(Settings.getUserid(),"1",""+pageNumber,""+pageSize));
            lv_yqx.stopRefresh();
        } else if (flag.equals("3")) {
            yqxInfos.clear();
            yqxAdapter.notifyDataSetChanged();
            lv_yqx.setRefreshTime(StringUtil.dateToString(new Date(), "HH:mm"));
            getQytList(RequestParamesUtil.getYqxList(Settings.getUserid(),"2",""+pageNumber,""+pageSize));
            lv_yqx.stopRefresh();
        }
    }

    @Override
    public void onLoadMore() {
        pageNumber += 1;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                (flag.equals("1") ? lv_index : lv_yqx).stopLoadMore();
                if (flag.equals("1")) {
                    getGiftList(RequestParamesUtil.getGiftList(cateId,Settings.getCarid(),""+pageNumber,""+pageSize));
                } else if (flag.equals("2")) {
                    getQytList(RequestParamesUtil.getYqxList(Settings.getUserid(),"1",""+pageNumber,""+pageSize));
                } else if (flag.equals("3")) {
                    getQytList(RequestParamesUtil.getYqxList(Settings.getUserid(),"2",""+pageNumber,""+pageSize));
                }
            }
        }, 2000);
    }

    /**
     * Saves the district, city and coordinates of a fix into Settings as strings.
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) {
                return;
            }
            Settings.setArename(location.getDistrict());
            Settings.setCityname(location.getCity());
            Settings.setLongitude(""+location.getLongitude());
            Settings.setLatitude(""+location.getLatitude());
            // Stops after the first non-null fix, so Settings gets one location each time initData
            // starts the client.
            mLocClient.stop();
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }
}
