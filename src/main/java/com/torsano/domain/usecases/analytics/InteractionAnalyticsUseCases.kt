package com.torsano.domain.usecases.analytics

import com.torsano.data.interactions.InteractionService
import com.torsano.data.interactions.daemons.InteractionsDaemonController
import com.torsano.data.storage.UserIdentityRepository

/**
 * Passes interactionService before userService to AnalyticsTracker, the reverse of this
 * constructor's own parameter order.
 */
internal class InteractionAnalyticsUseCases(
    userService: UserIdentityRepository,
    interactionService: InteractionService,
    interactionsDaemonController: InteractionsDaemonController,
    ): AnalyticsTracker(
    interactionService,
    userService,
    interactionsDaemonController
), AnalyticsUseCases
