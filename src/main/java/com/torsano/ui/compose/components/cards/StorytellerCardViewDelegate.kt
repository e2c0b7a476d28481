package com.torsano.ui.compose.components.cards

import com.torsano.domain.entities.StorytellerError

/**
 * error is null when loading succeeds. Check success before reading error.
 */
public interface StorytellerCardViewDelegate {
    /**
     * Fires when the [StorytellerCard] completes loading its collection. [success] tells whether
     * loading succeeded, [error] describes a failure and [dataCount] is the number of loaded items.
     * */
    public fun onDataLoadComplete(success: Boolean, error: StorytellerError?, dataCount: Int)
}
