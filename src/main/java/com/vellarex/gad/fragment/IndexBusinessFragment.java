/*
 * A two-tab screen shows either a paged list of messages or a paged list of customers, each in its
 * own pull-to-refresh list, with only one visible at a time. Clicking a tab header clears both
 * backing lists, resets pageNumber to 1 and fetches the first page for that tab. flag records the
 * active tab so onRefresh and onLoadMore fetch for the right list. Each fetch appends its page and
 * notifies the adapter, or lowers pageNumber again when it fails. A long press on a message asks
 * for confirmation, then sends a delete request and removes that entry once the server reports
 * success.
 */
package com.vellarex.gad.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.vellarex.gad.R;
import com.vellarex.gad.adpater.KhbdAdapter;
import com.vellarex.gad.adpater.YqxAdapter;
import com.vellarex.gad.bean.Contact;
import com.vellarex.gad.bean.ResponseParams4CateList;
import com.vellarex.gad.bean.ResponseParams4CustomerList;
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

public class IndexBusinessFragment extends Fragment implements View.OnClickListener,
		XListView.IXListViewListener {
	/**
	 * Root view inflated in onCreateView; initView finds every widget inside it, so it must be set
	 * before initView runs.
	 */
	private View view;

	// 客户列表成员变量
	/**
	 * 信息文本框
	 */
	TextView tv_xx;
	/**
	 * 客户文件框
	 */
	TextView tv_khbd;
	/**
	 * 客户列表
	 */
	XListView lv_business;
	/**
	 * 存放客户列表的集合
	 */
	ArrayList<Contact> list = new ArrayList<Contact>();

	// 信息列表成员变量
	XListView lv_yqx;
	/**
	 * 存放信息列表列表的集合
	 */
	ArrayList<YqxInfo> yqxInfos = new ArrayList<YqxInfo>();

	/**
	 * Shared by both lists; it is made visible when a successful response carries an empty
	 * datalist.
	 */
	LinearLayout emptyView;
	/**
	 * 列表页数
	 */
	int pageNumber = 1;
	/**
	 * 列表每页显示的条数
	 */
	int pageSize = 10;
	/** 客户列表的适配器 */
	KhbdAdapter khbdAdapter;
	/** 信息列表的适配器 */
	YqxAdapter yqxAdapter;
	/**
	 * Delays load-more fetches by 2000 ms; onClick removes every callback still pending on it.
	 */
	Handler mHandler = new Handler();
	/** 当信息时为0,当客户时为1 */
	int flag = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_business_index, container,
				false);
		// initView has to run first, because initListener and initData both use the widget fields
		// it sets.
		initView();
		initListener();
		initData();
		return view;
	}

	public void initView() {
		tv_xx = (TextView) view.findViewById(R.id.tv_xx);
		tv_khbd = (TextView) view.findViewById(R.id.tv_khbd);
		lv_business = (XListView) view.findViewById(R.id.lv_business);
		lv_yqx = (XListView) view.findViewById(R.id.lv_yqx);
		emptyView = (LinearLayout) view.findViewById(R.id.empty_view);
	}

	public void initListener() {
		tv_xx.setOnClickListener(this);
		tv_khbd.setOnClickListener(this);
		lv_business.setXListViewListener(this);
		lv_yqx.setXListViewListener(this);
	}

	public void initData() {

		// Requests the first message page while flag still holds its initial 0 and pageNumber is
		// 1.
		String reqJson = RequestParamesUtil.getYqxList(Settings.getUserid(),
				"2", pageNumber + "", pageSize + "");
		getQytList(reqJson);

		khbdAdapter = new KhbdAdapter(getActivity(), list);
		yqxAdapter = new YqxAdapter(getActivity(), yqxInfos);
		// Load-more stays off until a response brings back a full page.
		lv_business.setPullLoadEnable(false);
		lv_yqx.setPullLoadEnable(false);
		lv_yqx.setAdapter(yqxAdapter);
		lv_business.setAdapter(khbdAdapter);

		lv_yqx.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					final int position, final long id) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						getActivity());
				builder.setTitle("提示");
				builder.setMessage("删除此消息");
				builder.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// The row id is used as the index into yqxInfos. pid keeps it so
								// doDelete can hold that entry, which its callback removes.
								pid = (int) id;
								doDelete(RequestParamesUtil
										.delMsg(yqxInfos.get((int) id)
												.getRecordId()));

							}
						});
				builder.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {

							}
						});
				builder.show();
				// Returning true consumes the long press, so no ordinary item click follows it.
				return true;
			}
		});

	}

	/**
	 * Index into yqxInfos of the message chosen for deletion; it is set just before doDelete is
	 * called, and doDelete reads it at once.
	 */
	int pid;

	/**
	 * 删除舆情信息
	 */
	public void doDelete(String reqJson) {
		// The entry is taken before the request, and the callback removes it by object rather than
		// by index, so the removal still targets that same message even if the list was reloaded
		// while the request ran.
		final YqxInfo deleted = yqxInfos.get(pid);
		RequestParams params = new RequestParams();
		params.put("reqJson", reqJson);
		HttpClient.get(
				"https://app.example/advertisement-app/index/appindex",
				params, new MyJsonHttpResponseHandler<ResponseParams4CateList>(
						getActivity()) {
					@Override
					public void onSuccess(ResponseParams4CateList t) {
						// "0000" is the success code checked in every callback here; any other
						// code shows the server's message and leaves the list unchanged.
						if (t.getRetCode().equals("0000")) {
							yqxInfos.remove(deleted);
							yqxAdapter.notifyDataSetChanged();
						} else {
							ToastUtil.showShort(getActivity(), t.getRetMsg());
						}
					}

					@Override
					public void onFailure() {
						ToastUtil.showShort(getActivity(), "请求失败");
					}

				});
	}

	@Override
	public void onClick(View v) {
		// A pending load-more would ask for the new page 1 a second time.
		mHandler.removeCallbacksAndMessages(null);
		// Both footers are stopped here because the delayed runnable that would have stopped them
		// was just removed.
		lv_yqx.stopLoadMore();
		lv_business.stopLoadMore();
		switch (v.getId()) {
		// 当点击信息时切换tab显示信息，隐藏客户列表
		case R.id.tv_xx:
			tv_xx.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			tv_khbd.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			pageNumber = 1;
			flag = 0;
			// Both lists are cleared, not only the one being shown, so switching back always
			// starts from an empty list and page 1.
			list.clear();
			yqxInfos.clear();
			khbdAdapter.notifyDataSetChanged();
			yqxAdapter.notifyDataSetChanged();

			String reqJson = RequestParamesUtil.getYqxList(Settings.getUserid(),
					"2", pageNumber + "", pageSize + "");
			getQytList(reqJson);
			lv_yqx.setVisibility(View.VISIBLE);
			lv_business.setVisibility(View.GONE);
			break;
		// 当点击客户时切换tab显示客户列表，隐藏信息
		case R.id.tv_khbd:

			tv_khbd.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			tv_xx.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			// 清除信息列表
			list.clear();
			yqxInfos.clear();
			khbdAdapter.notifyDataSetChanged();
			yqxAdapter.notifyDataSetChanged();
			// flag is only set after the request is sent, but the response arrives asynchronously,
			// so it is already 1 when the callback runs.
			pageNumber = 1;
			// 获取客户列表
			String reqJson2 = RequestParamesUtil.getFuncAgentCustomerList(
					Settings.getAgentid(), pageNumber + "", pageSize + "");
			getCustomerList(reqJson2);
			flag = 1;
			lv_business.setVisibility(View.VISIBLE);
			lv_yqx.setVisibility(View.GONE);
			break;

		default:
			break;
		}

	}

	public void getQytList(String reqJson) {
		RequestParams params = new RequestParams();
		params.put("reqJson", reqJson);
		HttpClient.get(
				"https://app.example/advertisement-app/index/appindex",
				params,
				new MyJsonHttpResponseHandler<ResponseParams4YqxInfoList>(
						getActivity()) {
					@Override
					public void onSuccess(ResponseParams4YqxInfoList t) {
						if (t.getRetCode().equals("0000")) {
							// With pageSize 10, a page of 7 items turns load-more off because no
							// further page is expected, while a page of exactly 10 turns it on.
							if (t.getDatalist().size() > 0) {
								if (t.getDatalist().size() < pageSize) {
									lv_yqx.setPullLoadEnable(false);
								} else {
									lv_yqx.setPullLoadEnable(true);
								}
								yqxInfos.addAll(t.getDatalist());
								yqxAdapter.notifyDataSetChanged();
							} else {
								emptyView.setVisibility(View.VISIBLE);
								lv_yqx.setEmptyView(emptyView);
							}
						} else {
							// Lowering pageNumber makes the next load-more ask for the failed page
							// again; Math.max keeps it at least 1, so 3 becomes 2 and 1 stays 1.
							pageNumber = Math.max(1, pageNumber - 1);
							ToastUtil.showShort(getActivity(), t.getRetMsg());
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
	 * Follows the same steps as getQytList against the agent endpoint, filling list and
	 * khbdAdapter instead of the message list.
	 */
	public void getCustomerList(String reqJson2) {
		RequestParams params = new RequestParams();
		params.put("reqJson", reqJson2);
		HttpClient
				.get("https://app.example/advertisement-app/agent/agentbase",
						params,
						new MyJsonHttpResponseHandler<ResponseParams4CustomerList>(
								getActivity()) {
							@Override
							public void onSuccess(ResponseParams4CustomerList t) {
								if (t.getRetCode().equals("0000")) {
									if (t.getDatalist().size() > 0) {
										if (t.getDatalist().size() < pageSize) {
											lv_business.setPullLoadEnable(false);
										} else {
											lv_business.setPullLoadEnable(true);
										}
										list.addAll(t.getDatalist());
										khbdAdapter.notifyDataSetChanged();
									} else {
										emptyView.setVisibility(View.VISIBLE);
										lv_business.setEmptyView(emptyView);
									}
								} else {
									pageNumber = Math.max(1, pageNumber - 1);
									ToastUtil.showShort(getActivity(),
											t.getRetMsg());
								}
							}

							@Override
							public void onFailure() {
								pageNumber = Math.max(1, pageNumber - 1);
								ToastUtil.showShort(getActivity(), "请求失败");
							}

						});

	}

	@Override
	public void onRefresh() {
		// A refresh always restarts at page 1 for the tab that flag selects, and it clears the
		// current items first so that the reply replaces them rather than extends them.
		pageNumber = 1;
		switch (flag) {
		// 刷新信息列表
		case 0:
			yqxInfos.clear();
			yqxAdapter.notifyDataSetChanged();
			// The header is closed and stamped with the current HH:mm time right away, before the
			// response arrives.
			lv_yqx.stopRefresh();
			lv_yqx.setRefreshTime(StringUtil.dateToString(new Date(), "HH:mm"));
			getQytList(RequestParamesUtil.getYqxList(Settings.getUserid(), "2",
					pageNumber + "", pageSize + ""));
			break;
		// 刷新客户列表
		case 1:
			list.clear();
			khbdAdapter.notifyDataSetChanged();
			lv_business.setRefreshTime(StringUtil.dateToString(new Date(),
					"HH:mm"));
			lv_business.stopRefresh();
			getCustomerList(RequestParamesUtil.getFuncAgentCustomerList(
					Settings.getAgentid(), pageNumber + "", pageSize + ""));
			break;

		default:
			break;
		}
	}

	@Override
	public void onLoadMore() {
		// pageNumber is raised before the delay, so after page 1 the request sent 2000 ms later
		// asks for page 2; a failed reply lowers it back to 1.
		pageNumber += 1;
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// This stops the customer footer on every run; the branch below also stops the
				// message footer when flag is 0.
				lv_business.stopLoadMore();
				// flag is read when the runnable runs; a tab switch during the delay cancels it.
				if (flag == 0) {// 信息列表
					lv_yqx.stopLoadMore();
					getQytList(RequestParamesUtil.getYqxList(Settings.getUserid(), "2",
							pageNumber + "", pageSize + ""));
				} else if (flag == 1) {// 客户列表
					lv_business.stopLoadMore();
					getCustomerList(RequestParamesUtil.getFuncAgentCustomerList(
							Settings.getAgentid(), pageNumber + "", pageSize
									+ ""));
				}
			}
		}, 2000);

	}

}
