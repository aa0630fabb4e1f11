/*
 * Lists upload records (Corecord) with their formatted add time, their car number and a preview
 * icon on each row that opens the uploaded item. Tapping the icon starts ImageActivity with the
 * extra "img" when getUptype is "1", and otherwise starts FullScreenActivity with the extra "url";
 * both carry getImg1. Rows are recycled through a ViewHolder held in the view's tag.
 */
package com.vellarex.gad.adpater;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellarex.gad.R;
import com.vellarex.gad.activity.FullScreenActivity;
import com.vellarex.gad.activity.ImageActivity;
import com.vellarex.gad.bean.Corecord;
import com.vellarex.gad.utils.StringUtil;

import java.util.ArrayList;

/**
 * 上传记录列表 
 *
 */
public class CarUploadAdapter extends BaseAdapter{

	private Context mContext = null;
	ArrayList<Corecord> list;
	
	public CarUploadAdapter(Context mContext,ArrayList<Corecord> list) {
		this.mContext=mContext;
		this.list=list;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder=null;
		// Declared final so that the click listener created below can capture this row's record.
		final Corecord carorder=list.get(position);
		if (convertView==null) {
			holder=new ViewHolder();
			convertView=LayoutInflater.from(mContext).inflate(R.layout.item_agent_upload, null);
			holder.tv_upload_time=(TextView) convertView.findViewById(R.id.tv_upload_time);
			holder.tv_upload_see=(ImageView) convertView.findViewById(R.id.tv_upload_see);
			holder.tv_upload_carno=(TextView) convertView.findViewById(R.id.tv_upload_carno);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		// The add time is formatted with the pattern yyyy-MM-dd HH:mm:ss, so a 2 pm upload shows
		// as 14:00:00.
		holder.tv_upload_time.setText(StringUtil.dateToString(carorder.getAddtime(), "yyyy-MM-dd HH:mm:ss"));
		holder.tv_upload_carno.setText(carorder.getCarno());
		// A new listener is set on every bind and replaces the one from the view's previous
		// position, so a recycled row opens the record it currently shows.
		holder.tv_upload_see.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				if (carorder.getUptype().equals("1")) {
					intent.setClass(mContext, ImageActivity.class);
					intent.putExtra("img", carorder.getImg1());
					mContext.startActivity(intent);
				}else{
					intent.setClass(mContext, FullScreenActivity.class);
					intent.putExtra("url", carorder.getImg1());
					mContext.startActivity(intent);
				}
			}
		});
		return convertView;
	}
	
	class ViewHolder{
		TextView tv_upload_time,tv_upload_carno;
		ImageView tv_upload_see;
	}

}
