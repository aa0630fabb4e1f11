/*
 * Runs the help-and-feedback screen: it binds the views, sets the title, shows the app version and
 * sends each tap to another screen through one onClick that switches on the view id. initListener
 * uses the views that initView looks up, so those fields must already be assigned when it runs.
 * The two video rows both open YanshiActivity and differ only in their "flag" extra. doGiftInfo is
 * a separate network call: it sends caller-supplied JSON to the server and reports only errors, as
 * toasts.
 */
package com.vellarex.gad.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.vellarex.gad.R;
import com.vellarex.gad.bean.BaseActivity;
import com.vellarex.gad.bean.ResponseParams4GiftInfo;
import com.vellarex.gad.https.HttpClient;
import com.vellarex.gad.https.MyJsonHttpResponseHandler;
import com.vellarex.gad.utils.StringUtil;
import com.vellarex.gad.utils.ToastUtil;

public class HelpActivity extends BaseActivity implements View.OnClickListener {


    TextView tv_back;
    TextView tv_top_title;
    TextView tv_about;
    RelativeLayout rl_version;
    TextView tv_ver;

    /**
     * Both rows lead to the same target activity, so the flag extra set in onClick is the only
     * thing that tells them apart.
     */
    LinearLayout ll_kanad;
    LinearLayout ll_chetievideo;

    TextView tv_help;
    TextView tv_xy;
    TextView tv_guize;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_my_help);
    }

    @Override
    public void initView() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_top_title = (TextView) findViewById(R.id.tv_top_title);
        tv_about = (TextView) findViewById(R.id.tv_about);
        tv_ver = (TextView) findViewById(R.id.tv_ver);
        rl_version = (RelativeLayout) findViewById(R.id.rl_version);


        ll_chetievideo = (LinearLayout) findViewById(R.id.ll_chetievideo);
        ll_kanad = (LinearLayout) findViewById(R.id.ll_kanad);


        tv_help = (TextView) findViewById(R.id.tv_help);
        tv_xy = (TextView) findViewById(R.id.tv_xy);
        tv_guize = (TextView) findViewById(R.id.tv_guize);
    }

    @Override
    public void initListener() {
        tv_back.setOnClickListener(this);
        // The title is set here rather than in initView, which works because tv_top_title was
        // already looked up there.
        tv_top_title.setText("帮助与反馈");
        rl_version.setOnClickListener(this);

        ll_kanad.setOnClickListener(this);
        ll_chetievideo.setOnClickListener(this);

        tv_help.setOnClickListener(this);
        tv_xy.setOnClickListener(this);
        tv_guize.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Prefixes the installed version name with "V", so a version name of 1.2.0 is shown as
        // V1.2.0.
        tv_ver.setText("V" + StringUtil.getLocalVersionName(getApplicationContext()));
    }

    @Override
    public void onClick(View v) {
        // One Intent is built before the switch, and each navigating branch sets its own target
        // class on it; branches that only finish or show a toast leave it unused.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;

            case R.id.rl_version:
                intent.setClass(HelpActivity.this, AboutActivity.class);
                startActivity(intent);
                break;

            case R.id.ll_kanad:
                intent.setClass(HelpActivity.this, YanshiActivity.class);
                // The receiver reads this string flag, so "2" here and "1" for the other row must
                // match what YanshiActivity expects.
                intent.putExtra("flag", "2");
                startActivity(intent);
                break;

            case R.id.ll_chetievideo:
                intent.setClass(HelpActivity.this, YanshiActivity.class);
                intent.putExtra("flag", "1");
                startActivity(intent);
                break;

            case R.id.tv_help:
                // This entry only shows a toast and opens no screen.
                ToastUtil.showShort(HelpActivity.this, "目前为开放注册阶段，功能暂未开放，敬请期待…");
                break;

            case R.id.tv_xy:
                // The flag value "1" is passed to WebViewActivity, which decides what page to show
                // from it.
                intent.setClass(HelpActivity.this, WebViewActivity.class);
                intent.putExtra("flag", "1");
                startActivity(intent);
                break;

            case R.id.tv_guize:
                intent.setClass(HelpActivity.this, MyGuizeActivity.class);
                startActivity(intent);
                break;
        }
    }


    /**
     * The caller passes already-serialized JSON, which is sent whole as the single query parameter
     * reqJson.
     */
    public void doGiftInfo(String json) {
        RequestParams params = new RequestParams();
        params.put("reqJson", json);
        HttpClient.get("https://app.example/advertisement-app/index/appindex", params,
                new MyJsonHttpResponseHandler<ResponseParams4GiftInfo>(HelpActivity.this) {
                    @Override
                    public void onSuccess(ResponseParams4GiftInfo response) {
                        // Only a return code other than "0000" produces visible output, the
                        // server's own message; a "0000" response does nothing on this screen.
                        if (!response.getRetCode().equals("0000")) {
                            ToastUtil.showShort(getApplicationContext(), response.getRetMsg());
                        }
                    }

                    @Override
                    public void onFailure() {
                        // Transport or parse failures reach here and show a fixed failure message
                        // instead of a server one.
                        ToastUtil.showShort(getApplicationContext(), "请求失败");
                    }
                });
    }


}
