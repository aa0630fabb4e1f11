/*
 * Collects the fields of a new ticket (name, face value, count, note, start and end date) and
 * submits them to the server. onClick checks the text fields in order, makes sure a boid is stored
 * in Settings, then calls addTicket, which reads that stored boid back into the request. showDate
 * lets the user replace either date label through a picker dialog, and the labels' text is sent as
 * it stands. A successful reply closes the screen; otherwise the screen stays open with the
 * entered values so the user can retry.
 */
package com.vellarex.gad.activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.vellarex.gad.R;
import com.vellarex.gad.bean.BaseActivity;
import com.vellarex.gad.bean.BaseResponseParams;
import com.vellarex.gad.common.Settings;
import com.vellarex.gad.https.HttpClient;
import com.vellarex.gad.https.MyJsonHttpResponseHandler;
import com.vellarex.gad.utils.StringUtil;
import com.vellarex.gad.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AgentAddTicketActivity extends BaseActivity implements View.OnClickListener {
    TextView tv_back,tv_top_title,tv_tictet_stime,tv_tictet_etime;
    EditText et_ticket_name,et_ticket_mz,et_ticket_num,et_ticket_note;
    Button btn_ticket_ok;
    /**
     * initData sets this to today's date in yyyy-MM-dd form and uses it to prefill both date
     * labels.
     */
    String dateStr;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_agent_addticket);
    }

    @Override
    public void initView() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_top_title = (TextView) findViewById(R.id.tv_top_title);
        tv_tictet_stime = (TextView) findViewById(R.id.tv_tictet_stime);
        tv_tictet_etime = (TextView) findViewById(R.id.tv_tictet_etime);
        et_ticket_name = (EditText) findViewById(R.id.et_ticket_name);
        et_ticket_mz = (EditText) findViewById(R.id.et_ticket_mz);
        et_ticket_num = (EditText) findViewById(R.id.et_ticket_num);
        et_ticket_note = (EditText) findViewById(R.id.et_ticket_note);
        btn_ticket_ok = (Button) findViewById(R.id.btn_ticket_ok);
    }

    @Override
    public void initListener() {
        tv_back.setOnClickListener(this);
        tv_top_title.setText("设置电子券");
        tv_tictet_stime.setOnClickListener(this);
        tv_tictet_etime.setOnClickListener(this);
        btn_ticket_ok.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Both dates start as today in zero-padded form, so month 3 day 5 appears as 03-05.
        dateStr = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        tv_tictet_stime.setText(dateStr);
        tv_tictet_etime.setText(dateStr);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_tictet_stime:
                showDate(tv_tictet_stime);
                break;
            case R.id.tv_tictet_etime:
                showDate(tv_tictet_etime);
                break;
            case R.id.btn_ticket_ok:
                // The checks run in this order and stop at the first empty field, so each tap
                // shows at most one toast. The two date labels are not checked here.
                if(StringUtil.isEmpty(et_ticket_name.getText().toString())){
                    ToastUtil.showShort(getApplicationContext(),"请填写电子券名称");
                }else if(StringUtil.isEmpty(et_ticket_mz.getText().toString())){
                    ToastUtil.showShort(getApplicationContext(),"请填写电子券面值");
                }else if(StringUtil.isEmpty(et_ticket_num.getText().toString())){
                    ToastUtil.showShort(getApplicationContext(),"请填写电子券发放张数");
                }else if(StringUtil.isEmpty(et_ticket_note.getText().toString())){
                    ToastUtil.showShort(getApplicationContext(),"请填写电子券文字说明");
                }else {
                    // create a boid from the current time when none is stored yet
                    if(Settings.getBoid().equals(""))
                        Settings.setBoid("a"+System.currentTimeMillis());
                    // The boid is stored before addTicket runs because addTicket reads it back
                    // from Settings, and later tickets reuse the stored value. A new value is the
                    // letter a followed by the current time in milliseconds, so 12345 ms gives
                    // a12345.
                    addTicket(et_ticket_name.getText().toString(), et_ticket_note.getText().toString(), et_ticket_mz.getText().toString(), et_ticket_num.getText().toString(), Settings.getAgentid(), tv_tictet_stime.getText().toString(), tv_tictet_etime.getText().toString());
                }
                break;
        }
    }

    public void showDate(final TextView tv_time) {
        dateStr = "";
        Calendar calendar = Calendar.getInstance();
        // The picker opens at today's date with no date-set listener; the positive button handler
        // reads the chosen date back from its DatePicker instead.
        final DatePickerDialog mDialog = new DatePickerDialog(this, DatePickerDialog.THEME_HOLO_LIGHT, null, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        mDialog.setButton(DialogInterface.BUTTON_POSITIVE, "完成",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DatePicker dp = mDialog.getDatePicker();
                        int year = dp.getYear();
                        // DatePicker months count from 0, hence the +1. The result is not
                        // zero-padded, so month index 2 and day 5 end the text in -3-5, unlike the
                        // padded text from initData.
                        int month = dp.getMonth() + 1;
                        int day = dp.getDayOfMonth();
                        tv_time.setText(year + "-" + month + "-" + day);
                    }
                });

        // The negative button adds no action of its own, so cancelling leaves the label unchanged.
        mDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        mDialog.show();
    }

    public void addTicket(String name,String note,String price,String num,String agentId,String startTime,String endTime){
        RequestParams params=new RequestParams();
        params.put("ticketname",name);
        params.put("ticketnote",note);
        // Only the face value is converted, through StringUtil.parseAmountStr2Long; the count is
        // sent as the raw text the user typed.
        params.put("ticketprice", StringUtil.parseAmountStr2Long(price));
        params.put("ticketnum",num);
        params.put("agentid",agentId);
        params.put("starttime",startTime);
        params.put("endtime",endTime);
        params.put("boid",Settings.getBoid());
        HttpClient.get("https://ad-app.example/advertisement-app/app/agent/broworder/addTicket", params, new MyJsonHttpResponseHandler<BaseResponseParams>(this) {
            @Override
            public void onSuccess(BaseResponseParams baseResponseParams) {
                // Only 0000 means success, and finish runs only then, so after an error code or a
                // failed request the form stays filled for another try.
                if(baseResponseParams.getRetCode().equals("0000")){
                    ToastUtil.showShort(getApplicationContext(),"添加电子券成功");
                    finish();
                }else {
                    ToastUtil.showShort(getApplicationContext(),baseResponseParams.getRetMsg());
                }
            }

            @Override
            public void onFailure() {
                ToastUtil.showShort(getApplicationContext(),"请求失败");
            }
        });
    }
}
