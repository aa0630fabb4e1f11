/*
 * Shows a grid of shortcut entries under the title text set in initData, with the back button
 * hidden. A tap starts the screen picked by the text of the tapped cell's tv_name label, not by
 * its position. The grid's contents come entirely from DayGridViewAdapter. onCreateView runs
 * initView, initListener and initData in that order, since the later two use the views found by
 * the first.
 */
package com.vellarex.gad.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.TextView;

import com.vellarex.gad.R;
import com.vellarex.gad.activity.CaptureActivity;
import com.vellarex.gad.activity.CarAdPhotoActivity;
import com.vellarex.gad.activity.CustomerActivity;
import com.vellarex.gad.activity.DayOrderActivity;
import com.vellarex.gad.activity.DaySeeAdActivity;
import com.vellarex.gad.activity.DayShareActivity;
import com.vellarex.gad.activity.ResourceAdActivity;
import com.vellarex.gad.adpater.DayGridViewAdapter;

public class DayFragment extends Fragment {
	
	TextView tv_back;
	View view;
	DayGridViewAdapter gridViewAdapter;
	TextView tv_top_title;
	GridView gridview_day;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
						Bundle savedInstanceState) {
		view  = inflater.inflate(R.layout.fragment_day, container, false);
		initView();
		initListener();
		initData();
		return view;
	}
	
	public void initView(){
		tv_back = (TextView)view.findViewById(R.id.tv_back);
		// Hidden here because nothing in this screen handles the back button.
		tv_back.setVisibility(View.GONE);
		tv_top_title = (TextView)view.findViewById(R.id.tv_top_title);
		gridview_day = (GridView)view.findViewById(R.id.gridview_day);
	}
	
	public void initListener(){
		/**
		 * 按条目名称跳转到对应页面
		 */
		gridview_day.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				Intent intent = new Intent();
				// Routing depends on each cell's label text matching one of the literals below
				// exactly. Any other label falls through every branch and the tap does nothing.
				TextView tv_name = (TextView)itemView.findViewById(R.id.tv_name);
				if(tv_name.getText().equals("扫描客户二维码")){
					intent.setClass(getActivity(), CaptureActivity.class);
					startActivity(intent);
				}else if(tv_name.getText().equals("我的客户")){
					intent.setClass(getActivity(), CustomerActivity.class);
					startActivity(intent);
				}else if(tv_name.getText().equals("车贴广告")){
					intent.setClass(getActivity(), DayOrderActivity.class);
					startActivity(intent);
				}else if(tv_name.getText().equals("资源位广告拍照上传")){
					intent.setClass(getActivity(), ResourceAdActivity.class);
					startActivity(intent);
				}else if(tv_name.getText().equals("分享到朋友圈")){
					intent.setClass(getActivity(), DayShareActivity.class);
					// Both share entries open DayShareActivity and differ only in the "flag"
					// extra, "1" or "2", which that activity receives to tell them apart.
					intent.putExtra("flag", "1");
					startActivity(intent);
				}else if(tv_name.getText().equals("分享给微信好友")){
					intent.setClass(getActivity(), DayShareActivity.class);
					intent.putExtra("flag", "2");
					startActivity(intent);
				}else if(tv_name.getText().equals("车贴照片上传")){
					intent.setClass(getActivity(), CarAdPhotoActivity.class);
					startActivity(intent);
				}else if(tv_name.getText().equals("看广告抢红包")){
					intent.setClass(getActivity(), DaySeeAdActivity.class);
					startActivity(intent);
				}
			}
		});
		
	}
	
	public void initData(){
		tv_top_title.setText("日常");
		// The adapter is built from the activity alone, so the set of entries and their labels is
		// decided inside DayGridViewAdapter.
		gridViewAdapter = new DayGridViewAdapter(getActivity());
		gridview_day.setAdapter(gridViewAdapter);
	}


}
