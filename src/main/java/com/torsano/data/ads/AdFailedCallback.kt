/*
 * Logs a client ad fetch failure under the "Storyteller" tag, then resumes the waiting coroutine
 * with a null ad, so the caller gets no ad rather than an exception.
 */
package com.torsano.data.ads

import com.torsano.data.ClientAdsFetchException
import com.torsano.domain.ads.entities.Ad
import kotlinx.coroutines.CancellableContinuation

internal class AdFailedCallback (
    private val repository: ClipAdsRepository,
    private val continuation: CancellableContinuation<Ad?>
): ()-> Unit {
    override fun invoke() {
        repository.loggingService.error(
            "Error fetching client ads",
            ClientAdsFetchException.INSTANCE,
            "Storyteller"
        )
        continuation.resumeWith(Result.success(null))
    }
}
