/*
 * Plays a single YouTube video whose ID comes from the VIDEO_ID intent extra. onCreate starts
 * player initialization on the layout's player view and registers this activity as the listener.
 * On success the video is loaded unless the player was restored. On failure the user sees either
 * the library's recovery dialog or a toast.
 */
package io.velbetia.gamechanger.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import io.velbetia.gamechanger.R;

public class YoutubePlayerActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    private static final String TAG = "YoutubePlayerActivity";
    private Context mContext;
    private YouTubePlayerView youTubeView;
    private String youtubeVideoID;

    // Request code used when launching the recovery dialog when the user gets an error when initializing a player
    private static final int RECOVERY_REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_player);
        mContext = getApplicationContext();

        Intent intent = getIntent();
        youtubeVideoID = intent.getStringExtra("VIDEO_ID");
        youTubeView = findViewById(R.id.youtube_view);
        youTubeView.initialize("YOUR_YOUTUBE_API_KEY", this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    // Player callbacks
    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean b) {
        // The flag is wasRestored: a restored player picks up its earlier video and position, so
        // only a fresh player loads the ID from the intent.
        if (!b) {
            youTubePlayer.loadVideo(youtubeVideoID);
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
        if (youTubeInitializationResult.isUserRecoverableError()) {
            // Errors the user can fix get the library's error dialog, and RECOVERY_REQUEST is the
            // request code its result comes back with.
            youTubeInitializationResult.getErrorDialog(this, RECOVERY_REQUEST).show();
        } else {
            Toast.makeText(this, getString(R.string.player_error), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The player view itself acts as the Provider that initialization reports on.
     */
    protected YouTubePlayer.Provider getYouTubePlayerProvider() {
        return youTubeView;
    }
}
