/*
 * Handles a tap on one of a clip's secondary action buttons. The action always goes to the handler
 * first. The clip is then found by id in the current feed, and the tap is tracked only for clips
 * that are not ads.
 */
package com.torsano.cliprefactoring.presentation.clip.list

import com.torsano.cliprefactoring.presentation.clip.tabs.ClickActionHandler
import com.torsano.domain.entities.Action

internal class SecondaryActionClickLambda(
    private val actionHandler: ClickActionHandler,
    private val viewModel: ClipListViewModel
) : (Int, Action) -> Unit {
    override fun invoke(index: Int, action: Action) {
        actionHandler(action)
        val clipFeed = viewModel.state.value.clipFeed
        if (clipFeed != null) {
            val clipModel = clipFeed.clips.firstOrNull { it.id == action.clipId }
            // Taps on secondary actions of ad clips, and taps whose clip id matches no clip, are
            // handled but not reported.
            if (clipModel != null && !clipModel.isAd) {
                // The zero-based button index is sent one-based, so the first secondary button, at
                // index 0, is reported as 1. The primary action is still passed along.
                viewModel.clipAnalyticsManager.trackActionButtonTapped(
                    clipModel,
                    clipModel.currentPosition,
                    viewModel.clipKey.collection,
                    viewModel.searchInput,
                    viewModel.clipKey.type,
                    clipFeed.total,
                    clipModel.title,
                    clipModel.captionEnabled,
                    "secondary",
                    index + 1,
                    clipModel.primaryAction,
                    viewModel.shouldPlayAudio(),
                    viewModel.clipAnalyticsHolder.customAttributes
                )
            }
        }
    }
}
