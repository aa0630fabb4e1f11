/*
 * Shows the current user's account balances and links to the detailed account history. On start,
 * initData builds a balance query from the current user id, and getAccountMoney sends it as a
 * reqJson parameter. The response callback writes the two amounts into the labels that initView
 * bound. The back label closes the screen, and the history label opens AgentAccountInfoActivity.
 */
package com.vellarex.gad.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.vellarex.gad.R;
import com.vellarex.gad.bean.BaseActivity;
import com.vellarex.gad.bean.ResponseParams4MyAccount;
import com.vellarex.gad.common.Settings;
import com.vellarex.gad.https.HttpClient;
import com.vellarex.gad.https.MyJsonHttpResponseHandler;
import com.vellarex.gad.utils.RequestParamesUtil;
import com.vellarex.gad.utils.StringUtil;
import com.vellarex.gad.utils.ToastUtil;

/**
 * 机构对账
 *
 */
public class AgentBalanceActivity extends BaseActivity implements View.OnClickListener{
    TextView tv_back;
    TextView tv_agent_money; // 可用余额
    TextView tv_noreturn; //未返余额
    TextView agent_accountinfo; //账户明细

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_agent_balance);
    }
    @Override
    public void initView() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_agent_money = (TextView) findViewById(R.id.tv_agent_money);
        tv_noreturn = (TextView) findViewById(R.id.tv_noreturn);
        agent_accountinfo = (TextView) findViewById(R.id.agent_accountinfo);
    }
    @Override
    public void initListener() {
        tv_back.setOnClickListener(this);
        agent_accountinfo.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Runs after initView has bound the labels, which the callback writes to. The user id
        // comes from Settings, so it must already be populated when this screen opens.
        getAccountMoney(RequestParamesUtil.getFuncQuerymoney(Settings.getUserid()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.agent_accountinfo:
                startActivity(new Intent(AgentBalanceActivity.this,AgentAccountInfoActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * The whole query travels as one reqJson parameter. The handler is built with this activity,
     * and its callbacks either fill the two labels or show a short toast.
     */
    public void getAccountMoney(String reqJson){
        RequestParams params = new RequestParams();
        params.put("reqJson", reqJson);
        HttpClient.get("https://app.example/advertisement-app/account/accountbase",params,new MyJsonHttpResponseHandler<ResponseParams4MyAccount>(AgentBalanceActivity.this) {
            @Override
            public void onSuccess(ResponseParams4MyAccount response) {
                // Only a return code of exactly 0000 counts as success; any other code shows the
                // server's message instead. A missing account object leaves both labels unchanged.
                if(response.getRetCode().equals("0000")){
                    if(response.getAccount()!= null){
                        // sumamt and freezeamt arrive as strings and are parsed as long before
                        // formatting, so each must hold a plain integer. A decimal or empty value
                        // makes Long.parseLong throw NumberFormatException.
                        tv_agent_money.setText(StringUtil.parseAmountLong2Str(Long.parseLong(response.getAccount().getSumamt())));
                        tv_noreturn.setText(StringUtil.parseAmountLong2Str(Long.parseLong(response.getAccount().getFreezeamt())));
                    }
                }else{
                    ToastUtil.showShort(getApplicationContext(),response.getRetMsg());
                }
            }

            @Override
            public void onFailure() {
                ToastUtil.showShort(getApplicationContext(),"请求失败");
            }
        });
    }

}
