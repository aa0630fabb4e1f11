/*
 * Shows the user's MyTicket entries in the same row layout as the voucher list, with the button
 * text set to a use-now label. Tapping it opens a dialog with one text field. Confirming sends the
 * typed text, the ticket's agentid and trId, and the carid from Settings to the server through
 * doUser. A retCode of "0000" removes that ticket from the shared list and notifies, so the row
 * disappears. Any other code shows the server's message, and a failed request shows a generic
 * toast.
 */
package com.vellarex.gad.adpater;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.vellarex.gad.R;
import com.vellarex.gad.bean.BaseResponseParams;
import com.vellarex.gad.bean.MyTicket;
import com.vellarex.gad.common.Settings;
import com.vellarex.gad.https.HttpClient;
import com.vellarex.gad.https.MyJsonHttpResponseHandler;
import com.vellarex.gad.utils.StringUtil;
import com.vellarex.gad.utils.ToastUtil;

import java.util.ArrayList;

public class MyTicketAdapter extends BaseAdapter {

	private Context mContext = null;
	ArrayList<MyTicket> list;

	public MyTicketAdapter(Context context,ArrayList<MyTicket> list) {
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
	 * Assigned at the start of each getView before use, so it only refers to the row currently
	 * being bound.
	 */
	ViewHolder holder = null;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final MyTicket voucher = list.get(position);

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

		// Every field of the row except the name is read from getTicket(), so a MyTicket with a
		// null ticket throws while binding. A null ticket name is shown as empty text.
		holder.tv_coupons_ticketname.setText(voucher.getTicket()
				.getTicketname() == null ? "" : voucher.getTicket()
				.getTicketname());
		// The layout is shared with the voucher list, so the button label is overwritten on each
		// bind.
		holder.tv_coupons_ok.setText("立即使用");
		holder.tv_coupons_name.setText(voucher.getAgent().getAgentName());
		holder.tv_coupons_money.setText("￥"
				+ StringUtil.parseAmountStr(voucher.getTicket().getTicketprice()));
		holder.tv_coupons_ticketnote
				.setText("说明:" + voucher.getTicket().getTicketnote());
		holder.tv_coupons_date.setText("有效日期:"
				+ StringUtil.longDateToString(voucher.getTicket().getStarttime(),
						"yyyy-MM-dd")
				+ "至"
				+ StringUtil.longDateToString(voucher.getTicket().getEndtime(),
						"yyyy-MM-dd"));
		// The dialog view is inflated anew on every tap, so each dialog has its own EditText. The
		// captured voucher is the item bound to this row at bind time.
		holder.tv_coupons_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				LayoutInflater inflater = LayoutInflater.from(mContext);
				final View dialogView = inflater.inflate(R.layout.dialog_input,
						null);
				final EditText et = (EditText) dialogView
						.findViewById(R.id.et_dialog);
				new AlertDialog.Builder(mContext).setView(
						dialogView).setTitle("提示").setPositiveButton("确定",
						new DialogInterface.OnClickListener() { // 设置“确定”按钮

							@Override
							public void onClick(DialogInterface dialog,
									int which) {

								// The typed text is sent as-is, so an empty field is still
								// submitted. Cancel has no listener and just closes the dialog.
								String inputText = et.getText().toString();
								doUser(voucher, inputText, voucher.getAgentid(),
										voucher.getTrId(), Settings.getCarid());
							}
						}).setNegativeButton("取消", null).show();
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
	 * Called from the dialog's confirm button with the entered electronic ticket text. The network
	 * call is asynchronous, so the list changes only later, inside onSuccess.
	 */
	public void doUser(final MyTicket voucher, String elecTicket,
			String agentid, String trId, String carid) {

		RequestParams params = new RequestParams();
		params.put("elecTicket", elecTicket);
		params.put("agentid", agentid);
		params.put("trId", trId);
		params.put("carid", carid);
		HttpClient.get("https://app.example/advertisement-app/app/user/broworder/getUseTicketRecord", params,new MyJsonHttpResponseHandler<BaseResponseParams>(mContext) {

			@Override
			public void onSuccess(BaseResponseParams response) {

				if (response.getRetCode().equals("0000")) {
					// The removal is by object rather than by position, so it still hits the right
					// item if the list shifted while the request was running. If the object is
					// already gone, remove does nothing.
					list.remove(voucher);
					notifyDataSetChanged();
					ToastUtil.showShort(mContext, "使用成功");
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
