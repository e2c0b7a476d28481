package com.torsano.ui.pager

import com.torsano.data.StoryPagerViewModel
import com.torsano.data.StoryStore
import com.torsano.data.StorytellerDataSource
import com.torsano.data.settings.theme.SettingsTheme
import com.torsano.ui.common.TileAnimationRequesterImpl
import com.torsano.ui.di.ClipsComponent
import java.util.WeakHashMap
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The objects the story pagers of one data-source scope share, next to the scope's
 * [ClipsComponent]: the scope's stories model, the viewing tracker, the reset of the loaded
 * stories when a pager closes and the tile animation requests back to the list. One per
 * component, kept as long as the component is.
 */
internal class StoryPagerScope private constructor(component: ClipsComponent) {

    /** The stories model of the scope's data source. */
    val storiesDataModelProvider: Provider<StoryPagerViewModel> = Provider {
        (component.storyViewModelFactory.get() as StorytellerDataSource).storiesDataModel
    }

    val storyTracker = StoryViewTracker()

    /** Own scope, so a request sent from a cleared view model still reaches the list. */
    val tileAnimationRequester = TileAnimationRequesterImpl(CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate))

    val resetStoriesUseCase: ResetStoriesUseCase by lazy {
        ResetStoriesUseCase(StoryStore(), storiesDataModelProvider.get())
    }

    companion object {
        private val scopes = WeakHashMap<ClipsComponent, StoryPagerScope>()

        fun of(component: ClipsComponent): StoryPagerScope = synchronized(scopes) {
            scopes.getOrPut(component) { StoryPagerScope(component) }
        }
    }
}

internal val ClipsComponent.storiesDataModelProvider: Provider<StoryPagerViewModel>
    get() = StoryPagerScope.of(this).storiesDataModelProvider

internal val ClipsComponent.storyTracker: StoryViewTracker
    get() = StoryPagerScope.of(this).storyTracker

internal val ClipsComponent.tileAnimationRequester: TileAnimationRequesterImpl
    get() = StoryPagerScope.of(this).tileAnimationRequester

internal val ClipsComponent.resetStoriesUseCase: ResetStoriesUseCase
    get() = StoryPagerScope.of(this).resetStoriesUseCase

/** The scope's theme settings, as the pager's mute state and colours read them. */
internal val ClipsComponent.settingsTheme: SettingsTheme?
    get() = createThemeSettings().settingsTheme()
