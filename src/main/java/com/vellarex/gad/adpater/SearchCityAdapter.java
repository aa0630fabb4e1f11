/*
 * Lists search suggestions in a ListView, one row each, reusing inflated rows through a ViewHolder
 * kept in the view tag. The list stays owned by the caller.
 */
package com.vellarex.gad.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.vellarex.gad.R;

import java.util.ArrayList;

/**
 * 城市检索结果：地点名称和所在城市
 */
public class SearchCityAdapter extends BaseAdapter {

	Context context;
	ArrayList<SuggestionResult.SuggestionInfo> list;

	public SearchCityAdapter(Context context, ArrayList<SuggestionResult.SuggestionInfo> list) {
		this.context = context;
		this.list = list;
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
		ViewHolder holder;
		if (view == null) {
			// Shares the item_address layout with MapPoiAdapter; here the name line holds the
			// suggestion key and the address line holds its city.
			view = LayoutInflater.from(context).inflate(R.layout.item_address, viewgroup, false);
			holder = new ViewHolder();
			holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
			holder.tv_address = (TextView) view.findViewById(R.id.tv_address);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		SuggestionResult.SuggestionInfo info = list.get(position);
		holder.tv_name.setText(info.getKey());
		holder.tv_address.setText(info.getCity());
		return view;
	}

	class ViewHolder {
		TextView tv_name, tv_address;
	}
}
