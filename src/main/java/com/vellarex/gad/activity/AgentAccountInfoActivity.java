/*
 * Lists the agent's account detail records page by page in a pull-to-refresh XListView.
 * accountdetails is shared with AccountInfoAdapter, so getAccountInfo appends each page to it and
 * notifies the adapter. onRefresh starts over from page 1, and onLoadMore requests the next page
 * after a delay. pageNumber is the page being requested; it is stepped back on errors so the same
 * page is asked for again.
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

public class AgentAccountInfoActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener{
    TextView tv_back,tv_top_title;
    LinearLayout emptyView;
    XListView lv_account;
    /**
     * This activity owns the list, but the adapter reads it directly, so every change must be
     * followed by notifyDataSetChanged.
     */
    ArrayList<Accountdetail> accountdetails=new ArrayList<>();
    AccountInfoAdapter infoAdapter;
    /**
     * One-based page index; every path that changes it keeps it at 1 or above.
     */
    int pageNumber = 1;
    int pageSize = 15;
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
        infoAdapter = new AccountInfoAdapter(this,accountdetails,"1");
        lv_account.setAdapter(infoAdapter);
        // Loading more stays off until a page comes back full, so a list shorter than one page
        // never offers a second page.
        lv_account.setPullLoadEnable(false);
        getAccountInfo(RequestParamesUtil.getFuncAgentAccountinfo(Settings.getAgentid(), "", pageNumber + "", pageSize + ""));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_back:
                finish();
                break;
        }
    }

    public void getAccountInfo(String reqJson){
        RequestParams params=new RequestParams();
        params.put("reqJson",reqJson);
        HttpClient.get("https://ad-app.example/advertisement-app/agent/agentbase", params, new MyJsonHttpResponseHandler<ResponseParams4AccountInfoList>(this) {
            @Override
            public void onSuccess(ResponseParams4AccountInfoList responseParams4AccountInfoList) {
                if(responseParams4AccountInfoList.getRetCode().equals("0000")){
                    // An empty page shows the empty view and leaves both the list and pageNumber
                    // untouched.
                    if(responseParams4AccountInfoList.getDatalist().size()>0){
                        // a short page means there is nothing more to load
                        if(responseParams4AccountInfoList.getDatalist().size()<pageSize){
                            lv_account.setPullLoadEnable(false);
                        }else {
                            lv_account.setPullLoadEnable(true);
                        }
                        // Rows are appended after earlier pages rather than replacing them, so a
                        // second full page of 15 makes 30 items in the list.
                        accountdetails.addAll(responseParams4AccountInfoList.getDatalist());
                        infoAdapter.notifyDataSetChanged();
                    }else {
                        emptyView.setVisibility(View.VISIBLE);
                        lv_account.setEmptyView(emptyView);
                    }
                }else {
                    // Undoes the increment from onLoadMore so the next pull asks for the same
                    // page. For example, a failed page 3 leaves pageNumber at 2, and the next
                    // load-more asks for 3 again. The floor of 1 keeps a failed first page from
                    // going to 0.
                    pageNumber = Math.max(1, pageNumber - 1);
                    ToastUtil.showShort(getApplicationContext(),responseParams4AccountInfoList.getRetMsg());
                }
            }

            @Override
            public void onFailure() {
                pageNumber = Math.max(1, pageNumber - 1);
                ToastUtil.showShort(getApplicationContext(),"请求失败");
            }
        });
    }

    @Override
    public void onRefresh() {
        pageNumber = 1;
        accountdetails.clear();
        infoAdapter.notifyDataSetChanged();
        // The indicator stops at once, before the reply arrives. The list was cleared just above
        // so the new first page does not land after stale rows.
        lv_account.stopRefresh();
        lv_account.setRefreshTime(StringUtil.dateToString(new Date(), "HH:mm"));
        getAccountInfo(RequestParamesUtil.getFuncAgentAccountinfo(Settings.getAgentid(), "", pageNumber + "", pageSize + ""));
    }

    @Override
    public void onLoadMore() {
        pageNumber += 1;
        // The request goes out 2000 ms after the pull, and the footer is stopped just before it.
        // The Handler was built when the activity was constructed, so the runnable runs on that
        // same thread.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                lv_account.stopLoadMore();
                getAccountInfo(RequestParamesUtil.getFuncAgentAccountinfo(Settings.getAgentid(), "", pageNumber + "", pageSize + ""));
            }
        }, 2000);
    }
}
