/*
 * Binds Contact rows to a ListView. A row is inflated once, its three TextViews are cached in a
 * ViewHolder on the view tag, and each call refills the holder from the Contact at that position.
 * The list is held by reference, so the caller changes it in place and then notifies the adapter.
 */
package com.vellarex.gad.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vellarex.gad.R;
import com.vellarex.gad.bean.Contact;

import java.util.ArrayList;

/**
 * Lists an agent's customers by name, mobile number and contact time, using a list the caller owns.
 */
public class KhbdAdapter extends BaseAdapter {

	private Context mContext = null;
	ArrayList<Contact> list;

	public KhbdAdapter(Context context, ArrayList<Contact> list) {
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
		// The position doubles as the row id.
		return location;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Contact contact = list.get(position);
		ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_khbd, null);
			holder.tv_khbd_name = (TextView) convertView
					.findViewById(R.id.tv_khbd_name);
			holder.tv_khbd_mobile = (TextView) convertView
					.findViewById(R.id.tv_khbd_mobile);
			holder.tv_khbd_time = (TextView) convertView
					.findViewById(R.id.tv_khbd_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tv_khbd_name.setText(contact.getConname());
		holder.tv_khbd_mobile.setText(contact.getConmobile());
		// The contact time is shown as the raw string, with no date formatting.
		holder.tv_khbd_time.setText(contact.getContime());
		return convertView;
	}

	class ViewHolder {
		TextView tv_khbd_name;
		TextView tv_khbd_mobile;
		TextView tv_khbd_time;
	}

}
