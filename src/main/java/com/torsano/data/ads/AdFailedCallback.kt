package com.torsano.data.ads

import com.torsano.domain.ads.entities.ClipsAdEntity
import kotlinx.coroutines.CancellableContinuation

class AdFailedCallback (
    private val repository: ClipsAdRepository,
    private val continuation: CancellableContinuation<ClipsAdEntity?>
): ()-> Unit {
    /**
     * Logs the failure, then resumes with null so the caller receives no ad instead of an
     * exception.
     */
    override fun invoke() {
        repository.loggingService.logError(
            "Error fetching client ads",
            AdLogTags.density,
            "Storyteller"
        )
        continuation.resumeWith(Result.success(null))
    }
}
