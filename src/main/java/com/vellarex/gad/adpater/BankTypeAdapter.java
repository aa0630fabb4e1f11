/*
 * Lists BankInfo entries as rows built from a layout the caller supplies, and shows each bank name
 * in that layout's tv_bankName view. Rows are recycled through a ViewHolder stored in each view's
 * tag.
 */
package com.vellarex.gad.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vellarex.gad.R;
import com.vellarex.gad.bean.BankInfo;

import java.util.List;

public class BankTypeAdapter extends BaseAdapter {

	Context context;
	List<BankInfo> list;
	/**
	 * The holder is kept in a field, but getView reassigns it on every call before using it, so it
	 * carries no state between rows.
	 */
	ViewHolder	 holder = null;
	private int mLayoutID;

	public BankTypeAdapter(Context context, int layoutID,
			List<BankInfo> list) {
		this.context = context;
		this.list = list;
		this.mLayoutID = layoutID;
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
	public View getView(int position, View view, ViewGroup viewgroup) {

		BankInfo bankinfo = list.get(position);
		if (view == null) {
			view = LayoutInflater.from(context).inflate(mLayoutID, null);
			holder = new ViewHolder();
			holder.tv_bankName = (TextView) view.findViewById(R.id.tv_bankName);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		holder.tv_bankName.setText(bankinfo.getBankname());
		
		return view;
	}

	class ViewHolder {
		TextView tv_bankName;
	}

}
