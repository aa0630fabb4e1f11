/*
 * Asks a newly registered merchant how they found the service and submits that choice to finish
 * registration. Clicking the drop-down text toggles a hidden list. Each list item copies its label
 * into the drop-down, closes the list and records a code in sourcetype. The submit button sends
 * that code with the "mobileno" extra as an encrypted request. On success the screen closes and
 * MyApplication's clearActivity is called.
 */
package com.vellarex.gad.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.vellarex.gad.R;
import com.vellarex.gad.bean.BaseActivity;
import com.vellarex.gad.bean.ResponseParams4UserRegister;
import com.vellarex.gad.common.MyApplication;
import com.vellarex.gad.https.HttpClient;
import com.vellarex.gad.https.MyJsonHttpResponseHandler;
import com.vellarex.gad.utils.EncryptManager;
import com.vellarex.gad.utils.RequestParamesUtil;
import com.vellarex.gad.utils.ToastUtil;

/**
 * 商户来源
 */

public class SoureFromActivity extends BaseActivity implements View.OnClickListener{
    TextView tv_back,tv_soure_drop,tv_soure_freind,tv_soure_shequ;
    /**
     * Arrow icons for the closed and open list. Their bounds are set once in initData because
     * setCompoundDrawables draws nothing for a drawable without bounds.
     */
    Drawable downdrawable,updrawable;
    LinearLayout ll_soure_role;
    Button btn_soure;
    /**
     * "0" means nothing has been picked yet and blocks submission; the list items set "1" for
     * friend referral and "2" for community salesperson.
     */
    String sourcetype="0";//来源类型
    String mobileno;//电话
    private MyApplication app;
    private EncryptManager encryptMgr;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_sourefrom);
    }

    @Override
    public void initView() {
        tv_back=(TextView)findViewById(R.id.tv_back);
        tv_soure_drop=(TextView)findViewById(R.id.tv_soure_drop);
        ll_soure_role=(LinearLayout)findViewById(R.id.ll_soure_role);
        btn_soure=(Button)findViewById(R.id.btn_soure);
        tv_soure_freind=(TextView)findViewById(R.id.tv_soure_freind);
        tv_soure_shequ=(TextView)findViewById(R.id.tv_soure_shequ);
    }

    @Override
    public void initListener() {
        tv_soure_drop.setOnClickListener(this);
        tv_back.setOnClickListener(this);
        btn_soure.setOnClickListener(this);
        tv_soure_freind.setOnClickListener(this);
        tv_soure_shequ.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Supplied by SetPasswordActivity and sent with the source code.
        mobileno=getIntent().getStringExtra("mobileno").toString();
        app = (MyApplication) this.getApplication();
        encryptMgr = app.getAdapter(EncryptManager.class);
        try {
            // A failing initEncrypt is only printed, so submission still goes ahead with this
            // encryptMgr.
            encryptMgr.initEncrypt();
        } catch (Exception e) {
            e.printStackTrace();
        }
        downdrawable=getResources().getDrawable(R.drawable.icon_dropdown);
        updrawable=getResources().getDrawable(R.drawable.icon_up);
        downdrawable.setBounds(0,0,downdrawable.getMinimumWidth(),downdrawable.getMinimumHeight());
        updrawable.setBounds(0,0,updrawable.getMinimumWidth(),updrawable.getMinimumHeight());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_soure_drop:
                // The list's visibility is the toggle state: visible means open, so a click closes
                // it and shows the down arrow, and the reverse.
                if(ll_soure_role.getVisibility()==View.VISIBLE){
                    ll_soure_role.setVisibility(View.GONE);
                    tv_soure_drop.setCompoundDrawables(null,null,downdrawable,null);
                }else{
                    ll_soure_role.setVisibility(View.VISIBLE);
                    tv_soure_drop.setCompoundDrawables(null,null,updrawable,null);
                }
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_soure_freind://朋友推荐
                // Picking an item shows its label, closes the list and resets the arrow. A later
                // pick overwrites sourcetype, so the last one wins.
                tv_soure_drop.setText(tv_soure_freind.getText().toString());
                ll_soure_role.setVisibility(View.GONE);
                tv_soure_drop.setCompoundDrawables(null,null,downdrawable,null);
                sourcetype="1";
                break;
            case R.id.tv_soure_shequ://社区业务员
                tv_soure_drop.setText(tv_soure_shequ.getText().toString());
                ll_soure_role.setVisibility(View.GONE);
                tv_soure_drop.setCompoundDrawables(null,null,downdrawable,null);
                sourcetype="2";
                break;
            case R.id.btn_soure:
                // Submission is refused until an item has been picked.
                if(sourcetype.equals("0")){
                    ToastUtil.showShort(getApplicationContext(),"请选择您的来源");
                     return;
                }
                doSoureFrom(RequestParamesUtil.getUserSoure(encryptMgr, mobileno,sourcetype));
                break;
        }
    }

    public void doSoureFrom(String reqJson){
        // Same GET request with a single reqJson parameter as the password screen, parsed here
        // into ResponseParams4UserRegister.
        RequestParams params=new RequestParams();
        params.put("reqJson",reqJson);
        HttpClient.get("https://api.example/advertisement-app/app/appbase", params, new MyJsonHttpResponseHandler<ResponseParams4UserRegister>(this) {
            @Override
            public void onSuccess(ResponseParams4UserRegister bean) {
                // On "0000", finish is called separately because this activity never adds itself
                // to MyApplication's list. clearActivity then closes the screens that did add
                // themselves, such as SetPasswordActivity.
                if(bean.getRetCode().equals("0000")){
                    ToastUtil.showShort(getApplicationContext(),"注册成功");
                    finish();
                    MyApplication.getInstance().clearActivity();
                }else{
                    // Other codes show the returned message and keep the screen open so the user
                    // can submit again.
                    ToastUtil.showShort(getApplicationContext(),bean.getRetMsg());
                }
            }

            @Override
            public void onFailure() {
                ToastUtil.showShort(getApplicationContext(),"请求失败");
            }
        });
    }
}
