/*
 * Wraps one FollowableLayout call, with all its arguments fixed, in an object whose invoke is
 * composable. The call can then be passed around and run later as content.
 */
package com.torsano.ui.util.followablelayout

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect

internal class FollowableLayoutContentLambda(
    private val modifier: Modifier,
    private val layoutState: FollowableLayoutController,
    private val enabled: Boolean,
    private val backgroundContent: @Composable () -> Unit,
    private val foregroundContent: @Composable () -> Unit,
    private val onSettle: () -> Unit,
    private val bounds: Rect,
) {
    @Composable
    operator fun invoke() {
        FollowableLayout(modifier,layoutState,enabled,backgroundContent,foregroundContent,onSettle,bounds)
    }
}
