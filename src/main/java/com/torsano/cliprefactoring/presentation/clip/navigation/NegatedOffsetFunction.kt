/*
 * Turns the slide offset into its negative: 360 gives -360.
 */
package com.torsano.cliprefactoring.presentation.clip.navigation

internal object NegatedOffsetFunction : (Number) -> Int {
    override fun invoke(it: Number): Int = -it.toInt()
}
