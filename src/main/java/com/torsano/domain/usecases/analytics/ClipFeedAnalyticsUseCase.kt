package com.torsano.domain.usecases.analytics

import com.torsano.data.SearchInputHolder
import com.torsano.data.interactions.InteractionService
import com.torsano.data.interactions.daemons.InteractionsDaemonController
import com.torsano.data.storage.UserIdentityRepository

/**
 * Adds no members; interactionService, userService and interactionsDaemonController are passed to
 * AnalyticsTracker in that order, which differs from the parameter order.
 */
internal class ClipFeedAnalyticsUseCase(
    scope: SearchInputHolder,
    getClipFeedTypeAnalyticsName: ClipFeedAnalyticsNameProvider,
    userService: UserIdentityRepository,
    interactionService: InteractionService,
    interactionsDaemonController: InteractionsDaemonController,
) : AnalyticsTracker(interactionService, userService, interactionsDaemonController)
