package com.torsano.domain.usecases.analytics

/**
 * Whether the ad page's view is shown to the user.
 */
internal enum class AdViewState {
    VISIBLE,
    HIDDEN,
}
