/*
 * Collects a new password twice for the phone number passed in the "mobileno" extra, checks both
 * entries on the device, then sends the confirmed password as an encrypted request and moves the
 * user on according to the returned user type. Two focus listeners drive an animated progress bar
 * for each field through one shared Handler: each listener starts its own Runnable on focus, and
 * cancels and zeroes it on blur. A shared TextWatcher updates the strength icon, the confirm-field
 * message, the clear icon and the button background. A shared touch listener treats a tap on that
 * clear icon as clearing the field. encryptMgr is prepared in initData and is used later when
 * onClick builds the request.
 */
package com.vellarex.gad.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.vellarex.gad.R;
import com.vellarex.gad.bean.BaseActivity;
import com.vellarex.gad.bean.BaseResponseParams;
import com.vellarex.gad.common.MyApplication;
import com.vellarex.gad.https.HttpClient;
import com.vellarex.gad.https.MyJsonHttpResponseHandler;
import com.vellarex.gad.utils.EncryptManager;
import com.vellarex.gad.utils.RequestParamesUtil;
import com.vellarex.gad.utils.StringUtil;
import com.vellarex.gad.utils.ToastUtil;

public class SetPasswordActivity extends BaseActivity implements View.OnClickListener{
    TextView tv_back;
    EditText et_setpass_pwd,et_setpass_againpwd;
    ProgressBar pb_progress_bar1,pb_progress_bar2;
    Button btn_setpass;
    TextView tv_setpass_msg,tv_setpass_againmsg;
    ImageView iv_passno;
    /**
     * Read from the intent in initData and passed both into the request and to whichever screen
     * follows.
     */
    String mobileno;
    /**
     * Created with the activity, so both progress Runnables run on the main thread and may touch
     * the bars directly.
     */
    private Handler mHandler=new Handler();
    ProgressDialog myDialog=null;
    private MyApplication app;
    /**
     * Fetched from the application and initialized in initData; a failing initEncrypt is only
     * printed, so onClick still uses this object.
     */
    private EncryptManager encryptMgr;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_setpwd);
        MyApplication.getInstance().addAcitivty(this);
    }

    @Override
    public void initView() {
        tv_back=(TextView)findViewById(R.id.tv_back);
        et_setpass_pwd=(EditText)findViewById(R.id.et_setpass_pwd);
        et_setpass_againpwd=(EditText)findViewById(R.id.et_setpass_againpwd);
        pb_progress_bar1=(ProgressBar)findViewById(R.id.pb_progress_bar1);
        pb_progress_bar2=(ProgressBar)findViewById(R.id.pb_progress_bar2);
        btn_setpass=(Button)findViewById(R.id.btn_setpass);
        tv_setpass_msg=(TextView)findViewById(R.id.tv_setpass_msg);
        tv_setpass_againmsg=(TextView)findViewById(R.id.tv_setpass_againmsg);
        iv_passno=(ImageView)findViewById(R.id.iv_passno);
    }

    @Override
    public void initListener() {
        //为输入框设置监视
        getEditaddchange(et_setpass_pwd);
        getEditaddchange(et_setpass_againpwd);
        //设置监听
        getOnTouch(et_setpass_pwd);
        getOnTouch(et_setpass_againpwd);
        btn_setpass.setOnClickListener(this);
        tv_back.setOnClickListener(this);
        //输入框获得焦点时
        et_setpass_pwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus, the bar animation starts from its current value, which is 0 after a
                // blur. The clear icon appears only if text is already present, and the rule
                // message turns orange.
                if(hasFocus){
                    //设置进度条变化
                    mHandler.post(mRunnable);
                    if(!et_setpass_pwd.getText().toString().equals("")){
                        Drawable drawable=getResources().getDrawable(R.drawable.icon_close);
                        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                        et_setpass_pwd.setCompoundDrawables(null,null,drawable,null);
                        }
                        et_setpass_pwd.setHint("");
                        tv_setpass_msg.setVisibility(View.VISIBLE);
                        tv_setpass_msg.setTextColor(getResources().getColor(R.color.orange));
                    }else{
                    // On blur, the message stays visible in gray only when something was typed.
                    // The bar is zeroed and its Runnable removed so the next focus animates from 0
                    // again, and the clear icon is hidden.
                    if(et_setpass_pwd.getText().toString().equals("")){
                        tv_setpass_msg.setVisibility(View.INVISIBLE);
                        }else{
                        tv_setpass_msg.setVisibility(View.VISIBLE);
                        tv_setpass_msg.setTextColor(getResources().getColor(R.color.gray_line));
                        }
                    pb_progress_bar1.setProgress(0);
                    mHandler.removeCallbacks(mRunnable);
                    et_setpass_pwd.setCompoundDrawables(null,null,null,null);
                }
            }
        });
        //输入框获得焦点时
        et_setpass_againpwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    //设置进度条变化
                    mHandler.post(mRunnable1);
                    if(!et_setpass_againpwd.getText().toString().equals("")){
                        Drawable drawable=getResources().getDrawable(R.drawable.icon_close);
                        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                        et_setpass_againpwd.setCompoundDrawables(null,null,drawable,null);
                    }
                    et_setpass_againpwd.setHint("");
                    tv_setpass_againmsg.setVisibility(View.VISIBLE);
                    tv_setpass_againmsg.setTextColor(getResources().getColor(R.color.orange));
                }else{
                    if(et_setpass_againpwd.getText().toString().equals("")){
                        // GONE here, unlike INVISIBLE for the first field, so an empty confirm
                        // field's message also gives up its layout space.
                        tv_setpass_againmsg.setVisibility(View.GONE);
                    }else{
                        tv_setpass_againmsg.setVisibility(View.VISIBLE);
                        tv_setpass_againmsg.setTextColor(getResources().getColor(R.color.gray_line));
                    }
                    pb_progress_bar2.setProgress(0);
                    mHandler.removeCallbacks(mRunnable1);
                    et_setpass_againpwd.setCompoundDrawables(null,null,null,null);
                }
            }
        });
    }
    //为编辑框输入设置监听事件
    public void getEditaddchange(final EditText editText){
        // One watcher is attached per field. Only afterTextChanged does work, and it branches on
        // editText's id so the same code serves both fields.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //判断密码强度
                if(editText.getId()==R.id.et_setpass_pwd){
                    // PasswordStrong is called up to three times and its result is compared with
                    // the labels for weak, medium and strong; any other result leaves the current
                    // icon unchanged.
                    if(StringUtil.PasswordStrong(et_setpass_pwd.getText().toString()).equals("弱")){
                        iv_passno.setImageDrawable(getResources().getDrawable(R.drawable.icon_passlow));
                    }else if(StringUtil.PasswordStrong(et_setpass_pwd.getText().toString()).equals("中")){
                        iv_passno.setImageDrawable(getResources().getDrawable(R.drawable.icon_passmid));
                    }else if(StringUtil.PasswordStrong(et_setpass_pwd.getText().toString()).equals("强")){
                        iv_passno.setImageDrawable(getResources().getDrawable(R.drawable.icon_passhigh));
                    }
                }else{//判断输入的密码是否有效。
                    // The confirm field shows a live validity line instead of a strength icon;
                    // isPassWord decides which text is shown.
                    if(!StringUtil.isPassWord(et_setpass_againpwd.getText().toString())){
                        tv_setpass_againmsg.setText("8-24位字母，数字或符号组合");
                    }else{
                        tv_setpass_againmsg.setText("有效密码");
                    }
                }
                //判断输入是否为空
                if(!s.toString().equals("")){
                    // Any non-empty field makes the button look active and puts the clear icon on
                    // that field. This runs on every keystroke, so the icon comes back as soon as
                    // typing resumes after a clear.
                    btn_setpass.setBackgroundResource(R.drawable.btn_login);
                    Drawable drawable=getResources().getDrawable(R.drawable.icon_close);
                    drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                    editText.setCompoundDrawables(null,null,drawable,null);
                }else{
                    //两个输入框都为空时按钮才变灰，第一个输入框为空时强度图标才复位
                    if(et_setpass_pwd.getText().toString().equals("")&&et_setpass_againpwd.getText().toString().equals("")){
                        btn_setpass.setBackgroundResource(R.drawable.btn_unlogin);
                    }
                    editText.setCompoundDrawables(null,null,null,null);
                    if(editText.getId()==R.id.et_setpass_pwd){
                        iv_passno.setImageDrawable(getResources().getDrawable(R.drawable.icon_passno));
                    }
                }
            }
        });
    }

    //为编辑框设置触摸事件
    public void getOnTouch(final EditText editText){
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 is the right-hand drawable, which is the clear icon set by the watcher;
                // when none is set the touch is passed through untouched.
                final Drawable drawable=editText.getCompoundDrawables()[2];
                if(drawable==null){
                    return false;
                }
                // Only the finger lift counts as a tap, so down and move events are ignored.
                if(event.getAction()!=MotionEvent.ACTION_UP){
                    return false;
                }
                // The hit zone is the icon's intrinsic width just inside the right padding. For
                // example, width 600, padding 20 and icon 40 mean any x above 540 clears the
                // field. Clearing fires the watcher with empty text, which removes the icon again.
                // Returning false still lets the EditText take the touch for focus and cursor.
                if(event.getX()>editText.getWidth()-editText.getPaddingRight()-drawable.getIntrinsicWidth()){
                    editText.setText("");
                }
                return false;
            }
        });
    }


    @Override
    public void initData() {
        //获取手机号
        et_setpass_pwd.setCompoundDrawables(null,null,null,null);
        et_setpass_againpwd.setCompoundDrawables(null,null,null,null);
        mobileno=getIntent().getStringExtra("mobileno").toString();
        app = (MyApplication) this.getApplication();
        encryptMgr = app.getAdapter(EncryptManager.class);
        try {
            encryptMgr.initEncrypt();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //进度条跑动线程
    private Runnable mRunnable = new Runnable(){
        // Each tick adds 1 and reposts itself until the bar reaches 100. A sweep from 0 therefore
        // takes 100 steps 10 ms apart, about one second plus scheduling delay.
        public void run(){
            pb_progress_bar1.incrementProgressBy(1);
            if(pb_progress_bar1.getProgress() < 100){
                mHandler.postDelayed(this, 10);
            }
        }
    };
    private Runnable mRunnable1 = new Runnable(){
        // The confirm bar uses 2 ms steps, so it fills from 0 in about 0.2 s.
        public void run(){
            pb_progress_bar2.incrementProgressBy(1);
            if(pb_progress_bar2.getProgress() < 100){
                mHandler.postDelayed(this, 2);
            }
        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending ticks would keep reposting and holding the bars; removing both stops them once
        // the activity is destroyed.
        mHandler.removeCallbacks(mRunnable);
        mHandler.removeCallbacks(mRunnable1);
    }

    //密码设置请求
    public void getSetPass(String reqJson){
        // The whole encrypted JSON travels as a single reqJson parameter of a GET request, and the
        // handler parses the reply into BaseResponseParams.
        RequestParams params=new RequestParams();
        params.put("reqJson",reqJson);
        HttpClient.get("https://api.example/advertisement-app/app/appbase", params, new MyJsonHttpResponseHandler<BaseResponseParams>(this) {
            @Override
            public void onSuccess(BaseResponseParams bean) {
                // Only "0000" counts as success; any other code shows the returned message and
                // leaves the user on this screen to try again.
                if(bean.getRetCode().equals("0000")){//设置成功
                     // A usertype of "1" goes to AuthNameActivity with both extras. Every other
                     // value goes to SoureFromActivity, which needs only mobileno. This screen is
                     // not finished, so back returns here.
                     if(bean.getUsertype().equals("1")){//若是用户则实名认证
                        Intent nameIntent=new Intent(SetPasswordActivity.this,AuthNameActivity.class);
                        nameIntent.putExtra("mobileno",mobileno);
                        nameIntent.putExtra("usertype",bean.getUsertype());
                        startActivity(nameIntent);
                    }else{//若是商户则完善商户信息
                         Intent nameIntent=new Intent(SetPasswordActivity.this,SoureFromActivity.class);
                         nameIntent.putExtra("mobileno",mobileno);
                         startActivity(nameIntent);
                     }
                }else{
                    ToastUtil.showShort(getApplicationContext(),bean.getRetMsg());
                }
            }
            @Override
            public void onFailure() {
                ToastUtil.showShort(getApplicationContext(),"请求失败");
            }
        });
    }
    @Override
    public void onClick(View v) {
        Intent intent=new Intent();
        switch (v.getId()){
            case R.id.btn_setpass:
                // Checks run in this order and stop at the first failure so only one toast shows:
                // empty password, password rule, empty confirm, confirm rule, then mismatch.
                if(StringUtil.isEmpty(et_setpass_pwd.getText().toString())){
                    ToastUtil.showShort(getApplicationContext(),"密码不能为空");
                    return;
                }
                if(!StringUtil.isPassWord(et_setpass_pwd.getText().toString())){
                    ToastUtil.showShort(getApplicationContext(),"8-24位字母，数字或符号组合");
                    return;
                }
                if(StringUtil.isEmpty(et_setpass_againpwd.getText().toString())){
                    ToastUtil.showShort(getApplicationContext(),"确认密码不能为空");
                    return;
                }
                if(!StringUtil.isPassWord(et_setpass_againpwd.getText().toString())){
                    ToastUtil.showShort(getApplicationContext(),"8-24位字母，数字或符号组合");
                    return;
                }
                if(!et_setpass_pwd.getText().toString().equals(et_setpass_againpwd.getText().toString())){
                    ToastUtil.showShort(getApplicationContext(),"两次密码不一致");
                    return;
                }
                // The confirm text is sent, which the check above guarantees equals the first
                // field; getSetPwd builds the request JSON using encryptMgr.
                getSetPass(RequestParamesUtil.getSetPwd(encryptMgr, mobileno,et_setpass_againpwd.getText().toString()));
                break;
            case R.id.tv_back:
                finish();
                break;
        }
    }
}
