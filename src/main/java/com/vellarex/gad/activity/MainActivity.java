/*
 * Main screen with a three-tab bottom bar, whose first two tabs depend on the user type saved in
 * Settings at login, plus a double-press back handler. onCreate registers the activity with
 * MyApplication, drops the title bar, then builds the tabs. Exiting sends the user to the home
 * screen and calls MyApplication's clearActivity.
 */
package com.vellarex.gad.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.hjm.bottomtabbar.BottomTabBar;
import com.vellarex.gad.R;
import com.vellarex.gad.common.MyApplication;
import com.vellarex.gad.common.Settings;
import com.vellarex.gad.fragment.AgentOrderFragment;
import com.vellarex.gad.fragment.DayFragment;
import com.vellarex.gad.fragment.IndexBusinessFragment;
import com.vellarex.gad.fragment.IndexFragment;
import com.vellarex.gad.fragment.MyFragment;
import com.vellarex.gad.utils.ToastUtil;

/**
 * <li>类介绍：主界面，底部tab切换控件</li><br>
 **/
public class MainActivity extends AppCompatActivity implements
		BottomTabBar.OnTabChangeListener {
	private BottomTabBar bottomNavigationBar;
	int num = 0;
	long backTime = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addAcitivty(this);
		// The window feature is requested before setContentView, which the framework requires for
		// it to apply.
		this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		iniData();
		initBottomNavigationBar();
	}

	/** 初始化bottombar数据 **/
	private void initBottomNavigationBar() {
		bottomNavigationBar = (BottomTabBar) findViewById(R.id.bottom_navigation_bar);
		// Type "1" gets IndexFragment and a 日常 tab with DayFragment, and "2" gets
		// IndexBusinessFragment and a 订单 tab with AgentOrderFragment. Because each tab tests a
		// different value, any other type gets IndexBusinessFragment, the 订单 label and
		// DayFragment.
		bottomNavigationBar
				.init(getSupportFragmentManager())
				.setImgSize(60, 60)
				.setFontSize(12)
				.setTabPadding(10, 6, 10)
				.setChangeColor(getResources().getColor(R.color.orange), Color.GRAY)

				.addTabItem("首页", R.drawable.index_check, R.drawable.index_uncheck, Settings.getUsertype().equals("1")?IndexFragment.class:IndexBusinessFragment.class)
				.addTabItem(Settings.getUsertype().equals("1")?"日常":"订单", R.drawable.index_daycheck,
						R.drawable.index_dayuncheck, Settings.getUsertype().equals("2")?AgentOrderFragment.class:DayFragment.class)
				.addTabItem("我的", R.drawable.index_mycheck,
						R.drawable.index_myuncheck, MyFragment.class)

				.setTabBarBackgroundColor(Color.WHITE).isShowDivider(true);
		bottomNavigationBar.setOnTabChangeListener(this);
	}

	@Override
	public void onTabChange(int id, String title, View tabView) {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Repeat count 0 skips auto-repeats from a held key. A press within 2000 ms of the last
		// recorded press exits; presses at 0 and 1500 ms exit, while presses at 0 and 2500 ms only
		// show the toast again and restart the window.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			if (num == 1 && System.currentTimeMillis() - backTime < 2000) {
				Intent i = new Intent(Intent.ACTION_MAIN);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				i.addCategory(Intent.CATEGORY_HOME);
				startActivity(i);
				MyApplication.getInstance().clearActivity();

			} else {
				num = 1;
				backTime = System.currentTimeMillis();
				ToastUtil.showShort(getApplicationContext(), "再按一次退出程序");
			}
			// Returning true consumes the back key, so this activity is never finished by the
			// default handling.
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	public void iniData() {

	}
}
