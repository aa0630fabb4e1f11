/*
 * Shows a static rules page with a title and a back button; initData loads nothing.
 */
package com.vellarex.gad.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.vellarex.gad.R;
import com.vellarex.gad.bean.BaseActivity;

public class MyGuizeActivity extends BaseActivity implements OnClickListener {
	TextView tv_back, tv_top_title;

	@Override
	public void initContentView() {
		setContentView(R.layout.activity_my_guize);
	}

	@Override
	public void initView() {
		tv_back = (TextView) findViewById(R.id.tv_back);
		tv_top_title = (TextView) findViewById(R.id.tv_top_title);
	}

	@Override
	public void initListener() {
		tv_back.setOnClickListener(this);

		tv_top_title.setText("平台规则");
	}

	@Override
	public void initData() {

	}

	/**
	 * Only the back button is handled here; any other view's click falls through without effect.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_back:
				finish();
				break;
		}
	}
}
