package com.torsano.ui.pager.pages

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torsano.data.StoryNavigator
import com.torsano.data.StoryPagerViewModel
import com.torsano.data.StorytellerDataSource
import com.torsano.data.settings.SettingsRepository
import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.stories.Story
import com.torsano.ui.customviews.BasePlayer
import com.torsano.ui.di.datasource.DataSourceComponent
import com.torsano.ui.pager.StoryPageViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * Common part of the view models of one story page (quiz, poll): the page and its story as the
 * data source's pager model holds them, and whether the page is the one being shown.
 */
internal abstract class BasePageViewModel(
    val dataSource: StorytellerDataSource,
    val storyViewModel: StoryPageViewModel,
    val storyId: String,
    val pageId: String,
    val scope: DataSourceComponent,
    analyticsContext: Map<*, *>?,
    player: BasePlayer,
    val settingsRepository: SettingsRepository,
) : ViewModel(), DefaultLifecycleObserver {

    /** The pager model of the data source: stories, pages, poll and quiz states. */
    val storyPagerViewModel: StoryPagerViewModel = dataSource.storiesDataModel

    /** Moves the pager to other pages and stories. */
    val pageNavigator: StoryNavigator = dataSource.storiesNavigator

    /**
     * Read once at construction. Throws when the pager model holds no page with this id.
     */
    val page: Page = storyPagerViewModel.getPageById(pageId)
        ?: throw StoryNotFoundException("Page missing for id $pageId")

    /** The page's story, or Story.EMPTY when the pager no longer holds it. */
    val story: Story
        get() = storyPagerViewModel.getStoryById(storyId) ?: Story.EMPTY

    /**
     * The analytics context the page was opened with, as strings; null when there was none.
     */
    val map: Map<String, String>? =
        analyticsContext?.entries?.associate { (key, value) -> key.toString() to value.toString() }

    /** Whether the page wants to play; subclasses may replace it with their own flow. */
    open val playingState: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * True while this page is the active page of the active story. Started eagerly from false.
     */
    val playbackFlow: StateFlow<Boolean> = storyPagerViewModel.activeStoryState
        .map { it != null && it.story.id == storyId && it.page.id == pageId }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /** True while the page is the active one and the story view model shows its page. */
    val visibleFlow = playbackFlow.combine(storyViewModel.pageVisibleFlow) { active, visible ->
        active && visible
    }

    /** Records the page as viewed (read) for its story. */
    fun reportPageView() {
        storyPagerViewModel.markPageRead(storyId, pageId)
    }
}
