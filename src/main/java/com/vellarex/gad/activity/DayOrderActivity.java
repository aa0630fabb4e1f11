/*
 * Shows paged order lists for the current car and city, split across three tabs that each set the
 * flag type and restart paging. Every load goes through doCarOrder with JSON that
 * RequestParamesUtil.getDayOrder builds from the car id, flag, city id, pageNumber and pageSize.
 * The callback appends rows to the list shared with DayOrderAdapter. onResume, each tab click and
 * pull-to-refresh clear the list and fetch page 1, while onLoadMore advances pageNumber and
 * fetches the next page after a delay. Tapping a row opens DayOrderDetailActivity with that
 * order's id and the current flag.
 */
package com.vellarex.gad.activity;

import android.content.Intent;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.vellarex.gad.R;
import com.vellarex.gad.adpater.DayOrderAdapter;
import com.vellarex.gad.bean.BaseActivity;
import com.vellarex.gad.bean.Carorder;
import com.vellarex.gad.bean.ResponseParams4CarorderList;
import com.vellarex.gad.common.Settings;
import com.vellarex.gad.https.HttpClient;
import com.vellarex.gad.https.MyJsonHttpResponseHandler;
import com.vellarex.gad.utils.RequestParamesUtil;
import com.vellarex.gad.utils.StringUtil;
import com.vellarex.gad.utils.ToastUtil;
import com.vellarex.gad.views.XListView;

import java.util.ArrayList;
import java.util.Date;

public class DayOrderActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {

	TextView tv_back, tv_gsd, tv_yyd, tv_jjfb;
	XListView lv_order;
	DayOrderAdapter orderAdapter;
	ArrayList<Carorder> list = new ArrayList<Carorder>();
	LinearLayout emptyView;
	/**
	 * This is the 1-based page index, sent as a string. It is reset to 1 whenever the list is
	 * cleared, so the first request after a reset always asks for the first page.
	 */
	int pageNumber = 1;
	/**
	 * This is the number of rows per page, and also the threshold that decides whether loading
	 * more stays enabled.
	 */
	int pageSize = 10;
	// order type sent with each request: "1" tv_jjfb, "2" tv_yyd, "3" tv_gsd
	String flag = "3";
	/**
	 * The Handler is created along with the activity on the main thread, so the delayed load-more
	 * runnable runs on the UI thread and may touch lv_order.
	 */
	Handler mHandler = new Handler();

	@Override
	public void initContentView() {
		setContentView(R.layout.activity_day_order);
	}

	@Override
	public void initView() {
		tv_back = (TextView) findViewById(R.id.tv_back);
		tv_gsd = (TextView) findViewById(R.id.tv_gsd);
		tv_yyd = (TextView) findViewById(R.id.tv_yyd);
		tv_jjfb = (TextView) findViewById(R.id.tv_jjfb);
		lv_order = (XListView) findViewById(R.id.lv_order);
		emptyView = (LinearLayout) findViewById(R.id.empty_view);
	}

	@Override
	public void initListener() {
		tv_back.setOnClickListener(this);
		tv_gsd.setOnClickListener(this);
		tv_yyd.setOnClickListener(this);
		tv_jjfb.setOnClickListener(this);
		lv_order.setXListViewListener(this);
		lv_order.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(DayOrderActivity.this, DayOrderDetailActivity.class);
				// The row is looked up in list by the adapter's item id, and the current flag is
				// passed along with that row's id.
				intent.putExtra("id", list.get((int) id).getId());
				intent.putExtra("flag", flag);
				startActivity(intent);
			}
		});
	}

	@Override
	public void initData() {

		orderAdapter = new DayOrderAdapter(getApplicationContext(), list);
		lv_order.setAdapter(orderAdapter);
		// Pull-to-load starts off and is switched on only after a full page arrives. No fetch
		// happens here because onResume performs every first-page load.
		lv_order.setPullLoadEnable(false);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
			this.finish();
			break;
		case R.id.tv_gsd:
			// The active tab is marked with 18sp text while the other two drop to 14sp. Each tab
			// then resets paging and empties the list before requesting, so rows of the previous
			// type never mix with the new ones.
			tv_gsd.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			tv_yyd.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			tv_jjfb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			flag = "3";
			pageNumber = 1;
			list.clear();
			orderAdapter.notifyDataSetChanged();
			doCarOrder(RequestParamesUtil.getDayOrder(Settings.getCarid(), flag, Settings.getCityid(), "" + pageNumber,
					"" + pageSize));
			break;
		case R.id.tv_yyd:
			tv_yyd.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			tv_gsd.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			tv_jjfb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			list.clear();
			orderAdapter.notifyDataSetChanged();
			flag = "2";
			pageNumber = 1;
			doCarOrder(RequestParamesUtil.getDayOrder(Settings.getCarid(), flag, Settings.getCityid(), "" + pageNumber,
					"" + pageSize));
			break;
		case R.id.tv_jjfb:
			tv_jjfb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			tv_gsd.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			tv_yyd.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			flag = "1";
			pageNumber = 1;
			list.clear();
			orderAdapter.notifyDataSetChanged();
			doCarOrder(RequestParamesUtil.getDayOrder(Settings.getCarid(), flag, Settings.getCityid(), "" + pageNumber,
					"" + pageSize));
			break;
		default:
			break;
		}
	}

	@Override
	public void onRefresh() {
		pageNumber = 1;
		list.clear();
		orderAdapter.notifyDataSetChanged();
		// The refresh indicator is stopped and the time stamped as HH:mm before the request is
		// sent, not when the request finishes.
		lv_order.stopRefresh();
		lv_order.setRefreshTime(StringUtil.dateToString(new Date(), "HH:mm"));
		doCarOrder(RequestParamesUtil.getDayOrder(Settings.getCarid(), flag, Settings.getCityid(), "" + pageNumber,
				"" + pageSize));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This runs on every return to the screen, including the first display and the return from
		// the detail screen. The current tab's first page is always reloaded and any pages loaded
		// earlier are dropped.
		pageNumber = 1;
		list.clear();
		orderAdapter.notifyDataSetChanged();
		doCarOrder(RequestParamesUtil.getDayOrder(Settings.getCarid(), flag, Settings.getCityid(), "" + pageNumber,
				"" + pageSize));
	}

	@Override
	public void onLoadMore() {
		// pageNumber advances immediately, but the request is posted 2000 ms later and reads
		// pageNumber only when it runs. For example, after page 1 a pull sets it to 2, and page 2
		// is requested two seconds later.
		pageNumber++;
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				lv_order.stopLoadMore();
				doCarOrder(RequestParamesUtil.getDayOrder(Settings.getCarid(), flag, Settings.getCityid(),
						"" + pageNumber, "" + pageSize));
			}
		}, 2000);
	}

	public void doCarOrder(String json) {
		RequestParams requestParams = new RequestParams();
		requestParams.put("reqJson", json);
		HttpClient.get("https://app.example/advertisement-app/index/appindex", requestParams,
				new MyJsonHttpResponseHandler<ResponseParams4CarorderList>(this) {
					@Override
					public void onSuccess(ResponseParams4CarorderList paramT) {
						if (paramT.getRetCode().equals("0000")) {
							if (paramT.getDatalist().size() > 0) {
								// a short page means there is nothing more to load
								if (paramT.getDatalist().size() < pageSize) {
									// For example, with pageSize 10 a response of 7 rows switches
									// pull-to-load off, while 10 rows switches it on.
									lv_order.setPullLoadEnable(false);
								} else {
									lv_order.setPullLoadEnable(true);
								}
								list.addAll(paramT.getDatalist());
								orderAdapter.notifyDataSetChanged();
							}
							else {
								// An empty datalist shows the empty view and registers it with
								// lv_order, and any rows that earlier pages added stay in the
								// list.
								emptyView.setVisibility(View.VISIBLE);
								lv_order.setEmptyView(emptyView);
							}

						} else {
							// Any retCode other than "0000" shows the server's retMsg and leaves
							// the list and paging state as they are.
							ToastUtil.showShort(getApplicationContext(), paramT.getRetMsg());
						}
					}

					@Override
					public void onFailure() {
						ToastUtil.showShort(getApplicationContext(), "请求失败");
					}
				});
	}
}
