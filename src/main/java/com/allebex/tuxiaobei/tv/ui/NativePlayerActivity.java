/*
 * Plays a playlist passed by intent and drives its UI work through NativePlayerHandler messages.
 * playAt selects an index, and playVideo records history and the favourite state and bumps
 * playSequence. requestPlayUrl then tags the request with that number for PlayUrlCallback.
 * startPlayback sends message 0 and schedules message 8 ten seconds later. The MediaPlayer
 * callbacks start progress ticks, advance by play mode or show an error tip. Message 1 is the
 * progress tick, and it is managed only through setProgressUpdating.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.allebex.tuxiaobei.tv.BaseActivity;
import com.allebex.tuxiaobei.tv.R;
import com.allebex.tuxiaobei.tv.db.DatabaseManager;
import com.allebex.tuxiaobei.tv.model.GoodsDetail;
import com.allebex.tuxiaobei.tv.util.CommonUtils;
import com.allebex.tuxiaobei.tv.util.HttpClientHolder;
import com.allebex.tuxiaobei.tv.widget.TVListView;
import com.allebex.tuxiaobei.tv.widget.adapter.PlayerListAdapter;
import com.allebex.tuxiaobei.tv.widget.video.PlayMode;
import com.allebex.tuxiaobei.tv.widget.video.PlayerControlView;
import com.allebex.tuxiaobei.tv.widget.video.VideoView;

import java.util.ArrayList;

/**
 * The player for legacy systems (BaseApplication.legacyOs): the same playlist flow as
 * PlayerActivity, with the buttons in PlayerControlView. Only the newest play-URL request
 * (playSequence) is applied.
 */
public class NativePlayerActivity extends BaseActivity implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener {

    Context context;
    VideoView videoView;
    PlayerControlView controlView;
    View playerLoading;
    View videoLoading;
    ImageView playButton;
    SeekBar seekBar;
    TextView currentTimeView;
    TextView totalTimeView;
    ImageView favouriteIcon;
    ListView listView;
    PlayerListAdapter listAdapter;

    /**
     * Raw lists of GoodsDetail read from the intent. favoritesList is filled only when the screen
     * was opened from favourites, and finish returns it.
     */
    ArrayList playlist;
    ArrayList favoritesList;
    boolean fromFavorites;
    int currentPosition;
    GoodsDetail currentItem;
    boolean isFavourite;
    String videoUrl;
    /**
     * Incremented before every play-URL request and passed to PlayUrlCallback; a reply carrying an
     * older number belongs to a superseded request.
     */
    int playSequence;
    /**
     * True between the buffering-start and buffering-end info events.
     */
    boolean buffering;
    NativePlayerHandler handler;

    public VideoView getVideoView() {
        return videoView;
    }

    /**
     * listAdapter must already exist, since message 4 builds it; a position outside the playlist
     * throws from get.
     */
    final void playAt(int position) {
        currentPosition = position;
        listAdapter.setSelectedPosition(position);
        listAdapter.notifyDataSetChanged();
        playVideo((GoodsDetail) playlist.get(position));
    }

    /**
     * Plays the given item from its start.
     */
    final void playVideo(GoodsDetail item) {
        currentItem = item;
        // Stops the previous video and cancels pending progress ticks before the new request goes
        // out.
        videoView.stopPlayback();
        setProgressUpdating(false);
        isFavourite = DatabaseManager.getInstance(context).exists("favorites_info", item.getVideoId());
        // isFavourite is set before message 7 is sent, so its handling sees the new item's value.
        handler.sendEmptyMessage(7);
        PlayerActivity.saveHistory(context, item);
        playSequence++;
        // A new item uses the control view's current definition and starts from the beginning,
        // since resume is false.
        requestPlayUrl(controlView.definition, false);
    }

    public void playNext() {
        // Example: with 5 items in loop mode, position 4 goes to 0, and playPrevious from 0 goes
        // to (0 - 1 + 5) % 5 = 4.
        playAt(PlayerActivity.getNextIndex(currentPosition, playlist.size(), controlView.playMode));
    }

    public void playPrevious() {
        playAt(PlayerActivity.getPrevIndex(currentPosition, playlist.size(), controlView.playMode));
    }

    /**
     * Asks again for the current item at another definition and goes on from the same spot.
     */
    public void retryCurrent(int definition) {
        // The bump makes any reply still pending for the previous request stale.
        playSequence++;
        requestPlayUrl(definition, true);
    }

    public void setProgressUpdating(boolean updating) {
        // Removing first keeps at most one message 1 queued, so repeated calls never stack ticks.
        handler.removeMessages(1);
        if (updating) {
            handler.sendEmptyMessage(1);
        }
    }

    private void requestPlayUrl(int definition, boolean resumePlayback) {
        String url = PlayerActivity.PLAY_URL + "?id=" + currentItem.getVideoId() + "&definition=" + definition;
        HttpClientHolder.getClient().a(com.a.a.d.b.d.GET, url, null,
                new PlayUrlCallback(this, playSequence, resumePlayback));
    }

    final void startPlayback() {
        // Message 8 is rescheduled rather than added, so only the latest start's ten-second timer
        // stays pending.
        handler.sendEmptyMessage(0);
        handler.removeMessages(8);
        handler.sendEmptyMessageDelayed(8, 10000);
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Progress ticks begin only once the player is prepared.
        handler.sendEmptyMessage(9);
        setProgressUpdating(true);
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        setProgressUpdating(false);
        // In SINGLE mode message 6 handles the end; every other mode advances through playNext.
        if (controlView.playMode == PlayMode.SINGLE) {
            handler.sendEmptyMessage(6);
        } else {
            playNext();
        }
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        setProgressUpdating(false);
        CommonUtils.showTip(context, R.string.str_load_data_fail);
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            buffering = true;
            videoLoading.setVisibility(View.VISIBLE);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            buffering = false;
            videoLoading.setVisibility(View.GONE);
        }
        // False reports the info as unhandled; only the two buffering codes are acted on.
        return false;
    }

    @Override
    protected void initView() {
        videoView = (VideoView) findViewById(R.id.id_video_view);
        playerLoading = findViewById(R.id.id_player_loading);
        videoLoading = findViewById(R.id.id_video_loading);
        playButton = (ImageView) findViewById(R.id.id_play_icon);
        seekBar = (SeekBar) findViewById(R.id.id_seekbar);
        currentTimeView = (TextView) findViewById(R.id.id_current_time);
        totalTimeView = (TextView) findViewById(R.id.id_total_time);
        favouriteIcon = (ImageView) findViewById(R.id.id_favorite);
        listView = (ListView) findViewById(R.id.id_episode_list);
    }

    @Override
    protected void initData() {
        // The views are looked up here, so initData must run after setContentView and before
        // initListener uses them.
        initView();
        // The control view is built in code and added to the id_controls container; its definition
        // and playMode fields are read elsewhere in this class.
        controlView = new PlayerControlView(this, playButton);
        ((ViewGroup) findViewById(R.id.id_controls)).addView(controlView);
        initListener();
    }

    @Override
    protected void initListener() {
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnInfoListener(this);
        seekBar.setOnSeekBarChangeListener(new SeekProgressListener(this));
        seekBar.setOnFocusChangeListener(new ForwardBackFocusListener(this));
        favouriteIcon.setOnClickListener(new FavoriteClickListener(this));
        listView.setOnItemClickListener(new EpisodeClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_native_player);
        context = this;
        playlist = (ArrayList) getIntent().getSerializableExtra("playlist");
        currentPosition = getIntent().getIntExtra("currPosition", 0);
        fromFavorites = getIntent().getBooleanExtra("favorites_activity", false);
        if (fromFavorites) {
            // A separate copy, so changes to favoritesList leave playlist as it was passed in.
            favoritesList = new ArrayList(playlist);
        }
        handler = new NativePlayerHandler(this);
        initData();
        if (getIntent().hasExtra("subject_id")) {
            ((TVListView) listView).setSubjectId(getIntent().getIntExtra("subject_id", 0));
        }
        // Message 4 needs the list's height: it builds the list, then plays currentPosition.
        listView.post(new NativeEpisodeListSetupTask(this));
    }

    /**
     * Any key but back shows the controls; message 3 hides them five seconds after the last one.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            controlView.setVisibility(View.VISIBLE);
            handler.removeMessages(3);
            handler.sendEmptyMessageDelayed(3, 5000);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        // Only callers from favourites get a result with data.
        if (fromFavorites) {
            Intent data = new Intent();
            data.putExtra("favoritesList", favoritesList);
            setResult(RESULT_OK, data);
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Pending messages are dropped first, so none of them runs against the stopped player.
        handler.removeCallbacksAndMessages(null);
        videoView.stopPlayback();
        super.onDestroy();
    }
}
