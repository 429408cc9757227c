/*
 * Handles the two buttons of the definition popup, where 0 means standard and 1 means high
 * definition. Picking a new definition recolours both buttons, copies the label to the control's
 * definition button, stores the value in the play settings, closes the popup and hands the value
 * to the activity's retryCurrent. Picking the current definition only closes the popup. High
 * definition is open only to accounts of level 1; anyone else has a playing video paused and gets
 * the VIP dialog.
 */
package com.allebex.tuxiaobei.tv.widget.video;

import android.view.View;
import android.widget.Button;

import com.allebex.tuxiaobei.tv.BaseApplication;
import com.allebex.tuxiaobei.tv.R;
import com.allebex.tuxiaobei.tv.model.AccountInfo;

class DefinitionClickListener implements android.view.View.OnClickListener {

		final PlayerControlView owner;
		final Button highButton;
		final Button standardButton;
		
		DefinitionClickListener(PlayerControlView owner,Button highButton,Button standardButton){
			this.owner = owner;
			this.highButton = highButton;
			this.standardButton = standardButton;
		}
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.id_standar:
				if (owner.definition == 0) {
					owner.definitionPopup.dismiss();
					// Returns early so nothing is reloaded when the definition does not change.
					return;
				} else {
					owner.definitionButton.setText(standardButton.getText());
					highButton.setTextColor(owner.getContext().getResources().getColor(
							R.color.white));
					standardButton.setTextColor(owner.getContext().getResources().getColor(
							R.color.player_yellow));
					owner.definition = 0;
					BaseApplication.playSettings.setPlayDefinition(owner.definition);
				}
				break;
			case R.id.id_hight:
				AccountInfo info = BaseApplication.getInstance()
						.getUserManager().getUserInfo();
				// A missing account counts the same as a level other than 1.
				if (null == info || info.getLevel() != 1) {// 非付费用户
					if (owner.videoView.isPlaying()) {
						owner.videoView.pause();
						owner.showPlayButton();
						owner.playerActivity.setProgressUpdating(false);
					}
					// Returns before the shared dismiss, so the popup is not closed on this path.
					owner.showVipDialog();
					return;
				} else {
					if (owner.definition == 1) {
						owner.definitionPopup.dismiss();
						return;
					} else {
						owner.definitionButton.setText(highButton.getText());
						highButton.setTextColor(owner.getContext().getResources().getColor(
								R.color.player_yellow));
						standardButton.setTextColor(owner.getContext().getResources().getColor(
								R.color.white));
						owner.definition = 1;
						BaseApplication.playSettings.setPlayDefinition(owner.definition);
					}
				}
				break;
			default:
				break;
			}
			// Reached only after the definition actually changed; every early return skips both of
			// these steps.
			owner.definitionPopup.dismiss();
			owner.playerActivity.retryCurrent(owner.definition);
		}
	}
