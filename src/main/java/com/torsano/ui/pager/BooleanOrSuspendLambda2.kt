/*
 * Suspending two-argument function that returns true when either boolean argument is true.
 */
package com.torsano.ui.pager

class BooleanOrSuspendLambda2 : suspend (Boolean, Boolean) -> Boolean {
    override suspend fun invoke(first: Boolean, second: Boolean): Boolean {
        return first || second
    }
}
