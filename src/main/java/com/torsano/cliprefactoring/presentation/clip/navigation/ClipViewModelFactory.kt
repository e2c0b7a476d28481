package com.torsano.cliprefactoring.presentation.clip.navigation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torsano.cliprefactoring.domain.usecase.clip.ClipRepoHolder
import com.torsano.cliprefactoring.presentation.ClipAdsTracker
import com.torsano.data.settings.SettingsRepository
import com.torsano.domain.ads.ports.AdsPort
import com.torsano.domain.audio.AudioController
import com.torsano.domain.settings.theme.SettingsThemeGetUseCase
import com.torsano.domain.usecases.analytics.AnalyticsLogger2
import com.torsano.domain.usecases.analytics.ClipAdsAnalyticsManager
import com.torsano.ui.di.ClipsComponentImpl
import com.torsano.ui.di.compose.clips.ClipsComponent

/**
 * Builds the navigation view model from the app component reached through ClipsComponentImpl. Any
 * other ClipsComponent implementation fails the cast with a ClassCastException.
 */
internal class ClipViewModelFactory(
    private val diComponent: ClipsComponent,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored, so a ClipNavigationViewModel is always returned. The unchecked
        // cast holds only when T is that class or a supertype. Otherwise the caller gets a
        // ClassCastException.
        @Suppress("UNCHECKED_CAST")
        return ClipNavigationViewModel(
            ClipRepoHolder((diComponent as ClipsComponentImpl).appComponent.clipRepository()),
            diComponent.appComponent.globalMuteStateManagerProvider.get() as AudioController,
            SettingsThemeGetUseCase(diComponent.appComponent.settingsRepositoryProvider.get() as SettingsRepository),
            diComponent.appComponent.adsPortProvider.get() as AdsPort,
            diComponent.appComponent.playerVisibilityTrackerProvider.get() as ClipAdsTracker,
            diComponent.appComponent.clipAnalyticsManagerProvider.get() as AnalyticsLogger2,
            diComponent.appComponent.clipAdsAnalyticsManagerProvider.get() as ClipAdsAnalyticsManager,
            diComponent.appComponent.playerVisibilityTrackerProvider.get() as ClipAdsTracker
        ) as T
    }
}
