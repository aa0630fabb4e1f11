/*
 * Shows the tickets belonging to the current car. They are loaded once in initData from a separate
 * endpoint that takes carid as a plain parameter instead of a reqJson body. Pull-to-refresh and
 * load-more are turned off, and their listener methods do nothing.
 */
package com.vellarex.gad.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.vellarex.gad.R;
import com.vellarex.gad.adpater.MyTicketAdapter;
import com.vellarex.gad.bean.BaseActivity;
import com.vellarex.gad.bean.MyTicket;
import com.vellarex.gad.bean.ResponseParams4MyTicketList;
import com.vellarex.gad.common.Settings;
import com.vellarex.gad.https.HttpClient;
import com.vellarex.gad.https.MyJsonHttpResponseHandler;
import com.vellarex.gad.utils.ToastUtil;
import com.vellarex.gad.views.XListView;
import com.vellarex.gad.views.XListView.IXListViewListener;

import java.util.ArrayList;

public class MyCouponsActivity extends BaseActivity implements OnClickListener, IXListViewListener {

	TextView tv_back, tv_top_title;

	XListView lv_coupon;
	LinearLayout emptyView;
	ArrayList<MyTicket> list = new ArrayList<MyTicket>();
	MyTicketAdapter myTicketAdapter;

	@Override
	public void initContentView() {
		setContentView(R.layout.activity_day_coupon);
	}

	@Override
	public void initView() {
		tv_back = (TextView) findViewById(R.id.tv_back);
		tv_top_title = (TextView) findViewById(R.id.tv_top_title);
		lv_coupon = (XListView) findViewById(R.id.lv_coupon);
		emptyView = (LinearLayout) findViewById(R.id.empty_view);
	}

	@Override
	public void initListener() {
		tv_back.setOnClickListener(this);
	}

	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_back:
				finish();
				break;
			default:
				break;
		}
	}

	@Override
	public void initData() {
		tv_top_title.setText("我的卡券");

		// The adapter shares list, so appending to it and notifying the adapter is enough to show
		// new rows.
		myTicketAdapter = new MyTicketAdapter(MyCouponsActivity.this, list);
		lv_coupon.setAdapter(myTicketAdapter);

		// Sent only once; there is no paging, so every ticket is expected in this single reply.
		getAdVoucher(Settings.getCarid());
		lv_coupon.setPullLoadEnable(false);
		lv_coupon.setPullRefreshEnable(false);

	}

	public void getAdVoucher(String carid) {
		RequestParams requestParams = new RequestParams();
		// This endpoint receives the car id as its own parameter rather than wrapped inside
		// reqJson.
		requestParams.put("carid", carid);
		HttpClient.get("https://app.adhost.example/advertisement-app/app/user/broworder/getTicketRecordList", requestParams,
				new MyJsonHttpResponseHandler<ResponseParams4MyTicketList>(this) {
					@Override
					public void onSuccess(ResponseParams4MyTicketList responseParams4MyTicketList) {
						// Only "0000" appends the tickets; any other code shows the server's
						// retMsg.
						if (responseParams4MyTicketList.getRetCode().equals("0000")) {
							if (responseParams4MyTicketList.getDatalist().size() > 0) {
								list.addAll(responseParams4MyTicketList.getDatalist());
								myTicketAdapter.notifyDataSetChanged();
							} else {
								// An empty reply shows the empty view and registers it with the
								// list.
								emptyView.setVisibility(View.VISIBLE);
								lv_coupon.setEmptyView(emptyView);
							}
						} else {
							ToastUtil.showShort(getApplicationContext(), responseParams4MyTicketList.getRetMsg());
						}
					}

					@Override
					public void onFailure() {
						// On failure only a toast is shown and the list stays empty.
						ToastUtil.showShort(getApplicationContext(), "请求失败");
					}
				});
	}

	/**
	 * Does nothing, so the tickets are loaded only by initData.
	 */
	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {

	}
}
