/*
 * Keeps a modifier, click handler and composable content so that invoking it inside a composition
 * draws them in a TvSurface.
 */
package com.torsano.ui.tv.videopager

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

public class ComposableContentWrapper(
    val modifier: Modifier,
    val onClick: () -> Unit,
    val content: @Composable () -> Unit,
) {
    @Composable
    public operator fun invoke() {
        TvSurface(
            modifier = modifier,
            onClick = onClick,
            content = content,
        )
    }
}
