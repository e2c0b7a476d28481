/*
 * Closes the host pager activity when invoked and ignores the Unit argument.
 */
package com.torsano.ui.pager

internal class FinishHostLambda(
    private val host: BaseStoryPagerActivity,
) {
    suspend operator fun invoke(unit: Unit) {
        host.finish()
    }
}
