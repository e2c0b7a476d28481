/*
 * Creates ClipNavigationViewModel instances for a ViewModelProvider. It pulls each dependency from
 * the app component's providers and builds the two use cases directly around its repositories.
 */
package com.torsano.cliprefactoring.presentation.clip.navigation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torsano.cliprefactoring.domain.usecase.clip.ClipFeedRemoveByKeyUseCase
import com.torsano.cliprefactoring.presentation.ClipAdsTracker
import com.torsano.data.settings.SettingsRepository
import com.torsano.domain.ads.ports.AdsPort
import com.torsano.domain.audio.AudioController
import com.torsano.domain.settings.theme.SettingsThemeGetUseCase
import com.torsano.domain.usecases.analytics.ClipAnalyticsTracker
import com.torsano.domain.usecases.analytics.ClipAdsAnalyticsManager
import com.torsano.ui.di.StorytellerComponent

/**
 * Builds the navigation view model from the app component.
 */
internal class ClipViewModelFactory(
    private val appComponent: StorytellerComponent,
) : ViewModelProvider.Factory {
    /**
     * Ignores modelClass and always builds a ClipNavigationViewModel cast to T. A caller asking
     * for any other ViewModel class receives this type anyway.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Each provider result is cast to its parameter type, in constructor order. The player
        // visibility tracker provider is queried twice, once for each ClipAdsTracker parameter.
        @Suppress("UNCHECKED_CAST")
        return ClipNavigationViewModel(
            ClipFeedRemoveByKeyUseCase(appComponent.clipRepository()),
            appComponent.audioControllerProvider.get() as AudioController,
            SettingsThemeGetUseCase(appComponent.settingsRepositoryProvider.get() as SettingsRepository),
            appComponent.adsPortProvider.get() as AdsPort,
            appComponent.playerVisibilityTrackerProvider.get() as ClipAdsTracker,
            appComponent.clipAnalyticsManagerProvider.get() as ClipAnalyticsTracker,
            appComponent.clipAdsAnalyticsManagerProvider.get() as ClipAdsAnalyticsManager,
            appComponent.playerVisibilityTrackerProvider.get() as ClipAdsTracker
        ) as T
    }
}
