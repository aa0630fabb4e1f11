/*
 * Shows Carcollect records as rows of item_my_order_collect, with the order id, a logo loaded by
 * Glide, the profit amount, the launch period and the place. getView inflates a row once, caches
 * its child views in a ViewHolder stored as the tag, and on reuse rebinds the fields it uses from
 * the record at that position.
 */
package com.vellarex.gad.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.vellarex.gad.R;
import com.vellarex.gad.bean.Carcollect;
import com.vellarex.gad.utils.StringUtil;

import java.util.ArrayList;

/**
 * 我的广告收益 
 *
 */
public class CarCollectAdapter extends BaseAdapter{

	private Context mContext = null;
	/**
	 * The backing list is held by reference; its size is the row count, and getItemId returns the
	 * position.
	 */
	ArrayList<Carcollect> list;
	
	public CarCollectAdapter(Context mContext,ArrayList<Carcollect> list) {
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
		Carcollect car=list.get(position);
		if (convertView==null) {
			holder=new ViewHolder();
			convertView= LayoutInflater.from(mContext).inflate(R.layout.item_my_order_collect, null);
			holder.tv_order_title=(TextView) convertView.findViewById(R.id.tv_order_title);
			holder.iv_icon=(ImageView) convertView.findViewById(R.id.iv_icon);
			holder.tv_carnum=(TextView) convertView.findViewById(R.id.tv_carnum);
			holder.tv_order_date=(TextView) convertView.findViewById(R.id.tv_order_date);
			holder.tv_order_tuij=(TextView) convertView.findViewById(R.id.tv_order_tuij);
			holder.tv_order_addr=(TextView) convertView.findViewById(R.id.tv_order_addr);
			// cbx_check and tv_order_tuij are cached here, but getView sets neither of them.
			holder.cbx_check=(CheckBox) convertView.findViewById(R.id.cbx_check);
			holder.tv_start_date=(TextView) convertView.findViewById(R.id.tv_start_date);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		
		holder.tv_order_title.setText("订单号: "+car.getCarorderId().toString());
		Glide.with(mContext).load(car.getCollectlogo()).into(holder.iv_icon);
		// Unlike the order adapters, this one formats the profit amount from its string form with
		// StringUtil.parseAmountStr and does not parse it to a long first.
		holder.tv_carnum.setText("收益金额: "+StringUtil.parseAmountStr(car.getProfitamt().toString())+"元");
		// Both the start-date line and the launch period begin with getLaunchsttime, which is
		// printed as returned, with no date formatting.
		holder.tv_start_date.setText("开始日期: "+car.getLaunchsttime());
		holder.tv_order_date.setText("投放时段: "+car.getLaunchsttime()+"至"+car.getLaunchendtime());
		holder.tv_order_addr.setText("投放地点: "+car.getPlace());
		return convertView;
	}
	
	class ViewHolder{
		TextView tv_order_title,tv_order_tuij,tv_carnum,tv_order_date,tv_start_date,tv_order_addr;
		ImageView iv_icon;
		CheckBox cbx_check;
	}

}
