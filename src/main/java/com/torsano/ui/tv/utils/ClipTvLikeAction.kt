/*
 * Renders the like control for a TV clip through one of two paths: a ViewModel-backed path at
 * runtime and a local-state path in inspection mode. At runtime, remembered dependencies feed
 * ClipViewModelFactory, the ViewModel's liked flow drives clipLikeAction, and toggles go through
 * LikeToggleAction. Both paths attach the focus holder's like requester and track focus in local
 * state that is passed on as hasFocus.
 */
package com.torsano.ui.tv.utils

import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.torsano.cliprefactoring.domain.model.clip.ClipModel
import com.torsano.cliprefactoring.presentation.clip.components.clipLikeAction
import com.torsano.domain.entities.StorytellerListViewStyle
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.ui.di.compose.rememberComponent
import com.torsano.ui.di.compose.tv.ClipTvDependencies
import com.torsano.ui.tv.ClipTvFocusHolder
import com.torsano.ui.tv.analytics.ClipTvAnalyticsServiceImpl

/**
 * Like action for focused TV clips. The clip ID keys the ViewModel so each clip
 * keeps its own liked state.
 */
@Composable
fun ClipTvLikeAction(
    modifier: Modifier = Modifier,
    clip: ClipModel,
    clipTvFocusHolder: ClipTvFocusHolder,
    clipTvAnalyticsService: ClipTvAnalyticsServiceImpl,
    theme: UiTheme
) {
    // Previews take the local-state path and return before any dependency or ViewModel lookup
    // runs.
    if (LocalInspectionMode.current) {
        ClipTvLikeActionPreview(modifier, clip, clipTvFocusHolder, theme)
        return
    }

    // These dependencies only feed the factory, and viewModel() calls a factory only when no
    // ViewModel exists yet for this key.
    val dependencies: ClipTvDependencies = rememberComponent {
        ClipTvDependencies(clip, clipTvAnalyticsService)
    }
    val viewModel: ClipLikeViewModel = viewModel(
        key = clip.id,
        factory = ClipViewModelFactory(dependencies)
    )
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED and keeps
    // the last value otherwise.
    val state by viewModel.likedState.collectAsStateWithLifecycle()
    val isFocused = remember { mutableStateOf(false) }
    val interactionSource = remember { MutableInteractionSource() }
    val isLiked = state.isLiked
    // The shown count is clip.likeCount plus one when liked, so a likeCount of 41 shows 42 when
    // liked and 41 when not.
    val likesCount = clip.likeCount + if (state.isLiked) 1 else 0

    // Because focusable is passed false, this modifier adds no focus target of its own.
    // onFocusChanged reports focus held by this node or its children, and hasFocus forwards that
    // to clipLikeAction.
    clipLikeAction(
        isLiked = isLiked,
        likesCount = likesCount,
        theme = theme.activeTheme(LocalContext.current, StorytellerListViewStyle.AUTO),
        modifier = modifier.focusRequester(clipTvFocusHolder.likeFocusRequester)
            .onFocusChanged { isFocused.value = it.isFocused }
            .focusable(false, interactionSource),
        hasFocus = isFocused.value,
        onToggle = LikeToggleAction(viewModel)
    )
}

/**
 * Stand-in for [ClipTvLikeAction] in inspection mode; keeps the liked state locally
 * instead of in a ViewModel.
 */
@Composable
private fun ClipTvLikeActionPreview(
    modifier: Modifier = Modifier,
    model: ClipModel,
    clipTvFocusHolder: ClipTvFocusHolder,
    theme: UiTheme
) {
    // Keyed on model.id, so switching to another clip starts it unliked. Focus and the interaction
    // source carry over.
    val liked = remember(model.id) { mutableStateOf(false) }
    val isFocused = remember { mutableStateOf(false) }
    val interactionSource = remember { MutableInteractionSource() }

    // Mirrors the runtime call, with the count derived from local state. ToggleStateAction is
    // remembered per liked holder, so a new instance is made only when model.id changes.
    clipLikeAction(
        isLiked = liked.value,
        likesCount = model.likeCount + if (liked.value) 1 else 0,
        theme = theme.activeTheme(LocalContext.current, StorytellerListViewStyle.AUTO),
        modifier = modifier.focusRequester(clipTvFocusHolder.likeFocusRequester)
            .onFocusChanged { isFocused.value = it.isFocused }
            .focusable(false, interactionSource),
        hasFocus = isFocused.value,
        onToggle = remember(liked) { ToggleStateAction(liked) }
    )
}
