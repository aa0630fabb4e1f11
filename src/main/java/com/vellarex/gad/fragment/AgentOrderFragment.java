/*
 * Shows an agent's records in three tabs, each with its own pull-to-refresh XListView, list and
 * adapter, and only one list visible at a time. The string field flag records the active tab ("1",
 * "2" or "3"). Tab clicks, refresh and load-more all read flag to pick which request to send. Each
 * request's success callback appends to that tab's list and notifies its adapter. The shared
 * pageNumber is reset on tab switch or refresh, bumped on load-more, and stepped back when a paged
 * request fails.
 */
package com.vellarex.gad.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.vellarex.gad.R;
import com.vellarex.gad.activity.AgentAddAdActivity;
import com.vellarex.gad.activity.AgentDirectAdDetailActivity;
import com.vellarex.gad.activity.AgentOrderDetailActivity;
import com.vellarex.gad.adpater.AgentDAdAdapter;
import com.vellarex.gad.adpater.DayOrderAdapter;
import com.vellarex.gad.adpater.ResourceAdAdapter;
import com.vellarex.gad.bean.AgentDAd;
import com.vellarex.gad.bean.Carorder;
import com.vellarex.gad.bean.Resorder;
import com.vellarex.gad.bean.ResponseParams4AgentDAdList;
import com.vellarex.gad.bean.ResponseParams4CarorderList;
import com.vellarex.gad.bean.ResponseParams4ResourceAdList;
import com.vellarex.gad.common.Settings;
import com.vellarex.gad.https.HttpClient;
import com.vellarex.gad.https.MyJsonHttpResponseHandler;
import com.vellarex.gad.utils.RequestParamesUtil;
import com.vellarex.gad.utils.StringUtil;
import com.vellarex.gad.utils.ToastUtil;
import com.vellarex.gad.views.XListView;
import com.vellarex.gad.views.XListView.IXListViewListener;

import java.util.ArrayList;
import java.util.Date;

public class AgentOrderFragment extends Fragment implements
		OnClickListener, IXListViewListener {
	/**
	 * Root layout inflated in onCreateView; initView looks up every widget from it, so it must be
	 * set before initView runs.
	 */
	private View view;
	TextView tv_gsd, tv_yyd, tv_jjfb;
	XListView lv_order, lv_ad, lv_resource;
	/**
	 * Backing lists are handed to their adapters in initData, so they are cleared and appended in
	 * place rather than replaced.
	 */
	ArrayList<Carorder> list = new ArrayList<Carorder>();
	ArrayList<AgentDAd> agentDAdList = new ArrayList<AgentDAd>();
	ArrayList<Resorder> resourceList = new ArrayList<Resorder>();
	DayOrderAdapter orderAdapter;
	ResourceAdAdapter resourceAdAdapter;
	AgentDAdAdapter agentDAdAdapter;
	/**
	 * One page counter is shared by all three tabs; it is correct only because every tab switch
	 * resets it to 1.
	 */
	int pageNumber = 1,pageSize = 10;
	LinearLayout emptyView;
	/**
	 * Active tab: "1" shows lv_order, "2" shows lv_ad and "3" shows lv_resource; it starts at "1"
	 * to match the first load in initData.
	 */
	String flag = "1";
	Handler mHandler = new Handler();
	TextView tv_add;
	/**
	 * Order matters: initView fills the fields that initListener and initData use.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.activity_agent_order, container, false);
		initView();
		initListener();
		initData();
		return view;
	}

	public void initView() {
		tv_gsd = (TextView) view.findViewById(R.id.tv_gsd);
		tv_yyd = (TextView) view.findViewById(R.id.tv_yyd);
		tv_jjfb = (TextView) view.findViewById(R.id.tv_jjfb);
		lv_order = (XListView) view.findViewById(R.id.lv_order);
		lv_ad = (XListView) view.findViewById(R.id.lv_ad);
		lv_resource = (XListView) view.findViewById(R.id.lv_resource);
		emptyView = (LinearLayout) view.findViewById(R.id.empty_view);
		tv_add = (TextView) view.findViewById(R.id.tv_add);
	}

	public void initListener() {
		tv_gsd.setOnClickListener(this);
		tv_yyd.setOnClickListener(this);
		tv_jjfb.setOnClickListener(this);
		lv_order.setXListViewListener(this);
		lv_ad.setXListViewListener(this);
		lv_resource.setXListViewListener(this);
		tv_add.setOnClickListener(this);
		// The clicked row is looked up by the id argument rather than by position.
		lv_ad.setOnItemClickListener(new AdapterView.OnItemClickListener() {  
            @Override  
            public void onItemClick(AdapterView<?> parent, View view,  
                           int position, long id)  
    
             {  
			Intent intent = new Intent();
			intent.setClass(getActivity(), AgentDirectAdDetailActivity.class);
			intent.putExtra("id", agentDAdList.get((int) id).getId());
			startActivity(intent);
             }  
        }); 
		lv_order.setOnItemClickListener(new AdapterView.OnItemClickListener() {  
            @Override  
            public void onItemClick(AdapterView<?> parent, View view,  
                           int position, long id)  
    
             {  
			Intent intent = new Intent();
			intent.setClass(getActivity(), AgentOrderDetailActivity.class);
			intent.putExtra("carorder",list.get((int)id));
			startActivity(intent);
             }  
        }); 
	}

	/**
	 * Load-more starts disabled on all three lists; only the paged order and resource callbacks
	 * turn it back on, after a full page arrives.
	 */
	public void initData() {

		orderAdapter = new DayOrderAdapter(getActivity(), list);
		lv_order.setAdapter(orderAdapter);
		agentDAdAdapter = new AgentDAdAdapter(getActivity(), agentDAdList);
		lv_ad.setAdapter(agentDAdAdapter);
		lv_order.setPullLoadEnable(false);
		lv_resource.setPullLoadEnable(false);
		lv_ad.setPullLoadEnable(false);
		resourceAdAdapter = new ResourceAdAdapter(getActivity(),resourceList);
		lv_resource.setAdapter(resourceAdAdapter);
		// Initial load is page 1 of tab "1", which is the only list not hidden in onClick's other
		// cases.
		doAgentOrder(RequestParamesUtil.getFuncAgentOrderList(Settings.getAgentid(), ""+pageNumber,""+pageSize));
	}

	@Override
	public void onClick(View v) {
		// Each tab case enlarges its own label to 18sp, sets the other two to 14sp, clears its
		// list and resets pageNumber before requesting, so data from an earlier visit is not kept.
		switch (v.getId()) {
		case R.id.tv_gsd:
			tv_gsd.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			tv_yyd.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			tv_jjfb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			flag = "1";
			list.clear();
			orderAdapter.notifyDataSetChanged();
			pageNumber = 1;
			doAgentOrder(RequestParamesUtil.getFuncAgentOrderList(Settings.getAgentid(), ""+pageNumber,""+pageSize));
			lv_order.setVisibility(View.VISIBLE);
			lv_resource.setVisibility(View.GONE);
			lv_ad.setVisibility(View.GONE);
			break;
		case R.id.tv_yyd:
			tv_yyd.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			tv_gsd.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			tv_jjfb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			agentDAdList.clear();
			agentDAdAdapter.notifyDataSetChanged();
			flag = "2";
			pageNumber =1;
			// The direct-ad request sends only the agent id, with no page number or size.
			getDirectAd(Settings.getAgentid());
			lv_order.setVisibility(View.GONE);
			lv_resource.setVisibility(View.GONE);
			lv_ad.setVisibility(View.VISIBLE);
			break;
		case R.id.tv_jjfb:
			tv_jjfb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			tv_gsd.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			tv_yyd.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			flag = "3";
			resourceList.clear();
			resourceAdAdapter.notifyDataSetChanged();
			pageNumber =1;
			lv_order.setVisibility(View.GONE);
			lv_resource.setVisibility(View.VISIBLE);
			lv_ad.setVisibility(View.GONE);
			doAgentResourceAd(RequestParamesUtil.getFuncAgentResourcelist(Settings.getAgentid(), ""+pageNumber,""+pageSize));
			break;
		// Adding requires Settings.getState() to be "3". After that, only tab "2" opens
		// AgentAddAdActivity; tabs "1" and "3" show a toast instead.
		case R.id.tv_add:
			if(!Settings.getState().equals("3")){
				ToastUtil.showShort(getActivity(), "请完善资料,通过审核后才能下单");
				return;
			}
			if(flag.equals("1") || flag.equals("3")){
				ToastUtil.showShort(getActivity(), "请移步示例官网下单www.adshop.example");
			}else{
				startActivity(new Intent(getActivity(),AgentAddAdActivity.class));
			}
			break;
		default:
			break;
		}
	}
	@Override
	public void onRefresh() {
		pageNumber = 1;
		if(flag.equals("1")){
			list.clear();
			orderAdapter.notifyDataSetChanged();
		lv_order.stopRefresh();
			lv_order.setRefreshTime(StringUtil.dateToString(new Date(), "HH:mm"));
			doAgentOrder(RequestParamesUtil.getFuncAgentOrderList(Settings.getAgentid(), ""+pageNumber,""+pageSize));
		}else if(flag.equals("2")){
			lv_ad.stopRefresh();
			lv_ad.setRefreshTime(StringUtil.dateToString(new Date(), "HH:mm"));
			agentDAdList.clear();
			agentDAdAdapter.notifyDataSetChanged();
			getDirectAd(Settings.getAgentid());
		}else if(flag.equals("3")){
			lv_resource.stopRefresh();
			lv_resource.setRefreshTime(StringUtil.dateToString(new Date(), "HH:mm"));
			resourceList.clear();
			resourceAdAdapter.notifyDataSetChanged();
			doAgentResourceAd(RequestParamesUtil.getFuncAgentResourcelist(Settings.getAgentid(), ""+pageNumber,""+pageSize));
		}
		
	}
	@Override
	public void onLoadMore() {
		pageNumber++;
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(flag.equals("1")){
				lv_order.stopLoadMore();
				doAgentOrder(RequestParamesUtil.getFuncAgentOrderList(Settings.getAgentid(), ""+pageNumber,""+pageSize));
				}else if(flag.equals("2")){
					getDirectAd(Settings.getAgentid());
					lv_ad.stopLoadMore();
				}else if(flag.equals("3")){
					lv_resource.stopLoadMore();
					doAgentResourceAd(RequestParamesUtil.getFuncAgentResourcelist(Settings.getAgentid(), ""+pageNumber,""+pageSize));
				}
			}
		}, 2000);
		
	}

	/**
	 * The response is not paged. Every non-empty result is appended to agentDAdList, and load-more
	 * stays disabled for lv_ad.
	 */
	public void getDirectAd(String agentid) {
		RequestParams params = new RequestParams();
		params.put("agentid", agentid);
		HttpClient.get("https://app.adshop.example/advertisement-app/app/agent/broworder/list", params,
				new MyJsonHttpResponseHandler<ResponseParams4AgentDAdList>(getActivity()) {

					@Override
					public void onSuccess(ResponseParams4AgentDAdList response) {
						if (response.getRetCode().equals("0000")) {
							
							// An empty result shows the one emptyView shared by all three lists
							// and binds it to lv_ad.
							if (response.getDatalist().size() > 0) {
								agentDAdList.addAll(response.getDatalist());
								agentDAdAdapter.notifyDataSetChanged();

							} else {
								emptyView.setVisibility(View.VISIBLE);
								lv_ad.setEmptyView(emptyView);
							}
						} else {
							ToastUtil
									.showShort(getActivity(), response.getRetMsg());
						}
					}

					@Override
					public void onFailure() {
						ToastUtil.showShort(getActivity(), "请求失败");

					}
				});
	}
	
	/**
	 * Sends the prebuilt reqJson string as a single query parameter. Results are appended to list,
	 * so callers clear it first when starting again from page 1.
	 */
	public void doAgentOrder(String reqJson) {
		RequestParams params = new RequestParams();
		params.put("reqJson", reqJson);
		HttpClient.get("https://app.adshop.example/advertisement-app/agent/agentbase", params,
				new MyJsonHttpResponseHandler<ResponseParams4CarorderList>(
						getActivity()) {

					@Override
					public void onSuccess(ResponseParams4CarorderList response) {
						if (response.getRetCode().equals("0000")) {

							if (response.getDatalist().size() > 0) {
								// A short page means no more data. With pageSize 10, a reply of 7
								// rows disables load-more, while exactly 10 enables it.
								if (response.getDatalist().size() < pageSize) {
									lv_order.setPullLoadEnable(false);
								} else {
									lv_order.setPullLoadEnable(true);
								}
								// Appending keeps earlier pages on screen during load-more;
								// refresh and tab switches clear the list beforehand.
								list.addAll(response.getDatalist());
								orderAdapter.notifyDataSetChanged();
							} else {
								emptyView.setVisibility(View.VISIBLE);
								lv_order.setEmptyView(emptyView);

							}
						} else {
							// Undoes the load-more increment so the same page is asked for next
							// time. A failure on page 3 returns to 2, and a failure on page 1
							// stays at 1.
							pageNumber = Math.max(1, pageNumber - 1);
							ToastUtil
									.showShort(getActivity(), response.getRetMsg());
						}
					}

					@Override
					public void onFailure() {
						pageNumber = Math.max(1, pageNumber - 1);
						ToastUtil.showShort(getActivity(), "请求失败");

					}
				});
	}
	
	/**
	 * Uses the same endpoint and paging rules as doAgentOrder, but the list it fills is
	 * resourceList for tab "3". The two requests differ in the reqJson the caller builds.
	 */
	public void doAgentResourceAd(String reqJson) {
		RequestParams params = new RequestParams();
		params.put("reqJson", reqJson);
		HttpClient.get("https://app.adshop.example/advertisement-app/agent/agentbase", params,
				new MyJsonHttpResponseHandler<ResponseParams4ResourceAdList>(
						getActivity()) {

					@Override
					public void onSuccess(ResponseParams4ResourceAdList response) {
						if (response.getRetCode().equals("0000")) {

							if (response.getDatalist().size() > 0) {
								if (response.getDatalist().size() < pageSize) {
									lv_resource.setPullLoadEnable(false);
								} else {
									lv_resource.setPullLoadEnable(true);
								}
								resourceList.addAll(response.getDatalist());
								resourceAdAdapter.notifyDataSetChanged();
							} else {
								// Reuses the shared emptyView, now attached to lv_resource.
								emptyView.setVisibility(View.VISIBLE);
								lv_resource.setEmptyView(emptyView);
							}
						} else {
							pageNumber = Math.max(1, pageNumber - 1);
							ToastUtil
									.showShort(getActivity(), response.getRetMsg());
						}
					}

					@Override
					public void onFailure() {
						// Same step back as in doAgentOrder, so a failed load-more can be retried
						// with the same page.
						pageNumber = Math.max(1, pageNumber - 1);
						ToastUtil.showShort(getActivity(), "请求失败");

					}
				});
	}
}
