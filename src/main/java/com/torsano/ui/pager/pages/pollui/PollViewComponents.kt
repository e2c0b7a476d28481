/*
 * Bundles what a poll view needs: the host layout, view model, theme resolver, lifecycle scope,
 * vote service and an optional action dispatcher, plus an inflater built once from the host's
 * context.
 */
package com.torsano.ui.pager.pages.pollui

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleCoroutineScope
import com.torsano.data.stories.VoteService
import com.torsano.ui.StyledThemeResolver
import com.torsano.ui.pager.pages.StoryPageViewModel
import com.torsano.ui.util.ActionDispatcher

class PollViewComponents(
    val host: FrameLayout,
    val pollViewModel: StoryPageViewModel,
    val themeHolder: StyledThemeResolver,
    val viewCoroutineScope: LifecycleCoroutineScope,
    val inMemoryVoteService: VoteService,
    val helper: ActionDispatcher?,
) {
    val inflater = LayoutInflater.from(host.context)
}
