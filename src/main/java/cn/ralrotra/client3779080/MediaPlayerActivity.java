package cn.ralrotra.client3779080;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import unnamed.FinishClickListener;
import unnamed.MediaPreparedListener;
import unnamed.MediaSeekBarListener;
import unnamed.PlayPauseListener;

/** Plays the media at the Intent's address, with play/pause, a seek bar and the time, updated each second. */
public class MediaPlayerActivity extends Activity {
    private final Handler handler = new Handler();
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    private MediaPlayer mediaPlayer;
    private View loadingView;
    private TextView timeText;
    private TextView titleText;
    private ImageView playButton;
    private SeekBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.media_player);
        loadingView = findViewById(R.id.media_loading);
        timeText = (TextView) findViewById(R.id.media_time);
        titleText = (TextView) findViewById(R.id.media_title);
        playButton = (ImageView) findViewById(R.id.media_play);
        playButton.setOnClickListener(new PlayPauseListener(this));
        progressBar = (SeekBar) findViewById(R.id.media_seek);
        progressBar.setOnSeekBarChangeListener(new MediaSeekBarListener(this));
        findViewById(R.id.media_close).setOnClickListener(new FinishClickListener(this));
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPreparedListener(this));
        try {
            mediaPlayer.setDataSource(getIntent().getDataString());
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        scheduler.shutdownNow();
        mediaPlayer.release();
        super.onDestroy();
    }

    /** Minutes and seconds, e.g. 83000 ms gives "01:23". */
    public static String formatTime(int millis) {
        return String.format("%02d:%02d", millis / 60000, millis / 1000 % 60);
    }

    public static Handler getHandler(MediaPlayerActivity activity) {
        return activity.handler;
    }

    public static View getLoadingView(MediaPlayerActivity activity) {
        return activity.loadingView;
    }

    public static MediaPlayer getMediaPlayer(MediaPlayerActivity activity) {
        return activity.mediaPlayer;
    }

    public static ImageView getPlayButton(MediaPlayerActivity activity) {
        return activity.playButton;
    }

    public static SeekBar getProgressBar(MediaPlayerActivity activity) {
        return activity.progressBar;
    }

    public static ScheduledExecutorService getScheduler(MediaPlayerActivity activity) {
        return activity.scheduler;
    }

    public static TextView getTimeText(MediaPlayerActivity activity) {
        return activity.timeText;
    }

    public static TextView getTitleText(MediaPlayerActivity activity) {
        return activity.titleText;
    }
}
