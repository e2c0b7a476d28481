/*
 * Picks the display label for a track or quality: the item's own label, unless the source config
 * has a labeler for the item's type that returns a non-null label. getLabel reads the default
 * label, then asks getCustomLabel, which checks audio tracks, subtitle tracks, video qualities and
 * audio qualities in that order.
 */
package com.bitmovin.player.core.drm;

import com.bitmovin.player.api.media.LabelingConfig;
import com.bitmovin.player.api.media.Quality;
import com.bitmovin.player.api.media.Track;
import com.bitmovin.player.api.media.audio.AudioTrack;
import com.bitmovin.player.api.media.audio.quality.AudioQuality;
import com.bitmovin.player.api.media.subtitle.SubtitleTrack;
import com.bitmovin.player.api.media.video.quality.VideoQuality;
import com.bitmovin.player.api.source.SourceConfig;

public class TrackLabels {
    /**
     * Only Quality and Track are accepted; any other object, including null, throws
     * IllegalArgumentException before the config is read. With a null sourceConfig the item's own
     * label is returned.
     */
    public static String getLabel(SourceConfig sourceConfig, Object item) {
        String label;
        if (item instanceof Quality) {
            label = ((Quality) item).getLabel();
        } else if (item instanceof Track) {
            label = ((Track) item).getLabel();
        } else {
            throw new IllegalArgumentException("The argument is not of the right type");
        }
        if (sourceConfig != null) {
            String customLabel = getCustomLabel(item, sourceConfig.getLabelingConfig());
            return customLabel != null ? customLabel : label;
        }
        return label;
    }

    /**
     * labelingConfig must be non-null. Example: an AudioTrack with no audio labeler fails every
     * later type check and gets null, so getLabel falls back to the track's own label.
     */
    private static String getCustomLabel(Object item, LabelingConfig labelingConfig) {
        if (!(item instanceof AudioTrack) || labelingConfig.getAudioLabeler() == null) {
            if (!(item instanceof SubtitleTrack) || labelingConfig.getSubtitleLabeler() == null) {
                if (!(item instanceof VideoQuality) || labelingConfig.getVideoQualityLabeler() == null) {
                    if ((item instanceof AudioQuality) && labelingConfig.getAudioQualityLabeler() != null) {
                        return labelingConfig.getAudioQualityLabeler().getAudioQualityLabel((AudioQuality) item);
                    }
                    return null;
                }
                return labelingConfig.getVideoQualityLabeler().getVideoQualityLabel((VideoQuality) item);
            }
            return labelingConfig.getSubtitleLabeler().getSubtitleLabel((SubtitleTrack) item);
        }
        return labelingConfig.getAudioLabeler().getAudioLabel((AudioTrack) item);
    }
}
