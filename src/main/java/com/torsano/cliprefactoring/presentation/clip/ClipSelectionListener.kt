package com.torsano.cliprefactoring.presentation.clip

internal class ClipSelectionListener(
    private val activity: ClipActivity
) : (Long?) -> Unit {
    override fun invoke(clipId: Long?) {
        // A null id is ignored. Otherwise the id is acquired and also recorded as pending.
        clipId?.let { clipId ->
            activity.dismissScreenCompletionCoordinator.acquire(clipId)
            activity.pendingCompletionIds.add(clipId)
        }
    }
}
