/*
 * Base holder for a poll view placed in a FrameLayout; it keeps the host, view model, theme
 * resolver, coroutine scope and mapper, and reads the context, vote state and both elevations
 * once, at construction.
 */
package com.torsano.ui.pager.pages.pollui

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleCoroutineScope
import com.torsano.R
import com.torsano.ui.StyledThemeResolver
import com.torsano.ui.pager.pages.StoryPageViewModel

abstract class BasePollView(
    val host: FrameLayout,
    val pollViewModel: StoryPageViewModel,
    val themeHolder: StyledThemeResolver,
    val viewCoroutineScope: LifecycleCoroutineScope,
    val uiMapper: PollItemView
) {
    /**
     * Starts as null and is never assigned in this class.
     */
    var constraintLayout: ConstraintLayout? = null

    init {
        // The inflater is obtained but not kept
        LayoutInflater.from(host.context)
    }

    val context: Context = host.context
    /**
     * Takes the value of playbackFlow at construction time; later emissions do not change it.
     */
    var voted: Boolean = pollViewModel.playbackFlow.value

    /**
     * Both elevations are read from dimension resources and converted to pixels for the host's
     * context.
     */
    val elevationVoted = context.resources.getDimension(R.dimen.storyteller_poll_container_elevation_voted)
    val elevationUnvoted = context.resources.getDimension(R.dimen.storyteller_poll_container_elevation_unvoted)
}
