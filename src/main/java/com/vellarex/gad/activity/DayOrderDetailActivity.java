/*
 * Shows one car-sticker ad order and lets the driver ask the merchant to make contact, bookmark
 * the order, accept it, or open the photo upload screen. initData reads an order id and a flag
 * from the launching Intent, then getOrderInfo fetches the order and fills the views. It also
 * stores carorderid, which the upload and bookmark actions send later. Every request is a GET to
 * the same endpoint carrying one reqJson parameter built by RequestParamesUtil, and each handler
 * toasts either the server message or a generic failure text. A successful accept fetches the
 * order again so the accepted state is redrawn.
 */
package com.vellarex.gad.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.loopj.android.http.RequestParams;
import com.vellarex.gad.R;
import com.vellarex.gad.bean.BaseActivity;
import com.vellarex.gad.bean.BaseResponseParams;
import com.vellarex.gad.bean.ResponseParams4Carorder;
import com.vellarex.gad.bean.ResponseParams4GiftInfo;
import com.vellarex.gad.common.Settings;
import com.vellarex.gad.https.HttpClient;
import com.vellarex.gad.https.MyJsonHttpResponseHandler;
import com.vellarex.gad.utils.RequestParamesUtil;
import com.vellarex.gad.utils.StringUtil;
import com.vellarex.gad.utils.ToastUtil;

public class DayOrderDetailActivity extends BaseActivity implements View.OnClickListener {
    TextView tv_back;
    TextView tv_top_title;
    ImageView iv_giftPic;
    TextView tv_order_addr;
    TextView tv_giftName;
    TextView tv_giftAmt;
    TextView tv_giftNum;
    TextView tv_giftRemainnum;
    TextView tv_giftCardate;
    TextView tv_giftDatenum;
    TextView tv_giftEarlydate;
    TextView tv_giftenddate;
    TextView tv_uploadrecoder;
    TextView tv_linkerme;
    TextView tv_save, tv_orderNote;
    Button btn_gobusiness;
    /**
     * Set only when getOrderInfo succeeds with a non-null carorder; before that it holds its
     * default null, and that is the value the upload and bookmark actions would send.
     */
    String carorderid;
    /**
     * id names the order in the info, contact and accept requests; for flag, only the value "1" is
     * ever checked.
     */
    String id, flag;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_order_detail);
    }

    @Override
    public void initView() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_top_title = (TextView) findViewById(R.id.tv_top_title);
        iv_giftPic = (ImageView) findViewById(R.id.iv_giftPic);
        tv_order_addr = (TextView) findViewById(R.id.tv_order_addr);
        tv_giftName = (TextView) findViewById(R.id.tv_giftName);
        tv_giftAmt = (TextView) findViewById(R.id.tv_giftAmt);
        tv_giftNum = (TextView) findViewById(R.id.tv_giftNum);
        tv_giftRemainnum = (TextView) findViewById(R.id.tv_giftRemainnum);
        tv_giftCardate = (TextView) findViewById(R.id.tv_giftCardate);
        tv_giftDatenum = (TextView) findViewById(R.id.tv_giftDatenum);
        tv_giftEarlydate = (TextView) findViewById(R.id.tv_giftEarlydate);
        tv_giftenddate = (TextView) findViewById(R.id.tv_giftenddate);
        tv_uploadrecoder = (TextView) findViewById(R.id.tv_uploadrecoder);
        tv_linkerme = (TextView) findViewById(R.id.tv_linkerme);
        tv_save = (TextView) findViewById(R.id.tv_save);
        btn_gobusiness = (Button) findViewById(R.id.btn_gobusiness);
        tv_orderNote = (TextView) findViewById(R.id.tv_orderNote);
    }

    @Override
    public void initListener() {
        // Uses the views looked up in initView, so those lookups have to happen before this method
        // runs.
        tv_back.setOnClickListener(this);
        tv_top_title.setText("车贴广告详情");
        tv_uploadrecoder.setOnClickListener(this);
        tv_linkerme.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        btn_gobusiness.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Both the "id" and "flag" extras are expected in the Intent that starts this screen.
        id = getIntent().getStringExtra("id").toString();
        flag = getIntent().getStringExtra("flag").toString();//flag==1 已接任务
        // The fetch is asynchronous, so the flag check below runs before any response arrives; the
        // response can later restyle the same button.
        getOrderInfo(RequestParamesUtil.getDayOrderInfo(id, Settings.getCarid()));
        // A flag of "1" hides the accept button entirely, whatever isordertask reports later.
        if (flag.equals("1")) {
            btn_gobusiness.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_uploadrecoder:
                // The upload screen gets the car order id from the last fetch and the car id from
                // Settings, not the order id held in id.
                Intent intent=new Intent(DayOrderDetailActivity.this,AgentCarUploadActivity.class);
                intent.putExtra("carorderid",carorderid);
                intent.putExtra("carid", Settings.getCarid());
                startActivity(intent);
                break;
            case R.id.tv_linkerme:
                // The contact request identifies the order by id, with a fixed "1" as its third
                // argument.
                doCarLinkme(RequestParamesUtil.getFuncCarLinkme(Settings.getCarid(),id,"1"));
                break;
            case R.id.tv_save:
                // Bookmarking uses carorderid from the fetched order rather than the id from the
                // Intent.
                doCarCollect(RequestParamesUtil.getFuncCarCollect(Settings.getCarid(),carorderid));
                break;
            case R.id.btn_gobusiness:
                // Accepting needs explicit confirmation: only the positive button sends the
                // request, and the negative button just lets the dialog close.
                AlertDialog.Builder builder  = new AlertDialog.Builder(this);
                builder.setTitle("提示" ) ;
                builder.setMessage("完成该任务需要在最晚上传截止日期前完成投放天数每日一次的拍照上传(详情请看平台规则),是否接单?") ;
                builder.setPositiveButton("确认" , new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        doCarReceipt(RequestParamesUtil.getFuncDayCarReceipt(Settings.getCarid(),id));
                    }
                });
                builder.setNegativeButton("取消" , new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.show();
                break;
        }
    }
    /*
    * 车贴广告接口
    * */
    public void getOrderInfo(String reqJson) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("reqJson", reqJson);
        // The handler takes this activity, and its callbacks update the views held in this
        // activity's fields.
        HttpClient.get("https://app.adplatform.example/advertisement-app/index/appindex", requestParams, new MyJsonHttpResponseHandler<ResponseParams4Carorder>(this) {

            @Override
            public void onSuccess(ResponseParams4Carorder responseParams) {
                // Only this return code takes the success branch; any other code shows the
                // server's retMsg instead.
                if (responseParams.getRetCode().equals("0000")) {
                    // A successful reply without a carorder leaves every view untouched and shows
                    // no message.
                    if (responseParams.getCarorder() != null) {
                        carorderid=responseParams.getCarorder().getCarorderId();
                        Glide.with(getApplicationContext()).load(responseParams.getCarorder().getYsurl().toString()).into(iv_giftPic);
                        // The province is used as is, while a null city or area becomes an empty
                        // string; for example province "A", city null and area "B" display as
                        // "AB".
                        tv_order_addr.setText(responseParams.getCarorder().getProvincename()+(responseParams.getCarorder().getCityname()==null?"":responseParams.getCarorder().getCityname())+(responseParams.getCarorder().getAreaname()==null?"":responseParams.getCarorder().getAreaname()));
                        // An orderpos of "1" selects the door-ad label, and every other value
                        // selects the rear-window label.
                        tv_giftName.setText((responseParams.getCarorder().getOrderpos().equals("1") ? "车门广告" : "车后窗广告"));
                        tv_giftAmt.setText("￥" + StringUtil.parseAmountStr(responseParams.getCarorder().getCarperamt()));
                        tv_giftNum.setText("投放数量: " + responseParams.getCarorder().getOrdercarnum());
                        // A null count is shown as "0" instead of the text "null".
                        tv_giftRemainnum.setText("已接单车辆数: " + (responseParams.getCarorder().getAlreadycar() == null ? "0" : responseParams.getCarorder().getAlreadycar()));
                        // All three dates are formatted by StringUtil as year-month-day, e.g.
                        // "yyyy-MM-dd".
                        tv_giftCardate.setText("原定投放日期: " + StringUtil.dateToString(responseParams.getCarorder().getLaunchsttime(), "yyyy-MM-dd"));
                        tv_giftDatenum.setText("投放天数: " + responseParams.getCarorder().getCarorderdays());
                        tv_giftEarlydate.setText("最早投放日期: " + StringUtil.dateToString(responseParams.getCarorder().getEarlierputtime(), "yyyy-MM-dd"));
                        tv_giftenddate.setText("上传截止日期: " + StringUtil.dateToString(responseParams.getCarorder().getLastcompletetime(), "yyyy-MM-dd"));
                        tv_orderNote.setText(responseParams.getCarorder().getRemark() != null ? responseParams.getCarorder().getRemark() : "");
                        // Any isordertask other than "1", such as "0", puts the screen in the
                        // accepted state: changed button text, disabled gray button, and a visible
                        // upload link. A value of "1" never undoes a state set by an earlier
                        // response.
                        if(!responseParams.getCarorder().getIsordertask().equals("1")){
                            btn_gobusiness.setText("已接此单");
                            tv_uploadrecoder.setVisibility(View.VISIBLE);
                            btn_gobusiness.setEnabled(false);
                            btn_gobusiness.setBackground(getResources().getDrawable(R.drawable.btn_grayshape));
                        }
                    }
                } else {
                    ToastUtil.showShort(getApplicationContext(), responseParams.getRetMsg());
                }
            }

            @Override
            public void onFailure() {
                // A transport failure leaves the views as they were before the request.
                ToastUtil.showShort(getApplicationContext(), "请求失败");
            }
        });
    }
    /*
    * 点击我要联系
    * */
    public void doCarLinkme(String reqJson) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("reqJson", reqJson);
        // Success only shows a confirmation toast; no view changes.
        HttpClient.get("https://app.adplatform.example/advertisement-app/index/appindex", requestParams, new MyJsonHttpResponseHandler<BaseResponseParams>(this) {
            @Override
            public void onSuccess(BaseResponseParams responseParams) {
                if (responseParams.getRetCode().equals("0000")) {
                    ToastUtil.showShort(getApplicationContext(), "提交成功,商家稍后会联系您");
                } else {
                    ToastUtil.showShort(getApplicationContext(), responseParams.getRetMsg());
                }
            }
            @Override
            public void onFailure() {
                ToastUtil.showShort(getApplicationContext(), "请求失败");
            }
        });
    }
    /*
  * 点击收藏
  * */
    public void doCarCollect(String reqJson) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("reqJson", reqJson);
        // Same request pattern as the contact action, with a different confirmation text.
        HttpClient.get("https://app.adplatform.example/advertisement-app/index/appindex", requestParams, new MyJsonHttpResponseHandler<BaseResponseParams>(this) {
            @Override
            public void onSuccess(BaseResponseParams responseParams) {
                if (responseParams.getRetCode().equals("0000")) {
                    ToastUtil.showShort(getApplicationContext(), "收藏成功");
                } else {
                    ToastUtil.showShort(getApplicationContext(), responseParams.getRetMsg());
                }
            }
            @Override
            public void onFailure() {
                ToastUtil.showShort(getApplicationContext(), "请求失败");
            }
        });
    }
    /*
         * 车贴接单
         * */
    public void doCarReceipt(String reqJson) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("reqJson", reqJson);
        // The reply is parsed as ResponseParams4GiftInfo, but only its return code and message are
        // read.
        HttpClient.get("https://app.adplatform.example/advertisement-app/index/appindex", requestParams, new MyJsonHttpResponseHandler<ResponseParams4GiftInfo>(this) {

            @Override
            public void onSuccess(ResponseParams4GiftInfo responseParams) {
                if (responseParams.getRetCode().equals("0000")) {
                    ToastUtil.showShort(getApplicationContext(), "接单成功");
                    // Fetching the order again lets the isordertask branch in getOrderInfo disable
                    // the button and show the upload link.
                    getOrderInfo(RequestParamesUtil.getDayOrderInfo(id, Settings.getCarid()));
                } else {
                    // A refused accept uses a long toast, unlike the short toasts everywhere else.
                    Toast.makeText(getApplicationContext(), responseParams.getRetMsg(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure() {
                // On a transport failure the order is not fetched again, so the button stays
                // enabled.
                ToastUtil.showShort(getApplicationContext(), "请求失败");
            }
        });
    }
}
