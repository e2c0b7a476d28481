/*
 * Composes the player's action row, which holds at most a share action and a captions action.
 * UpdateShareActionState rebuilds the share action whenever the theme's share flag or the subtitle
 * flow changes. The captions action exists only while pageAdFlow is true; CaptionsIconStateJob
 * rebuilds it when the lifecycle state or the local subtitle flag changes. Absent actions are
 * dropped before the list is rendered with the fragment's themes.
 */
package com.torsano.ui.pager

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.torsano.ui.pager.components.playerActions.ShareAction
import com.torsano.ui.pager.components.playerActions.StoryPlayerAction
import com.torsano.ui.pager.components.playerActions.StoryPlayerActions
import com.torsano.ui.pager.components.playerActions.SubtitleAction
import com.torsano.ui.pager.components.playerActions.renderActionList

internal class PlayerActionsContent(val fragment: StoryFragment) {

    @Composable
    operator fun invoke() {
        val showShareButton = fragment.getTheme().player.showShareButton
        // collectAsState starts at false, so the first composition runs the share effect with
        // subtitles off until the flow emits.
        val subtitleState by fragment.storyViewModel.value.subtitleFlow.collectAsState(false)
        var shareAction by remember { mutableStateOf<ShareAction?>(null) }

        LaunchedEffect(showShareButton, subtitleState) {
            UpdateShareActionState(showShareButton, fragment, subtitleState) { shareAction = it }
        }

        val allowShareAction: StoryPlayerAction? = shareAction
        // The captions branch follows pageAdFlow, which also reads as false until its first
        // emission.
        val showCaptionsButton = fragment.storyViewModel.value.pageAdFlow.collectAsState(false).value

        // The captions action only exists while the current page allows it
        val allowCaptionsAction: SubtitleAction? = if (!showCaptionsButton) {
            null
        } else {
            // These remembered values live inside a conditional branch, so when pageAdFlow turns
            // false they are discarded, and a later true starts again from a null action.
            val lifecycleOwner = LocalLifecycleOwner.current
            val lifecycle = lifecycleOwner.lifecycle
            val stateFlow = lifecycle.currentStateFlow
            val lifecycleState: Lifecycle.State? by stateFlow.collectAsState()

            var isSubtitleEnabled by remember { mutableStateOf(false) }
            var subtitleAction: SubtitleAction? by remember { mutableStateOf(null) }
            // The effect restarts on every lifecycle state change, for example from STARTED to
            // RESUMED, so CaptionsIconStateJob runs again and can publish a new action.
            LaunchedEffect(isSubtitleEnabled, lifecycleState) {
                CaptionsIconStateJob(fragment, isSubtitleEnabled) { subtitleAction = it }
            }

            subtitleAction
        }

        // listOfNotNull keeps the order share then captions and drops nulls; with neither action,
        // an empty list is rendered.
        renderActionList(
            modifier = Modifier,
            actions = StoryPlayerActions(
                listOfNotNull(
                    allowShareAction,
                    allowCaptionsAction
                )
            ),
            theme = fragment.getTheme(),
            settingsTheme = fragment.settingsTheme.value,
        )
    }


}
