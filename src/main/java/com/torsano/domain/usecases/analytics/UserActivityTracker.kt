package com.torsano.domain.usecases.analytics

import com.torsano.Storyteller
import com.torsano.domain.entities.StorytellerUserActivity
import com.torsano.domain.entities.pages.Page

/**
 * Passes user activity to the app's StorytellerDelegate (and so to the registered modules), unless
 * the app turned user activity tracking off.
 */
internal class UserActivityTracker {

    fun record(type: StorytellerUserActivity.EventType, data: StorytellerUserActivity) {
        if (!Storyteller.enabledOnUserActivityOccurred.get()) {
            return
        }
        Storyteller.storytellerDelegate?.onUserActivityOccurred(type, data)
    }

    companion object {
        /**
         * The link a page's action leads to, as reported: the action's url. A page without an
         * action reports none.
         */
        fun actionUrl(url: String?, page: Page?): String? = if (page?.action == null) null else url
    }
}
