/*
 * Builds one settings page from the layout id and total width given to newInstance: it sizes the
 * rows, marks the saved choice and sends child clicks to SettingItemClickListener. On the feedback
 * layout, adjustItemWidths also fills feedbackUrl and deviceInfo. submitFeedback later sends those
 * with a FeedbackCallback, so it depends on onCreateView having run. context comes from the
 * activity in onCreate and is used for toasts.
 */
package com.allebex.tuxiaobei.tv.widget;

import android.text.TextUtils;
import android.view.View;

import com.allebex.tuxiaobei.tv.R;
import com.allebex.tuxiaobei.tv.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class FeedbackCallback extends com.a.a.d.a.d<String> {

	final SettingFragment fragment;
	final View itemView;
	
	FeedbackCallback(SettingFragment fragment, View itemView){
		this.fragment = fragment;
		this.itemView = itemView;
	}
	
	@Override
	public void a(com.a.a.c.b err, String arg1) {
		// When err.a() returns 0 the no-connection message is shown; any other value gets the
		// generic failure message.
		if(err.a()==0){
			 CommonUtils.showToast(fragment.context, R.string.network_noconnect);
		}else{
			CommonUtils.showToast(fragment.context, R.string.commit_fail);
		 }
	}

	@Override
	public void a(com.a.a.d.h<String> response) {
		String result = response.a;
		if(!TextUtils.isEmpty(result)){
			try {
				JSONObject jsonObject;
				jsonObject = new JSONObject(result);
				// getInt throws JSONException when "code" is missing or not a number, so that also
				// ends in the failure toast. Only code 0 counts, so {"code":1} leaves the marker
				// hidden and the item can be sent again.
				int code = jsonObject.getInt("code");
				
				if(0==code){
					itemView.setVisibility(View.VISIBLE);

					CommonUtils.showToast(fragment.context, R.string.commit_success);
				}else{
					CommonUtils.showToast(fragment.context, R.string.commit_fail);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				
				CommonUtils.showToast(fragment.context, R.string.commit_fail);
			}
		}else{
			CommonUtils.showToast(fragment.context, R.string.commit_fail);
		}
	}
}
