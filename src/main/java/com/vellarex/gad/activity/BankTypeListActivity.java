/*
 * Loads the list of bank types from the server when the screen starts and shows it in a list.
 * Tapping an entry returns its name and id to the caller through setResult with code 1 and closes
 * the screen. The list field is filled only by the server response, so item clicks depend on that
 * response having arrived.
 */
package com.vellarex.gad.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.vellarex.gad.R;
import com.vellarex.gad.adpater.BankTypeAdapter;
import com.vellarex.gad.bean.BankInfo;
import com.vellarex.gad.bean.BaseActivity;
import com.vellarex.gad.bean.ResponseParams4BankList;
import com.vellarex.gad.https.HttpClient;
import com.vellarex.gad.https.MyJsonHttpResponseHandler;
import com.vellarex.gad.utils.RequestParamesUtil;
import com.vellarex.gad.utils.ToastUtil;

import java.util.List;

public class BankTypeListActivity extends BaseActivity implements
		View.OnClickListener {

	ListView lv_mwc_listView;
	BankTypeAdapter adapter;
	TextView tv_top_text;
	TextView tv_back;
	/**
	 * Set in the success callback and read by the item click listener, which looks entries up by
	 * the row id.
	 */
	List<BankInfo> bankList;

	@Override
	public void initContentView() {
		setContentView(R.layout.activity_banktype);
	}

	@Override
	public void initView() {

		tv_top_text = (TextView) findViewById(R.id.tv_top_title);
		tv_top_text.setText("银行类别");
		tv_back = (TextView) findViewById(R.id.tv_back);
		lv_mwc_listView = (ListView) findViewById(R.id.lv_mwc_listView);

	}

	@Override
	public void initListener() {
		tv_back.setOnClickListener(this);
		lv_mwc_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				Intent it = new Intent();
				// The row id is cast to int and used as the list index, which matches the tapped
				// row when the adapter's item ids equal positions.
				it.putExtra("bankname", bankList.get((int) id).getBankname());
				it.putExtra("bankid", bankList.get((int) id).getBankid());
				// The caller receives result code 1, not RESULT_OK, along with the bankname and
				// bankid extras.
				setResult(1, it);
				finish();

			}
		});
	}

	@Override
	public void initData() {

		getBanklist(RequestParamesUtil.getBankType());
	}

	public void getBanklist(String json) {

		RequestParams params = new RequestParams();
		params.put("reqJson", json);
		HttpClient.get("https://app.adplatform.example/advertisement-app/app/appbase", params,
				new MyJsonHttpResponseHandler<ResponseParams4BankList>(this) {

					@Override
					public void onSuccess(ResponseParams4BankList p) {
						if (p.getRetCode().equals("0000")) {

							// Each successful response replaces the list and builds a new adapter,
							// so stale rows are never mixed in.
							bankList = p.getBanklist();
							adapter = new BankTypeAdapter(BankTypeListActivity.this,
									R.layout.item_choosebankcard, bankList);
							
							lv_mwc_listView.setAdapter(adapter);

						} else {
							ToastUtil.showShort(getApplicationContext(),
									p.getRetMsg());
						}
					}

					@Override
					public void onFailure() {
						ToastUtil.showShort(getApplicationContext(), "请求失败");
					}
				});

	}

	@Override
	public void onClick(View v) {
		// Only the back button is handled; list taps go through the item listener instead.
		switch (v.getId()) {
		case R.id.tv_back:
			finish();
			break;

		}
	}
}
