/*
 * Shows the current car's orders under two tabs, current and history, which the string flag marks
 * as "1" and "2". initView must run before initListener and initData because both use the views it
 * looks up. A tab click empties the shared list, moves the underline to that tab and requests its
 * orders. The reply is appended to the same list the DayOrderAdapter shows. Tapping a row opens
 * DayOrderDetailActivity with that order's id and ordertype.
 */
package com.vellarex.gad.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.vellarex.gad.utils.ToastUtil;
import com.vellarex.gad.views.XListView;

import java.util.ArrayList;

public class MyCarOrderActivity extends BaseActivity implements OnClickListener {
	TextView tv_back, tv_top_title;
	XListView lv_order;
	LinearLayout ll_current, ll_history, emptyView;
	View v_line1, v_line2;

	ArrayList<Carorder> list = new ArrayList<Carorder>();
	DayOrderAdapter orderAdapter;
	/**
	 * Holds the selected tab, "1" for current or "2" for history. getOrderList's callback reads it
	 * to drop replies for a tab that is no longer selected.
	 */
	String flag = "1";

	@Override
	public void initContentView() {
		setContentView(R.layout.activity_my_order);
	}

	@Override
	public void initView() {
		tv_back = (TextView) findViewById(R.id.tv_back);
		tv_top_title = (TextView) findViewById(R.id.tv_top_title);
		ll_current = (LinearLayout) findViewById(R.id.ll_current);
		ll_history = (LinearLayout) findViewById(R.id.ll_history);
		v_line1 = (View) findViewById(R.id.v_line1);
		v_line2 = (View) findViewById(R.id.v_line2);

		lv_order = (XListView) findViewById(R.id.lv_order);
		emptyView = (LinearLayout) findViewById(R.id.empty_view);
	}

	@Override
	public void initListener() {
		tv_back.setOnClickListener(this);
		tv_top_title.setText("我的订单");

		ll_current.setOnClickListener(this);
		ll_history.setOnClickListener(this);

		lv_order.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				Intent intent = new Intent(MyCarOrderActivity.this, DayOrderDetailActivity.class);
				// The row id is used as the index into list, and both extras are read from that
				// same Carorder.
				intent.putExtra("id", list.get((int) id).getId());
				intent.putExtra("flag", list.get((int) id).getOrdertype());
				startActivity(intent);
			}
		});
	}

	@Override
	public void initData() {
		// 请求当前订单信息
		getOrderList(RequestParamesUtil.getFuncCarOrderList(Settings.getCarid(), "1"));
		// 初始化适配器
		orderAdapter = new DayOrderAdapter(getApplicationContext(), list);
		lv_order.setAdapter(orderAdapter);

		// Pull-to-load-more and pull-to-refresh are both off, so the list only reloads when a tab
		// is clicked.
		lv_order.setPullLoadEnable(false);
		lv_order.setPullRefreshEnable(false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_back:
				finish();
				break;
			case R.id.ll_current:// 当前
				flag = "1";
				// The list is emptied and the adapter told before the request goes out, so rows
				// from the other tab are cleared at once and never mix with the new reply.
				list.clear();
				orderAdapter.notifyDataSetChanged();
				v_line1.setVisibility(View.VISIBLE);
				v_line2.setVisibility(View.INVISIBLE);
				getOrderList(RequestParamesUtil.getFuncCarOrderList(Settings.getCarid(), "1"));
				break;
			case R.id.ll_history:// 历史
				list.clear();
				orderAdapter.notifyDataSetChanged();
				// Setting flag here makes any reply still pending for the current tab fail its tab
				// check and be dropped.
				flag = "2";
				v_line1.setVisibility(View.INVISIBLE);
				v_line2.setVisibility(View.VISIBLE);
				getOrderList(RequestParamesUtil.getFuncCarOrderList(Settings.getCarid(), "2"));
				break;
			default:
				break;
		}
	}

	public void getOrderList(String json) {
		// Captures the tab at send time. If "1" is sent and the user then taps history, tab stays
		// "1" while flag becomes "2", so that late reply is ignored.
		final String tab = flag;
		RequestParams requestParams = new RequestParams();
		requestParams.put("reqJson", json);
		HttpClient.get("https://app.adhost.example/advertisement-app/index/appindex", requestParams,
				new MyJsonHttpResponseHandler<ResponseParams4CarorderList>(this) {
					@Override
					public void onSuccess(ResponseParams4CarorderList responseParams4CarorderList) {
						// the reply of a tab left meanwhile is dropped
						if (!tab.equals(flag)) {
							return;
						}
						// Only a return code of "0000" takes the data path; any other code shows
						// the server's retMsg and leaves the list as it is.
						if (responseParams4CarorderList.getRetCode().equals("0000")) {
							if (responseParams4CarorderList.getDatalist().size() > 0) {
								// Results are appended rather than replacing the list, which
								// relies on onClick having cleared it first.
								list.addAll(responseParams4CarorderList.getDatalist());
								orderAdapter.notifyDataSetChanged();
							} else {
								// An empty data list shows the empty view and registers it with
								// the list view.
								emptyView.setVisibility(View.VISIBLE);
								lv_order.setEmptyView(emptyView);
							}
						} else {
							ToastUtil.showShort(getApplicationContext(), responseParams4CarorderList.getRetMsg());
						}
					}

					@Override
					public void onFailure() {
						// On failure only a toast appears and the list keeps whatever it held.
						ToastUtil.showShort(getApplicationContext(), "请求失败");
					}
				});
	}
}
