/*
 * Yields true only for a selected page whose hidden, state-first and state-hidden flags are all
 * false.
 */
package com.torsano.ui.pager.pages

internal class FirstOnlyFlagsLambda {
    suspend operator fun invoke(
        isSelected: Boolean,
        isHidden: Boolean,
        isStateFirst: Boolean,
        isStateHidden: Boolean
    ): Boolean = isSelected &&
            !isHidden &&
            !isStateFirst &&
            !isStateHidden
}
