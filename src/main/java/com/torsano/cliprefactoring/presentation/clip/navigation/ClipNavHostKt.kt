/*
 * Reports analytics when the clip player closes and then finishes the activity, and hosts the clip
 * list screens along with the effects that follow the player's lifetime. ClipNavHost takes the
 * hosting Activity from the composition and builds the view model from it. It remembers the
 * analytics holder, the clip state holder and several shared mutable states, and passes them all
 * into ClipListScreenContent under the action-dispatcher and image-loader composition locals.
 * Effects report when the player becomes visible or hidden, follow the device volume when the
 * theme's flag is on, and forward dismiss-screen events. trackClosedAndFinish reads the holder's
 * lambdas at close time, so it reports the values as they stand at that moment.
 */
package com.torsano.cliprefactoring.presentation.clip.navigation

import android.app.Activity
import android.content.Context
import android.database.ContentObserver
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.widget.FrameLayout
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import coil.compose.LocalImageLoader
import com.torsano.Storyteller
import com.torsano.cliprefactoring.domain.model.clip.ClipKey
import com.torsano.MediaLoadingEvent
import com.torsano.cliprefactoring.presentation.clip.utils.ClipStateHolder
import com.torsano.cliprefactoring.presentation.model.ClipAnalyticsHolder
import com.torsano.domain.entities.ClosedReason
import com.torsano.domain.entities.OpenedReason
import com.torsano.domain.entities.StorytellerUserActivity
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.domain.audio.AudioCategory
import com.torsano.domain.audio.AudioController
import com.torsano.domain.audio.audioOf
import com.torsano.domain.usecases.analytics.AdEventTracker
import com.torsano.domain.usecases.analytics.AnalyticsTracker
import com.torsano.cliprefactoring.presentation.clip.navigation.BackPressHandler
import com.torsano.ui.common.durationToMillis
import com.torsano.ui.compose.embedded.StorytellerEmbeddedClipsState
import com.torsano.ui.di.compose.rememberComponent
import com.torsano.ui.di.StorytellerComponent
import com.torsano.ui.di.StorytellerComponents
import com.torsano.ui.pager.screenevents.DismissScreen
import kotlinx.coroutines.flow.filterIsInstance
import com.torsano.ui.search.SearchInput
import com.torsano.ui.search.SearchFilterSerializer
import com.torsano.ui.util.ActionDispatcher
import com.torsano.ui.util.ActionDispatcherLocal

/**
 * Reports the closing of the current clip (or ad) and finishes the activity.
 */
fun Activity.trackClosedAndFinish(analyticsHolder: ClipAnalyticsHolder) {
    // Without analytics data nothing is reported, but the activity still finishes at the end of
    // this method.
    val analyticsData = analyticsHolder.analyticsData
    if (analyticsData != null) {
        // Both values are lambdas called now, so they give the state at close time; a missing
        // lambda falls back to 0f or an empty list.
        val durationViewed = analyticsHolder.durationViewed?.invoke() ?: 0f
        val viewedClipIds = analyticsHolder.viewedClipIds?.invoke() ?: emptyList()
        val clipModel = analyticsData.clipModel
        val clipKey = analyticsData.clipKey
        val searchInput = analyticsData.searchInput
        val isEmbedded = analyticsData.isEmbedded
        val clipCount = analyticsData.clipCount
        val analyticsMetadata = analyticsData.analyticsMetadata
        // Only one path runs: ads report ad-finished and then dismissed-ad, non-ad clips opened
        // without search input report clip-dismissed, and non-ad clips with search input report
        // nothing here.
        if (clipModel.isAd) {
            val standardAdMetaData = clipModel.standardAdMetaData
            // Prefers the native ad's view over the banner's; with neither present a null view is
            // passed.
            val adView = standardAdMetaData?.nativeAd?.nativeAdView
                ?: standardAdMetaData?.bannerAd?.bannerAdView
            (analyticsHolder.adsAnalyticsManager as AdEventTracker).trackAdFinished(
                clipModel.lastViewedNonAdClipId,
                clipModel.title,
                clipModel.adId,
                adView,
                durationToMillis(clipModel.duration),
                clipModel.primaryAction != null,
                clipModel.primaryAction?.type?.name,
                clipModel.primaryAction?.url,
                clipModel.primaryAction?.text,
                clipKey.collection,
                searchInput,
                standardAdMetaData?.adFormat,
                standardAdMetaData?.googleAdResponseId,
                clipModel.pageType,
                clipKey.type,
                clipModel.currentPosition,
                clipModel.categories,
                clipCount,
                isEmbedded,
                clipModel.adIndex,
                analyticsHolder.rootAnalytics?.mapValues { it.value.toString() },
                standardAdMetaData?.responseInfo?.adSource,
            )

            // This cast throws a ClassCastException if the ads analytics manager does not also
            // extend AnalyticsTracker, even when ad tracking is disabled, because the cast
            // runs before that check.
            val activityLogger = analyticsHolder.adsAnalyticsManager as AnalyticsTracker
            // Read once from the holder and sent as its serialized value in the dismissed-ad
            // event.
            val closedReason = analyticsHolder.closedReason
            // The dismissed-ad event is only reported while ad tracking is enabled
            if (Storyteller.isAdTrackingEnabled.get()) {
                // Categories are sent twice: as their names and as the category objects
                // themselves.
                val categories = clipModel.categories
                // contentLength is the number of viewed clip ids, and the float duration is
                // truncated by toLong, so 3 ids and 12.9f give contentLength 3 and durationViewed
                // 12.
                activityLogger.trackActivity(
                    StorytellerUserActivity(
                        eventType = StorytellerUserActivity.EventType.DISMISSED_AD,
                        clipId = clipModel.lastViewedNonAdClipId,
                        clipIndex = clipModel.currentPosition,
                        clipActionType = clipModel.primaryAction?.type?.name,
                        clipHasAction = clipModel.primaryAction != null,
                        actionText = clipModel.primaryAction?.text,
                        clipActionUrl = clipModel.primaryAction?.url,
                        contentLength = viewedClipIds.size.toLong(),
                        loopsViewed = clipModel.loopCount,
                        clipFeedType = clipKey.type.analyticName,
                        collectionClipCount = clipCount,
                        pageType = clipModel.pageType.value,
                        searchTerm = searchInput?.searchQuery,
                        searchSort = searchInput?.filterSettings?.sortOrder?.serializedValue,
                        searchFilter = searchInput?.filterSettings?.let(SearchFilterSerializer::serialize),
                        dismissedReason = closedReason.serializedValue,
                        durationViewed = durationViewed.toLong(),
                        adId = clipModel.adId,
                        adTitle = clipModel.title,
                        adType = "clips",
                        adFormat = clipModel.standardAdMetaData?.adFormat?.value,
                        advertiserName = clipModel.title,
                        adPlacement = "Between Clips",
                        adSlotPositionDetails = "Between Clips",
                        adIndex = clipModel.adIndex,
                        adNetwork = clipModel.standardAdMetaData?.responseInfo?.adSource,
                        categories = categories?.map { it.name },
                        collection = clipKey.collection,
                        storytellerCategories = categories,
                        metadata = analyticsHolder.rootAnalytics?.mapValues { it.value.toString() },
                    )
                )
            }
        } else if (searchInput == null) {
            // Unlike the ad path, the viewed count goes in as an Int and the duration stays a
            // float.
            analyticsHolder.clipAnalyticsTracker.trackClipDismissed(
                clipModel,
                clipModel.currentPosition,
                analyticsHolder.closedReason,
                viewedClipIds.size,
                clipModel.loopCount,
                durationViewed,
                clipKey.collection,
                clipKey.type,
                clipCount,
                clipModel.captionEnabled,
                isEmbedded,
                analyticsMetadata,
            )
        }
    }
    // Runs on every path, including when there is no analytics data.
    finish()
}

/**
 * Host composable assembling the clip screens: owns the navigation controller,
 * the analytics holder and the effects tied to the player lifetime.
 */
@Composable
fun ClipNavHost(
    collectionId: String,
    clipId: String,
    searchInput: SearchInput? = null,
    collectionTitleKey: String? = null,
    embeddedState: StorytellerEmbeddedClipsState? = null,
    openedReason: OpenedReason,
    navController: NavHostController = rememberNavController(),
    onDismiss: (Long?) -> Unit = {},
    onScreenChange: (String) -> Unit = {},
    onProgressChange: (MediaLoadingEvent) -> Unit = {},
    useReadMore: Boolean = false,
    theme: UiTheme.Theme? = null,
    isEmbedded: Boolean,
    shouldExpandOnViewAll: Boolean,
    rootAnalytics: Map<String, Any?>?,
) {
    // Requires the composition's context to be an Activity; the cast throws otherwise.
    val context = LocalContext.current as Activity

    val component: StorytellerComponent = rememberComponent { this }

    // One view model per hosting activity
    val viewModelKey = context.hashCode().toString()

    // The factory is used only when no view model is stored yet under this key; otherwise the
    // existing instance comes back.
    val viewModel: ClipNavigationViewModel = viewModel(
        key = viewModelKey,
        factory = ClipViewModelFactory(component),
    )

    // Rebuilt on each recomposition from the current arguments, with no nav id for the first
    // destination.
    val initialRoute = ClipListRoute(
        collectionId = collectionId,
        clipId = clipId,
        navId = null
    )

    // Remembered so the same history object is passed to the content as ui across recompositions.
    val screenState = remember { EntryHistory() }

    val isInspectMode = LocalInspectionMode.current

    // Holds the current clip selection shared with the content; it starts as null.
    val animationScope = remember { mutableStateOf<ClipSelection?>(null) }

    // Action dispatcher used in inspection mode only
    val inspectModeActionDispatcher = remember(isInspectMode) {
        if (isInspectMode) {
            // Wraps a new FrameLayout on the activity; the remember key recreates it only if
            // inspection mode changes.
            ActionDispatcher(FrameLayout(context))
        } else {
            null
        }
    }

    // Starts false; the content receives the state itself, so it can read and change it.
    val hasJustMadeApiCall = remember { mutableStateOf(false) }

    val focusRequester = remember { FocusRequester() }

    // Saved across activity recreation; the embedded state's initial category wins over the title
    // key, so with no embedded state and a key of "news" it starts as "news".
    val embeddedCategoryState = rememberSaveable {
        mutableStateOf(embeddedState?.initialCategory ?: collectionTitleKey)
    }

    // The saved value wins after recreation, so a later change to clipId does not reset it.
    val openedImageId = rememberSaveable {
        mutableStateOf(clipId)
    }

    // Created once; later changes of rootAnalytics are not picked up
    val analyticsHolder = remember {
        // The holder gets the view model's clip and ad analytics managers; the close-time cast to
        // AnalyticsTracker needs the ad manager to be one.
        ClipAnalyticsHolder(
            viewModel.clipAnalyticsManager,
            viewModel.clipAdsAnalyticsManager,
            rootAnalytics
        )
    }

    // One instance is shared by the embedded state and the content.
    val stateHolder = remember { ClipStateHolder() }

    // Runs once per entry into composition, after the first composition, when the content has been
    // given the requester.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }

    // The view model's visibility tracker hears about the open, and the close action runs when the
    // host leaves composition.
    UpdateClipPlayerVisibilityEffect(
        onVisible = PlayerScreenOpenedReference(viewModel.playerVisibilityTracker),
        onHidden = PlayerScreenClosedAction(viewModel),
    )

    // The volume observer exists only while the theme respects the device's sound settings; its
    // onDispose unregisters the observer.
    if (viewModel.theme) {
        // Keyed on the mute state manager, so one observer is kept across recompositions.
        VolumeChangeEffect(
            audioController = viewModel.globalMuteStateManager,
            activity = context,
        )
    }

    // Standalone hosts hand the request id to the caller, report analytics and finish the
    // activity; embedded hosts ignore dismiss requests.
    DismissPlayerEffect(
        onDismiss = ClipSelectionHandler(embeddedState, onDismiss, context, analyticsHolder)
    )

    // Hands over the state holder once per entry into composition; it does nothing when there is
    // no embedded state.
    LaunchedEffect(Unit) {
        embeddedState?.setClipStateHolder(stateHolder)
    }

    // The dispatcher is null outside inspection mode; the image loader comes from the global
    // component, whatever component was remembered above.
    CompositionLocalProvider(
        ActionDispatcherLocal provides inspectModeActionDispatcher,
        LocalImageLoader provides (StorytellerComponents.getStorytellerComponent() as StorytellerComponent).imageLoaderProvider.get(),
    ) {
        // Gets the shared states rather than copies, so its changes are seen by this host's
        // effects.
        ClipListScreenContent(
            isInspectMode = isInspectMode,
            controller = navController,
            initialRoute = initialRoute,
            hasJustMadeApiCall = hasJustMadeApiCall,
            focusRequester = focusRequester,
            inspectModeActionDispatcher = inspectModeActionDispatcher,
            context = context,
            viewModel = viewModel,
            searchInput = searchInput,
            embeddedState = embeddedState,
            openedReason = openedReason,
            useReadMore = useReadMore,
            theme = theme,
            isEmbedded = isEmbedded,
            shouldExpandOnViewAll = shouldExpandOnViewAll,
            analyticsHolder = analyticsHolder,
            clipStateHolder = stateHolder,
            onScreenChange = onScreenChange,
            onProgressChange = onProgressChange,
            animationScope = animationScope,
            openedImageIdState = openedImageId,
            ui = screenState,
            embeddedCategoryState = embeddedCategoryState,
        )
    }
}

/**
 * Notifies when the clip player enters the composition and when it leaves it.
 */
@Composable
fun UpdateClipPlayerVisibilityEffect(onVisible: () -> Unit, onHidden: () -> Unit) {
    // The Unit key fixes the lambdas from the first composition; later recompositions with new
    // lambdas do not call them again.
    DisposableEffect(Unit) {
        onVisible()
        onDispose {
            onHidden()
        }
    }
}

/**
 * Reports analytics each time the route changes.
 */
@Composable
internal fun AnalyticsEffect(
    route: ClipListRoute,
    navigationState: ClipSelection?,
    uiState: ClipListScreenState,
    viewModel: ClipNavigationViewModel,
    searchInput: SearchInput?,
    clipKey: ClipKey,
) {
    // A new route restarts the effect and reports once; recomposing on the same route reports
    // nothing, and the states are those of the composition that started it.
    LaunchedEffect(route) {
        viewModel.trackOpened(navigationState, uiState, route, searchInput, clipKey)
    }
}

/**
 * Binds the embedded state to the current back stack entry while it is in the composition.
 */
@Composable
fun EmbeddedStateEffect(
    embeddedState: StorytellerEmbeddedClipsState?,
    embeddedBackStackEntry: NavBackStackEntry,
    navController: NavHostController,
    clipKey: ClipKey,
) {
    // Keyed on Unit: each entry into composition tells the embedded state which category is open
    // (null at the top level), so its back handling follows the shown destination.
    LaunchedEffect(Unit) {
        // Does nothing when there is no embedded state.
        embeddedState?.setCategoryId(clipKey.categoryId)
    }
}

/**
 * Follows volume changes of the clip player while the host is shown.
 */
@Composable
private fun VolumeChangeEffect(audioController: AudioController, activity: Activity) {
    // Keyed on the controller, so one registration lasts across recompositions. A change of the
    // music stream volume turns the clips' sound on (volume above 0) or off (volume 0).
    DisposableEffect(audioController) {
        // Changes are followed through the volume of the music stream only.
        val audioManager = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // The handler is on the main looper, so onChange runs on the main thread.
        val observer = object : ContentObserver(Handler(Looper.getMainLooper())) {
            // Starts at the volume when the effect is created and is updated only when the volume
            // changes.
            var volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            override fun onChange(selfChange: Boolean) {
                val newVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                // Observing all system settings fires for unrelated changes too, so an equal
                // volume returns early; for example 5 then 5 does nothing.
                if (newVolume == volume) return
                volume = newVolume
                val audio = audioController.audioOf(AudioCategory.CLIPS)
                // From 5 to 0 turns clip sound off, and from 0 to 3 turns it on.
                audio.soundEnabled.value = newVolume > 0
                // Marks the change as made by the user, the same as a manual toggle.
                audio.userToggled = true
            }
        }
        // The true flag also notifies for URIs below the settings URI, so changes under it reach
        // the observer.
        activity.contentResolver.registerContentObserver(Settings.System.CONTENT_URI, true, observer)
        onDispose {
            // Leaving composition or a new controller removes this observer, so it does not
            // outlive the host.
            activity.contentResolver.unregisterContentObserver(observer)
        }
    }
}

/**
 * Passes the request id of every dismiss-screen event sent while the host is shown to onDismiss.
 */
@Composable
fun DismissPlayerEffect(onDismiss: (Long?) -> Unit) {
    // Keyed on Unit, so the collection starts once per entry into composition.
    LaunchedEffect(Unit) {
        (StorytellerComponents.getStorytellerComponent() as StorytellerComponent).screenEventsProvider.get().events
            .filterIsInstance<DismissScreen>()
            .collect { onDismiss(it.requestId) }
    }
}
