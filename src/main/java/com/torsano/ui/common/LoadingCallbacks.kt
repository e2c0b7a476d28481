package com.torsano.ui.common

/**
 * What to run when an image load of [LoadingManager] succeeds or fails.
 */
internal class LoadingCallbacks(
    val success: () -> Unit,
    val failure: () -> Unit,
)
