/*
 * Captures every argument of ClipsPagerEffects.TvClipsPager, including the modifier, page index,
 * player controller, focus holder and the onCurrentClip callback, so the pager composable can
 * later be called as an object without rebuilding its argument list.
 */
package com.torsano.ui.tv.videopager

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torsano.cliprefactoring.domain.model.clip.ClipFeedModel
import com.torsano.cliprefactoring.domain.model.clip.ClipModel
import com.torsano.ui.player.PlayerController
import com.torsano.ui.tv.ClipTvFocusHolder
import com.torsano.ui.tv.analytics.ClipTvAnalyticsServiceImpl

/**
 * Recomposes [ClipsPagerEffects.TvClipsPager] with the captured arguments.
 */
internal class ClipsPagerModifierLambda(
    private val modifier: Modifier,
    private val feed: ClipFeedModel,
    private val pageIndex: Int,
    private val player: PlayerController,
    private val tvState: ClipTvFocusHolder,
    private val analytics: ClipTvAnalyticsServiceImpl,
    private val stateMap: MutableMap<String, TvPlayerStateHolder>,
    private val onCurrentClip: (ClipModel, Int) -> Unit
) {
    /**
     * This must be invoked from a composable context; each argument is forwarded by name and
     * unchanged, so stateMap and onCurrentClip are the very instances the caller supplied.
     */
    @Composable
    operator fun invoke() = ClipsPagerEffects.TvClipsPager(
        modifier = modifier,
        feed = feed,
        pageIndex = pageIndex,
        player = player,
        tvState = tvState,
        analytics = analytics,
        stateMap = stateMap,
        onCurrentClip = onCurrentClip
    )
}
