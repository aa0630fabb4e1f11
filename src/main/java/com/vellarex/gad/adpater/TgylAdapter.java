/*
 * Renders GiftInfo entries as gift rows. Each row shows a Glide-loaded picture, the name and note,
 * and a recommend tag when giftRecommend is "1". It also shows the province and city with the
 * remaining gift count. Rows are recycled through a ViewHolder kept in the row's tag.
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
import com.vellarex.gad.bean.GiftInfo;

import java.util.ArrayList;

public class TgylAdapter extends BaseAdapter {

	private Context mContext = null;
	ArrayList<GiftInfo> list;

	int index=0;

	public TgylAdapter(Context context, ArrayList<GiftInfo> list) {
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
		GiftInfo info = list.get(position);
		ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_index_tgyl, null);

			holder.tv_carnum = (TextView) convertView
					.findViewById(R.id.tv_carnum);
			holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
			holder.tv_recommend = (TextView) convertView
					.findViewById(R.id.tv_recommend);
			holder.tv_conment = (TextView) convertView
					.findViewById(R.id.tv_conment);
			holder.tv_index_msg = (TextView) convertView
					.findViewById(R.id.tv_index_msg);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The picture is loaded asynchronously, and each bind retargets the reused ImageView to
		// the new URL.
		Glide.with(mContext).load(info.getGiftPic())// 此路径可以为url
				.into(holder.iv_icon);
		holder.tv_carnum.setText(info.getGiftName());
		holder.tv_conment.setText(info.getGiftNote());
		// Both branches set visibility, because a recycled row would otherwise keep the tag from
		// its previous gift. A null giftRecommend throws.
		if(info.getGiftRecommend().equals("1")){
			holder.tv_recommend.setVisibility(View.VISIBLE);
			holder.tv_recommend.setText("推荐");
		}else{
			holder.tv_recommend.setVisibility(View.GONE);
		}
		// Province and city are concatenated with no separator, followed by the remaining count. A
		// null part is printed as "null".
		holder.tv_index_msg.setText(info.getProvinceName()+info.getCityName()+"  礼品剩余数量:"+info.getGiftRemainnum());
		
		return convertView;
	}

	class ViewHolder {
		TextView tv_carnum;
		ImageView iv_icon;
		TextView tv_recommend;
		TextView tv_conment;
		TextView tv_index_msg;
	}
}
