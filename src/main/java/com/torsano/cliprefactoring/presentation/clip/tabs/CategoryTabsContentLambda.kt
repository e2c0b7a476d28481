/*
 * Binds a delegate, a layout controller and a category into one object whose composable invoke
 * renders CustomFollowableScreen with them, so that screen can be passed around as a stored value.
 */
package com.torsano.cliprefactoring.presentation.clip.tabs

import androidx.compose.runtime.Composable
import com.torsano.domain.entities.StorytellerCategory
import com.torsano.ui.list.StorytellerDelegate
import com.torsano.ui.util.followablelayout.FollowableLayoutController

@Suppress("FunctionName")
internal class CategoryTabsContentLambda(
    private val delegate: StorytellerDelegate,
    private val layout: FollowableLayoutController,
    private val category: StorytellerCategory
) {
    @Composable
    operator fun invoke() {
        CustomFollowableScreen(delegate, layout, category)
    }
}
