/*
 * Shows the signed-in user's customers in an XListView. initView binds the views, initListener
 * wires the back button and a fixed title, and initData attaches MyCustomerAdapter to the shared
 * list before it fetches. getCustomer sends the JSON built from Settings.getUserid() as the
 * reqJson parameter. Its callback appends the returned Agent rows to that same list and notifies
 * the adapter, so the adapter and the response handler must keep sharing one list instance.
 */
package com.vellarex.gad.activity;

import android.view.View;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.vellarex.gad.R;
import com.vellarex.gad.adpater.MyCustomerAdapter;
import com.vellarex.gad.bean.Agent;
import com.vellarex.gad.bean.BaseActivity;
import com.vellarex.gad.bean.ResponseParams4MyCustomerList;
import com.vellarex.gad.common.Settings;
import com.vellarex.gad.https.HttpClient;
import com.vellarex.gad.https.MyJsonHttpResponseHandler;
import com.vellarex.gad.utils.RequestParamesUtil;
import com.vellarex.gad.utils.ToastUtil;
import com.vellarex.gad.views.XListView;

import java.util.ArrayList;

public class CustomerActivity extends BaseActivity implements View.OnClickListener{
	TextView tv_back,tv_top_title;
	XListView listView;
	/**
	 * The activity owns this list and hands it to the adapter by reference; the shown code only
	 * ever adds rows to it and never clears it.
	 */
	ArrayList<Agent> list = new ArrayList<Agent>();
	MyCustomerAdapter customerAdapter;
	
	@Override
	public void initContentView() {
		setContentView(R.layout.activity_day_customer);
	}

	@Override
	public void initView() {
		tv_back = (TextView)findViewById(R.id.tv_back);
		tv_top_title = (TextView)findViewById(R.id.tv_top_title);
		listView = (XListView)findViewById(R.id.lv_customer);
	}

	@Override
	public void initListener() {
		tv_back.setOnClickListener(this);
		tv_top_title.setText("我的客户");
	}

	@Override
	public void initData() {
		customerAdapter = new MyCustomerAdapter(getApplicationContext(), list);
		listView.setAdapter(customerAdapter);
		// Pull-to-refresh and pull-to-load are both turned off, so rows arrive only from the
		// single fetch started below.
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(false);
		getCustomer(RequestParamesUtil.getCustomer(Settings.getUserid()));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
			this.finish();
			break;

		default:
			break;
		}
	}
	
	public void getCustomer(String json){
		RequestParams requestParams = new RequestParams();
		requestParams.put("reqJson", json);
		HttpClient.get("https://app.example/advertisement-app/sales/salesbase", requestParams, new MyJsonHttpResponseHandler<ResponseParams4MyCustomerList>(this) {
			@Override
			public void onSuccess(ResponseParams4MyCustomerList paramT) {
				// Only retCode "0000" reaches the data branch, where a null datalist leaves the
				// list untouched; any other code shows the server's retMsg as a short toast.
				if (paramT.getRetCode().equals("0000")) {
					if (paramT.getDatalist()!=null) {
						list.addAll(paramT.getDatalist());
						customerAdapter.notifyDataSetChanged();
					}
				}
				else {
					ToastUtil.showShort(getApplicationContext(), paramT.getRetMsg());
				}
			}
			
			@Override
			public void onFailure() {
				// A failed request shows a fixed toast and leaves the list as it was.
				ToastUtil.showShort(getApplicationContext(), "请求失败");
			}
		});
	}

}
