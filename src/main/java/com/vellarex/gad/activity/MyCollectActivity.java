/*
 * Lists the car's collected orders page by page, ten at a time, in an XListView with
 * pull-to-refresh and a delayed load-more. collectList is shared: getCollectList appends each page
 * to it, and doDelete removes one entry from it by the index saved in pid. A long press asks for
 * confirmation in a dialog before deleting, and a tap opens DayOrderDetailActivity for the row.
 */
package com.vellarex.gad.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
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
import com.vellarex.gad.bean.ResponseParams4CateList;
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

/**
 * 我的收藏
 *
 * @package_name: com.vellarex.gad.activity
 */
public class MyCollectActivity extends BaseActivity implements OnClickListener, IXListViewListener {

	TextView tv_back, tv_top_title;
	LinearLayout emptyView;
	XListView lv_collect;
	ArrayList<Carorder> collectList = new ArrayList<Carorder>();
	DayOrderAdapter collectAdater;

	/**
	 * Page numbers start at 1. onRefresh resets the page to 1, and onLoadMore increments it before
	 * requesting.
	 */
	int pageNumber = 1;
	int pageSize = 10;
	/**
	 * Index of the row being deleted. The dialog's confirm handler sets it, and doDelete's success
	 * callback reads it.
	 */
	int pid;

	/**
	 * Created with the activity and used only to delay the load-more request.
	 */
	Handler mHandler = new Handler();

	@Override
	public void initContentView() {
		setContentView(R.layout.activity_my_collect);
	}

	@Override
	public void initView() {
		tv_back = (TextView) findViewById(R.id.tv_back);
		tv_top_title = (TextView) findViewById(R.id.tv_top_title);
		emptyView = (LinearLayout) findViewById(R.id.empty_view);
		lv_collect = (XListView) findViewById(R.id.lv_collect);
	}

	@Override
	public void initListener() {
		tv_back.setOnClickListener(this);

		lv_collect.setXListViewListener(this);
		lv_collect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(MyCollectActivity.this, DayOrderDetailActivity.class);
				// The row id is used directly as the index into collectList.
				intent.putExtra("id", collectList.get((int) id).getId());
				intent.putExtra("flag", collectList.get((int) id).getOrdertype());
				startActivity(intent);
			}
		});
		lv_collect.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, final long id) {
				AlertDialog.Builder builder = new AlertDialog.Builder(MyCollectActivity.this);  //先得到构造器
				builder.setTitle("提示");

				builder.setMessage("确认删除此订单");

				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() { //设置确定按钮
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The index is saved before the request because the response callback has
						// no other way to know which row to remove.
						pid = (int) id;
						// The delete request is keyed by the record's collectid, not by its order
						// id.
						doDelete(RequestParamesUtil.getFuncCarCollectDel(collectList.get((int) id).getCollectid()));
					}

				});

				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});
				builder.show();
				// Returning true marks the long press as consumed, so the normal item click does
				// not also run.
				return true;
			}
		});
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
		tv_top_title.setText("我的收藏");

		collectAdater = new DayOrderAdapter(MyCollectActivity.this, collectList);
		lv_collect.setAdapter(collectAdater);

		// Load-more stays off until a reply shows a full page.
		lv_collect.setPullLoadEnable(false);

		getCollectList(
				RequestParamesUtil.getFuncCarCollectList(Settings.getCarid(), pageNumber + "", pageSize + ""));
	}

	public void doDelete(String json) {
		RequestParams requestParams = new RequestParams();
		requestParams.put("reqJson", json);
		HttpClient.get("https://app.adhost.example/advertisement-app/index/appindex", requestParams, new MyJsonHttpResponseHandler<ResponseParams4CateList>(this) {
			@Override
			public void onSuccess(ResponseParams4CateList responseParams4CateList) {
				if (responseParams4CateList.getRetCode().equals("0000")) {
					// remove(int) deletes by position, so pid 2 removes the third row.
					collectList.remove(pid);
					collectAdater.notifyDataSetChanged();
				} else
					ToastUtil.showShort(getApplicationContext(), responseParams4CateList.getRetMsg());
			}

			@Override
			public void onFailure() {
				ToastUtil.showShort(getApplicationContext(), "请求失败");
			}
		});
	}

	public void getCollectList(String json) {
		RequestParams requestParams = new RequestParams();
		requestParams.put("reqJson", json);
		HttpClient.get("https://app.adhost.example/advertisement-app/index/appindex", requestParams,
				new MyJsonHttpResponseHandler<ResponseParams4CarorderList>(this) {
					@Override
					public void onSuccess(ResponseParams4CarorderList responseParams4CarorderList) {
						if (responseParams4CarorderList.getRetCode().equals("0000")) {
							if (responseParams4CarorderList.getDatalist().size() > 0) {
								// A page shorter than pageSize means nothing is left. For example,
								// 7 items turn load-more off, while exactly 10 keep it on even if
								// the next page comes back empty.
								if (responseParams4CarorderList.getDatalist().size() < pageSize)
									lv_collect.setPullLoadEnable(false);
								else
									lv_collect.setPullLoadEnable(true);

								// Each page is appended to the end, so pages pile up in the order
								// their replies arrive.
								collectList.addAll(responseParams4CarorderList.getDatalist());
								collectAdater.notifyDataSetChanged();
							} else {
								// An empty page shows the empty view and registers it with the
								// list.
								emptyView.setVisibility(View.VISIBLE);
								lv_collect.setEmptyView(emptyView);
							}
						} else {
							ToastUtil.showShort(getApplicationContext(), responseParams4CarorderList.getRetMsg());
						}
					}

					@Override
					public void onFailure() {
						ToastUtil.showShort(getApplicationContext(), "请求失败");
					}
				});
	}

	@Override
	public void onRefresh() {
		// Resetting the page and clearing the list before requesting makes the first page replace
		// the old rows instead of adding to them.
		pageNumber = 1;
		collectList.clear();
		collectAdater.notifyDataSetChanged();
		// The refresh indicator stops right away, before the reply comes back, and the refresh
		// time is stamped as hours:minutes.
		lv_collect.stopRefresh();
		lv_collect.setRefreshTime(StringUtil.dateToString(new Date(), "HH:mm"));
		getCollectList(
				RequestParamesUtil.getFuncCarCollectList(Settings.getCarid(), pageNumber + "", pageSize + ""));
	}

	@Override
	public void onLoadMore() {
		// The page number is incremented at once, and the request is sent 2000 ms later through
		// mHandler.
		pageNumber++;
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				lv_collect.stopLoadMore();
				getCollectList(
						RequestParamesUtil.getFuncCarCollectList(Settings.getCarid(), pageNumber + "", pageSize + ""));
			}
		}, 2000);
	}
}
