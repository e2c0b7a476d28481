package com.torsano.data

import android.app.Activity
import android.os.ResultReceiver
import com.torsano.LoadingError
import com.torsano.LoadingErrorListener
import com.torsano.LoadingStatusListener
import com.torsano.Storyteller
import com.torsano.domain.clips.ports.ClipsRepository
import com.torsano.domain.entities.OpenedReason
import com.torsano.domain.entities.PlaybackMode
import com.torsano.domain.entities.StorytellerError
import com.torsano.domain.entities.StorytellerListViewStyle
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.domain.usecases.analytics.StoryAnalyticsTracker
import com.torsano.ui.StyledThemeResolver
import com.torsano.ui.di.ClipsComponent
import com.torsano.ui.di.StorytellerComponent
import com.torsano.ui.di.StorytellerDi
import com.torsano.ui.di.datasource.DataSourceComponent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Data source of the players opened outside any list: by story, page or story link id
 * (deep links, Storyteller.openStory/openPage), by category and by external id. It lives in the
 * single-story scope ([ActionSource]); its stories, clips, theme and analytics come from that
 * scope's component, made on first use.
 */
internal class SingleStoryDataSource {

    private val logger = ScopeHandle("SingleStoryDataSource")

    val componentProvider: Lazy<DataSourceComponent> = lazy {
        (StorytellerDi.component() as StorytellerComponent).scopeManagerProvider.get()
            .containerOf(ActionSource, logger)
    }

    val storyList: StorytellerDataSource by lazy(ServiceProvider(this))

    val clipsDataSource: ClipsRepository by lazy(ClipsPortLambda(this))

    val analytics: StoryAnalyticsTracker
        get() = (componentProvider.value as ClipsComponent).analyticsEventUseCase.get() as StoryAnalyticsTracker

    private val themeResolver: StyledThemeResolver
        get() = (componentProvider.value as ClipsComponent).storyUiFactory.get() as StyledThemeResolver

    /**
     * The open player collects these: a value of [dismissEvents] closes it, one of [resumeEvents]
     * resumes its playback. Nothing is kept for a player that is not open.
     */
    private val mutableDismissEvents = MutableSharedFlow<Pair<Boolean, String?>>(extraBufferCapacity = 1)
    val dismissEvents: SharedFlow<Pair<Boolean, String?>> = mutableDismissEvents
    private val mutableResumeEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val resumeEvents: SharedFlow<Unit> = mutableResumeEvents

    /**
     * The theme players of this scope start with: the global theme, or the default one.
     */
    fun playerConfiguration(): UiTheme = Storyteller.globalUiThemeOrDefault()

    fun setupPlayer(theme: UiTheme, style: StorytellerListViewStyle) {
        val resolver = themeResolver
        resolver.theme = theme
        resolver.style = style
    }

    /**
     * Opens the story that holds [pageId], on that page. [onError] gets the error when the page
     * cannot be found or opened.
     */
    fun openPage(
        activity: Activity,
        pageId: String?,
        openedReason: OpenedReason,
        onError: (StorytellerError) -> Unit,
    ) {
        if (pageId.isNullOrBlank()) {
            onError(StorytellerError.ContentNotFoundError)
            return
        }
        open(activity, storyId = null, pageId = pageId, openedReason = openedReason, loadingStatusListener = LoadingErrorListener(onError))
    }

    /**
     * Opens one story, given by its id or by a story link id, in single playback mode.
     */
    fun openStory(
        context: Activity,
        storyId: String?,
        storyLinkId: String? = null,
        openedReason: OpenedReason,
        loadingListener: LoadingStatusListener,
        analyticsContext: Map<String, String>?,
        resultReceiver: ResultReceiver? = null,
    ) {
        if (storyId.isNullOrBlank() && storyLinkId.isNullOrBlank()) {
            loadingListener.onEvent(LoadingError(StorytellerError.ContentNotFoundError))
            return
        }
        open(
            context,
            storyId,
            storyLinkId = storyLinkId,
            openedReason = openedReason,
            loadingStatusListener = loadingListener,
            analyticsContext = analyticsContext,
            resultReceiver = resultReceiver,
        )
    }

    /**
     * Loads the stories into [storyList], limited to [allowedCategories] when given, and opens the
     * player on the story named by [storyId] or [storyLinkId] (a story link names it by its id), or
     * on the story holding [pageId], on that page. Every outcome is reported to [loadingStatusListener].
     */
    fun open(
        activity: Activity,
        storyId: String?,
        pageId: String? = null,
        storyLinkId: String? = null,
        openedReason: OpenedReason,
        loadingStatusListener: LoadingStatusListener,
        allowedCategories: List<String>? = null,
        analyticsContext: Map<String, String>? = null,
        resultReceiver: ResultReceiver? = null,
    ) {
        val loadingListener = loadingStatusListener
        analytics.openedReason = openedReason
        setupPlayer(playerConfiguration(), StorytellerListViewStyle.AUTO)
        storyList.categories = allowedCategories.orEmpty()
        storyList.reload(storyKey = storyId ?: storyLinkId, pageKey = pageId, setLoading = true) { success ->
            if (!success) {
                loadingListener.onEvent(LoadingError(StorytellerError.ContentNotFoundError))
                return@reload
            }
            storyList.openStory(
                context = activity,
                scope = ActionSource,
                startingStoryId = storyId ?: storyLinkId,
                startingPageId = pageId,
                clearAllModels = true,
                playbackMode = PlaybackMode.SINGLE,
                isInSearch = false,
                listener = loadingListener,
                openedReason = openedReason,
                analyticsContext = analyticsContext,
                resultReceiver = resultReceiver,
            )
        }
    }

    suspend fun dismissPlayer(animated: Boolean, reason: String?) {
        mutableDismissEvents.emit(animated to reason)
    }

    fun resumePlayer() {
        mutableResumeEvents.tryEmit(Unit)
    }
}
