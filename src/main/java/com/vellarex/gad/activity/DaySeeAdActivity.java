/*
 * Shows a vertical, page-snapping feed of ad items, each an image or a video, and manages a
 * red-packet popup for each item. getAdList loads the list into urlList and installs
 * ListVideoAdapter. onHolder binds each item, writes its boid, size, agentid and id into shared
 * activity fields, and stores the item's JSON in the hidden tv_title view. When scrolling settles,
 * the snapped holder's JSON is parsed back to refresh those same fields, so the click handlers and
 * requests act on whichever item was last bound or snapped. getIsPacket schedules runnable to
 * reveal the packet popup, getRedPacket claims the packet, and a broadcast receiver can trigger
 * the check with no delay.
 */
package com.vellarex.gad.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.vellarex.gad.R;
import com.vellarex.gad.adpater.BaseRecAdapter;
import com.vellarex.gad.adpater.BaseRecViewHolder;
import com.vellarex.gad.bean.BaseActivity;
import com.vellarex.gad.bean.BaseResponseParams;
import com.vellarex.gad.bean.ResponseParams4RpPacket;
import com.vellarex.gad.bean.ResponseParams4SeeAdList;
import com.vellarex.gad.bean.SeeAdInfo;
import com.vellarex.gad.common.Settings;
import com.vellarex.gad.https.HttpClient;
import com.vellarex.gad.https.MyJsonHttpResponseHandler;
import com.vellarex.gad.utils.StringUtil;
import com.vellarex.gad.utils.ToastUtil;
import com.vellarex.gad.views.MyVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class DaySeeAdActivity extends BaseActivity implements View.OnClickListener {
    /**
     * boid of the current item. The click handlers, the broadcast receiver and the packet requests
     * all read it, and it is set both in onHolder and when scrolling settles.
     */
    String boid="";
    /**
     * JSON of the snapped item, read back from its holder's tv_title.
     */
    String adJson="";
    String id="";
    /**
     * size of the current item. Only the string "0" leads to a packet check, both here and in the
     * receiver.
     */
    String size="";
    String agentid="";
    TextView tv_back,tv_back1;
    RecyclerView rvPage2;
    TextView tv_voucher,tv_member,tv_agent,tv_linkagent,tv_msg,tv_note,tv_noadmsg;
    private LinearLayoutManager layoutManager;
    private ListVideoAdapter videoAdapter;
    private List<SeeAdInfo> urlList;
    private PagerSnapHelper snapHelper;
    ImageView iv_close,iv_noclose,iv_welfare;
    Button btn_red;
    LinearLayout ll_hongbao,ll_bottom,ll_note,ll_nohongbao;
    String agenturl,leaguerurl;
    /**
     * Created with the activity and used only to post and cancel runnable, so a pending popup can
     * be dropped when the user scrolls away.
     */
    Handler handler=new Handler();

    BroadcastReceiver myBroadcastReceive=new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            // An intent without the "num" extra reads as 0 and is ignored. Only a value of 1,
            // while the current size is "0", starts a packet check for the current boid with a
            // delay of 0 ms.
            int i=intent.getIntExtra("num",0);
            if (i == 1) {
                if(size.equals("0")){
                    getIsPacket(boid,Settings.getCarid(),0);
                }

            }

        }

    };

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_day_see_ad);
        // Hides the status bar so each ad page fills the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void initView() {
        tv_back=(TextView)findViewById(R.id.tv_back);
        tv_back1=(TextView)findViewById(R.id.tv_back1);
        rvPage2=(RecyclerView)findViewById(R.id.rv_page2);
        tv_voucher=(TextView)findViewById(R.id.tv_voucher);
        tv_member=(TextView)findViewById(R.id.tv_member);
        tv_agent=(TextView)findViewById(R.id.tv_agent);
        tv_linkagent=(TextView)findViewById(R.id.tv_linkagent);
        iv_close=(ImageView)findViewById(R.id.iv_close);
        ll_hongbao=(LinearLayout)findViewById(R.id.ll_hongbao);
        btn_red=(Button)findViewById(R.id.btn_red);
        ll_nohongbao=(LinearLayout)findViewById(R.id.ll_nohongbao);
        iv_noclose=(ImageView)findViewById(R.id.iv_noclose);
        tv_msg=(TextView)findViewById(R.id.tv_msg);
        iv_welfare=(ImageView)findViewById(R.id.iv_welfare);
        tv_note=(TextView)findViewById(R.id.tv_note);
        ll_bottom=(LinearLayout)findViewById(R.id.ll_bottom);
        ll_note=(LinearLayout)findViewById(R.id.ll_note);
        tv_noadmsg=(TextView)findViewById(R.id.tv_noadmsg);
    }

    @Override
    public void initListener() {
        tv_back.setOnClickListener(this);
        tv_back1.setOnClickListener(this);
        tv_voucher.setOnClickListener(this);
        tv_member.setOnClickListener(this);
        tv_agent.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        btn_red.setOnClickListener(this);
        iv_noclose.setOnClickListener(this);
        iv_welfare.setOnClickListener(this);
        tv_linkagent.setOnClickListener(this);
        // Stops the parent list from taking over the gesture, so the note text can scroll inside
        // the paging list. Returning false still lets the TextView handle the touch itself.
        tv_note.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        rvPage2.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:

                        // PagerSnapHelper returns the one item view the list came to rest on.
                        View view = snapHelper.findSnapView(layoutManager);
                        // Stops any playing video before the snapped item is set up, so only the
                        // new page can start playback.
                        JZVideoPlayer.releaseAllVideos();
                        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                        if (holder != null && holder instanceof VideoViewHolder) {
                            // Cancels a popup still pending from the previous page before the new
                            // item's state is applied.
                            handler.removeCallbacks(runnable);
                            VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
                            // tv_title holds the JSON written in onHolder, so the item's data
                            // comes back without looking up its index.
                            adJson=videoViewHolder.tv_title.getText().toString();
                            Gson gson=new Gson();
                            SeeAdInfo seeAdInfo=gson.fromJson(adJson,SeeAdInfo.class);
                            boid=seeAdInfo.getBoid();
                            size=seeAdInfo.getSize();
                            agentid=seeAdInfo.getAgentid();
                            // Items whose iscommonweal is "1" show the welfare icon and never
                            // schedule a packet check. Other items also refresh the merchant and
                            // member links used by onClick.
                            if (seeAdInfo.getIscommonweal().equals("1")) {
                                iv_welfare.setVisibility(View.VISIBLE);
                                if (seeAdInfo.getBoimgtype().equals("2")) {
                                    Glide.with(getApplicationContext()).load("").into(videoViewHolder.mp_video.thumbImageView);
                                    videoViewHolder.mp_video.startVideo();
                                } else {
                                    Glide.with(getApplicationContext()).load(seeAdInfo.getBoimgurl()).into(videoViewHolder.mp_video.thumbImageView);
                                }
                            } else {
                                agenturl=seeAdInfo.getAgenturl();
                                leaguerurl=seeAdInfo.getLeaguerurl();
                                // Type "2" items are started as video at once. Other types show
                                // boimgurl as a thumbnail, and only those with size "0" check for
                                // a packet; on success the popup appears 5000 ms later.
                                if (seeAdInfo.getBoimgtype().equals("2")) {
                                    videoViewHolder.mp_video.num=0;
                                    Glide.with(getApplicationContext()).load("").into(videoViewHolder.mp_video.thumbImageView);
                                    videoViewHolder.mp_video.startVideo();
                                } else {
                                    Glide.with(getApplicationContext()).load(seeAdInfo.getBoimgurl()).into(videoViewHolder.mp_video.thumbImageView);
                                    if (seeAdInfo.getSize().equals("0")) {
                                        getIsPacket(seeAdInfo.getBoid(),Settings.getCarid(),5000);
                                    }
                                }
                                iv_welfare.setVisibility(View.GONE);

                            }
                            // acceptcontact "2" hides the contact button; any other value shows
                            // it.
                            if(seeAdInfo.getAcceptcontact().equals("2")){
                                tv_linkagent.setVisibility(View.GONE);
                            }else{
                                tv_linkagent.setVisibility(View.VISIBLE);
                            }
                            id=seeAdInfo.getId();
                            // A blank note clears the text but leaves ll_note at its current
                            // visibility.
                            if(!StringUtil.isEmpty(seeAdInfo.getBonote())){
                                ll_note.setVisibility(View.VISIBLE);
                                tv_note.setText(seeAdInfo.getBonote());
                            }else{
                                tv_note.setText("");
                            }
                        }
                        break;
                    // As soon as a fling starts settling, any pending popup is cancelled and both
                    // packet popups are hidden. This keeps a popup from the old page from showing
                    // over the new one.
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        handler.removeCallbacks(runnable);
                        if(ll_hongbao.getVisibility()==View.VISIBLE) {
                            ll_hongbao.setVisibility(View.GONE);
                        }
                        if(ll_nohongbao.getVisibility()==View.VISIBLE){
                            ll_nohongbao.setVisibility(View.GONE);
                        }
                        break;
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver call in initData.
        unregisterReceiver(myBroadcastReceive);
        super.onDestroy();
    }

    @Override
    public void initData() {

        urlList = new ArrayList<>();
        // The snap helper must exist before the first scroll event, because the listener calls
        // findSnapView on it. The layout manager it uses is created only in getAdList's success
        // callback.
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rvPage2);
        // Requests page "1" only, with the stored city, area and coordinates; this activity never
        // fetches a later page.
        getAdList(Settings.getCityname(),Settings.getArename(),"1",Settings.getLongitude(),Settings.getLatitude());
        // 注册广播
        IntentFilter intentFilter = new IntentFilter();
        // The receiver listens for a single custom action and is unregistered in onDestroy.
        intentFilter.addAction("com.example.broadcast");
        registerReceiver(myBroadcastReceive, intentFilter);
    }

    @Override
    public void onClick(View view) {
        // One Intent is shared by all cases. Cases that do not start an activity leave it unused.
        Intent intent=new Intent();
        switch (view.getId()){
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_back1:
                // tv_back1 is the button shown while ads are listed, so it also releases the
                // player. tv_back is made visible only in the empty state.
                JZVideoPlayer.releaseAllVideos();
                finish();
                break;
            case R.id.btn_red:
                // Claims the packet for the current boid; the result is shown in ll_nohongbao.
                getRedPacket(boid,Settings.getCarid());
                break;
            case R.id.iv_close:
                ll_hongbao.setVisibility(View.GONE);

                break;
            case R.id.iv_noclose:
                ll_nohongbao.setVisibility(View.GONE);

                break;
            case R.id.tv_voucher:
                intent.setClass(this,DayCouponsActivity.class);
                intent.putExtra("boid",boid);
                startActivity(intent);
                break;
            case R.id.tv_member:
                // An empty link shows a toast and returns before any activity starts.
                if(StringUtil.isEmpty(leaguerurl)) {
                    ToastUtil.showShort(getApplicationContext(),"无会员地址");
                    return;
                }
                intent.setClass(this,SeeBusinessActivity.class);
                intent.putExtra("url",leaguerurl);
                intent.putExtra("title","去会员看看");
                startActivity(intent);
                break;
            case R.id.tv_agent:
                if(StringUtil.isEmpty(agenturl)) {
                    ToastUtil.showShort(getApplicationContext(),"无商家地址");
                    return;
                }
                intent.setClass(this,SeeBusinessActivity.class);
                intent.putExtra("url",agenturl);
                intent.putExtra("title","去商家看看");
                startActivity(intent);
                break;
            case R.id.tv_linkagent:
                // Sends the current boid as orderId, the logged-in user as the contact mobile and
                // the car name as the contact name, along with the current agentid.
                doCarLinkme(boid,Settings.getLoginUser(),Settings.getCarname(),agentid);
                break;
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Acts only on the first back event (repeat count 0): it finishes, releases the video and
        // consumes the event. Repeated back events and other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

            finish();

            JZVideoPlayer.releaseAllVideos();

            return true;

        }

        return super.onKeyDown(keyCode, event);
    }
    /**
     * 预约联系
     */
    public void doCarLinkme(String orderId, String conmobile, String conname,String agentId) {
        // Submits a contact request for the current ad's merchant and reports the result only as a
        // toast.
        RequestParams params = new RequestParams();
        params.put("orderId",orderId);
        params.put("agentId",agentId);
        params.put("conmobile",conmobile);
        params.put("conname",conname);
        HttpClient.get("https://app.example/advertisement-app/app/user/broworder/addBrowcontacts", params, new MyJsonHttpResponseHandler<BaseResponseParams>(this) {
            public void onSuccess(BaseResponseParams resp) {
                // Only retCode "0000" shows the fixed confirmation text; any other code shows the
                // server's retMsg.
                if(resp.getRetCode().equals("0000")){
                    ToastUtil.showShort(getApplicationContext(), "提交成功,商家稍后会联系您");
                }else{
                    ToastUtil.showShort(getApplicationContext(), resp.getRetMsg());
                }
            }
            @Override
            public void onFailure() {
                ToastUtil.showShort(getApplicationContext(), "请求失败");
            }
        });
    }
    /**
     * 领取红包
     */

    public void getRedPacket(String orderId, String carid) {
        RequestParams params = new RequestParams();
        params.put("orderId",orderId);
        params.put("carid",carid);
        // The reply decides what the result popup shows; the claim popup ll_hongbao is closed in
        // both handled cases.
        HttpClient.get("https://app.example/advertisement-app/app/user/broworder/getRedpacket", params, new MyJsonHttpResponseHandler<ResponseParams4RpPacket>(this) {
            public void onSuccess(ResponseParams4RpPacket resp) {
                if(resp.getRetCode().equals("0000")){
                    // On "0000", the formatted rpMoney from the reply becomes the popup text. On
                    // "0052" or "0051", the server message fills the same popup instead. Other
                    // codes only show a toast.
                    tv_msg.setText(StringUtil.parseAmountStr(resp.getDatalist().getRpMoney()));
                    ll_nohongbao.setVisibility(View.VISIBLE);
                    ll_hongbao.setVisibility(View.GONE);
                }else if(resp.getRetCode().equals("0052")||resp.getRetCode().equals("0051")){
                    tv_msg.setText(resp.getRetMsg());
                    ll_nohongbao.setVisibility(View.VISIBLE);
                    ll_hongbao.setVisibility(View.GONE);
                }else{
                    ToastUtil.showShort(getApplicationContext(), resp.getRetMsg());
                }
            }
            @Override
            public void onFailure() {
                ToastUtil.showShort(getApplicationContext(), "请求失败");
            }
        });
    }
    /**
     * Shared by getIsPacket, which posts it, and the scroll listener, which removes it. Running it
     * only reveals ll_hongbao.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            ll_hongbao.setVisibility(View.VISIBLE);
        }
    };
    /**
     * 是否有红包
     */
    public void getIsPacket(String orderId, String carid,final long time) {
        // time is the delay in ms before the popup appears: 5000 after binding or snapping, and 0
        // when the broadcast triggers the check.
        RequestParams params = new RequestParams();
        params.put("orderId",orderId);
        params.put("carid",carid);
        HttpClient.get("https://app.example/advertisement-app/app/user/broworder/getIsRedpacket", params, new MyJsonHttpResponseHandler<BaseResponseParams>(this) {
            public void onSuccess(BaseResponseParams resp) {
                if(resp.getRetCode().equals("0000")){
                    // The popup is posted rather than shown at once, so a scroll that starts in
                    // the meantime can still cancel it.
                    handler.postDelayed(runnable,time);
                }else if(resp.getRetCode().equals("0052")||resp.getRetCode().equals("0051")){
                    // Codes "0052" and "0051" hide the popup. Any other code that is not "0000" is
                    // ignored without feedback.
                    ll_hongbao.setVisibility(View.GONE);

                }
            }
            @Override
            public void onFailure() {
                ToastUtil.showShort(getApplicationContext(), "请求失败");
            }
        });
    }
    /**
     * 请求广告列表
     */

    public void getAdList(String cityname, String areaname, String pageNumber,String longitude,String latitude) {
        RequestParams params = new RequestParams();
        // The car id comes from Settings, not from the parameters.
        params.put("carid",Settings.getCarid());
        params.put("cityname",cityname);
        params.put("areaname",areaname);
        params.put("pageNumber",pageNumber);
        params.put("longitude",longitude);
        params.put("latitude",latitude);
        HttpClient.get("https://app.example/advertisement-app/app/user/broworder/list", params, new MyJsonHttpResponseHandler<ResponseParams4SeeAdList>(this) {
            public void onSuccess(ResponseParams4SeeAdList resp) {
                if(resp.getRetCode().equals("0000")){
                    // A non-empty list replaces urlList and installs a new adapter and layout
                    // manager. An empty list switches to the no-ad view with tv_back, hides the
                    // bottom bar and disables the list.
                    if(resp.getDatalist().size()>0){
                        rvPage2.setEnabled(true);
                        urlList=resp.getDatalist();
                        videoAdapter = new ListVideoAdapter(urlList);
                        layoutManager = new LinearLayoutManager(DaySeeAdActivity.this,LinearLayoutManager.VERTICAL,false);
                        rvPage2.setLayoutManager(layoutManager);
                        rvPage2.setAdapter(videoAdapter);
                    }else {
                        tv_noadmsg.setVisibility(View.VISIBLE);
                        tv_back.setVisibility(View.VISIBLE);
                        tv_back1.setVisibility(View.GONE);
                        ll_bottom.setVisibility(View.GONE);
                        rvPage2.setEnabled(false);
                    }

                }else{
                    ToastUtil.showShort(getApplicationContext(), resp.getRetMsg());
                }
            }
            @Override
            public void onFailure() {
                ToastUtil.showShort(getApplicationContext(), "请求失败");
            }
        });
    }
    /**
     * Binds each ad page. Binding has side effects on the activity: it changes shared fields and
     * visibilities outside the item view.
     */
    class ListVideoAdapter extends BaseRecAdapter<SeeAdInfo, VideoViewHolder> {
        public ListVideoAdapter(List<SeeAdInfo> list) {
            super(list);
        }
        @Override
        public void onHolder(VideoViewHolder holder, SeeAdInfo seeAdInfo, int position) {
            // Forces each item to full height so that one ad fills one page for the snap helper.
            holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Reads the item from the activity's urlList by position rather than using the
            // seeAdInfo argument.
            SeeAdInfo seeAdInfo2=urlList.get(position);

            // Points the player at boimgurl for every item, whether it is an image or a video.
            holder.mp_video.setUp(seeAdInfo2.getBoimgurl(),0);
            if (seeAdInfo2.getIscommonweal().equals("1")) {
                iv_welfare.setVisibility(View.VISIBLE);
                ll_bottom.setVisibility(View.GONE);
                if (seeAdInfo2.getBoimgtype().equals("2")) {
                    Glide.with(context).load("").into(holder.mp_video.thumbImageView);
                    holder.mp_video.startVideo();
                } else {
                    Glide.with(context).load(seeAdInfo2.getBoimgurl()).into(holder.mp_video.thumbImageView);
                }
            } else {
                //红包逻辑，第一个有才去请求红包接口,看是否有红包
                agenturl=seeAdInfo2.getAgenturl();
                leaguerurl=seeAdInfo2.getLeaguerurl();
                if (seeAdInfo2.getBoimgtype().equals("2")) {
                    holder.mp_video.num=0;
                    Glide.with(context).load("").into(holder.mp_video.thumbImageView);
                    holder.mp_video.startVideo();
                } else {
                    // Only position 0 checks for a packet here, because the first page is visible
                    // without any scroll. Later pages are checked when scrolling settles.
                    if (position == 0) {
                        if(seeAdInfo2.getSize().equals("0")){
                            getIsPacket(seeAdInfo2.getBoid(),Settings.getCarid(),5000);
                        }
                    }
                    Glide.with(context).load(seeAdInfo2.getBoimgurl()).into(holder.mp_video.thumbImageView);
                }
                iv_welfare.setVisibility(View.GONE);
                ll_bottom.setVisibility(View.VISIBLE);

            }
            if(seeAdInfo2.getAcceptcontact().equals("2")){
                tv_linkagent.setVisibility(View.GONE);
            }else{
                tv_linkagent.setVisibility(View.VISIBLE);
            }
            // Binding overwrites the shared current-item fields. They reflect the last bound item
            // until the next scroll settles.
            boid=seeAdInfo2.getBoid();
            size=seeAdInfo2.getSize();
            agentid=seeAdInfo2.getAgentid();
            id=seeAdInfo2.getId();
            if(!StringUtil.isEmpty(seeAdInfo2.getBonote())){
                ll_note.setVisibility(View.VISIBLE);
                tv_note.setText(seeAdInfo2.getBonote());
            }else{
                tv_note.setText("");
            }
            Gson gson=new Gson();
            // Stores the whole item as JSON in tv_title, so the scroll listener can parse it back
            // into a SeeAdInfo.
            holder.tv_title.setText(gson.toJson(seeAdInfo2));

        }

        @Override
        public VideoViewHolder onCreateHolder() {
            // Inflates item_page2 for every page.
            return new VideoViewHolder(getViewByRes(R.layout.item_page2));
        }

    }
    /**
     * Holds the player and the hidden title view that carries the item's JSON between binding and
     * snapping.
     */
    public class VideoViewHolder extends BaseRecViewHolder {
        public View rootView;
        public TextView tv_title;
        public MyVideoPlayer mp_video;


        public VideoViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            mp_video = (MyVideoPlayer)rootView.findViewById(R.id.mp_video);
            tv_title = (TextView)rootView.findViewById(R.id.tv_title);

        }
    }

}
