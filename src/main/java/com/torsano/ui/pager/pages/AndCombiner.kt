/*
 * Suspending function that returns true only when both boolean inputs are true.
 */
package com.torsano.ui.pager.pages

class AndCombiner : suspend (Boolean, Boolean) -> Boolean {
    override suspend fun invoke(first: Boolean, second: Boolean): Boolean {
        return first && second
    }
}
