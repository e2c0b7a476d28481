package com.torsano.cliprefactoring.presentation.clip

internal class ClipSelectionListener(
    private val activity: ClipActivity
) : (Long?) -> Unit {
    override fun invoke(clipId: Long?) {
        // A null id is ignored. Otherwise the id is recorded as pending and, the first time only,
        // acquired, since onDestroy releases each pending id once.
        clipId?.let { clipId ->
            if (activity.pendingCompletionIds.add(clipId)) {
                activity.dismissScreenCompletionCoordinator.acquire(clipId)
            }
        }
    }
}
