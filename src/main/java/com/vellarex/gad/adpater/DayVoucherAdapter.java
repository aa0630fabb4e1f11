/*
 * Backs a list view of vouchers: getView inflates or reuses a row, fills it from the Voucher at
 * that position, and wires the row's button to doReceipt. doReceipt sends ticketid, carid (read
 * from Settings) and boid in a GET request, then answers on the response handler's callbacks. A
 * retCode of "0000" only calls notifyDataSetChanged and toasts; any other code toasts the server's
 * message. The constructor keeps the caller's list by reference, so the caller's own changes
 * appear after a notify.
 */
package com.vellarex.gad.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.vellarex.gad.R;
import com.vellarex.gad.bean.BaseResponseParams;
import com.vellarex.gad.bean.Voucher;
import com.vellarex.gad.common.Settings;
import com.vellarex.gad.https.HttpClient;
import com.vellarex.gad.https.MyJsonHttpResponseHandler;
import com.vellarex.gad.utils.StringUtil;
import com.vellarex.gad.utils.ToastUtil;

import java.util.ArrayList;

public class DayVoucherAdapter extends BaseAdapter {

	private Context mContext = null;
	ArrayList<Voucher> list;

	public DayVoucherAdapter(Context context, ArrayList<Voucher> list) {
		super();
		this.mContext = context;
		this.list = list;
	}

	@Override
	public int getCount() {

		// A null list passed to the constructor throws here on the first layout pass.
		return list.size();
	}

	@Override
	public Object getItem(int location) {
		return list.get(location);
	}

	@Override
	public long getItemId(int location) {
		// Ids are plain positions, so an item's id changes whenever items before it are added or
		// removed.
		return location;

	}

	/**
	 * Each getView call assigns this field before reading it, so it only ever holds the holder of
	 * the row being bound.
	 */
	ViewHolder holder = null;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final Voucher voucher = list.get(position);

		// A null convertView means a fresh row: its views are looked up once and cached on the row
		// with setTag, so recycled rows skip findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_day_coupons, null);

			holder.tv_coupons_money = (TextView) convertView
					.findViewById(R.id.tv_coupons_money);
			holder.tv_coupons_ticketnote = (TextView) convertView
					.findViewById(R.id.tv_coupons_ticketnote);
			holder.tv_coupons_date = (TextView) convertView
					.findViewById(R.id.tv_coupons_date);
			holder.tv_coupons_ok = (TextView) convertView
					.findViewById(R.id.tv_coupons_ok);

			holder.tv_coupons_name = (TextView) convertView
					.findViewById(R.id.tv_coupons_name);
			holder.tv_coupons_ticketname = (TextView) convertView
					.findViewById(R.id.tv_coupons_ticketname);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
        holder.tv_coupons_ticketname.setText(voucher.getTicketname());
		// getAgent() must be non-null for every voucher, or binding this row throws.
		holder.tv_coupons_name.setText(voucher.getAgent().getAgentName());
		holder.tv_coupons_money.setText("￥"
				+ StringUtil.parseAmountStr(voucher.getTicketprice()));
		holder.tv_coupons_ticketnote.setText("说明:" + voucher.getTicketnote());
		// The validity line is the start and end times, each formatted by StringUtil as
		// yyyy-MM-dd, joined by a separator.
		holder.tv_coupons_date.setText("有效日期:"
				+ StringUtil
						.longDateToString(voucher.getStarttime(), "yyyy-MM-dd")
				+ "至"
				+ StringUtil.longDateToString(voucher.getEndtime(), "yyyy-MM-dd"));
		// A new listener is set on every bind, replacing the one from the row's previous item, so
		// a recycled button acts on the voucher now shown.
		holder.tv_coupons_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				doReceipt(voucher, voucher.getTicketid(), Settings.getCarid(),
						voucher.getBoid());
			}
		});
		return convertView;
	}

	class ViewHolder {
		TextView tv_coupons_ticketname;
		TextView tv_coupons_name;
		TextView tv_coupons_money;
		TextView tv_coupons_ticketnote;
		TextView tv_coupons_date;
		TextView tv_coupons_ok;
	}

	/**
	 * Fire-and-forget claim request; the result arrives asynchronously on the handler and the
	 * caller gets nothing back.
	 */
	public void doReceipt(final Voucher voucher, String ticketid, String carid,
			String boid) {

		RequestParams params = new RequestParams();
		params.put("ticketid", ticketid);
		params.put("carid", carid);
		params.put("boid", boid);
		HttpClient.get("https://app.example/advertisement-app/app/user/broworder/getTicket", params,
				new MyJsonHttpResponseHandler<BaseResponseParams>(mContext) {

					@Override
					public void onSuccess(BaseResponseParams response) {

						// On success the list itself is untouched; notifyDataSetChanged just
						// rebinds the visible rows. A null retCode would throw here.
						if (response.getRetCode().equals("0000")) {
							notifyDataSetChanged();
							ToastUtil.showShort(mContext, "领取成功");
						} else {
							ToastUtil.showShort(mContext, response.getRetMsg());
						}
					}

					@Override
					public void onFailure() {
						ToastUtil.showShort(mContext, "请求失败");
					}
				});
	}
}
