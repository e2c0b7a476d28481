package com.torsano.domain.usecases.analytics

import com.torsano.data.interactions.InteractionService
import com.torsano.data.interactions.daemons.InteractionsDaemonController
import com.torsano.data.storage.UserIdentityRepository
import com.torsano.domain.entities.StorytellerUserActivity
import com.torsano.domain.entities.TrackingActivity

/**
 * Base of the analytics trackers: hands the activities they build to the
 * [InteractionsDaemonController], which passes them to the app's delegate and the activity endpoint.
 */
abstract class AnalyticsTracker internal constructor(
    private val interactionService: InteractionService,
    private val userService: UserIdentityRepository,
    private val interactionsDaemonController: InteractionsDaemonController,
) {
    fun trackActivity(activity: StorytellerUserActivity) {
        interactionsDaemonController.trackActivity(activity)
    }

    fun track(userActivity: StorytellerUserActivity) = trackActivity(userActivity)

    fun trackPixel(activity: TrackingActivity) {
        interactionsDaemonController.trackPixel(activity)
    }
}
