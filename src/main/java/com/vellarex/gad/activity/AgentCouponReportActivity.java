/*
 * Shows a report of redeemed coupons for the current agent, with an optional date-range filter.
 * initData loads the unfiltered list. The filter label resets both dates to today and toggles a
 * panel, where each date label opens a picker through showDate. Confirming checks both dates,
 * clears the list and reloads with the range through docouponreport. Its callback appends rows to
 * the list that AgentCouponAdapter shares and writes the returned total.
 */
package com.vellarex.gad.activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.vellarex.gad.R;
import com.vellarex.gad.adpater.AgentCouponAdapter;
import com.vellarex.gad.bean.BaseActivity;
import com.vellarex.gad.bean.ResponseParams4AgentCouponList;
import com.vellarex.gad.bean.Voucher;
import com.vellarex.gad.common.Settings;
import com.vellarex.gad.https.HttpClient;
import com.vellarex.gad.https.MyJsonHttpResponseHandler;
import com.vellarex.gad.utils.StringUtil;
import com.vellarex.gad.utils.ToastUtil;
import com.vellarex.gad.views.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 卡券核销管理
 *
 */
public class AgentCouponReportActivity extends BaseActivity implements View.OnClickListener{
    TextView tv_back;
    TextView tv_top_title;
    TextView tv_right;
    TextView tv_agent_stime; // 开始时间
    TextView tv_agent_etime; // 结束时间

    LinearLayout ll_showdate;
    Button btn_no;
    Button btn_ok;

    TextView tv_ka_money; //总计
    XListView xListView;

    /**
     * This is the backing list shared with couponAdapter. docouponreport only appends to it, so
     * callers clear it first when new results should replace the current rows.
     */
    ArrayList<Voucher> list = new ArrayList<Voucher>();
    AgentCouponAdapter couponAdapter;

    /**
     * Created in initData and used for the default today values, which come out with two-digit
     * month and day.
     */
    SimpleDateFormat sdf ;

    String dateStr;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_agent_couponreport);
    }

    @Override
    public void initView() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_top_title = (TextView) findViewById(R.id.tv_top_title);
        tv_ka_money = (TextView) findViewById(R.id.tv_ka_money);
        xListView = (XListView) findViewById(R.id.lv_report);
        tv_right = (TextView) findViewById(R.id.tv_right);
        ll_showdate = (LinearLayout) findViewById(R.id.ll_showdate);
        tv_agent_stime = (TextView) findViewById(R.id.tv_agent_stime);
        tv_agent_etime = (TextView) findViewById(R.id.tv_agent_etime);
        btn_no = (Button) findViewById(R.id.btn_no);
        btn_ok = (Button) findViewById(R.id.btn_ok);
    }

    @Override
    public void initListener() {
        tv_back.setOnClickListener(this);
        tv_top_title.setText("卡券核销报表");
        tv_right.setOnClickListener(this);
        tv_agent_stime.setOnClickListener(this);
        tv_agent_etime.setOnClickListener(this);
        btn_no.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
    }

    @Override
    public void initData() {
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        couponAdapter = new AgentCouponAdapter(getApplicationContext(),list);
        xListView.setAdapter(couponAdapter);
        // Empty start and end times make docouponreport omit the date parameters, so the first
        // load covers all dates. Pull gestures are disabled below, so this list changes only
        // through the filter.
        docouponreport(Settings.getAgentid(),"","");
        xListView.setPullLoadEnable(false);
        xListView.setPullRefreshEnable(false);
        tv_right.setText("筛选");
        tv_right.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Resets both dates to today but leaves the panel open, unlike btn_ok, which hides it.
            case R.id.btn_no:
                dateStr = sdf.format(new Date());
                tv_agent_etime.setText(dateStr);
                tv_agent_stime.setText(dateStr);
                break;
            case R.id.btn_ok:
                // A missing date stops here with a toast, leaving both the list and the panel
                // unchanged.
                if(StringUtil.isEmpty(tv_agent_stime.getText().toString())){
                    ToastUtil.showShort(getApplicationContext(),"请选择开始时间");
                    return;
                }
                if(StringUtil.isEmpty(tv_agent_etime.getText().toString())){
                    ToastUtil.showShort(getApplicationContext(),"请选择结束时间");
                    return;
                }

                // The list is cleared before the request so the filtered results replace the
                // previous rows rather than follow them. The panel hides at once, before the
                // response arrives.
                list.clear();
                docouponreport(Settings.getAgentid(),tv_agent_stime.getText().toString(),tv_agent_etime.getText().toString());
                ll_showdate.setVisibility(View.GONE);
                break;

            case R.id.tv_agent_etime:
                showDate(tv_agent_etime);
                break;
            case R.id.tv_agent_stime:
                showDate(tv_agent_stime);
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_right:
                // Opening or closing the panel always resets both dates to today, so a range
                // picked earlier is lost whenever the panel is toggled.
                dateStr = sdf.format(new Date());
                tv_agent_etime.setText(dateStr);
                tv_agent_stime.setText(dateStr);
                if(ll_showdate.getVisibility() == View.VISIBLE){
                    ll_showdate.setVisibility(View.GONE);
                }else{
                    ll_showdate.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens a date picker starting at today and writes the chosen date into the given label only
     * when the positive button is pressed; cancel leaves the label as it was. The constructor's
     * listener is null, and the positive button is attached through setButton so it reads the
     * picker directly.
     */
    public void showDate(final TextView tv_time){
        dateStr="";
        Calendar calendar = Calendar.getInstance();
        final DatePickerDialog mDialog = new DatePickerDialog(this,
                DatePickerDialog.THEME_HOLO_LIGHT, null, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar
                .get(Calendar.DAY_OF_MONTH));
        mDialog.setButton(DialogInterface.BUTTON_POSITIVE, "完成", new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DatePicker datePicker = mDialog.getDatePicker();
                int year = datePicker.getYear();
                int month = datePicker.getMonth() + 1;// 月份是从0开始的
                int day = datePicker.getDayOfMonth();
                // The text has no zero padding. Picking the ninth day of the third month gives
                // month index 2 + 1 = 3 and a label ending in -3-9, whereas sdf writes -03-09 for
                // the default values.
                tv_time.setText(year + "-" + month + "-" + day);
            }
        });

        mDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消",  new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        mDialog.show();
    }

    /**
     * agentid is always sent. starttime and endtime are sent only when both are non-empty, so a
     * single date is ignored. Neither may be null, since equals is called on each.
     */
    public void docouponreport(String agentid,String starttime,String endtime){
        RequestParams params = new RequestParams();
        params.put("agentid", agentid);
        if(!starttime.equals("") && !endtime.equals("")){
            params.put("starttime", starttime);
            params.put("endtime", endtime);
        }
        HttpClient.get("https://app.example/advertisement-app/app/agent/broworder/getTicketList",params,new MyJsonHttpResponseHandler<ResponseParams4AgentCouponList>(AgentCouponReportActivity.this) {
            @Override
            public void onSuccess(ResponseParams4AgentCouponList response) {
                // On success the rows are appended and the total label is replaced with the
                // server's sumprice. A null data list leaves both the rows and the total as they
                // were. Any code other than 0000 shows the server's message.
                if(response.getRetCode().equals("0000")){
                    if(response.getData() != null){
                        list.addAll(response.getData());
                        couponAdapter.notifyDataSetChanged();
                        tv_ka_money.setText(StringUtil.parseAmountStr(response.getSumprice()));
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
