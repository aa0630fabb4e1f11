/*
 * Lists upload records for one car order in a pull-to-refresh list, fetched page by page. The
 * endpoint depends on the carid extra: a non-empty carid queries the car-owner list for that order
 * and car, otherwise the agent list for the order alone. initData, onRefresh and onLoadMore all
 * build the same request with the current pageNumber and hand it to getUploadList. Its callback
 * appends results to collectList, which CarUploadAdapter shares, and turns load-more on or off.
 */
package com.vellarex.gad.activity;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.vellarex.gad.R;
import com.vellarex.gad.adpater.CarUploadAdapter;
import com.vellarex.gad.bean.BaseActivity;
import com.vellarex.gad.bean.Corecord;
import com.vellarex.gad.bean.ResponseParams4AgentCarUploadList;
import com.vellarex.gad.https.HttpClient;
import com.vellarex.gad.https.MyJsonHttpResponseHandler;
import com.vellarex.gad.utils.RequestParamesUtil;
import com.vellarex.gad.utils.StringUtil;
import com.vellarex.gad.utils.ToastUtil;
import com.vellarex.gad.views.XListView;

import java.util.ArrayList;
import java.util.Date;

/**
 * 车主上传记录
 */
public class AgentCarUploadActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {
	TextView tv_back;
	TextView tv_top_title;
    LinearLayout emptyView;
	
	CarUploadAdapter collectAdater;
	XListView lv_collect;
	ArrayList<Corecord> collectList = new ArrayList<Corecord>();
	
	/**
	 * This is a 1-based page index shared by all three request paths; onRefresh resets it and
	 * onLoadMore advances it before fetching. pageSize of 30 is also the threshold that decides
	 * whether another page may exist.
	 */
	int pageNumber =1;
	int pageSize = 30;
	Handler mHandler = new Handler();
	String carid = "";
	
	@Override
	public void initContentView() {
		setContentView(R.layout.activity_agent_uploadrecorder);
	}
	
	@Override
	public void initView() {
		tv_back = (TextView) findViewById(R.id.tv_back);
		tv_top_title = (TextView) findViewById(R.id.tv_top_title);

        emptyView = (LinearLayout) findViewById(R.id.empty_view);
		lv_collect = (XListView) findViewById(R.id.lv_upload);
	}

	@Override
    public void initListener() {
		tv_back.setOnClickListener(this);
		lv_collect.setXListViewListener(this);
	}

    @Override
    public void initData() {
		tv_top_title.setText("车主上传记录");
		collectAdater = new CarUploadAdapter(AgentCarUploadActivity.this, collectList);
		lv_collect.setAdapter(collectAdater);
		// Load-more stays off until a response shows a full page.
		lv_collect.setPullLoadEnable(false);

		// getStringExtra returns null for a missing key, so the launching intent must carry both
		// carid and carorderid. An empty carid selects the agent query.
		carid = getIntent().getStringExtra("carid").toString();
		if(!StringUtil.isEmpty(carid)){
			getUploadList(RequestParamesUtil.getFuncCartUploadlist(getIntent().getStringExtra("carorderid").toString(),carid,pageNumber+"",pageSize+""), "https://app.example/advertisement-app/index/appindex");
		}else {
			getUploadList(RequestParamesUtil.getFuncAgentUploadlist(getIntent().getStringExtra("carorderid").toString(),pageNumber+"",pageSize+""),"https://app.example/advertisement-app/agent/agentbase");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
			finish();
			break;
		default:
			break;
		}
	}

	public void getUploadList(String reqJson,String url){
		RequestParams params = new RequestParams();
		params.put("reqJson", reqJson);
		HttpClient.get(url,params,new MyJsonHttpResponseHandler<ResponseParams4AgentCarUploadList>(AgentCarUploadActivity.this) {
			@Override
			public void onSuccess(ResponseParams4AgentCarUploadList response) {
				if(response.getRetCode().equals("0000")){
					if (response.getDatalist().size()>0) {
						// A page shorter than pageSize is taken as the last one. For example, 12
						// rows disables load-more, while exactly 30 rows enables it even if the
						// next page turns out empty.
						if(response.getDatalist().size()<pageSize){
							lv_collect.setPullLoadEnable(false);
						}else{
							lv_collect.setPullLoadEnable(true);
						}
						collectList.addAll(response.getDatalist());
						collectAdater.notifyDataSetChanged();
					}else{
                        // A response with no rows shows emptyView and registers it with the list.
                        emptyView.setVisibility(View.VISIBLE);
                        lv_collect.setEmptyView(emptyView);
                    }
				}else{
					ToastUtil.showShort(getApplicationContext(),response.getRetMsg());
				}
			}

			@Override
			public void onFailure() {
				ToastUtil.showShort(getApplicationContext(),"请求失败");
			}
		});
	}

	@Override
	public void onRefresh() {
		pageNumber =1;
		// Clearing before the request keeps the reloaded first page from being appended to the old
		// rows. The refresh spinner is stopped immediately rather than when the response arrives.
		collectList.clear();
		collectAdater.notifyDataSetChanged();
		lv_collect.stopRefresh();
		lv_collect.setRefreshTime(StringUtil.dateToString(new Date(), "HH:mm"));
		if(!StringUtil.isEmpty(carid)){
			getUploadList(RequestParamesUtil.getFuncCartUploadlist(getIntent().getStringExtra("carorderid").toString(),carid,pageNumber+"",pageSize+""), "https://app.example/advertisement-app/index/appindex");
		}else {
			getUploadList(RequestParamesUtil.getFuncAgentUploadlist(getIntent().getStringExtra("carorderid").toString(),pageNumber+"",pageSize+""),"https://app.example/advertisement-app/agent/agentbase");
		}
	}

	@Override
	public void onLoadMore() {
		pageNumber++;
		// The request runs 2000 ms later through mHandler. pageNumber has already been
		// incremented, so the fetch asks for the next page, for example page 2 after a first page
		// of 30 rows.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				lv_collect.stopLoadMore();
				if(!StringUtil.isEmpty(carid)){
					getUploadList(RequestParamesUtil.getFuncCartUploadlist(getIntent().getStringExtra("carorderid").toString(),carid,pageNumber+"",pageSize+""), "https://app.example/advertisement-app/index/appindex");
				}else {
					getUploadList(RequestParamesUtil.getFuncAgentUploadlist(getIntent().getStringExtra("carorderid").toString(),pageNumber+"",pageSize+""),"https://app.example/advertisement-app/agent/agentbase");
				}
			}
		}, 2000);
	}
}
