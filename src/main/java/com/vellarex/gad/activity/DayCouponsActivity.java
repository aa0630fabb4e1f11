/*
 * Lists the electronic vouchers for the id passed in the "boid" intent extra. initData binds
 * DayVoucherAdapter to the shared list and then calls getAdVoucher. That method sends boid
 * directly as a request parameter rather than wrapping it in reqJson as the other screens do. The
 * callback either appends the returned vouchers and refreshes the adapter, or, when the list comes
 * back empty, shows the empty_view layout and registers it with the list view.
 */
package com.vellarex.gad.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.vellarex.gad.R;
import com.vellarex.gad.adpater.DayVoucherAdapter;
import com.vellarex.gad.bean.BaseActivity;
import com.vellarex.gad.bean.ResponseParams4VoucherList;
import com.vellarex.gad.bean.Voucher;
import com.vellarex.gad.https.HttpClient;
import com.vellarex.gad.https.MyJsonHttpResponseHandler;
import com.vellarex.gad.utils.ToastUtil;
import com.vellarex.gad.views.XListView;

import java.util.ArrayList;

public class DayCouponsActivity extends BaseActivity implements View.OnClickListener,XListView.IXListViewListener {
	TextView tv_back,tv_top_title;
	XListView lv_coupon;
	/**
	 * The list is shared with voucherAdapter by reference, so adding to it and calling
	 * notifyDataSetChanged is how rows reach the screen.
	 */
	ArrayList<Voucher> list = new ArrayList<Voucher>();
	DayVoucherAdapter voucherAdapter;
	LinearLayout emptyView;

	@Override
	public void initContentView() {
		setContentView(R.layout.activity_day_coupon);
	}

	@Override
	public void initView() {
		tv_back = (TextView)findViewById(R.id.tv_back);
		tv_top_title = (TextView)findViewById(R.id.tv_top_title);
		lv_coupon = (XListView)findViewById(R.id.lv_coupon);
		emptyView = (LinearLayout)findViewById(R.id.empty_view);
	}

	@Override
	public void initListener() {
		tv_back.setOnClickListener(this);
		
	}

	@Override
	public void initData() {
		tv_top_title.setText("领取电子券");
		voucherAdapter = new DayVoucherAdapter(DayCouponsActivity.this, list);
		lv_coupon.setAdapter(voucherAdapter);
		// The "boid" extra must be present, because its value is dereferenced with toString before
		// the request is built.
		getAdVoucher(getIntent().getStringExtra("boid").toString());
		lv_coupon.setPullLoadEnable(false);
		lv_coupon.setPullRefreshEnable(false);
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
	
	public void getAdVoucher(String boid){
		RequestParams requestParams = new RequestParams();
		requestParams.put("boid", boid);
		HttpClient.get("https://app.example/advertisement-app/app/user/broworder/getTicketList", requestParams, new MyJsonHttpResponseHandler<ResponseParams4VoucherList>(this) {
			@Override
			public void onSuccess(ResponseParams4VoucherList paramT) {
				if (paramT.getRetCode().equals("0000")) {
					// A zero-size datalist makes empty_view visible and sets it on lv_coupon, so
					// the list view shows that layout while its adapter has no rows.
					if (paramT.getDatalist().size()>0) {
						list.addAll(paramT.getDatalist());
						voucherAdapter.notifyDataSetChanged();
					}
					else {
						emptyView.setVisibility(View.VISIBLE);
						lv_coupon.setEmptyView(emptyView);
					}
				}
				else {
					// Any retCode other than "0000" shows the server's retMsg and leaves the list
					// unchanged.
					ToastUtil.showShort(getApplicationContext(), paramT.getRetMsg());
				}
			}
			
			@Override
			public void onFailure() {
				ToastUtil.showShort(getApplicationContext(), "请求失败");
			}
		});
	}

	/**
	 * Both XListView listener callbacks are empty, and initData switches off pull-to-refresh and
	 * pull-to-load on lv_coupon.
	 */
	@Override
	public void onRefresh() {
		
	}

	@Override
	public void onLoadMore() {
		
	}

}
