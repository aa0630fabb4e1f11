/*
 * Builds one row per Voucher from a list the caller keeps and reuses inflated rows through a
 * ViewHolder stored in the view tag. Each row shows the ticket name, the agent's name, the price
 * formatted by StringUtil after a yuan sign, the note and the validity range. The row sets up no
 * click handling of its own.
 */
package com.vellarex.gad.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vellarex.gad.R;
import com.vellarex.gad.bean.Voucher;
import com.vellarex.gad.utils.StringUtil;

import java.util.ArrayList;

/**
 * The agent's coupon report rows: the vouchers as DayVoucherAdapter shows them, without the receive
 * action. getAgent() must not return null.
 */
public class AgentCouponAdapter extends BaseAdapter {

	private Context mContext = null;
	ArrayList<Voucher> list;

	public AgentCouponAdapter(Context context, ArrayList<Voucher> list) {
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
		Voucher voucher = list.get(position);
		ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();
			// Inflating without a parent drops the layout params declared on the row's root.
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_agent_coupon, null);
			holder.tv_coupons_money = (TextView) convertView
					.findViewById(R.id.tv_coupons_money);
			holder.tv_coupons_ticketnote = (TextView) convertView
					.findViewById(R.id.tv_coupons_ticketnote);
			holder.tv_coupons_date = (TextView) convertView
					.findViewById(R.id.tv_coupons_date);
			holder.tv_coupons_name = (TextView) convertView
					.findViewById(R.id.tv_coupons_name);
			holder.tv_coupons_ticketname = (TextView) convertView
					.findViewById(R.id.tv_coupons_ticketname);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tv_coupons_ticketname.setText(voucher.getTicketname());
		holder.tv_coupons_name.setText(voucher.getAgent().getAgentName());
		// parseAmountStr's output follows the ￥ sign directly, with no space.
		holder.tv_coupons_money.setText("￥"
				+ StringUtil.parseAmountStr(voucher.getTicketprice()));
		holder.tv_coupons_ticketnote.setText("说明:" + voucher.getTicketnote());
		// Both ends are formatted to day precision and joined by 至, so a voucher that starts and
		// ends on one day shows the same date twice.
		holder.tv_coupons_date.setText("有效日期:"
				+ StringUtil.longDateToString(voucher.getStarttime(), "yyyy-MM-dd")
				+ "至"
				+ StringUtil.longDateToString(voucher.getEndtime(), "yyyy-MM-dd"));
		return convertView;
	}

	class ViewHolder {
		TextView tv_coupons_ticketname;
		TextView tv_coupons_name;
		TextView tv_coupons_money;
		TextView tv_coupons_ticketnote;
		TextView tv_coupons_date;
	}

}
