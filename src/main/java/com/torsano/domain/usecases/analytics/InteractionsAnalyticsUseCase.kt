package com.torsano.domain.usecases.analytics

import com.torsano.data.SearchInputHolder
import com.torsano.data.interactions.InteractionService
import com.torsano.data.interactions.daemons.InteractionsDaemonController
import com.torsano.data.storage.UserIdentityRepository

/**
 * Adds no members of its own. It forwards interactionService, userService and
 * interactionsDaemonController to AnalyticsTracker in that order.
 */
internal class InteractionsAnalyticsUseCase(
    scope: SearchInputHolder,
    getClipFeedTypeAnalyticsName: ClipFeedAnalyticsNameProvider,
    userService: UserIdentityRepository,
    interactionService: InteractionService,
    interactionsDaemonController: InteractionsDaemonController
) : AnalyticsTracker(
    interactionService,
    userService,
    interactionsDaemonController
)
