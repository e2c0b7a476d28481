/*
 * Captures a page's modifier, clip, auto-play flag, player controller, state holder, content and
 * click handler. Invoking it inside a composition renders ClipItemTv with all of them passed on
 * unchanged, so a page's contents can be handed around as a value and drawn later.
 */
package com.torsano.ui.tv.videopager

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torsano.cliprefactoring.domain.model.clip.ClipModel
import com.torsano.ui.player.PlayerController

internal class TvVideoPagerContentLambda(
    val modifier: Modifier,
    val clip: ClipModel,
    val autoPlay: Boolean,
    val playerController: PlayerController,
    val state: TvPlayerStateHolder,
    val content: @Composable () -> Unit,
    val onClick: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        ClipItemTv(
            modifier = modifier,
            clip = clip,
            autoPlay = autoPlay,
            playerController = playerController,
            state = state,
            content = content,
            onClick = onClick,
        )
    }
}
