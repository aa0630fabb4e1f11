/*
 * Shows the details of one car-sticker ad order that the launching screen passes in as a
 * serialized Carorder extra, and lets the agent open AgentCarUploadActivity for that order.
 * initView binds the widgets, initListener wires the back and see buttons, and initData fills the
 * widgets from the order. Both initData and onClick read the carorder field, so it must be set
 * before any click is handled.
 */
package com.vellarex.gad.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.vellarex.gad.R;
import com.vellarex.gad.bean.BaseActivity;
import com.vellarex.gad.bean.Carorder;
import com.vellarex.gad.utils.StringUtil;

public class AgentOrderDetailActivity extends BaseActivity implements
		View.OnClickListener {

	TextView tv_back;
	TextView tv_top_title;
	ImageView iv_giftPic;
	TextView tv_giftName;
	TextView tv_giftAmt;
	TextView tv_giftNum;
	TextView tv_giftRemainnum;
	TextView tv_order_addr;
	Button btn_see;
	TextView tv_giftEarlydate;
	TextView tv_giftDatenum;
	TextView tv_giftCardate;
	/**
	 * Set only in initData from the "carorder" intent extra; onClick reads its order id when
	 * opening the upload screen.
	 */
	Carorder carorder;

	@Override
	public void initContentView() {
		setContentView(R.layout.activity_agent_detail_carorder);
	}

	@Override
	public void initView() {
		tv_back = (TextView) findViewById(R.id.tv_back);
		tv_top_title = (TextView) findViewById(R.id.tv_top_title);
		iv_giftPic = (ImageView) findViewById(R.id.iv_giftPic);
		tv_giftName = (TextView) findViewById(R.id.tv_giftName);
		tv_giftAmt = (TextView) findViewById(R.id.tv_giftAmt);
		tv_giftNum = (TextView) findViewById(R.id.tv_giftNum);
		tv_giftRemainnum = (TextView) findViewById(R.id.tv_giftRemainnum);
		tv_order_addr = (TextView) findViewById(R.id.tv_order_addr);
		btn_see = (Button) findViewById(R.id.btn_see);
		tv_giftEarlydate = (TextView) findViewById(R.id.tv_giftEarlydate);
		tv_giftDatenum = (TextView) findViewById(R.id.tv_giftDatenum);
		tv_giftCardate = (TextView) findViewById(R.id.tv_giftCardate);
	}

	@Override
	public void initListener() {
		tv_back.setOnClickListener(this);
		// The title is set here rather than in initView, so this relies on tv_top_title already
		// being bound by initView.
		tv_top_title.setText("车贴广告详情");

		btn_see.setOnClickListener(this);
	}

	@Override
	public void initData() {
		carorder = (Carorder) getIntent().getSerializableExtra("carorder");

		Glide.with(getApplicationContext()).load(carorder.getYsurl())
				.into(iv_giftPic);
		tv_giftName.setText("订单号: " + carorder.getCarorderId());
		// City and area are appended only when non-null, so an order without them shows just the
		// province name, with no separators between the parts.
		tv_order_addr.setText(""
				+ carorder.getProvincename()
				+ (carorder.getCityname() == null ? "" : carorder.getCityname())
				+ (carorder.getAreaname() == null ? "" : carorder.getAreaname()));
		tv_giftAmt.setText("￥" + StringUtil.parseAmountStr(carorder.getOrderamt()));
		tv_giftNum.setText("投放数量: " + carorder.getOrdercarnum()+ "份");
		// The remaining-count row is always hidden on this screen.
		tv_giftRemainnum.setVisibility(View.GONE);
		// A null accepted-vehicle count is shown as "0" rather than the text "null".
		tv_giftCardate.setText("接单车辆数量: " + (carorder.getAlreadycar() == null ? "0" : carorder.getAlreadycar()));
		tv_giftEarlydate.setText("签约时效: "
				+ StringUtil.dateToString(carorder.getLaunchsttime(),
						"yyyy-MM-dd")
				+ "至"
				+ StringUtil.dateToString(
						carorder.getLaunchendtime(), "yyyy-MM-dd"));
		tv_giftDatenum.setText("投放天数: " + carorder.getCarorderdays() + "天");

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_see:
			Intent inte=new Intent(this, AgentCarUploadActivity.class);
			inte.putExtra("carorderid", carorder.getCarorderId());
			// The car id extra is always sent empty from this screen, so only carorderid carries a
			// value.
			inte.putExtra("carid", "");
			startActivity(inte);
		break;
		case R.id.tv_back:
			finish();
			break;


		default:
			break;
		}
	}
}
