/*
 * Builds the clip tabs view model: when the provider asks for one, screen arguments such as start
 * clip, key, search input, autoplay, theme and analytics params are read straight off the
 * component. Collaborators are then assembled around them, with repositories wrapped in new
 * use-case objects and shared managers taken from the component's providers. Each create call
 * yields a separately wired view model with its own use-case instances.
 */
package com.torsano.cliprefactoring.presentation.clip.tabs

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torsano.cliprefactoring.domain.providers.ClipShareHandler
import com.torsano.cliprefactoring.domain.usecase.clip.ClipFeedFetcher
import com.torsano.cliprefactoring.domain.usecase.clip.GetClipFeedUseCase
import com.torsano.cliprefactoring.domain.usecase.clip.GetClipsUseCase
import com.torsano.cliprefactoring.domain.usecase.clip.ClipLikeUseCase
import com.torsano.cliprefactoring.domain.usecase.clip.ClipFeedGetFromCacheUseCase
import com.torsano.cliprefactoring.domain.usecase.clip.ObserveClipUseCase
import com.torsano.cliprefactoring.domain.usecase.clip.ShareClipUseCase
import com.torsano.domain.settings.search.SearchEnabledUseCase
import com.torsano.domain.settings.theme.SettingsThemeGetUseCase
import com.torsano.domain.usecases.settings.SettingsUseCases
import com.torsano.ui.ContextThemeResolver
import com.torsano.ui.di.ClipTabsComponentImpl
import com.torsano.cliprefactoring.domain.providers.VolumeChangeManager
import com.torsano.domain.usecases.analytics.ClipAdsAnalyticsManager
import com.torsano.ui.bottomsheet.WebViewPreloader
import com.torsano.ui.di.compose.clips.ClipTabsComponent

/**
 * Only the component is held; nothing is built until the view model provider calls create.
 */
internal class ClipsViewModelFactory(
    private val dependencies: ClipTabsComponent,
) : ViewModelProvider.Factory {

    /**
     * Whatever modelClass is requested, a ClipTabsViewModel is returned; because the cast to T is
     * unchecked, a request for another type does not fail here but where the caller uses the
     * result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Precondition: the component must be a ClipTabsComponentImpl, since the screen arguments
        // and the inner component are read from that class; any other implementation throws
        // ClassCastException at this line.
        val deps = dependencies as ClipTabsComponentImpl
        // clipRepository() is called seven times here, once for each use case, the store
        // holder and clipRepository, not once with the result shared.
        return ClipTabsViewModel(
            startClipId    = deps.startClipId,
            clipKey        = deps.clipKey,
            searchInput    = deps.searchInput,
            autoPlay       = deps.autoPlay,
            theme          = deps.theme,
            analyticsParams = deps.analyticsParams,
            themeHolder      = ContextThemeResolver(deps.component.context),
            storytellerDelegateProvider = deps.component.storytellerDelegateProvider.get(),
            clipFeedUpdateUseCase = GetClipsUseCase(deps.component.clipRepository()),
            clipListenFeedUseCase = ObserveClipUseCase(deps.component.clipRepository()),
            clipSearchFeedGetUseCase = ClipFeedFetcher(deps.component.clipRepository()),
            clipGetSingleClipWithFeedUseCase = GetClipFeedUseCase(deps.component.clipRepository()),
            actionManager = deps.component.actionManagerProvider.get(),
            clipSharingManager = run {
                // The run block takes a local alias for the inner component so both share-handler
                // arguments read from it.
                val component = deps.component
                // The share handler gets the component context and a share-text use case built
                // over a settings repository taken from its provider.
                ClipShareHandler(
                    context = component.context,
                    clipGetSharingTextUseCase = ShareClipUseCase(component.settingsRepositoryProvider.get()),
                )
            },
            webViewPreloader       = WebViewPreloader(),
            clipAnalyticsManager = deps.component.clipAnalyticsManagerProvider.get(),
            clipAdsAnalyticsManager = deps.component.clipAdsAnalyticsManagerProvider.get() as ClipAdsAnalyticsManager,
            clipFeedGetFromCacheUseCase = ClipFeedGetFromCacheUseCase(deps.component.clipRepository()),
            clipGetFollowCategoryStatusUseCase = ClipLikeUseCase(deps.component.clipRepository()),
            clipRepository         = deps.component.clipRepository(),
            settingsThemeGetUseCase = SettingsThemeGetUseCase(deps.component.settingsRepositoryProvider.get()),
            globalMuteStateManager = deps.component.audioControllerProvider.get(),
            volumeChangeManager = VolumeChangeManager(),
            settingsIsSearchEnabledUseCase = SearchEnabledUseCase(deps.component.settingsRepositoryProvider.get()),
            audioFocusManager        = deps.component.audioFocusManagerProvider.get(),
            getNonSkippableAdsConfigUseCase = SettingsUseCases(deps.component.settingsRepositoryProvider.get()),
        ) as T
    }
}
