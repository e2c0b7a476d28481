/*
 * Reacts to each emitted Boolean clip-audio setting from its owning ClipTabsViewModel. It pushes
 * the new value into the AudioController for AudioCategory.CLIPS and releases audio focus when
 * audio goes from enabled to disabled. Only when the value actually changed and a current clip
 * exists does it record a mute-toggle analytics event. The owner supplies all inputs: mutableState
 * for the settings theme, state for the current clip and tab, plus the trackers, clip key, search
 * input and analytics parameters. Ad clips go to the ad event tracker with the ad source, and
 * other clips go to the clip tracker with the caption flag.
 */
package com.torsano.cliprefactoring.presentation.clip.tabs;

import com.torsano.cliprefactoring.domain.model.clip.ClipKey;
import com.torsano.cliprefactoring.domain.model.clip.ClipModel;
import com.torsano.data.settings.theme.SettingsTheme;
import com.torsano.domain.audio.AudioCategory;
import com.torsano.domain.audio.AudioController;
import com.torsano.domain.entities.ads.StandardAdMetaData;
import com.torsano.domain.entities.ads.StorytellerAdResponseInfo;
import com.torsano.domain.usecases.analytics.AdEventTracker;
import com.torsano.domain.usecases.analytics.AdEventTrackerImpl;
import com.torsano.domain.usecases.analytics.ClipAnalyticsTracker;
import com.torsano.domain.usecases.analytics.ClipAnalyticsTrackerImpl;
import com.torsano.ui.common.AdIndexMapper;
import com.torsano.ui.search.SearchInput;

import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class ClipAnalyticsCollector implements FlowCollector {
    public final ClipTabsViewModel owner;

    @Override
    public final Object emit(Object obj, Continuation $completion) {
        // The emitted value must be a Boolean; any other type fails this cast with a
        // ClassCastException.
        boolean isEnabled = ((Boolean) obj).booleanValue();
        AudioController audioController = this.owner.globalMuteStateManager;
        // Read before update() below so it holds the previous setting; reading it afterwards would
        // make wasEnabled equal isEnabled, and neither change check would ever fire.
        boolean wasEnabled = audioController.isEnabled(AudioCategory.CLIPS);
        SettingsTheme settingsTheme = ((ClipTabsState) this.owner.mutableState.getValue()).settingsTheme;
        // A missing settings theme counts as both player flags being off.
        boolean flagC = settingsTheme != null ? settingsTheme.isPlayerFlagC() : false;
        SettingsTheme latestSettingsTheme = ((ClipTabsState) this.owner.mutableState.getValue()).settingsTheme;
        boolean flagE = latestSettingsTheme != null ? latestSettingsTheme.isPlayerFlagE() : false;
        audioController.update(isEnabled, AudioCategory.CLIPS, flagC, flagE);
        // Focus is abandoned only on an enabled-to-disabled transition; enabling, or repeating the
        // same value, leaves focus as it is.
        if (wasEnabled && !isEnabled) {
            this.owner.audioFocusManager.abandon();
        }
        // Repeated identical values, such as true followed by true, record no analytics event.
        if (wasEnabled != isEnabled) {
            ClipModel currentClip = ((ClipTabsState) this.owner.state.getValue()).currentClip;
            if (currentClip != null) {
                if (currentClip.isAd()) {
                    // The ad tracker must be an AdEventTrackerImpl, because it is cast before
                    // tracking.
                    AdEventTracker adEventTracker = this.owner.adsAnalyticsManager;
                    ClipModel latestClip = ((ClipTabsState) this.owner.state.getValue()).currentClip;
                    // The position comes from a fresh read of state; a null clip passes null into
                    // AdIndexMapper.map.
                    int position = AdIndexMapper.map(latestClip != null ? Integer.valueOf(latestClip.getCurrentPosition()) : null);
                    String collection = this.owner.clipKey.getCollection();
                    SearchInput searchInput = this.owner.searchInput;
                    ClipKey.Type tabType = ((ClipTabsState) this.owner.state.getValue()).currentTabType;
                    int feedTotal = this.owner.getFeedTotal();
                    boolean audioAllowed = this.owner.isAudioAllowed();
                    String lastViewedNonAdClipId = currentClip.getLastViewedNonAdClipId();
                    Map analyticsParams = this.owner.analyticsParams;
                    // Stays null unless the clip has ad metadata that carries response info.
                    String adSource = null;
                    StandardAdMetaData standardAdMetaData = currentClip.getStandardAdMetaData();
                    if (standardAdMetaData != null) {
                        StorytellerAdResponseInfo responseInfo = standardAdMetaData.responseInfo;
                        if (responseInfo != null) {
                            adSource = responseInfo.getAdSource();
                        }
                    }
                    ((AdEventTrackerImpl) adEventTracker).trackAdMuteToggled(lastViewedNonAdClipId, collection, position, currentClip, searchInput, tabType, feedTotal, audioAllowed, analyticsParams, adSource);
                } else {
                    // The clip tracker must be a ClipAnalyticsTrackerImpl because of the cast
                    // below; this branch also reports the clip's caption flag.
                    ClipAnalyticsTracker clipAnalyticsTracker = this.owner.analyticsManager;
                    ClipModel latestClip = ((ClipTabsState) this.owner.state.getValue()).currentClip;
                    int position = AdIndexMapper.map(latestClip != null ? Integer.valueOf(latestClip.getCurrentPosition()) : null);
                    String collection = this.owner.clipKey.getCollection();
                    SearchInput searchInput = this.owner.searchInput;
                    ClipKey.Type tabType = ((ClipTabsState) this.owner.state.getValue()).currentTabType;
                    int feedTotal = this.owner.getFeedTotal();
                    boolean captionEnabled = currentClip.getCaptionEnabled();
                    boolean audioAllowed = this.owner.isAudioAllowed();
                    Map analyticsParams = this.owner.analyticsParams;
                    ((ClipAnalyticsTrackerImpl) clipAnalyticsTracker).trackMuteToggled(currentClip, position, collection, searchInput, tabType, feedTotal, captionEnabled, audioAllowed, analyticsParams);
                }
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Binds the collector to one view model for its whole lifetime.
     */
    public ClipAnalyticsCollector(ClipTabsViewModel clipTabsViewModel) {
        this.owner = clipTabsViewModel;
    }
}
