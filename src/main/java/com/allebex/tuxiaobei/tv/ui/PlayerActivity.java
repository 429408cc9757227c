/*
 * Plays the passed playlist through two handlers on the main looper: uiHandler (PlayerHandler) for
 * view and timing messages, and playbackHandler for loading a URL into VideoView. playAt sends
 * message 2. playItemAt and playVideo record history and the favourite state, then request the URL
 * tagged with playSequence. startPlayback marks the player idle, wakes any waiter on
 * completionLock and sends playbackHandler message 0. playerState moves between IDLE, PREPARING
 * and PREPARED, and changes to IDLE happen under completionLock. Definition and play mode are read
 * once from BaseApplication.playSettings.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.allebex.tuxiaobei.tv.BaseActivity;
import com.allebex.tuxiaobei.tv.BaseApplication;
import com.allebex.tuxiaobei.tv.R;
import com.allebex.tuxiaobei.tv.db.DatabaseManager;
import com.allebex.tuxiaobei.tv.model.GoodsDetail;
import com.allebex.tuxiaobei.tv.util.HttpClientHolder;
import com.allebex.tuxiaobei.tv.widget.TVListView;
import com.allebex.tuxiaobei.tv.widget.adapter.PlayerListAdapter;
import com.allebex.tuxiaobei.tv.widget.video.OnNetworkListener;
import com.allebex.tuxiaobei.tv.widget.video.PlayMode;
import com.allebex.tuxiaobei.tv.widget.video.VideoView;

import java.util.ArrayList;
import java.util.Random;

/**
 * Plays the playlist from currPosition through VideoView. Each item asks the backend for its play
 * URL; only the newest request (playSequence) is applied.
 */
public class PlayerActivity extends BaseActivity implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, OnNetworkListener {

    /**
     * Each request appends the id and definition query values to this base, and
     * NativePlayerActivity builds its requests from it too.
     */
    static final String PLAY_URL = "http://api.kidsvideo.example/tv/videos/play-url";

    Context context;
    VideoView videoView;
    TextView titleView;
    TextView currentTimeView;
    TextView totalTimeView;
    SeekBar progressBar;
    ImageView playIconView;
    ImageView playPauseButton;
    ImageView playModeView;
    ImageView favoriteView;
    Button definitionButton;
    View controlsLayout;
    ListView episodeList;
    PlayerListAdapter episodeAdapter;
    PopupWindow definitionPopup;
    AlertDialog vipDialog;
    private AlphaAnimation hideAnimation;

    ArrayList playlist;
    ArrayList favoritesList;
    boolean fromFavorites;
    int currentIndex;
    GoodsDetail currentItem;
    boolean isFavorite;
    String videoUrl;
    /**
     * Sent as the definition query value; initData shows 0 as standard and any other value as
     * high.
     */
    int definition;
    PlayMode playMode;
    /**
     * Bumped by playVideo for each item; the number travels with the request so older replies can
     * be told apart.
     */
    int playSequence;
    /**
     * A position in ms that PlaybackHandler seeks to once, after which it resets to 0.
     */
    int savedPosition;
    /**
     * Buffered length in ms from onCacheUpdate, reset to 0 for each new item.
     */
    long bufferedPosition;
    /**
     * Set by startPlayback; onCompletion plays on only while it is true.
     */
    boolean autoPlay;
    /**
     * When true, the next onResume is skipped once and the flag is cleared.
     */
    boolean skipNextResume;
    /**
     * volatile because onResume reads it without the lock while the callbacks write it under
     * completionLock.
     */
    volatile PlayerState playerState = PlayerState.PLAYER_IDLE;
    final Object completionLock = new Object();

    PlayerHandler uiHandler;
    PlaybackHandler playbackHandler;

    /**
     * Plays the playlist item at index, through message 2 of the UI handler.
     */
    static void playAt(PlayerActivity activity, int index) {
        // arg1 carries the index, and arg2 is unused.
        activity.uiHandler.obtainMessage(2, index, 0).sendToTarget();
    }

    /**
     * LOOP moves on and wraps around, SINGLE stays on the current item, RANDOM picks any item.
     */
    static int getNextIndex(int current, int size, PlayMode mode) {
        // MAP gives 2 for SINGLE and 3 for RANDOM, while LOOP's 1 and an unmapped 0 both take the
        // default; size must be positive, since 0 makes nextInt throw and the modulo divide by
        // zero.
        switch (PlayModeSwitchMap.MAP[mode.ordinal()]) {
            case 2:
                return current;
            case 3:
                // RANDOM can return the current index again.
                return new Random().nextInt(size);
            default:
                // Example: current 4 of size 5 gives (4 + 1) % 5 = 0.
                return (current + 1) % size;
        }
    }

    static int getPrevIndex(int current, int size, PlayMode mode) {
        switch (PlayModeSwitchMap.MAP[mode.ordinal()]) {
            case 2:
                return current;
            case 3:
                return new Random().nextInt(size);
            default:
                // Adding size before the modulo keeps the result non-negative: current 0 of size 5
                // gives (0 - 1 + 5) % 5 = 4.
                return (current - 1 + size) % size;
        }
    }

    /**
     * Records the item in history_play: a new row the first time, else a fresh play time.
     */
    static void saveHistory(Context context, GoodsDetail item) {
        DatabaseManager db = DatabaseManager.getInstance(context);
        if (db.exists("history_play", item.getVideoId())) {
            db.updatePlayTime("history_play", item.getVideoId());
        } else {
            db.insert("history_play", item);
        }
    }

    final void playItemAt(int index) {
        currentIndex = index;
        // The adapter is created when the episode list is set up, which can come after the first
        // play request; when it is null, only the highlight is skipped.
        if (episodeAdapter != null) {
            episodeAdapter.setSelectedPosition(index);
            episodeAdapter.notifyDataSetChanged();
        }
        playVideo((GoodsDetail) playlist.get(index));
    }

    final void playVideo(GoodsDetail item) {
        currentItem = item;
        // Clears the previous item's buffered amount before the new one loads.
        bufferedPosition = 0;
        isFavorite = DatabaseManager.getInstance(context).exists("favorites_info", item.getVideoId());
        uiHandler.sendEmptyMessage(7);
        saveHistory(context, item);
        // The incremented value is the one handed to the request, so a reply for an earlier item
        // no longer matches.
        playSequence++;
        requestPlayUrl(playSequence, item.getVideoId());
    }

    final void requestPlayUrl(int sequence, int videoId) {
        String url = PLAY_URL + "?id=" + videoId + "&definition=" + definition;
        // PlayUrlRequestCallback keeps the sequence it was sent with, so it can compare it with
        // playSequence.
        HttpClientHolder.getClient().a(com.a.a.d.b.d.GET, url, null, new PlayUrlRequestCallback(this, sequence));
    }

    /**
     * The previous video is stopped by now, so the player counts as idle again.
     */
    final void startPlayback() {
        // Set for each started video, which enables onCompletion's advance.
        autoPlay = true;
        // Setting IDLE and notifying under the lock releases a PlaybackHandler still waiting on
        // the previous video before the new message 0 is queued.
        synchronized (completionLock) {
            playerState = PlayerState.PLAYER_IDLE;
            completionLock.notifyAll();
        }
        playbackHandler.sendEmptyMessage(0);
        // Only one message 8 stays queued, ten seconds after the latest start.
        uiHandler.removeMessages(8);
        uiHandler.sendEmptyMessageDelayed(8, 10000);
    }

    final void showPlayIcon() {
        playPauseButton.setImageResource(R.drawable.play_btn_style);
        // clearAnimation stops a fade that showPauseIcon may have started, so the play icon stays
        // visible.
        playIconView.clearAnimation();
        playIconView.setImageResource(R.drawable.player_player_bt);
        playIconView.setVisibility(View.VISIBLE);
    }

    final void showPauseIcon() {
        playPauseButton.setImageResource(R.drawable.pause_btn_style);
        playIconView.setImageResource(R.drawable.player_pause_bt);
        // The 500 ms fade built in initData takes the centre icon from full to zero alpha, and
        // HideAnimationListener handles its end.
        playIconView.startAnimation(hideAnimation);
    }

    final void showDefinitionPopup() {
        // Built on first use and reused afterwards.
        if (definitionPopup == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_popupwidow, null);
            // Fixed size in pixels, 138 wide and 153 high, which the placement below uses.
            definitionPopup = new PopupWindow(view, 138, 153, true);
            definitionPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.box_definition));
            definitionPopup.setAnimationStyle(R.style.PopupAnimation);
            Button high = (Button) view.findViewById(R.id.id_hight);
            Button standard = (Button) view.findViewById(R.id.id_standar);
            if (definition == 1) {
                high.setTextColor(getResources().getColor(R.color.player_yellow));
                standard.setTextColor(getResources().getColor(R.color.white));
            }
            QualityClickListener listener = new QualityClickListener(this, high, standard);
            high.setOnClickListener(listener);
            standard.setOnClickListener(listener);
        }
        int[] location = new int[2];
        definitionButton.getLocationOnScreen(location);
        // Centres the popup horizontally over the button and puts its bottom edge at the button's
        // top. Example: a button at x 500 that is 100 wide gives x = 500 - (138 - 100) / 2 = 481,
        // and y is the button's top minus 153.
        definitionPopup.showAtLocation(definitionButton, Gravity.NO_GRAVITY,
                location[0] - (definitionPopup.getWidth() - definitionButton.getWidth()) / 2,
                location[1] - definitionPopup.getHeight());
    }

    final void showVipDialog() {
        // Built on the first call and only shown again later, so the two listeners are attached
        // once.
        if (vipDialog == null) {
            vipDialog = new AlertDialog.Builder(context).create();
            vipDialog.show();
            vipDialog.setCanceledOnTouchOutside(false);
            Window window = vipDialog.getWindow();
            window.setContentView(R.layout.play_vip_tip_dialog);
            window.setWindowAnimations(R.style.dialogAnimation);
            window.setBackgroundDrawable(null);
            window.findViewById(R.id.id_ensure).setOnClickListener(new NewUserDialogClickListener(this));
            window.findViewById(R.id.id_cancel).setOnClickListener(new ResumeDialogClickListener(this));
        } else {
            vipDialog.show();
        }
    }

    /**
     * Shows the controls; message 3 hides them again five seconds after the last key.
     */
    private void showControls() {
        controlsLayout.setVisibility(View.VISIBLE);
        uiHandler.removeMessages(3);
        uiHandler.sendEmptyMessageDelayed(3, 5000);
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // PREPARED lets onResume resume the video, and message 1 is removed and sent again so only
        // one progress tick is queued.
        playerState = PlayerState.PLAYER_PREPARED;
        uiHandler.sendEmptyMessage(9);
        uiHandler.removeMessages(1);
        uiHandler.sendEmptyMessage(1);
    }

    /**
     * Plays on by play mode, unless the video was stopped on purpose (autoPlay false).
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Marking IDLE and notifying come before the autoPlay check, so a waiting load is released
        // even when nothing further plays.
        synchronized (completionLock) {
            playerState = PlayerState.PLAYER_IDLE;
            completionLock.notifyAll();
        }
        if (!autoPlay) {
            return;
        }
        if (playMode == PlayMode.SINGLE) {
            uiHandler.sendEmptyMessage(6);
        } else {
            // Goes through message 2, like the first play from onCreate, instead of calling
            // playItemAt directly.
            playAt(this, getNextIndex(currentIndex, playlist.size(), playMode));
        }
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        synchronized (completionLock) {
            playerState = PlayerState.PLAYER_IDLE;
            completionLock.notifyAll();
        }
        // arg1 carries the string resource for message 1003; returning true keeps MediaPlayer from
        // also calling onCompletion.
        uiHandler.obtainMessage(1003, R.string.str_load_data_fail, 0).sendToTarget();
        return true;
    }

    /**
     * The buffered share of the duration, on the progress bar's scale (ms).
     */
    @Override
    public void onCacheUpdate(int bufferPercentage) {
        // The cast to long before multiplying keeps duration times percentage from overflowing
        // int. Example: a 600000 ms video at 40 percent gives 240000.
        bufferedPosition = (long) videoView.getDuration() * bufferPercentage / 100;
    }

    @Override
    protected void initView() {
        videoView = (VideoView) findViewById(R.id.id_video_view);
        titleView = (TextView) findViewById(R.id.id_title);
        currentTimeView = (TextView) findViewById(R.id.id_current_time);
        totalTimeView = (TextView) findViewById(R.id.id_total_time);
        progressBar = (SeekBar) findViewById(R.id.id_seekbar);
        playIconView = (ImageView) findViewById(R.id.id_play_icon);
        playPauseButton = (ImageView) findViewById(R.id.id_play_pause_btn);
        playModeView = (ImageView) findViewById(R.id.id_play_mode_iv);
        favoriteView = (ImageView) findViewById(R.id.id_favorite);
        definitionButton = (Button) findViewById(R.id.id_definition);
        controlsLayout = findViewById(R.id.id_controls);
        episodeList = (ListView) findViewById(R.id.id_episode_list);
    }

    @Override
    protected void initData() {
        initView();
        hideAnimation = new AlphaAnimation(1.0f, 0.0f);
        hideAnimation.setDuration(500);
        definitionButton.setText(definition == 0 ? R.string.str_definition_standar : R.string.str_definition_hight);
        // Only LOOP gets the loop icon; SINGLE and RANDOM both show the single icon.
        playModeView.setImageResource(playMode == PlayMode.LOOP ? R.drawable.player_loop_selector
                : R.drawable.player_single_selector);
        initListener();
    }

    @Override
    protected void initListener() {
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnNetworkListener(this);
        // hideAnimation must exist before this call, which is why initListener runs at the end of
        // initData.
        hideAnimation.setAnimationListener(new HideAnimationListener(this));
        playPauseButton.setOnClickListener(new PlayPauseClickListener(this));
        findViewById(R.id.id_previous_btn).setOnClickListener(new PreviousClickListener(this));
        findViewById(R.id.id_next_btn).setOnClickListener(new NextClickListener(this));
        findViewById(R.id.id_rewind).setOnClickListener(new RewindClickListener(this));
        playModeView.setOnClickListener(new PlayModeClickListener(this));
        favoriteView.setOnClickListener(new PlayerFavoriteClickListener(this));
        definitionButton.setOnClickListener(new DefinitionButtonClickListener(this));
        progressBar.setOnSeekBarChangeListener(new SeekBarListener(this));
        progressBar.setOnFocusChangeListener(new FocusHintListener(this));
        episodeList.setOnItemClickListener(new PlaylistItemClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        context = this;
        playlist = (ArrayList) getIntent().getSerializableExtra("playlist");
        currentIndex = getIntent().getIntExtra("currPosition", 0);
        fromFavorites = getIntent().getBooleanExtra("favorites_activity", false);
        if (fromFavorites) {
            favoritesList = new ArrayList(playlist);
        }
        // Definition and play mode are read before initData, which uses both for the button text
        // and the mode icon.
        definition = BaseApplication.playSettings.getPlayDefinition();
        playMode = PlayMode.fromIndex(BaseApplication.playSettings.getPlayMode());
        uiHandler = new PlayerHandler(this);
        playbackHandler = new PlaybackHandler(this, Looper.getMainLooper());
        initData();
        if (getIntent().hasExtra("subject_id")) {
            ((TVListView) episodeList).setSubjectId(getIntent().getIntExtra("subject_id", 0));
        }
        // The list is set up after layout through post, while playAt queues message 2 right away,
        // so the first play request can come before the adapter exists.
        episodeList.post(new EpisodeListSetupTask(this));
        playAt(this, currentIndex);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen pauses playback and shows the play icon; onResume resumes only a
        // prepared player that is not playing.
        if (videoView.isPlaying()) {
            videoView.pause();
            showPlayIcon();
        }
    }

    /**
     * Back from the user screen (skipNextResume) the video stays paused; else it plays on.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (skipNextResume) {
            skipNextResume = false;
        } else if (playerState == PlayerState.PLAYER_PREPARED && !videoView.isPlaying()) {
            videoView.resume();
            showPauseIcon();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            showControls();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Opened from favourites, the caller gets the list back as it is now.
     */
    @Override
    public void finish() {
        if (fromFavorites) {
            Intent data = new Intent();
            data.putExtra("favoritesList", favoritesList);
            setResult(RESULT_OK, data);
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Both handlers' queues are emptied before the player stops, so no queued load or update
        // runs after destroy.
        uiHandler.removeCallbacksAndMessages(null);
        playbackHandler.removeCallbacksAndMessages(null);
        videoView.stopPlayback();
        super.onDestroy();
    }
}
