/*
 * Shows the app's About screen: the local version name, plus an update marker that appears only
 * when the server reports an update. initData reads the version name twice, once for the label and
 * once as input to the update-check request built by RequestParamesUtil.getFuncUpdate. vcheck
 * sends that request and toggles tv_up from the reply.
 */
package com.vellarex.gad.activity;

import android.view.View;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.vellarex.gad.R;
import com.vellarex.gad.bean.BaseActivity;
import com.vellarex.gad.bean.ResponseParams4VersionCheck;
import com.vellarex.gad.https.HttpClient;
import com.vellarex.gad.https.MyJsonHttpResponseHandler;
import com.vellarex.gad.utils.RequestParamesUtil;
import com.vellarex.gad.utils.StringUtil;
import com.vellarex.gad.utils.ToastUtil;

public class AboutActivity extends BaseActivity implements View.OnClickListener {
    TextView tv_back,tv_top_title,tv_version,tv_up;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_my_about);
    }

    @Override
    public void initView() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_top_title = (TextView) findViewById(R.id.tv_top_title);
        tv_version = (TextView) findViewById(R.id.tv_version);
        tv_up = (TextView) findViewById(R.id.tv_up);
    }

    @Override
    public void initListener() {
        // Only the back view gets a click listener, and this call needs initView to have filled
        // tv_back first, or it throws on a null field.
        tv_back.setOnClickListener(this);
        tv_top_title.setText("关于");
    }

    @Override
    public void initData() {
        // The label is a fixed prefix ending in V followed by the version name, so a version name
        // of 1.2 makes the text end in V1.2.
        tv_version.setText("当前版本V"+ StringUtil.getLocalVersionName(getApplicationContext()));
        vcheck(RequestParamesUtil.getFuncUpdate("1", StringUtil.getLocalVersionName(getApplicationContext())));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_back:
                finish();
                break;
        }
    }

    /**
     * Sends reqJson as the only query parameter of a GET. A retCode of 0000 counts as success;
     * then an isupdate of 1 shows tv_up and any other value hides it. Any other code shows the
     * server's retMsg, and a network failure shows a fixed toast.
     */
    public void vcheck(String reqJson){
        RequestParams params=new RequestParams();
        params.put("reqJson",reqJson);
        HttpClient.get("https://ad-app.example/advertisement-app/app/appbase", params, new MyJsonHttpResponseHandler<ResponseParams4VersionCheck>(this) {
            @Override
            public void onSuccess(ResponseParams4VersionCheck responseParams4VersionCheck) {
                if(responseParams4VersionCheck.getRetCode().equals("0000")){
                    if(responseParams4VersionCheck.getIsupdate().equals("1"))
                        tv_up.setVisibility(View.VISIBLE);
                    else
                        tv_up.setVisibility(View.GONE);
                }else {
                    ToastUtil.showShort(getApplicationContext(),responseParams4VersionCheck.getRetMsg());
                }
            }

            @Override
            public void onFailure() {
                ToastUtil.showShort(getApplicationContext(),"请求失败");
            }
        });
    }
}
