/*
 * Shows one direct-delivery ad order, fetched by the id extra. initData passes that id to
 * getAdinfo, whose callback chooses between a looping video and a still image by media type. It
 * then fills the order fields, substituting blanks or zeros for missing values. A failed return
 * code is shown in a dialog, and a failed request as a toast.
 */
package com.vellarex.gad.activity;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.loopj.android.http.RequestParams;
import com.vellarex.gad.R;
import com.vellarex.gad.bean.BaseActivity;
import com.vellarex.gad.bean.ResponseParams4AgentDirectAdDetail;
import com.vellarex.gad.https.HttpClient;
import com.vellarex.gad.https.MyJsonHttpResponseHandler;
import com.vellarex.gad.utils.StringUtil;
import com.vellarex.gad.utils.ToastUtil;

/**
 * 机构直达广告详情
 *
 */
public class AgentDirectAdDetailActivity extends BaseActivity implements View.OnClickListener{
    TextView tv_back;
    TextView tv_top_title;
    ImageView iv_giftPic;
    TextView tv_giftName;
    TextView tv_giftNum;
    TextView tv_giftRemainnum;
    TextView tv_giftCardate;
    TextView et_note;
    /**
     * Hidden when the order's media is an image. The completion listener set in initListener
     * restarts playback.
     */
    VideoView video_url;
    String id;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_agent_detail_ad);
    }

    @Override
    public void initView() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_top_title = (TextView) findViewById(R.id.tv_top_title);
        iv_giftPic = (ImageView) findViewById(R.id.iv_giftPic);
        tv_giftName = (TextView) findViewById(R.id.tv_giftName);
        tv_giftNum = (TextView) findViewById(R.id.tv_giftNum);
        tv_giftRemainnum = (TextView) findViewById(R.id.tv_giftRemainnum);
        tv_giftCardate = (TextView) findViewById(R.id.tv_giftCardate);
        et_note = (TextView) findViewById(R.id.et_note);
        video_url = (VideoView) findViewById(R.id.video_url);
    }

    @Override
    public void initListener() {
        tv_back.setOnClickListener(this);
        tv_top_title.setText("直达广告详情");

        // On completion the player is restarted and switched to looping, so after the first
        // play-through the video repeats without further completion callbacks.
        video_url.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.start();
                mp.setLooping(true);
            }
        });
    }

    @Override
    public void initData() {
        // The launching intent must carry the id extra, since getStringExtra returns null for a
        // missing key and toString would then throw.
        id = getIntent().getStringExtra("id").toString();
        getAdinfo(id);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            default:
                break;
        }
    }

    public void getAdinfo(String id){
        RequestParams params = new RequestParams();
        params.put("id", id);
        HttpClient.get("https://app.example/advertisement-app/app/agent/broworder/getBroworder",params,new MyJsonHttpResponseHandler<ResponseParams4AgentDirectAdDetail>(AgentDirectAdDetailActivity.this) {
            @Override
            public void onSuccess(ResponseParams4AgentDirectAdDetail response) {
                if(response.getRetCode().equals("0000")){
                    // A boimgtype of exactly 2 is treated as video, and boimgurl is played as a
                    // video path. Any other non-null type loads the same boimgurl as an image with
                    // Glide. broworderMap and boimgtype must both be non-null here.
                    if(response.getBroworderMap().getBoimgtype().equals("2")){
                        video_url.setVisibility(View.VISIBLE);
                        iv_giftPic.setVisibility(View.GONE);
                        video_url.setVideoPath(response.getBroworderMap().getBoimgurl());
                        video_url.start();
                    }else{
                        video_url.setVisibility(View.GONE);
                        Glide.with(getApplicationContext()).load(response.getBroworderMap().getBoimgurl()).into(iv_giftPic);
                    }
                    // Each field falls back when null: the order number to empty text, and the
                    // counts and amount to 0. Units are appended only to present values, so a
                    // present amount shows the formatted value plus 元, while a missing one shows
                    // just 0.
                    tv_giftName.setText("订单号:"+(response.getBroworderMap().getBoid() == null ?"":response.getBroworderMap().getBoid()));
                    tv_giftNum.setText("投放次数:"+(response.getBroworderMap().getOrdernum()== null ? "0":response.getBroworderMap().getOrdernum()));
                    tv_giftRemainnum.setText("投放金额:"+(response.getBroworderMap().getOrdersumatm() == null ?"0" : StringUtil.parseAmountStr(response.getBroworderMap().getOrdersumatm())+"元"));
                    tv_giftCardate.setText("已观看次数:"+(response.getBroworderMap().getBrownum() != null ? response.getBroworderMap().getBrownum()+"次" : "0"));
                    et_note.setText(response.getBroworderMap().getBonote());
                }else{
                    // A failed return code is reported in a dialog through StringUtil.showDialog
                    // rather than a toast; the fields keep whatever they showed before.
                    StringUtil.showDialog(AgentDirectAdDetailActivity.this,response.getRetMsg());
                }
            }

            @Override
            public void onFailure() {
                ToastUtil.showShort(getApplicationContext(),"请求失败");
            }
        });
    }

}
