package com.torsano.domain.usecases.analytics

/**
 * Which counter of the per-session ad summary an ad event raises.
 */
enum class AdEventReason {
    OPPORTUNITY,
    REQUESTED,
    LOADED,
    FAILED_TO_LOAD,
    PAID,
}
