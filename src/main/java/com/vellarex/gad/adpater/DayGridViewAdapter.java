/*
 * Supplies the fixed tiles of a daily action grid from parallel arrays of icons, titles and
 * subtitles. Which set is used depends on Settings.getCartype(): "3" selects the eight-entry
 * arrays, and any other value selects the six-entry arrays, which leave out the first two tiles.
 * getCount and getView make the same check on each call, so the two must agree for indexing to
 * stay in range.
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
import com.vellarex.gad.common.Settings;

/**
 *   每日必拍
 *
 */
public class DayGridViewAdapter extends BaseAdapter{

	private Context mContext = null;
	
	/**
	 * imageId, name and nameinfo are parallel arrays: index i in each describes the same tile, so
	 * all three must keep the same length and order.
	 */
	private int[] imageId = {
			R.drawable.icon_day_qrcode,
			R.drawable.icon_day_customer,
			R.drawable.icon_day_carad,
			R.drawable.icon_day_resource,
			R.drawable.icon_day_wexin,
			R.drawable.icon_day_wexincirle,
			R.drawable.icon_day_carphoto,
			R.drawable.icon_day_seead
	};
	private String name[]={"扫描客户二维码","我的客户","车贴广告","资源位广告拍照上传",
			"分享到朋友圈","分享给微信好友","车贴照片上传","看广告抢红包"};
	private String nameinfo[]={"快速扫码分享","查看我的客户资源","了解我的车贴广告信息",
			"让更多人知道我的资源","快速让朋友们发现","快速让好朋友知道","快速上传您的车贴照片","观看逛获得意外红包惊喜"};
	
	/**
	 * The reduced set, used when the car type is not "3"; its icons and titles match the last six
	 * entries of the full set.
	 */
	private int[] imageId1 = {
			R.drawable.icon_day_carad,
			R.drawable.icon_day_resource,
			R.drawable.icon_day_wexin,
			R.drawable.icon_day_wexincirle,
			R.drawable.icon_day_carphoto,
			R.drawable.icon_day_seead
	};
	private String name1[]={"车贴广告","资源位广告拍照上传",
			"分享到朋友圈","分享给微信好友","车贴照片上传","看广告抢红包"};
	private String nameinfo1[]={"了解我的车贴广告信息","让更多人知道我的资源",
			"快速让朋友们发现","快速让好朋友知道","快速上传您的车贴照片","观看广告得意外红包惊喜"};
	public DayGridViewAdapter(Context mContext) {
		this.mContext=mContext;
	}

	@Override
	public int getCount() {
		if(!Settings.getCartype().equals("3")){
			return imageId1.length;
		}else{
			return imageId.length;
		}
	}

	@Override
	public Object getItem(int position) {
		// Items carry no object of their own, so the position itself is returned.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder=null;
		if (convertView==null) {
			holder=new ViewHolder();
			convertView=LayoutInflater.from(mContext).inflate(R.layout.item_gridview_day, null);
			holder.tv_name=(TextView) convertView.findViewById(R.id.tv_name);
			holder.iv_icon=(ImageView) convertView.findViewById(R.id.iv_icon);
			holder.tv_nameinfo=(TextView) convertView.findViewById(R.id.tv_nameinfo);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		
		// This is the same car-type test as in getCount, so it picks the array set whose length
		// was reported as the count.
		if(!Settings.getCartype().equals("3")) {
			holder.iv_icon.setBackgroundResource(imageId1[position]);
			holder.tv_name.setText(name1[position]);
			holder.tv_nameinfo.setText(nameinfo1[position]);
		}else{
			holder.iv_icon.setBackgroundResource(imageId[position]);
			holder.tv_name.setText(name[position]);
			holder.tv_nameinfo.setText(nameinfo[position]);
		}
		return convertView;
	}
	
	class ViewHolder{
		TextView tv_name,tv_nameinfo;
		ImageView iv_icon;
	}

}
