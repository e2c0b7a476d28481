/*
 * Propagates a change of the current clip. It writes the clip into the view model's state, passes
 * it to the tabs updater, and reports whether the feed is empty. When the clip is not null, it
 * also refreshes the shared analytics holder.
 */
package com.torsano.cliprefactoring.presentation.clip.list

import androidx.compose.runtime.State
import com.torsano.cliprefactoring.domain.model.clip.ClipKey
import com.torsano.cliprefactoring.domain.model.clip.ClipModel
import com.torsano.cliprefactoring.domain.model.clip.isEmpty
import com.torsano.cliprefactoring.presentation.clip.tabs.ClipTabActions
import com.torsano.cliprefactoring.presentation.model.ClipAnalyticsData
import com.torsano.cliprefactoring.presentation.model.ClipAnalyticsHolder
import com.torsano.ui.search.SearchInput
import kotlinx.coroutines.flow.update

internal class ClipModelUpdateLambda(
    private val viewModel: ClipListViewModel,
    private val tabsModelUpdater: ClipTabActions,
    private val onClipChanged: (Boolean) -> Unit,
    private val presentationConfig: ClipAnalyticsHolder,
    private val clipKey: ClipKey,
    private val searchInput: SearchInput?,
    private val listState: State<ClipListState>
) : (ClipModel?) -> Unit {
    override fun invoke(clipModel: ClipModel?) {
        // The state is updated before any listener runs, so the tabs and the clip-changed callback
        // already see the new current clip.
        viewModel.mutableState.update { it.copy(currentClip = clipModel) }
        tabsModelUpdater(clipModel)
        // isEmpty is called on a possibly null feed.
        val isClipFeedEmpty = listState.value.clipFeed.isEmpty()
        onClipChanged(isClipFeedEmpty)
        if (clipModel != null) {
            val clipFeed = listState.value.clipFeed
            // A non-null clip requires a loaded feed here, because the !! throws when clipFeed is
            // null.
            val size = clipFeed!!.clips.size
            val isMuted = listState.value.isMuted
            var clipAnalyticsData: ClipAnalyticsData? = null
            // Analytics data is only built for clips that carry an id.
            if (clipModel.id.isNotEmpty()) {
                // These suppliers read the view model when called, so the analytics later gets the
                // time viewed and the viewed ids at that moment.
                presentationConfig.durationViewed = DurationViewedLambda(viewModel)
                presentationConfig.viewedClipIds = ViewedClipIdsLambda(viewModel)
                val customAttributes = presentationConfig.customAttributes
                clipAnalyticsData = ClipAnalyticsData(
                    clipModel, clipKey, searchInput, isMuted, size, 0f, emptyList(), customAttributes
                )
            }
            // A clip with an empty id clears the analytics data to null, while a null clip leaves
            // the previous data untouched.
            presentationConfig.analyticsData = clipAnalyticsData
        }
    }
}
