/*
 * Renders the like-control preview for one clip without any analytics service.
 */
package com.torsano.ui.tv.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import com.torsano.cliprefactoring.domain.model.clip.ClipModel
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.ui.tv.ClipTvFocusHolder

@Composable
fun ClipItemWithoutAnalytics(
    modifier: Modifier,
    clip: ClipModel,
    callbacks: ClipTvFocusHolder,
    theme: UiTheme,
    ) {

    // Keying on the clip id keeps each clip's composition state separate when the clip changes.
    key(clip.id) {
            ClipTvLikeActionPreview(
                modifier = modifier,
                clipModel = clip,
                callBacks = callbacks,
                theme = theme
            )
    }

}
