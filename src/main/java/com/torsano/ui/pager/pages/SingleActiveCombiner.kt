/*
 * Returns true only when the first flag is set and the other three are all false.
 */
package com.torsano.ui.pager.pages

class SingleActiveCombiner : suspend (Boolean, Boolean, Boolean, Boolean) -> Boolean {
    override suspend fun invoke(first: Boolean, second: Boolean, third: Boolean, fourth: Boolean): Boolean {
        return first && !second && !third && !fourth
    }
}
