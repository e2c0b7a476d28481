/*
 * Loads one collection's sorted cards into UI state, reports card taps, views and video events to
 * analytics, and runs card actions through the action manager. The host forwards lifecycle events
 * through updateLifecycleEvent into a shared state flow. Collectors started in init watch that
 * flow to register or remove a foreground listener and to reload on resume after a tap. reload
 * replaces the collection and sets cardTheme from the first card, which later decides whether
 * those resume and foreground reloads happen. Action side effects only toggle the action-content
 * loading flag.
 */
package com.torsano.ui.compose.components.cards

import android.app.Activity
import androidx.lifecycle.Lifecycle.Event
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer
import com.torsano.EmptyStatus
import com.torsano.LoadedStatus
import com.torsano.LoadingError
import com.torsano.data.ActionSource
import com.torsano.data.platform.LogcatLogger
import com.torsano.domain.entities.StorytellerError
import com.torsano.domain.entities.StorytellerUserActivity
import com.torsano.domain.entities.VideoStartReason
import com.torsano.domain.entities.card.CardBehavior
import com.torsano.domain.entities.card.CardOrdering
import com.torsano.domain.settings.entities.ActionType
import com.torsano.domain.usecases.analytics.CardAnalyticsTracker
import com.torsano.domain.usecases.card.DislikeCardsUseCase
import com.torsano.domain.usecases.card.GetSortedCardsUseCase
import com.torsano.domain.usecases.card.LikeCardsUseCase
import com.torsano.ui.StyledThemeResolver
import com.torsano.ui.common.orDefault
import com.torsano.ui.common.lifecycle.ForegroundLifecycleListener
import com.torsano.ui.common.lifecycle.ApplicationLifecycleRegistry
import com.torsano.ui.common.lifecycle.ListenerMatcher
import com.torsano.ui.compose.components.cards.exoplayerfactory.CardExoPlayerFactory
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import javax.net.ssl.SSLException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import okhttp3.internal.http2.ConnectionShutdownException
import retrofit2.HttpException

/**
 * State is exposed only through uiStateFlow. It is written by reload and by the side-effect
 * collector, always through update, so each writer copies the latest state and keeps the other's
 * fields. The delegate is optional; when it is null, load results show up only in the state.
 */
internal class CardCollectionViewModel @Inject constructor(
    val exoPlayerFactory: CardExoPlayerFactory,
    val themeHolder: StyledThemeResolver,
    private val loggingService: LogcatLogger,
    private val actionManager: ActionManager,
    private val collectionId: String,
    private val analyticsContext: Map<String, String>?,
    private val delegate: StorytellerCardViewDelegate? = null,
    private val getCardCollectionUseCase: GetSortedCardsUseCase,
    private val cardAnalyticsTacker: CardAnalyticsTracker,
    private val cardAddTappedUseCase: DislikeCardsUseCase,
    private val cardAddViewedUseCase: LikeCardsUseCase
) : ViewModel() {

    /**
     * Behavior of the first card's theme after the last successful load. It is null before any
     * load and when the collection is empty; while null, neither reloadOnForeground nor
     * reloadOnExit ever triggers a reload.
     */
    private var cardTheme: CardBehavior? = null
    /**
     * Set by every card tap and cleared on every ON_RESUME after it is checked. A tap followed by
     * two resumes therefore reloads at most once.
     */
    private var reloadOnResume: Boolean = false

    /**
     * Running load, kept so reload can refuse to start a second one while it is active.
     */
    private var reloadJob: Job? = null

    private val mutableUiState = MutableStateFlow(CardCollectionUiState())
    val uiStateFlow: StateFlow<CardCollectionUiState> = mutableUiState.asStateFlow()

    /**
     * Starts at ON_ANY, which matches no branch in the collectors. As a StateFlow it skips a value
     * equal to the current one and may hand a slow collector only the latest of several quick
     * events.
     */
    private val lifecycleEvents = MutableStateFlow(Event.ON_ANY)

    /**
     * Runs when the app returns to the foreground. It waits for an ON_RESUME in lifecycleEvents
     * before reloading. Because the state flow replays its current value, it reloads at once if
     * the last event forwarded was already ON_RESUME.
     */
    private val applicationLifecycleListener = ForegroundLifecycleListener {
        if (cardTheme?.reloadOnForeground == true) {
            viewModelScope.launch {
                val result = lifecycleEvents.filter { it == Event.ON_RESUME }.firstOrNull()
                if (result != null) {
                    reload()
                }
            }
        }
    }

    init {
        viewModelScope.launch {
            lifecycleEvents.collect { event ->

                when(event){
                    Event.ON_START -> {
                        // The registry holds weak references, and the check stops repeated
                        // ON_START events from adding the same listener twice. The listener is a
                        // field of this view model, so the reference stays reachable for as long
                        // as the view model is.
                        if (ApplicationLifecycleRegistry.listeners.none { it.get() == applicationLifecycleListener }) {
                            ApplicationLifecycleRegistry.listeners.add(WeakReference(applicationLifecycleListener))
                        }
                    }
                    Event.ON_DESTROY -> {
                        // Unregisters on ON_DESTROY; onCleared repeats this in case ON_DESTROY is
                        // never forwarded.
                        ApplicationLifecycleRegistry.listeners.removeAll(ListenerMatcher(applicationLifecycleListener))
                    }
                    else -> {}
                }
            }
        }

        // Refreshes the collection on return from a tapped card's action, but only when the theme
        // asks for reloadOnExit.
        viewModelScope.launch {
            lifecycleEvents.collect {
                if (it == Event.ON_RESUME) {
                    if (cardTheme?.reloadOnExit == true) {
                        if (reloadOnResume) {
                            reload()
                        }
                    }
                    // Cleared even when no reload happened, so a tap does not carry over to a
                    // later resume.
                    reloadOnResume = false
                }
            }
        }

        // Listens for the whole life of the view model, so action media loading shows in the UI
        // even after the action was launched elsewhere.
        viewModelScope.launch {
            actionManager.sideEffects.collect {
                when (it) {
                    is ActionSideEffect.MediaLoadingEvent -> {

                        // EmptyStatus turns the loading flag on; LoadedStatus and LoadingError
                        // both turn it off. Any other status leaves it unchanged.
                        when (it.event) {
                            is EmptyStatus -> mutableUiState.update { it.copy(isActionContentLoading = true) }
                            is LoadedStatus -> mutableUiState.update { it.copy(isActionContentLoading = false) }
                            is LoadingError -> mutableUiState.update { it.copy(isActionContentLoading = false) }
                            else -> {}
                        }
                    }
                    else -> {}
                }
            }
        }

        // Starts the first load on construction; until it finishes, the UI sees the default
        // CardCollectionUiState.
        reload()
    }

    private fun getCardPosition(cardModel: CardUiModel): Int {
        // indexOf compares by equality and gives -1 for a card missing from the current
        // collection. takeIf turns that into null before the mapping. The +1 makes the position
        // one-based, for example index 0 becomes 1 (a missing card, taken as 0, also gives 1).
        return mutableUiState.value.cardCollection?.cards?.indexOf(cardModel)?.takeIf { it != -1 }.orDefault() + 1
    }

    /**
     * Steps run in order: flag the resume reload, mark the card tapped, call the use case, log
     * CARD_TAPPED, then run the action. All but the action happen even when the card has no
     * action.
     */
    fun onCardClick(activity: Activity, cardModel: CardUiModel) {
        reloadOnResume = true

        // Mark the card as tapped in the local model right away.
        cardModel.interactionStatus = cardModel.interactionStatus.copy(tapped = true)

        // Passes a one-element set holding the tapped card's id.
        cardAddTappedUseCase.dislikeCards(setOf(cardModel.id))
        // Position comes from the collection as it is now, before any reload triggered by this tap
        // reorders it.
        val pos = getCardPosition(cardModel)
        val event = CardAnalyticsTracker.createEvent(
            card = cardModel,
            position = pos,
            categories = mutableUiState.value.cardCollection?.categories?.toList(),
            categoryDetails = mutableUiState.value.cardCollection?.categoryDetails?.toList(),
            collectionId = collectionId
        )
        cardAnalyticsTacker.analyticsLogger.log(
            eventType = StorytellerUserActivity.EventType.CARD_TAPPED,
            cardId = event.cardId,
            collectionId = event.collectionId,
            cardName = event.cardName,
            cardType = event.cardType,
            sourceId = event.sourceId,
            sourceName = event.sourceName,
            position = event.position,
            contentType = event.contentType,
            contentId = event.contentId,
            categories = event.categoryIds,
            categoryDetails = event.categoryDetails,
            isInteractive = event.isInteractive,
            context = analyticsContext
        )

        val action = cardModel.action
        // With no action, the tap is still recorded and logged; only the warning is added.
        if (action == null) {
            loggingService.warn("Card action is null", null, "Storyteller")
            return
        }

        // Runs in viewModelScope, so the action and the delayed reload are cancelled if the view
        // model is cleared first.
        viewModelScope.launch {
            val result = actionManager.handleAction(
                activity = activity,
                action = ActionWrapper.Card(
                    action = action,
                    analyticsContext = analyticsContext,
                    scope = ActionSource
                )
            )

            // Bounce the card only when a clip or story action succeeded
            cardModel.animateBounce = result && (action.type in setOf(
                ActionType.CLIP,
                ActionType.CLIP_COLLECTION,
                ActionType.STORY,
                ActionType.STORY_CATEGORY
            ))

            // When ordered by taps, reload after a short delay
            if (mutableUiState.value.cardCollection?.orderingMode == CardOrdering.TAPPED) {
                // Waits 1000 ms before reordering a TAPPED collection. If a load is already
                // running then, reload returns and this reorder is skipped.
                delay(1000)
                reload()
            }
        }
    }

    /**
     * Builds the event exactly as the other card handlers do and logs CARD_VIDEO_COMPLETED,
     * passing durationViewed as videoDuration.
     */
    fun onCardVideoCompleted(cardModel: CardUiModel, durationViewed: Float) {
        val pos = getCardPosition(cardModel)
        val event = CardAnalyticsTracker.createEvent(
            card = cardModel,
            position = pos,
            categories = mutableUiState.value.cardCollection?.categories?.toList(),
            categoryDetails = mutableUiState.value.cardCollection?.categoryDetails?.toList(),
            collectionId = collectionId
        )
        cardAnalyticsTacker.analyticsLogger.log(
            eventType = StorytellerUserActivity.EventType.CARD_VIDEO_COMPLETED,
            cardId = event.cardId,
            collectionId = event.collectionId,
            cardName = event.cardName,
            cardType = event.cardType,
            sourceId = event.sourceId,
            sourceName = event.sourceName,
            position = event.position,
            contentType = event.contentType,
            contentId = event.contentId,
            categories = event.categoryIds,
            categoryDetails = event.categoryDetails,
            isInteractive = event.isInteractive,
            context = analyticsContext,
            videoDuration = durationViewed
        )
    }

    /**
     * Same event as the completion handler, logged as CARD_VIDEO_HEARTBEAT with the viewed
     * duration so far.
     */
    fun onCardVideoHeartbeat(cardModel: CardUiModel, durationViewed: Float) {
        val pos = getCardPosition(cardModel)
        val event = CardAnalyticsTracker.createEvent(
            card = cardModel,
            position = pos,
            categories = mutableUiState.value.cardCollection?.categories?.toList(),
            categoryDetails = mutableUiState.value.cardCollection?.categoryDetails?.toList(),
            collectionId = collectionId
        )
        cardAnalyticsTacker.analyticsLogger.log(
            eventType = StorytellerUserActivity.EventType.CARD_VIDEO_HEARTBEAT,
            cardId = event.cardId,
            collectionId = event.collectionId,
            cardName = event.cardName,
            cardType = event.cardType,
            sourceId = event.sourceId,
            sourceName = event.sourceName,
            position = event.position,
            contentType = event.contentType,
            contentId = event.contentId,
            categories = event.categoryIds,
            categoryDetails = event.categoryDetails,
            isInteractive = event.isInteractive,
            context = analyticsContext,
            videoDuration = durationViewed
        )
    }

    /**
     * Logs CARD_VIDEO_STARTED with the start reason sent in its serialized form rather than as the
     * enum.
     */
    fun onCardVideoStarted(cardModel: CardUiModel, videoStartReason: VideoStartReason) {
        val pos = getCardPosition(cardModel)
        val event = CardAnalyticsTracker.createEvent(
            card = cardModel,
            position = pos,
            categories = mutableUiState.value.cardCollection?.categories?.toList(),
            categoryDetails = mutableUiState.value.cardCollection?.categoryDetails?.toList(),
            collectionId = collectionId
        )
        cardAnalyticsTacker.analyticsLogger.log(
            eventType = StorytellerUserActivity.EventType.CARD_VIDEO_STARTED,
            cardId = event.cardId,
            collectionId = event.collectionId,
            cardName = event.cardName,
            cardType = event.cardType,
            sourceId = event.sourceId,
            sourceName = event.sourceName,
            position = event.position,
            contentType = event.contentType,
            contentId = event.contentId,
            categories = event.categoryIds,
            categoryDetails = event.categoryDetails,
            isInteractive = event.isInteractive,
            context = analyticsContext,
            reason = videoStartReason.serializedValue

        )
    }

    /**
     * Marks the card viewed locally, records it through the use case, then logs CARD_VIEWED. For a
     * VIEWED ordering, the reorder waits until updateLifecycleEvent receives ON_DESTROY.
     */
    fun onCardViewed(cardModel: CardUiModel) {
        // Mark the card as viewed
        cardModel.interactionStatus = cardModel.interactionStatus.copy(viewed = true)

        cardAddViewedUseCase.likeCards(setOf(cardModel.id))
        val pos = getCardPosition(cardModel)
        val event = CardAnalyticsTracker.createEvent(
            card = cardModel,
            position = pos,
            categories = mutableUiState.value.cardCollection?.categories?.toList(),
            categoryDetails = mutableUiState.value.cardCollection?.categoryDetails?.toList(),
            collectionId = collectionId
        )
        cardAnalyticsTacker.analyticsLogger.log(
            eventType = StorytellerUserActivity.EventType.CARD_VIEWED,
            cardId = event.cardId,
            collectionId = event.collectionId,
            cardName = event.cardName,
            cardType = event.cardType,
            sourceId = event.sourceId,
            sourceName = event.sourceName,
            position = event.position,
            contentType = event.contentType,
            contentId = event.contentId,
            categories = event.categoryIds,
            categoryDetails = event.categoryDetails,
            isInteractive = event.isInteractive,
            context = analyticsContext
        )
    }

    /**
     * Closes the action manager and drops the foreground listener, since this view model will not
     * use them again.
     */
    override fun onCleared() {
        super.onCleared()
        actionManager.close()
        ApplicationLifecycleRegistry.listeners.removeAll(ListenerMatcher(applicationLifecycleListener))
    }

    /**
     * Fetches the sorted cards for collectionId and writes the result or error into state, then
     * reports it to the delegate. Calls made while a load is active are dropped, not queued.
     */
    fun reload() {
        // Avoids double invocation
        if (reloadJob?.isActive == true) {
            return
        }

        reloadJob = viewModelScope.launch {
            val result = runCatching {
                getCardCollectionUseCase.getSortedCards(collectionId)
            }

            result.onSuccess { cardCollection ->
                mutableUiState.update {
                    // On success the error is cleared, and cardCollection becomes null if the use
                    // case returned none.
                    it.copy(
                        isLoading = false,
                        error = null,
                        cardCollection = cardCollection?.toUiModel(),
                        isActionContentLoading = false
                    )
                }

                // Read back from the state just written, so it matches the UI model. An empty
                // collection sets it to null.
                cardTheme =
                    uiStateFlow.value.cardCollection?.cards?.firstOrNull()?.theme?.behavior
                // Reports success with the card count, or 0 when the use case returned no
                // collection.
                delegate?.onDataLoadComplete(
                    true,
                    null,
                    cardCollection?.cards?.size ?: 0
                )
            }

            result.onFailure { exception ->
                mutableUiState.update {
                    // The previous cardCollection is kept, so cards already shown stay on screen
                    // alongside the error message.
                    it.copy(
                        isLoading = false,
                        error = exception.message,
                        isActionContentLoading = false
                    )
                }
                delegate?.onDataLoadComplete(
                    false,
                    // Map the failure to a StorytellerError, or null when it is not an Exception
                    (exception as? Exception)?.let { err ->
                        if (err is SSLException ||
                            err is HttpException ||
                            err is SocketTimeoutException ||
                            err is UnknownHostException ||
                            err is ConnectionShutdownException ||
                            err is ConnectException
                        ) {
                            // Any of the six listed network exceptions becomes
                            // NetworkTimeoutError; for example, an UnknownHostException is
                            // reported as a timeout error.
                            StorytellerError.NetworkTimeoutError(err)
                        } else if (err is MediaCodecRenderer.DecoderInitializationException) {
                            // A decoder setup failure from Media3 is reported as a video
                            // initialization error.
                            StorytellerError.VideoInitializationError(err)
                        } else {
                            // A failure that is already a StorytellerError passes through
                            // unchanged; anything else is wrapped in GenericError.
                            if (err is StorytellerError) {
                                err
                            } else
                                StorytellerError.GenericError(err)
                        }
                    },
                    0
                )
            }
        }
    }

    /**
     * The host must forward its lifecycle events here, since the collectors in init react only to
     * this flow. The value is set before the destroy check so collectors also see ON_DESTROY.
     */
    public fun updateLifecycleEvent(event: Event) {
        lifecycleEvents.value = event

        if (event == Event.ON_DESTROY) {
            // For a VIEWED ordering, the collection is reloaded on destroy so cards viewed here
            // are reordered the next time it is shown.
            if (uiStateFlow.value.cardCollection?.orderingMode == CardOrdering.VIEWED) {
                reload()
            }
        }
    }

}
