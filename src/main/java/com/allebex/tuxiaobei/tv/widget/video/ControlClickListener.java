/*
 * Dispatches clicks on the player control buttons by view id. Previous and next go to the
 * activity, play/pause toggles the video together with the button icon and the activity's progress
 * updates, the definition button opens its popup, and the mode icon switches between loop and
 * single play with a toast.
 */
package com.allebex.tuxiaobei.tv.widget.video;

import android.view.View;

import com.allebex.tuxiaobei.tv.R;
import com.allebex.tuxiaobei.tv.util.CommonUtils;

class ControlClickListener implements View.OnClickListener{
	final PlayerControlView owner;
	ControlClickListener(PlayerControlView view){
		owner = view;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_previous_btn:
			owner.playerActivity.playPrevious();
			break;
		case R.id.id_play_pause_btn:
			// The button icon and the progress updating follow the new state so the controls match
			// the video.
			if (owner.videoView.isPlaying()) {
				owner.videoView.pause();
				owner.showPlayButton();
				owner.playerActivity.setProgressUpdating(false);
			} else {
				owner.videoView.start();
				owner.showPauseButton();
				owner.playerActivity.setProgressUpdating(true);
			}
			break;
		case R.id.id_next_btn:
			owner.playerActivity.playNext();
			break;
		case R.id.id_definition:
			owner.showDefinitionPopup();
			break;
		case R.id.id_play_mode_iv:
			// Any mode other than LOOP, RANDOM included, switches to LOOP, so this toggle only
			// cycles between LOOP and SINGLE; the new mode is kept in owner.playMode alone.
			if (owner.playMode == PlayMode.LOOP) {
				owner.playModeIcon.setImageResource(R.drawable.player_single_selector);
				owner.playMode = PlayMode.SINGLE;
				CommonUtils.showToast(owner.getContext(), R.string.str_play_single);
			} else {
				owner.playModeIcon.setImageResource(R.drawable.player_loop_selector);
				owner.playMode = PlayMode.LOOP;
				CommonUtils.showToast(owner.getContext(), R.string.str_play_loop);
			}
			break;
		default:
			break;
		}
	}

}
