/*
 * Gives subclasses a fixed start-up order. After the platform setup, onCreate calls
 * initContentView, initView, initListener and initData in sequence, and each hook does nothing
 * unless overridden.
 */
package com.vellarex.gad.bean;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The order matters: views can be found only once the content view is set, listeners need
		// those views, and data binding runs last.
		initContentView();
		initView();
		initListener();
		initData();
	}

	public void initContentView() {
	}

	public void initView() {
	}

	public void initListener() {
	}

	public void initData() {
	}
}
