/*
 * Runs a media3 ExoPlayer inside a service. A start command with a "media" URL replaces any
 * current player with one that plays as soon as it is ready. A bound client then drives it through
 * playMedia, pauseMedia and stopMedia. The paused flag links pauseMedia to onIsPlayingChanged, so
 * playback that starts after a pause is reported as Resume rather than Play.
 */
package io.velbetia.gamechanger.helpers;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import com.mux.player.media.MediaItems;

/**
 * Plays the live audio stream whose URL arrives in the "media" extra, through a media3 player.
 * When the "AUDIO_PLAYBACK_ID" extra names a Mux playback id, the stream is that id's (with the
 * URL's "token" parameter as its playback token). MainActivity binds to it (LocalBinder) and
 * receives its state through a MediaControlListener.
 */
public class MediaPlayerService extends Service implements Player.Listener {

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

    /**
     * One binder for the service's life; it hands this instance to clients in the same process.
     */
    private final IBinder binder = new LocalBinder();
    /**
     * Null until a start command brings a URL, and again after releasePlayer.
     */
    private ExoPlayer player;
    private MediaControlListener mediaControlListener;
    /**
     * Set by pauseMedia, so the next start of playback reports a resume rather than a start.
     */
    private boolean paused = false;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, or one without "media", asks the service to stop. If no client is bound,
        // it is destroyed and any player is released.
        String url = intent != null ? intent.getStringExtra("media") : null;
        if (url == null) {
            Log.w(TAG, "onStartCommand: no media");
            stopSelf();
            return START_NOT_STICKY;
        }
        initPlayer(url, intent.getStringExtra("AUDIO_PLAYBACK_ID"));
        return START_NOT_STICKY;
    }

    public void setMediaControlListener(MediaControlListener listener) {
        this.mediaControlListener = listener;
    }

    private void initPlayer(String url, String playbackId) {
        // Releasing first means a second start command swaps streams rather than playing two at
        // once.
        releasePlayer();
        paused = false;
        // Passing true lets the player manage audio focus, and the noisy setting pauses it when,
        // for example, headphones are unplugged. Neither pause goes through pauseMedia, so paused
        // stays false and the next start reports Play.
        player = new ExoPlayer.Builder(this)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(C.USAGE_MEDIA)
                        .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
                        .build(), true)
                .setHandleAudioBecomingNoisy(true)
                .build();
        player.addListener(this);
        // The token is read from url's query string; if it has no token parameter, null is passed.
        MediaItem item = playbackId != null
                ? MediaItems.INSTANCE.builderFromMuxPlaybackId(playbackId, "mux.com", Uri.parse(url).getQueryParameter("token")).build()
                : MediaItem.fromUri(url);
        player.setMediaItem(item);
        player.prepare();
        player.setPlayWhenReady(true);
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        // Only changes into playing are reported here; leaving playing is reported by pauseMedia,
        // stopMedia or onPlayerError.
        if (!isPlaying || mediaControlListener == null) return;
        if (paused) mediaControlListener.Resume();
        else mediaControlListener.Play();
        paused = false;
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        // The end of the stream goes through stopMedia, so the listener hears Stop.
        if (playbackState == Player.STATE_ENDED) stopMedia();
    }

    @Override
    public void onPlayerError(@NonNull PlaybackException error) {
        Log.e(TAG, "onPlayerError", error);
        if (mediaControlListener != null) mediaControlListener.Error();
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void playMedia() {
        if (player == null || player.isPlaying()) return;
        // a stopped player is prepared again before it plays
        if (player.getPlaybackState() == Player.STATE_IDLE) player.prepare();
        player.play();
    }

    public void pauseMedia() {
        if (player == null || !player.isPlaying()) return;
        player.pause();
        // Set only after an actual pause, since the guard above returns early when nothing is
        // playing.
        paused = true;
        if (mediaControlListener != null) mediaControlListener.Pause();
    }

    public void stopMedia() {
        if (player == null) return;
        // stop keeps the media item but returns the player to idle, which is why playMedia
        // prepares again.
        player.stop();
        paused = false;
        if (mediaControlListener != null) mediaControlListener.Stop();
    }

    private void releasePlayer() {
        if (player != null) {
            // The listener is removed first, so a discarded player sends no further callbacks to
            // this service.
            player.removeListener(this);
            player.release();
            player = null;
        }
    }

    @Override
    public void onDestroy() {
        releasePlayer();
        super.onDestroy();
    }
}
