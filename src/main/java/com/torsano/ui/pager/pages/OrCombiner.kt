/*
 * Suspending function that returns true when at least one of two booleans is true.
 */
package com.torsano.ui.pager.pages

class OrCombiner : suspend (Boolean, Boolean) -> Boolean {
    override suspend fun invoke(first: Boolean, second: Boolean): Boolean {
        return first || second
    }
}
