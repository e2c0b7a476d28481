package com.torsano.ui.list.delegate

import com.torsano.ui.common.DataLoadStarted
import com.torsano.ui.common.SelectClipByExternalIdUseCase
import com.torsano.ui.common.SelectClipUseCase
import com.torsano.ui.list.StorytellerListViewDelegate

import javax.inject.Inject

internal class ClipEventHandlingImpl @Inject constructor() : ClipEventHandling {

    override fun handle(event: SelectClipUseCase, delegate: StorytellerListViewDelegate?) {
        // Only these two events reach the delegate; any other SelectClipUseCase is ignored, and a
        // null delegate makes every branch a no-op.
        when (event) {
            is SelectClipByExternalIdUseCase -> {
                delegate?.onDataLoadComplete(event.clips, event.page, event.hasMore)
            }

            DataLoadStarted -> {
                delegate?.onDataLoadStarted()
            }

            else -> {
                // No - op
            }
        }
    }
}
