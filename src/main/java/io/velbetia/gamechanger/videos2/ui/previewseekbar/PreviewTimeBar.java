/*
 * A media3 time bar that listens to its own scrubbing. It passes each scrub start and move
 * position to the PreviewLoader, together with the last duration it was given. Ending a scrub
 * requests nothing, whether it was cancelled or not. Without a loader, or with previews turned
 * off, scrubbing works as on a plain DefaultTimeBar.
 */
package io.velbetia.gamechanger.videos2.ui.previewseekbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.ui.DefaultTimeBar;
import androidx.media3.ui.TimeBar;

/**
 * The player's time bar that, while the user scrubs, asks its PreviewLoader for the frame at the
 * scrub position. Previews are on until setPreviewEnabled(false), e.g. for live streams.
 */
@UnstableApi
public class PreviewTimeBar extends DefaultTimeBar implements TimeBar.OnScrubListener {

    private PreviewLoader previewLoader;
    private boolean previewEnabled = true;
    /**
     * Last value passed to setDuration, sent as the loader's max; 0 until the player sets one.
     */
    private long duration;

    public PreviewTimeBar(Context context) {
        this(context, null);
    }

    public PreviewTimeBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The bar is its own scrub listener, so no other setup is needed to get previews.
        addListener(this);
    }

    public void setPreviewLoader(PreviewLoader previewLoader) {
        this.previewLoader = previewLoader;
    }

    public void setPreviewEnabled(boolean previewEnabled) {
        this.previewEnabled = previewEnabled;
    }

    @Override
    public void setDuration(long duration) {
        super.setDuration(duration);
        this.duration = duration;
    }

    @Override
    public void onScrubStart(@NonNull TimeBar timeBar, long position) {
        loadPreview(position);
    }

    @Override
    public void onScrubMove(@NonNull TimeBar timeBar, long position) {
        loadPreview(position);
    }

    @Override
    public void onScrubStop(@NonNull TimeBar timeBar, long position, boolean canceled) {
    }

    private void loadPreview(long position) {
        // Both conditions are needed; a missing loader just skips the preview.
        if (previewEnabled && previewLoader != null) {
            previewLoader.loadPreview(position, duration);
        }
    }
}
