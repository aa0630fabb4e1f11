/*
 * Lists message records (YqxInfo), choosing the row icon from recordType and showing the title,
 * note and send date. Rows are recycled through a ViewHolder stored in each row's tag.
 */
package com.vellarex.gad.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellarex.gad.R;
import com.vellarex.gad.bean.YqxInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class YqxAdapter extends BaseAdapter {

	private Context mContext = null;
	ArrayList<YqxInfo> list;

	public YqxAdapter(Context context,ArrayList<YqxInfo> list) {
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		YqxInfo info = list.get(position);
		ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_index_xtxx, null);

			holder.tv_msg_name = (TextView) convertView
					.findViewById(R.id.tv_msg_name);
			holder.iv_icon = (ImageView) convertView
					.findViewById(R.id.iv_msg_icon);
			holder.tv_msg_ordernum = (TextView) convertView
					.findViewById(R.id.tv_msg_ordernum);
			holder.tv_msg_date = (TextView) convertView
					.findViewById(R.id.tv_msg_date);

			holder.tv_msg_content = (TextView) convertView
					.findViewById(R.id.tv_msg_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Only recordType "1" gets the first icon, and every other value, including unexpected
		// ones, gets the second. Setting it in both branches keeps recycled rows from keeping the
		// old icon. A null recordType throws.
		if(info.getRecordType().equals("1")){
			holder.iv_icon
			.setBackgroundResource(R.drawable.icon_yqx_yq);
		}else{
			holder.iv_icon
			.setBackgroundResource(R.drawable.icon_msg_send);
		}

		
		holder.tv_msg_name.setText(info.getRecordTitle());
		holder.tv_msg_content.setText(info.getRecordNote());
		// sendTime is parsed as epoch milliseconds, the unit new Date(long) expects. A seconds
		// value would show a date near 1970, and non-numeric text throws NumberFormatException.
		Date date = new Date(Long.parseLong(info.getSendTime()));
		// The pattern holds only month and day, so the year is not shown. It is built on every
		// bind and uses the device's default time zone and locale.
		SimpleDateFormat df = new SimpleDateFormat("MM月dd日");
		holder.tv_msg_date.setText(df.format(date));

		return convertView;
	}

	class ViewHolder {
		TextView tv_msg_name;
		ImageView iv_icon;
		TextView tv_msg_ordernum;
		TextView tv_msg_date;

		TextView tv_msg_content;
	}
}
