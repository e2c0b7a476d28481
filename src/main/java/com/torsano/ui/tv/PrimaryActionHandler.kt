/*
 * Handles a tap on a clip's primary action. Clips without a primary action are ignored. Otherwise
 * the tap is reported to analytics, and an external link is handed to the Storyteller delegate.
 * Other action types only produce the analytics event.
 */
package com.torsano.ui.tv

import androidx.lifecycle.viewModelScope
import com.torsano.Storyteller
import com.torsano.cliprefactoring.domain.model.clip.ClipModel
import com.torsano.domain.settings.entities.ActionType
import com.torsano.domain.usecases.analytics.ClipAnalyticsTracker
import kotlinx.coroutines.launch

internal class PrimaryActionHandler(private val vm: ClipsTvViewModel) {
    operator fun invoke(clip: ClipModel) {
        val primaryAction = clip.primaryAction ?: return

        // Reports the tap for the clip currently shown, with a 1-based position
        val analytics = vm.analytics
        // No event is sent when there is no current position. The event carries that position's
        // clip and its primary action rather than the clip argument.
        val currentPosition = analytics.currentClipPosition()
        if (currentPosition != null) {
            val (index, currentClip) = currentPosition
            (analytics.analyticsLogger as ClipAnalyticsTracker).trackActionButtonTapped(
                currentClip,
                index + 1,
                analytics.feedTitle,
                null,
                analytics.clipKey.type,
                analytics.clipCount(),
                analytics.clipFeed.feedTitle,
                false,
                "primary",
                null,
                currentClip.primaryAction,
                false,
                analytics.extras
            )
        }

        when (primaryAction.type) {
            ActionType.EXTERNAL_LINK -> {
                // A link action without a URL stops here, after the tap has already been reported.
                val url = primaryAction.url ?: return
                Storyteller.storytellerDelegate?.userNavigatedToApp(url)
                handlePrimaryLink()
            }

            else -> Unit
        }
    }

    private fun handlePrimaryLink() {
        vm.viewModelScope.launch {
            refreshAction()
        }
    }

    private suspend fun refreshAction() {
    }
}
