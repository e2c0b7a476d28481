package com.torsano.domain.usecases.interactions

import com.torsano.data.interactions.InteractionService

/**
 * Gives access to the interaction service that reports what the user did with the content.
 */
class InteractionEventUseCase internal constructor(
    internal val interactionService: InteractionService,
)
