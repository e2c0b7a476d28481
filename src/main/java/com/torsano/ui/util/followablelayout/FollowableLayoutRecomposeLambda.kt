/*
 * Holds a controller and, when invoked in composition, renders FollowableLayout with it.
 */
package com.torsano.ui.util.followablelayout

import androidx.compose.runtime.Composable

class FollowableLayoutRecomposeLambda(private val layoutState: FollowableLayoutController) {

    @Composable
    operator fun invoke() {
        FollowableLayout(layoutState)
    }
}
