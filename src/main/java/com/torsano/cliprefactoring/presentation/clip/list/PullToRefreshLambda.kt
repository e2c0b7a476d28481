/*
 * Adapts the refresh callback to a no-argument pull-to-refresh trigger by always passing the
 * pull-to-refresh reason.
 */
package com.torsano.cliprefactoring.presentation.clip.list

import com.torsano.domain.entities.OpenedReason

internal class PullToRefreshLambda(private val onRefreshCallback: (OpenedReason) -> Unit) :
    () -> Unit {
    override fun invoke() {
        onRefreshCallback(OpenedReason.PULL_TO_REFRESH)
    }
}
