/*
 * Binds a list of AgentDAd records to rows of the item_my_order layout for an AdapterView such as
 * a ListView. The list given to the constructor is stored by reference, so getCount and getView
 * read its current contents on every call. getView inflates a row only when no recycled view is
 * passed in, caches the child views in a ViewHolder stored as the view's tag, and then rebinds the
 * visible fields from the record at that position.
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
import com.vellarex.gad.bean.AgentDAd;
import com.vellarex.gad.utils.StringUtil;

import java.util.ArrayList;

/**
 * 我的订单列表 
 *
 */
public class AgentDAdAdapter extends BaseAdapter{

	private Context mContext = null;
	/**
	 * Backing data: each position from 0 to size minus one maps to one row, and getItemId returns
	 * that same position as the id.
	 */
	ArrayList<AgentDAd> list;
	
	public AgentDAdAdapter(Context mContext,ArrayList<AgentDAd> list) {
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
		AgentDAd ad=list.get(position);
		// A null convertView means there is no recycled row, so the layout is inflated and its
		// views are looked up once; otherwise the holder is taken from the tag.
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
		// DayOrderAdapter also uses item_my_order and fills this start-date view, but this adapter
		// hides it on every bind.
		holder.tv_start_date.setVisibility(View.GONE);
		holder.tv_order_title.setText("订单号: "+ad.getBoid().toString());
		holder.tv_order_tuij.setVisibility(View.VISIBLE);
		// Maps the review-state code to a status label, for example "2" shows the awaiting-payment
		// text; a code outside 1 to 5 sets no text.
		if (ad.getMatcheckstate().equals("1")) {
			holder.tv_order_tuij.setText("等待审核");
		}else if (ad.getMatcheckstate().equals("2")) {
			holder.tv_order_tuij.setText("待付款");
		}else if (ad.getMatcheckstate().equals("3")) {
			holder.tv_order_tuij.setText("审核不通过");
		}else if (ad.getMatcheckstate().equals("4")) {
			holder.tv_order_tuij.setText("已付款");
		}else if (ad.getMatcheckstate().equals("5")) {
			holder.tv_order_tuij.setText("已完成");
		}
		// Image type "2" shows the bundled video icon instead of loading getBoimgurl.
		if (ad.getBoimgtype().equals("2")) {
			Glide.with(mContext)
				.load(R.drawable.icon_video)
				.into(holder.iv_icon);
		}else{
			Glide.with(mContext)
				.load(ad.getBoimgurl().toString())
				.into(holder.iv_icon);
		}
		// getOrdersumatm is a numeric string that is parsed to a long before
		// StringUtil.parseAmountLong2Str formats it; a non-numeric value throws
		// NumberFormatException here.
		holder.tv_carnum.setText("总金额: "+StringUtil.parseAmountLong2Str(Long.parseLong(ad.getOrdersumatm()))+"元");
		holder.tv_order_date.setText("投放日期: "+ad.getSttime()+"至"+ad.getEndtime());
		// The address line is cleared on each bind, so a recycled row shows no leftover text.
		holder.tv_order_addr.setText("");
		return convertView;
	}
	
	class ViewHolder{
		TextView tv_order_title,tv_order_tuij,tv_carnum,tv_order_date,tv_start_date,tv_order_addr;
		ImageView iv_icon;
	}

}
