/*
 * Loads the engagement fragment's story scope in a child coroutine scope, so invoke returns only
 * after every coroutine started there completes.
 */
package com.torsano.ui.pager.pages

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

internal class StoryScopeLauncher(private val fragment: EngagementPageFragment): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        coroutineScope {
            fragment.loadStoryScope(this)
        }
    }
}
