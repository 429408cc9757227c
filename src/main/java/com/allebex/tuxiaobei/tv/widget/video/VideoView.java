/*
 * A SurfaceView that owns one MediaPlayer at a time and plays one video URI on its surface.
 * playState records where the player is (error, idle, preparing, prepared, playing or paused),
 * while targetState records what callers asked for, so start and pause called before preparation
 * still leave their request behind. openVideo does nothing until both a URI and a surface holder
 * are set. Player events go to internal listener objects, and listeners set by callers are kept in
 * separate fields; onMeasure shrinks one side so the video keeps its aspect ratio.
 */
package com.allebex.tuxiaobei.tv.widget.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * 实现视频播放，播放控制由外部实现
 */
public class VideoView extends SurfaceView{
	
	/**
	 * 播放器状态：错误
	 */
	final static int PLAYER_ERROR = -1;
	
	/**
	 * 播放器状态：空闲
	 */
	private final static int PLAYER_IDLE = 0;
	
	/**
	 * 播放器状态：正在准备
	 */
	private final static int PLAYER_PREPARING = 1;
	
	/**
	 * 播放器状态：准备完成
	 */
	final static int PLAYER_PREPARED = 2;
	
	/**
	 * 播放器状态：正在播放
	 */
	final static int PLAYER_PLAYING = 3;
	
	/**
	 * 播放器状态：暂停播放
	 */
	final static int PLAYER_PAUSED = 4;
	
	/**
	 * 播放的视频URI
	 */
	private Uri videoUri;
	
	/**
	 * Tag for the warnings logged when opening a video fails.
	 */
	String logTag = "QipaoxianClient";
	
	/**
	 * Last size reported by the player; 0 until known, which onMeasure treats as no aspect limit.
	 */
	int videoWidth;
	int videoHeight;
	
	int playState = PLAYER_IDLE;
	/**
	 * Pending seek in ms, kept while the player is not ready and cleared when a seek goes straight
	 * to the player.
	 */
	int seekPosition;
	/**
	 * What callers asked for; releaseMediaPlayer(false) keeps it, so a start requested before
	 * opening is not lost.
	 */
	int targetState = PLAYER_IDLE;
	
	/**
	 * Cached length in ms; -1 means not read yet.
	 */
	private int duration;

	SurfaceHolder surfaceHolder = null;
	MediaPlayer mediaPlayer = null;

	/**
	 * Last buffering percentage; reset to 0 for each video opened.
	 */
	int bufferPercentage;
	MediaPlayer.OnVideoSizeChangedListener videoSizeListener = new VideoSizeListener(this);

	MediaPlayer.OnPreparedListener internalPreparedListener = new InternalPreparedListener(this);
	MediaPlayer.OnPreparedListener userPreparedListener;
	private MediaPlayer.OnCompletionListener internalCompletionListener = new InternalCompletionListener(this);
	MediaPlayer.OnCompletionListener userCompletionListener;
	private MediaPlayer.OnErrorListener internalErrorListener = new InternalErrorListener(this);
	MediaPlayer.OnErrorListener userErrorListener;

	/**
	 * Attached directly to each new player in openVideo, so setting it takes effect only at the
	 * next open.
	 */
	private MediaPlayer.OnInfoListener userInfoListener;
	private MediaPlayer.OnBufferingUpdateListener bufferingUpdateListener = new BufferingUpdateListener(this);
	
	OnNetworkListener networkListener;
	/**
	 * While true, buffering updates are passed on to the network listener.
	 */
	boolean cacheInfoShown;
	
	public VideoView(Context context) {
		super(context);
		initVideoView();
	}

	public VideoView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		initVideoView();
	}

	public VideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initVideoView();
	}
	
	/*
	 * release the media player in any state
	 */
	void releaseMediaPlayer(boolean cleartargetstate) {
		if (mediaPlayer != null) {
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
			playState = PLAYER_IDLE;
			// openVideo passes false to keep a pending request across reopening; stopPlayback
			// clears both states on its own.
			if (cleartargetstate) {
				targetState = PLAYER_IDLE;
			}
		}
	}

	/**
	 * Field initializers run before the constructor body, so this is already set when
	 * initVideoView registers it.
	 */
	SurfaceHolder.Callback surfaceCallback = new SurfaceCallback(this);

	@SuppressLint("NewApi")
	private void initVideoView() {
		videoWidth = 0;
		videoHeight = 0;
		getHolder().addCallback(surfaceCallback);
		// Older platforms need this type for video surfaces; newer ones ignore it and choose the
		// type themselves.
		getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		setFocusable(true);
		setFocusableInTouchMode(true);
		requestFocus();
		playState = PLAYER_IDLE;
		targetState = PLAYER_IDLE;
	}

	final void openVideo() {
		// Returns quietly while either piece is missing; another call is needed once it is set.
		if (videoUri == null || surfaceHolder == null) {
			return;
		}
		// ask the music service to pause before video playback
		Intent intent = new Intent("com.android.music.musicservicecommand");  
		intent.putExtra("command", "pause");  
		getContext().sendBroadcast(intent);
		// Drops any earlier player but keeps targetState, so a start requested before this open
		// still stands.
		releaseMediaPlayer(false);
		try {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setOnPreparedListener(internalPreparedListener);
			mediaPlayer.setOnVideoSizeChangedListener(videoSizeListener);
			mediaPlayer.setOnCompletionListener(internalCompletionListener);
			mediaPlayer.setOnErrorListener(internalErrorListener);
			mediaPlayer.setOnBufferingUpdateListener(bufferingUpdateListener);

			// The caller's info listener goes onto the player directly, unlike the other events,
			// which pass through internal listeners.
			mediaPlayer.setOnInfoListener(userInfoListener);

			// -1 makes getDuration read the length again from the new player.
			duration = -1;
			bufferPercentage = 0;
			mediaPlayer.setDataSource(getContext(), videoUri);

			mediaPlayer.setDisplay(surfaceHolder);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setScreenOnWhilePlaying(true);
			mediaPlayer.prepareAsync();
			// Stays preparing until the internal prepared listener runs; until then
			// isInPlaybackState is false, so start, pause and seekTo only record their request.
			playState = PLAYER_PREPARING;
		} catch (IOException ex) {
			Log.w(logTag, "Unable to open content: " + videoUri, ex);
			playState = PLAYER_ERROR;
			targetState = PLAYER_ERROR;
			// Reports the failure through the same error listener the player uses, so callers see
			// a single error path.
			internalErrorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
			return;
		} catch (IllegalArgumentException ex) {
			Log.w(logTag, "Unable to open content: " + videoUri, ex);
			playState = PLAYER_ERROR;
			targetState = PLAYER_ERROR;
			internalErrorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
			return;
		}
	}

	/**
	 * True only in the prepared, playing and paused states.
	 */
	public boolean isInPlaybackState() {
		return (mediaPlayer != null && playState != PLAYER_ERROR
			&& playState != PLAYER_IDLE && playState != PLAYER_PREPARING );
	}

	/**
	 * Unlike releaseMediaPlayer, this calls stop first and always clears the target state.
	 */
	public void stopPlayback() {
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
			playState = PLAYER_IDLE;
			targetState = PLAYER_IDLE;
		}
	}

	public void seekTo(int msec) {
		// Before preparation the target is stored in seekPosition; a direct seek clears any stored
		// one.
		if (isInPlaybackState()) {
			mediaPlayer.seekTo(msec);
			seekPosition = 0;
		} else {
			seekPosition = msec;
		}
	}

	public void setVideoUri(Uri uri,int position) {
		videoUri = uri;
		// Non-positive positions mean starting from the beginning, e.g. -5 becomes 0.
		if (position > 0) {
			seekPosition = position;
		} else {
			seekPosition = 0;
		}
		openVideo();
		requestLayout();
		invalidate();
	}
	
	public void setVideoPath(String videoPath) {
		setVideoUri(Uri.parse(videoPath),0);
	}
	
	public void setVideoPath(String videoPath,int position) {
		setVideoUri(Uri.parse(videoPath),position);
	}
	
	public void start() {
		if (isInPlaybackState()) {
			mediaPlayer.start();
			playState = PLAYER_PLAYING;
		}
		// Recorded even when the player is not ready, so the request is remembered while it
		// prepares.
		targetState = PLAYER_PLAYING;
	}

	/**
	 * Starts again after a pause. A player released in the meantime is opened again first.
	 */
	public void resume() {
		// A stopped or released player is null; openVideo builds a new one and start then only
		// records the target until it is prepared.
		if (mediaPlayer == null) {
			openVideo();
		}
		start();
	}

	public void showCacheInfo(boolean show) {
		cacheInfoShown = show;
	}

	public void pause() {
		if (isInPlaybackState()) {
			// Only a playing player is paused; otherwise just the target changes.
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.pause();
				playState = PLAYER_PAUSED;
			}
		}
		targetState = PLAYER_PAUSED;
	}

	/**
	 * Full stop and fresh open of the same URI; seekPosition is kept, but stopPlayback clears
	 * targetState, so start must be called again.
	 */
	public void reload() {
		stopPlayback();
		openVideo();
	}

	public boolean isPlaying() {
		return isInPlaybackState() && mediaPlayer.isPlaying();
	}

	public int getBufferPercentage() {
		// Gives 0 when no player exists, whatever value was last stored.
		if (mediaPlayer != null) {
			return bufferPercentage;
		}
		return 0;
	}

	public int getCurrentPosition() {
		if (isInPlaybackState()) {
			return mediaPlayer.getCurrentPosition();
		}
		return 0;
	}

	public int getDuration() {
		if (isInPlaybackState()) {
			// The first positive length is cached until the next openVideo resets it to -1.
			if (duration > 0) {
				return duration;
			}
			duration = mediaPlayer.getDuration();
			// A zero length triggers a full reload and start, but the 0 is still returned this
			// time.
			if( duration == 0 ){
				reload();
				start();
			}
			return duration;
		}
		// Outside a playback state the cache is reset and -1 is returned.
		duration = -1;
		return duration;
	}
	
	/**
	 * For playstate info of the media player
	 * 
	 * @see #PLAYER_PAUSED
	 * @see #PLAYER_PLAYING
	 */
	public int getPlayState() {
		return playState;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// getDefaultSize gives the spec size in AT_MOST and EXACTLY modes and the video size when
		// unspecified.
		int width = getDefaultSize(videoWidth, widthMeasureSpec);
		int height = getDefaultSize(videoHeight, heightMeasureSpec);
		if (videoWidth > 0 && videoHeight > 0) {
			// Compares aspect ratios by cross-multiplying: a 1920x1080 video in a 1280x1024 box
			// gives 1920*1024 > 1080*1280, so the height becomes 1080*1280/1920 = 720.
			if (videoWidth * height > videoHeight * width) {
				height = videoHeight * width / videoWidth;
			} else if (videoWidth * height < videoHeight * width) {
				// Here the box is too wide, so the width shrinks instead; equal ratios keep both
				// sides.
				width = videoWidth * height / videoHeight;
			}
		}
		setMeasuredDimension(width, height);
	}
	
	public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
		userCompletionListener = l;
	}

	public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
		userErrorListener = l;
	}
	
	public void setOnInfoListener(MediaPlayer.OnInfoListener l) {
		userInfoListener = l;
	}
	
	public void setOnNetworkListener(OnNetworkListener l) {
		networkListener = l;
	}
	
	public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
		userPreparedListener = l;
	}
	
}
