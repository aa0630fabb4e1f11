/*
 * Lists points of interest from the map search library in a ListView, one name-and-address row
 * each. Inflated rows are reused through a ViewHolder kept in the view tag, and the caller owns
 * the list.
 */
package com.vellarex.gad.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.vellarex.gad.R;

import java.util.List;

/**
 * 地图选点附近的地点：名称和地址
 */
public class MapPoiAdapter extends BaseAdapter {

	Context context;
	List<PoiInfo> list;

	public MapPoiAdapter(Context context, List<PoiInfo> list) {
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
			// Passing the ListView with attachToRoot false applies its layout params and leaves
			// attaching the row to the ListView.
			view = LayoutInflater.from(context).inflate(R.layout.item_address, viewgroup, false);
			holder = new ViewHolder();
			holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
			holder.tv_address = (TextView) view.findViewById(R.id.tv_address);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// The item is read after the holder is ready, so a reused row is always refilled with the
		// current position's data.
		PoiInfo info = list.get(position);
		holder.tv_name.setText(info.getName());
		holder.tv_address.setText(info.getAddress());
		return view;
	}

	class ViewHolder {
		TextView tv_name, tv_address;
	}
}
