package io.velbetia.gamechanger.videos2.ui.previewseekbar;

/**
 * Shows the preview frame for a position while the user drags along a preview bar.
 */
public interface PreviewLoader {
    /**
     * @param currentPosition the position being dragged to, in milliseconds
     * @param max             the duration of the media, in milliseconds
     */
    void loadPreview(long currentPosition, long max);
}
