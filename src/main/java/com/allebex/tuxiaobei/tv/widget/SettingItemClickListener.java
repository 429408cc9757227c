/*
 * Handles clicks on settings rows, where child 1 of each row is a marker view. Play-setting rows
 * switch the stored choice and move the marker within their pair. Feedback rows send their text
 * once through SettingFragment.submitFeedback.
 */
package com.allebex.tuxiaobei.tv.widget;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allebex.tuxiaobei.tv.BaseApplication;
import com.allebex.tuxiaobei.tv.R;
import com.allebex.tuxiaobei.tv.model.AccountInfo;
import com.allebex.tuxiaobei.tv.util.CommonUtils;

class SettingItemClickListener implements reco.frame.tv.view.e {

	final SettingFragment fragment;
	
	SettingItemClickListener(SettingFragment fragment){
		this.fragment=fragment;
	}
	
	@Override
	public void a(View itemView) {
			 int id = itemView.getId();
			 if(id==R.id.id_suggest_other){
				 return;
			 }
			 
			 View imageView = ((RelativeLayout)itemView).getChildAt(1);
			 //播放设置布局
			 if(id==R.id.id_definition_standar||id==R.id.id_play_loop ||id==R.id.id_definition_hight||id==R.id.id_play_single){
				 // Only an unmarked option does anything, so clicking the current choice has no
				 // effect. imageViewId names the other option of the pair, and its marker is
				 // hidden below.
				 if(imageView.getVisibility()==View.GONE){
					//之前选中（可见）项的 id
					 int imageViewId = 0;
					 if(id==R.id.id_definition_standar){
						 BaseApplication.playSettings.setPlayDefinition(0);
						 imageViewId = R.id.id_definition_hight;
					 }
					 
					 if(id==R.id.id_definition_hight){
							 AccountInfo accountInfo = BaseApplication.getInstance().getUserManager().getUserInfo();
							 // High definition needs an account whose level is 1. Otherwise the
							 // tip is shown and nothing changes.
							 if(accountInfo==null||accountInfo.getLevel()!=1){
								 CommonUtils.showToast(fragment.context, R.string.str_vip_setting_tip);
								 return;
							 }
							 
						    BaseApplication.playSettings.setPlayDefinition(1);
						 	imageViewId = R.id.id_definition_standar;
					 }
					 
					if(id==R.id.id_play_loop){
						 imageViewId = R.id.id_play_single;
						 BaseApplication.playSettings.setPlayMode(0);
					 }
					 if(id==R.id.id_play_single){
						 imageViewId = R.id.id_play_loop;
						 BaseApplication.playSettings.setPlayMode(1);
					 }
					 
					 imageView.setVisibility(View.VISIBLE);
					 View previousImageView = ((RelativeLayout)fragment.itemLayout.findViewById(imageViewId)).getChildAt(1);
					 previousImageView.setVisibility(View.GONE);
				 }
			 }else{
				 // A hidden marker means the item has not been accepted yet, so the text of child
				 // 0 is sent and the marker is passed on for FeedbackCallback to show. A failed
				 // send leaves the marker hidden, which allows a retry.
				 if(imageView.getVisibility()==View.GONE){
					 TextView tv = (TextView)((RelativeLayout)itemView).getChildAt(0);
					 fragment.submitFeedback(tv.getText().toString(), imageView);
				 }else{
					 CommonUtils.showToast(fragment.context, R.string.str_submit_repeat_tip);
				 } 
			 }
		 }

}
