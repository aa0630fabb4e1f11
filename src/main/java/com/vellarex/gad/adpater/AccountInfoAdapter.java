/*
 * Feeds a ListView with account detail rows from a list the caller keeps. getView inflates a row
 * only when no recycled view is given, caches its three TextViews in a ViewHolder stored as the
 * view's tag, and refills them for each position. Edits to the list appear only after the caller
 * notifies the adapter.
 */
package com.vellarex.gad.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vellarex.gad.R;
import com.vellarex.gad.bean.Accountdetail;
import com.vellarex.gad.utils.StringUtil;

import java.util.ArrayList;

/**
 * Account detail rows: the amount in yuan signed by blsign ("1" income, "2" expense), the remark
 * and the time. The flag tells the account owner ("0" car owner, "1" agent); both show the same rows.
 */
public class AccountInfoAdapter extends BaseAdapter {

	private Context mContext = null;
	ArrayList<Accountdetail> list;
	String flag;

	public AccountInfoAdapter(Context context, ArrayList<Accountdetail> list, String flag) {
		super();
		this.mContext = context;
		this.list = list;
		this.flag = flag;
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
		// The position doubles as the id, so ids shift when rows are inserted or removed.
		return location;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Accountdetail detail = list.get(position);
		ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();
			// Inflating without a parent drops the layout params declared on the row's root.
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_account_info, null);
			holder.tv_account_remark = (TextView) convertView
					.findViewById(R.id.tv_account_remark);
			holder.tv_account_time = (TextView) convertView
					.findViewById(R.id.tv_account_time);
			holder.tv_account_amount = (TextView) convertView
					.findViewById(R.id.tv_account_amount);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Starts empty, so a blsign other than "1" or "2", null included, shows the amount with no
		// sign. For "2" the text is "-" followed by whatever parseAmountStr returns.
		String sign = "";
		if ("1".equals(detail.getBlsign())) {
			sign = "+";
		} else if ("2".equals(detail.getBlsign())) {
			sign = "-";
		}
		holder.tv_account_amount.setText(sign + StringUtil.parseAmountStr(detail.getAmount()));
		holder.tv_account_remark.setText(detail.getRemark());
		// addtime is formatted to minute precision with this pattern.
		holder.tv_account_time.setText(StringUtil.longDateToString(detail.getAddtime(), "yyyy-MM-dd HH:mm"));
		return convertView;
	}

	class ViewHolder {
		TextView tv_account_remark;
		TextView tv_account_time;
		TextView tv_account_amount;
	}

}
