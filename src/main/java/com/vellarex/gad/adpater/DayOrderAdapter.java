/*
 * Shows Carorder records as rows of item_my_order, filling in the order id, the cover image, the
 * sign-up start date, the launch period and the location. The amount line depends on whether
 * Settings.getAgentid() is non-empty: agents see the order amount and a status memo, and everyone
 * else sees the per-car profit amount. Rows are recycled through a ViewHolder kept in each view's
 * tag.
 */
package com.vellarex.gad.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.vellarex.gad.R;
import com.vellarex.gad.bean.Carorder;
import com.vellarex.gad.common.Settings;
import com.vellarex.gad.utils.StringUtil;

import java.util.ArrayList;

/**
 * 我的订单列表 
 *
 */
public class DayOrderAdapter extends BaseAdapter{

	private Context mContext = null;
	ArrayList<Carorder> list;
	
	public DayOrderAdapter(Context mContext,ArrayList<Carorder> list) {
		this.mContext=mContext;
		this.list=list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder=null;
		Carorder carorder=list.get(position);
		if (convertView==null) {
			holder=new ViewHolder();
			convertView=LayoutInflater.from(mContext).inflate(R.layout.item_my_order, null);
			holder.tv_order_title=(TextView) convertView.findViewById(R.id.tv_order_title);
			holder.iv_icon=(ImageView) convertView.findViewById(R.id.iv_icon);
			holder.tv_carnum=(TextView) convertView.findViewById(R.id.tv_carnum);
			holder.tv_order_date=(TextView) convertView.findViewById(R.id.tv_order_date);
			holder.tv_order_tuij=(TextView) convertView.findViewById(R.id.tv_order_tuij);
			holder.tv_order_addr=(TextView) convertView.findViewById(R.id.tv_order_addr);
			holder.tv_start_date=(TextView) convertView.findViewById(R.id.tv_start_date);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		// The agent id is read from Settings on every bind, so a change shows on the next getView
		// without rebuilding the adapter.
		if (!StringUtil.isEmpty( Settings.getAgentid())) {
			holder.tv_order_tuij.setVisibility(View.VISIBLE);
			holder.tv_order_tuij.setText(carorder.getStatemomo());
			// getOrderamt is a numeric string parsed to a long before formatting; a non-numeric
			// value throws NumberFormatException.
			holder.tv_carnum.setText("订单金额: "+StringUtil.parseAmountLong2Str(Long.parseLong(carorder.getOrderamt()))+"元");
		}else{
			//非经纪人 订单上显示收益金额
			holder.tv_carnum.setText("收益金额: "+StringUtil.parseAmountLong2Str(Long.parseLong(carorder.getCarperamt()))+"元");
		}
		holder.tv_order_title.setText("订单号: "+carorder.getCarorderId().toString());
		Glide.with(mContext).load(carorder.getYsurl()).into(holder.iv_icon);
		//报名开始日期
		holder.tv_start_date.setText("报名开始日期: "+StringUtil.dateToString(carorder.getSignsttime(), "yyyy-MM-dd"));
		// All three dates go through StringUtil.dateToString with the pattern yyyy-MM-dd, so the
		// time of day is dropped.
		holder.tv_order_date.setText("投放时段: "+StringUtil.dateToString(carorder.getLaunchsttime(), "yyyy-MM-dd")+
				"至"+StringUtil.dateToString(carorder.getLaunchendtime(), "yyyy-MM-dd"));
		// City and area are appended only when they are non-null, so a record with only a province
		// prints just the province; the province name itself is appended directly.
		holder.tv_order_addr.setText("投放地点: "+carorder.getProvincename()+
				(carorder.getCityname()==null?"":carorder.getCityname())+
				(carorder.getAreaname()==null?"":carorder.getAreaname()));
		return convertView;
	}
	
	class ViewHolder{
		TextView tv_order_title,tv_order_tuij,tv_carnum,tv_order_date,tv_start_date,tv_order_addr;
		ImageView iv_icon;
	}

}
