package com.torsano.data

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Parcelable
import android.os.ResultReceiver
import com.torsano.LoadedStatus
import com.torsano.LoadingError
import com.torsano.LoadingStatusListener
import com.torsano.domain.entities.OpenedReason
import com.torsano.domain.entities.PlaybackMode
import com.torsano.domain.entities.StorytellerError
import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.stories.Story
import com.torsano.domain.entities.stories.StoriesResult
import com.torsano.domain.entities.stories.StoryReadOrderingMode
import com.torsano.ui.common.CommonUiHelper
import com.torsano.ui.common.CommonUiHelperImpl
import com.torsano.ui.common.StoryRepoDelegate
import com.torsano.ui.common.StoryRepoDelegateImpl
import com.torsano.ui.common.PagerActivityEvent
import com.torsano.ui.common.StoryEvent
import com.torsano.ui.common.AdIndexMapper
import com.torsano.ui.list.StorytellerDelegatesCallbacks
import com.torsano.ui.pager.StoryPagerActivity
import com.torsano.ui.pager.StoryPagerActivityTablet
import com.torsano.ui.pager.StoryPagerActivityTabletLandscape
import com.torsano.ui.search.SearchInput
import com.torsano.ui.StyledThemeResolver
import com.torsano.domain.usecases.data.GetPageAdUseCase
import com.torsano.domain.usecases.data.GetStoryAdsUseCase
import com.torsano.domain.usecases.data.IsStoryAdEligibleUseCase
import com.torsano.domain.usecases.data.ShouldRequestAdForPageUseCase
import com.torsano.domain.usecases.data.StoriesAdCleaner
import com.torsano.domain.usecases.data.StoriesWithAdsMerger
import com.torsano.domain.usecases.data.StoryPagesAdsMerger
import com.torsano.domain.usecases.data.StoryUpdater
import com.torsano.data.platform.LogcatLogger
import com.torsano.data.settings.SettingsRepository
import com.torsano.data.stories.StoriesLoader
import com.torsano.data.stories.StoryStatusRepository
import com.torsano.data.stories.UserStatusRepositoryImpl
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.UUID

internal class StorytellerDataSource(
    private val storyRepoDelegate: StoryRepoDelegate,
    private val storyPagerActivityDelegate: CommonUiHelper,
    private val statusRepo: StoryStatusRepository,
    private val loggingService: LogcatLogger,
    private val storyService: StoriesLoader,
    internal val themeHolder: StyledThemeResolver,
    internal val storiesDataModel: StoryPagerViewModel,
    internal val storiesNavigator: StoryNavigator,
    private val loadAdsBetweenPagesUseCase: GetPageAdUseCase,
    private val loadAdsBetweenStoriesUseCase: GetStoryAdsUseCase,
    private val updateStoriesWithAdsUseCase: StoriesWithAdsMerger,
    private val updatePagesWithAdsUseCase: StoryPagesAdsMerger,
    private val shouldRequestAdForStoryUseCase: IsStoryAdEligibleUseCase,
    private val shouldRequestAdForPageUseCase: ShouldRequestAdForPageUseCase,
    private val removeNativeAdPageUseCase: StoryUpdater,
    private val settingsRepository: SettingsRepository,
    private val betweenStoryPagesAdsCounter: ValueHolder,
    private val cleanStoriesAdsUseCase: StoriesAdCleaner,
    private val adsCachedStorage: AdUseCases,
    private val storyAdsRepository: StoryAdsRepository,
) {
    var categories: List<String> = emptyList()
        set(value) {
            // Loaded stories are cleared only when the list actually changes, so assigning an
            // equal list keeps what is loaded.
            if (value != field) {
                // clear all loaded stories and statuses, keeping the current flags
                storiesDataModel.updateStories(
                    emptyList(),
                    emptySet(),
                    emptySet(),
                    emptyMap(),
                    emptySet(),
                    emptySet(),
                    storiesDataModel.sortEnabled,
                    storiesDataModel.ignoreReadState,
                    storiesDataModel.readOrderingMode,
                    StoriesResult.EMPTY.autoReloadConfig
                )
            }
            field = value
        }
    private var categoriesOnly: Boolean = false
    internal var searchInput: SearchInput? = null

    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    private val mainDispatcher: MainCoroutineDispatcher = Dispatchers.Main

    /**
     * Set on reload from [StoriesLoader.hasMore], false if the read state is ignored
     */
    private var isInitialLoad = true

    private var storyReadOrderingMode = StoryReadOrderingMode.Default

    /**
     * Starts as a plain placeholder job so observeEvents can always cancel the previous job
     * without a null check.
     */
    private var eventJob: Job = Job()
    private var reloadJob: Job? = null

    private val eventFlow = MutableSharedFlow<Unit>()

    /**
     * Lazy, so the scope is created on first use; toString below also forces its creation.
     */
    private val dataSourceScope = lazy {
        CoroutineScope(ioDispatcher)
    }

    private val storyScope = lazy {
        CoroutineScope(mainDispatcher)
    }

    fun reloadAll(
        startingStoryId: String? = null,
        startingPageId: String? = null,
        searchInput: String? = null,
        ignoreReadState: Boolean = false,
        afterLoadDone: (success: Boolean) -> Unit,
    ) {
        // The new reload is launched before the previous one is cancelled, and both steps run
        // under the lock. Only the latest call survives, and two callers cannot both keep a job
        // running.
        synchronized(this) {
            val newReloadJob = dataSourceScope.value.launch {
                reloadData(
                    true,
                    startingStoryId,
                    startingPageId,
                    searchInput,
                    ignoreReadState
                ) { success -> afterLoadDone(success) }
            }
            reloadJob?.cancel()
            reloadJob = newReloadJob
        }
    }

    /**
     * Id of this stories list; StoryListQuery(listId) selects it when opening a player.
     */
    val listId: String = UUID.randomUUID().toString()

    /**
     * Reload for an open request: [storyKey] and [pageKey] are the story and page to start on,
     * [externalId] (an external story id) is passed to the loader as its search text, and
     * [setLoading] clears the loaded stories first. [onLoaded] gets whether the load succeeded, on
     * the main thread, so it may open a player.
     * Like [reload] above, only the latest call survives.
     */
    fun reload(
        storyKey: String? = null,
        pageKey: String? = null,
        externalId: String? = null,
        setLoading: Boolean = false,
        onLoaded: (Boolean) -> Unit,
    ) {
        synchronized(this) {
            val newReloadJob = dataSourceScope.value.launch {
                reloadData(setLoading, storyKey, pageKey, externalId) { success ->
                    withContext(mainDispatcher) { onLoaded(success) }
                }
            }
            reloadJob?.cancel()
            reloadJob = newReloadJob
        }
    }

    /**
     * Opens the single-story player on stories already loaded, loading nothing: on [storyId], or
     * with no id and [singleCategory] on the first story that passes [storyFilter]. Returns false,
     * reporting nothing, when [query] names another list or no such story is loaded, so the caller
     * can reload and try again. [fromList] tells whether a list tile was tapped; these players
     * are opened by id, category or deep link and pass false.
     */
    fun tryOpenStory(
        context: Context,
        query: StoryListQuery,
        storyId: String?,
        isRefresh: Boolean,
        singleCategory: Boolean,
        playbackMode: PlaybackMode,
        fromList: Boolean,
        storyFilter: (Story) -> Boolean,
        openedReason: OpenedReason,
        analyticsContext: Map<String, String>?,
        resultReceiver: ResultReceiver?,
        listener: LoadingStatusListener = NoOpEventListener,
    ): Boolean {
        if (query.listId != listId) return false
        val story = when {
            storyId != null -> storiesDataModel.getStoryById(storyId)
            singleCategory -> storiesDataModel.pagerStories.value.firstOrNull(storyFilter)
            else -> null
        }
        if (story == null || !storyFilter(story)) return false
        return openStory(
            context = context,
            scope = ActionSource,
            startingStoryId = story.id,
            clearAllModels = isRefresh,
            playbackMode = playbackMode,
            isInSearch = false,
            listener = listener,
            openedReason = openedReason,
            analyticsContext = analyticsContext,
            resultReceiver = resultReceiver,
        )
    }

    suspend fun reloadData(
        clearStories: Boolean,
        startingStoryId: String? = null,
        startingPageId: String? = null,
        searchInput: String? = null,
        ignoreReadState: Boolean = false,
        afterLoadDone: (suspend (success: Boolean) -> Unit)? = null,
    ) {
        // With no replay or buffer, emit suspends until every current subscriber has taken the
        // signal, so they see it before loading starts.
        eventFlow.emit(Unit)
        try {
            loadStories(clearStories, startingStoryId, startingPageId, searchInput)

            // A status repository of any other type throws ClassCastException here, which the
            // catch below reports as a failed load.
            val repo = statusRepo as UserStatusRepositoryImpl
            // Copies the read pages under the repository's own lock, so the model gets a stable
            // set even if pages are marked read meanwhile.
            val readPages = synchronized(repo) {
                repo.readPages.toSet()
            }
            val pollAnswerIds = repo.getPollAnswers()
            val quizStates = repo.getQuizAnswers()
            val viewedStoryPageIds = repo.getCardsViewed()
            val swipedPages = repo.getSwipedStories()

            // Becomes false when the loader has no more stories or when the read state is ignored.
            isInitialLoad = storyService.hasMore && !ignoreReadState
            storyReadOrderingMode = storyService.readOrderingMode
            storiesDataModel.updateStories(
                storyService.loadedStories.items,
                readPages,
                pollAnswerIds,
                quizStates,
                viewedStoryPageIds,
                swipedPages,
                isInitialLoad,
                ignoreReadState,
                storyReadOrderingMode,
                storyService.loadedStories.autoReloadConfig
            )
        } catch (e: Exception) {
            // A cancelled reload is rethrown, so a superseded reload reports nothing and is not logged.
            if (e is CancellationException) throw e
            afterLoadDone?.invoke(false)
            loggingService.error("reload exception in data source, categories = ${categories}", e, "Storyteller")
            return
        }
        afterLoadDone?.invoke(true)
    }

    fun observeEvents(
        scope: CoroutineScope?,
        onPagerActivityEvent: (PagerActivityEvent) -> Unit,
        onStoryEvent: (StoryEvent) -> Unit,
    ) {
        // Both delegates must be the Impl classes, or the casts throw ClassCastException.
        val pagerEvents = (storyPagerActivityDelegate as CommonUiHelperImpl).pagerEvents
            .onEach { onPagerActivityEvent(it) }
        // The new collection starts before the old one is cancelled. With a null scope the
        // callbacks run on the IO dispatcher.
        val newEventJob = merge(
            (storyRepoDelegate as StoryRepoDelegateImpl).storyEvents
                .onEach { onStoryEvent(it) },
            pagerEvents
        ).launchIn(scope ?: dataSourceScope.value)
        eventJob.cancel()
        eventJob = newEventJob
    }

    @Throws(StorytellerError.ContentNotFoundError::class)
    suspend fun loadStories(
        clearAllModels: Boolean,
        startingStoryId: String?,
        startingPageId: String?,
        searchInput: String?,
    ) {
        // Source precedence: categories-only mode uses the categories and starting ids. Otherwise
        // a stored search input wins over the categories. When no stored search input is set, the
        // searchInput parameter (an external story id), the starting page id and the starting story
        // id are passed with the categories, in the loader's order: external id, page id, story id.
        if (categoriesOnly) {
            storyService.loadStoriesWithDefaults(
                clearAllModels,
                categories,
                startingStoryId,
                startingPageId,
                searchInput
            )
        } else {
            val optSearchInput = this.searchInput
            if (optSearchInput != null) {
                storyService.loadStoriesWithDefaults(
                    clearAllModels,
                    searchInput = optSearchInput
                )
            } else {
                // This is the default path where you just get the stories with a broad search
                storyService.loadStoriesWithDefaults(
                    clearAllModels,
                    categories,
                    searchInput,
                    startingPageId,
                    startingStoryId
                )
            }
        }
    }

    /**
     * @param startingStoryId The storyId to start at
     * @param showFirstStoryAndPage If this is true and no starting story or page is given, choose first story
     * @return true if the story pager was opened
     */
    fun openStory(
        context: Context,
        scope: SearchInputHolder,
        startingStoryId: String? = null,
        startingPageId: String? = null,
        clearAllModels: Boolean,
        showFirstStoryAndPage: Boolean = false,
        playbackMode: PlaybackMode,
        animated: Boolean = true,
        isInSearch: Boolean,
        listener: LoadingStatusListener,
        openedReason: OpenedReason,
        analyticsContext: Map<String, Any>?,
        resultReceiver: ResultReceiver? = null
    ): Boolean {
        // get story and/or page id to open
        val openStoryInfo: Pair<String, String?>? = when {
            // if there is a starting page id
            startingPageId != null -> {
                val page = storiesDataModel.getPageById(startingPageId)
                if (page != null) {
                    if (!Page.isPoll(page) && !Page.isQuiz(page)) {
                        page.storyId to page.id
                    } else {
                        // a poll or quiz page opens the first poll or quiz page of its story
                        val pageToOpen = storiesDataModel.getStoryById(page.storyId)
                            ?.pages
                            ?.firstOrNull { Page.isPoll(it) || Page.isQuiz(it) }
                        // If the story is not in the model, the page id is null and the story
                        // opens without changing its active page.
                        page.storyId to pageToOpen?.id
                    }
                } else {
                    null
                }
            }

            startingStoryId != null -> {
                storiesDataModel.getStoryById(startingStoryId)?.let { story -> story.id to null }
            }

            showFirstStoryAndPage -> {
                // This reads the pager list before it is reset below, so "first" means first in
                // the previous pager list.
                storiesDataModel.pagerStories.value.firstOrNull()?.let { story -> story.id to null }
            }

            else -> {
                null
            }
        }

        // if no story to open, error out
        if (openStoryInfo == null) {
            // error: no stories
            listener.onEvent(LoadingError(StorytellerError.ContentNotFoundError))
            return false
        }

        // reset the pager stories to the current pager items
        storiesDataModel.pagerStories.update { storiesDataModel.storyPagerItems.value.map { it.story } }

        // remove existing ads from active stories before opening
        if (clearAllModels) {
            // Ads are removed only when clearAllModels is set, so an ad story chosen above can be
            // missing from the list checked next.
            storiesDataModel.pagerStories.update { list -> list.filterNot { it.isAd } }
        }

        val (storyId, pageId) = openStoryInfo

        // check that story is valid
        if (!storiesDataModel.storiesData.containsKey(storyId)) {
            storiesDataModel.loggingService.warn(
                "StoriesData does not contain storyId=$storyId",
                null,
                tag = "StoriesDataModel"
            )
            val error = StorytellerError.ListDoesNotHaveStoryWithIdError(Exception("storyId: $storyId"))
            listener.onEvent(LoadingError(error))
            return false
        }

        // check that story is in current list
        val storyToEnter = storiesDataModel.pagerStories.value.firstOrNull { it.id == storyId }
            // Handle error where you try to navigate to a story that is not in the current list
            ?: run {
                val error = StorytellerError.ListDoesNotHaveStoryWithIdError(Exception("storyId: $storyId"))
                listener.onEvent(LoadingError(error))
                return false
            }
        // set story as active story according to UI
        storiesDataModel.changeActiveStory(storyToEnter, false)

        // update info for stories model: the pages get the user's current read, poll and quiz state
        storiesDataModel.storiesData.values.forEach { storyData ->
            storiesDataModel.refreshStoryPages(
                storyData.story.copy(pages = statusRepo.applyReadStatus(storyData.story.pages))
            )
        }

        // update current page on active story
        if (pageId != null) {
            // changeActiveStory above is expected to have set this; a null here throws.
            val currentStory =
                storiesDataModel.activeStory.value ?: throw IllegalStateException("enterStory currentStory is null")
            // An id not found in the story is ignored, and the story opens at its current page.
            currentStory.getPage(pageId)?.let { currentPage ->
                storiesDataModel.changeActivePage(currentPage)
            }
        }

        // In categories-only mode events are re-observed with the default callbacks on the data
        // source scope.
        if (categoriesOnly) {
            observeEvents(
                null,
                StorytellerDelegatesCallbacks.onPagerActivityEventCallback(),
                StorytellerDelegatesCallbacks.onStoryEventCallback(null)
            )
        }

        // find the activity behind the context
        var currentContext: Context = context
        var foundActivity: Activity? = null
        // Walks the ContextWrapper chain down to the Activity. Activity is itself a
        // ContextWrapper, so it is tested first on each step.
        while (currentContext is ContextWrapper) {
            if (currentContext is Activity) {
                foundActivity = currentContext
                break
            }
            currentContext = currentContext.baseContext
        }
        // An application or other non-activity context throws after the active story has already
        // been changed.
        val activity = foundActivity ?: throw IllegalArgumentException("Context must be an activity")
        val viewClass = when {
            // Only the exact USER_LANDSCAPE request picks the landscape tablet screen; other
            // landscape modes get the plain tablet pager.
            AdIndexMapper.isTablet(activity) && activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE -> {
                StoryPagerActivityTabletLandscape::class.java
            }

            AdIndexMapper.isTablet(activity) -> {
                StoryPagerActivityTablet::class.java
            }

            else -> {
                StoryPagerActivity::class.java
            }
        }
        val scopeIntent = Intent(context, viewClass)
        // Every scope key is Parcelable; the pager reads it back by its concrete type.
        val intentWithScope = scopeIntent.putExtra("ARG_SCOPE_ID", scope as Parcelable)
        val intent = intentWithScope
            .putExtra("ARG_PLAYBACK_MODE", playbackMode.mode)
            .putExtra("ARG_IS_ANIMATED", animated)
            .putExtra("ARG_IS_IN_SEARCH", isInSearch)
            .putExtra("ARG_OPENED_REASON", openedReason.serializedValue)

        analyticsContext?.let {
            // Copied into a HashMap because putExtra needs a Serializable map; the values must
            // also be serializable when the intent is parcelled.
            intent.putExtra("ARG_ANALYTICS_CONTEXT", HashMap(it))
        }

        intent.putExtra("ARG_RESULT_RECEIVER", resultReceiver)

        // No transition animation if not animated
        if (!animated) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        }

        // The request code is negative, so no result comes back to onActivityResult; the pager
        // reports through ARG_RESULT_RECEIVER instead.
        activity.startActivityForResult(intent, -549198803)

        // Reported once the start is requested, not when the pager is actually visible.
        listener.onEvent(LoadedStatus)

        return true
    }

    /**
     * Counts are fetched one category at a time. An empty list gives 0, a repeated category is
     * counted twice, and counts of 3 and 5 sum to 8.
     */
    suspend fun sumStoryCounts(categories: List<String>): Int {
        return categories.fold(0) { acc: Int, category: String ->
            acc + storyService.fetchStoriesCount(category)
        }
    }

    override fun toString(): String = "StorytellerDataSource(categories=$categories, dataSourceScope=${dataSourceScope.value})"

    companion object {
    }
}
