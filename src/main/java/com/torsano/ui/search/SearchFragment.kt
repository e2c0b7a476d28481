/*
 * Hosts the search screen as a Compose view and reports its opening and dismissal to user activity
 * analytics. The arguments set by create supply the scope, an optional story or clip parcel and an
 * analytics context; the scope picks the component that builds the view model and the display
 * models. onViewCreated fills the tracker's searchFrom and one parcel from the launching intent
 * before it records the opened event, and onDestroyView reads the same tracker fields for the
 * dismissed event. The search query and filters are saved in onSaveInstanceState and written back
 * into the view model in onCreate.
 */
package com.torsano.ui.search

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.torsano.data.ActionSource
import com.torsano.data.ClipScopeId
import com.torsano.data.ScopeHandle
import com.torsano.data.ScopeContainerRegistry
import com.torsano.data.SearchInputHolder
import com.torsano.data.StorytellerClipsDataModel
import com.torsano.data.StorytellerStoriesDataModel
import com.torsano.data.ViewEventHandler
import com.torsano.domain.entities.ClosedReason
import com.torsano.domain.entities.PlaybackMode
import com.torsano.domain.entities.SearchFrom
import com.torsano.domain.entities.StorytellerUserActivity
import com.torsano.domain.entities.stories.findCategory
import com.torsano.domain.usecases.analytics.SearchAnalyticsTracker
import com.torsano.domain.usecases.analytics.UserActivityTracker
import com.torsano.remote.dtos.ReadStatus
import com.torsano.remote.search.SearchApiService
import com.torsano.remote.search.SearchRepository
import com.torsano.ui.StyledThemeResolver
import com.torsano.ui.common.withArguments
import com.torsano.ui.compose.search.SearchAction
import com.torsano.ui.di.ClipsComponent
import com.torsano.ui.di.StorytellerComponent
import com.torsano.ui.di.StorytellerComponents
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

internal class SearchFragment : Fragment() {

    private lateinit var insetsController: WindowInsetsControllerCompat
    private lateinit var searchApi: SearchApiService
    private val logger = ScopeHandle("SearchFragment")
    /**
     * Stays BACK_BUTTON_TAPPED unless navigator runs, which sets NAV_BUTTON_TAPPED; onDestroyView
     * reads it as the dismissal reason.
     */
    private var closedReason = ClosedReason.BACK_BUTTON_TAPPED
    private val reason: Boolean? by lazy { false }
    /**
     * Required argument: when it is missing or arguments are null, the non-null cast throws on
     * first access.
     */
    private val scope: SearchInputHolder by lazy {
        @Suppress("DEPRECATION")
        arguments?.getParcelable<Parcelable>(ARG_SCOPE_ID) as SearchInputHolder
    }
    /**
     * Null when no story parcel was passed, as create allows.
     */
    private val storyParcel: StoryParcel? by lazy {
        @Suppress("DEPRECATION")
        arguments?.getParcelable(ARG_STORY_PARCEL)
    }
    private val clipParcel: SearchScreenParams? by lazy {
        @Suppress("DEPRECATION")
        arguments?.getParcelable(ARG_CLIP_PARCEL)
    }
    private val searchUiFactory: StyledThemeResolver by lazy { resolveSearchComponent() }
    /**
     * Built on first access in onViewCreated from the SDK component's screen events provider.
     */
    private val viewEventHandler: ViewEventHandler by lazy {
        ViewEventHandler((StorytellerComponents.getStorytellerComponent() as StorytellerComponent).screenEventsProvider.get())
    }

    /**
     * create stores the map as a HashMap so that the Bundle can hold it as Serializable; the cast
     * does not check entry types, and a missing argument yields an empty map.
     */
    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    private val analyticsContext: Map<String, String> by lazy {
        arguments?.getSerializable(ARG_ANALYTICS_CONTEXT)?.let { value ->
            value as Map<String, String>
        } ?: emptyMap()
    }

    /**
     * One tracker for the fragment's life; onViewCreated assigns its searchFrom and parcel fields,
     * and both lifecycle events read them back.
     */
    private val analyticsTracker: SearchAnalyticsTracker by lazy {
        SearchAnalyticsTracker(UserActivityTracker(), analyticsContext)
    }

    /**
     * The factory lambda runs only when the view model is first created for this fragment, so
     * resolveSearchComponent and scope are first read at that point; the instance survives
     * configuration changes.
     */
    private val viewModel: SearchViewModel by viewModels { ViewModelFactory(resolveSearchComponent(), scope) }
    /**
     * Backing flow for loadingState, written only by the results collector in onViewCreated.
     */
    private val _searchState = MutableStateFlow<SearchState?>(null)

    /**
     * Passes the view model's current searching, dismiss-pending, query and filter values to the
     * tracker, and only then sets the view model's state to false.
     */
    fun trackSearchClosed() {
        analyticsTracker.track(
            viewModel.isUserSearchingFlow.value,
            viewModel.dismissPending.value,
            viewModel.searchInput.searchQuery,
            viewModel.searchHasFilters.value,
        )
        viewModel.state.update { false }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Resolve search services from the SDK component
        val component = StorytellerComponents.getStorytellerComponent() as StorytellerComponent
        searchApi = component.searchApiProvider.get()
        val sessionStartup: SearchRepository = component.searchRepositoryProvider.get()
        // On a fresh start there is nothing to restore; on recreation the saved input is written
        // into the view model, which also creates the view model here.
        if (savedInstanceState != null) {
            val searchViewModel = viewModel
            @Suppress("DEPRECATION")
            val savedInput = savedInstanceState.getParcelable<SearchInput>(SAVED_STATE_SEARCH_INPUT)
            savedInput?.let {
                // Writes the query and filter settings that onSaveInstanceState stored from
                // viewModel.searchInput.
                searchViewModel.searchQuery.value = it.searchQuery
                searchViewModel.searchHasFilters.value = it.filterSettings
                return
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val context: Context = requireContext()
        // SearchScreenContent gets both the ComposeView and this fragment, and the composable it
        // returns is invoked at once inside setContent.
        return ComposeView(context).apply {
            setContent {
                SearchScreenContent(this, this@SearchFragment)()
            }
        }
    }

    /**
     * Builds the dismissed event from the same tracker fields as onViewCreated. Example: leaving
     * through the back action runs navigator, so dismissedReason is NAV_BUTTON_TAPPED's serialized
     * value; any other exit keeps BACK_BUTTON_TAPPED.
     */
    override fun onDestroyView() {
        // Report the search dismissal to user activity analytics
        val tracker = analyticsTracker
        val dismissReason = closedReason
        val recorder = tracker.userActivityTracker
        val storyData = tracker.storyParcel
        val story = storyData?.story
        val storyIndex = storyData?.position
        val page = storyData?.page
        val pageIndex = storyData?.pageIndex
        val clipData = tracker.clipParcel
        // Always LIST for both search events.
        val playbackMode = PlaybackMode.LIST
        val searchFrom = tracker.searchFrom
        val storyCategories = storyData?.categories
        val isRead = storyData?.autoPlay
        val trackedContext = tracker.analyticsContext

        val storyId = story?.id
        val storyInternalTitle = story?.titles?.internal
        val storyTitle = story?.titles?.longDisplay
        val pageCount = story?.pageCount
        val playbackModeValue = playbackMode.mode
        val pageId = page?.id
        val pageType = page?.type?.value
        val pageTitle = page?.title
        val pageHasAction = page?.hasAction
        val pageActionText = page?.action?.text
        // UserActivityTracker derives the page action URL from the action's url and the page
        // itself.
        val pageActionLink = UserActivityTracker.actionUrl(page?.action?.url, page)
        // The page's action type wins, then the clip's. The takeIf calls below send it to exactly
        // one field: with a page action it becomes pageActionType, and clipActionType is null;
        // without one, for example from the clips player where page is null, it becomes
        // clipActionType.
        val actionType = page?.action?.type?.value ?: clipData?.clipActionType
        val categories = story?.categories ?: clipData?.categories
        // Story category names come first; otherwise the clip parcel's category names are used.
        val categoryNames = story?.categoryNames ?: clipData?.categories?.map { it.name }
        val category = story?.findCategory(storyCategories)
        val searchFromValue = searchFrom.serializedValue
        val clipId = clipData?.clipId
        val clipTitle = clipData?.clipTitle
        val clipIndex = clipData?.clipIndex
        val collectionId = clipData?.collectionId
        val hasClipAction = clipData?.hasClipAction
        val clipActionText = clipData?.clipActionText
        val clipActionUrl = clipData?.clipActionUrl
        val clipUrl = clipData?.clipUrl
        val dismissReasonValue = dismissReason.serializedValue
        // The story parcel's autoPlay flag gives the read status: true gives "read", false gives
        // "unread" and null leaves it null.
        val readStatus = isRead?.let { (if (it) ReadStatus.READ else ReadStatus.UNREAD).name.lowercase() }
        val isInitialLoad = clipData?.isInitialLoad ?: false

        // This event matches the opened event in onViewCreated except for the event type and
        // dismissReasonValue, so keep both argument lists aligned.
        if (activity?.isChangingConfigurations != true) recorder.record(
            StorytellerUserActivity.EventType.DISMISSED_SEARCH,
            StorytellerUserActivity(
                storyId = storyId,
                storyIndex = storyIndex,
                storyTitle = storyInternalTitle,
                storyDisplayTitle = storyTitle,
                storyReadStatus = readStatus,
                storyPageCount = pageCount,
                clipId = clipId,
                clipTitle = clipTitle,
                clipIndex = clipIndex,
                clipHasAction = hasClipAction,
                clipActionUrl = clipActionUrl,
                clipActionText = clipActionText,
                clipActionType = actionType.takeIf { page?.action == null },
                pageId = pageId,
                pageType = pageType,
                pageIndex = pageIndex,
                pageTitle = pageTitle,
                pageHasAction = pageHasAction,
                pageActionText = pageActionText,
                pageActionUrl = pageActionLink,
                pageActionType = actionType.takeIf { page?.action != null },
                searchFrom = searchFromValue,
                storyPlaybackMode = playbackModeValue,
                dismissedReason = dismissReasonValue,
                categories = categoryNames,
                collection = collectionId,
                categoryId = category?.externalId,
                categoryName = category?.name,
                categoryType = category?.type,
                metadata = trackedContext,
            ),
        )
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored under the key that onCreate reads back on recreation.
        outState.putParcelable(SAVED_STATE_SEARCH_INPUT, viewModel.searchInput)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val storyParcel = storyParcel
        val clipParcel = clipParcel
        // Only a SearchActivity host sets searchFrom and a parcel; other hosts leave the tracker
        // fields as they were.
        val activity = activity as? SearchActivity
        if (activity != null) {
            // Takes the first SearchFrom whose serialized value equals the intent extra; a missing
            // extra or an unknown value makes first throw, so INSTANCE_METHOD is used.
            val searchFrom = try {
                SearchFrom.values().first { it.serializedValue == activity.intent.getStringExtra("ARG_SEARCH_FROM") }
            } catch (exc: NoSuchElementException) {
                SearchFrom.INSTANCE_METHOD
            }

            when (scope) {
                is ActionSource -> Unit
                is ClipScopeId -> Unit
                else -> Unit
            }

            // Must be set before the opened event below is built, because that event reads
            // searchFrom and the parcels from the tracker.
            analyticsTracker.searchFrom = searchFrom
            // Only the parcel that fits the source is attached; from any other source both stay
            // unset, and the events carry no story or clip fields.
            when (searchFrom) {
                SearchFrom.CLIPS_PLAYER -> analyticsTracker.clipParcel = clipParcel
                SearchFrom.STORIES_PLAYER -> analyticsTracker.storyParcel = storyParcel
                else -> Unit
            }
        }

        // Bound to the host activity's window and this view.
        insetsController = WindowCompat.getInsetsController(requireActivity().window, view)
        // Observation runs in the fragment's lifecycleScope, not the view's.
        viewEventHandler.observeEvents(lifecycleScope, { }, { })

        // Report the search opening to user activity analytics
        val tracker = analyticsTracker
        val recorder = tracker.userActivityTracker
        val storyData = tracker.storyParcel
        val story = storyData?.story
        val storyIndex = storyData?.position
        val page = storyData?.page
        val pageIndex = storyData?.pageIndex
        val clipData = tracker.clipParcel
        val playbackMode = PlaybackMode.LIST
        val searchFrom = tracker.searchFrom
        val storyCategories = storyData?.categories
        val isRead = storyData?.autoPlay
        val trackedContext = tracker.analyticsContext

        val storyId = story?.id
        val storyInternalTitle = story?.titles?.internal
        val storyTitle = story?.titles?.longDisplay
        val pageCount = story?.pageCount
        val playbackModeValue = playbackMode.mode
        val pageId = page?.id
        val pageType = page?.type?.value
        val pageTitle = page?.title
        val pageHasAction = page?.hasAction
        val pageActionText = page?.action?.text
        val pageActionLink = UserActivityTracker.actionUrl(page?.action?.url, page)
        // Same page-first rule as in onDestroyView: the takeIf calls below pass the type to
        // exactly one of pageActionType and clipActionType.
        val actionType = page?.action?.type?.value ?: clipData?.clipActionType
        val categories = story?.categories ?: clipData?.categories
        val categoryNames = story?.categoryNames ?: clipData?.categories?.map { it.name }
        val category = story?.findCategory(storyCategories)
        val searchFromValue = searchFrom.serializedValue
        val clipId = clipData?.clipId
        val clipTitle = clipData?.clipTitle
        val clipIndex = clipData?.clipIndex
        val collectionId = clipData?.collectionId
        val hasClipAction = clipData?.hasClipAction
        val clipActionText = clipData?.clipActionText
        val clipActionUrl = clipData?.clipActionUrl
        val clipUrl = clipData?.clipUrl
        val readStatus = isRead?.let { (if (it) ReadStatus.READ else ReadStatus.UNREAD).name.lowercase() }
        val isInitialLoad = clipData?.isInitialLoad ?: false

        // Recorded only on first creation, so recreating the view after a configuration change
        // does not count as a new opening.
        if (savedInstanceState == null) recorder.record(
            StorytellerUserActivity.EventType.OPENED_SEARCH,
            StorytellerUserActivity(
                storyId = storyId,
                storyIndex = storyIndex,
                storyTitle = storyInternalTitle,
                storyDisplayTitle = storyTitle,
                storyReadStatus = readStatus,
                storyPageCount = pageCount,
                clipId = clipId,
                clipTitle = clipTitle,
                clipIndex = clipIndex,
                clipHasAction = hasClipAction,
                clipActionUrl = clipActionUrl,
                clipActionText = clipActionText,
                clipActionType = actionType.takeIf { page?.action == null },
                pageId = pageId,
                pageType = pageType,
                pageIndex = pageIndex,
                pageTitle = pageTitle,
                pageHasAction = pageHasAction,
                pageActionText = pageActionText,
                pageActionUrl = pageActionLink,
                pageActionType = actionType.takeIf { page?.action != null },
                searchFrom = searchFromValue,
                storyPlaybackMode = playbackModeValue,
                categories = categoryNames,
                collection = collectionId,
                categoryId = category?.externalId,
                categoryName = category?.name,
                categoryType = category?.type,
                metadata = trackedContext,
            ),
        )

        viewModel.storyFlow.onEach {
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.clipFlow.onEach {
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Mirrors each results value into loadingState; the collection runs in the view
        // lifecycle's scope, so it stops when the view is destroyed and restarts with the next
        // view.
        viewModel.resultsFlow.onEach {
            _searchState.value = it
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Where the last search stands, as the view model's results flow reported it while the view
     * was shown; null before the first report.
     */
    internal val loadingState: StateFlow<SearchState?> = _searchState

    /**
     * Closes the search screen from its back button, reported as the back control's close.
     */
    internal val navigator: () -> Unit = {
        closedReason = ClosedReason.NAV_BUTTON_TAPPED
        viewModel.dismissPending.value = true
        requireActivity().finish()
    }

    /**
     * How the found stories are shown: the screen's theme and style and the app's analytics
     * context.
     */
    internal val searchFromLazy: Lazy<StorytellerStoriesDataModel> = lazy {
        // Resolved once, on first access, from the component of the fragment's scope.
        val themeResolver = resolveSearchComponent()
        StorytellerStoriesDataModel(
            categories = emptyList(),
            theme = themeResolver.currentTheme(),
            uiStyle = themeResolver.style,
            context = analyticsContext,
        )
    }

    /**
     * How the found clips are shown; the collection is the one the search was opened from in the
     * clips player, if any.
     */
    internal val resultsLazy: Lazy<StorytellerClipsDataModel> = lazy {
        // Resolved once, on first access; the collection comes from the clip parcel set at
        // creation, not from the tracker.
        val themeResolver = resolveSearchComponent()
        StorytellerClipsDataModel(
            collection = clipParcel?.collectionId.orEmpty(),
            theme = themeResolver.currentTheme(),
            uiStyle = themeResolver.style,
            context = analyticsContext,
        )
    }

    /**
     * Applies the search screen's actions to the view model.
     */
    internal val eventListener: (SearchAction) -> Unit = { action ->
        when (action) {
            is SearchAction.SearchTextChanged -> viewModel.onSearchTextChanged(action.text)
            is SearchAction.OnSearchTriggered -> viewModel.search()
            is SearchAction.SuggestionSelected -> {
                // The text is set before search runs so the search uses the chosen suggestion;
                // FillInSuggestion below only sets the text and does not search.
                viewModel.onSearchTextChanged(action.searchSuggestion)
                viewModel.search()
            }
            is SearchAction.FillInSuggestion -> viewModel.onSearchTextChanged(action.searchSuggestion)
            // Delegates to viewModel.clear.
            SearchAction.ClearClick -> viewModel.clear()
            // Runs the same close path as navigator, so the dismissal is reported as
            // NAV_BUTTON_TAPPED.
            SearchAction.BackButton -> navigator()
            // Toggles visibility: each click flips the current value of showFilters.
            SearchAction.OnSearchFiltersClick -> viewModel.showFilters.value = !viewModel.showFilters.value
            is SearchAction.OnFocusChanged -> Unit
            is SearchAction.FiltersChanged -> viewModel.applyFilters(action.filter)
        }
    }

    /**
     * Precondition: a container for scope must already exist in the registry and be a
     * ClipsComponent, and its factory must be a StyledThemeResolver, or a cast here throws.
     */
    fun resolveSearchComponent(): StyledThemeResolver {
        // Resolve clips runtime from scope container
        val component = StorytellerComponents.getStorytellerComponent() as StorytellerComponent
        val scopeContainers: ScopeContainerRegistry = component.scopeManagerProvider.get()
        val clipsRuntime = scopeContainers.existingContainerOf(scope) as ClipsComponent
        return clipsRuntime.storyUiFactory.get() as StyledThemeResolver
    }

    companion object {
        /**
         * Gives code outside the fragment access to its private view model.
         */
        internal fun getViewModel(fragment: SearchFragment): SearchViewModel = fragment.viewModel

        private const val ARG_CLIP_PARCEL = "ARG_CLIP_PARCEL"
        private const val ARG_SCOPE_ID = "ARG_SCOPE_ID"
        private const val ARG_STORY_PARCEL = "ARG_STORY_PARCEL"
        private const val SAVED_STATE_SEARCH_INPUT = "SAVED_STATE_SEARCH_INPUT"
        private const val ARG_ANALYTICS_CONTEXT = "ARG_ANALYTICS_CONTEXT"

        /**
         * Builds the fragment with its arguments. The analytics context is copied into a HashMap
         * so the Bundle can store it as Serializable; a null context stays null, and
         * analyticsContext then reads it as an empty map.
         */
        internal fun create(
            scope: SearchInputHolder,
            storyParcel: StoryParcel?,
            clipParcel: SearchScreenParams?,
            analyticsContext: Map<String, String>?,
        ): SearchFragment {
            return SearchFragment().withArguments(
                ARG_SCOPE_ID to scope,
                ARG_STORY_PARCEL to storyParcel,
                ARG_CLIP_PARCEL to clipParcel,
                ARG_ANALYTICS_CONTEXT to analyticsContext?.let { HashMap(it) },
            )
        }
    }
}
