/*
 * Provides a remembered StorytellerEmbeddedClipsState for composables, plus a shouldPlay flow that
 * also works when there is no state.
 */
@file:JvmName("StorytellerEmbeddedClipsStateKt")

package com.torsano.ui.compose.embedded

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.torsano.Storyteller
import com.torsano.domain.entities.theme.builders.UiTheme

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@Composable
fun rememberStorytellerEmbeddedClipsState(
    collectionId: String,
    topLevelBack: Boolean,
    clipId: String? = null,
    initialCategory: String? = null,
    reason: Storyteller.StorytellerClipsOpenReason? = null,
    theme: UiTheme? = null,
    context: Map<String, String>? = null
) : StorytellerEmbeddedClipsState {
    // Only these five values are keys, so a changed theme or context alone keeps the earlier state
    // with its old values.
    return remember(
        collectionId,
        topLevelBack,
        clipId,
        initialCategory,
        reason
    ) {
        // isOpenedReasonDeeplink is true only for DEEPLINK; a null reason gives false.
        StorytellerEmbeddedClipsState(
            collectionId = collectionId,
            topLevelBack = topLevelBack,
            clipId = clipId,
            initialCategory = initialCategory,
            isOpenedReasonDeeplink = reason == Storyteller.StorytellerClipsOpenReason.DEEPLINK,
            clipsTheme = theme,
            context = context,
        )
    }
}

/**
 * With no state, returns a new flow holding true that nothing updates, so playback stays allowed.
 */
@Composable
fun shouldPlayState(
    state: StorytellerEmbeddedClipsState?
): StateFlow<Boolean> = state?.shouldPlayState ?: MutableStateFlow(true)
