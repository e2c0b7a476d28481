package io.velbetia.gamechanger.helpers;

import android.app.Service;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import java.io.IOException;

/**
 * Plays the live audio stream whose URL arrives in the "media" extra. MainActivity binds to it
 * (LocalBinder) and receives its state through a MediaControlListener.
 */
public class MediaPlayerService extends Service implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    private static final String TAG = "MediaPlayerService";

    /**
     * Told of each change of playback state.
     */
    public interface MediaControlListener {
        void Play();

        void Pause();

        void Resume();

        void Stop();

        void Error();
    }

    public class LocalBinder extends Binder {
        public MediaPlayerService getService() {
            return MediaPlayerService.this;
        }
    }

    private final IBinder binder = new LocalBinder();
    private MediaPlayer mediaPlayer;
    private MediaControlListener mediaControlListener;
    private String mediaUrl;
    private boolean prepared = false;
    /**
     * Set by pauseMedia, so the next playMedia reports a resume rather than a start.
     */
    private boolean paused = false;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String url = intent != null ? intent.getStringExtra("media") : null;
        if (url == null) {
            Log.w(TAG, "onStartCommand: no media");
            stopSelf();
            return START_NOT_STICKY;
        }
        mediaUrl = url;
        initMediaPlayer();
        return START_NOT_STICKY;
    }

    public void setMediaControlListener(MediaControlListener listener) {
        this.mediaControlListener = listener;
    }

    private void initMediaPlayer() {
        releasePlayer();
        prepared = false;
        paused = false;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build());
        try {
            mediaPlayer.setDataSource(mediaUrl);
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            Log.e(TAG, "initMediaPlayer: " + mediaUrl, e);
            if (mediaControlListener != null) mediaControlListener.Error();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        playMedia();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        stopMedia();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.e(TAG, "onError: what=" + what + " extra=" + extra);
        prepared = false;
        if (mediaControlListener != null) mediaControlListener.Error();
        return true;
    }

    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    public void playMedia() {
        if (mediaPlayer == null || !prepared || mediaPlayer.isPlaying()) return;
        mediaPlayer.start();
        if (mediaControlListener != null) {
            if (paused) mediaControlListener.Resume();
            else mediaControlListener.Play();
        }
        paused = false;
    }

    public void pauseMedia() {
        if (mediaPlayer == null || !mediaPlayer.isPlaying()) return;
        mediaPlayer.pause();
        paused = true;
        if (mediaControlListener != null) mediaControlListener.Pause();
    }

    public void stopMedia() {
        if (mediaPlayer == null) return;
        if (prepared) mediaPlayer.stop();
        prepared = false;
        paused = false;
        if (mediaControlListener != null) mediaControlListener.Stop();
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onDestroy() {
        releasePlayer();
        super.onDestroy();
    }
}
