/*
 * Reloads the owner's stories data with the three tags and the refresh flag, then runs onComplete
 * on the owner's main dispatcher once the reload returns.
 */
package com.torsano.data

import kotlinx.coroutines.withContext

class LoadAndNotifyLambda(private val owner: StoriesDataSource, private val firstTag: String, private val secondTag: String, private val thirdTag: String, private val refresh: Boolean, private val onComplete: suspend () -> Unit) {
    suspend fun invoke() {
        owner.reload(true, firstTag, secondTag, thirdTag, refresh)
        withContext(owner.mainDispatcher) { onComplete() }
    }
}
