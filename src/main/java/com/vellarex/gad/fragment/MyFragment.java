/*
 * Builds the account page shown inside a host activity: onCreateView inflates the layout, binds
 * every row, registers this fragment as the one shared click listener, and fills in the login name
 * and the sections for the user's role. The user type stored in Settings decides which row groups
 * become visible. onClick maps each row id to an explicit Intent for the matching screen. Two
 * logout rows finish the host, open the login screen and wipe the saved preferences. Account
 * values are read from Settings at each call, so nothing is cached here between clicks.
 */
package com.vellarex.gad.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vellarex.gad.R;
import com.vellarex.gad.activity.AgentBalanceActivity;
import com.vellarex.gad.activity.AgentCouponReportActivity;
import com.vellarex.gad.activity.BusinessInfo1Activity;
import com.vellarex.gad.activity.CarerInfoActivity;
import com.vellarex.gad.activity.EarnsActivity;
import com.vellarex.gad.activity.FindActivity;
import com.vellarex.gad.activity.HelpActivity;
import com.vellarex.gad.activity.LoginActivity;
import com.vellarex.gad.activity.MyApprealActivity;
import com.vellarex.gad.activity.MyCarOrderActivity;
import com.vellarex.gad.activity.MyCollectActivity;
import com.vellarex.gad.activity.MyCouponsActivity;
import com.vellarex.gad.activity.MyShareActivity;
import com.vellarex.gad.activity.SeeBusinessInfoActivity;
import com.vellarex.gad.activity.SeeCarerInfoActivity;
import com.vellarex.gad.activity.ShareQrCodeActivity;
import com.vellarex.gad.activity.UpdatePasswordActivity;
import com.vellarex.gad.activity.WebViewActivity;
import com.vellarex.gad.common.Settings;

public class MyFragment extends Fragment implements View.OnClickListener {
	/**
	 * Root of the inflated layout; initView looks up every child through it, so it must be set
	 * before initView runs.
	 */
	private View view;
	/**
	 * tv_mycar_tel only displays the login name and is the one bound view that gets no click
	 * listener.
	 */
	private TextView tv_myfinddog, tv_myorder, tv_mycollect, tv_mycar_tel;
	private RelativeLayout rl_myshare, rl_myearnings, rl_mycoupon, rl_myinfo,
			rl_myhelp, rl_myappeal,rl_updatepwd,rl_mybusiupdatepwd,rl_myexit,
			rl_mymoney,rl_mybusiexit, rl_mybusiinfo,rl_my_busicoupon,rl_mybusiprice,rl_mysharecode,rl_busisharecode;
	private LinearLayout ll_my_carer, ll_my_business, ll_my_car;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself; attaching it here as well would add it twice.
		view = inflater.inflate(R.layout.fragment_my_carer, container, false);
		// The order matters: initListener and initData use the fields that initView fills, and run
		// first they would throw NullPointerException.
		initView();
		initListener();
		initData();
		return view;
	}

	public void initView() {
		tv_myfinddog = (TextView) view.findViewById(R.id.tv_myfinddog);
		tv_myorder = (TextView) view.findViewById(R.id.tv_myorder);
		tv_mycollect = (TextView) view.findViewById(R.id.tv_mycollect);
		tv_mycar_tel = (TextView) view.findViewById(R.id.tv_mycar_tel);
		rl_myshare = (RelativeLayout) view.findViewById(R.id.rl_myshare);
		rl_myearnings = (RelativeLayout) view.findViewById(R.id.rl_myearnings);
		rl_mycoupon = (RelativeLayout) view.findViewById(R.id.rl_mycoupon);
		rl_myinfo = (RelativeLayout) view.findViewById(R.id.rl_myinfo);
		rl_myhelp = (RelativeLayout) view.findViewById(R.id.rl_myhelp);
		rl_myappeal = (RelativeLayout) view.findViewById(R.id.rl_myappeal);
		rl_myexit = (RelativeLayout) view.findViewById(R.id.rl_myexit);
		ll_my_carer = (LinearLayout) view.findViewById(R.id.ll_my_carer);
		ll_my_business = (LinearLayout) view
				.findViewById(R.id.ll_my_business);
		ll_my_car = (LinearLayout) view.findViewById(R.id.ll_my_car);
		rl_mysharecode = (RelativeLayout) view.findViewById(R.id.rl_mysharecode);
		rl_updatepwd = (RelativeLayout) view.findViewById(R.id.rl_updatepwd);
		rl_mybusiupdatepwd = (RelativeLayout) view.findViewById(R.id.rl_mybusiupdatepwd);
		rl_mymoney=(RelativeLayout) view.findViewById(R.id.rl_mymoney);
		rl_mybusiinfo=(RelativeLayout) view.findViewById(R.id.rl_mybusiinfo);
		rl_my_busicoupon=(RelativeLayout) view.findViewById(R.id.rl_my_busicoupon);
		rl_mybusiprice=(RelativeLayout) view.findViewById(R.id.rl_mybusiprice);
		rl_mybusiexit=(RelativeLayout) view.findViewById(R.id.rl_mybusiexit);
		rl_busisharecode=(RelativeLayout) view.findViewById(R.id.rl_busisharecode);
	}

	/**
	 * Every row shares this fragment as its listener, so a new clickable row also needs a case in
	 * onClick, or a tap on it does nothing.
	 */
	public void initListener() {
		tv_myfinddog.setOnClickListener(this);
		tv_myorder.setOnClickListener(this);
		tv_mycollect.setOnClickListener(this);
		rl_myshare.setOnClickListener(this);
		rl_myearnings.setOnClickListener(this);
		rl_mycoupon.setOnClickListener(this);
		rl_myinfo.setOnClickListener(this);
		rl_myhelp.setOnClickListener(this);
		rl_myappeal.setOnClickListener(this);
		rl_myexit.setOnClickListener(this);
		rl_mymoney.setOnClickListener(this);
		rl_mybusiexit.setOnClickListener(this);
		rl_mybusiinfo.setOnClickListener(this);
		rl_my_busicoupon.setOnClickListener(this);
		rl_mybusiprice.setOnClickListener(this);
		rl_mysharecode.setOnClickListener(this);
		rl_updatepwd.setOnClickListener(this);
		rl_mybusiupdatepwd.setOnClickListener(this);
		rl_busisharecode.setOnClickListener(this);
	}

	/**
	 * Rows for both roles sit in the same layout; only the groups switched to VISIBLE here are
	 * shown for the current account.
	 */
	public void initData() {
		tv_mycar_tel.setText(Settings.getLoginUser());
		// A user type of "1" reveals the carer and car groups; any other value reveals only the
		// business group.
		if (Settings.getUsertype().equals("1")) {
			ll_my_carer.setVisibility(View.VISIBLE);
			ll_my_car.setVisibility(View.VISIBLE);
		} else {
			ll_my_business.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		// A fresh Intent is made for each click, and every case gives it an explicit target with
		// setClass before starting it.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.tv_myfinddog:
			intent.setClass(getActivity(), FindActivity.class);
			startActivity(intent);
			break;
		case R.id.tv_myorder:
			intent.setClass(getActivity(), MyCarOrderActivity.class);
			startActivity(intent);
			break;
		case R.id.tv_mycollect:
			intent.setClass(getActivity(), MyCollectActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_myshare:
			intent.setClass(getActivity(), MyShareActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_myearnings:
			intent.setClass(getActivity(), EarnsActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_mycoupon:
			intent.setClass(getActivity(), MyCouponsActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_myinfo:
			// A state of "2", "3" or "4" opens SeeCarerInfoActivity; any other state, for example
			// "1", opens CarerInfoActivity.
			if(Settings.getState().equals("2")||Settings.getState().equals("4")||Settings.getState().equals("3")){
				intent.setClass(getActivity(), SeeCarerInfoActivity.class);
				startActivity(intent);
			}else{
				intent.setClass(getActivity(), CarerInfoActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.rl_myhelp:
			intent.setClass(getActivity(), HelpActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_myappeal:
			intent.setClass(getActivity(), MyApprealActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_myexit:
			// finish() only schedules the host's teardown, so getActivity() still returns a usable
			// context for the Intent on the next lines.
			getActivity().finish();
			intent.setClass(getActivity(), LoginActivity.class);
			startActivity(intent);
			Settings.setIslogin("");
			// clear() drops every stored preference, including the login flag just reset, and
			// commit() writes synchronously, so the values are gone before this handler returns.
			Settings.getPrefs().edit().clear().commit();
			break;
		case R.id.rl_mymoney:
			intent.setClass(getActivity(), AgentBalanceActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_my_busicoupon:
			intent.setClass(getActivity(), AgentCouponReportActivity.class);
			startActivity(intent);
			break;
		// Same logout sequence as rl_myexit, reached from the business group.
		case R.id.rl_mybusiexit:
			getActivity().finish();
			intent.setClass(getActivity(), LoginActivity.class);
			startActivity(intent);
			Settings.setIslogin("");
			Settings.getPrefs().edit().clear().commit();
			break;
		case R.id.rl_mybusiinfo:
			// Same state test as the carer info row, here choosing between SeeBusinessInfoActivity
			// and BusinessInfo1Activity.
			if(Settings.getState().equals("2")||Settings.getState().equals("4")||Settings.getState().equals("3")){
				intent.setClass(getActivity(), SeeBusinessInfoActivity.class);
				startActivity(intent);
			}else{
				intent.setClass(getActivity(), BusinessInfo1Activity.class);
				startActivity(intent);
			}
			break;
		case R.id.rl_mybusiprice:
			intent.setClass(getActivity(), WebViewActivity.class);
			// The "flag" extra set to "3" is the only data this row passes to WebViewActivity.
			intent.putExtra("flag", "3");
			startActivity(intent);
			break;
		case R.id.rl_updatepwd:
			intent.setClass(getActivity(), UpdatePasswordActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_mybusiupdatepwd:
			intent.setClass(getActivity(), UpdatePasswordActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_mysharecode:
			//分享二维码
			intent.setClass(getActivity(), ShareQrCodeActivity.class);
			// Carer sharing passes flag "2" and a registration link ending with the current user
			// id.
			intent.putExtra("flag", "2");
			intent.putExtra("url", "http://app.sample.example/flow/share/regeits.html?userid="+Settings.getUserid());
			startActivity(intent);
			break;
		case R.id.rl_busisharecode:
			//分享二维码
			intent.setClass(getActivity(), ShareQrCodeActivity.class);
			// Business sharing passes flag "1" and puts the agent id, not a link, under the "url"
			// key, so ShareQrCodeActivity gets different content under that key depending on the
			// flag.
			intent.putExtra("flag", "1");
			intent.putExtra("url", Settings.getAgentid());
			startActivity(intent);
			break;
		}
	}

}
