/*
 * Overlay of playback controls over a NativePlayerActivity's video: play/pause, previous, next, a
 * definition button with its popup, and a play-mode icon. The constructor inflates the layout,
 * reads the saved play mode and definition, fills the views and wires one shared
 * ControlClickListener to all five buttons. The listener classes of this package reach into its
 * package-private fields to drive the VideoView and the activity. A cover image fades in when
 * playback pauses and fades out, then hides, when it resumes; the VIP dialog and the definition
 * popup are each built on first use and reused afterwards.
 */
package com.allebex.tuxiaobei.tv.widget.video;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.allebex.tuxiaobei.tv.BaseApplication;
import com.allebex.tuxiaobei.tv.R;
import com.allebex.tuxiaobei.tv.ui.NativePlayerActivity;

public class PlayerControlView extends FrameLayout {

	public ImageView playPauseButton = null;
	private ImageView previousButton =null;
	private ImageView nextButton =null;
	/**
	 * 清晰度标识
	 */
	public int definition;
	/**
	 * 播放方式
	 */
	public PlayMode playMode;
	/**
	 * 清晰度按钮
	 */
	public Button definitionButton;
	/**
	 * 播放方式按钮
	 */
	ImageView playModeIcon;

	/**
	 * Created on the first showVipDialog call and reused after that.
	 */
	AlertDialog vipDialog;
	/**
	 * The constructor's context cast to the activity; building this view from any other context
	 * throws a ClassCastException.
	 */
	NativePlayerActivity playerActivity;
	/**
	 * Taken from the activity in the constructor, so the activity's video view must exist before
	 * this control is built.
	 */
	VideoView videoView;
	/**
	 * Fades the cover out over 500 ms; its listener hides the cover at the end.
	 */
	private AlphaAnimation fadeOutAnimation = null;
	/**
	 * Fades the cover in over 200 ms.
	 */
	private AlphaAnimation fadeInAnimation = null;
	/**
	 * Cover image supplied by the caller; showPlayButton and showPauseButton set its picture and
	 * fade it.
	 */
	ImageView coverView;

	/**
	 * 监听处理
	 */
	private OnClickListener clickListener = new ControlClickListener(this);

	public PlayerControlView(Context context,ImageView cover) {
		super(context);
		playerActivity = (NativePlayerActivity) context;
		videoView = playerActivity.getVideoView();
		coverView = cover;
		inflateContent();
	}

	/**
	 * Settings are read before setContent because it picks the definition label and mode icon from
	 * them, and bindListeners runs last because it needs the views found by setContent.
	 */
	private void initViews(View view) {
		playMode = PlayMode.fromIndex(BaseApplication.playSettings.getPlayMode());
		definition = BaseApplication.playSettings.getPlayDefinition();
		fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
		fadeOutAnimation.setDuration(500);
		// Without fill-after the cover returns to full opacity when the fade ends, which is why
		// FadeAnimationListener hides it.
		fadeOutAnimation.setFillAfter(false);
		fadeInAnimation = new AlphaAnimation(0f, 1f);
		fadeInAnimation.setDuration(200);
		fadeInAnimation.setFillAfter(false);
		setContent(view);
		bindListeners();
	}

	private void inflateContent(){
		// Inflated without a parent, then added so it fills this frame.
		View view = LayoutInflater.from(getContext()).inflate(R.layout.activity_player_coverlap, null);
		addView(view, new FrameLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		initViews(view);
	}
	
	private void bindListeners() {
		playPauseButton.setOnClickListener(clickListener);
		previousButton.setOnClickListener(clickListener);
		nextButton.setOnClickListener(clickListener);
		definitionButton.setOnClickListener(clickListener);
		playModeIcon.setOnClickListener(clickListener);
		// Only the fade-out gets a listener; after the fade-in the cover simply stays visible.
		fadeOutAnimation.setAnimationListener(new FadeAnimationListener(this));
	}

	/**
	 * 显示VIP提示对话框
	 */
	final void showVipDialog() {
		// The first call builds and shows the dialog with its two button listeners; later calls
		// only show the same dialog again.
		if (vipDialog == null) {
			vipDialog = new AlertDialog.Builder(getContext()).create();
			// Shown first because a dialog installs its own content when first shown, and the
			// custom layout set below must replace that.
			vipDialog.show();
			vipDialog.setCanceledOnTouchOutside(false);// 让弹出框点击弹出框外不会让它消失
			Window window = vipDialog.getWindow();
			window.setContentView(R.layout.play_vip_tip_dialog);

			window.setWindowAnimations(R.style.dialogAnimation);// 添加动画
			window.setBackgroundDrawable(null);

			Button ensure = (Button) window
					.findViewById(R.id.id_ensure);
			Button cancel = (Button) window
					.findViewById(R.id.id_cancel);
			ensure.setOnClickListener(new VipDialogOkListener(this));
			cancel.setOnClickListener(new VipDialogCancelListener(this));
		} else {
			vipDialog.show();
		}
	}

	/**
	 * 播放清晰度弹出框
	 */
	PopupWindow definitionPopup;
	/**
	 * Horizontal shift that centres the popup over the definition button, computed once when the
	 * popup is built.
	 */
	private int popupXOffset = 0;
	/**
	 * Screen position of the definition button, captured once when the popup is first built and
	 * reused for every later showing.
	 */
	private int[] popupLocation;

	/**
	 * 显示播放清晰度弹出框
	 */
	final void showDefinitionPopup() {

		// The popup, its position and its listener are set up once; later calls only show it
		// again.
		if (definitionPopup == null) {
			View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_popupwidow,
					null);
			definitionPopup = new PopupWindow(getContext());
			definitionPopup.setFocusable(true);
			definitionPopup.setTouchable(true);
			definitionPopup.setContentView(view);
			// Fixed pixel size of 138 by 153, not scaled by screen density.
			definitionPopup.setWidth(138);
			definitionPopup.setHeight(153);
			definitionPopup.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.box_definition));
			definitionPopup.setAnimationStyle(R.style.PopupAnimation);
			popupLocation = new int[2];
			definitionButton.getLocationOnScreen(popupLocation);
			// E.g. a popup 138 wide over a button 100 wide gives (138 - 100) / 2 = 19, so the
			// popup starts 19 px left of the button.
			popupXOffset = (definitionPopup.getWidth() - definitionButton
					.getWidth()) / 2;
			Button highButton = (Button) view.findViewById(R.id.id_hight);
			Button standardButton = (Button) view
					.findViewById(R.id.id_standar);
			// Only the high-definition colours are set here; otherwise both buttons keep the
			// colours from the layout.
			if (definition == 1) {
				highButton.setTextColor(playerActivity.getResources().getColor(
						R.color.player_yellow));
				standardButton.setTextColor(playerActivity.getResources().getColor(
						R.color.white));
			}
			DefinitionClickListener listener = new DefinitionClickListener(
					this, highButton, standardButton);
			highButton.setOnClickListener(listener);
			standardButton.setOnClickListener(listener);
		}
		// Placed so its bottom edge meets the top of the button: a button top at 600 gives y = 600
		// - 153 = 447.
		definitionPopup.showAtLocation(definitionButton, Gravity.NO_GRAVITY,
				popupLocation[0] - popupXOffset, popupLocation[1]
						- definitionPopup.getHeight());
		definitionPopup.update();
	}

	private void setContent(View view){
		playPauseButton = (ImageView) view.findViewById(R.id.id_play_pause_btn);
		playPauseButton.requestFocus();
		previousButton = (ImageView) view.findViewById(R.id.id_previous_btn);
		nextButton = (ImageView) view.findViewById(R.id.id_next_btn);
		definitionButton = (Button) view
				.findViewById(R.id.id_definition);
		// Looked up on this view rather than the inflated child, which works because the child was
		// added before initViews ran.
		playModeIcon = (ImageView) findViewById(R.id.id_play_mode_iv);
		// Any definition other than 0 shows the high-definition label.
		if(definition == 0 )
			definitionButton.setText(R.string.str_definition_standar);
		else
    		definitionButton.setText(R.string.str_definition_hight);
		// SINGLE and RANDOM both show the single-play icon.
		if (playMode == PlayMode.LOOP) {
			playModeIcon.setImageResource(R.drawable.player_loop_selector);
		} else {
			playModeIcon.setImageResource(R.drawable.player_single_selector);
		}
	}
	
	/**
	 * Used after playback is paused: the cover switches to the play picture and fades in.
	 */
	public void showPlayButton() {
		playPauseButton.setImageResource(R.drawable.play_btn_style);
		coverView.setImageResource(R.drawable.player_player_bt);
		// Both animations are created together in initViews, so checking one covers both.
		if( fadeInAnimation != null ){
			fadeInAnimation.cancel();
			fadeOutAnimation.cancel();
		}
		// Shown after the cancel: a cancelled fade-out ends by hiding the cover.
		coverView.setVisibility(View.VISIBLE);
		coverView.startAnimation(fadeInAnimation);
	}
	
	/**
	 * Used after playback resumes: the cover switches to the pause picture and fades out, after
	 * which FadeAnimationListener hides it.
	 */
	public void showPauseButton(){
		playPauseButton.setImageResource(R.drawable.pause_btn_style);
		coverView.setImageResource(R.drawable.player_pause_bt);
		if( fadeOutAnimation != null ){
			fadeOutAnimation.cancel();
			fadeInAnimation.cancel();
		}
		coverView.startAnimation(fadeOutAnimation);
	}
	
	/**
	 * Null until showDefinitionPopup has run once.
	 */
	public PopupWindow getPopupWindow(){
		return definitionPopup;
	}
	
}
