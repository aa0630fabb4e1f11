/*
 * Binds Resorder entries to rows of the order-item layout. Each row shows the order number, an
 * image loaded by Glide, the earnings amount, the placement end date and the description. The
 * start-date view is hidden on every row.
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
import com.vellarex.gad.bean.Resorder;
import com.vellarex.gad.utils.StringUtil;

import java.util.ArrayList;

public class ResourceAdAdapter extends BaseAdapter {

	private Context mContext = null;
	ArrayList<Resorder> list;

	public ResourceAdAdapter(Context context, ArrayList<Resorder> list) {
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
		Resorder resorder = list.get(position);
		ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_my_order, null);

			holder.tv_order_title = (TextView) convertView
					.findViewById(R.id.tv_order_title);
			holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
			holder.tv_carnum = (TextView) convertView
					.findViewById(R.id.tv_carnum);
			holder.tv_order_date = (TextView) convertView
					.findViewById(R.id.tv_order_date);
			holder.tv_start_date = (TextView) convertView
					.findViewById(R.id.tv_start_date);

			holder.tv_order_addr = (TextView) convertView
					.findViewById(R.id.tv_order_addr);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Hidden on every bind, because this layout is shared and the field has no data here.
		holder.tv_start_date.setVisibility(View.GONE);
		// A null resid throws here.
		holder.tv_order_title.setText("订单号: " + resorder.getResid().toString());
		// Glide loads the image asynchronously into the reused ImageView, so a recycled row gets
		// its image request retargeted rather than showing two images.
		Glide.with(mContext).load(resorder.getResimgurl())// 此路径可以为url
				.into(holder.iv_icon);
		// ordersumatm is a numeric string. Long.parseLong throws NumberFormatException on null or
		// non-numeric text, for example "12.5". The parsed long is then formatted by
		// StringUtil.parseAmountLong2Str and shown with a currency unit.
		holder.tv_carnum
				.setText("收益金额: "
						+ StringUtil.parseAmountLong2Str(Long.parseLong(resorder
								.getOrdersumatm())) + "元");
		holder.tv_order_date.setText("投放截止日期: "
				+ StringUtil.dateToString(resorder.getEndtime(), "yyyy-MM-dd"));
		// A null note is shown as an empty description instead of the text "null".
		holder.tv_order_addr
				.setText("描述: " + (resorder.getResnote() == null ? "" : resorder.getResnote()));

		return convertView;
	}

	class ViewHolder {
		TextView tv_order_title;
		ImageView iv_icon;
		TextView tv_carnum;
		TextView tv_order_date;
		TextView tv_start_date;
		TextView tv_order_addr;
	}
}
