/*
 * Lists Agent records as customers, reusing recycled rows through a ViewHolder cached on each
 * row's tag. Each row shows the agent's name and phone number. The caller's list is held by
 * reference and read on every getCount and getView.
 */
package com.vellarex.gad.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vellarex.gad.R;
import com.vellarex.gad.bean.Agent;

import java.util.ArrayList;

public class MyCustomerAdapter extends BaseAdapter {

	private Context mContext = null;
	ArrayList<Agent> list;

	public MyCustomerAdapter(Context context, ArrayList<Agent> list) {
		super();
		this.mContext = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int location) {
		return list.get(location);
	}

	@Override
	public long getItemId(int location) {
		return location;

	}

	/**
	 * Unlike DayVoucherAdapter, the holder here is a local variable.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Agent agent = list.get(position);
		ViewHolder holder;

		// Views are looked up once per inflated row; recycled rows get their holder back from the
		// tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_day_customer, null);

			holder.tv_costomer_name = (TextView) convertView
					.findViewById(R.id.tv_costomer_name);

			holder.tv_costomer_tel = (TextView) convertView
					.findViewById(R.id.tv_costomer_tel);
			holder.tv_costomer_authe = (TextView) convertView
					.findViewById(R.id.tv_costomer_authe);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Only name and phone are bound. Both are set on every call, so a recycled row never keeps
		// the previous agent's text.
		holder.tv_costomer_name.setText(agent.getAgentName());
		holder.tv_costomer_tel.setText(agent.getAgentTel());

		return convertView;
	}

	class ViewHolder {
		TextView tv_costomer_name;
		TextView tv_costomer_authe;
		TextView tv_costomer_tel;
	}

}
