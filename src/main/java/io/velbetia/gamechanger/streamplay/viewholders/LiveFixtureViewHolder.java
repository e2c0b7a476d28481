/*
 * Shows one live fixture row in a RecyclerView with a title, a thumbnail and listen, watch or
 * locked buttons. bind stores the fixture and its live audio and video entries. One second later
 * it starts a Handler loop that shows the locked button once a second until setupAudioButton or
 * setupVideoButton sets its enabled flag. bind, the loop and the attach listener share mHandler,
 * and each stop clears its whole queue, so a restart begins with nothing pending. Detaching the
 * row stops the loop, and reattaching a bound row restarts it after one second.
 */
package io.velbetia.gamechanger.streamplay.viewholders;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.auth.LoginManager;
import io.velbetia.gamechanger.models.stream_play.MediaDatum;
import io.velbetia.gamechanger.models.stream_play.StreamFixture;
import io.velbetia.gamechanger.streamplay.StreamPlayAdapter;

public class LiveFixtureViewHolder extends RecyclerView.ViewHolder {

    private static final String TAG = "LiveFixtureViewHolder";

    private View view;
    private AppCompatImageView image;
    private AppCompatTextView title;
    private RelativeLayout listenButton;
    private RelativeLayout watchButton;
    private RelativeLayout lockedButton;
    private AppCompatTextView lockedButtonText;
    private View buttonSpace;

    private Context mContext;
    /**
     * Receives this row's click events; the locked button reports through StreamLocked, the media
     * buttons through StreamFixtureListen and StreamFixtureWatch.
     */
    private StreamPlayAdapter.ClickListener mCallback;

    /**
     * Written by bind and by the two setup methods, and read later by mHandlerTask and by click
     * listeners when they fire.
     */
    StreamFixture streamFixture;
    MediaDatum audioMediaData;
    MediaDatum videoMediaData;
    boolean audioEnabled;
    boolean videoEnabled;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the holder, so every
     * posted task, which touches row views, runs on that thread.
     */
    Handler mHandler = new Handler();
    boolean isRunning = false;

    /**
     * Each run either reposts itself LOCKED_INTERVAL later while no media button is enabled, or
     * ends the loop as soon as either flag is set.
     */
    Runnable mHandlerTask = new Runnable() {
        @Override
        public void run() {
            isRunning = true;

            // If neither video or audio are enabled, we need to get the auth status and display the relevant button
            if (!videoEnabled && !audioEnabled) {
                // Get auth status to work out what text to display and what action to take on click
                boolean isUserLoggedIn = LoginManager.INSTANCE.getAuthMethod(mContext).isUserLoggedIn();
                // A logged-in user is told a package is required; anyone not logged in is told to
                // log in.
                if (isUserLoggedIn) {
                    lockedButtonText.setText(mContext.getString(R.string.streaming_locked_package_required));
                } else {
                    lockedButtonText.setText(mContext.getString(R.string.streaming_locked_login_required));
                }

                // Show locked button
                lockedButton.setVisibility(View.VISIBLE);
                // setOnClickListener replaces the previous listener, so repeated ticks leave a
                // single listener on the button.
                lockedButton.setOnClickListener(view -> {
                    mCallback.StreamLocked();
                });

                // Run this again
                mHandler.postDelayed(mHandlerTask, LOCKED_INTERVAL);
            } else {
                // Clearing the handler queue is what ends the loop, since this branch does not
                // repost.
                stopRepeatingTask();
            }
        }
    };

    /**
     * One second in milliseconds, used both as the first delay and as the repeat period.
     */
    private static final int LOCKED_INTERVAL = 1000;

    public LiveFixtureViewHolder(Context mContext, View view, StreamPlayAdapter.ClickListener mCallback) {
        super(view);

        this.mContext = mContext;
        this.mCallback = mCallback;
        this.view = view;
        this.image = view.findViewById(R.id.stream_play_image);
        this.title = view.findViewById(R.id.stream_play_title);

        listenButton = view.findViewById(R.id.stream_play_listen_container);
        watchButton = view.findViewById(R.id.stream_play_watch_container);
        lockedButton = view.findViewById(R.id.stream_play_locked_container);
        lockedButtonText = view.findViewById(R.id.stream_play_locked_text);

        buttonSpace = view.findViewById(R.id.stream_play_button_space);

        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Only a bound holder restarts; stopping first keeps a second attach from queuing
                // a duplicate loop.
                if (streamFixture != null) {
                    stopRepeatingTask();
                    mHandler.postDelayed(mHandlerTask, LOCKED_INTERVAL);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Stops the once-a-second view updates while the row is off screen.
                stopRepeatingTask();
            }
        });
    }

    public void bind(StreamFixture streamFixture) {
        this.streamFixture = streamFixture;
        this.title.setText(streamFixture.getName());
        Glide
                .with(mContext)
                .load(streamFixture.getThumbnail())
                .into(image);


        // Hide all button views to start with as the button visibility depends on what media is available
        watchButton.setVisibility(View.GONE);
        listenButton.setVisibility(View.GONE);
        lockedButton.setVisibility(View.GONE);

        // Only entries flagged live count; a null media type throws at equals, and if several live
        // entries share a type the last one is kept.
        for (MediaDatum mediaDatum : streamFixture.getMediaData()) {
            if (mediaDatum.isLive()) {
                if (mediaDatum.getMediaType().equals("video")) {
                    videoMediaData = mediaDatum;
                    checkLiveMediaDataEntitlements(mediaDatum);
                }

                if (mediaDatum.getMediaType().equals("audio")) {
                    audioMediaData = mediaDatum;
                    checkLiveMediaDataEntitlements(mediaDatum);
                }
            }
        }

        /**
         * Check if anything is displaying on the locked button after a short delay.
         */
        stopRepeatingTask();
        // Stopping first drops a loop left from an earlier bind of this recycled holder; the
        // one-shot check then starts the loop itself one second later.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkLockedButton();
            }
        },LOCKED_INTERVAL);
    }

    private void checkLiveMediaDataEntitlements(MediaDatum mediaDatum) {
    }

    /**
     * Sets audioEnabled, which makes the next tick of mHandlerTask end the loop; sessionId is
     * captured by the listener and sent with the audio entry on click.
     */
    private void setupAudioButton(String sessionId) {
        audioEnabled = true;

        listenButton.setOnClickListener(view -> {
            // audioMediaData is filled only by bind finding a live audio entry; until then a click
            // does nothing.
            if (audioMediaData != null) {
                mCallback.StreamFixtureListen(streamFixture, audioMediaData, sessionId);
            }
        });
        listenButton.setVisibility(View.VISIBLE);
        lockedButton.setVisibility(View.GONE);

        // Show additional space if both buttons are available
        if (videoEnabled && audioEnabled) {
            buttonSpace.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same steps as setupAudioButton, for the watch button, videoEnabled and the live video entry.
     */
    private void setupVideoButton(String sessionId) {
        videoEnabled = true;

        watchButton.setOnClickListener(view -> {
            if (videoMediaData != null) {
                mCallback.StreamFixtureWatch(streamFixture, videoMediaData, sessionId);
            }
        });
        watchButton.setVisibility(View.VISIBLE);
        lockedButton.setVisibility(View.GONE);

        // Show additional space if both buttons are available
        if (videoEnabled && audioEnabled) {
            buttonSpace.setVisibility(View.VISIBLE);
        }
    }

    public void getKSession(Context mContext, String mediaDataId) {
        Log.d(TAG, "getKSession: HERE 1");
    }

    /**
     * Runs the task once on the calling thread; if it decides to repeat, it reposts itself through
     * mHandler.
     */
    void checkLockedButton() {
        mHandlerTask.run();
    }

    /**
     * Clears isRunning and drops any pending first check or repeat of the task.
     */
    void stopRepeatingTask() {
        isRunning = false;
        mHandler.removeCallbacksAndMessages(null);
    }

}
