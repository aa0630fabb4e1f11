/*
 * Shows the current user's account details as a paged list, 15 rows per request. initData asks for
 * page 1, pull-to-refresh resets to page 1, and load-more moves to the next page and fetches it
 * after a two-second delay. Every successful page is appended to accountdetails, the list the
 * adapter reads. Pull-to-load is enabled only while the last page came back full. A failed request
 * steps pageNumber back, but never below 1.
 */
package com.vellarex.gad.activity;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.vellarex.gad.R;
import com.vellarex.gad.adpater.AccountInfoAdapter;
import com.vellarex.gad.bean.Accountdetail;
import com.vellarex.gad.bean.BaseActivity;
import com.vellarex.gad.bean.ResponseParams4AccountInfoList;
import com.vellarex.gad.common.Settings;
import com.vellarex.gad.https.HttpClient;
import com.vellarex.gad.https.MyJsonHttpResponseHandler;
import com.vellarex.gad.utils.RequestParamesUtil;
import com.vellarex.gad.utils.StringUtil;
import com.vellarex.gad.utils.ToastUtil;
import com.vellarex.gad.views.XListView;

import java.util.ArrayList;
import java.util.Date;

public class MyAccountInfoActivity extends BaseActivity implements
        View.OnClickListener, XListView.IXListViewListener {

    TextView tv_back;
    TextView tv_top_title;
    LinearLayout emptyView;
    XListView lv_account;

    AccountInfoAdapter infoAdapter;
    /**
     * The adapter holds this same list, so every change here is followed by notifyDataSetChanged.
     */
    ArrayList<Accountdetail> accountdetails = new ArrayList<Accountdetail>();
    /**
     * One-based page index, sent as a string in each request.
     */
    int pageNumber = 1;
    /**
     * Sets the request size and also marks a page as the last one when fewer rows come back.
     */
    int pageSize = 15;
    /**
     * Holds the delayed load-more runnable so onRefresh can cancel one that is still waiting.
     */
    Handler mHandler = new Handler();

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_my_accountinfo);
    }

    @Override
    public void initView() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_top_title = (TextView) findViewById(R.id.tv_top_title);
        emptyView = (LinearLayout) findViewById(R.id.empty_view);
        lv_account = (XListView) findViewById(R.id.lv_account);

    }

    @Override
    public void initListener() {
        tv_back.setOnClickListener(this);
        tv_top_title.setText("账号明细");
        lv_account.setXListViewListener(this);

    }

    @Override
    public void initData() {
        infoAdapter = new AccountInfoAdapter(MyAccountInfoActivity.this,
                accountdetails, "0");
        lv_account.setAdapter(infoAdapter);
        // Load-more stays off until the first response shows a full page.
        lv_account.setPullLoadEnable(false);
        String reqJson = RequestParamesUtil.getFuncCarAccountinfo(
                Settings.getUserid(), "", pageNumber + "", pageSize + "");
        getAccountInfo(reqJson);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.tv_back:
            finish();
            break;
        }

    }

    /**
     * Sends the JSON string as a single "reqJson" parameter; the callbacks change the list, the
     * page flags and pageNumber.
     */
    public void getAccountInfo(String reqJson) {
        RequestParams params = new RequestParams();
        params.put("reqJson", reqJson);
        HttpClient.get("https://api.example/advertisement-app/account/accountbase", params,
                new MyJsonHttpResponseHandler<ResponseParams4AccountInfoList>(
                        this) {
                    @Override
                    public void onSuccess(ResponseParams4AccountInfoList response) {

                        // Only retCode "0000" counts as success; any other code shows retMsg and
                        // leaves the list as it is.
                        if (response.getRetCode().equals("0000")) {

                            if (response.getDatalist().size() > 0) {
                                // With pageSize 15, a page of 15 rows keeps load-more on, while 7
                                // rows switches it off as the last page.
                                if (response.getDatalist().size() < pageSize) {
                                    lv_account.setPullLoadEnable(false);
                                } else {
                                    lv_account.setPullLoadEnable(true);
                                }
                                accountdetails.addAll(response.getDatalist());
                                infoAdapter.notifyDataSetChanged();
                            } else {
                                // A page with no rows makes the empty view visible and registers
                                // it as the list's empty view.
                                emptyView.setVisibility(View.VISIBLE);
                                lv_account.setEmptyView(emptyView);
                            }

                        } else {
                            ToastUtil.showShort(getApplicationContext(),
                                    response.getRetMsg());

                        }
                    }

                    @Override
                    public void onFailure() {
                        // If page 3 fails, pageNumber goes back to 2, so the next load-more asks
                        // for page 3 again; a failure on page 1 leaves it at 1.
                        pageNumber = Math.max(1, pageNumber - 1);
                        ToastUtil.showShort(getApplicationContext(), "请求失败");
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Resets the page, clears the rows, cancels any pending load-more and stops both
        // indicators before asking for page 1 again.
        pageNumber = 1;
        accountdetails.clear();
        infoAdapter.notifyDataSetChanged();
        mHandler.removeCallbacksAndMessages(null);
        lv_account.stopLoadMore();

        lv_account.stopRefresh();
        lv_account.setRefreshTime(StringUtil.dateToString(new Date(), "HH:mm"));
        String reqJson = RequestParamesUtil.getFuncCarAccountinfo(
                Settings.getUserid(), "", pageNumber + "", pageSize + "");

        getAccountInfo(reqJson);

    }

    @Override
    public void onLoadMore() {
        // The page is bumped right away, but the runnable reads pageNumber when it runs two
        // seconds later, not when it was posted.
        pageNumber++;

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                lv_account.stopLoadMore();
                String reqJson = RequestParamesUtil.getFuncCarAccountinfo(
                        Settings.getUserid(), "", pageNumber + "", pageSize
                                + "");
                getAccountInfo(reqJson);
            }
        }, 2000);

    }

}
