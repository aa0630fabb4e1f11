/*
 * Lists a car's orders under two tabs, current and history, filled from a remote endpoint. Tapping
 * a tab stores its code in flag, empties the shared list and refreshes the adapter, moves the
 * underline to that tab, and requests that tab's orders. The response handler adds the returned
 * orders to the same list the adapter shows. It ignores a reply whose tab no longer matches flag.
 * A non-success code or a failed request shows a short toast instead.
 */
package com.vellarex.gad.activity;

import android.view.View;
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

public class OrderCarActivity extends BaseActivity implements View.OnClickListener {


    TextView tv_back;
    TextView tv_top_title;
    LinearLayout ll_current;
    LinearLayout ll_history;
    View v_line1;
    View v_line2;
    XListView lv_order;
    LinearLayout emptyView;
    DayOrderAdapter orderAdapter;
    /**
     * Backing list shared with orderAdapter; it is cleared on each tab switch and filled only by
     * successful replies.
     */
    ArrayList<Carorder> list = new ArrayList<>();
    // the tab shown: "1" current, "2" history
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
        v_line1 = findViewById(R.id.v_line1);
        v_line2 = findViewById(R.id.v_line2);
        lv_order = (XListView) findViewById(R.id.lv_order);
        emptyView = (LinearLayout) findViewById(R.id.empty_view);

    }

    @Override
    public void initListener() {
        tv_back.setOnClickListener(this);
        tv_top_title.setText("我的订单");
        ll_current.setOnClickListener(this);
        ll_history.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Loads the current tab ("1") first, matching the initial value of flag.
        getOrderList(RequestParamesUtil.getFuncCarOrderList(Settings.getCarid(),"1"));
        orderAdapter = new DayOrderAdapter(getApplicationContext(),list );
        lv_order.setAdapter(orderAdapter);
        // Pull-to-refresh and load-more are both off, so a tab tap is the only way to reload.
        lv_order.setPullLoadEnable(false);
        lv_order.setPullRefreshEnable(false);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;

            case R.id.ll_current:
                flag = "1";
                // Clearing before the request keeps the previous tab's orders out of the new tab.
                list.clear();
                orderAdapter.notifyDataSetChanged();
                // v_line1 underlines the current tab and v_line2 the history tab; only one is
                // visible at a time.
                v_line2.setVisibility(View.INVISIBLE);
                v_line1.setVisibility(View.VISIBLE);
                getOrderList(RequestParamesUtil.getFuncCarOrderList(Settings.getCarid(),"1"));
                break;

            case R.id.ll_history:
                flag = "2";
                list.clear();
                orderAdapter.notifyDataSetChanged();
                v_line2.setVisibility(View.VISIBLE);
                v_line1.setVisibility(View.INVISIBLE);
                // The second argument matches flag, so the tab check in the handler accepts this
                // reply.
                getOrderList(RequestParamesUtil.getFuncCarOrderList(Settings.getCarid(),"2"));
                break;

            default:
                break;
        }
    }

    public void getOrderList(String jsonstr){
        // Captures the tab at request time so onSuccess can compare it with flag once the reply
        // arrives; for example, a "1" reply that lands after the user switched to history (flag
        // "2") is dropped.
        final String tab = flag;
        RequestParams params = new RequestParams();
        params.put("reqJson", jsonstr);

        HttpClient.get("https://testapp.api.example/advertisement-app/index/appindex", params,
                new MyJsonHttpResponseHandler<ResponseParams4CarorderList>(OrderCarActivity.this){

                    @Override
                    public void onSuccess(ResponseParams4CarorderList result) {
                        // the reply of a tab left meanwhile is dropped
                        if (!tab.equals(flag)) {
                            return;
                        }

                        // "0000" is treated as success; any other code shows the server's retMsg.
                        if (result.getRetCode().equals("0000")){
                            // Orders are appended rather than replacing the list, which relies on
                            // the clear done before each request.
                            if (result.getDatalist().size() > 0) {
                                list.addAll(result.getDatalist());
                                orderAdapter.notifyDataSetChanged();
                            }else {
                                // With no orders, the empty view is shown and registered as the
                                // list's empty view.
                                emptyView.setVisibility(View.VISIBLE);
                                lv_order.setEmptyView(emptyView);
                            }
                        }else{
                            ToastUtil.showShort(getApplicationContext(), result.getRetMsg());
                        }
                    }

                    @Override
                    public void onFailure() {
                        // A failed request shows a fixed toast and leaves the list unchanged.
                        ToastUtil.showShort(getApplicationContext(), "请求失败");
                    }
                });
    }

}
