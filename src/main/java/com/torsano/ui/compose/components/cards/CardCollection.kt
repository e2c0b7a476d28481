/*
 * Draws a collection of cards in Compose and wires it to its view models. In inspection mode it
 * draws a fixed sample collection; otherwise it builds a DI component for the collection id and
 * creates a CardCollectionViewModel from that component, plus a CardVideoVisibilityViewModel for
 * video playback. The view model's UI state flows into CardCollectionContent, which picks loading
 * or card content, and user events (clicks, views, video distance, removal, video analytics) flow
 * back to the two view models as callbacks. Lifecycle events are forwarded to the view model,
 * ending with ON_DESTROY on disposal, and reloads run when the external card state asks for one.
 */
package com.torsano.ui.compose.components.cards

import android.app.Activity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.media3.common.util.UnstableApi

import com.torsano.Storyteller
import com.torsano.domain.entities.StorytellerListViewStyle
import com.torsano.domain.entities.theme.builders.ThemeType
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.domain.entities.theme.builders.UiThemeBuilder
import com.torsano.domain.usecases.analytics.CardAnalyticsTracker
import com.torsano.domain.usecases.analytics.UserActivityTracker
import com.torsano.domain.usecases.card.DislikeCardsUseCase
import com.torsano.domain.usecases.card.GetSortedCardsUseCase
import com.torsano.domain.usecases.card.LikeCardsUseCase
import com.torsano.domain.usecases.card.SortCardsByOrderingModeUseCase
import com.torsano.ui.compose.components.cards.exoplayerfactory.CardExoPlayerFactory
import com.torsano.ui.compose.components.cards.exoplayerfactory.CardExoPlayerFactoryFake
import com.torsano.ui.compose.components.cards.previews.CardCollectionUiModelPreviewProvider
import com.torsano.ui.di.CardCollectionComponent
import com.torsano.ui.di.compose.card.CardComponent
import com.torsano.ui.di.compose.rememberComponent

import dagger.internal.Preconditions

/**
 * The data model supplies the collection id and context for the component, the card state drives
 * reloads, and the optional delegate is handed to the component and from there to the view model.
 */
@OptIn(UnstableApi::class)
@Composable
internal fun CardCollection(
    dataModel: StorytellerCardDataModel,
    state: StorytellerCardState,
    modifier: Modifier = Modifier,
    delegate: StorytellerCardViewDelegate? = null,
) {
    // Inspection mode has no DI graph, so it draws sample content and returns before any component
    // or ViewModel is built.
    if (LocalInspectionMode.current) {
        CardCollectionPreviewContent(modifier = modifier)
        return
    } else {
        // The lambda's receiver is the app-level component, which becomes the parent of the
        // per-collection component built here.
        val component = rememberComponent<CardComponent> {
            val appComponent = this
            val collectionId = dataModel.collectionId
            val context = dataModel.context

            // Dagger's checkNotNull throws a NullPointerException for a null collection id, so a
            // data model without an id fails here before any component exists.
            Preconditions.checkNotNull(collectionId)

            CardCollectionComponent(appComponent, collectionId, context, delegate)
        }

        // Keying by collection id gives each collection its own ViewModel in the owner's store, so
        // a changed id yields a fresh ViewModel instead of reusing the old one's state.
        val viewModel: CardCollectionViewModel =
            viewModel(
                key = dataModel.collectionId,
                factory =
                    object : ViewModelProvider.Factory {
                        @Suppress("UNCHECKED_CAST")
                        override fun <T : ViewModel> create(modelClass: Class<T>): T {
                            // The cast relies on the component above being a
                            // CardCollectionComponent; the use cases are built fresh here, each on
                            // the app component's card remote repository.
                            val collectionComponent = component as CardCollectionComponent
                            val appComponent = collectionComponent.storytellerComponent
                            return CardCollectionViewModel(
                                appComponent.cardExoPlayerFactoryProvider.get(),
                                collectionComponent.themeHolderProvider.get(),
                                appComponent.platformProvider.get(),
                                appComponent.actionManagerProvider.get(),
                                collectionComponent.collectionId,
                                collectionComponent.context,
                                collectionComponent.delegate,
                                GetSortedCardsUseCase(appComponent.cardRemoteRepository(), SortCardsByOrderingModeUseCase()),
                                CardAnalyticsTracker(UserActivityTracker()),
                                DislikeCardsUseCase(appComponent.cardRemoteRepository()),
                                LikeCardsUseCase(appComponent.cardRemoteRepository()),
                            ) as T
                        }
                    },
            )

        // With no explicit key it is stored under its class alone, so one instance per
        // ViewModelStoreOwner tracks video visibility whatever the collection id.
        val videoViewModel: CardVideoVisibilityViewModel =
            viewModel(
                factory =
                    object : ViewModelProvider.Factory {
                        @Suppress("UNCHECKED_CAST")
                        override fun <T : ViewModel> create(modelClass: Class<T>): T {
                            return CardVideoVisibilityViewModel() as T
                        }
                    },
            )

        // Collection pauses while the lifecycle is below STARTED and resumes with the latest
        // state.
        val uiState by viewModel.uiStateFlow.collectAsStateWithLifecycle()
        // A ClassCastException is thrown if the local context is not an Activity itself, for
        // example a wrapped context.
        val context = LocalContext.current as Activity
        // Resolved once per composition and kept; it is not recomputed when viewModel changes for
        // a new collection id.
        val uiTheme = remember { viewModel.themeHolder.resolveTheme(context) }

        // Keyed on viewModel so the method references point at the current ViewModel and are
        // rebuilt when a new collection id produces a new one.
        val videoAnalyticsCallbacks = remember(viewModel) {
            CardVideoAnalyticsCallbacks(
                viewModel::onCardVideoStarted,
                viewModel::onCardVideoHeartbeat,
                viewModel::onCardVideoCompleted,
            )
        }

        LifecycleListenerEffect(
            onEvent = { event ->
                viewModel.updateLifecycleEvent(event)
            },
        )

        // Reloads go through the ViewModel, while the flag that requests them lives on the
        // caller's card state.
        CardsReloadEffect(
            dataModel = dataModel,
            state = state,
            onReloadCards = viewModel::reload,
        )

        CardCollectionContent(
            state = uiState,
            exoPlayerFactory = viewModel.exoPlayerFactory,
            theme = uiTheme,
            currentlyPlayingVideoId = videoViewModel.currentlyPlayingVideoId.collectAsStateWithLifecycle().value,
            modifier = modifier,
            onClick = { card -> viewModel.onCardClick(context, card) },
            onCardVideoDistance = { cardId, portion ->
                videoViewModel.addToCardDistances(cardId, portion)
            },
            onCardRemoved = { videoViewModel.removeCard(it) },
            onCardViewedListener = { card ->
                viewModel.onCardViewed(card)
            },
            videoAnalyticsCallbacks = videoAnalyticsCallbacks,
        )

    }
}

/**
 * Stateless and driven only by its parameters; the no-op callback defaults let the previews pass
 * just state, factory, theme and video id.
 */
@Composable
internal fun CardCollectionContent(
    state: CardCollectionUiState,
    exoPlayerFactory: CardExoPlayerFactory,
    theme: UiTheme.Theme,
    currentlyPlayingVideoId: String?,
    modifier: Modifier = Modifier,
    onClick: (card: CardUiModel) -> Unit = {},
    onCardVideoDistance: (cardId: String, distance: Float) -> Unit = { _, _ -> },
    onCardRemoved: (cardId: String) -> Unit = {},
    onCardViewedListener: (card: CardUiModel) -> Unit = {},
    videoAnalyticsCallbacks: CardVideoAnalyticsCallbacks = CardVideoAnalyticsCallbacks(),
) {
    // Branches are checked in order, so isLoading wins: a state with both isLoading and a
    // collection shows only the loading indicator. When no branch matches, nothing is drawn.
    when {
        state.isLoading -> {
            CardsLoading(modifier)
        }

        state.isError -> {
            // TODO: Do we need anything here?
        }

        state.cardCollection != null -> {
            val cardCollection: CardCollectionUiModel = state.cardCollection

            CardContent(
                cardCollection = cardCollection,
                exoPlayerFactory = exoPlayerFactory,
                uiTheme = theme,
                isActionContentLoading = state.isActionContentLoading,
                currentlyPlayingVideoId = currentlyPlayingVideoId,
                modifier = modifier,
                onCardVideoDistance = onCardVideoDistance,
                onCardViewedListener = onCardViewedListener,
                onClick = onClick,
                onCardRemoved = onCardRemoved,
                videoAnalyticsCallbacks = videoAnalyticsCallbacks,
            )
        }
    }
}

/**
 * Bridges the external reload flag to the ViewModel: it reloads, then reports completion through
 * finishReload.
 */
@Composable
internal fun CardsReloadEffect(
    dataModel: StorytellerCardDataModel,
    state: StorytellerCardState,
    onReloadCards: () -> Unit
) {
    // The effect restarts whenever the collection id or shouldReload changes. For example, when
    // shouldReload goes from false to true, it calls onReloadCards and then finishReload. A new
    // collection id while shouldReload is still true reloads again for the new id.
    LaunchedEffect(dataModel.collectionId, state.shouldReload) {
        if (state.shouldReload) {
            onReloadCards()

            state.finishReload()
        }
    }
}

/**
 * Falls back to a theme built with the name "default" when Storyteller.theme is null, resolved for
 * the AUTO list style.
 */
@Preview
@Composable
private fun CardCollectionPreview(
    state: CardCollectionUiState,
) {
    val context = LocalContext.current
    val uiTheme = remember {
        (Storyteller.theme ?: UiThemeBuilder().apply { name = "default" }.build(ThemeType.LIGHT_AND_DARK))
            .activeTheme(context, StorytellerListViewStyle.AUTO)
    }

    CardCollectionContent(
        state = state,
        exoPlayerFactory = CardExoPlayerFactoryFake(),
        theme = uiTheme,
        currentlyPlayingVideoId = "",
    )
}

@Composable
internal fun LifecycleListenerEffect(
    onEvent: (Lifecycle.Event) -> Unit = {},
) {
    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on onEvent too, so a new callback (a new ViewModel for a changed collection id) is
    // registered in place of the old one.
    DisposableEffect(lifecycleOwner, onEvent) {
        val lifecycleEventObserver = LifecycleEventObserver { _, event ->
            onEvent(event)
        }

        // A newly added observer is brought up to the owner's current state, so onEvent first
        // receives the events up to that state (for example ON_CREATE, ON_START and ON_RESUME for
        // a resumed owner).
        lifecycleOwner.lifecycle.addObserver(lifecycleEventObserver)

        // Emits ON_DESTROY when the effect leaves composition or the owner or onEvent changes, even
        // if the owner itself lives on, so the ViewModel always sees an end event before the
        // observer is detached.
        onDispose {
            onEvent(Lifecycle.Event.ON_DESTROY)
            lifecycleOwner.lifecycle.removeObserver(lifecycleEventObserver)
        }
    }
}

/**
 * Shown by CardCollection in inspection mode; isLoading is false and a sample collection is set,
 * so CardCollectionContent takes the collection branch.
 */
@Composable
@Suppress("ktlint")
private fun CardCollectionPreviewContent(
    modifier: Modifier = Modifier,

) {
    val context = LocalContext.current
    // Uses the same theme fallback as CardCollectionPreview, remembered so it is built once per
    // composition.
    val uiTheme = remember {
        (Storyteller.theme ?: UiThemeBuilder().apply { name = "default" }.build(ThemeType.LIGHT_AND_DARK))
            .activeTheme(context, StorytellerListViewStyle.AUTO)
    }

    CardCollectionContent(
        state = CardCollectionUiState(
            isLoading = false,
            cardCollection = CardCollectionUiModelPreviewProvider.getClientCardCollection(),
        ),
        exoPlayerFactory = CardExoPlayerFactoryFake(),
        theme = uiTheme,
        currentlyPlayingVideoId = "",
        modifier = modifier,
    )
}
