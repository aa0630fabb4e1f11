/*
 * Builds a share page for the current user: initData puts the user's id into the link and fetches
 * a title, text and picture from the server. The share button packs these into a UMWeb and sends
 * it to WeChat or WeChat Moments through ShareAction. The getShareInfo callback writes
 * tv_share_title, et_share_content and picurl, and the click handlers read them back, so whatever
 * they hold at tap time is what gets shared or copied. The "flag" intent extra, read once in
 * initData, picks the target platform.
 */
package com.vellarex.gad.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.vellarex.gad.R;
import com.vellarex.gad.bean.BaseActivity;
import com.vellarex.gad.bean.ResponseParams4Share;
import com.vellarex.gad.common.Settings;
import com.vellarex.gad.https.HttpClient;
import com.vellarex.gad.https.MyJsonHttpResponseHandler;
import com.vellarex.gad.utils.RequestParamesUtil;
import com.vellarex.gad.utils.ToastUtil;

/**
 * 每日分享
 */
public class DayShareActivity extends BaseActivity implements View.OnClickListener {
	TextView tv_back;
	TextView tv_top_title;
	TextView tv_share_title;
	TextView tv_share_url;
	EditText et_share_content;
	Button btn_go;
	Button btn_copy;
	
	/**
	 * Set from the intent in initData. Only "1" selects WeChat Moments; any other value falls
	 * through to plain WeChat.
	 */
	String flag="";
	/**
	 * Thumbnail address. It keeps its initial value until getShareInfo succeeds, so it holds the
	 * server picture only if the response arrived before the share tap.
	 */
	String picurl="";
	UMWeb web;
	@Override
	public void initContentView() {
		setContentView(R.layout.activity_day_share);
	}

	@Override
	public void initView() {
		tv_back=(TextView) findViewById(R.id.tv_back);//返回
		tv_top_title=(TextView) findViewById(R.id.tv_top_title);//标题
		tv_share_title=(TextView) findViewById(R.id.tv_share_title);//分享标题
		tv_share_url=(TextView) findViewById(R.id.tv_share_url);//分享链接
		et_share_content=(EditText) findViewById(R.id.et_share_content);//分享内容
		btn_go=(Button) findViewById(R.id.btn_go);//分享按钮
		btn_copy=(Button) findViewById(R.id.btn_copy);//复制按钮
	}

	@Override
	public void initListener() {
		tv_back.setOnClickListener(this);
		tv_top_title.setText("分享");
		btn_go.setOnClickListener(this);
		btn_copy.setOnClickListener(this);
	}

	@Override
	public void initData() {
		flag=getIntent().getStringExtra("flag").toString();
		tv_share_url.setText("http://app.example/flow/share/regeits.html?userid="+Settings.getUserid());
		getShareInfo(RequestParamesUtil.getShareInfo());//分享说明
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back://返回
			finish();
			break;
		case R.id.btn_copy://复制
			ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE); 
			// Copies the edit box rather than the server note, so any text the user typed over the
			// fetched content is what lands on the clipboard.
			cmb.setPrimaryClip(ClipData.newPlainText("Label", et_share_content.getText().toString()));
			ToastUtil.showShort(getApplicationContext(), "复制成功");
			break;
		case R.id.btn_go://分享
			// Every field is read from the views at tap time, so the shared description is the
			// possibly edited text and the link is the one set in initData.
			web=new UMWeb(tv_share_url.getText().toString());
	        web.setTitle(tv_share_title.getText().toString());
	        web.setThumb(new UMImage(this, picurl));
	        web.setDescription(et_share_content.getText().toString());
	        
	        if(flag.equals("1")){//朋友圈
	        	new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web).share();
	        }else{//微信
	        	new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).share();
	        }
	        // The activity closes right after handing the action to ShareAction, without waiting
	        // for the share outcome.
	        finish();
			break;
		default:
			break;
		}
	}
	
	//获取分享info
	public void getShareInfo(String reqJson){
		RequestParams params = new RequestParams();
		params.put("reqJson", reqJson);
		HttpClient.get("https://app.example/advertisement-app/app/appbase", params,
				new MyJsonHttpResponseHandler<ResponseParams4Share>(this) {
					@Override
					public void onSuccess(ResponseParams4Share result) {
						// Only retCode "0000" fills the views; any other code shows the server's
						// retMsg and leaves title, content and picurl unchanged.
						if (result.getRetCode().equals("0000")) {
							tv_share_title.setText(result.getSysNote().getSysnoteTitle());
							et_share_content.setText(result.getNote().toString());
							picurl=result.getSysNote().getSysnotePic();
						} else {
							ToastUtil.showShort(getApplicationContext(),
									result.getRetMsg());
						}
					}
					@Override
					public void onFailure() {
						ToastUtil.showShort(getApplicationContext(), 
								"请求失败");
					}
				});
	}

	
}
