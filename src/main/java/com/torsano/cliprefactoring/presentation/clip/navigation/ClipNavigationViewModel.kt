/*
 * Groups the clip-feed, audio, theme, ads and analytics collaborators for the clip navigation
 * screens, reports clip openings, and releases the ad loader when the view model is cleared. The
 * mute-related theme flag is read from settings once, on first access, and then cached. Two
 * ClipAdsTracker parameters are injected: onCleared reads the impression count of
 * clipPlayerVisibilityTracker, while PlayerScreenClosedAction updates playerVisibilityTracker.
 */
package com.torsano.cliprefactoring.presentation.clip.navigation

import androidx.lifecycle.ViewModel
import com.torsano.cliprefactoring.domain.model.clip.ClipKey
import com.torsano.cliprefactoring.presentation.clip.tabs.ClipEvents
import com.torsano.domain.entities.OpenedReason
import com.torsano.ui.search.SearchInput
import com.torsano.cliprefactoring.domain.usecase.clip.ClipFeedRemoveByKeyUseCase
import com.torsano.cliprefactoring.presentation.ClipAdsTracker
import com.torsano.data.settings.theme.SettingsThemeMode
import com.torsano.domain.ads.ports.AdLoader
import com.torsano.domain.ads.ports.AdsPort
import com.torsano.domain.audio.AudioController
import com.torsano.domain.settings.theme.SettingsThemeGetUseCase
import com.torsano.domain.usecases.analytics.ClipAnalyticsTracker
import com.torsano.domain.usecases.analytics.ClipAdsAnalyticsManager

internal class ClipNavigationViewModel(
    val clipFeedRemoveByKeyUseCase: ClipFeedRemoveByKeyUseCase,
    val globalMuteStateManager: AudioController,
    val settingsThemeGetUseCase: SettingsThemeGetUseCase,
    val adsContextProvider: AdsPort,
    val clipPlayerVisibilityTracker: ClipAdsTracker,
    val clipAnalyticsManager: ClipAnalyticsTracker,
    val clipAdsAnalyticsManager: ClipAdsAnalyticsManager,
    val playerVisibilityTracker: ClipAdsTracker
) : ViewModel() {
    /**
     * Lazy, so settings are read on the first read of theme rather than at construction. Later
     * reads return the cached result even if the settings change.
     */
    private val themeLazy = lazy {
        val theme = settingsThemeGetUseCase.get()
        // True only when the default mute state equals RESPECT_DEVICE_SILENT_TOGGLE. A null result
        // from get() yields false.
        theme?.getDefaultMuteState() == SettingsThemeMode.RESPECT_DEVICE_SILENT_TOGGLE
    }
    val theme: Boolean
        get() = themeLazy.value

    /**
     * Reports the opening of the clip that the selection says started; the reason follows how the
     * route was reached (back to a category, or on to one).
     */
    fun trackOpened(selection: ClipSelection?, screenState: ClipListScreenState, route: ClipListRoute, searchInput: SearchInput?, clipKey: ClipKey) {
        // Returns without reporting when there is no selection or when its event is not a Started
        // event.
        val started = selection?.event as? ClipEvents.Started ?: return
        // The Backward screen state maps to CATEGORY_BACK_TAP, and every other state maps to
        // CATEGORY_LIST_TAP.
        val reason = if (screenState == ClipListScreenState.Backward) OpenedReason.CATEGORY_BACK_TAP else OpenedReason.CATEGORY_LIST_TAP
        // The started index is passed in two argument positions, alongside the route's category
        // and the clip key's type.
        clipAnalyticsManager.trackClipOpened(started.clip, started.index, reason, route.category, searchInput, clipKey.type, started.index, false, true, null)
    }

    override fun onCleared() {
        super.onCleared()
        // Releases the ad loader only when the impression count is exactly zero. The cast requires
        // the AdsPort instance to also implement AdLoader.
        if (clipPlayerVisibilityTracker.impressionCount.get() == 0) {
            (adsContextProvider as AdLoader).release(null, null)
        }
    }
}
