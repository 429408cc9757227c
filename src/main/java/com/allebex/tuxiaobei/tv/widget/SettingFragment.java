/*
 * Builds one settings page from the layout id and total width given to newInstance: it sizes the
 * rows, marks the saved choice and sends child clicks to SettingItemClickListener. On the feedback
 * layout, adjustItemWidths also fills feedbackUrl and deviceInfo. submitFeedback later sends those
 * with a FeedbackCallback, so it depends on onCreateView having run. context comes from the
 * activity in onCreate and is used for toasts.
 */
package com.allebex.tuxiaobei.tv.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.allebex.tuxiaobei.tv.BaseApplication;
import com.allebex.tuxiaobei.tv.R;
import com.allebex.tuxiaobei.tv.util.CommonUtils;
import com.allebex.tuxiaobei.tv.util.HttpClientHolder;

import java.util.ArrayList;
import java.util.List;

import reco.frame.tv.view.TvRelativeLayoutAsGroup;

public class SettingFragment extends Fragment {
	Context context;
	
	private int resourceId;
	private int width;
	
	private String feedbackUrl;
	private String deviceInfo;
	
	TvRelativeLayoutAsGroup itemLayout;
	
	private reco.frame.tv.view.e itemClickListener = new SettingItemClickListener(this);


	public static SettingFragment newInstance(int resourceId,int width) {
		Bundle args = new Bundle();
		args.putInt("fragment_resourceId", resourceId);
		args.putInt("fragment_width", width);
		SettingFragment fragment = new SettingFragment();
		fragment.setArguments(args);
		return fragment;
	}	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		readArguments();
	}
	
	private void readArguments(){
		// Kept for the toasts that FeedbackCallback and SettingItemClickListener show.
		context = getActivity();
		resourceId = getArguments().getInt("fragment_resourceId");
		width = getArguments().getInt("fragment_width");
	}	
	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container,
			Bundle savedInstanceState) {
		itemLayout = (TvRelativeLayoutAsGroup) inflater.inflate(resourceId, container, false);
		
		adjustItemWidths(itemLayout);
		
		initContent();
		return itemLayout;
	}	
	
	/**
	 * marginSum is the sum of horizontal margins, while width is the total width from
	 * the arguments. With two per row, a total of 1000 and two items with 10+10 margins gives
	 * (1000-40)/2 = 480 each. The division truncates.
	 */
	private void adjustItemWidths(RelativeLayout listView) {
		int marginSum = 0;
		//投诉与建议页面每行4项，其余每行2项
		int count = 2;
		List<RelativeLayout.LayoutParams> childParams = new ArrayList<RelativeLayout.LayoutParams>();
		// The feedback page puts four items in a row: only children 0 to 6 get the common width,
		// and only the first row's four margins go into marginSum. Other layouts collect every
		// child and sum every child's margins.
		boolean isSuggestFragment = resourceId == R.layout.fragment_setting_suggest;
		for (int i = 0; i < listView.getChildCount(); ++i) {
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) listView.getChildAt(i)
					.getLayoutParams();
			if(isSuggestFragment){
				feedbackUrl = "http://api.kidsvideo.example/tv/feedbacks/create";
				deviceInfo = CommonUtils.getDeviceInfo(context, false);
				count = 4;
				if(i<=6){
					childParams.add(lp);
				}
				if(i<=3){
					marginSum += (lp.leftMargin+lp.rightMargin);
				}
			}else{
				childParams.add(lp);
				marginSum += (lp.leftMargin+lp.rightMargin);
			}
		}
		Log.e("fuck", "width="+marginSum);
		// For the feedback page, a width of 1000 and four first-row items with 10+10 margins give
		// marginSum 80, so (1000-80)/4 = 230.
		int itemWidth = (width-marginSum)/count;
		for (int i = 0; i < childParams.size(); ++i) {
			childParams.get(i).width = itemWidth;
		}
		if(isSuggestFragment){
			//最后一项加宽为两倍
			RelativeLayout.LayoutParams lp = childParams.get(childParams.size()-1);
	        // The last collected item spans two columns: with leftMargin 10 and itemWidth 230 it
	        // becomes (10+230)*2 = 480.
	        lp.width=(lp.leftMargin+itemWidth)*2;
		}
	}

	void submitFeedback(String content, final View itemView){
 		 // The request carries the clicked item's text and the device info taken in
 		 // adjustItemWidths. itemView is passed on so the callback can show it once the reply is
 		 // accepted.
 		 com.a.a.d.f params = new com.a.a.d.f();
 		 params.b("content", content);
 		 params.b("device_info", deviceInfo);
 		 
 		 HttpClientHolder.getClient().a(
 				   com.a.a.d.b.d.POST, feedbackUrl, params, new FeedbackCallback(this, itemView));		
	}	
	
	private void initContent() {		
		Log.e("fuck", "fuck@@@@@@@@@@@@initContent()");
		
		itemLayout.setOnChildClickListener(itemClickListener);
		
		int defaultId = -1;
		if(resourceId == R.layout.fragment_setting_definition){
			//画质设置
			defaultId = BaseApplication.playSettings.getPlayDefinition();
		}else if(resourceId == R.layout.fragment_setting_play){
			//播放顺序
			defaultId = BaseApplication.playSettings.getPlayMode();
		}
		if(defaultId != -1){
			// The stored setting is also used as a child index: a definition or play mode of 0
			// marks child 0, and child 1 of that row is its marker. Other layouts keep -1 and show
			// no marker.
			View imageView = ((RelativeLayout)itemLayout.getChildAt(defaultId)).getChildAt(1);
			imageView.setVisibility(View.VISIBLE);		
		}
	}
	
}
