/*
 * Renders the like control for one clip together with the analytics service.
 */
package com.torsano.ui.tv.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import com.torsano.cliprefactoring.domain.model.clip.ClipModel
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.ui.tv.ClipTvFocusHolder
import com.torsano.ui.tv.analytics.ClipTvAnalyticsServiceImpl

@Composable
internal fun ClipItemWithAnalytics(
    modifier: Modifier,
    clip: ClipModel,
    callbacks: ClipTvFocusHolder,
    analytics: ClipTvAnalyticsServiceImpl,
    theme: UiTheme,
    ) {

    // Keying on the clip id makes Compose keep separate state for each clip instead of reusing it
    // when the clip changes.
    key(clip.id) {
            ClipTvLikeAction(
                modifier = modifier,
                clipModel = clip,
                callBacks = callbacks,
                analytics = analytics,
                theme = theme
            )
    }

}
